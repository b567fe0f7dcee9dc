#!/usr/bin/env bash
# Builds the plug-in, its stand-ins and the example as bundles, assembles an Eclipse 4.33 runtime
# from Maven Central under target/run, and starts the example workbench on the data files given
# (with none it opens none, and the plots open at the last exit come back). The workspace,
# target/workspace, is kept between runs. Xvfb is started when no DISPLAY is set.
set -euo pipefail
files=()
for file in "$@"; do files+=("$(realpath "$file")"); done
cd "$(dirname "$0")"
R=$PWD/target/run
C=target/classes
mvn -B -q compile dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory="$R/lib"
mvn -B -q dependency:copy -Dartifact=org.eclipse.platform:org.eclipse.equinox.launcher:1.6.900 -DoutputDirectory="$R"
mvn -B -q dependency:copy -Dartifact=biz.aQute.bnd:biz.aQute.bnd:7.0.0 -DoutputDirectory="$R"
rm -rf "$R/plugins" && mkdir -p "$R/plugins" "$R/configuration"
jar --create --file "$R/plugins/com.dalrono.graph.jar" --manifest $C/META-INF/MANIFEST.MF -C $C com/dalrono/graph -C $C plugin.xml -C $C icons
jar --create --file "$R/plugins/com.dalrono.graph.stubs.jar" --manifest stubs/META-INF/MANIFEST.MF -C $C org
jar --create --file "$R/plugins/com.dalrono.example.jar" --manifest example/META-INF/MANIFEST.MF -C $C com/dalrono/example -C example plugin.xml

# jars with no usable OSGi manifest, made bundles with their imports optional
wrap() {
	printf 'Bundle-SymbolicName: %s\nBundle-Version: %s\nExport-Package: *;version=%s\nImport-Package: *;resolution:=optional\n' "$2" "$3" "$3" > "$R/$2.bnd"
	java -jar "$R/biz.aQute.bnd-7.0.0.jar" wrap -p "$R/$2.bnd" -o "$R/plugins/$2.jar" "$R/lib/$1"
}
wrap batik-css-1.17.jar org.apache.batik.css 1.17.0
wrap batik-util-1.17.jar org.apache.batik.util 1.17.0
wrap batik-i18n-1.17.jar org.apache.batik.i18n 1.17.0
wrap batik-constants-1.17.jar org.apache.batik.constants 1.17.0
wrap xmlgraphics-commons-2.9.jar org.apache.xmlgraphics 2.9.0
wrap xml-apis-ext-1.3.04.jar xml-apis-ext 1.3.4
wrap commons-jxpath-1.3.jar org.apache.commons.jxpath 1.3.0

bundles=
for jar in "$R"/plugins/*.jar "$R"/lib/*.jar; do
	case ${jar##*/} in
	batik-* | xmlgraphics-* | xml-apis-ext-* | commons-jxpath-* | org.eclipse.osgi-*) continue ;;
	org.apache.felix.scr-* | org.eclipse.equinox.common-* | org.eclipse.equinox.event-*) jar=$jar@2:start ;;
	org.eclipse.core.runtime-*) jar=$jar@start ;;
	esac
	bundles+=reference:file:$jar,
done
cat > "$R/configuration/config.ini" <<END
osgi.bundles=${bundles%,}
osgi.bundles.defaultStartLevel=4
eclipse.application=com.dalrono.example.application
END

if [ -z "${DISPLAY:-}" ]; then
	Xvfb :77 -screen 0 1280x1024x24 &
	trap 'kill $!' EXIT
	export DISPLAY=:77
	sleep 2
fi
java -Dosgi.framework="file:$R/lib/org.eclipse.osgi-3.21.0.jar" -jar "$R/org.eclipse.equinox.launcher-1.6.900.jar" \
	-install "$R" -configuration "$R/configuration" -data "$PWD/target/workspace" -consoleLog -clean "${files[@]}"

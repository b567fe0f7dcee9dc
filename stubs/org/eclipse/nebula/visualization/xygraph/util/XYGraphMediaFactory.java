/*
 * Stand-in for Nebula XYGraph's XYGraphMediaFactory, written for com.dalrono.graph: fonts and
 * colours made once on the default display and shared.
 */
package org.eclipse.nebula.visualization.xygraph.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public final class XYGraphMediaFactory {

	public static final FontData FONT_TAHOMA = new FontData("Tahoma", 9, SWT.NORMAL); //$NON-NLS-1$
	public static final RGB COLOR_BLACK = new RGB(0, 0, 0);
	public static final RGB COLOR_BLUE = new RGB(0, 0, 255);

	private static final XYGraphMediaFactory INSTANCE = new XYGraphMediaFactory();
	private final Map<FontData, Font> fonts = new HashMap<>();
	private final Map<RGB, Color> colors = new HashMap<>();

	public static XYGraphMediaFactory getInstance() {
		return INSTANCE;
	}

	public Font getFont(FontData fontData) {
		return fonts.computeIfAbsent(fontData, data -> new Font(Display.getDefault(), data));
	}

	public Color getColor(RGB rgb) {
		return colors.computeIfAbsent(rgb, value -> new Color(Display.getDefault(), value));
	}
}

package com.dalrono.graph;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator of the graph plug-in.
 * 
 */
public class GraphPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.dalrono.graph"; //$NON-NLS-1$

	private static GraphPlugin plugin;

	public GraphPlugin() {
		// The framework makes the one instance; getDefault is null until then.
		plugin = this;
	}

	public static GraphPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the descriptor of an image bundled with the plug-in, by its path from the bundle's
	 * root, e.g. "icons/Undo.png".
	 */
	public static ImageDescriptor getBundledImageDescriptor(String path) {
		// The leading "/" resolves the path from the bundle root, not this class's package.
		return ImageDescriptor.createFromFile(GraphPlugin.class, "/" + path); //$NON-NLS-1$
	}
}

/*
 * Stand-in for Nebula XYGraph's ZoomType, written for com.dalrono.graph: the mouse tools a graph
 * can be set to.
 */
package org.eclipse.nebula.visualization.xygraph.figures;

public enum ZoomType {
	RUBBERBAND_ZOOM("Rubberband Zoom"), //$NON-NLS-1$
	DYNAMIC_ZOOM("Dynamic Zoom"), //$NON-NLS-1$
	HORIZONTAL_ZOOM("Horizontal Zoom"), //$NON-NLS-1$
	VERTICAL_ZOOM("Vertical Zoom"), //$NON-NLS-1$
	ZOOM_IN("Zoom In"), //$NON-NLS-1$
	ZOOM_OUT("Zoom Out"), //$NON-NLS-1$
	NONE("None"), //$NON-NLS-1$
	PANNING("Panning"); //$NON-NLS-1$

	private final String description;

	ZoomType(String description) {
		this.description = description;
	}

	public String getId() {
		return name();
	}

	public String getDescription() {
		return description;
	}
}

/*
 * Holds the string ids that the graph actions set in their init methods and that ActionRegistry
 * uses as lookup keys when it fills the toolbar and binds global handlers. An id here must match
 * the id the action sets on itself, or the registry lookup finds nothing.
 */
package com.dalrono.graph.actions;

/**
 * Identifiers for all the actions that the XYGraph uses here.
 * 
 */
@SuppressWarnings("restriction")
public final class ActionConstants {

	public static final String CONFIGURE_ACTION_ID = "configure"; //$NON-NLS-1$
	
	public static final String SHOW_LEGEND_ACTION_ID = "showLegend"; //$NON-NLS-1$

	/**
	 * Looked up by ActionRegistry for both the toolbar and the global handlers, so an action
	 * registered under this id fills both slots.
	 */
	public static final String ADD_ANNOTATION_ACTION_ID = "addAnnotation"; //$NON-NLS-1$
	
	public static final String DELETE_ANNOTATION_ACTION_ID = "deleteAnnotation"; //$NON-NLS-1$
	
	public static final String AUTOSCALE_ACTION_ID = "autoScale"; //$NON-NLS-1$
	
	public static final String RUBBERBAND_ZOOM_ACTION_ID = "rubberBandZoom"; //$NON-NLS-1$
	
	public static final String DYNAMIC_ZOOM_ACTION_ID = "dynamicZoom"; //$NON-NLS-1$
	
	public static final String HORIZONTAL_ZOOM_ACTION_ID = "horizontalZoom"; //$NON-NLS-1$
	
	public static final String VERTICAL_ZOOM_ACTION_ID = "verticalZoom"; //$NON-NLS-1$
	
	public static final String ZOOM_IN_ACTION_ID = "zoomIn"; //$NON-NLS-1$
	
	public static final String ZOOM_OUT_ACTION_ID = "zoomOut"; //$NON-NLS-1$
	
	public static final String PANNING_ACTION_ID = "panning"; //$NON-NLS-1$
	
	public static final String STAGGER_ACTION_ID = "stagger"; //$NON-NLS-1$
	
	/**
	 * Set by SnapshotAction and placed last on the toolbar, after the final separator.
	 */
	public static final String SNAPSHOT_ACTION_ID = "snapshot"; //$NON-NLS-1$
	
	
}

/*
 * Builds the graph toolbar's image descriptors from image paths bundled with the plugin and stores
 * each one in the plugin's shared JFace image registry under its path. Each DESC_ field is filled
 * by createAndCache during class initialization, in declaration order, so the first use of any
 * member of this class registers every toolbar image at once. get then turns a registered path
 * back into an Image. The IMG_ fields are plain path strings and do not go through createAndCache.
 */
package com.dalrono.graph;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

@SuppressWarnings("restriction")
public final class GraphPluginImages {
	
	/**
	 * Puts the bundled descriptor into the registry keyed by its path, then returns the descriptor
	 * read back from the registry rather than the local one. Callers therefore hold whatever the
	 * registry holds under that key.
	 */
	private static ImageDescriptor createAndCache(String imageName) {
		ImageDescriptor descriptor = GraphPlugin.getBundledImageDescriptor(imageName);
		GraphPlugin.getDefault().getImageRegistry().put(imageName, descriptor);
		
		return GraphPlugin.getDefault().getImageRegistry().getDescriptor(imageName);
	}

	/**
	 * The registry creates the Image from its descriptor on first request and keeps it, so callers
	 * share one instance per path and must not dispose it.
	 */
	public static Image get(String imageName) {
		return GraphPlugin.getDefault().getImageRegistry().get(imageName);
	}
	
	// Toolbar images
	public static final ImageDescriptor DESC_CONFIGURE = createAndCache("icons/Configure.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_SHOW_LEGEND = createAndCache("icons/ShowLegend.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_ADD_ANNOTATION = createAndCache("icons/Add_Annotation.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_DEL_ANNOTATION = createAndCache("icons/Del_Annotation.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_STAGGER = createAndCache("icons/stagger.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_AUTOSCALE = createAndCache("icons/AutoScale.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_CAMERA = createAndCache("icons/camera.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_UNDO = createAndCache("icons/Undo.png"); //$NON-NLS-1$
    /**
     * The gray variants are set as disabled images by UndoAction and RedoAction, shown when those
     * actions have nothing to undo or redo.
     */
    public static final ImageDescriptor DESC_UNDO_DES = createAndCache("icons/Undo_Gray.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_REDO = createAndCache("icons/Redo.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_REDO_DES = createAndCache("icons/Redo_Gray.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_RUBBERBAND_ZOOM = createAndCache("icons/RubberbandZoom.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_HORIZ_ZOOM = createAndCache("icons/HorizontalZoom.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_VERT_ZOOM = createAndCache("icons/VerticalZoom.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_ZOOM_IN = createAndCache("icons/ZoomIn.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_ZOOM_OUT = createAndCache("icons/ZoomOut.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_PANNING = createAndCache("icons/Panning.png"); //$NON-NLS-1$
    public static final ImageDescriptor DESC_NONE = createAndCache("icons/MouseArrow.png"); //$NON-NLS-1$

    // Menu images
    public static final String IMG_FILL_COLOR = "icons/obj16/fill_color.gif"; //$NON-NLS-1$
    /**
     * Menu image paths kept only as strings; unlike the toolbar entries above, these are not put
     * into the registry here.
     */
    public static final String IMG_BOLD = "icons/obj16/bold.gif"; //$NON-NLS-1$
    public static final String IMG_ITALIC  = "icons/obj16/italic.gif"; //$NON-NLS-1$
    public static final String IMG_FONT_COLOR  = "icons/obj16/font_color.gif"; //$NON-NLS-1$
    public static final String IMG_LINE_COLOR = "icons/obj16/line_color.gif"; //$NON-NLS-1$
	
}

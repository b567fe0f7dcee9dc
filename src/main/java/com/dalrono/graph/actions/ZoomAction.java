/*
 * Checkable action that switches the XYGraph to one ZoomType. The action's id, text and tooltip
 * come from the ZoomType, and getZoomTypeImageDescriptor maps that type to a toolbar image. The
 * checked state shows whether the graph's current zoom type equals this action's type; it is set
 * in init and refreshed by update.
 */
package com.dalrono.graph.actions;

import com.dalrono.graph.GraphPluginImages;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.nebula.visualization.xygraph.figures.ZoomType;

/**
 * The checkable action to perform zoom operations in the XYGraph.
 * 
 * @see ZoomType for the different operations that can be performed.
 */
@SuppressWarnings("restriction")
public class ZoomAction extends GraphAction {

	private ZoomType zoomType;
	
	/**
	 * Sets the graph and zoomType before calling init itself instead of using the one-argument
	 * super constructor, because that constructor calls init while zoomType would still be null.
	 */
	public ZoomAction(XYGraph graph, ZoomType zoomType) {
		Assert.isNotNull(zoomType, "type cannot be null"); //$NON-NLS-1$
		setGraph(graph);
		this.zoomType = zoomType;
		init();
	}
	
	public void init() {
		super.init();
		setId(zoomType.getId());
		setText(zoomType.getDescription());
		setToolTipText(zoomType.getDescription());
		
		setImageDescriptor(getZoomTypeImageDescriptor(zoomType));
		// Compares by identity, which works for enum constants; only the action whose type matches
		// the graph's current type starts checked.
		setChecked(getGraph().getZoomType() == zoomType);
	}

	public void run() {
		XYGraph xyGraph = getGraph();
		xyGraph.setZoomType(zoomType);
	}

	public static ImageDescriptor getZoomTypeImageDescriptor(ZoomType type) {
		switch (type) {
		case RUBBERBAND_ZOOM:
		// Dynamic zoom shares the rubberband image.
		case DYNAMIC_ZOOM:
			return GraphPluginImages.DESC_RUBBERBAND_ZOOM;
		case HORIZONTAL_ZOOM:
			return GraphPluginImages.DESC_HORIZ_ZOOM;
		case VERTICAL_ZOOM:
			return GraphPluginImages.DESC_VERT_ZOOM;
		case ZOOM_IN:
			return GraphPluginImages.DESC_ZOOM_IN;
		case ZOOM_OUT:
			return GraphPluginImages.DESC_ZOOM_OUT;
		case PANNING:
			return GraphPluginImages.DESC_PANNING;
		case NONE:
			return GraphPluginImages.DESC_NONE;
		default:
			// Any ZoomType not listed above gets JFace's missing-image descriptor instead of null.
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	
	/**
	 * Changing the zoom type in run does not update other ZoomActions, so update must be called on
	 * each of them to move the check mark.
	 */
	public void update() {
		setChecked(getGraph().getZoomType() == zoomType);
	}

}

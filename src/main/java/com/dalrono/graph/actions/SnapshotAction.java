/*
 * Captures the XYGraph as an image and saves it to a user-chosen path as a PNG file. The image is
 * copied into ImageData and released before the path is asked for, then ImageLoader writes the
 * data in PNG format.
 */
package com.dalrono.graph.actions;

import com.dalrono.graph.GraphPluginImages;
import com.dalrono.graph.i10n.Messages;

import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.nebula.visualization.xygraph.util.SingleSourceHelper2;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;

/**
 * Snapshot action, which allows the user to save a captured image to disk.
 * 
 */
public class SnapshotAction extends GraphAction {
	
	public SnapshotAction(XYGraph graph){
		super(graph);
	}

	@SuppressWarnings("restriction")
	public void init() {
		super.init();
		setId(ActionConstants.SNAPSHOT_ACTION_ID);
		setText(Messages.getString("SnapshotActionTitle")); //$NON-NLS-1$
		setToolTipText(Messages.getString("SnapshotActionTooltip")); //$NON-NLS-1$
		setImageDescriptor(GraphPluginImages.DESC_CAMERA);
	}

	public void run() {
		XYGraph xyGraph = getGraph();		
		ImageLoader loader = new ImageLoader();
		Image image = xyGraph.getImage();
		// Copies the pixel data out first, so the Image can be disposed at once; the loader only
		// needs the ImageData.
		loader.data = new ImageData[] { image.getImageData() };
		image.dispose();

		String path = SingleSourceHelper2.getImageSavePath();
		// A null or empty path ends the action without writing anything; the image has already
		// been released at this point.
		if (path == null || path.length() <= 0)
			return;

		// The check is case-insensitive, so "plot" becomes "plot.png" while "Plot.PNG" is kept as
		// given.
		if (!path.toLowerCase().endsWith(".png")) //$NON-NLS-1$
			path += ".png"; //$NON-NLS-1$

		loader.save(path, SWT.IMAGE_PNG);	
	}

}

/*
 * Wraps XYGraph's one-time autoscale of the x and y axes as a toolbar action under the autoscale
 * id, with a label and tooltip from the message bundle.
 */
package com.dalrono.graph.actions;

import com.dalrono.graph.GraphPluginImages;
import com.dalrono.graph.i10n.Messages;

import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;

/**
 * Action to perform a one-time autoscale sequence (x and y axes).
 * 
 */
@SuppressWarnings("restriction")
public class AutoScaleAction extends GraphAction {
	
	public AutoScaleAction(XYGraph graph){
		super(graph);
	}

	public void init() {
		super.init();
		setId(ActionConstants.AUTOSCALE_ACTION_ID);
		setText(Messages.getString("AutoScaleActionTitle")); //$NON-NLS-1$
		setToolTipText(Messages.getString("AutoScaleActionTooltip")); //$NON-NLS-1$
		setImageDescriptor(GraphPluginImages.DESC_AUTOSCALE);
	}

	/**
	 * Each click triggers a single autoscale pass; the action keeps no checked state.
	 */
	public void run() {
		XYGraph xyGraph = getGraph();
		xyGraph.performAutoScale();
	}

}

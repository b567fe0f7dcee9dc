/*
 * Toolbar action that asks the XYGraph to stagger its axes once per click, registered under the
 * stagger id with text and tooltip from the message bundle.
 */
package com.dalrono.graph.actions;

import com.dalrono.graph.GraphPluginImages;
import com.dalrono.graph.i10n.Messages;

import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;

/**
 * Action to perform one-time staggering of axes.
 * 
 */
public class StaggerAction extends GraphAction {

	public StaggerAction(XYGraph graph) {
		super(graph);
	}

	@Override
	public void init() {
		super.init();
		setId(ActionConstants.STAGGER_ACTION_ID);
		setText(Messages.getString("StaggerActionTitle")); //$NON-NLS-1$
		setToolTipText(Messages.getString("StaggerActionTooltip")); //$NON-NLS-1$
		setImageDescriptor(GraphPluginImages.DESC_STAGGER);
	}

	/**
	 * Runs one stagger pass each time; there is no checked state to keep in sync.
	 */
	public void run() {
		XYGraph xyGraph = getGraph();
		xyGraph.performStagger();
	}

}

/*
 * Checkable action that toggles whether the XYGraph shows its legend. The checked state mirrors
 * the graph's legend flag at construction and whenever update is called.
 */
package com.dalrono.graph.actions;

import com.dalrono.graph.GraphPluginImages;
import com.dalrono.graph.i10n.Messages;

import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;

/**
 * Action to show or hide the legend in XYGraph.
 * 
 */

@SuppressWarnings("restriction")
public class LegendAction extends GraphAction {
	
	public LegendAction(XYGraph graph){
		super(graph);
	}

	public void init() {
		super.init();
		setId(ActionConstants.SHOW_LEGEND_ACTION_ID);
		setText(Messages.getString("ShowLegendActionTitle")); //$NON-NLS-1$
		setToolTipText(Messages.getString("ShowLegendActionTooltip")); //$NON-NLS-1$
		
		setImageDescriptor(GraphPluginImages.DESC_SHOW_LEGEND);
		// Runs inside the GraphAction constructor, so the graph must already be set and non-null
		// when this reads the legend flag.
		setChecked(getGraph().isShowLegend());
	}

	public void run() {
		XYGraph xyGraph = getGraph();
		// Flips the legend flag without touching the checked state; update must be called to bring
		// the checkbox back in line with the graph.
		xyGraph.setShowLegend(!xyGraph.isShowLegend());
	}
	
	public void update() {
		setChecked(getGraph().isShowLegend());
	}

}

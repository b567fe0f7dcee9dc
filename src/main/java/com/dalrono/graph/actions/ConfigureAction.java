package com.dalrono.graph.actions;

import com.dalrono.graph.GraphPluginImages;
import com.dalrono.graph.i10n.Messages;

import org.eclipse.nebula.visualization.internal.xygraph.toolbar.XYGraphConfigDialog;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.swt.widgets.Display;

/**
 * Action to pop up the {@link XYGraphConfigDialog} allowing a range of XYGraph
 * properties to be set by the user.
 * 
 */
public class ConfigureAction extends GraphAction {
	
	public ConfigureAction(XYGraph graph){
		super(graph);
	}

	public void init() {
		super.init();
		setId(ActionConstants.CONFIGURE_ACTION_ID);
		setText(Messages.getString("ConfigureActionTitle")); //$NON-NLS-1$
		setToolTipText(Messages.getString("ConfigureActionTooltip")); //$NON-NLS-1$
		setImageDescriptor(GraphPluginImages.DESC_CONFIGURE);
	}

	/**
	 * Must run on the UI thread: Display.getCurrent() is null on other threads.
	 */
	public void run() {
		XYGraph xyGraph = getGraph();
		XYGraphConfigDialog dialog = new XYGraphConfigDialog(Display.getCurrent().getActiveShell(),
				xyGraph);
		dialog.open();
	}

}

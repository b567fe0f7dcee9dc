/*
 * Redo action bound to the workbench redo id that replays the graph's next redoable operation.
 * update reads the graph's OperationsManager redo stack to enable or disable the action and to
 * append the next command's name to the tooltip.
 */
package com.dalrono.graph.actions;

import com.dalrono.graph.GraphPluginImages;
import com.dalrono.graph.i10n.Messages;

import org.eclipse.nebula.visualization.internal.xygraph.undo.OperationsManager;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Basic Redo Action
 * 
 */

public class RedoAction extends GraphAction{
	
	public RedoAction(XYGraph graph){
		super(graph);
	}
	
	public void init() {
		super.init();
		setId(ActionFactory.REDO.getId());
		setText(Messages.getString("RedoActionTitle")); //$NON-NLS-1$
		setToolTipText(Messages.getString("RedoActionTooltip")); //$NON-NLS-1$
		setImageDescriptor(GraphPluginImages.DESC_REDO);
		setDisabledImageDescriptor(GraphPluginImages.DESC_REDO_DES);
		// Called during construction so enablement and tooltip match the redo stack from the
		// start; this means the graph and its OperationsManager must exist when the action is
		// created.
		update();
	}
	
	public void update() {
		super.update();
		// Refresh enablement and tooltip from the redo stack.
		OperationsManager manager = getGraph().getOperationsManager();
		// With an empty redo stack the action is disabled, so the gray descriptor is shown and the
		// tooltip drops any command name.
		if (manager.getRedoCommandsSize() > 0) {
			setEnabled(true);
			
			// Takes the last array element as the command to redo next; with a size of 3, index 2
			// is read and its toString is appended to the base tooltip text.
			String cmd_name = manager.getRedoCommands()[manager.getRedoCommandsSize() - 1].toString();
			setToolTipText(Messages.getString("RedoActionTooltip") + cmd_name); //$NON-NLS-1$
			
		} else {
			setEnabled(false);
			setToolTipText(Messages.getString("RedoActionTooltip")); //$NON-NLS-1$
		}
	}
	
	public void run() {
		XYGraph xyGraph = getGraph();
		xyGraph.getOperationsManager().redo();
	}
}

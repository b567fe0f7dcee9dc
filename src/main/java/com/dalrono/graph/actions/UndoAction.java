/*
 * Undo action bound to the workbench undo id that reverts the graph's most recent operation.
 * update reads the undo stack of the graph's OperationsManager to enable or disable the action and
 * to name the command that would be undone in the tooltip.
 */
package com.dalrono.graph.actions;

import com.dalrono.graph.GraphPluginImages;
import com.dalrono.graph.i10n.Messages;

import org.eclipse.nebula.visualization.internal.xygraph.undo.OperationsManager;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Basic Undo Action
 * 
 */
@SuppressWarnings("restriction")
public class UndoAction extends GraphAction {
	
	public UndoAction(XYGraph graph){
		super(graph);
	}

	public void init() {
		super.init();
		setId(ActionFactory.UNDO.getId());
		setText(Messages.getString("UndoActionTitle")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UndoActionTooltip")); //$NON-NLS-1$
		setImageDescriptor(GraphPluginImages.DESC_UNDO);
		setDisabledImageDescriptor(GraphPluginImages.DESC_UNDO_DES);
		// Called during construction so enablement matches the undo stack at once; the graph and
		// its OperationsManager must be available by then.
		update();
	}
	
	public void update() {
		super.update();
		// Refresh enablement and tooltip from the undo stack.
		OperationsManager manager = getGraph().getOperationsManager();
		// When the undo stack is empty, the action is disabled, which shows the gray descriptor
		// and resets the tooltip to its base text.
		if (manager.getUndoCommandsSize() > 0) {
			setEnabled(true);
			
			// Reads the element at size minus one, taken as the most recent command; with two
			// entries, index 1 is read and its toString is appended to the tooltip.
			String cmd_name = manager.getUndoCommands()[manager.getUndoCommandsSize() - 1].toString();
			setToolTipText(Messages.getString("UndoActionTooltip") + cmd_name); //$NON-NLS-1$
		} else {
			setEnabled(false);
			setToolTipText(Messages.getString("UndoActionTooltip")); //$NON-NLS-1$
		}
	}

	public void run() {
		XYGraph xyGraph = getGraph();		
		xyGraph.getOperationsManager().undo();
	}

}

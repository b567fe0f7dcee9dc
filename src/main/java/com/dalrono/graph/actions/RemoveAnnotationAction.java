/*
 * Toolbar action that lets the user pick one of the graph's annotations in a dialog and removes it
 * as an undoable step. run opens the dialog on the active shell and, on OK with a chosen
 * annotation, builds a RemoveAnnotationCommand. It applies the command through redo and then
 * records it in the graph's operations manager, so undo brings the annotation back. Cancel leaves
 * the graph and the history as they were.
 */
package com.dalrono.graph.actions;

import com.dalrono.graph.GraphPluginImages;
import com.dalrono.graph.i10n.Messages;

import org.eclipse.jface.window.Window;
import org.eclipse.nebula.visualization.internal.xygraph.toolbar.RemoveAnnotationDialog;
import org.eclipse.nebula.visualization.internal.xygraph.undo.RemoveAnnotationCommand;
import org.eclipse.nebula.visualization.xygraph.figures.Annotation;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.swt.widgets.Display;

/**
 * Action to pop up the {@link RemoveAnnotationDialog} and remove the annotation chosen there, as a
 * command that can be undone.
 * 
 */
@SuppressWarnings("restriction")
public class RemoveAnnotationAction extends GraphAction {

	public RemoveAnnotationAction(XYGraph graph) {
		super(graph);
	}

	public void init() {
		super.init();
		setId(ActionConstants.DELETE_ANNOTATION_ACTION_ID);
		setText(Messages.getString("DeleteAnnotationActionTitle")); //$NON-NLS-1$
		setToolTipText(Messages.getString("DeleteAnnotationActionTooltip")); //$NON-NLS-1$
		setImageDescriptor(GraphPluginImages.DESC_DEL_ANNOTATION);
	}

	public void run() {
		XYGraph xyGraph = getGraph();
		RemoveAnnotationDialog dialog = new RemoveAnnotationDialog(Display.getCurrent().getActiveShell(), xyGraph);
		// Cancel, or OK with no annotation chosen, yields null and skips the removal.
		Annotation annotation = dialog.open() == Window.OK ? dialog.getAnnotation() : null;
		if (annotation != null) {
			RemoveAnnotationCommand command = new RemoveAnnotationCommand(xyGraph, annotation);
			// The command is applied before it is recorded, because recording alone does not
			// remove the annotation.
			command.redo();
			xyGraph.getOperationsManager().addCommand(command);
		}
	}

}

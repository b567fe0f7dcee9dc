/*
 * Toolbar action that lets the user define an annotation in a dialog and adds it to the graph as
 * an undoable step. run opens the dialog on the active shell. If the user presses OK and the
 * dialog yields an annotation, run wraps it in an AddAnnotationCommand, applies it, and then
 * records it in the graph's operations manager. Cancel changes nothing.
 */
package com.dalrono.graph.actions;

import com.dalrono.graph.GraphPluginImages;
import com.dalrono.graph.i10n.Messages;

import org.eclipse.jface.window.Window;
import org.eclipse.nebula.visualization.internal.xygraph.toolbar.AddAnnotationDialog;
import org.eclipse.nebula.visualization.internal.xygraph.undo.AddAnnotationCommand;
import org.eclipse.nebula.visualization.xygraph.figures.Annotation;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.swt.widgets.Display;

/**
 * Action to pop up the {@link AddAnnotationDialog} and add the annotation it makes, as a command
 * that can be undone.
 * 
 */
@SuppressWarnings("restriction")
public class AddAnnotationAction extends GraphAction {

	public AddAnnotationAction(XYGraph graph) {
		super(graph);
	}

	public void init() {
		super.init();
		setId(ActionConstants.ADD_ANNOTATION_ACTION_ID);
		// Texts come from the plug-in's message bundle; a missing key would show as the key
		// between exclamation marks.
		setText(Messages.getString("AddAnnotationActionTitle")); //$NON-NLS-1$
		setToolTipText(Messages.getString("AddAnnotationActionTooltip")); //$NON-NLS-1$
		setImageDescriptor(GraphPluginImages.DESC_ADD_ANNOTATION);
	}

	public void run() {
		XYGraph xyGraph = getGraph();
		AddAnnotationDialog dialog = new AddAnnotationDialog(Display.getCurrent().getActiveShell(), xyGraph);
		// On Cancel the annotation stays null, so nothing is added and the undo history keeps its
		// size.
		Annotation annotation = dialog.open() == Window.OK ? dialog.getAnnotation() : null;
		if (annotation != null) {
			AddAnnotationCommand command = new AddAnnotationCommand(xyGraph, annotation);
			// addCommand only records the command, so redo is called first to actually place the
			// annotation on the graph; without it the annotation would exist only in the history.
			command.redo();
			xyGraph.getOperationsManager().addCommand(command);
		}
	}

}

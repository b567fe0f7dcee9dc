/*
 * Stand-in for Nebula XYGraph's command that removes an annotation, written for com.dalrono.graph:
 * the add command the other way round.
 */
package org.eclipse.nebula.visualization.internal.xygraph.undo;

import org.eclipse.nebula.visualization.xygraph.figures.Annotation;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;

public class RemoveAnnotationCommand extends AddAnnotationCommand {

	public RemoveAnnotationCommand(XYGraph xyGraph, Annotation annotation) {
		super(xyGraph, annotation);
	}

	@Override
	public void undo() {
		super.redo();
	}

	@Override
	public void redo() {
		super.undo();
	}

	@Override
	public String toString() {
		return "Remove Annotation"; //$NON-NLS-1$
	}
}

/*
 * Stand-in for Nebula XYGraph's command that adds an annotation, written for com.dalrono.graph.
 */
package org.eclipse.nebula.visualization.internal.xygraph.undo;

import org.eclipse.nebula.visualization.xygraph.figures.Annotation;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;

public class AddAnnotationCommand implements IUndoableCommand {

	private final XYGraph xyGraph;
	private final Annotation annotation;

	public AddAnnotationCommand(XYGraph xyGraph, Annotation annotation) {
		this.xyGraph = xyGraph;
		this.annotation = annotation;
	}

	public void undo() {
		xyGraph.removeAnnotation(annotation);
	}

	public void redo() {
		xyGraph.addAnnotation(annotation);
	}

	@Override
	public String toString() {
		return "Add Annotation"; //$NON-NLS-1$
	}
}

/*
 * Stand-in for Nebula XYGraph's Annotation, written for com.dalrono.graph: a named label on the
 * middle sample of a trace.
 */
package org.eclipse.nebula.visualization.xygraph.figures;

public class Annotation {

	private final String name;
	private final Trace trace;

	public Annotation(String name, Trace trace) {
		this.name = name;
		this.trace = trace;
	}

	public String getName() {
		return name;
	}

	public Trace getTrace() {
		return trace;
	}
}

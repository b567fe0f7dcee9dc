package com.dalrono.graph.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;

/**
 * The abstract class for all the actions that use XYGraph.
 * 
 */
@SuppressWarnings("restriction")
public abstract class GraphAction extends Action implements Disposable {

	private XYGraph graph;

	public GraphAction() {
		// default constructor
	}

	/**
	 * init() runs inside this constructor, before any subclass field initializers, so overrides
	 * may use only the graph.
	 */
	public GraphAction(XYGraph graph) {
		setGraph(graph);
		init();
	}
	
	/**
	 * Default initialization behavior, can be overriden.
	 */
	protected void init() {
		// default initialization behavior
	}

	public XYGraph getGraph() {
		return graph;
	}

	public void setGraph(XYGraph graph) {
		this.graph = graph;
	}
	
	/**
	 * Subclasses refresh checked or enabled state here.
	 */
	public void update() {
		// no-op by default, subclasses refresh their state here
	}
	
	@Override
	public void dispose() {
		// Override to de-allocate resources
	}
	
	

}

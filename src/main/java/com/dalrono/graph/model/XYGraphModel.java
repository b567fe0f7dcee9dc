package com.dalrono.graph.model;

import java.io.Serializable;

/**
 * One simulation result: the plot name, the title and the variables, variable 0 being the x data
 * and every later one a y trace.
 * 
 */
public class XYGraphModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String plotname;
	private String title;
	private Variable[] variables;

	/**
	 * An empty model: no plot name, no title and null variables.
	 */
	public XYGraphModel() {
	}

	public XYGraphModel(String plotname, String title, Variable... variables) {
		this.plotname = plotname;
		this.title = title;
		// With no variables passed this is an empty array, not null as in the no-argument
		// constructor.
		this.variables = variables;
	}

	public String getPlotname() {
		return plotname;
	}

	/**
	 * May be null, in which case the plot name is shown.
	 */
	public String getTitle() {
		return title;
	}

	public Variable[] getVariables() {
		return variables;
	}

	/**
	 * Index 0 is the x variable.
	 */
	public Variable getVariable(int index) {
		return variables[index];
	}
}

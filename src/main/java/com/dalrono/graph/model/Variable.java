package com.dalrono.graph.model;

import java.io.Serializable;

/**
 * One variable of a simulation result: its name, type, unit, values and whether it is hidden.
 * 
 */
public class Variable implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final String type;
	private final String unit;
	private final double[] values;
	private final boolean hidden;

	public Variable(String name, String type, String unit, double[] values, boolean hidden) {
		this.name = name;
		this.type = type;
		this.unit = unit;
		// The array is kept, not copied, so changes through getValues show here.
		this.values = values;
		// A hidden variable's trace, and its axis when no visible trace uses it, are not shown.
		this.hidden = hidden;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	/**
	 * May be null when the variable has no unit.
	 */
	public String getUnit() {
		return unit;
	}

	public double[] getValues() {
		return values;
	}

	/**
	 * The index must be below the number of values.
	 */
	public double getValue(int index) {
		return values[index];
	}

	public boolean isHidden() {
		return hidden;
	}
}

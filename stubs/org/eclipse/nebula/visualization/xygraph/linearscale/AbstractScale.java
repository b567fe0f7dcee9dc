/*
 * Stand-in for Nebula XYGraph's AbstractScale, written for com.dalrono.graph: only the label side.
 */
package org.eclipse.nebula.visualization.xygraph.linearscale;

public abstract class AbstractScale {

	public enum LabelSide {
		Primary, Secondary
	}
}

/*
 * Stand-in for Nebula XYGraph's LinearScale, written for com.dalrono.graph: only the orientation.
 */
package org.eclipse.nebula.visualization.xygraph.linearscale;

public class LinearScale extends AbstractScale {

	public enum Orientation {
		HORIZONTAL, VERTICAL
	}
}

/*
 * Stand-in for Nebula XYGraph's Sample, written for com.dalrono.graph: one (x, y) point.
 */
package org.eclipse.nebula.visualization.xygraph.dataprovider;

public class Sample {

	private final double xValue;
	private final double yValue;

	public Sample(double xValue, double yValue) {
		this.xValue = xValue;
		this.yValue = yValue;
	}

	public double getXValue() {
		return xValue;
	}

	public double getYValue() {
		return yValue;
	}
}

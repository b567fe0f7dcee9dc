/*
 * Stand-in for Nebula XYGraph's Trace, written for com.dalrono.graph: the samples of a data
 * provider drawn as a solid line against an x and a y axis.
 */
package org.eclipse.nebula.visualization.xygraph.figures;

import org.eclipse.nebula.visualization.xygraph.dataprovider.CircularBufferDataProvider;
import org.eclipse.swt.graphics.Color;

public class Trace {

	public enum TraceType {
		SOLID_LINE
	}

	public enum PointStyle {
		NONE, XCROSS
	}

	public enum BaseLine {
		ZERO
	}

	private final String name;
	private final Axis xAxis;
	private final Axis yAxis;
	private final CircularBufferDataProvider dataProvider;
	private PointStyle pointStyle = PointStyle.NONE;
	private int lineWidth = 1;
	private int pointSize = 4;
	private boolean antiAliasing;
	private boolean visible = true;
	private Color traceColor;

	public Trace(String name, Axis xAxis, Axis yAxis, CircularBufferDataProvider dataProvider) {
		this.name = name;
		this.xAxis = xAxis;
		this.yAxis = yAxis;
		this.dataProvider = dataProvider;
		xAxis.traces.add(this);
		yAxis.traces.add(this);
	}

	/**
	 * Every trace is drawn as a solid line: there are no other trace types, base lines or error bars.
	 */
	public void setTraceType(TraceType traceType) {
	}

	public void setBaseLine(BaseLine baseLine) {
	}

	public void setErrorBarEnabled(boolean errorBarEnabled) {
	}

	/**
	 * Unlike Nebula, none of these setters repaints the graph.
	 */
	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setPointSize(int pointSize) {
		this.pointSize = pointSize;
	}

	public int getPointSize() {
		return pointSize;
	}

	public void setAntiAliasing(boolean antiAliasing) {
		this.antiAliasing = antiAliasing;
	}

	public boolean isAntiAliasing() {
		return antiAliasing;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * This is package-private here and set only by XYGraph.addTrace, while Nebula's setTraceColor
	 * is public.
	 */
	void setTraceColor(Color traceColor) {
		this.traceColor = traceColor;
	}

	public Color getTraceColor() {
		return traceColor;
	}

	public String getName() {
		return name;
	}

	public Axis getXAxis() {
		return xAxis;
	}

	public Axis getYAxis() {
		return yAxis;
	}

	public CircularBufferDataProvider getDataProvider() {
		return dataProvider;
	}
}

/*
 * Stand-in for Nebula XYGraph's Axis, written for com.dalrono.graph: a titled linear or
 * logarithmic range that fits the data of its traces on demand.
 */
package org.eclipse.nebula.visualization.xygraph.figures;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.nebula.visualization.xygraph.linearscale.AbstractScale;
import org.eclipse.nebula.visualization.xygraph.linearscale.LinearScale;
import org.eclipse.swt.graphics.Color;

public class Axis {

	final List<Trace> traces = new ArrayList<>();
	private String title;
	private LinearScale.Orientation orientation;
	private boolean logScale;
	private boolean autoScale;
	private boolean visible = true;
	private boolean primarySide = true;
	private double lower = 0;
	private double upper = 100;
	private Color foregroundColor;

	public Axis(String title, boolean yFlag) {
		this.title = title;
		orientation = yFlag ? LinearScale.Orientation.VERTICAL : LinearScale.Orientation.HORIZONTAL;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOrientation(LinearScale.Orientation orientation) {
		this.orientation = orientation;
	}

	public boolean isHorizontal() {
		return orientation == LinearScale.Orientation.HORIZONTAL;
	}

	public boolean isLogScale() {
		return logScale;
	}

	public void setLogScale(boolean logScale) {
		this.logScale = logScale;
	}

	public void setAutoScale(boolean autoScale) {
		this.autoScale = autoScale;
	}

	/**
	 * Autoscaling fits the data exactly, whatever the threshold.
	 */
	public void setAutoScaleThreshold(double threshold) {
	}

	/**
	 * No grid or tick marks are drawn: the range is shown by its two ends.
	 */
	public void setShowMajorGrid(boolean showMajorGrid) {
	}

	/**
	 * The side is ignored here, while in Nebula it moves the tick labels.
	 */
	public void setTickLabelSide(AbstractScale.LabelSide labelSide) {
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isOnPrimarySide() {
		return primarySide;
	}

	public void setPrimarySide(boolean primarySide) {
		this.primarySide = primarySide;
	}

	public Color getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(Color foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	public double getLower() {
		return lower;
	}

	public double getUpper() {
		return upper;
	}

	/**
	 * Unlike Nebula, a new range is neither repainted nor reported to axis listeners.
	 */
	public void setRange(double lower, double upper) {
		this.lower = lower;
		this.upper = upper;
	}

	/**
	 * The place of a value along the axis, 0 at the lower end and 1 at the upper end; NaN for a
	 * value a log scale cannot show.
	 */
	public double getFraction(double value) {
		if (!logScale)
			return (value - lower) / (upper - lower);
		if (value <= 0)
			return Double.NaN;
		return Math.log10(value / lower) / Math.log10(upper / lower);
	}

	/**
	 * Fits the range to the data of the visible traces, when forced or when autoscaling is on.
	 * Returns whether the range was set.
	 */
	public boolean performAutoScale(boolean force) {
		if (!force && !autoScale)
			return false;
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (Trace trace : traces) {
			if (!trace.isVisible())
				continue;
			for (int i = 0; i < trace.getDataProvider().getSize(); i++) {
				double value = trace.getXAxis() == this ? trace.getDataProvider().getSample(i).getXValue()
						: trace.getDataProvider().getSample(i).getYValue();
				if (!logScale || value > 0) {
					min = Math.min(min, value);
					max = Math.max(max, value);
				}
			}
		}
		if (min > max)
			return false;
		if (min == max)
			setRange(logScale ? min / 10 : min - 1, logScale ? max * 10 : max + 1);
		else
			setRange(min, max);
		return true;
	}
}

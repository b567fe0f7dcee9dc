/*
 * Stand-in for Nebula XYGraph's command that rescales axes, written for com.dalrono.graph: it
 * keeps the axes' ranges from before and after the change.
 */
package org.eclipse.nebula.visualization.internal.xygraph.undo;

import java.util.List;

import org.eclipse.nebula.visualization.xygraph.figures.Axis;

public class ZoomCommand implements IUndoableCommand {

	private final String name;
	private final List<Axis> axes;
	private final double[] before;
	private double[] after;

	/**
	 * Keeps the ranges that the axes have now.
	 */
	public ZoomCommand(String name, List<Axis> axes) {
		this.name = name;
		this.axes = axes;
		before = ranges();
	}

	/**
	 * Keeps the ranges after the change.
	 */
	public void saveState() {
		after = ranges();
	}

	private double[] ranges() {
		double[] ranges = new double[axes.size() * 2];
		for (int i = 0; i < axes.size(); i++) {
			ranges[2 * i] = axes.get(i).getLower();
			ranges[2 * i + 1] = axes.get(i).getUpper();
		}
		return ranges;
	}

	private void setRanges(double[] ranges) {
		for (int i = 0; i < axes.size(); i++)
			axes.get(i).setRange(ranges[2 * i], ranges[2 * i + 1]);
	}

	public void undo() {
		setRanges(before);
	}

	public void redo() {
		setRanges(after);
	}

	@Override
	public String toString() {
		return name;
	}
}

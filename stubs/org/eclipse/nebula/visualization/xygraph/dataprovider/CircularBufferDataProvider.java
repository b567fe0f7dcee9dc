/*
 * Stand-in for Nebula XYGraph's CircularBufferDataProvider, written for com.dalrono.graph: keeps
 * the newest samples up to the buffer size, oldest first.
 */
package org.eclipse.nebula.visualization.xygraph.dataprovider;

import java.util.ArrayList;
import java.util.List;

public class CircularBufferDataProvider {

	private final List<Sample> samples = new ArrayList<>();
	private int bufferSize = 100;

	/**
	 * Samples are kept in the order they are added, chronological or not.
	 */
	public CircularBufferDataProvider(boolean chronological) {
	}

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	/**
	 * A full buffer drops its oldest sample.
	 */
	public void addSample(Sample sample) {
		if (samples.size() >= bufferSize)
			samples.remove(0);
		// Unlike Nebula, adding a sample does not repaint the graph.
		samples.add(sample);
	}

	/**
	 * Samples are shown at the next paint, whatever the delay.
	 */
	public void setUpdateDelay(int delay) {
	}

	public int getSize() {
		return samples.size();
	}

	public Sample getSample(int index) {
		return samples.get(index);
	}
}

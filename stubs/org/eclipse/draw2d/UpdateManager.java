/*
 * Stand-in for Draw2d's UpdateManager, written for com.dalrono.graph: repaints the canvas of a
 * LightweightSystem at once.
 */
package org.eclipse.draw2d;

import org.eclipse.swt.widgets.Canvas;

public class UpdateManager {

	private final Canvas canvas;

	UpdateManager(Canvas canvas) {
		this.canvas = canvas;
	}

	public void performUpdate() {
		if (!canvas.isDisposed()) {
			// Unlike Draw2d, this repaints the whole canvas rather than only dirty regions.
			canvas.redraw();
			canvas.update();
		}
	}
}

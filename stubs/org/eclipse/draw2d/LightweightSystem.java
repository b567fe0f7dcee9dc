/*
 * Stand-in for Draw2d's LightweightSystem, written for com.dalrono.graph: paints its contents
 * figure on an SWT canvas, and again when the canvas is resized or updated.
 */
package org.eclipse.draw2d;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;

public class LightweightSystem {

	private final UpdateManager updateManager;
	private IFigure contents;

	public LightweightSystem(Canvas canvas) {
		updateManager = new UpdateManager(canvas);
		// Unlike Draw2d's LightweightSystem, this one passes no mouse or key events to figures.
		canvas.addPaintListener(e -> {
			if (contents != null)
				contents.paint(e.gc, canvas.getClientArea());
		});
		canvas.addListener(SWT.Resize, e -> canvas.redraw());
	}

	public void setContents(IFigure figure) {
		contents = figure;
		figure.setUpdateManager(updateManager);
		updateManager.performUpdate();
	}

	public UpdateManager getUpdateManager() {
		return updateManager;
	}
}

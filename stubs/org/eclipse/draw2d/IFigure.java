/*
 * Stand-in for Draw2d's IFigure, written for com.dalrono.graph: a figure that paints itself
 * with an SWT GC and asks its update manager for a repaint.
 */
package org.eclipse.draw2d;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

public interface IFigure {

	/**
	 * Draw2d's own takes a Graphics, not a GC.
	 */
	void paint(GC gc, Rectangle bounds);

	void setUpdateManager(UpdateManager manager);
}

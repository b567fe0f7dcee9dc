/*
 * Stand-in for Nebula XYGraph's SingleSourceHelper2, written for com.dalrono.graph: asks for the
 * path an image is saved to.
 */
package org.eclipse.nebula.visualization.xygraph.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public final class SingleSourceHelper2 {

	/**
	 * Opens an SWT save dialog; returns null when it is cancelled.
	 */
	public static String getImageSavePath() {
		Display display = Display.getDefault();
		Shell active = display.getActiveShell();
		Shell parent = active != null ? active : new Shell(display);
		try {
			return new FileDialog(parent, SWT.SAVE).open();
		} finally {
			if (parent != active)
				parent.dispose();
		}
	}
}

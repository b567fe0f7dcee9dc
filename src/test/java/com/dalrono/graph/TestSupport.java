package com.dalrono.graph;

import com.dalrono.graph.model.Variable;
import com.dalrono.graph.model.XYGraphModel;

import java.io.IOException;
import java.util.function.Consumer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

/**
 * Models, and answers to the dialogs that actions open, for the tests.
 */
public final class TestSupport {

	// the activator, made as the framework makes it: GraphPluginImages asks it for the images
	static {
		new GraphPlugin();
	}

	public static Shell shell() {
		// The first call on a thread creates the display and makes that thread the UI thread.
		return new Shell(Display.getDefault());
	}

	public static Variable variable(String name, String type, String unit, boolean hidden, double... values) {
		return new Variable(name, type, unit, values, hidden);
	}

	/**
	 * A transient plot: time, two voltages and a current.
	 */
	public static XYGraphModel transientModel(String title) {
		return new XYGraphModel("Transient Analysis", title, //$NON-NLS-1$
				variable("TIME", "time", "s", false, 0, 1, 2), //$NON-NLS-1$
				variable("v(out)", "voltage", "V", false, 1, 3, 2), //$NON-NLS-1$
				variable("i(r1)", "current", "A", false, 0.1, 0.2, 0.4), //$NON-NLS-1$
				variable("v(in)", "voltage", "V", false, 0, 5, 0)); //$NON-NLS-1$
	}

	/**
	 * Once the next dialog is open, lets the consumer fill it, then presses OK or Cancel.
	 */
	public static void answerDialog(Consumer<Shell> fill, boolean ok) {
		Display display = Display.getDefault();
		// Runs on the UI thread while the action's dialog spins the event loop in open().
		display.timerExec(100, () -> {
			for (Shell shell : display.getShells()) {
				// A JFace dialog is the data of its shell; the visible check skips shells not yet
				// shown.
				if (shell.getData() instanceof Dialog && shell.isVisible()) {
					fill.accept(shell);
					find(shell, Button.class, ok ? IDialogConstants.OK_ID : IDialogConstants.CANCEL_ID)
							.notifyListeners(SWT.Selection, new Event());
					return;
				}
			}
			// No dialog yet: tries again every 100 ms, with no limit.
			answerDialog(fill, ok);
		});
	}

	/**
	 * Once the next native file dialog is open, answers it with xdotool commands, a second later
	 * so that it has the focus.
	 */
	public static void answerFileDialog(String xdotoolCommands) {
		Display.getDefault().timerExec(1000, () -> {
			try {
				// Needs sh and xdotool on an X display. The native dialog gets 1 s of timer and 1
				// s of sleep before the keys.
				new ProcessBuilder("sh", "-c", "sleep 1; " + xdotoolCommands).inheritIO().start(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} catch (IOException e) {
				// Runnable cannot throw the checked IOException.
				throw new IllegalStateException(e);
			}
		});
	}

	/**
	 * The first control of the type below the parent, or the button with the id as its data.
	 */
	public static <T extends Control> T find(Composite parent, Class<T> type, Object buttonId) {
		for (Control child : parent.getChildren()) {
			// A null id matches any control of the type; the search is depth first.
			if (type.isInstance(child) && (buttonId == null || buttonId.equals(child.getData())))
				return type.cast(child);
			T found = child instanceof Composite ? find((Composite) child, type, buttonId) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}

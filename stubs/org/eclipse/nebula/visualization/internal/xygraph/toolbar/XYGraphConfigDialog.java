/*
 * Stand-in for Nebula XYGraph's configuration dialog, written for com.dalrono.graph: edits the
 * graph's title.
 */
package org.eclipse.nebula.visualization.internal.xygraph.toolbar;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Edits only the title, with no undo, unlike Nebula's dialog, which also configures axes, traces
 * and annotations and records an undoable command.
 */
public class XYGraphConfigDialog extends Dialog {

	private final XYGraph xyGraph;
	private Text titleText;

	public XYGraphConfigDialog(Shell parentShell, XYGraph xyGraph) {
		super(parentShell);
		this.xyGraph = xyGraph;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Configure Graph"); //$NON-NLS-1$
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText("Title:"); //$NON-NLS-1$
		titleText = new Text(area, SWT.BORDER);
		titleText.setLayoutData(new GridData(300, SWT.DEFAULT));
		titleText.setText(xyGraph.getTitle() != null ? xyGraph.getTitle() : ""); //$NON-NLS-1$
		return area;
	}

	@Override
	protected void okPressed() {
		xyGraph.setTitle(titleText.getText());
		super.okPressed();
	}
}

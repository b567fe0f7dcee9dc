/*
 * Stand-in for Nebula XYGraph's dialog that adds an annotation, written for com.dalrono.graph:
 * asks for a name and the trace it is put on.
 */
package org.eclipse.nebula.visualization.internal.xygraph.toolbar;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.nebula.visualization.xygraph.figures.Annotation;
import org.eclipse.nebula.visualization.xygraph.figures.Trace;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddAnnotationDialog extends Dialog {

	private final XYGraph xyGraph;
	private Text nameText;
	private Combo traceCombo;
	private Annotation annotation;

	public AddAnnotationDialog(Shell parentShell, XYGraph xyGraph) {
		super(parentShell);
		this.xyGraph = xyGraph;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Add Annotation"); //$NON-NLS-1$
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText("Name:"); //$NON-NLS-1$
		nameText = new Text(area, SWT.BORDER);
		nameText.setLayoutData(new GridData(300, SWT.DEFAULT));
		nameText.setText("Annotation" + xyGraph.getAnnotationList().size()); //$NON-NLS-1$
		new Label(area, SWT.NONE).setText("Trace:"); //$NON-NLS-1$
		traceCombo = new Combo(area, SWT.READ_ONLY);
		for (Trace trace : xyGraph.getTraceList())
			traceCombo.add(trace.getName());
		traceCombo.select(0);
		return area;
	}

	@Override
	protected void okPressed() {
		if (traceCombo.getSelectionIndex() >= 0)
			annotation = new Annotation(nameText.getText(), xyGraph.getTraceList().get(traceCombo.getSelectionIndex()));
		super.okPressed();
	}

	/**
	 * The new annotation; null when the graph has no trace to put it on.
	 */
	public Annotation getAnnotation() {
		return annotation;
	}
}

/*
 * Stand-in for Nebula XYGraph's dialog that removes an annotation, written for com.dalrono.graph:
 * asks which annotation goes.
 */
package org.eclipse.nebula.visualization.internal.xygraph.toolbar;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.nebula.visualization.xygraph.figures.Annotation;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class RemoveAnnotationDialog extends Dialog {

	private final XYGraph xyGraph;
	private Combo annotationCombo;
	private Annotation annotation;

	public RemoveAnnotationDialog(Shell parentShell, XYGraph xyGraph) {
		super(parentShell);
		this.xyGraph = xyGraph;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Remove Annotation"); //$NON-NLS-1$
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText("Annotation:"); //$NON-NLS-1$
		annotationCombo = new Combo(area, SWT.READ_ONLY);
		for (Annotation each : xyGraph.getAnnotationList())
			annotationCombo.add(each.getName());
		annotationCombo.select(0);
		return area;
	}

	@Override
	protected void okPressed() {
		if (annotationCombo.getSelectionIndex() >= 0)
			annotation = xyGraph.getAnnotationList().get(annotationCombo.getSelectionIndex());
		super.okPressed();
	}

	/**
	 * The annotation to remove; null when the graph has none.
	 */
	public Annotation getAnnotation() {
		return annotation;
	}
}

package com.dalrono.example;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The editor area alone, where the plots open.
 */
public class Perspective implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// With no views added, the plots fill the window.
		layout.setEditorAreaVisible(true);
	}
}

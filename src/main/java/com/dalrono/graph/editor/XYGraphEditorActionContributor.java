/*
 * Feeds the active editor's ActionRegistry into the action bars. On each editor switch it fetches
 * the registry through getAdapter, and the toolbar contribution uses whichever registry was last
 * obtained, adding nothing when there is none.
 */
package com.dalrono.graph.editor;

import com.dalrono.graph.actions.ActionRegistry;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

public class XYGraphEditorActionContributor extends EditorActionBarContributor{
	private ActionRegistry registry;
	
	
	 @Override
	public void contributeToToolBar(IToolBarManager tbm) {
	      if (registry != null) {
	      	registry.contributeToToolBar(tbm);
	      }
	 }

	 @Override
	 public void setActiveEditor(IEditorPart editor) {
	     registry = editor.getAdapter(ActionRegistry.class);
	     IActionBars actionBars = getActionBars();
	     if (registry != null && actionBars != null) {
	    	 registry.updateActionBars(actionBars);
	     }
	 }
}

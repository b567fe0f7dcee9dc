/*
 * Keeps a map from action id to action so graph actions can be registered once and then placed by
 * id. Callers register each action under the id it carries; contributeToToolBar and
 * updateActionBars then look up a fixed list of ids, so every listed action must be registered
 * before either call. Zoom actions are looked up through ZoomType ids, matching the ids ZoomAction
 * sets. dispose calls dispose on each stored action that implements Disposable, and it leaves the
 * map as it is.
 */
package com.dalrono.graph.actions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.nebula.visualization.xygraph.figures.ZoomType;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;

@SuppressWarnings("restriction")
public class ActionRegistry {
	
	/**
	 * Keyed by IAction.getId(); a second action with the same id replaces the first.
	 */
	private final Map<String, IAction> map = new HashMap<>(15);
	
	/**
	 * Skips actions that do not implement Disposable, and does not remove anything, so lookups
	 * still return the disposed actions afterwards.
	 */
	public void dispose() {
		map.values().stream()
			.filter(Disposable.class::isInstance)
			.map(Disposable.class::cast)
			.forEach(Disposable::dispose);
	}
	
	/**
	 * Returns null for an id that was never registered or has been removed.
	 */
	public IAction getAction(Object key) {
		return map.get(key);
	}
	
	/**
	 * Iterates the live map values in no fixed order; removing through the iterator removes the
	 * entry from the registry.
	 */
	public Iterator<IAction> getActions() {
		return map.values().iterator();
	}
	
	/**
	 * Rejects an action with a null id through Assert, since the id is the only key the registry
	 * can store it under.
	 */
	public void registerAction(IAction action) {
		Assert.isNotNull(action.getId(), "action must have an ID in " //$NON-NLS-1$
				+ getClass().getName() + " :registerAction(IAction)"); //$NON-NLS-1$
		registerAction(action.getId(), action);
	}
	
	private void registerAction(String id, IAction action) {
		map.put(id, action);
	}
	
	/**
	 * Removes whatever is stored under this action's id, even when a different instance was
	 * registered with that id.
	 */
	public void removeAction(IAction action) {
		map.remove(action.getId());
	}

	/**
	 * Adds actions in a fixed order, in groups split by separators: configure and legend, then
	 * annotation, scaling, the six zoom modes, mouse arrow and panning, and finally snapshot. Any
	 * id not registered yields a null lookup here.
	 */
	public void contributeToToolBar(IToolBarManager toolBarManager) {

	    toolBarManager.add(getAction(ActionConstants.CONFIGURE_ACTION_ID));
        toolBarManager.add(getAction(ActionConstants.SHOW_LEGEND_ACTION_ID));
        
        toolBarManager.add(new Separator());
        
        toolBarManager.add(getAction(ActionConstants.ADD_ANNOTATION_ACTION_ID));
        toolBarManager.add(getAction(ActionConstants.DELETE_ANNOTATION_ACTION_ID));
        
        toolBarManager.add(new Separator());
        
        toolBarManager.add(getAction(ActionConstants.AUTOSCALE_ACTION_ID));
        toolBarManager.add(getAction(ActionConstants.STAGGER_ACTION_ID));
        
        toolBarManager.add(new Separator());
        
        // Zoom actions are looked up by ZoomType ids, because ZoomAction uses zoomType.getId() as
        // its action id.
        toolBarManager.add(getAction(ZoomType.RUBBERBAND_ZOOM.getId()));
        toolBarManager.add(getAction(ZoomType.DYNAMIC_ZOOM.getId()));
        toolBarManager.add(getAction(ZoomType.HORIZONTAL_ZOOM.getId()));
        toolBarManager.add(getAction(ZoomType.VERTICAL_ZOOM.getId()));
        toolBarManager.add(getAction(ZoomType.ZOOM_IN.getId()));
        toolBarManager.add(getAction(ZoomType.ZOOM_OUT.getId()));
	        
        toolBarManager.add(new Separator());
        
        toolBarManager.add(getAction(ZoomType.NONE.getId()));
        toolBarManager.add(getAction(ZoomType.PANNING.getId()));
        
        toolBarManager.add(new Separator());
        
        toolBarManager.add(getAction(ActionConstants.SNAPSHOT_ACTION_ID));
		
	}
	
	/**
	 * Binds each listed id as a global action handler to the action registered under it. The undo
	 * and redo entries use the workbench ActionFactory ids, which UndoAction and RedoAction also
	 * set as their own ids, so the workbench Undo and Redo commands reach those actions.
	 */
	public void updateActionBars(IActionBars actionBars){
		registerGlobalHandler(actionBars,ActionFactory.UNDO.getId());
		registerGlobalHandler(actionBars,ActionFactory.REDO.getId());
		registerGlobalHandler(actionBars,ActionConstants.CONFIGURE_ACTION_ID);
		registerGlobalHandler(actionBars,ActionConstants.SHOW_LEGEND_ACTION_ID);
		registerGlobalHandler(actionBars,ActionConstants.ADD_ANNOTATION_ACTION_ID);
		registerGlobalHandler(actionBars,ActionConstants.DELETE_ANNOTATION_ACTION_ID);
		registerGlobalHandler(actionBars,ActionConstants.AUTOSCALE_ACTION_ID);
		registerGlobalHandler(actionBars,ActionConstants.STAGGER_ACTION_ID);
		registerGlobalHandler(actionBars,ZoomType.RUBBERBAND_ZOOM.getId());
		registerGlobalHandler(actionBars,ZoomType.DYNAMIC_ZOOM.getId());
		registerGlobalHandler(actionBars,ZoomType.HORIZONTAL_ZOOM.getId());
		registerGlobalHandler(actionBars,ZoomType.VERTICAL_ZOOM.getId());
		registerGlobalHandler(actionBars,ZoomType.ZOOM_IN.getId());
		registerGlobalHandler(actionBars,ZoomType.ZOOM_OUT.getId());
		registerGlobalHandler(actionBars,ZoomType.NONE.getId());
		registerGlobalHandler(actionBars,ZoomType.PANNING.getId());
		registerGlobalHandler(actionBars,ActionConstants.SNAPSHOT_ACTION_ID);
	}

	/**
	 * Passes the looked-up action straight through, so an unregistered id is bound to null.
	 */
	private void registerGlobalHandler(IActionBars actionBars, String id) {
		actionBars.setGlobalActionHandler(id, getAction(id));		
	}

}

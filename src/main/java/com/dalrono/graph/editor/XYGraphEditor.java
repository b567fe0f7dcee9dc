/*
 * Shows an XY graph in a workbench editor. The editor input supplies an XYGraphModel, an
 * XYGraphViewer draws it, and a fixed set of graph actions is registered in an ActionRegistry,
 * made global handlers and put on the toolbar. The viewer passes graph property changes and
 * undo-history changes back to this editor, which refreshes the matching group of actions. A part
 * listener clears and refills the editor-site toolbar as this editor gains or loses activation.
 * Saving does nothing and the editor never reports itself dirty.
 */
package com.dalrono.graph.editor;

import com.dalrono.graph.actions.ActionConstants;
import com.dalrono.graph.actions.ActionRegistry;
import com.dalrono.graph.actions.AddAnnotationAction;
import com.dalrono.graph.actions.AutoScaleAction;
import com.dalrono.graph.actions.ConfigureAction;
import com.dalrono.graph.actions.GraphAction;
import com.dalrono.graph.actions.LegendAction;
import com.dalrono.graph.actions.RedoAction;
import com.dalrono.graph.actions.RemoveAnnotationAction;
import com.dalrono.graph.actions.SnapshotAction;
import com.dalrono.graph.actions.StaggerAction;
import com.dalrono.graph.actions.UndoAction;
import com.dalrono.graph.actions.ZoomAction;
import com.dalrono.graph.model.XYGraphModel;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.nebula.visualization.internal.xygraph.undo.OperationsManager;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.nebula.visualization.xygraph.figures.ZoomType;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IShowEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorPart;

public class XYGraphEditor extends EditorPart implements IShowEditorInput, XYGraphViewer.Listener {

	public static String ID = "com.dalrono.graph.editor.XYGraphEditorID";
	private ActionRegistry actionRegistry;
	/**
	 * Ids refreshed on every graph property change; createActions fills it with the legend id and
	 * one id per ZoomType value.
	 */
	private final List<String> propertyActions = new ArrayList<>();
	/**
	 * Undo and redo ids, refreshed whenever the graph's operations history changes.
	 */
	private final List<String> stackActions = new ArrayList<>();
	private XYGraphViewer viewer;
	private XYGraphModel model;

	@Override
	public void createPartControl(Composite parent) {
		createGraph(parent);
	}

	/**
	 * Order matters: the listener is attached before the input is set, so events raised while the
	 * graph is built reach this editor. Actions come last because they capture viewer.getGraph(),
	 * which exists only after initializeGraphViewer has given the viewer a model.
	 */
	private void createGraph(Composite parent) {
		viewer = new XYGraphViewer();
		viewer.createControl(parent);
		viewer.addListener(this);
		getSite().setSelectionProvider(viewer);
		initializeGraphViewer();
		createActions();
	}

	/**
	 * With no model the viewer builds no graph, so viewer.getGraph() stays null until an input
	 * arrives.
	 */
	protected void initializeGraphViewer() {
		XYGraphModel model = getModel();
		if (model != null) viewer.setInput(model);
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		// partListener is already set here, since field initializers run before init is called.
		site.getWorkbenchWindow().getPartService().addPartListener(partListener);

	}

	@Override
	protected void setInput(IEditorInput input) {
		// Only an XYGraphEditorInput supplies a model and part name; other input types are stored
		// by the superclass but leave the model unchanged.
		super.setInput(input);
		if (getEditorInput() == null) return;
		if (input instanceof XYGraphEditorInput) {
			XYGraphEditorInput xyGraphEditorInput = (XYGraphEditorInput) getEditorInput();
			XYGraphModel model = xyGraphEditorInput.getModel();
			setPartName(xyGraphEditorInput.getName());

			setModel(model);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getAdapter(Class<T> type) {
		if (type == ActionRegistry.class) {
			return type.cast(getActionRegistry());
		}
		return super.getAdapter(type);
	}

	/**
	 * Each action is bound to the graph present at creation. Undo and redo take over the
	 * workbench's standard UNDO and REDO handlers, while every other action is keyed by its own
	 * id.
	 */
	protected void createActions() {
		IActionBars actionBars = getEditorSite().getActionBars();
		ActionRegistry registry = getActionRegistry();
		XYGraph xygraph = viewer.getGraph();
		IAction action = new UndoAction(xygraph);
		registry.registerAction(action);
		actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), action);
		stackActions.add(action.getId());

		action = new RedoAction(xygraph);
		registry.registerAction(action);
		actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), action);
		stackActions.add(action.getId());

		action = new AddAnnotationAction(xygraph);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new RemoveAnnotationAction(xygraph);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new AutoScaleAction(xygraph);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new StaggerAction(xygraph);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new SnapshotAction(xygraph);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new ConfigureAction(xygraph);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new LegendAction(xygraph);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new ZoomAction(xygraph, ZoomType.RUBBERBAND_ZOOM);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new ZoomAction(xygraph, ZoomType.DYNAMIC_ZOOM);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new ZoomAction(xygraph, ZoomType.HORIZONTAL_ZOOM);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new ZoomAction(xygraph, ZoomType.VERTICAL_ZOOM);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new ZoomAction(xygraph, ZoomType.ZOOM_IN);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new ZoomAction(xygraph, ZoomType.ZOOM_OUT);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new ZoomAction(xygraph, ZoomType.NONE);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		action = new ZoomAction(xygraph, ZoomType.PANNING);
		actionBars.setGlobalActionHandler(action.getId(), action);
		registry.registerAction(action);
		propertyActions.add(ActionConstants.SHOW_LEGEND_ACTION_ID);
		Arrays.stream(ZoomType.values()).map(ZoomType::getId).forEach(propertyActions::add);

		IToolBarManager toolBar = actionBars.getToolBarManager();
		actionBars.setGlobalActionHandler(action.getId(), action);
		// update the toolbar
		registry.contributeToToolBar(toolBar);
	}

	/**
	 * Created lazily, so createActions, getAdapter and dispose share one registry whichever of
	 * them runs first.
	 */
	protected ActionRegistry getActionRegistry() {
		if (actionRegistry == null) {
			actionRegistry = new ActionRegistry();
		}
		return actionRegistry;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {

	}

	@Override
	public void doSaveAs() {

	}

	@Override
	public boolean isDirty() {
		// Always false, so the workbench does not ask to save and the empty doSave is never
		// needed.
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void setFocus() {
		// viewer is null until createPartControl has run.
		if (viewer != null) viewer.getControl().setFocus();

	}

	@SuppressWarnings("unchecked")
	protected void updateActions(List<String> actionIds) {
		ActionRegistry registry = getActionRegistry();
		actionIds.stream().map(registry::getAction).filter(GraphAction.class::isInstance)
				.map(GraphAction.class::cast).forEach(GraphAction::update);
		getEditorSite().getActionBars().getToolBarManager().update(true);
	}

	public XYGraphModel getModel() {
		return model;
	}

	public void setModel(XYGraphModel model) {
		this.model = model;
	}

	@Override
	public void dispose() {
		viewer.removeListener(this);
		getActionRegistry().dispose();
		getSite().getWorkbenchWindow().getPartService().removePartListener(partListener);
		partListener = null;
		super.dispose();
	}

	@Override
	public void showEditorInput(IEditorInput input) {
		setInput(input);
		initializeGraphViewer();
		updateActionGraph();
	}

	private void updateActionGraph() {
		XYGraph xygraph = viewer.getGraph();
		ActionRegistry registry = getActionRegistry();
		@SuppressWarnings("unchecked")
		Iterator<IAction> iterator = registry.getActions();
		while (iterator.hasNext()) {
			IAction action = iterator.next();
			if (action instanceof GraphAction) {
				GraphAction graphAction = (GraphAction) action;
				graphAction.setGraph(xygraph);
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		updateActions(propertyActions);

	}

	@Override
	public void operationsHistoryChanged(OperationsManager manager) {
		updateActions(stackActions);

	}

	/**
	 * Reacts only to this editor's own activation. On activate it empties the toolbar and refills
	 * it from this editor's registry; on deactivate it empties it. The toolbar therefore holds
	 * this editor's actions only while this editor is active.
	 */
	private IPartListener partListener = new IPartListener() {

		@Override
		public void partActivated(IWorkbenchPart part) {
			if (part == XYGraphEditor.this) {
				IActionBars actionBars = getEditorSite().getActionBars();
				IToolBarManager toolBar = actionBars.getToolBarManager();
				ActionRegistry registry = getActionRegistry();
				toolBar.removeAll();
				registry.contributeToToolBar(toolBar);
				toolBar.update(true);
			}
		}

		@Override
		public void partBroughtToTop(IWorkbenchPart part) {
		}

		@Override
		public void partClosed(IWorkbenchPart part) {
		}

		@Override
		public void partDeactivated(IWorkbenchPart part) {
			if (part == XYGraphEditor.this) {
				IActionBars actionBars = getEditorSite().getActionBars();
				IToolBarManager toolBar = actionBars.getToolBarManager();
				toolBar.removeAll();
				toolBar.update(true);
			}
			
		}

		@Override
		public void partOpened(IWorkbenchPart part) {
		}
	};
}

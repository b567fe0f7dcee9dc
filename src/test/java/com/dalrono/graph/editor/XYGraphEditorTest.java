/*
 * Runs XYGraphEditor without a workbench. proxy builds dynamic implementations of the site, action
 * bars, window and part service that write into this test's fields. Those fields are the shared
 * toolbar, the global action handlers by id, the part listeners and the selection provider. open
 * initialises the editor, builds its controls and sends partActivated to every recorded listener,
 * as the workbench would. The tests then check the toolbar layout, checked and enabled states,
 * undo and redo, reshowing an input, switching between editors, and restoring an input from a
 * memento.
 */
package com.dalrono.graph.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalrono.graph.TestSupport;
import com.dalrono.graph.actions.ActionConstants;
import com.dalrono.graph.actions.ActionRegistry;
import com.dalrono.graph.actions.GraphAction;
import com.dalrono.graph.model.XYGraphModel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.nebula.visualization.internal.xygraph.undo.AddAnnotationCommand;
import org.eclipse.nebula.visualization.xygraph.figures.Annotation;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.nebula.visualization.xygraph.figures.ZoomType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.actions.ActionFactory;
import org.junit.After;
import org.junit.Test;

/**
 * The editor on a shell, with the site, action bars, window and part service that the workbench
 * would hand it.
 */
public class XYGraphEditorTest {

	private final Shell shell = TestSupport.shell();
	private final ToolBarManager toolBar = new ToolBarManager();
	/**
	 * Global action handlers as the editor registers them, keyed by action id; the tests run and
	 * inspect editor actions through this map.
	 */
	private final Map<String, IAction> handlers = new HashMap<>();
	/**
	 * Listeners the editor registered on the part service; the tests call them to activate and
	 * deactivate editors.
	 */
	private final List<IPartListener> partListeners = new ArrayList<>();
	private ISelectionProvider selectionProvider;

	@After
	public void dispose() {
		shell.dispose();
	}

	/**
	 * Every call returns a new proxy, but all of them write to the same fields, so the editor sees
	 * one consistent site.
	 */
	private <T> T proxy(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, (p, method, args) -> {
			switch (method.getName()) {
			case "getActionBars": return proxy(IActionBars.class);
			case "getToolBarManager": return toolBar;
			// The handler is stored under its id, replacing any earlier one; the return value is
			// ignored because the real method is void.
			case "setGlobalActionHandler": return handlers.put((String) args[0], (IAction) args[1]);
			case "getWorkbenchWindow": return proxy(IWorkbenchWindow.class);
			case "getPartService": return proxy(IPartService.class);
			case "addPartListener": return partListeners.add((IPartListener) args[0]);
			case "removePartListener": return partListeners.remove(args[0]);
			case "setSelectionProvider": selectionProvider = (ISelectionProvider) args[0]; return null;
			case "getShell": return shell;
			// Unlisted boolean methods return false, because a proxy that returns null for a
			// primitive return type throws NullPointerException; all other unlisted methods return
			// null.
			default: return method.getReturnType() == boolean.class ? false : null;
			}
		}));
	}

	private XYGraphEditor open(XYGraphEditorInput input) throws Exception {
		XYGraphEditor editor = new XYGraphEditor();
		editor.init(proxy(IEditorSite.class), input);
		editor.createPartControl(shell);
		// Activation is sent by hand because no workbench is present; the editor's part listener
		// reacts to it.
		partListeners.forEach(listener -> listener.partActivated(editor));
		return editor;
	}

	private XYGraph graph(XYGraphEditor editor) {
		// The graph is reached through the configure action, whose graph is the one the editor
		// currently shows.
		return ((GraphAction) editor.getAdapter(ActionRegistry.class).getAction(ActionConstants.CONFIGURE_ACTION_ID)).getGraph();
	}

	private List<String> toolBarIds() {
		List<String> ids = new ArrayList<>();
		for (IContributionItem item : toolBar.getItems())
			ids.add(item instanceof ActionContributionItem ? ((ActionContributionItem) item).getAction().getId() : "|");
		return ids;
	}

	@Test
	public void opensAPlotWithItsToolBar() throws Exception {
		XYGraphModel model = TestSupport.transientModel("Run 1");
		XYGraphEditor editor = open(new XYGraphEditorInput("/plots/run1", "run1.csv", model));
		assertEquals("run1.csv", editor.getPartName());
		// The editor publishes the model instance itself as its selection, not a copy.
		assertSame(model, ((IStructuredSelection) selectionProvider.getSelection()).getFirstElement());
		assertEquals("Run 1", graph(editor).getTitle());
		// The expected layout has 20 items: 14 actions and 6 separators.
		assertEquals(List.of(ActionConstants.CONFIGURE_ACTION_ID, ActionConstants.SHOW_LEGEND_ACTION_ID, "|",
				ActionConstants.ADD_ANNOTATION_ACTION_ID, ActionConstants.DELETE_ANNOTATION_ACTION_ID, "|",
				ActionConstants.AUTOSCALE_ACTION_ID, ActionConstants.STAGGER_ACTION_ID, "|",
				ZoomType.RUBBERBAND_ZOOM.getId(), ZoomType.DYNAMIC_ZOOM.getId(), ZoomType.HORIZONTAL_ZOOM.getId(),
				ZoomType.VERTICAL_ZOOM.getId(), ZoomType.ZOOM_IN.getId(), ZoomType.ZOOM_OUT.getId(), "|",
				ZoomType.NONE.getId(), ZoomType.PANNING.getId(), "|", ActionConstants.SNAPSHOT_ACTION_ID), toolBarIds());
	}

	@Test
	public void checkedStatesFollowTheGraph() throws Exception {
		XYGraph graph = graph(open(new XYGraphEditorInput("1", "1", TestSupport.transientModel("Run 1"))));
		graph.setShowLegend(false);
		// Hiding the legend directly on the graph must clear the legend action's check, so the
		// check follows the graph, not only clicks.
		assertFalse(handlers.get(ActionConstants.SHOW_LEGEND_ACTION_ID).isChecked());
		handlers.get(ZoomType.PANNING.getId()).run();
		// The zoom actions behave as a radio group: after panning runs, it is the only zoom type
		// checked.
		for (ZoomType type : ZoomType.values())
			assertEquals(type == ZoomType.PANNING, handlers.get(type.getId()).isChecked());
	}

	@Test
	public void undoAndRedoFollowTheOperationsHistory() throws Exception {
		XYGraph graph = graph(open(new XYGraphEditorInput("1", "1", new XYGraphModel())));
		IAction undo = handlers.get(ActionFactory.UNDO.getId());
		IAction redo = handlers.get(ActionFactory.REDO.getId());
		assertFalse(undo.isEnabled());
		assertFalse(redo.isEnabled());
		// The annotation is added to the graph directly, because addCommand only records the
		// command and does not apply it.
		Annotation annotation = new Annotation("peak", null);
		graph.addAnnotation(annotation);
		graph.getOperationsManager().addCommand(new AddAnnotationCommand(graph, annotation));
		assertTrue(undo.isEnabled());
		assertEquals("Undo Add Annotation", undo.getToolTipText());
		undo.run();
		assertTrue(graph.getAnnotationList().isEmpty());
		// There is only one command, so after one undo nothing is left to undo; likewise after the
		// redo nothing is left to redo.
		assertFalse(undo.isEnabled());
		assertEquals("Redo Add Annotation", redo.getToolTipText());
		redo.run();
		assertEquals(1, graph.getAnnotationList().size());
		assertFalse(redo.isEnabled());
	}

	@Test
	public void showsANewModelOfTheSamePlot() throws Exception {
		XYGraphEditor editor = open(new XYGraphEditorInput("1", "1", TestSupport.transientModel("Run 1")));
		XYGraphEditorInput again = new XYGraphEditorInput("1", "1", TestSupport.transientModel("Run 2"));
		// Same id means equal inputs, so the workbench would reuse this editor rather than open
		// another.
		assertEquals(editor.getEditorInput(), again);
		editor.showEditorInput(again);
		assertEquals("Run 2", graph(editor).getTitle());
		// The handler must now act on the graph built for the second model, confirming it was
		// rebound when the input changed.
		handlers.get(ActionConstants.SHOW_LEGEND_ACTION_ID).run();
		assertFalse(graph(editor).isShowLegend());
	}

	@Test
	public void theToolBarActsOnTheActivePlot() throws Exception {
		XYGraphEditor first = open(new XYGraphEditorInput("1", "1", TestSupport.transientModel("Run 1")));
		XYGraphEditor second = open(new XYGraphEditorInput("2", "2", TestSupport.transientModel("Run 2")));
		// The second editor shares the same toolbar manager and must not add its items again, so
		// the count stays 20.
		assertEquals(20, toolBar.getItems().length);
		partListeners.forEach(listener -> listener.partDeactivated(second));
		partListeners.forEach(listener -> listener.partActivated(first));
		assertEquals(20, toolBar.getItems().length);
		((ActionContributionItem) toolBar.getItems()[1]).getAction().run();
		// Item 1 is the legend action; after activating the first editor it must toggle only the
		// first graph.
		assertFalse(graph(first).isShowLegend());
		assertTrue(graph(second).isShowLegend());
	}

	@Test
	public void restoresAPlotFromItsMemento() throws Exception {
		XYGraphEditorInput input = new XYGraphEditorInput("/plots/run1", "run1.csv", TestSupport.transientModel("Run 1"));
		XMLMemento memento = XMLMemento.createWriteRoot("editor");
		input.getPersistable().saveState(memento);
		XYGraphEditorInputFactory factory = new XYGraphEditorInputFactory();
		XYGraphEditorInput restored = (XYGraphEditorInput) factory.createElement(memento);
		assertEquals(input, restored);
		assertEquals("run1.csv", restored.getName());
		// Variable 3 is v(in), with values 0, 5, 0, so index 1 checks that the values survived the
		// round trip.
		assertEquals(5, restored.getModel().getVariable(3).getValue(1), 0);
		assertEquals(XYGraphEditorInputFactory.ID, input.getPersistable().getFactoryId());

		XMLMemento bare = XMLMemento.createWriteRoot("editor");
		bare.putString("id", "1");
		// A memento with only an id yields an input whose model has null variables, as an empty
		// model does.
		assertNull(((XYGraphEditorInput) factory.createElement(bare)).getModel().getVariables());
		bare.putString("model", "broken");
		// A model string that cannot be read makes the factory return null instead of an input.
		assertNull(factory.createElement(bare));
	}
}

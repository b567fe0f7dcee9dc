/*
 * Checks the graph actions against a real XYGraph, built by XYGraphViewer from the transient test
 * model on a fresh shell. Dialogs opened by an action are answered through timers set up
 * beforehand, and file dialogs by xdotool keystrokes. Each test then reads the graph or its
 * operations manager to confirm the effect and, where relevant, that undo restores the earlier
 * state.
 */
package com.dalrono.graph.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrono.graph.TestSupport;
import com.dalrono.graph.editor.XYGraphViewer;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.nebula.visualization.internal.xygraph.undo.OperationsManager;
import org.eclipse.nebula.visualization.xygraph.figures.Axis;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.nebula.visualization.xygraph.figures.ZoomType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

public class ActionsTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets its own shell and graph, and
	 * the shell is disposed after each one.
	 */
	private final Shell shell = TestSupport.shell();
	private final XYGraph graph = graph();

	private XYGraph graph() {
		XYGraphViewer viewer = new XYGraphViewer();
		viewer.createControl(shell);
		viewer.setInput(TestSupport.transientModel("Run 1"));
		return viewer.getGraph();
	}

	@After
	public void dispose() {
		shell.dispose();
	}

	@Test
	public void configureEditsTheGraph() {
		// The answer must be scheduled before run, because run blocks in the dialog's modal loop
		// and the timer fires inside that loop.
		TestSupport.answerDialog(dialog -> TestSupport.find(dialog, Text.class, null).setText("Run 2"), true);
		new ConfigureAction(graph).run();
		assertEquals("Run 2", graph.getTitle());
	}

	@Test
	public void showLegendToggles() {
		LegendAction action = new LegendAction(graph);
		action.run();
		assertFalse(graph.isShowLegend());
		action.run();
		assertTrue(graph.isShowLegend());
	}

	@Test
	public void annotationsAreAddedAndDeletedUndoably() {
		OperationsManager manager = graph.getOperationsManager();
		// The count is taken first so the cancelled add can be checked as leaving the history
		// unchanged.
		int commands = manager.getUndoCommandsSize();
		TestSupport.answerDialog(dialog -> TestSupport.find(dialog, Text.class, null).setText("peak"), false);
		new AddAnnotationAction(graph).run();
		assertEquals(commands, manager.getUndoCommandsSize());
		TestSupport.answerDialog(dialog -> TestSupport.find(dialog, Text.class, null).setText("peak"), true);
		new AddAnnotationAction(graph).run();
		assertEquals("peak", graph.getAnnotationList().get(0).getName());
		manager.undo();
		assertTrue(graph.getAnnotationList().isEmpty());
		manager.redo();
		// OK is pressed without changing anything, so the annotation already selected in the
		// dialog is the one removed.
		TestSupport.answerDialog(dialog -> {}, true);
		new RemoveAnnotationAction(graph).run();
		assertTrue(graph.getAnnotationList().isEmpty());
		manager.undo();
		assertEquals(1, graph.getAnnotationList().size());
	}

	@Test
	public void autoScaleFitsTheDataUndoably() {
		Axis x = graph.getPrimaryXAxis();
		// The x data is 0, 1, 2, so autoscale must shrink the range from -10..10 to 0..2, and undo
		// must bring the upper bound back to 10.
		x.setRange(-10, 10);
		new AutoScaleAction(graph).run();
		assertEquals(0, x.getLower(), 0);
		assertEquals(2, x.getUpper(), 0);
		graph.getOperationsManager().undo();
		assertEquals(10, x.getUpper(), 0);
	}

	@Test
	public void staggerGivesEachYAxisItsOwnBand() {
		new StaggerAction(graph).run();
		Axis voltage = graph.getPrimaryYAxis();
		// Axis 0 is x and axis 1 the primary y axis, so index 2 is the current axis. Voltage
		// traces span 0..5 and the current 0.1..0.4, and stagger is expected to widen them to
		// 0..10 and -0.2..0.4.
		Axis current = graph.getAxisList().get(2);
		assertEquals(0, voltage.getLower(), 0);
		assertEquals(10, voltage.getUpper(), 0);
		assertEquals(-0.2, current.getLower(), 1e-9);
		assertEquals(0.4, current.getUpper(), 1e-9);
	}

	@Test
	public void zoomToolSetsTheZoomType() {
		new ZoomAction(graph, ZoomType.PANNING).run();
		assertEquals(ZoomType.PANNING, graph.getZoomType());
	}

	@Test
	public void snapshotSavesAPngAddingTheExtension() throws Exception {
		File dir = Files.createTempDirectory("snapshot").toFile();
		// Escape cancels the file dialog, so no file may be written.
		TestSupport.answerFileDialog("xdotool key Escape");
		new SnapshotAction(graph).run();
		assertEquals(0, dir.list().length);
		// The path is typed without an extension, and the action is expected to add ".png".
		TestSupport.answerFileDialog("xdotool type " + dir + "/plot && xdotool key Return");
		new SnapshotAction(graph).run();
		assertTrue(new File(dir, "plot.png").length() > 0);
	}
}

/*
 * Checks how XYGraphViewer turns an XYGraphModel into a graph: one trace for each variable after
 * the x variable, and one y axis for each distinct type. Axis titles are made from the type and
 * unit, the x axis is logarithmic for frequency, and the plot name stands in for a missing title.
 * Each test shows a model on a fresh shell and reads back the graph's axes and traces, including
 * hidden variables, single-point variables and an empty model.
 */
package com.dalrono.graph.util;

import static com.dalrono.graph.TestSupport.variable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalrono.graph.TestSupport;
import com.dalrono.graph.editor.XYGraphViewer;
import com.dalrono.graph.model.XYGraphModel;

import org.eclipse.nebula.visualization.xygraph.figures.Axis;
import org.eclipse.nebula.visualization.xygraph.figures.Trace;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

public class XYGraphModelUtilTest {

	private final Shell shell = TestSupport.shell();

	@After
	public void dispose() {
		shell.dispose();
	}

	private XYGraph show(XYGraphModel model) {
		XYGraphViewer viewer = new XYGraphViewer();
		viewer.createControl(shell);
		viewer.setInput(model);
		return viewer.getGraph();
	}

	@Test
	public void plotsOneTraceAVariableAndOneYAxisAType() {
		XYGraph graph = show(TestSupport.transientModel("Run 1"));
		assertEquals("Run 1", graph.getTitle());
		assertEquals("Time(s)", graph.getPrimaryXAxis().getTitle());
		assertFalse(graph.getPrimaryXAxis().isLogScale());
		assertEquals(2.0, graph.getPrimaryXAxis().getUpper(), 0);
		// Types are time, voltage, current, voltage, so the two voltages share the primary y axis
		// and the current gets one more: x plus two y axes makes 3.
		assertEquals(3, graph.getAxisList().size());
		Axis current = graph.getAxisList().get(2);
		assertEquals("Voltage(V)", graph.getPrimaryYAxis().getTitle());
		assertEquals("Current(A)", current.getTitle());
		assertFalse(current.isOnPrimarySide());
		assertTrue(current.isVisible());
		assertEquals(3, graph.getTraceList().size());
		// Trace 2 is v(in) and trace 1 is i(r1), so each trace must sit on the axis of its own
		// type.
		assertSame(graph.getPrimaryYAxis(), graph.getTraceList().get(2).getYAxis());
		assertSame(current, graph.getTraceList().get(1).getYAxis());
		// The primary y axis spans both voltages, and its upper bound is the largest of them, 5
		// from v(in).
		assertEquals(5.0, graph.getPrimaryYAxis().getUpper(), 0);
	}

	@Test
	public void acAnalysisWithoutTitleOrUnit() {
		XYGraph graph = show(new XYGraphModel("AC Analysis 1", null, variable("frequency", "frequency", "Hz", false, 1, 10, 100),
				variable("gain", "ratio", null, false, 1, 0.5, 0.1)));
		assertEquals("AC Analysis 1", graph.getTitle());
		// A frequency x variable gets a logarithmic axis.
		assertTrue(graph.getPrimaryXAxis().isLogScale());
		// With no unit the title is only the capitalised type, without parentheses.
		assertEquals("Ratio", graph.getPrimaryYAxis().getTitle());
	}

	@Test
	public void hiddenAndOnePointVariables() {
		XYGraph graph = show(new XYGraphModel("Operating Point", "op", variable("index", "index", null, false, 0, 1),
				variable("v(1)", "voltage", "V", false, 4), variable("i(1)", "current", "A", true, 1, 2)));
		Trace point = graph.getTraceList().get(0);
		Trace hidden = graph.getTraceList().get(1);
		// v(1) has a single value, so its trace is drawn with a cross marker because no line can
		// be drawn.
		assertEquals(Trace.PointStyle.XCROSS, point.getPointStyle());
		assertEquals(Trace.PointStyle.NONE, hidden.getPointStyle());
		assertFalse(hidden.isVisible());
		// The current axis carries only the hidden trace, so it is hidden too.
		assertFalse(hidden.getYAxis().isVisible());
		assertTrue(point.isVisible());
	}

	@Test
	public void secondaryAxisWithAVisibleTraceStaysShown() {
		XYGraph graph = show(new XYGraphModel("Transient", null, variable("time", "time", "s", false, 0, 1),
				variable("v(1)", "voltage", "V", false, 1, 2), variable("i(1)", "current", "A", false, 1, 2),
				variable("p(1)", "power", "W", true, 1, 2), variable("i(2)", "current", "A", true, 2, 1)));
		// The current axis holds the visible i(1) and the hidden i(2), so it stays shown; the
		// power axis holds only the hidden p(1) and is hidden.
		assertTrue(graph.getTraceList().get(1).getYAxis().isVisible());
		assertFalse(graph.getTraceList().get(2).getYAxis().isVisible());
	}

	@Test
	public void modelWithoutVariablesLeavesTheGraphEmpty() {
		XYGraph graph = show(new XYGraphModel());
		// With no variables nothing is plotted, and the title stays null because the model has no
		// plot name either.
		assertNull(graph.getTitle());
		assertTrue(graph.getTraceList().isEmpty());
	}
}

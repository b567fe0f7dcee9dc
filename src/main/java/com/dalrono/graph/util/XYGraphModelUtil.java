/*
 * Fills a Nebula XYGraph from an XYGraphModel, where variable 0 supplies the x values and each
 * later variable becomes one solid-line trace. Traces with the same variable type share a y axis.
 * The first type seen takes the primary y axis, and each further type gets a new secondary axis.
 * Plots whose name starts with "AC Analysis" get a logarithmic x axis.
 */
package com.dalrono.graph.util;

import com.dalrono.graph.model.Variable;
import com.dalrono.graph.model.XYGraphModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.nebula.visualization.xygraph.dataprovider.CircularBufferDataProvider;
import org.eclipse.nebula.visualization.xygraph.dataprovider.Sample;
import org.eclipse.nebula.visualization.xygraph.figures.Axis;
import org.eclipse.nebula.visualization.xygraph.figures.Trace;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.nebula.visualization.xygraph.linearscale.AbstractScale;
import org.eclipse.nebula.visualization.xygraph.linearscale.LinearScale;
import org.eclipse.nebula.visualization.xygraph.util.XYGraphMediaFactory;

public class XYGraphModelUtil {

	public static void setXYGraphFromModel(XYGraph xyGraph, XYGraphModel model) {
		if(model.getVariables()==null)
			return;
		
		// Keyed by variable type, so every later variable of a known type reuses that axis instead
		// of adding another.
		Map<String, Axis> yAxesMap = new HashMap<String, Axis>();
		String plotname = model.getPlotname();
		String title = model.getTitle();

		if (title == null)
			title = plotname;

		xyGraph.setTitle(title);
		xyGraph.setShowLegend(true);
		xyGraph.setFont(XYGraphMediaFactory.getInstance().getFont(XYGraphMediaFactory.FONT_TAHOMA));

		boolean uselogScale = plotname.startsWith("AC Analysis");
		
		// config x-axis
		Variable xVariable = model.getVariable(0);
		xyGraph.getPrimaryXAxis().setTitle(
				String.format("%s(%s)", toFirstUpper(xVariable.getName()),
						xVariable.getUnit()));
		xyGraph.getPrimaryYAxis().setAutoScale(true);

		xyGraph.getPrimaryXAxis().setForegroundColor(
				XYGraphMediaFactory.getInstance().getColor(XYGraphMediaFactory.COLOR_BLACK));
		xyGraph.getPrimaryYAxis().setForegroundColor(
				XYGraphMediaFactory.getInstance().getColor(XYGraphMediaFactory.COLOR_BLACK));
		xyGraph.getPrimaryXAxis().setLogScale(uselogScale);
		xyGraph.getPrimaryXAxis().setAutoScale(true);
		xyGraph.getPrimaryXAxis().setShowMajorGrid(true);
		xyGraph.getPrimaryYAxis().setShowMajorGrid(true);
		xyGraph.getPrimaryXAxis().setAutoScaleThreshold(0.0);
		xyGraph.getPrimaryYAxis().setAutoScaleThreshold(0.1);

		boolean showAxis = false;
		
		// Starts at 1 because index 0 is the x variable.
		for (int i = 1; i < model.getVariables().length; i++) {

			Variable variable = model.getVariable(i);

			Axis yAxis = yAxesMap.get(variable.getType());

			if (yAxis == null) {
				// Any type after the first gets its own secondary axis, which starts hidden and
				// becomes visible only once a visible trace lands on it.
				if (yAxesMap.size() > 0) {
					yAxis = createAxis(variable);
					xyGraph.addAxis(yAxis);
					yAxis.setPrimarySide(false);
					showAxis = false;
				} else {
					yAxis = xyGraph.getPrimaryYAxis();
					yAxis.setTitle(getAxisTitle(variable.getType(), variable.getUnit()));
					showAxis = true;
				}
				yAxesMap.put(variable.getType(), yAxis);
			} else {
				// An existing axis stays visible if an earlier trace already made it so.
				showAxis = yAxis.isVisible();
			}

			CircularBufferDataProvider provider = new CircularBufferDataProvider(
					false);
			// Buffer size equals the sample count, so no sample is overwritten; for example, 100
			// values give a 100-slot buffer.
			int len = variable.getValues().length;
			provider.setBufferSize(len);
			for (int j = 0; j < variable.getValues().length; j++) {
				// The x value is read at the same index, so the x variable needs at least as many
				// values as this one.
				double x = xVariable.getValue(j);
				double y = variable.getValue(j);
				provider.addSample(new Sample(x, y));
			}
			provider.setUpdateDelay(0);
			Trace trace = new Trace(variable.getName(),
					xyGraph.getPrimaryXAxis(), yAxis, provider);
			trace.setTraceType(Trace.TraceType.SOLID_LINE);
			trace.setLineWidth(1);
			// A single sample cannot form a line, so it is drawn as a cross instead.
			trace.setPointStyle(variable.getValues().length > 1 ? Trace.PointStyle.NONE
					: Trace.PointStyle.XCROSS);
			trace.setPointSize(4);
			trace.setBaseLine(Trace.BaseLine.ZERO);

			trace.setAntiAliasing(true);
			trace.setErrorBarEnabled(false);
			trace.setVisible(!variable.isHidden());
			
			if(!showAxis)
				showAxis=trace.isVisible();

			xyGraph.addTrace(trace);
			yAxis.setVisible(showAxis);
			yAxis.performAutoScale(true);
		}
		
		// The primary y axis is always shown, even when all of its traces are hidden.
		xyGraph.getPrimaryYAxis().setVisible(true);
		xyGraph.performAutoScale();

	}

	private static Axis createAxis(Variable variable) {
		Axis axis = new Axis(getAxisTitle(variable.getType(),variable.getUnit()), true);
		axis.setOrientation(LinearScale.Orientation.VERTICAL);
		axis.setForegroundColor(XYGraphMediaFactory.getInstance().getColor(XYGraphMediaFactory.COLOR_BLUE));
		axis.setTickLabelSide(AbstractScale.LabelSide.Primary);
		axis.setAutoScaleThreshold(0.1);
		axis.setShowMajorGrid(false);
		axis.setAutoScale(true);
		return axis;
	}

	private static String toFirstUpper(String text) {
		String str=text.toLowerCase();
		// Lowercases first, so "VOLTAGE" becomes "Voltage"; the text must have at least one
		// character.
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}
	
	/**
	 * For example, type "current" with unit "A" gives "Current(A)"; a null unit gives "Current"
	 * alone, and a null type leaves only the unit part.
	 */
	private static String getAxisTitle(String type, String unit) {
		String cap = type != null ? toFirstUpper(type) : "";
		return unit !=null ? String.format("%s(%s)",cap, unit):cap;
	}
}

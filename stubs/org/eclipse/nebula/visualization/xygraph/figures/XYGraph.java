/*
 * Stand-in for Nebula XYGraph's XYGraph, written for com.dalrono.graph: a figure that holds axes,
 * traces and annotations and paints them plainly (title, axes with title and range, traces as
 * lines, legend), with an operations manager for what can be undone.
 */
package org.eclipse.nebula.visualization.xygraph.figures;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.UpdateManager;
import org.eclipse.nebula.visualization.internal.xygraph.undo.OperationsManager;
import org.eclipse.nebula.visualization.internal.xygraph.undo.ZoomCommand;
import org.eclipse.nebula.visualization.xygraph.dataprovider.CircularBufferDataProvider;
import org.eclipse.nebula.visualization.xygraph.dataprovider.Sample;
import org.eclipse.nebula.visualization.xygraph.util.XYGraphMediaFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Transform;
import org.eclipse.swt.widgets.Display;

/**
 * Paints title, axes, traces, legend and annotations itself in one pass on the canvas GC, with no
 * child figures, grid or tick marks, unlike Nebula's XYGraph, a Draw2d figure built from title,
 * legend, plot area and axis children.
 */
public class XYGraph implements IFigure {

	private static final RGB[] TRACE_COLORS = { new RGB(21, 21, 196), new RGB(242, 26, 26),
			new RGB(33, 179, 33), new RGB(128, 0, 255), new RGB(255, 170, 0), new RGB(0, 0, 0) };
	private static final int GAP = 6;

	private final List<Axis> axes = new ArrayList<>();
	private final List<Trace> traces = new ArrayList<>();
	private final List<Annotation> annotations = new ArrayList<>();
	private final OperationsManager operationsManager = new OperationsManager();
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private String title;
	private Font font;
	private boolean showLegend = true;
	private ZoomType zoomType = ZoomType.NONE;
	private UpdateManager updateManager;
	private Rectangle bounds;

	public XYGraph() {
		axes.add(new Axis("X-Axis", false)); //$NON-NLS-1$
		axes.add(new Axis("Y-Axis", true)); //$NON-NLS-1$
		operationsManager.addListener(manager -> repaint());
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		repaint();
	}

	public void setFont(Font font) {
		this.font = font;
		repaint();
	}

	public boolean isShowLegend() {
		return showLegend;
	}

	public void setShowLegend(boolean showLegend) {
		boolean old = this.showLegend;
		this.showLegend = showLegend;
		changeSupport.firePropertyChange("showLegend", old, showLegend); //$NON-NLS-1$
		repaint();
	}

	public ZoomType getZoomType() {
		return zoomType;
	}

	/**
	 * Only stores the type and tells listeners: no mouse tool acts on the graph in this stub,
	 * unlike Nebula, where the plot area zooms or pans under the mouse according to this type.
	 */
	public void setZoomType(ZoomType zoomType) {
		ZoomType old = this.zoomType;
		this.zoomType = zoomType;
		changeSupport.firePropertyChange("zoomType", old, zoomType); //$NON-NLS-1$
	}

	public Axis getPrimaryXAxis() {
		return axes.get(0);
	}

	public Axis getPrimaryYAxis() {
		return axes.get(1);
	}

	public void addAxis(Axis axis) {
		axes.add(axis);
		repaint();
	}

	public List<Axis> getAxisList() {
		return axes;
	}

	public void addTrace(Trace trace) {
		trace.setTraceColor(XYGraphMediaFactory.getInstance().getColor(TRACE_COLORS[traces.size() % TRACE_COLORS.length]));
		traces.add(trace);
		repaint();
	}

	public List<Trace> getTraceList() {
		return traces;
	}

	public void addAnnotation(Annotation annotation) {
		annotations.add(annotation);
		repaint();
	}

	public void removeAnnotation(Annotation annotation) {
		annotations.remove(annotation);
		repaint();
	}

	public List<Annotation> getAnnotationList() {
		return annotations;
	}

	public OperationsManager getOperationsManager() {
		return operationsManager;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Fits every axis to its traces' data, as one command that can be undone.
	 */
	public void performAutoScale() {
		ZoomCommand command = new ZoomCommand("Auto Scale", new ArrayList<>(axes)); //$NON-NLS-1$
		for (Axis axis : axes)
			axis.performAutoScale(true);
		command.saveState();
		operationsManager.addCommand(command);
	}

	/**
	 * Spreads the visible y axes' ranges so that the traces of the first axis take the lowest
	 * band and those of each later axis the band above, as one command that can be undone.
	 */
	public void performStagger() {
		List<Axis> yAxes = new ArrayList<>();
		for (Axis axis : axes)
			if (!axis.isHorizontal() && axis.isVisible())
				yAxes.add(axis);
		ZoomCommand command = new ZoomCommand("Stagger Axes", yAxes); //$NON-NLS-1$
		for (int i = 0; i < yAxes.size(); i++) {
			Axis axis = yAxes.get(i);
			axis.performAutoScale(true);
			double span = axis.getUpper() - axis.getLower();
			axis.setRange(axis.getLower() - i * span, axis.getUpper() + (yAxes.size() - 1 - i) * span);
		}
		command.saveState();
		operationsManager.addCommand(command);
	}

	/**
	 * The graph as painted, at the size it was last painted at.
	 */
	public Image getImage() {
		Rectangle size = bounds != null ? bounds : new Rectangle(0, 0, 800, 600);
		Image image = new Image(Display.getDefault(), size.width, size.height);
		GC gc = new GC(image);
		paint(gc, new Rectangle(0, 0, size.width, size.height));
		gc.dispose();
		return image;
	}

	public void setUpdateManager(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	/**
	 * Repaints the canvas at once, and only after the graph has been set as a LightweightSystem's
	 * contents; a Draw2d figure instead marks a dirty region that its update manager paints later.
	 */
	private void repaint() {
		if (updateManager != null)
			updateManager.performUpdate();
	}

	public void paint(GC gc, Rectangle area) {
		if (area.width <= 0 || area.height <= 0)
			return;
		bounds = area;
		Color black = gc.getDevice().getSystemColor(SWT.COLOR_BLACK);
		gc.setBackground(gc.getDevice().getSystemColor(SWT.COLOR_WHITE));
		gc.fillRectangle(area);
		if (font != null)
			gc.setFont(font);
		gc.setForeground(black);
		int line = gc.getFontMetrics().getHeight();
		int top = area.y + GAP;
		int bottom = area.y + area.height - GAP;
		int left = area.x + GAP;
		int right = area.x + area.width - GAP;
		if (title != null) {
			gc.drawText(title, area.x + (area.width - gc.textExtent(title).x) / 2, top, true);
			top += line + GAP;
		}
		if (showLegend) {
			bottom -= line;
			int x = left;
			for (Trace trace : traces) {
				if (!trace.isVisible())
					continue;
				gc.setForeground(trace.getTraceColor());
				gc.drawLine(x, bottom + line / 2, x + 20, bottom + line / 2);
				gc.setForeground(black);
				gc.drawText(trace.getName(), x + 24, bottom, true);
				x += 24 + gc.textExtent(trace.getName()).x + 2 * GAP;
			}
			bottom -= GAP;
		}
		List<Axis> xAxes = new ArrayList<>();
		List<Axis> yAxes = new ArrayList<>();
		for (Axis axis : axes)
			if (axis.isVisible())
				(axis.isHorizontal() ? xAxes : yAxes).add(axis);
		bottom -= xAxes.size() * (2 * line + GAP);
		int[] titleX = new int[yAxes.size()];
		for (int i = 0; i < yAxes.size(); i++) {
			Axis axis = yAxes.get(i);
			int width = line + 2 * GAP + Math.max(gc.textExtent(label(axis.getLower())).x,
					gc.textExtent(label(axis.getUpper())).x);
			if (axis.isOnPrimarySide()) {
				titleX[i] = left;
				left += width;
			} else {
				right -= width;
				titleX[i] = right + width - line;
			}
		}
		Rectangle plot = new Rectangle(left, top, right - left, bottom - top);
		gc.setForeground(gc.getDevice().getSystemColor(SWT.COLOR_GRAY));
		gc.drawRectangle(plot);
		for (int i = 0; i < xAxes.size(); i++) {
			Axis axis = xAxes.get(i);
			int y = plot.y + plot.height + i * (2 * line + GAP);
			gc.setForeground(axis.getForegroundColor() != null ? axis.getForegroundColor() : black);
			gc.drawLine(plot.x, y, plot.x + plot.width, y);
			gc.drawText(label(axis.getLower()), plot.x, y + 2, true);
			String upper = label(axis.getUpper());
			gc.drawText(upper, plot.x + plot.width - gc.textExtent(upper).x, y + 2, true);
			gc.drawText(axis.getTitle(), plot.x + (plot.width - gc.textExtent(axis.getTitle()).x) / 2, y + line + 2, true);
		}
		for (int i = 0; i < yAxes.size(); i++) {
			Axis axis = yAxes.get(i);
			boolean primary = axis.isOnPrimarySide();
			int x = primary ? plot.x : plot.x + plot.width;
			gc.setForeground(axis.getForegroundColor() != null ? axis.getForegroundColor() : black);
			gc.drawLine(x, plot.y, x, plot.y + plot.height);
			String lower = label(axis.getLower());
			String upper = label(axis.getUpper());
			gc.drawText(lower, primary ? x - 2 - gc.textExtent(lower).x : x + 2, plot.y + plot.height - line, true);
			gc.drawText(upper, primary ? x - 2 - gc.textExtent(upper).x : x + 2, plot.y, true);
			Transform transform = new Transform(gc.getDevice());
			transform.translate(titleX[i], plot.y + (plot.height + gc.textExtent(axis.getTitle()).x) / 2);
			transform.rotate(-90);
			gc.setTransform(transform);
			gc.drawText(axis.getTitle(), 0, 0, true);
			gc.setTransform(null);
			transform.dispose();
		}
		gc.setClipping(plot);
		for (Trace trace : traces)
			if (trace.isVisible())
				paintTrace(gc, trace, plot);
		for (Annotation annotation : annotations) {
			CircularBufferDataProvider data = annotation.getTrace().getDataProvider();
			Point point = data.getSize() > 0 ? toPoint(annotation.getTrace(), data.getSample(data.getSize() / 2), plot) : null;
			if (point == null)
				continue;
			int dy = point.y < plot.y + plot.height / 2 ? 10 : -10;
			gc.setForeground(black);
			gc.drawOval(point.x - 3, point.y - 3, 6, 6);
			gc.drawLine(point.x, point.y, point.x + 10, point.y + dy);
			gc.drawText(annotation.getName(), point.x + 12, dy > 0 ? point.y + dy : point.y + dy - line, true);
		}
		gc.setClipping((Rectangle) null);
	}

	private static void paintTrace(GC gc, Trace trace, Rectangle plot) {
		gc.setForeground(trace.getTraceColor());
		gc.setLineWidth(trace.getLineWidth());
		gc.setAntialias(trace.isAntiAliasing() ? SWT.ON : SWT.OFF);
		int d = trace.getPointSize() / 2;
		Point previous = null;
		for (int i = 0; i < trace.getDataProvider().getSize(); i++) {
			Point point = toPoint(trace, trace.getDataProvider().getSample(i), plot);
			if (point != null && previous != null)
				gc.drawLine(previous.x, previous.y, point.x, point.y);
			if (point != null && trace.getPointStyle() == Trace.PointStyle.XCROSS) {
				gc.drawLine(point.x - d, point.y - d, point.x + d, point.y + d);
				gc.drawLine(point.x - d, point.y + d, point.x + d, point.y - d);
			}
			previous = point;
		}
		gc.setLineWidth(1);
		gc.setAntialias(SWT.DEFAULT);
	}

	private static Point toPoint(Trace trace, Sample sample, Rectangle plot) {
		double x = trace.getXAxis().getFraction(sample.getXValue());
		double y = trace.getYAxis().getFraction(sample.getYValue());
		if (Double.isNaN(x) || Double.isNaN(y))
			return null;
		return new Point(plot.x + (int) Math.round(x * plot.width), plot.y + plot.height - (int) Math.round(y * plot.height));
	}

	private static String label(double value) {
		return String.format("%.4g", value); //$NON-NLS-1$
	}
}

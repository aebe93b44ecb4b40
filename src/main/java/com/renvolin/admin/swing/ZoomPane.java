package com.renvolin.admin.swing;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.layout.GridGraphLayout;
import com.renvolin.admin.graph.view.JPulseJGraph;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Scrolling pane around a graph view that owns the graph's zoom: zooming resizes the graph's view
 * by the zoom factor, and a floating tool bar offers zoom in, zoom out and actual size.
 */
public class ZoomPane extends JPanel implements ActionListener {

	public static final float MIN_ZOOM = 0.1f;
	public static final float MAX_ZOOM = 4.0f;
	/**
	 * Each zoom in multiplies, each zoom out divides the zoom by this factor.
	 */
	public static final float ZOOM_FACTOR = 1.25f;

	protected static final String ZOOM_IN = "zoomIn";
	protected static final String ZOOM_OUT = "zoomOut";
	protected static final String ACTUAL_SIZE = "actualSize";

	protected JPulseJGraph graph;
	protected JScrollPane scroller;
	protected float currentZoom = 1.0f;
	protected JLabel zoomLabel = new JLabel("100%", SwingConstants.CENTER);
	protected JDialog toolBarWindow;

	public ZoomPane(JPulseJGraph graph) {
		super(new BorderLayout(0, 0));
		this.graph = graph;
		// Starts from the graph's own zoom so the label and the first step agree with it.
		this.currentZoom = (float) graph.getZoom();
		setBackground(SystemColor.white);
		scroller = new JScrollPane(graph);
		scroller.getViewport().setBackground(SystemColor.white);
		GuiUtil.addMouseWheelListener(scroller, 25);
		add(scroller, BorderLayout.CENTER);
		updateZoomLabel();
	}

	public JPulseJGraph getGraph() {
		return graph;
	}

	public float getCurrentZoom() {
		return currentZoom;
	}

	/**
	 * Zooms the graph to the given factor, kept between MIN_ZOOM and MAX_ZOOM.
	 */
	public void setCurrentZoom(float zoom) {
		// Clamped: e.g. 4.0 times 1.25 gives 5.0, which becomes 4.0; zooming out at 0.1 stays at
		// 0.1.
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		applyZoom(zoom);
		currentZoom = zoom;
		updateZoomLabel();
	}

	public void zoomIn() {
		// Steps multiply: 1.0, 1.25, 1.5625 and so on; after a clamp, zooming back does not return
		// to the earlier value.
		setCurrentZoom(currentZoom * ZOOM_FACTOR);
	}

	public void zoomOut() {
		setCurrentZoom(currentZoom / ZOOM_FACTOR);
	}

	/**
	 * A grid layout takes the zoom and lays the graph out again, which sizes the view to the laid
	 * out area times the zoom; other layouts get the view sized to the objects' area times the
	 * zoom.
	 */
	protected void applyZoom(double zoom) {
		graph.setZoom(zoom);
		if (graph.getChartLayout() instanceof GridGraphLayout) {
			GridGraphLayout layout = (GridGraphLayout) graph.getChartLayout();
			layout.setZoom(zoom);
			layout.doLayout(graph, graph.getChartModel());
		} else {
			graph.setViewSize(JPulseJGraph.calculatetPageFlowViewSize(graph), zoom);
		}
		graph.revalidate();
		graph.repaint();
	}

	protected void updateZoomLabel() {
		// Whole percent, e.g. 1.5625 shows as 156%.
		zoomLabel.setText(Math.round(currentZoom * 100) + "%");
	}

	/**
	 * Shows the zoom tool bar in a small window over the top left corner of this pane; it is
	 * created on first use and only brought back later.
	 */
	public void showFloatingToolBar() {
		if (toolBarWindow == null) {
			Window owner = GuiUtil.getWindowForComponent(this);
			// Anything that is not a Dialog is cast to Frame, so the pane must sit in a Dialog, a
			// Frame or no window.
			if (owner instanceof Dialog) {
				toolBarWindow = new JDialog((Dialog) owner, false);
			} else {
				toolBarWindow = new JDialog((Frame) owner, false);
			}
			toolBarWindow.setContentPane(createToolBar());
			toolBarWindow.pack();
		}
		// getLocationOnScreen throws while the pane is not showing, so the position is only set
		// then.
		if (isShowing()) {
			Point p = getLocationOnScreen();
			toolBarWindow.setLocation(p.x + 10, p.y + 10);
		}
		toolBarWindow.setVisible(true);
		toolBarWindow.toFront();
	}

	protected JToolBar createToolBar() {
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.add(createButton("-", ZOOM_OUT));
		// Fixed width so the tool bar keeps its size as the percentage text changes.
		zoomLabel.setPreferredSize(new Dimension(50, zoomLabel.getPreferredSize().height));
		toolBar.add(zoomLabel);
		toolBar.add(createButton("+", ZOOM_IN));
		toolBar.addSeparator();
		toolBar.add(createButton("1:1", ACTUAL_SIZE));
		return toolBar;
	}

	protected JButton createButton(String text, String command) {
		JButton button = new JButton(text);
		button.setActionCommand(command);
		button.addActionListener(this);
		// Not focusable, so clicking a zoom button does not take keyboard focus.
		button.setFocusable(false);
		return button;
	}

	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();
		if (ZOOM_IN.equals(cmd)) {
			zoomIn();
		} else if (ZOOM_OUT.equals(cmd)) {
			zoomOut();
		} else if (ACTUAL_SIZE.equals(cmd)) {
			setCurrentZoom(1.0f);
		}
	}
}

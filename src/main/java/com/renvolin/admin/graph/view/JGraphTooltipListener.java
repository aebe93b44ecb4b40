/*
 * Sets the chart's tooltip, on each mouse move, from the first object found at the zoom-translated
 * pointer position, and clears it when nothing is there; dragging does nothing.
 */
package com.renvolin.admin.graph.view;

import com.activetree.graphic.gui.model.AtChartObject;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class JGraphTooltipListener implements MouseMotionListener {

	// The pulse graph
	JPulseJGraph chart;

	boolean handCursor = false;
	// The initial drag point.
	Point lastDragPoint;

	public JGraphTooltipListener(JPulseJGraph jgraph) {
		chart = jgraph;
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
    	e = ZoomTranslator.getTranslatedMouseEvent(e);
		// Only the first element of the returned array supplies the text; any other objects under
		// the point are ignored.
		AtChartObject[] chartObjects = chart.findObjectsAt(e.getPoint());
		if (chartObjects != null && chartObjects.length > 0) {
			String toolTip = chartObjects[0].getToolTipText();
			chart.setToolTipText(toolTip);
		} else {
			chart.setToolTipText(null);
		}
	}


}

/*
 * Static helpers for moving between graph coordinates: a mouse event is rebuilt with the graph's
 * translation subtracted, and boxes and points are multiplied by a zoom factor.
 */
package com.renvolin.admin.graph.view;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ZoomTranslator {
	public static MouseEvent getTranslatedMouseEvent(MouseEvent evt) {
		Component source = evt.getComponent();
		int id = evt.getID();
		long when = evt.getWhen();
		int modifiers = evt.getModifiers();
		double x = evt.getX();
		double y = evt.getY();
		// The event source must be a JPulseJGraph; translations are cut to whole pixels, so an
		// event at (100,50) with translation (20.7,10) becomes (80,40).
		double tx = (int) ((JPulseJGraph) source).getTranslationX();
		double ty = (int) ((JPulseJGraph) source).getTranslationY();

		x = x - tx;
		y = y - ty;
		int clickCount = evt.getClickCount();
		boolean popupTrigger = evt.isPopupTrigger();
		int button = evt.getButton();
		MouseEvent me = new MouseEvent(source, id, when, modifiers, (int) x, (int) y, clickCount, popupTrigger,
		        button);
		return me;
	}

	/**
	 * Returns null for a null box; zoom 2 turns (10,5,30,20) into (20,10,60,40).
	 */
	public static Rectangle2D.Double getTranslatedBbox(Rectangle2D bbox, double zoom) {
		if (bbox == null) {
			return null;
		}
		double newx = bbox.getX() * zoom;
		double newy = bbox.getY() * zoom;
		double neww = bbox.getWidth() * zoom;
		double newh = bbox.getHeight() * zoom;
		return new Rectangle2D.Double(newx, newy, neww, newh);
	}

	public static Point2D translatePoint(Point2D p, double zoom) {
		if (p == null) {
			return null;
		}
		double x = p.getX() * zoom;
		double y = p.getY() * zoom;
		return new Point2D.Double(x, y);
	}
}

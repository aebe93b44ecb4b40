/*
 * Carries the line segments of one drawn call-graph entry together with its data item, duration
 * and tooltip. LayerInfoHolder treats a vertical line1 as zero-delay and uses line2 for its
 * overlap tests.
 */
package com.renvolin.admin.callgraph;

import java.awt.geom.Line2D;
import java.io.Serializable;

public class LineHolder implements Serializable {
	public Line2D line1;

	public Line2D line2;

	public Line2D line3;

	public LayeredGraphTimeDataItem pathItem;

	public long stackDuration;

	public String tooltip;

	public LineHolder(Line2D line1, Line2D line2, LayeredGraphTimeDataItem pathItem, long stackDuration,
			String tooltip) {
		this.line1 = line1;
		this.line2 = line2;
		this.pathItem = pathItem;
		this.stackDuration = stackDuration;
		this.tooltip = tooltip;
	}

	/**
	 * Copies the coordinates of line1 and line2 into new lines, so the copy can be moved on its
	 * own; pathItem is shared, and line3 stays null.
	 */
	public LineHolder newInstance() {
		Line2D.Double l1 = new Line2D.Double(line1.getP1(), line1.getP2());
		Line2D.Double l2 = new Line2D.Double(line2.getP1(), line2.getP2());
		return new LineHolder(l1, l2, this.pathItem, this.stackDuration, this.tooltip);
	}

}

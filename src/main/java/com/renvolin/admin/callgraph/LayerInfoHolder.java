/*
 * Groups vertical ("zero-delay") call-graph segments that stack at the same x so they can be
 * handled as one unit. Each addZeroDelayIf call records a LineHolder with its selectable object.
 * It then compares the segment with the previously recorded holder, or with the group already kept
 * for its x, and appends it to a ZeroDelayLineHolder keyed by that x when their vertical spans
 * meet. getUniqueZeroDelayX and getUniqueZeroDelay read the groups back, and clear empties every
 * collection and each group. Call order matters, because each segment is compared with the one
 * added just before it.
 */
package com.renvolin.admin.callgraph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class LayerInfoHolder implements Serializable {
	public final static Color color = javax.swing.plaf.ColorUIResource.decode("#4b73af");

	protected static float[] dash = new float[] { 0.2f };
	protected static float line_thickness = 1.0f;

	/**
	 * Static, so this one dashed 1-pixel stroke is shared by every instance; setStroke replaces it
	 * for all of them, not just the receiver.
	 */
	protected static Stroke stroke = new java.awt.BasicStroke(line_thickness, BasicStroke.CAP_BUTT,
			BasicStroke.JOIN_BEVEL, 1.0f, dash, 0.6f);

	protected int transparency = 255;

	/**
	 * Every holder passed to addZeroDelayIf, in call order; its last element is the previous
	 * segment for the next call.
	 */
	protected final Vector shapeHolderMap = new Vector();

	/**
	 * Maps the x of a vertical segment, boxed as Double, to the group of overlapping segments at
	 * that x.
	 */
	protected final HashMap uniqueZeroDelayMap;

	/**
	 * Maps each recorded LineHolder to its selectable object by identity, since LineHolder does
	 * not override equals; Hashtable rejects null, so the object passed in must not be null.
	 */
	protected final Hashtable soCache;

	protected GeneralPath zeroDelayGlobalGp;

	public LayerInfoHolder(int transparency) {
		uniqueZeroDelayMap = new HashMap();
		soCache = new Hashtable();
		this.transparency = transparency;
	}

	public void clear() {
		shapeHolderMap.clear();
		soCache.clear();
		this.zeroDelayGlobalGp = new GeneralPath();
		// Each group is cleared before the map drops it, so groups already returned by
		// getUniqueZeroDelay are emptied as well.
		for (Iterator iter = uniqueZeroDelayMap.keySet().iterator(); iter != null && iter.hasNext();) {
			Object key = iter.next();
			ZeroDelayLineHolder aLh = (ZeroDelayLineHolder) uniqueZeroDelayMap.get(key);
			aLh.clear();
		}
		uniqueZeroDelayMap.clear();
	}

	public Stroke getStroke() {
		return stroke;
	}

	public void setStroke(Stroke stroke) {
		this.stroke = stroke;
	}

	public Color getColor() {

		return color;
	}


	public boolean addZeroDelayIf(CallGraphSelectableObject so, LineHolder currLineHolder, Rectangle chartArea) {

		LineHolder lastLineHolder = null;

		// The previous holder must be read before the current one is added; otherwise the current
		// segment would be compared with itself.
		if (shapeHolderMap.size() > 0) {
			lastLineHolder = (LineHolder) shapeHolderMap.get(shapeHolderMap.size() - 1);
		}

		shapeHolderMap.add(currLineHolder);
		soCache.put(currLineHolder, so);

		// The shape must be a Line2D. A segment counts as zero-delay when both ends share the same
		// x. Non-vertical segments are still recorded above, but the method returns false for
		// them.
		Line2D line = (Line2D) so.getShape();
		double x = line.getP1().getX();
		boolean zeroDelayItem = isZeroDelayItem(line);

		if (!zeroDelayItem)
			return false;

		Double key = new Double(x);
		ZeroDelayLineHolder aZeroDelayItem = (ZeroDelayLineHolder) uniqueZeroDelayMap.get(key);
		boolean overlapped = isOverlappedWithLastSegment(lastLineHolder, currLineHolder, aZeroDelayItem);
		if (overlapped) {
			// The first overlap at a new x opens a group, and the previous segment joins it only
			// if its own line1 is vertical. An overlap implies lastLineHolder is non-null here.
			if (aZeroDelayItem == null) {
				ZeroDelayLineHolder zeroDelayHolder = new ZeroDelayLineHolder(chartArea);
				boolean isPrevItemZeroDelay = isZeroDelayItem(lastLineHolder);
				if (isPrevItemZeroDelay) {
					CallGraphSelectableObject lastSo = (CallGraphSelectableObject) soCache.get(lastLineHolder);
					zeroDelayHolder.append(lastLineHolder, lastSo);
				}

				Double zeroX = key;
				zeroDelayHolder.append(currLineHolder, so);
				uniqueZeroDelayMap.put(zeroX, zeroDelayHolder);
			} else {
				aZeroDelayItem.append(currLineHolder, so);
			}
			return true;
		}

		return false;
	}

	/**
	 * Keys come out in HashMap order, which is neither sorted nor insertion order.
	 */
	public Double[] getUniqueZeroDelayX() {
		Double[] ret = new Double[this.uniqueZeroDelayMap.size()];
		int i = 0;
		for (Iterator iter = uniqueZeroDelayMap.keySet().iterator(); iter != null && iter.hasNext();) {
			Double x = (Double) iter.next();
			ret[i++] = x;
		}
		return ret;
	}

	public ZeroDelayLineHolder getUniqueZeroDelay(Double zeroDelayX) {
		return (ZeroDelayLineHolder) this.uniqueZeroDelayMap.get(zeroDelayX);
	}

	private boolean isZeroDelayItem(Line2D line) {
		double x1 = line.getP1().getX();
		double x2 = line.getP2().getX();
		if (x1 == x2)
			return true;
		return false;
	}

	private boolean isZeroDelayItem(LineHolder lh) {
		Line2D line = lh.line1;
		double x1 = line.getP1().getX();
		double x2 = line.getP2().getX();
		if (x1 == x2)
			return true;
		return false;
	}

	private boolean isOverlappedWithLastSegment(LineHolder lastLine, LineHolder currLine,
			ZeroDelayLineHolder aZeroDelayItem) {
		// On the first call there is no previous holder, so the result is false.
		if (currLine == null || lastLine == null)
			return false;

		// The current line2's vertical span is widened by one unit at each end, so segments that
		// touch or leave a one-unit gap still overlap. Example: previous spans y 50..60 and
		// current spans 40..49 at the same x; the current span widens to 39..50, meets the
		// previous one at 50, and the method returns true.
		double currYmin = Math.min(currLine.line2.getY1(), currLine.line2.getY2());
		double currYmax = Math.max(currLine.line2.getY1(), currLine.line2.getY2());
		Line2D currLine2 = new Line2D.Double(currLine.line2.getX1(), currYmin - 1, currLine.line2.getX2(), currYmax + 1);
		Line2D lastLine2 = null;

		// Once a group exists at this x, the test uses the group's whole min–max span instead of
		// only the previous segment. Example: group 20..38 against current widened to 39..51 gives
		// no intersection, so false.
		if(aZeroDelayItem!=null) {
			lastLine2 = new Line2D.Double(currLine.line2.getX1(), aZeroDelayItem.getMinY(), currLine.line2.getX2(),
					aZeroDelayItem.getMaxY());
		}else {
			lastLine2 = new Line2D.Double(lastLine.line2.getX1(), lastLine.line2.getY1(), lastLine.line2.getX2(),
					lastLine.line2.getY2());
		}
		
		if (lastLine2.intersectsLine(currLine2)) {
			return true;
		}

		return false;
	}

}

/*
 * Groups call-path segments that start at one x position so they can be drawn either stacked or
 * fanned out to the right, and tracks which of the two views is shown. append stores each
 * selectable object and its original LineHolder in two parallel lists and widens a vertical
 * extent. The shifted LineHolders are built lazily, on the first call to any expanded or lookup
 * method, by moving each segment right in steps of FORWARD and linking it to the previous one. The
 * toggle state lives only in which icon is current.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.Vector;

public class ZeroDelayLineHolder implements Serializable {

    /**
     * Parallel lists: index i in lineHolderMap (selectable objects) and orgLineHolders is the i-th
     * appended pair, and after expansion index i in expLineHolders is its shifted copy; the lookup
     * methods depend on this alignment.
     */
    final Vector lineHolderMap;
    final Vector orgLineHolders;
    final Vector expLineHolders;
    /**
     * Vertical extent of all appended segments and the x of the first one; meaningful only after
     * at least one append.
     */
    private double minY ;
    private double maxY ;
    private double zeroX;
    /**
     * Pixel step by which each successive segment moves right when expanded, and the extra drop
     * added to horizontal segments.
     */
    public static final int FORWARD = 7;
    public static final Image EXPAND_ICON = ImageList.IMAGE_LIST.EXPAND.getImage();
    public static final Image COLLAPSE_ICON = ImageList.IMAGE_LIST.COLLAPS.getImage();
    private Rectangle chartArea;
    /**
     * The current icon doubles as the expansion state: COLLAPSE_ICON means expanded, and
     * isExpanded, the tooltip and the toggle compare against it by identity.
     */
    private Image icon = EXPAND_ICON;
    public static final String EXPAND_TOOLTIP = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ZeroDelayLineHolder.Expand");
    public static final String COLLAPSE_TOOLTIP = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ZeroDelayLineHolder.Collapse");

    public ZeroDelayLineHolder(Rectangle chartArea) {
        this.lineHolderMap = new Vector();
        this.orgLineHolders = new Vector();
        this.expLineHolders = new Vector();
        this.chartArea = chartArea;
    }

    /**
     * Empties all three lists and drops the chart area; the icon and the extent values stay as
     * they were.
     */
    public void clear() {
        this.lineHolderMap.clear();
        this.orgLineHolders.clear();
        this.expLineHolders.clear();
        this.chartArea = null;
    }

    public void reset() {
        this.icon = EXPAND_ICON;
    }

    /**
     * Return true if expanded
     */
    public boolean isExpanded() {
        if (icon == COLLAPSE_ICON)
            return true;

        return false;
    }

    public String getTooltipText() {
        if(this.icon == COLLAPSE_ICON) {
            return COLLAPSE_TOOLTIP;
        } else {
            return EXPAND_TOOLTIP;
        }
    }

    public void toggleExpansion() {
        if(!isExpanded()) {
            this.icon = COLLAPSE_ICON;
        } else {
            this.icon = EXPAND_ICON;
        }
    }

    public Image getIcon() {
        return icon;
    }

    /**
     * The first append since construction or clear fixes zeroX from its P1 and seeds minY and
     * maxY; later appends only widen the y range, for example 40..60 plus a segment from 70 to 30
     * gives 30..70. The shape must be a Line2D, or the cast fails.
     */
    public void append(LineHolder orgLineHolder, CallGraphSelectableObject so) {
        if (lineHolderMap.size() == 0) {
            Line2D line = (Line2D) so.getShape();
            Point2D p1 = line.getP1();
            Point2D p2 = line.getP2();
            double x = line.getP1().getX();
            double y1 = p1.getY();
            double y2 = p2.getY();
            this.minY = Math.min(y1, y2);
            this.maxY = Math.max(y1, y2);
            this.zeroX = x;
            lineHolderMap.add(so);
            orgLineHolders.add(orgLineHolder);
        } else {
            Line2D line = (Line2D) so.getShape();
            Point2D p1 = line.getP1();
            Point2D p2 = line.getP2();
            this.minY = Math.min(p1.getY(), minY);
            this.minY = Math.min(this.minY, p2.getY());
            this.maxY = Math.max(p1.getY(), maxY);
            this.maxY = Math.max(this.maxY, p2.getY());
            lineHolderMap.add(so);
            orgLineHolders.add(orgLineHolder);
        }
    }

    /**
     * Midpoint of the extent, for example minY 20 and maxY 60 give 40.
     */
    public double getYCenter() {
        return this.minY + ((this.maxY-this.minY)/2);
    }

    public double getZeroX() {
        return zeroX;
    }

    public double getMinY() {
        return this.minY;
    }

    public double getMaxY() {
        return this.maxY;
    }

    public CallGraphSelectableObject[] getZeroDelayItems() {
        CallGraphSelectableObject[] lhs = new CallGraphSelectableObject[lineHolderMap.size()];
        for (int i = 0; i < lineHolderMap.size(); i++) {
            CallGraphSelectableObject so = (CallGraphSelectableObject) lineHolderMap.get(i);
            lhs[i] = so;
        }
        return lhs;
    }

    public LineHolder[] getExpandedZeroDelayItems() {
        expand();
        LineHolder[] lhs = new LineHolder[expLineHolders.size()];
        for (int i = 0; i < expLineHolders.size(); i++) {
            LineHolder expSo = (LineHolder) expLineHolders.get(i);
            lhs[i] = expSo;
        }
        return lhs;
    }

    /**
     * Maps an original LineHolder to its expanded peer by position: indexOf finds its slot in
     * orgLineHolders and the same slot in expLineHolders is returned. Returns null when the holder
     * was never appended and throws when the two lists differ in length.
     */
    public LineHolder getExpandedLineHolder(LineHolder orgLineHolder) {
        expand();
        if (orgLineHolders.size() == expLineHolders.size()) {
            int idx = orgLineHolders.indexOf(orgLineHolder);
            if (idx >= 0) {
                return (LineHolder)expLineHolders.get(idx);
            }
            return null;
        }
        throw new RuntimeException("Expanded path segment do not have a peer");
    }

    /**
     * Reverse of getExpandedLineHolder: finds the slot in expLineHolders and returns the original
     * at the same index.
     */
    public LineHolder getOriginalLineHolder(LineHolder expLineHolder) {
        expand();
        if (orgLineHolders.size() == expLineHolders.size()) {
            int idx = expLineHolders.indexOf(expLineHolder);
            if (idx >= 0) {
                return (LineHolder)orgLineHolders.get(idx);
            }
            return null;
        }
        throw new RuntimeException("Original path segment do not have a peer");
    }

    public CallGraphSelectableObject getSeletable(LineHolder expLineHolder) {
        expand();
        if (lineHolderMap.size() == expLineHolders.size()) {
            int idx = expLineHolders.indexOf(expLineHolder);
            if (idx >= 0) {
                return (CallGraphSelectableObject)lineHolderMap.get(idx);
            }
            return null;
        }
        throw new RuntimeException("Selectable path segment do not have a peer");
    }

    /**
     * Set once expand has filled expLineHolders; afterwards expand returns at once and reuses that
     * list.
     */
    private boolean expanded;

    private boolean isUpward(Point2D p1, Point2D p2) {
        if (p1.getY() < p2.getY())
            return true;
        return false;
    }

    private void expand() {
       if (expanded)
            return;
        double totalRequredWidth = (lineHolderMap.size() * FORWARD);
        double zeroDelayStartX = this.zeroX;
        double totalAvailableWidthOnRight = chartArea.x + chartArea.width - this.zeroX;
        if (totalRequredWidth > totalAvailableWidthOnRight) {
            double howMuchLeft = totalRequredWidth - totalAvailableWidthOnRight;
            zeroDelayStartX = zeroX - howMuchLeft;
            if (zeroDelayStartX < chartArea.x)
                zeroDelayStartX = chartArea.x + FORWARD;
        }
        // Builds the shifted copies, each starting where the previous one ended so the segments
        // form one connected path.
        expLineHolders.clear();
        CallPathTimeDataItem item;
        Point2D lastEndPoint = null;
        // The first segment moves 7 px right, the second 14, and so on.
        double totalForward = FORWARD;
        for (int i = 0; i < lineHolderMap.size(); i++) {
            CallGraphSelectableObject lh = (CallGraphSelectableObject) lineHolderMap.get(i);
            Line2D line = (Line2D) lh.getShape();
            Point2D p1 = line.getP1();
            Point2D p2 = line.getP2();

            if(lastEndPoint == null) {
                lastEndPoint = p1;
            }
            Point2D newP1 = new Point2D.Double(p1.getX()+totalForward, p1.getY());
            Point2D newP2 = new Point2D.Double(p2.getX()+totalForward, p2.getY());

            Point2D tp1 = lastEndPoint;
            Point2D pMiddle = newP1;
            Point2D tp2 = newP2;
            Point2D tp3 = null;

            // A horizontal segment has its end pushed down by FORWARD and gets a third line back
            // to the x of the connector start; for (100,50)-(120,50) as the first item, tp2
            // becomes (127,57) and tp3 becomes (100,57).
            if (p1.getY() == p2.getY()) {
                tp2 = new Point2D.Double(tp2.getX(), tp2.getY() + FORWARD);
                tp3 = new Point2D.Double(tp1.getX(), tp2.getY());
            }
            item = (CallPathTimeDataItem)lh.getPathItem();
            // Temporary line holder object
            Line2D l1 = new Line2D.Double(tp1, pMiddle);
            Line2D l2 = new Line2D.Double(pMiddle, tp2);
            LineHolder modifiedLineHolder = new LineHolder(l1, l2, item, 0L, item.getPathSegmentTooltip());
            // If there is a third segment add it to the object
            if (tp3 != null) {
                Line2D line3 = new Line2D.Double(tp2, tp3);
                modifiedLineHolder.line3 = line3;
            }

            expLineHolders.add(modifiedLineHolder);
            totalForward = totalForward+FORWARD;
            // The next segment connects from this end point, which for horizontal segments is the
            // lowered tp2.
            lastEndPoint = tp2;
        }
        expanded = true;
    }
}

package com.renvolin.admin.treegraph.view;
import com.renvolin.admin.graph.view.GraphLinkViewGraphic;
import com.renvolin.admin.graph.view.Highlightable;
import com.renvolin.admin.treegraph.model.PortObject;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;
import java.awt.geom.Point2D;

/**
 * Link graphic that routes an edge between two nodes as a four-point orthogonal path through their
 * ports, marking each chosen port occupied so later links pick a different one.
 */
public class ArchitectureNonStraightLinkGraphic extends GraphLinkViewGraphic implements Highlightable {

    /**
     * Marks as occupied the first port in the array whose area contains the center of the given
     * port; a null port or null array leaves everything unchanged, and a null element in the array
     * throws.
     */
    public void occupyPortForPoint(PortObject port, PortObject[] ports) {
        if (port == null)
            return;

        Point2D pt = port.getCenter();
        for (int i = 0; ports != null && i < ports.length; i++) {
            PortObject closePort = ports[i];
            // Only the first matching port is marked, so overlapping ports never get more than one
            // occupied by a single call.
            if (closePort.contains(pt)) {
                closePort.setOccupied(true);
                break;
            }
        }
    }

    /**
     * Leaves a top port of the 'fromNode', traverses along the horizontal axis
     * and enters a top port of the 'toNode'. When no top port of the 'fromNode'
     * is free, the bottom ports of both nodes are used instead.
     */
    protected AtMultilinkGraphic getLeftToRightEdgeGraphic(PortObject[] fromNodeBottomPorts, PortObject[] toNodeBottomPorts,
                                                           PortObject[] fromNodeTopPorts, PortObject[] toNodeTopPorts) {
        PortObject beginPort = null;
        int spanFromStartY1 = 0;
        int spanFromEndY1 = 0;
        // Find the first empty port from the center going up
        int portIdx = 0;
        // The scan starts at the middle index, e.g. 5 ports start at index 2, and with 0 or 1 port
        // it starts at index 0.
        if (fromNodeTopPorts != null && fromNodeTopPorts.length > 1)
            portIdx = fromNodeTopPorts.length / 2;
        // Source top ports are scanned from the middle towards the end of the array only, so ports
        // before the middle are reached only through the getAnyAvailablePort fallback.
        for (int i = portIdx; fromNodeTopPorts != null && i < fromNodeTopPorts.length; i++) {
            PortObject fromPort = fromNodeTopPorts[i];
            // The span grows by one port height for every port tried, so the horizontal segment
            // sits further out the more ports are already taken; with heights of 10 and a free
            // port found on the third try it reaches 30.
            spanFromStartY1 += fromPort.getPortRect().height;

            // Here we take the first free port from 'fromNode' ports
            if (!fromPort.isOccupied()) {
                // Claiming the port here, before the target is known, means it stays occupied even
                // if the method later returns null.
                fromPort.setOccupied(true);
                beginPort = fromPort;
                break;
            }
        }

        // If there're no free ports from the top, we try to fallback to bottom
        // ports
        boolean fromBottom = false;
        // Bottom ports are used only when no top port at or after the middle is free.
        if (beginPort == null) {
            // Find the first empty port from the center position
            portIdx = 0;
            if (fromNodeBottomPorts != null && fromNodeBottomPorts.length > 1)
                portIdx = fromNodeBottomPorts.length / 2;
            for (int i = portIdx; fromNodeBottomPorts != null && i < fromNodeBottomPorts.length; i++) {
                PortObject fromPort = fromNodeBottomPorts[i];
                spanFromEndY1 += fromPort.getPortRect().height;
                // Here we take the first free port from 'fromNode' ports
                if (!fromPort.isOccupied()) {
                    fromPort.setOccupied(true);
                    beginPort = fromPort;
                    break;
                }
            }

            // fromBottom is set only when a bottom port was found, so the final fallback to any
            // top port still routes the link over the top.
            if (beginPort != null)
                fromBottom = true;
            else
                // Still we haven't found a port to start from. So let's search
                // in the top ports for any available port
                beginPort = getAnyAvailablePort(fromNodeTopPorts);
        }

        PortObject finalPort = null;
        int spanToStartY1 = 0;
        int spanToEndY1 = 0;
        // Pick the target port on the same side as the source port, starting
        // from the center.
        portIdx = 0;
        if (fromBottom) {
            if (toNodeBottomPorts != null && toNodeBottomPorts.length > 1)
                portIdx = toNodeBottomPorts.length / 2;
            // Target ports are scanned from the middle towards index 0, the opposite direction of
            // the source scan in this method.
            for (int i = portIdx; toNodeBottomPorts != null && i >= 0; i--) {
                PortObject toPort = toNodeBottomPorts[i];
                spanToEndY1 += toPort.getPortRect().height;
                if (!toPort.isOccupied()) {
                    toPort.setOccupied(true);
                    finalPort = toPort;
                    break;
                }
            }
        }
        else {
            if (toNodeTopPorts != null && toNodeTopPorts.length > 1)
                portIdx = toNodeTopPorts.length / 2;
            for (int i = portIdx; toNodeTopPorts != null && i >= 0; i--) {
                PortObject toPort = toNodeTopPorts[i];
                spanToStartY1 += toPort.getPortRect().height;
                if (!toPort.isOccupied()) {
                    toPort.setOccupied(true);
                    finalPort = toPort;
                    break;
                }
            }
        }

        // The target always stays on the same side as the source; if no port there is free, any
        // available port on that side is taken.
        if (finalPort == null) {
            if (fromBottom)
                finalPort = getAnyAvailablePort(toNodeBottomPorts);
            else
                finalPort = getAnyAvailablePort(toNodeTopPorts);
        }

        // Returns null when either end has no usable port; a source port claimed above is not
        // released in that case.
        if (beginPort == null || finalPort == null)
            return null;

        AtMultilinkGraphic multLinkGraphic = null;

        if (fromBottom) {
            // The drop below the ports is the larger of the two accumulated spans, so the
            // horizontal leg clears both ends.
            int spanFromY = Math.max(spanFromEndY1, spanToEndY1);
            // When the target sits lower, the drop is measured from the source port down past the
            // bottom of the target port, plus the target span, so the leg passes below both.
            if (beginPort.getCenter().getY() < finalPort.getCenter().getY())
                spanFromY = finalPort.getPortRect().y - beginPort.getPortRect().y + finalPort.getPortRect().height + spanToEndY1;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            // Both end points are shifted by half of the source port height, and the integer
            // division drops the odd pixel, e.g. a height of 7 shifts by 3.
            series1 = new Point2D.Double(series1.x, (double) (series1.y - beginPort.getPortRect().height / 2));

            Point2D.Double series2 = new Point2D.Double(startPt.getX(), startPt.getY() + spanFromY);

            Point2D.Double series3 = new Point2D.Double(endPort.getX(), startPt.getY() + spanFromY);
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            // The target end is also shifted by the source port height, not the target height, so
            // ports of different heights meet the path off-center.
            series4 = new Point2D.Double(series4.x, (double) (series4.y - beginPort.getPortRect().height / 2));
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        } else {
            int spanFromY = Math.max(spanFromStartY1, spanToStartY1);
            if (beginPort.getCenter().getY() < finalPort.getCenter().getY())
                spanFromY = finalPort.getPortRect().y - beginPort.getPortRect().y + finalPort.getPortRect().height + spanToStartY1;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            series1 = new Point2D.Double(series1.x, (double) (series1.y + beginPort.getPortRect().height / 2));
            // Keep the horizontal segment inside the visible area
            double y2 = startPt.getY() - spanFromY;
            // Any horizontal leg at or above y = 0 is clamped to y = 5, so the path can pass
            // closer than the computed span above a high node.
            if (y2 <= 0)
                y2 = 5.0;
            Point2D.Double series2 = new Point2D.Double(startPt.getX(), y2);

            Point2D.Double series3 = new Point2D.Double(endPort.getX(), y2);
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            series4 = new Point2D.Double(series4.x, (double) (series4.y + beginPort.getPortRect().height / 2));
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        }

        return multLinkGraphic;
    }

    /**
     * Mirror of getLeftToRightEdgeGraphic: starts from the bottom ports and falls back to the top
     * ports, with every scan running from the middle towards index 0.
     */
    protected AtMultilinkGraphic getRightToLeftEdgeGraphic(PortObject[] fromNodeBottomPorts, PortObject[] toNodeBottomPorts,
                                                           PortObject[] fromNodeTopPorts, PortObject[] toNodeTopPorts) {

        PortObject beginPort = null;
        // Find the first empty port from the center going down
        int portIdx = 0;
        if (fromNodeBottomPorts != null && fromNodeBottomPorts.length > 1)
            portIdx = fromNodeBottomPorts.length / 2;
        int spanFromStartY1 = 0;
        for (int i = portIdx; fromNodeBottomPorts != null && i >= 0; i--) {
            PortObject fromPort = fromNodeBottomPorts[i];
            spanFromStartY1 += fromPort.getPortRect().height;
            // Here we take the first free port from 'fromNode' ports
            if (!fromPort.isOccupied()) {
                fromPort.setOccupied(true);
                beginPort = fromPort;
                break;
            }
        }

        // If there're no free ports from the bottom, we try to fallback to top
        // ports
        boolean fromTop = false;
        int spanFromEndY1 = 0;
        if (beginPort == null) {
            // Find the first empty port from the center position
            portIdx = 0;
            if (fromNodeTopPorts != null && fromNodeTopPorts.length > 1)
                portIdx = fromNodeTopPorts.length / 2;
            for (int i = portIdx; fromNodeTopPorts != null && i >= 0; i--) {
                PortObject fromPort = fromNodeTopPorts[i];
                spanFromEndY1 += fromPort.getPortRect().height;
                // Here we take the first free port from 'fromNode' ports
                if (!fromPort.isOccupied()) {
                    fromPort.setOccupied(true);
                    beginPort = fromPort;
                    break;
                }
            }

            // fromTop is set only when a top port was claimed; the fallback to any bottom port
            // keeps the route below the nodes.
            if (beginPort != null)
                fromTop = true;
            else
                // Still we haven't found a port to start from. So let's search
                // in the bottom ports for any available port
                beginPort = getAnyAvailablePort(fromNodeBottomPorts);
        }

        PortObject finalPort = null;
        int spanToStartY2 = 0;
        int spanToEndY2 = 0;
        // Pick the target port on the same side as the source port, starting
        // from the center.
        portIdx = 0;
        if (fromTop) {
            if (toNodeTopPorts != null && toNodeTopPorts.length > 1)
                portIdx = toNodeTopPorts.length / 2;
            for (int i = portIdx; toNodeTopPorts != null && i >= 0; i--) {
                PortObject toPort = toNodeTopPorts[i];
                spanToEndY2 += toPort.getPortRect().height;
                if (!toPort.isOccupied()) {
                    toPort.setOccupied(true);
                    finalPort = toPort;
                    break;
                }
            }
        }
        else {
            if (toNodeBottomPorts != null && toNodeBottomPorts.length > 1)
                portIdx = toNodeBottomPorts.length / 2;
            for (int i = portIdx; toNodeBottomPorts != null && i >= 0; i--) {
                PortObject toPort = toNodeBottomPorts[i];
                spanToStartY2 += toPort.getPortRect().height;
                if (!toPort.isOccupied()) {
                    toPort.setOccupied(true);
                    finalPort = toPort;
                    break;
                }
            }
        }

        if (finalPort == null) {
            if (fromTop)
                finalPort = getAnyAvailablePort(toNodeTopPorts);
            else
                finalPort = getAnyAvailablePort(toNodeBottomPorts);
        }

        if (beginPort == null || finalPort == null)
            return null;
        AtMultilinkGraphic multLinkGraphic = null;

        if (fromTop) {
            int spanFromY = Math.max(spanFromEndY1, spanToEndY2);
            // When the source sits lower, the rise becomes the gap from the source port top up to
            // the bottom of the target port, minus the target span, which can turn negative or
            // small when the ports are close.
            if (beginPort.getCenter().getY() > finalPort.getCenter().getY())
                spanFromY = beginPort.getPortRect().y - finalPort.getPortRect().y - finalPort.getPortRect().height - spanToEndY2;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            series1 = new Point2D.Double(series1.x, (double) (series1.y + beginPort.getPortRect().height / 2));
            // Keep the horizontal segment inside the visible area
            double y2 = startPt.getY() - spanFromY;
            if (y2 <= 0)
                y2 = 5.0;
            Point2D.Double series2 = new Point2D.Double(startPt.getX(), y2);

            Point2D.Double series3 = new Point2D.Double(endPort.getX(), y2);
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            series4 = new Point2D.Double(series4.x, (double) (series4.y + beginPort.getPortRect().height / 2));
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        } else {
            int spanFromY = Math.max(spanFromStartY1, spanToStartY2);
            if (beginPort.getCenter().getY() < finalPort.getCenter().getY())
                spanFromY = finalPort.getPortRect().y - beginPort.getPortRect().y + finalPort.getPortRect().height + spanToStartY2;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            series1 = new Point2D.Double(series1.x, (double) (series1.y - beginPort.getPortRect().height / 2));

            Point2D.Double series2 = new Point2D.Double(startPt.getX(), startPt.getY() + spanFromY);
            Point2D.Double series3 = new Point2D.Double(endPort.getX(), startPt.getY() + spanFromY);
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            series4 = new Point2D.Double(series4.x, (double) (series4.y - beginPort.getPortRect().height / 2));
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        }

        return multLinkGraphic;
    }

    /**
     * Routes a link through side ports, starting on the right side and falling back to the left;
     * every port array is dereferenced for its length before any null check, so none of them may
     * be null.
     */
    protected AtMultilinkGraphic getBottomToTopEdgeGraphic(PortObject[] fromNodeLeftPorts, PortObject[] toNodeLeftPorts,
                                                           PortObject[] fromNodeRightPorts, PortObject[] toNodeRightPorts) {
        double columnBeforeCenter = getHorizontalGap(getSourceColumnIndex(), true);
        double columnAfterCenter = getHorizontalGap(getSourceColumnIndex(), false);
        // Each side shares half of the horizontal gap next to the source column among its ports,
        // e.g. a gap of 80 with 4 ports gives 10 per step; an empty array divides by zero, which
        // for doubles gives Infinity rather than an exception.
        double spanFromStartX1 = (columnAfterCenter) / 2 / fromNodeLeftPorts.length;
        double spanToStartX2 = (columnAfterCenter) / 2 / toNodeLeftPorts.length;
        double spanFromEndX1 = (columnBeforeCenter) / 2 / fromNodeRightPorts.length;
        double spanToEndX2 = (columnBeforeCenter) / 2 / toNodeRightPorts.length;
        double minimumLine2LengthHorizontal = getMinimumSegmentLength();

        // Every per-port step is raised to at least getFallover(), so narrow gaps or many ports
        // still leave visible spacing.
        if (spanFromStartX1 < getFallover())
            spanFromStartX1 = getFallover();
        if (spanToStartX2 < getFallover())
            spanToStartX2 = getFallover();

        if (spanFromEndX1 < getFallover())
            spanFromEndX1 = getFallover();
        if (spanToEndX2 < getFallover())
            spanToEndX2 = getFallover();

        PortObject beginPort = null;
        // Find the first empty port from the center going up
        int portIdx = 0;
        if (fromNodeRightPorts != null && fromNodeRightPorts.length > 1)
            portIdx = fromNodeRightPorts.length / 2;
        double spanFromStartX1Double = 0;
        for (int i = portIdx; fromNodeRightPorts != null && i >= 0; i--) {
            PortObject fromPort = fromNodeRightPorts[i];
            // Each port tried adds one step, so a free port found on the second try puts the
            // vertical leg two steps out.
            spanFromStartX1Double += spanFromEndX1;
            // Here we take the first free port from 'fromNode' ports

            if (!fromPort.isOccupied()) {
                fromPort.setOccupied(true);
                beginPort = fromPort;
                break;
            }
        }

        // If there're no free ports on the right, we try to fallback to left
        // ports
        boolean fromLeft = false;
        double spanFromEndX1Double = 0;
        if (beginPort == null) {
            // Find the first empty port from the center position
            portIdx = 0;
            if (fromNodeLeftPorts != null && fromNodeLeftPorts.length > 1)
                portIdx = fromNodeLeftPorts.length / 2;
            for (int i = portIdx; fromNodeLeftPorts != null && i >= 0; i--) {
                PortObject fromPort = fromNodeLeftPorts[i];
                spanFromEndX1Double += spanFromStartX1;
                // Here we take the first free port from 'fromNode' ports
                if (!fromPort.isOccupied()) {
                    fromPort.setOccupied(true);
                    beginPort = fromPort;
                    break;
                }
            }

            if (beginPort != null)
                fromLeft = true;
            else
                // Still we haven't found a port to start from. So let's search
                // in the right ports for any available port
                beginPort = getAnyAvailablePort(fromNodeRightPorts);
        }

        PortObject finalPort = null;
        double spanToStartX2Double = 0;
        double spanToEndX2Double = 0;
        // Pick the target port on the same side as the source port, starting
        // from the center.
        portIdx = 0;
        if (fromLeft) {
            if (toNodeLeftPorts != null && toNodeLeftPorts.length > 1)
                portIdx = toNodeLeftPorts.length / 2;
            // Target side ports are scanned from the middle towards the end, while source ports
            // are scanned towards index 0.
            for (int i = portIdx; toNodeLeftPorts != null && i < toNodeLeftPorts.length; i++) {
                PortObject toPort = toNodeLeftPorts[i];
                spanToStartX2Double += spanToStartX2;
                if (!toPort.isOccupied()) {
                    toPort.setOccupied(true);
                    finalPort = toPort;
                    break;
                }
            }
        }
        else {
            if (toNodeRightPorts != null && toNodeRightPorts.length > 1)
                portIdx = toNodeRightPorts.length / 2;
            for (int i = portIdx; toNodeRightPorts != null && i < toNodeRightPorts.length; i++) {
                PortObject toPort = toNodeRightPorts[i];
                spanToEndX2Double += spanToEndX2;
                if (!toPort.isOccupied()) {
                    toPort.setOccupied(true);
                    finalPort = toPort;
                    break;
                }
            }
        }

        if (finalPort == null) {
            if (fromLeft)
                finalPort = getAnyAvailablePort(toNodeLeftPorts);
            else
                finalPort = getAnyAvailablePort(toNodeRightPorts);
        }

        if (beginPort == null || finalPort == null)
            return null;
        AtMultilinkGraphic multLinkGraphic = null;

        if (fromLeft) {
            double spanFromHorizontal = Math.max(spanFromEndX1Double, spanToStartX2Double);
            // When the target lies further right, the offset is measured from the source port to
            // the target port plus the target's accumulated steps, so the vertical leg passes
            // beyond the target.
            if (beginPort.getCenter().getX() < finalPort.getCenter().getX())
                spanFromHorizontal = finalPort.getPortRect().x - beginPort.getPortRect().x + spanToStartX2Double;
            // If the final horizontal leg into the target would be shorter than the minimum
            // segment length, the whole minimum is added once, with no check that the result is
            // now long enough.
            if (finalPort.getCenter().getX() - (beginPort.getCenter().getX() + spanFromHorizontal) < minimumLine2LengthHorizontal)
                spanFromHorizontal += minimumLine2LengthHorizontal;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            // Both ends are shifted by half of the source port width, integer-divided, and the
            // vertical leg lies at startX + spanFromHorizontal.
            series1 = new Point2D.Double((double) (series1.x - beginPort.getPortRect().width / 2), series1.y);
            Point2D.Double series2 = new Point2D.Double(startPt.getX() + spanFromHorizontal, startPt.getY());

            Point2D.Double series3 = new Point2D.Double(startPt.getX() + spanFromHorizontal, endPort.getY());
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            series4 = new Point2D.Double((double) (series4.x - beginPort.getPortRect().width / 2), series4.y);
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        } else {
            double spanFromHorizontal = Math.max(spanFromStartX1Double, spanToEndX2Double);
            // Mirror of the left-side case, with the vertical leg placed spanFromHorizontal to the
            // left of the source center.
            if (beginPort.getCenter().getX() > finalPort.getCenter().getX()) {
                spanFromHorizontal = beginPort.getPortRect().x - finalPort.getPortRect().x + spanToEndX2Double;
            }
            if (finalPort.getCenter().getX() - (beginPort.getCenter().getX() - spanFromHorizontal) < minimumLine2LengthHorizontal)
                spanFromHorizontal += minimumLine2LengthHorizontal;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            series1 = new Point2D.Double((double) (series1.x + beginPort.getPortRect().width / 2), series1.y);
            Point2D.Double series2 = new Point2D.Double(startPt.getX() - spanFromHorizontal, startPt.getY());

            Point2D.Double series3 = new Point2D.Double(startPt.getX() - spanFromHorizontal, endPort.getY());
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            series4 = new Point2D.Double((double) (series4.x + beginPort.getPortRect().width / 2), series4.y);
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        }

        return multLinkGraphic;
    }

    /**
     * The shortest allowed segment equals the arrow base diagonal, so an arrowhead always fits on
     * the last leg.
     */
    public double getMinimumSegmentLength() {
        return getArrowBaseDiagonalDistance();
    }
}

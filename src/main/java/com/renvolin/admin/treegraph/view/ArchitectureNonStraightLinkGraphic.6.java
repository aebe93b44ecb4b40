package com.renvolin.admin.treegraph.view;
import com.renvolin.admin.graph.view.GraphLinkViewGraphic;
import com.renvolin.admin.graph.view.Highlightable;
import com.renvolin.admin.treegraph.model.PortObject;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;
import java.awt.geom.Point2D;

public class ArchitectureNonStraightLinkGraphic extends GraphLinkViewGraphic implements
		Highlightable {

	/** 
	 * Holds a chosen port together with its index in the port list it was taken from.
	 */
	public class ClosestPathObject {
		public PortObject port = null;
		int portIndex = -1;
		public ClosestPathObject(PortObject port, int index) {
			this.port = port;
			this.portIndex = index;
		}
		public PortObject getPort() {
			return port;
		}
		public void setPort(PortObject port) {
			this.port = port;
		}
		public int getPortIndex() {
			return portIndex;
		}
		public void setPortIndex(int portIndex) {
			this.portIndex = portIndex;
		}
	}

	/**
	 * Routes a link between two nodes out of and back into ports on one side, drawing four points:
	 * the start stem, an offset column, the end row and the end stem. Each chosen port is marked
	 * occupied, so later links in the same pass skip it.
	 */
	protected AtMultilinkGraphic getTopToBottomEdgeGraphic(PortObject[] fromNodeLeftPorts,
			PortObject[] toNodeLeftPorts, PortObject[] fromNodeRightPorts, PortObject[] toNodeRightPorts) {
		
		double hGapBeforeSourceCol = getHorizontalGap(getSourceColumnIndex(), true);
		double hGapAfterSourceCol = getHorizontalGap(getSourceColumnIndex(), false);

		// Half of the gap is shared among the ports on that side. For example, a gap of 40 with 4
		// ports gives 20 / 4 = 5 per port. Left ports use the gap after the source column and
		// right ports use the gap before it.
		double fromLeftSpanFactor = (hGapAfterSourceCol/2) / fromNodeLeftPorts.length;
		double toLeftSpanFactor = (hGapAfterSourceCol/2) / toNodeLeftPorts.length;

		double fromRightSpanFactor = (hGapBeforeSourceCol/2) / fromNodeRightPorts.length;
		double toRightSpanFactor = (hGapBeforeSourceCol/2) / toNodeRightPorts.length;
		
		double minimumSegmentHeight = getMinimumSegmentLength();

		// Every span factor is raised to at least getFallover(), so a narrow gap or a long port
		// list still gives each port a usable offset.
		if (fromLeftSpanFactor < this.getFallover()) {
			fromLeftSpanFactor = this.getFallover();
		}
		if (toLeftSpanFactor < this.getFallover()) {
			toLeftSpanFactor = this.getFallover();
		}
		if (fromRightSpanFactor < this.getFallover()) {
			fromRightSpanFactor = this.getFallover();
		}
		if (toRightSpanFactor < this.getFallover()) {
			toRightSpanFactor = this.getFallover();
		}

		// Pick the start port, searching from the middle of the left ports, then of the right ports.
		PortObject startPort = null;
		double leftSpanX1 = 0;
		int pos = 0;			
		// The search starts at the middle index, for example index 2 of 5 ports. With a single
		// port it starts at 0. Each port examined adds one factor to the span, so a free port
		// found further along routes further out.
		if (fromNodeLeftPorts != null && fromNodeLeftPorts.length > 1) {
			pos = fromNodeLeftPorts.length / 2;
		}			
		for (int i = pos; fromNodeLeftPorts != null && i < fromNodeLeftPorts.length; i++) {
			PortObject aPort = fromNodeLeftPorts[i];
			leftSpanX1 = leftSpanX1 + fromLeftSpanFactor;
			// The port is marked occupied as soon as it is chosen, so another link cannot take the
			// same port.
			if (!aPort.isOccupied()) {
				aPort.setOccupied(true);
				startPort = aPort;
				break;
			}
		}
		boolean isRightSide = false;
		double rightSpanX1 = 0;
		if (startPort == null) {
			pos = 0;			
			if (fromNodeRightPorts != null && fromNodeRightPorts.length > 1) {
				pos = fromNodeRightPorts.length / 2;
			}			
			for (int i = pos; fromNodeRightPorts != null && i < fromNodeRightPorts.length; i++) {
				PortObject aPort = fromNodeRightPorts[i];
				rightSpanX1 = rightSpanX1 + fromRightSpanFactor;
				if (!aPort.isOccupied()) {
					aPort.setOccupied(true);
					startPort = aPort;
					break;
				}
			}
			if (startPort != null) {
				isRightSide = true;
			} else {
				// If the right side has no free port from the middle onward either, isRightSide
				// stays false. The end port is then taken from the destination's left ports.
				startPort = getAnyAvailablePort(fromNodeLeftPorts);
			}
		}
		
		// Pick the end port on the same side as the start port.
		PortObject endPort = null;
		double rightSpanX2 = 0;
		double leftSpanX2 = 0;
		pos = 0;
		if (isRightSide) {
			if (toNodeRightPorts != null && toNodeRightPorts.length > 1) {
				pos = toNodeRightPorts.length / 2;
			}
			// The end search walks from the middle down toward index 0, the opposite direction to
			// the start search. Ports on each half of a side therefore tend to serve one end of a
			// link.
			for (int i = pos; toNodeRightPorts != null && i >= 0; i--) {
				PortObject aPort = toNodeRightPorts[i];
				rightSpanX2 = rightSpanX2 + toRightSpanFactor;
				if (!aPort.isOccupied()) {
					aPort.setOccupied(true);
					endPort = aPort;
					break;
				}
			}
		} else {
			if (toNodeLeftPorts != null && toNodeLeftPorts.length > 1) {
				pos = toNodeLeftPorts.length / 2;
			}
			for (int i = pos; toNodeLeftPorts != null && i >= 0; i--) {
				PortObject aPort = toNodeLeftPorts[i];
				leftSpanX2 = leftSpanX2 + toLeftSpanFactor;
				if (!aPort.isOccupied()) {
					aPort.setOccupied(true);
					endPort = aPort;
					break;
				}
			}
		}
		
		// Used only when the downward walk found no free port; the end port stays on the same side
		// as the start port.
		if (endPort == null) {
			if (isRightSide) {
				endPort = getAnyAvailablePort(toNodeRightPorts);
			} else {
				endPort = getAnyAvailablePort(toNodeLeftPorts);
			}
		}		

		AtMultilinkGraphic graphic = null;
		if (isRightSide) {
			// rightX is the offset of the vertical segment from the start port. When the start
			// lies left of the end, it also includes the horizontal distance between the two port
			// centers.
			double rightX = Math.max(rightSpanX1, rightSpanX2);
			if (startPort.getCenter().getX() < endPort.getCenter().getX()) {
				rightX = (endPort.getCenter().getX() - startPort.getCenter().getX()) + rightSpanX2;
			}
			// Ensure the size of the last segment is at least the minimum segment length;
			// otherwise, widen the route.
			if ((endPort.getCenter().getX() - (startPort.getCenter().getX() - rightX)) < minimumSegmentHeight) {
				rightX = rightX + minimumSegmentHeight;
			}
			
			Point2D pStart = startPort.getCenter();
			Point2D pEnd = endPort.getCenter();
			
			// The start and end points are shifted by half of the start port's width, so the line
			// reaches the port edge rather than its center.
			Point2D.Double p1 = new Point2D.Double(pStart.getX() + (startPort.getPortRect().width / 2), pStart.getY());

			Point2D.Double p2 = new Point2D.Double(pStart.getX() - rightX, pStart.getY());
			Point2D.Double p3 = new Point2D.Double(pStart.getX() - rightX, pEnd.getY());

			Point2D.Double p4 = new Point2D.Double(pEnd.getX(), pEnd.getY());
			p4 = new Point2D.Double(p4.x + (startPort.getPortRect().width / 2), p4.y); // Accounts for the stem length and includes it in the calculation

			graphic = createMultilinkGraphic(p1, p2, p3, p4);
		} else {
			double leftX = Math.max(leftSpanX1, leftSpanX2);
			if (startPort.getCenter().getX() < endPort.getCenter().getX()) {
				// This branch measures the distance from the port rectangles' x values, not their
				// centers.
				leftX = (endPort.getPortRect().x - startPort.getPortRect().x) + leftSpanX2;
			}			

			// Ensure the size of the last segment is at least the minimum segment length;
			// otherwise, widen the route.
			if (((startPort.getCenter().getX() + leftX) - endPort.getCenter().getX()) < minimumSegmentHeight) {
				leftX = leftX + minimumSegmentHeight;
			}

			Point2D pStart = startPort.getCenter();
			Point2D pEnd = endPort.getCenter();

			Point2D.Double p1 = new Point2D.Double(pStart.getX(), pStart.getY());
			p1 = new Point2D.Double(p1.x - (startPort.getPortRect().width / 2), p1.y); // Accounts for the stem length and includes it in the calculation

			Point2D.Double p2 = new Point2D.Double(pStart.getX() + leftX, pStart.getY());
			Point2D.Double p3 = new Point2D.Double(pStart.getX() + leftX, pEnd.getY());

			Point2D.Double p4 = new Point2D.Double(pEnd.getX(), pEnd.getY());
			p4 = new Point2D.Double(p4.x - (startPort.getPortRect().width / 2), p4.y); // Accounts for the stem length and includes it in the calculation

			graphic = createMultilinkGraphic(p1, p2, p3, p4);
		}

		return graphic;
	}


	protected AtMultilinkGraphic createNewSouthEastMultilink()  {

		// The nodes to be used to create the point contained by this object.
		
		ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
						
		PortObject[] fromLeftPorts = getFromLeftPorts(fromNodeObject);
		PortObject[] fromBottomPorts = getFromBottomPorts(fromNodeObject);
		PortObject[] toTopPorts = getToTopPorts(toNodeObject);
		PortObject[] toRightPorts = getToRightPorts(toNodeObject);
		super.getToolTipText();
		
		
		// These closest ports drive the decision about adjacency and spans. In the open-path cases
		// they are released and replaced with getPortCloserToCenter.
		ClosestPathObject leftPo = getClosestLeftCenterPort(fromLeftPorts);
		PortObject closestLeftPort = leftPo.getPort();
		
		ClosestPathObject bottomPo = getClosestBottomCenterPort(fromBottomPorts);
		PortObject closestBottomPort = bottomPo.getPort();
		
		ClosestPathObject topPo = getClosestTopCenterPort(toTopPorts);
		PortObject closestTopPort = topPo.getPort();
		
		ClosestPathObject rightPo = getClosestRightCenterPort(toRightPorts);
		PortObject closestRightPort = rightPo.getPort();
		
		// Check paths from an east perspective (52 is the south-east direction).
		boolean isToEastToSouthPathEmpty = isPathEmpty(52, false);
		// Check paths from the perspective of south.
		boolean isToSouthToEastPathEmpty = isPathEmpty(52, true);

		Point2D leftPoint = closestLeftPort.getCenter();
		Point2D topPoint = closestTopPort.getCenter();
		Point2D bottomPoint = closestBottomPort.getCenter();
		Point2D rightPoint = closestRightPort.getCenter();

		/**
		 * Gaps for determining a non-ambiguous response to the approach of a link from either
		 * a bottom-facing port on the source block or a left-facing port on the source block.
		 */
		double hGapAfterSourceCol = getHorizontalGap(getSourceColumnIndex(), false);
		double vGapBelowSourceRow = getVerticalGap(getSourceRowIndex(), false);

		double vGapAboveDestRow = getVerticalGap(getDestinationRowIndex(), true);		
		double hGapBeforeDestCol = getHorizontalGap(getDestinationColumnIndex(), true);
		
		// Split the gaps to allocate to the number of port objects occupied on the full port objects to
		// avoid trespassing on other open 'routes'.
		double leftSpanFactor = hGapAfterSourceCol / 2 / fromLeftPorts.length;
		double bottomSpanFactor = vGapBelowSourceRow / 2 / fromBottomPorts.length;
		
		double rightSpanFactor = hGapBeforeDestCol / 2 / toRightPorts.length;
		double topSpanFactor = vGapAboveDestRow / 2 / toTopPorts.length;
				
		AtMultilinkGraphic graphic = null;
		double minimumSegmentHeight = getArrowBaseDiagonalDistance();
		// CASE: If to-east-to-south and to-south-to-east is open, calculate which is most advantageous
		// to use.  Here we defer to a simple non-equivalence condition and the shorter path wins.
		if (isToEastToSouthPathEmpty && isToSouthToEastPathEmpty) {
			
			// Both lengths are Manhattan distances. For example, a left point at (0,0) and a top
			// point at (30,40) give 70.
			double toEastToSouthPathLength = (topPoint.getX() - leftPoint.getX()) + (topPoint.getY() - leftPoint.getY());
			double toSouthToEastPathLength = (rightPoint.getY() - bottomPoint.getY()) + (rightPoint.getX() - bottomPoint.getX());
			
			// On a tie the east-then-south route is used; the south-then-east route wins only when
			// it is strictly shorter.
			if (toEastToSouthPathLength > toSouthToEastPathLength) {
				
				// The earlier pick is marked free before choosing again, so the replacement search
				// can return the same port and no port is left occupied without a link.
				closestBottomPort.setOccupied(false);
				closestBottomPort = getPortCloserToCenter(fromBottomPorts);

				Point2D startPoint = closestBottomPort.getCenter();
				
				closestRightPort.setOccupied(false);
				closestRightPort = getPortCloserToCenter(toRightPorts);

				Point2D endPoint = closestRightPort.getCenter();
				
				// The start point is moved half a port height up from the bottom port center, and
				// the end point half a port width to the right of the right port center.
				Point2D.Double p1 = new Point2D.Double(startPoint.getX(), startPoint.getY() - (closestBottomPort.getPortRect().height / 2));
				Point2D.Double p2 = new Point2D.Double(startPoint.getX(), endPoint.getY());
				Point2D.Double p3 = new Point2D.Double(endPoint.getX() + (closestRightPort.getPortRect().width) / 2, endPoint.getY());
				
				graphic = createMultilinkGraphic(p1, p2, p3);
				
				return graphic;
				
			} else {
				
				closestLeftPort.setOccupied(false);
				closestLeftPort = getPortCloserToCenter(fromLeftPorts);

				Point2D startPoint = closestLeftPort.getCenter();
				
				closestTopPort.setOccupied(false);
				closestTopPort = getPortCloserToCenter(toTopPorts);

				Point2D endPoint = closestTopPort.getCenter();
				
				// The start point is moved half a port width left of the left port center, and the
				// end point half a port height below the top port center.
				Point2D.Double p1 = new Point2D.Double(startPoint.getX() - closestLeftPort.getPortRect().width / 2, startPoint.getY());
				Point2D.Double p2 = new Point2D.Double(endPoint.getX(), startPoint.getY());
				Point2D.Double p3 = new Point2D.Double(endPoint.getX(), endPoint.getY() + (closestTopPort.getPortRect().height) / 2);
				
				graphic = createMultilinkGraphic(p1, p2, p3);
				
				return graphic;
			}
			
		} else if (isToEastToSouthPathEmpty) {

			closestLeftPort.setOccupied(false);
			closestLeftPort = getPortCloserToCenter(fromLeftPorts);

			Point2D startPoint = closestLeftPort.getCenter();
			
			closestTopPort.setOccupied(false);
			closestTopPort = getPortCloserToCenter(toTopPorts);

			Point2D endPoint = closestTopPort.getCenter();
			
			Point2D.Double p1 = new Point2D.Double(startPoint.getX() - closestLeftPort.getPortRect().width / 2, startPoint.getY());
			Point2D.Double p2 = new Point2D.Double(endPoint.getX(), startPoint.getY());
			Point2D.Double p3 = new Point2D.Double(endPoint.getX(), endPoint.getY() + (closestTopPort.getPortRect().height) / 2);
			
			graphic = createMultilinkGraphic(p1, p2, p3);
			
			return graphic;
			
		} else if (isToSouthToEastPathEmpty) {

			closestBottomPort.setOccupied(false);
			closestBottomPort = getPortCloserToCenter(fromBottomPorts);

			Point2D startPoint = closestBottomPort.getCenter();
			
			closestRightPort.setOccupied(false);
			closestRightPort = getPortCloserToCenter(toRightPorts);

			Point2D endPoint = closestRightPort.getCenter();
			
			Point2D.Double p1 = new Point2D.Double(startPoint.getX(), startPoint.getY() - (closestBottomPort.getPortRect().height / 2));
			Point2D.Double p2 = new Point2D.Double(startPoint.getX(), endPoint.getY());
			Point2D.Double p3 = new Point2D.Double(endPoint.getX() + (closestRightPort.getPortRect().width) / 2, endPoint.getY());
			
			graphic = createMultilinkGraphic(p1, p2, p3);
			
			return graphic;
		}
		
		// Determine if the blocks directly connected by this line are adjacent to each other.
		// If they are, route the link through the gap between them.
		boolean colsNextToEachOther = isColumnNextToEachOther();
		boolean rowsNextToEachOther = isRowNextToEachOther();
		if (colsNextToEachOther) {
			
			Point2D.Double sp = new Point2D.Double(leftPoint.getX() - (closestLeftPort.getPortRect().width / 2), leftPoint.getY());
			Point2D.Double ep = new Point2D.Double(rightPoint.getX() + (closestRightPort.getPortRect().width) / 2, rightPoint.getY());
			
			// Determine the span off of source block from the number of ports after the chosen one,
			// so that links from different ports take different routes.
			int leftPortIndex = leftPo.getPortIndex();
			// The count is the number of ports from the chosen index to the end. With 6 ports and
			// index 2 the count is 4, giving a span of 4 * leftSpanFactor. Index 0 gives the
			// widest span.
			double leftPortCount = (fromLeftPorts.length - leftPortIndex);
			double leftSpan = leftPortCount * leftSpanFactor;
			// Ensure the size of the last segment is larger than the ARROW_BASE_DIAGONAL_DISTANCE
			// constant; otherwise, reformulate the points.
			if (leftSpan < minimumSegmentHeight) {
				leftSpan = minimumSegmentHeight;
			}
			double p1X = leftPoint.getX() + leftSpan;
			
			Point2D.Double p1 = new Point2D.Double(p1X, sp.getY());
			Point2D.Double p2 = new Point2D.Double(p1X, ep.getY());
			
			graphic = createMultilinkGraphic(sp, p1, p2, ep);
			return graphic;
			
		} else if (rowsNextToEachOther) {
			
			Point2D.Double sp = new Point2D.Double(bottomPoint.getX(), bottomPoint.getY() - (closestBottomPort.getPortRect().height / 2));
			Point2D.Double ep = new Point2D.Double(topPoint.getX(), topPoint.getY() + (closestTopPort.getPortRect().height) / 2);
			
			// Determine the span off of source block from the number of ports after the chosen one,
			// so that links from different ports take different routes.
			int bottomPortIndex = bottomPo.getPortIndex();
			// This uses the same counting as on the left side, applied to the bottom ports. Here
			// the span is added to the y value.
			double bottomPortCount = (fromBottomPorts.length - bottomPortIndex);
			
			double bottomSpan = bottomPortCount * bottomSpanFactor;
			// Ensure the size of the last segment is larger than the ARROW_BASE_DIAGONAL_DISTANCE
			// constant; otherwise, reformulate the points.
			if (bottomSpan < minimumSegmentHeight) {
				bottomSpan = minimumSegmentHeight;
			}
			double p1Y = bottomPoint.getY() + bottomSpan;
			
			Point2D.Double p1 = new Point2D.Double(sp.getX(), p1Y);
			Point2D.Double p2 = new Point2D.Double(ep.getX(), p1Y);
			
			graphic = createMultilinkGraphic(sp, p1, p2, ep);
			
			return graphic;
			
		}

		// CASE: Neither path is open and the blocks are not adjacent; route from the left
		// port to the top port through the gaps next to both blocks.
		Point2D startPoint = leftPoint;
		Point2D endPoint = topPoint;
		
		// Determine the span off of source block from the number of ports after the chosen one,
		// so that links from different ports take different routes.
		int leftPortIndex = leftPo.getPortIndex();
		double leftPortCount = (fromLeftPorts.length - leftPortIndex);
		double leftSpan = leftPortCount * leftSpanFactor;
		
		// Ensure the size of the last segment is larger than the ARROW_BASE_DIAGONAL_DISTANCE
		// constant; otherwise, reformulate the points.
		if (leftSpan < minimumSegmentHeight) {
			leftSpan = minimumSegmentHeight;
		}
			
		double p1X = startPoint.getX() + leftSpan;

		int topPortIndex = topPo.getPortIndex();
		// The top span is counted the same way, from the chosen top port to the end of the list.
		// It sets the row of the last horizontal segment above the destination.
		double topPortCount = (toTopPorts.length - topPortIndex);
		double topSpan = topPortCount * topSpanFactor;
		// Ensure the size of the last segment is larger than the ARROW_BASE_DIAGONAL_DISTANCE
		// constant; otherwise, reformulate the points.
		if (topSpan < minimumSegmentHeight) {
			topSpan = minimumSegmentHeight;
		}
		// p3Y is placed topSpan above the top port center, so the final vertical run into the port
		// is at least the arrow base distance.
		double p3Y = endPoint.getY() - topSpan;
		
		Point2D.Double p0 = new Point2D.Double(startPoint.getX() - (closestLeftPort.getPortRect().width / 2), startPoint.getY());
		Point2D.Double p1 = new Point2D.Double(p1X, startPoint.getY());
		Point2D.Double p2 = new Point2D.Double(p1X, p3Y);
		Point2D.Double p3 = new Point2D.Double(endPoint.getX(), p3Y);
		Point2D.Double p4 = new Point2D.Double(endPoint.getX(), endPoint.getY() + (closestTopPort.getPortRect().height) / 2);

		// The five points are: the stem off the left port, out into the gap, down to the row above
		// the destination, across to the top port, and into its edge.
		graphic = createMultilinkGraphic(p0, p1, p2, p3, p4);
		return graphic;

	}

}

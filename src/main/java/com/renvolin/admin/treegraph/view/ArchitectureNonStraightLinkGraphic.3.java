package com.renvolin.admin.treegraph.view;
import com.renvolin.admin.graph.view.GraphLinkViewGraphic;
import com.renvolin.admin.graph.view.Highlightable;
import com.renvolin.admin.treegraph.model.PortObject;
import com.activetree.graphic.gui.model.graph.AtLineGraphic;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;
import com.activetree.graphic.gui.util.AtChartUtil;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ArchitectureNonStraightLinkGraphic extends GraphLinkViewGraphic implements Highlightable {
	/**
	 * Twice the arrow base diagonal distance. Refinement makes the final segment this long, so
	 * with a diagonal distance of 5 an arrow ending at x=200 starts at x=210 or x=190.
	 */
	public static double ARROW_FALLOVER_AMOUNT = AtLineGraphic.DEFAULT_ARROW_BASE_DIAGONAL_DISTANCE * 2;
	
	/**
	 * Reshapes only a path of at least two segments where the arrow of the last segment overlaps
	 * the segment before it and the two are perpendicular. The segments are changed in place and
	 * the same object is returned, so callers see the change through any reference they hold.
	 */
	AtMultilinkGraphic getRefinedEdgeGraphObject(AtMultilinkGraphic input) {
		if (input == null)
			return input;

		AtLineGraphic[] segments = input.getLinks();
		AtLineGraphic lastSegment = null;
		AtLineGraphic prevSegment = null;
		if (segments.length >= 2) {
			lastSegment = segments[segments.length - 1];
			prevSegment = segments[segments.length - 2];
		}

		if (lastSegment == null || prevSegment == null)
			return input;

		// If the arrow head does not overlap the previous segment, there is nothing to move.
		boolean intersectingOnArrow = isIntersectingOnArrow(lastSegment, prevSegment);
		if (intersectingOnArrow == false)
			return input;
		
		boolean lastSegmentHorizontal = false;
		boolean lastSegmentVertical = false;
		Point2D lastSegmentPs = lastSegment.getStartPoint();
		Point2D lastSegmentPe = lastSegment.getEndPoint();
		
		// Orientation uses exact equality of the coordinates. A diagonal segment is neither
		// horizontal nor vertical and passes through unchanged; a zero-length segment counts as
		// both.
		if (lastSegmentPs.getY() == lastSegmentPe.getY())
			lastSegmentHorizontal = true;

		if (lastSegmentPs.getX() == lastSegmentPe.getX())
			lastSegmentVertical = true;

		boolean prevSegmentHorizontal = false;
		boolean prevSegmentVertical = false;
		Point2D prevSegmentPs = prevSegment.getStartPoint();
		Point2D prevSegmentPe = prevSegment.getEndPoint();
		
		if (prevSegmentPs.getY() == prevSegmentPe.getY())
			prevSegmentHorizontal = true;

		if (prevSegmentPs.getX() == prevSegmentPe.getX())
			prevSegmentVertical = true;
		
		// Collinear pairs are left as they are, since moving the bend would not move the arrow off
		// the other segment.
		if (lastSegmentHorizontal && prevSegmentHorizontal)
			return input;
		if (lastSegmentVertical && prevSegmentVertical)
			return input;

		boolean modified = false;
		
		if (lastSegmentHorizontal && prevSegmentVertical) {
			Point2D currStartPoint = lastSegment.getStartPoint();
			Point2D currEndPoint = lastSegment.getEndPoint();
			
			Point2D.Double newStartPoint = null;
			
			// Only the two horizontal direction codes are handled. Any other code leaves
			// newStartPoint null and the edge unchanged.
			int segmentDirection = AtChartUtil.getArrowDirection(new Point2D.Double(currStartPoint.getX(), currStartPoint.getY()), new Point2D.Double(currEndPoint.getX(), currEndPoint.getY()));
			
			if (segmentDirection == 55) {
				newStartPoint = new Point2D.Double(currEndPoint.getX() + ARROW_FALLOVER_AMOUNT, currStartPoint.getY());
			} else if  (segmentDirection == 54) {
				newStartPoint = new Point2D.Double(currEndPoint.getX() - ARROW_FALLOVER_AMOUNT, currStartPoint.getY());
			}
			
			if (newStartPoint != null) {
				// These steps are ordered to keep the path joined. The last segment is cut to the
				// fallover length ending at the arrow tip, and the previous segment's end moves to
				// the same x. All coordinates are truncated to int through Point.
				lastSegment.setStartPoint(new Point((int)newStartPoint.getX(), (int)newStartPoint.getY()));					
				prevSegment.setEndPoint(new Point((int)newStartPoint.getX(), (int)prevSegment.getEndPoint().getY()));
				
				// The previous segment's start takes the same new x and keeps its own y, so the
				// segment stays vertical.
				Point2D sp = new Point2D.Double(newStartPoint.getX(), prevSegment.getStartPoint().getY());
				prevSegment.setStartPoint(new Point((int)sp.getX(), (int)sp.getY()));

				// The segment before that, when there is one, is re-ended at the moved start so no
				// gap opens.
				if (segments.length  >= 3) {
					AtLineGraphic lgo = segments[segments.length - 3];
					lgo.setEndPoint(new Point((int)sp.getX(), (int)sp.getY()));
				}
				modified = true;
			}
		} else if (lastSegmentVertical && prevSegmentHorizontal) {
			Point2D currStartPoint = lastSegment.getStartPoint();
			Point2D currEndPoint = lastSegment.getEndPoint();
			
			Point2D.Double newStartPoint = null;
			
			int segmentDirection = AtChartUtil.getArrowDirection(new Point2D.Double(currStartPoint.getX(), currStartPoint.getY()), new Point2D.Double(currEndPoint.getX(), currEndPoint.getY()));
			
			// This is the vertical counterpart. The start is shifted along y, and the previous
			// horizontal segment is moved to the new y.
			if (segmentDirection == 57) {
				newStartPoint = new Point2D.Double(currEndPoint.getX(), currStartPoint.getY() + ARROW_FALLOVER_AMOUNT);
			} else if  (segmentDirection == 56) {
				newStartPoint = new Point2D.Double(currEndPoint.getX(), currStartPoint.getY() - ARROW_FALLOVER_AMOUNT);
			}
			
			if (newStartPoint != null) {
				lastSegment.setStartPoint(new Point((int)newStartPoint.getX(), (int)newStartPoint.getY()));					
				prevSegment.setEndPoint(new Point((int)prevSegment.getEndPoint().getX(), (int)newStartPoint.getY()));
				
				Point2D sp = new Point2D.Double(prevSegment.getStartPoint().getX(), newStartPoint.getY());
				prevSegment.setStartPoint(new Point((int)sp.getX(), (int)sp.getY()));
				if (segments.length >= 3) {
					AtLineGraphic lgo = segments[segments.length - 3];
					
					lgo.setEndPoint(new Point((int)sp.getX(), (int)sp.getY()));
				}
				
				modified = true;
			}
		}

		// Only a path that was actually reshaped is checked against other edges.
		if (modified)
			modifyEdgeIfFallingOnAnotherEdge();
		
		return input;		
	}

	/**
	 * Returns true when the arrow shape of arrowLine overlaps the bounding box of testLine. It
	 * returns false for a null line or a line with no arrow shape.
	 */
	boolean isIntersectingOnArrow(AtLineGraphic arrowLine, AtLineGraphic testLine) {
		if (arrowLine == null || testLine == null)
			return false;

		Shape arrowShape = arrowLine.getArrowShape();
		if (arrowShape == null)
			return false;
	
		Line2D line = new Line2D.Double(testLine.getStartPoint(), testLine.getEndPoint());
		Rectangle2D testLineBbox = line.getBounds2D();
		// A horizontal or vertical line has a bounding box of zero width or height, and
		// Shape.intersects reports no overlap for an empty rectangle. Each thin side is therefore
		// widened to 1.
		if (testLineBbox.getWidth() < 1)
			testLineBbox.setRect(testLineBbox.getX(), testLineBbox.getY(), 1, testLineBbox.getHeight());
		if (testLineBbox.getHeight() < 1)
			testLineBbox.setRect(testLineBbox.getX(), testLineBbox.getY(), testLineBbox.getWidth(), 1);
		
		if (arrowShape.intersects(testLineBbox))
			return true;
		
		return false;		
	}
	
	/**
	 * Compares grid cells, with x read as the row and y as the column. A missing cell index on
	 * either end gives false.
	 */
	public boolean isSourceAndDestinationSame() {
		ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();

		Point srcCellIndex = fromNodeObject.getCellIndex();
		Point destCellIndex = toNodeObject.getCellIndex();
		if (srcCellIndex == null || destCellIndex == null)
			return false;
		
		int srcRowIndex = srcCellIndex.x;
		int destRowIndex = destCellIndex.x;
		int srcColIndex = srcCellIndex.y;
		int destColIndex = destCellIndex.y;
		
		if (srcRowIndex == destRowIndex && srcColIndex == destColIndex)
			return true;
		
		return false;
	}
	
	/**
	 * When path 53 is empty, the route has three points: from the middle right port across, then
	 * to the middle bottom port of the target. Otherwise it has five points and leaves through a
	 * bottom port and enters through a right port. Returns null when the needed ports cannot be
	 * found.
	 */
	protected AtMultilinkGraphic createNorthWestMultilink(Point2D fromCenter, Point2D toCenter) {
		ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();
		
		int pos = 0;
		
		if (isPathEmpty(53, false)) {
			PortObject[] fromRightPorts = getFromRightPorts(fromNodeObject);
			PortObject[] toBottomPorts = getToBottomPorts(toNodeObject);
			PortObject fromRightPort = getPortCloserToCenter(fromRightPorts);
			PortObject toBottomPort = getPortCloserToCenter(toBottomPorts);
			if (fromRightPort == null || toBottomPort == null)
				return null;
			
			Point2D startPoint = fromRightPort.getCenter();
			Point2D endPoint = toBottomPort.getCenter();
			
			Point2D.Double p1 = new Point2D.Double(startPoint.getX(), startPoint.getY());
			// Moves the point out by half the port width, using integer division, so a width of 8
			// adds 4 and a width of 7 adds 3.
			p1 = new Point2D.Double(p1.x + fromRightPort.getPortRect().width / 2, p1.y);
			Point2D.Double p2 = new Point2D.Double(endPoint.getX(), startPoint.getY());
			Point2D.Double p3 = new Point2D.Double(endPoint.getX(), endPoint.getY());
			// Likewise moves the end point up by half the bottom port height.
			p3 = new Point2D.Double(p3.x, p3.y - toBottomPort.getPortRect().height/ 2);
			
			AtMultilinkGraphic graphic = createMultilinkGraphic(p1, p2, p3);
			return graphic;

		}
		
		int fromBottomY = 0;
		PortObject fromBottomPort = null;
		PortObject[] fromBottomPorts = getFromBottomPorts(fromNodeObject);
		PortObject[] fromNodeBottomPorts = fromBottomPorts;
		pos = 0;
		if (fromNodeBottomPorts != null && fromNodeBottomPorts.length > 0)
			pos = fromNodeBottomPorts.length / 2;
		// Walks from the middle port toward index 0 and adds each visited port's height. The more
		// ports that are skipped, the further the detour drops below the source. Marking a port
		// occupied claims it, so later links pick another port.
		for (int i = pos; fromNodeBottomPorts != null && i >= 0; i --) {
			PortObject aPort = fromNodeBottomPorts[i];
			fromBottomY += aPort.getPortRect().height;
			if (aPort.isOccupied() == false) {
				aPort.setOccupied(true);
				fromBottomPort = aPort;
				break;
			}
		}
		if (fromBottomPort == null) {
			fromBottomPort =  getAnyAvailablePort(fromNodeBottomPorts);
		}

		PortObject[] toNodeRightPorts = getToRightPorts(toNodeObject);
		
		int toRightX = 0;
		pos = 0;
		if (toNodeRightPorts != null && toNodeRightPorts.length > 0)
			pos = toNodeRightPorts.length / 2;
		
		PortObject toRightPort = null;
		// Walks from the middle port toward the end and adds widths, which pushes the vertical leg
		// further left of the target.
		for (int i = pos; toNodeRightPorts != null && i < toNodeRightPorts.length; i ++) {
			PortObject aPort = toNodeRightPorts[i];
			toRightX += aPort.getPortRect().width;
			if (aPort.isOccupied() == false) {
				aPort.setOccupied(true);
				toRightPort = aPort;
				break;
			}
		}
		if (toRightPort == null) {
			toRightPort =  getAnyAvailablePort(toNodeRightPorts);
		}
		if (fromBottomPort != null && toRightPort != null) {
			Point2D startPoint = fromBottomPort.getCenter();
			Point2D endPoint = toRightPort.getCenter();
			
			Point2D.Double p1 = new Point2D.Double( startPoint.getX(), startPoint.getY());
			p1 = new Point2D.Double(p1.x, p1.y - fromBottomPort.getPortRect().height / 2);
			
			// The horizontal run lies below the start point by the accumulated height, and p3 and
			// p4 sit left of the target by the accumulated width. This keeps each leg
			// axis-aligned.
			Point2D.Double p2 = new Point2D.Double(startPoint.getX(), startPoint.getY() + fromBottomY);
			
			Point2D.Double p3 = new Point2D.Double(endPoint.getX() - toRightX, startPoint.getY() + fromBottomY);
			Point2D.Double p4 = new Point2D.Double(endPoint.getX() - toRightX, endPoint.getY());
			
			Point2D.Double p5 = new Point2D.Double( endPoint.getX(), endPoint.getY());
			p5 = new Point2D.Double(p5.x + toRightPort.getPortRect().width / 2, p5.y);
			
			AtMultilinkGraphic graphic = createMultilinkGraphic(p1, p2, p3, p4, p5);
			return graphic;
		}
		return null;
	}

	protected AtMultilinkGraphic createSouthEastMultilink(Point2D fromCenter, Point2D toCenter) {
		ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();

		int pos = 0;
		
		// This is the mirror of the north-west case, from a left port to a top port, with the
		// detour above and to the right.
		if (isPathEmpty(52, false)) {
			PortObject[] fromLeftPorts = getFromLeftPorts(fromNodeObject);
			PortObject fromLeftPort = getPortCloserToCenter(fromLeftPorts);
			PortObject[] toTopPorts = getToTopPorts(toNodeObject);
			PortObject toTopPort = getPortCloserToCenter(toTopPorts);
			if (fromLeftPort == null || toTopPort == null)
				return null;
			
			Point2D startPoint = fromLeftPort.getCenter();
			Point2D endPoint = toTopPort.getCenter();
			
			Point2D.Double p1 = new Point2D.Double(startPoint.getX(), startPoint.getY());
			p1 = new Point2D.Double(p1.x - fromLeftPort.getPortRect().width / 2, p1.y);
			Point2D.Double p2 = new Point2D.Double(endPoint.getX(), startPoint.getY());
			Point2D.Double p3 = new Point2D.Double(endPoint.getX(), endPoint.getY());
			p3 = new Point2D.Double(p3.x, p3.y + toTopPort.getPortRect().height/ 2);
			
			AtMultilinkGraphic graphic = createMultilinkGraphic(p1, p2, p3);
			return graphic;

		}

		int fromTopY = 0;
		PortObject fromTopPort = null;
		PortObject[] fromNodeTopPorts = getFromTopPorts(fromNodeObject);
		pos = 0;
		if (fromNodeTopPorts != null && fromNodeTopPorts.length > 0)
			pos = fromNodeTopPorts.length / 2;
		// Walks from the middle port toward the end and adds heights to set how far above the
		// source the run lies.
		for (int i = pos; fromNodeTopPorts != null && i < fromNodeTopPorts.length; i ++) {
			PortObject aPort = fromNodeTopPorts[i];
			fromTopY += aPort.getPortRect().height;
			if (aPort.isOccupied() == false) {
				aPort.setOccupied(true);
				fromTopPort = aPort;
				break;
			}
		}
		if (fromTopPort == null) {
			fromTopPort =  getAnyAvailablePort(fromNodeTopPorts);
		}

		PortObject[] toNodeLeftPorts = getToLeftPorts(toNodeObject);
		
		int toLeftX = 0;
		pos = 0;
		if (toNodeLeftPorts != null && toNodeLeftPorts.length > 0)
			pos = toNodeLeftPorts.length / 2;
		
		PortObject toLeftPort = null;
		// Walks from the middle port toward index 0 and adds widths to set how far right of the
		// target the vertical leg lies.
		for (int i = pos; toNodeLeftPorts != null && i >= 0; i --) {
			PortObject aPort = toNodeLeftPorts[i];
			toLeftX += aPort.getPortRect().width;
			if (aPort.isOccupied() == false) {
				aPort.setOccupied(true);
				toLeftPort = aPort;
				break;
			}
		}
		if (toLeftPort == null) {
			toLeftPort =  getAnyAvailablePort(toNodeLeftPorts);
		}
		if (fromTopPort != null && toLeftPort != null) {
			Point2D startPoint = fromTopPort.getCenter();
			Point2D endPoint = toLeftPort.getCenter();
			
			Point2D.Double p1 = new Point2D.Double( startPoint.getX(), startPoint.getY());
			p1 = new Point2D.Double(p1.x, p1.y + fromTopPort.getPortRect().height / 2);
			
			Point2D.Double p2 = new Point2D.Double(startPoint.getX(), startPoint.getY() - fromTopY);
			
			Point2D.Double p3 = new Point2D.Double(endPoint.getX() + toLeftX, startPoint.getY() - fromTopY);
			Point2D.Double p4 = new Point2D.Double(endPoint.getX() + toLeftX, endPoint.getY());
			
			Point2D.Double p5 = new Point2D.Double( endPoint.getX(), endPoint.getY());
			p5 = new Point2D.Double(p5.x - toLeftPort.getPortRect().width / 2, p5.y);
			
			AtMultilinkGraphic graphic = createMultilinkGraphic(p1, p2, p3, p4, p5);
			return graphic;
		}
		return null;
	}

	protected AtMultilinkGraphic createNorthEastMultilink(Point2D fromCenter, Point2D toCenter) {
		ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();

		int pos = 0;
		getToolTipText();
		
		// When path 50 is empty, the route rises from the middle top port and then runs across to
		// the middle right port of the target.
		if (isPathEmpty(50, false)) {
			PortObject[] fromTopPorts = getFromTopPorts(fromNodeObject);
			PortObject fromTopPort = getPortCloserToCenter(fromTopPorts);
			PortObject[] toRightPorts = getToRightPorts(toNodeObject);
			PortObject toRightPort = getPortCloserToCenter(toRightPorts);
			if (fromTopPort == null || toRightPort == null)
				return null;
			
			Point2D startPoint = fromTopPort.getCenter();
			Point2D endPoint = toRightPort.getCenter();
			
			Point2D.Double p1 = new Point2D.Double(startPoint.getX(), startPoint.getY());
			p1 = new Point2D.Double(p1.x, p1.y + fromTopPort.getPortRect().height / 2);
			Point2D.Double p2 = new Point2D.Double(startPoint.getX(), endPoint.getY());
			Point2D.Double p3 = new Point2D.Double(endPoint.getX(), endPoint.getY());
			p3 = new Point2D.Double(p3.x + toRightPort.getPortRect().width/ 2, p3.y);
			
			AtMultilinkGraphic graphic = createMultilinkGraphic(p1, p2, p3);
			return graphic;

		}

		int fromLeftX = 0;
		PortObject fromLeftPort = null;
		PortObject[] fromNodeLeftPorts = getFromLeftPorts(fromNodeObject);
		pos = 0;
		// Unlike the other cases, this scan starts at index 0 rather than at the middle port.
		for (int i = pos; fromNodeLeftPorts != null && i < fromNodeLeftPorts.length; i ++) {
			PortObject aPort = fromNodeLeftPorts[i];
			fromLeftX += aPort.getPortRect().width;
			if (aPort.isOccupied() == false) {
				aPort.setOccupied(true);
				fromLeftPort = aPort;
				break;
			}
		}
		if (fromLeftPort == null) {
			fromLeftPort =  getAnyAvailablePort(fromNodeLeftPorts);
		}
		
		PortObject[] toNodeTopPorts = getToTopPorts(toNodeObject);
		int toTopY = 0;
		pos = 0;

		int portHeight = 8;
		PortObject toTopPort = null;
		// Also starts at index 0. Each skipped port raises the run above the target by that port's
		// height.
		for (int i = 0; toNodeTopPorts != null && i < toNodeTopPorts.length; i ++) {
			PortObject aPort = toNodeTopPorts[i];
			toTopY += aPort.getPortRect().height;
			portHeight = aPort.getPortRect().height;
			if (aPort.isOccupied() == false) {
				aPort.setOccupied(true);
				toTopPort = aPort;
				break;
			}
		}
		if (toTopPort == null) {
			toTopPort =  getAnyAvailablePort(toNodeTopPorts);
		}

		if (fromLeftPort != null && toTopPort != null) {
			Point2D startPoint = fromLeftPort.getCenter();
			Point2D endPoint = toTopPort.getCenter();
			
			fromNodeObject.getObjectBounds();
			fromNodeObject.getBounds();
			toNodeObject.getObjectBounds();
			toNodeObject.getBounds();
			
			
			Point2D.Double p1 = new Point2D.Double( startPoint.getX(), startPoint.getY());
			
			// Unlike the other routes, p1 and p5 stay at the port centres and are not moved to the
			// port edge.
			Point2D.Double p2 = new Point2D.Double(startPoint.getX() + fromLeftX, startPoint.getY());
			
			Point2D.Double p3 = new Point2D.Double(startPoint.getX() + fromLeftX, endPoint.getY() - toTopY);
			Point2D.Double p4 = new Point2D.Double(endPoint.getX() , endPoint.getY() - toTopY);
			
			Point2D.Double p5 = new Point2D.Double( endPoint.getX(), endPoint.getY());
			
			AtMultilinkGraphic graphic = createMultilinkGraphic(p1, p2, p3, p4, p5);
			return graphic;
		}
		return null;
	}

	// Starts at the middle port and steps outwards for a free one, else takes any available port.
	public PortObject getPortCloserToCenter(PortObject[] fromPorts) {
		PortObject fromPort = null;
		int centerPos  = 0;
		if (fromPorts != null && fromPorts.length > 0)
			centerPos = fromPorts.length / 2;
		
		PortObject centerPort = null;
		if (centerPos >= 0)
			centerPort = fromPorts[centerPos];
		PortObject nextPort = centerPort;
		boolean isRightSide = true;
		int count = 0;
		// The loop ends once a free port is claimed or no next port is chosen.
		while (nextPort != null) {
			if (nextPort.isOccupied() == false) {
				fromPort = nextPort;
				nextPort.setOccupied(true);
				break;
			}
			isRightSide = !isRightSide;
			count ++;
			if (isRightSide == true) {
				if (centerPos + count < fromPorts.length)
					nextPort = fromPorts[centerPos + count];
				nextPort = null;
				if (centerPos - count >= 0)
					nextPort = fromPorts[centerPos - count];
			} else {
				if (centerPos - count >= 0)
					nextPort = fromPorts[centerPos - count];
				nextPort = null;
				if (centerPos + count < fromPorts.length)
					nextPort = fromPorts[centerPos + count];
			}
		}
		
		// Falls back to any available port when the scan claims none.
		if (fromPort == null)
			fromPort =  getAnyAvailablePort(fromPorts);
		return fromPort;
	}
	
	
}

package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.graph.view.DefaultHighlighter;
import com.renvolin.admin.graph.view.GraphLinkViewGraphic;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.Highlightable;
import com.renvolin.admin.graph.view.ZoomTranslator;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;
import com.activetree.graphic.gui.model.graph.AtLineGraphic;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;
import com.activetree.graphic.gui.util.AtChartUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ArchitectureNonStraightLinkGraphic extends GraphLinkViewGraphic implements Highlightable {
  /** do not allow measurements to fall on node line */
  public static double FALLOVER_AMOUNT = 4.0;
  public static double ARROW_FALLOVER_AMOUNT = AtLineGraphic.DEFAULT_ARROW_BASE_DIAGONAL_DISTANCE * 2;
  protected AtMultilinkGraphic multiLinkGraphic;
  protected DefaultHighlighter highlighter;
  public static final int HORIZONTAL_LEFT_TO_RIGHT = 1;
  public static final int HORIZONTAL_RIGHT_TO_LEFT = 2;
  public static final int VERTICAL_TOP_TO_BOTTOM = 3;
  public static final int VERTICAL_BOTTOM_TO_TOP = 4;
  public static final int DIRECTION_UNKNOWN = -1;

  /** Creates a new ArchitectureNonStraightLinkGraphic  object.  */
  public ArchitectureNonStraightLinkGraphic(ArchitectureNonStraightLinkObject linkObject) {
    super(linkObject);
    initProperties(linkObject);
    highlighter = new DefaultHighlighter(this);
  }

  /** 
   * initialize graphic properties from the underlying link object.
   */
  public void initProperties(ArchitectureNonStraightLinkObject linkObject) {
    super.setBackground(linkObject.getBackground());
    super.setForeground(linkObject.getForeground());
    super.setSelected(linkObject.isSelected());
    super.set3D(linkObject.is3D());
    super.setArrowForeground(linkObject.getArrowfillColor());
    super.setBorderColor(linkObject.getBorderColor());
    super.setFilled(linkObject.isFilled());
    super.setFont(linkObject.getFont());
    super.setFontMetrics(linkObject.getFontMetrics());
    super.setPaintArrow(linkObject.isPaintArrow());
    super.setSelectionColor(linkObject.getSelectionColor());
    super.setTooltipText(getToolTipText());
    super.setVisible(linkObject.isVisible());
  }

  /** return top left corner. */
  public java.awt.Point getMinXY() {
    if (multiLinkGraphic != null) {
      AtLineGraphic edges[] = multiLinkGraphic.getLinks();
      // The minimum starts at 0 rather than at the first point, so the result never exceeds (0,0)
      // even if every segment lies at positive coordinates.
      double minx = 0;
      double miny = 0;
      for (int i = 0; (edges != null) && i < edges.length; i++) {
        AtLineGraphic aLine = edges[i];
        Point2D ps = aLine.getStartPoint();
        Point2D pe = aLine.getEndPoint();
        double mx = Math.min(ps.getX(), pe.getX());
        double my = Math.min(ps.getY(), pe.getY());
        if (minx > mx) {
          minx = mx;
        }
        if (miny > my) {
          miny = my;
        }
      }
      return new java.awt.Point((int) minx, (int) miny);
    }
    Point2D ps = getStartPoint();
    Point2D pe = getEndPoint();
    double minx = Math.min(ps.getX(), pe.getX());
    double miny = Math.min(ps.getY(), pe.getY());
    return new java.awt.Point((int) minx, (int) miny);
  }

  /** return bottom right corner */
  public java.awt.Point getMaxXY() {
    if (multiLinkGraphic != null) {
      AtLineGraphic edges[] = multiLinkGraphic.getLinks();
      // The maximum likewise starts at 0, so the result is never below (0,0).
      double maxx = 0;
      double maxy = 0;
      for (int i = 0; (edges != null) && i < edges.length; i++) {
        AtLineGraphic aLine = edges[i];
        Point2D ps = aLine.getStartPoint();
        Point2D pe = aLine.getEndPoint();
        double mx = Math.max(ps.getX(), pe.getX());
        double my = Math.max(ps.getY(), pe.getY());
        if (maxx < mx) {
          maxx = mx;
        }
        if (maxy < my) {
          maxy = my;
        }
      }
      return new java.awt.Point((int) maxx, (int) maxy);
    }
    Point2D ps = getStartPoint();
    Point2D pe = getEndPoint();
    double maxx = Math.max(ps.getX(), pe.getX());
    double maxy = Math.max(ps.getY(), pe.getY());
    return new java.awt.Point((int) maxx, (int) maxy);
  }

  public DefaultHighlighter getHighlighter() {
    return highlighter;
  }

  public void setHighlighter(DefaultHighlighter newHighlighter) {
    highlighter = newHighlighter;
  }

  public boolean contains(Point p) {
    if (!isVisible()) {
      return false;
    }
    if (multiLinkGraphic != null) {
      AtLineGraphic links[] = multiLinkGraphic.getLinks();
      // Without a built multilink nothing is hit, so a link that has never been drawn cannot be
      // selected.
      for (int i = 0; i < links.length; i++) {
        AtLineGraphic aLink = links[i];
        Point2D p1 = aLink.getStartPoint();
        Point2D p2 = aLink.getEndPoint();
        // Endpoints are scaled by the current zoom so the hit test works in screen coordinates.
        p1 = ZoomTranslator.translatePoint(p1, zoom);
        p2 = ZoomTranslator.translatePoint(p2, zoom);
        if (p1 != null && p2 != null) {
          Rectangle2D.Double linkBbox = new Rectangle2D.Double(p1.getX(), p1.getY(), 0, 0);
          linkBbox.add(p2);
          // A vertical or horizontal segment has a zero-width or zero-height box; widening it to 5
          // pixels centred on the line makes it clickable.
          if (linkBbox.getWidth() == 0) {
            linkBbox.width = 5;
            linkBbox.x = linkBbox.x - 2;
          }
          if (linkBbox.height == 0) {
            linkBbox.height = 5;
            linkBbox.y = linkBbox.y - 2;
          }
          boolean contains = linkBbox.contains(p);
          if (contains) {
            return true;
          }
        }
      }
      return false;
    }
    return false;
  }

  /** Sets the isSelected attribute 
   */
  public void setSelected(boolean select) {
    // Selection is pushed to the current multilink as well, but draw replaces that multilink on
    // the next paint.
    this.selected = select;
    if (multiLinkGraphic != null) {
      multiLinkGraphic.setSelected(select);
    }
  }

  /**
   * draw the multilink.
   */
  public void draw(Graphics g) {
    if (!isVisible()) {
      return;
    }
    Graphics2D g2d = (Graphics2D) g;
    Stroke oldStroke = g2d.getStroke();
    AtChartUtil.setBasicGraphicProperties(g, this);
    Color oldColor = g2d.getColor();
    java.awt.Font oldFont = g2d.getFont();
    // The multilink is rebuilt on every paint, so the rerouting below always starts from fresh
    // geometry and the offsets must be reset before it.
    multiLinkGraphic = createMultiLinkGraphic();
    // The order matters: segments are moved off nodes first, then off other edges, and only then
    // are segments collapsed to zero length removed.
    LX = RX = TX = BX = 0;
    modifyEdgeIfFallingOnAnotherNode();
    modifyEdgeIfFallingOnAnotherEdge();
    modifyIfZeroLengthSegments();
    registerEdgeToParentNode();
    // Restores the graphics state on the early exit as well, so a failed build does not leak
    // stroke, colour or font into later painting.
    if (multiLinkGraphic == null) {
      g2d.setStroke(oldStroke);
      g2d.setColor(oldColor);
      g2d.setFont(oldFont);
      return;
    }
    int selectionType = getSelectionType();
    // Selection type 1 fills a box behind the line before drawing it; type 2 draws selection marks
    // over the finished line.
    if (isSelected() && (selectionType == 1)) {
      g2d.setPaint(getSelectionColor());
      if(lineSelectionBBox != null){
      g2d.fill(lineSelectionBBox);
      }
    }
    if (getForeground() != null) {
      g2d.setPaint(getForeground());
    }
    if (multiLinkGraphic != null) {
      multiLinkGraphic.draw(g);
    }
    if (isSelected() && (selectionType == 2)) {
      select(g2d);
    }
    g2d.setColor(oldColor);
    g2d.setFont(oldFont);
    g2d.setStroke(oldStroke);
  }

  /**
   * This will remove segments for which both ends fall on the same point. 
   */
  protected void modifyIfZeroLengthSegments() {
    AtMultilinkGraphic currMlg = multiLinkGraphic;
    if (currMlg == null) {
      return;
    }
    AtLineGraphic segments[] = currMlg.getLinks();
    AtLineGraphic lastSegment = null;
    // The array was fetched before removals, so indices stay stable while links are removed from
    // the multilink.
    for (int i = 0; (segments != null) && i < segments.length; i++) {
      AtLineGraphic aSegment = segments[i];
      Point2D sp = aSegment.getStartPoint();
      Point2D ep = aSegment.getEndPoint();
      // Removing a zero-length segment passes its arrow flag to the preceding kept segment, so an
      // arrow on a collapsed final segment still appears; a leading empty segment has no
      // predecessor and its arrow is dropped.
      if (sp.getX() == ep.getX() && sp.getY() == ep.getY()) {
        currMlg.removeLink(aSegment);
        if (lastSegment != null) {
          lastSegment.setPaintArrow(aSegment.isPaintArrow());
        }
      } else {
        lastSegment = aSegment;
      }
    }
  }

  /**
   * copy properties from source to dest. If dest is a multi-link it will be
   * propagated to child segments as well.
   */
  public void copyProperties(GraphLinkViewGraphic source, AtMultilinkGraphic dest) {
    if (source == null || dest == null) {
      return;
    }
    if (dest instanceof AtMultilinkGraphic) {
      AtLineGraphic[] edges = ((AtMultilinkGraphic) dest).getLinks();
      for (int i = 0; edges != null && i < edges.length; i++) {
        AtLineGraphic edge = edges[i];
        propagatePropertiesToChild(source, edge);
      }
    }
    // Children get the properties first, then the multilink itself.
    propagatePropertiesToChild(source, dest);
  }

  public static final void propagatePropertiesToChild(AtAbstractGraphic source, AtAbstractGraphic dest) {
    GuiUtil.propagatePropertiesToChild(source, dest);
  }

  int getDirection(double fromCX, double toCX, double fromCY, double toCY) {
    int arrowDirection = DIRECTION_UNKNOWN;
    double dx = Math.abs(fromCX - toCX);
    double dy = Math.abs(fromCY - toCY);
    // Equal distances count as vertical, so a perfect diagonal reports top-to-bottom or
    // bottom-to-top.
    if (dy < dx) {
      if (fromCX > toCX) {
        arrowDirection = HORIZONTAL_RIGHT_TO_LEFT;
      } else {
        arrowDirection = HORIZONTAL_LEFT_TO_RIGHT;
      }
    } else { /* dy >= dx */
      if (fromCY > toCY) {
        arrowDirection = VERTICAL_BOTTOM_TO_TOP;
      } else {
        arrowDirection = VERTICAL_TOP_TO_BOTTOM;
      }
    }
    return arrowDirection;
  }

  /**
   * Since nodes are laid out in GridLayoutManager, certain areas of link line may fall on the center of node(s).
   * when this occurs, the segment that fall on node is moved towards the closer of minx/maxx, or miny/maxy value of the node.
   * This gives a l-look for the link in the center row/column and gives the clear impression that lines are drawn in blank area.
   */
  protected void modifyEdgeIfFallingOnAnotherNode() {
    if (multiLinkGraphic == null) {
      return;
    }
    // Only links whose source node sits directly inside an ArchitectureGridNodeViewObject are
    // rerouted, since the gap arithmetic needs that parent's grid data.
    AtExpandableNodeObject fromNodeObject = (AtExpandableNodeObject) super.getLink().getLinkFrom();
    AtExpandableNodeObject parentNode = fromNodeObject.getParent();
    if (parentNode == null) {
      return;
    }
    if (!(parentNode instanceof ArchitectureGridNodeViewObject)) {
      return;
    }
    AtExpandableNodeObject childs[] = parentNode.getChilds();
    AtLineGraphic[] sourceSegments = multiLinkGraphic.getLinks();
    // Segments are changed in place while iterating, so a segment moved for one child is tested
    // against the remaining children at its new position.
    for (int sourceIndex = 0; sourceSegments != null && sourceIndex < sourceSegments.length; sourceIndex++) {
      AtLineGraphic aSourceSegment = sourceSegments[sourceIndex];
      Line2D line1 = new Line2D.Double(aSourceSegment.getStartPoint(), aSourceSegment.getEndPoint());
      for (int i = 0; childs != null && i < childs.length; i++) {
        AtExpandableNodeObject aChildNode = childs[i];
        Rectangle nodeObjBbox = aChildNode.getObjectBounds();
        /**
         * needed so the line can touch the box width.  normally the line starts at maxX vs. maxX-1.
         **/
        nodeObjBbox.x = nodeObjBbox.x + 1;
        nodeObjBbox.y = nodeObjBbox.y + 1;
        nodeObjBbox.width = nodeObjBbox.width - 2;
        nodeObjBbox.height = nodeObjBbox.height - 2;
        if (nodeObjBbox.width < 0) {
          nodeObjBbox.width = 0;
        }
        if (nodeObjBbox.height < 0) {
          nodeObjBbox.height = 0;
        }
        if (nodeObjBbox.intersectsLine(line1)) {
          Point2D s = aSourceSegment.getStartPoint();
          Point2D e = aSourceSegment.getEndPoint();
          Point2D.Double sp = new Point2D.Double(s.getX(), s.getY());
          Point2D.Double ep = new Point2D.Double(e.getX(), e.getY());
          int segmentDirection = AtChartUtil.getArrowDirection(sp, ep);
          // The direction codes compared here are the character values returned by
          // AtChartUtil.getArrowDirection; the two vertical codes move the segment sideways into
          // the nearer column gap, the two horizontal codes move it into the row gap above or
          // below.
          if (segmentDirection == 57) { //'9'
            Point2D nodeCenter = getCenterX((ArchitectureGridNodeViewObject) parentNode, (ArchitectureGridNodeViewObject) aChildNode);
            double newX = getCloserX(nodeCenter, sp.getX());
            Point2D.Double newStartPoint = new Point2D.Double(newX, aSourceSegment.getStartPoint().getY());
            Point2D.Double newEndPoint = new Point2D.Double(newX, aSourceSegment.getEndPoint().getY());
            aSourceSegment.setStartPoint(new Point((int) newStartPoint.x, (int) newStartPoint.y));
            aSourceSegment.setEndPoint(new Point((int) newEndPoint.x, (int) newEndPoint.y));
            // Moving one segment leaves its neighbours attached to the old coordinates;
            // re-anchoring the previous end and the next start keeps the polyline connected.
            setConnectingSegmentPoints(sourceSegments, sourceIndex, newStartPoint, newEndPoint);
          } else if (segmentDirection == 56) {//'8'
            Point2D nodeCenter = getCenterX((ArchitectureGridNodeViewObject) parentNode, (ArchitectureGridNodeViewObject) aChildNode);
            double newX = getCloserX(nodeCenter, sp.getX());
            Point2D.Double newStartPoint = new Point2D.Double(newX, aSourceSegment.getStartPoint().getY());
            Point2D.Double newEndPoint = new Point2D.Double(newX, aSourceSegment.getEndPoint().getY());
            aSourceSegment.setStartPoint(new Point((int) newStartPoint.x, (int) newStartPoint.y));
            aSourceSegment.setEndPoint(new Point((int) newEndPoint.x, (int) newEndPoint.y));
            setConnectingSegmentPoints(sourceSegments, sourceIndex, newStartPoint, newEndPoint);
          } else if (segmentDirection == 54) {//'6'
            Point2D nodeCenter = getCenterY((ArchitectureGridNodeViewObject) parentNode, (ArchitectureGridNodeViewObject) aChildNode);
            // getCenterY returns (top, bottom) packed into x and y, so getX() here is the midpoint
            // of the gap above the node, not an x coordinate.
            double topY = nodeCenter.getX();
            Point2D.Double newStartPoint = new Point2D.Double(aSourceSegment.getStartPoint().getX(), topY);
            Point2D.Double newEndPoint = new Point2D.Double(aSourceSegment.getEndPoint().getX(), topY);
            aSourceSegment.setStartPoint(new Point((int) newStartPoint.x, (int) newStartPoint.y));
            aSourceSegment.setEndPoint(new Point((int) newEndPoint.x, (int) newEndPoint.y));
            setConnectingSegmentPoints(sourceSegments, sourceIndex, newStartPoint, newEndPoint);
          } else if (segmentDirection == 55) { //'7'
            Point2D nodeCenter = getCenterY((ArchitectureGridNodeViewObject) parentNode, (ArchitectureGridNodeViewObject) aChildNode);
            // getY() of the packed pair is the midpoint of the gap below the node.
            double bottomY = nodeCenter.getY();
            Point2D.Double newStartPoint = new Point2D.Double(aSourceSegment.getStartPoint().getX(), bottomY);
            Point2D.Double newEndPoint = new Point2D.Double(aSourceSegment.getEndPoint().getX(), bottomY);
            aSourceSegment.setStartPoint(new Point((int) newStartPoint.x, (int) newStartPoint.y));
            aSourceSegment.setEndPoint(new Point((int) newEndPoint.x, (int) newEndPoint.y));
            setConnectingSegmentPoints(sourceSegments, sourceIndex, newStartPoint, newEndPoint);
          }
        }
      }
    }
  }

  /**
   * p holds two candidate x values (in its x and y); returns the one closer to segmentX,
   * or segmentX itself if p is null.
   */
  double getCloserX(Point2D p, double segmentX) {
    if (p == null) {
      return segmentX;
    }
    double x1 = p.getX();
    double x2 = p.getY();
    double deltaX1 = Math.abs(segmentX - x1);
    double deltaX2 = Math.abs(segmentX - x2);
    // Ties go to the second candidate, e.g. segment x 50 between 40 and 60 returns 60.
    if (deltaX1 < deltaX2) {
      return x1;
    }
    return x2;
  }

  /** to prevent lines from overlapping upon each other */
  double LX = 0;
  double RX = 0;
  double TX = 0;
  double BX = 0;
  double NODE_FALLOVER = 2;

  /**
   * Gets the x midpoints of the gaps left and right of the node, returned as (left, right).
   */
  Point2D getCenterX(ArchitectureGridNodeViewObject parentNode, ArchitectureGridNodeViewObject aChildNode) {
    Rectangle nodeBbox = aChildNode.getBounds();
    Point nodeCellIndex = aChildNode.getCellIndex();
    GridGraphNodeData parentNodeData = parentNode.getNodeData();
    // Cell index y is the column and x is the row; the gap left of a node belongs to the previous
    // column, clamped to the grid so the first and last columns reuse their own gap.
    int leftColumnIndexOfThisNode = nodeCellIndex.y - 1;
    if (leftColumnIndexOfThisNode < 0) {
      leftColumnIndexOfThisNode = 0;
    }
    if (leftColumnIndexOfThisNode > (parentNodeData.getColumnCount() - 1)) {
      leftColumnIndexOfThisNode = parentNodeData.getColumnCount() - 1;
    }
    // Offsets accumulate per call, so each successive rerouted segment lands NODE_FALLOVER further
    // along, e.g. with gap 20 and node x 100 the first goes to 90, the second to 92, keeping
    // parallel reroutes from drawing on top of each other.
    double leftCenterX = ((double) (nodeBbox.x - (parentNodeData.getHorizontalGap(leftColumnIndexOfThisNode) / 2))) + LX;
    // The offsets are only reset to zero in draw, so calling this outside draw keeps shifting
    // later results.
    LX += NODE_FALLOVER;

    int rightColumnIndexOfThisNode = nodeCellIndex.y;
    if (rightColumnIndexOfThisNode < 0) {
      rightColumnIndexOfThisNode = 0;
    }
    if (rightColumnIndexOfThisNode > (parentNodeData.getColumnCount() - 1)) {
      rightColumnIndexOfThisNode = parentNodeData.getColumnCount() - 1;
    }
    double rightCenterX = ((double) (nodeBbox.x + nodeBbox.width + (parentNodeData.getHorizontalGap(rightColumnIndexOfThisNode) / 2))) + RX;
    RX += NODE_FALLOVER;

    return new Point2D.Double(leftCenterX, rightCenterX);
  }

  /**
   * Gets the y midpoints of the gaps above and below the node, returned as (top, bottom).
   */
  Point2D getCenterY(ArchitectureGridNodeViewObject parentNode, ArchitectureGridNodeViewObject aChildNode) {
    GridGraphNodeData parentNodeData = parentNode.getNodeData();
    Rectangle nodeBbox = aChildNode.getBounds();
    Point nodeCellIndex = aChildNode.getCellIndex();

    // The gap above a node is indexed by the row before it, clamped to 0..rowCount-1.
    int indexOfRowAbove = nodeCellIndex.x - 1;
    if (indexOfRowAbove < 0) {
      indexOfRowAbove = 0;
    }
    if (indexOfRowAbove > (parentNodeData.getRowCount() - 1)) {
      indexOfRowAbove = parentNodeData.getRowCount() - 1;
    }
    // The top offset is subtracted, so repeated reroutes above a node step upward away from it
    // while those below step downward.
    double topCenterY = ((double) (nodeBbox.y - (parentNodeData.getVerticalGap(indexOfRowAbove) / 2))) - TX;
    TX += NODE_FALLOVER;

    int indexOfTheRowBelow = nodeCellIndex.x;
    if (indexOfTheRowBelow < 0) {
      indexOfTheRowBelow = 0;
    }
    if (indexOfTheRowBelow > (parentNodeData.getRowCount() - 1)) {
      indexOfTheRowBelow = parentNodeData.getRowCount() - 1;
    }
    double bottomCenterY = ((double) (nodeBbox.y + nodeBbox.height + (parentNodeData.getVerticalGap(indexOfTheRowBelow) / 2))) + BX;
    BX += NODE_FALLOVER;

    return new Point2D.Double(topCenterY, bottomCenterY);
  }

  void debugCellIndexes(ArchitectureGridNodeViewObject parentNode, ArchitectureGridNodeViewObject aChildNode) {
    Point nodeCellIndex = aChildNode.getCellIndex();
    System.out.println("aChildNode=" + aChildNode + " at (" + nodeCellIndex + ")");
    int rows = parentNode.getNodeLayout().getRowCount();
    int cols = parentNode.getNodeLayout().getColumnCount();
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < cols; col++) {
        GraphNodeViewObject cellValue = (GraphNodeViewObject) parentNode.getNodeLayout().getValueAt(row, col);
        Point cellIndex = null;
        if (cellValue != null) {
          cellIndex = cellValue.getCellIndex();
        }
        System.out.println("cell(row=" + row + ",col=" + col + ") value=" + cellValue + ", cellIndex=" + cellIndex);
      }
    }
  }

  void setConnectingSegmentPoints(AtLineGraphic[] sourceSegments, int segmentIndex, Point2D newStartPoint, Point2D newEndPoint) {
    if (segmentIndex > 0) {
      //set end point of last segment related to the segment that just moved to the new x
      AtLineGraphic prevSegment = sourceSegments[segmentIndex - 1];
      // Points are truncated to int, so fractional positions are dropped when neighbours are
      // re-anchored.
      prevSegment.setEndPoint(new Point((int) newStartPoint.getX(), (int) newStartPoint.getY()));
    }
    if (segmentIndex < sourceSegments.length - 1) {
      //set the start point of next segment to the segment that just moved to the new x
      AtLineGraphic nextSegment = sourceSegments[segmentIndex + 1];
      nextSegment.setStartPoint(new Point((int) newEndPoint.getX(), (int) newEndPoint.getY()));
    }
  }

}

/*
 * Draws a link between two nodes placed in a parent's grid as a chain of horizontal and vertical
 * segments, and rebuilds that chain on every draw. createMultiLinkGraphic picks a routing strategy
 * from the relative position of the node centers and the kind of edge data. It chooses side ports
 * on both nodes, marks them occupied, and one of the createMultilinkGraphic overloads turns two to
 * five points into segments with an arrow on the last one. draw then moves segments off sibling
 * nodes and off paths already cached at the parent, removes zero-length segments, and caches the
 * finished path at the parent. Port occupancy lives on the node objects and cached paths live on
 * the parent, so routes depend on the order in which links are drawn.
 */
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
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphElbowEdgeData;
import com.renvolin.admin.graph.view.GraphLinkViewObject;
import com.renvolin.admin.treegraph.model.PortObject;
import com.activetree.graphic.gui.model.AtLinkObject;
import java.awt.Shape;
import com.renvolin.admin.graph.view.GridNodeLayout;
import com.activetree.graphic.gui.model.AtNodeObject;
import com.renvolin.admin.graph.view.FocusArrowLineGraphic;
import com.renvolin.admin.graph.view.JPulseMultilinkGraphic;

/**
 * Link graphic that draws non-straight (elbow or multi-segment) links between
 * architecture grid nodes.
 *
 * Link graphic that routes an edge between two nodes as a four-point orthogonal path through their
 * ports, marking each chosen port occupied so later links pick a different one.
 */
public class ArchitectureNonStraightLinkGraphic extends GraphLinkViewGraphic implements Highlightable {
  /** do not allow measurements to fall on node line */
  public static double FALLOVER_AMOUNT = 4.0;
	/**
	 * Twice AtLineGraphic's default arrow base diagonal distance. getRefinedEdgeGraphObject uses
	 * it as the exact length it gives the last segment when that segment's arrow head overlaps the
	 * segment before it. It is a public mutable static, so changing it affects every instance.
	 */
	public static double ARROW_FALLOVER_AMOUNT = AtLineGraphic.DEFAULT_ARROW_BASE_DIAGONAL_DISTANCE * 2;
  /**
   * The routed path drawn by this graphic. draw replaces it on every call, so it is null before
   * the first draw and whenever routing yields nothing. contains, setSelected, getMinXY and
   * getMaxXY read whatever the last draw left here.
   */
  protected AtMultilinkGraphic multiLinkGraphic;
  /**
   * Created in the constructor around this graphic and replaceable through setHighlighter.
   */
  protected DefaultHighlighter highlighter;
  /**
   * Values 1 to 4 are what getDirection returns for the dominant axis between two points. The
   * codes 50 to 57 compared elsewhere come from AtChartUtil.getArrowDirection and are a separate
   * scale. The direction field can hold a value from either scale, depending on the edge data
   * type.
   */
  public static final int HORIZONTAL_LEFT_TO_RIGHT = 1;
  public static final int HORIZONTAL_RIGHT_TO_LEFT = 2;
  public static final int VERTICAL_TOP_TO_BOTTOM = 3;
  public static final int VERTICAL_BOTTOM_TO_TOP = 4;
  /**
   * Initial value of the direction field. getDirection itself never returns it, because each of
   * its branches assigns one of the four axis values.
   */
  public static final int DIRECTION_UNKNOWN = -1;

  /** Creates a new ArchitectureNonStraightLinkGraphic  object.  */
  public ArchitectureNonStraightLinkGraphic(ArchitectureNonStraightLinkObject linkObject) {
    super(linkObject);
    // Properties are copied from the link object once, here. Later changes on the link object
    // reach this graphic only if initProperties is called again.
    initProperties(linkObject);
    highlighter = new DefaultHighlighter(this);
  }

  /** 
   * initialize graphic properties from the underlying link object.
   */
  public void initProperties(ArchitectureNonStraightLinkObject linkObject) {
    // Calls the super setters directly, so this class's own setSelected override, which also
    // pushes the flag into the current path, is bypassed. No path exists at construction time in
    // any case.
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
    // The tooltip comes from this graphic's own getToolTipText, not from the link object.
    super.setTooltipText(getToolTipText());
    super.setVisible(linkObject.isVisible());
  }

  /** return top left corner. */
  public java.awt.Point getMinXY() {
    // With a routed path, the corner is found by scanning the start and end point of each segment.
    // Coordinates are truncated to int when the Point is built.
    if (multiLinkGraphic != null) {
      AtLineGraphic edges[] = multiLinkGraphic.getLinks();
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
    // Before the first draw, or after routing failed, the corner falls back to the straight start
    // and end points of the base link graphic.
    Point2D ps = getStartPoint();
    Point2D pe = getEndPoint();
    double minx = Math.min(ps.getX(), pe.getX());
    double miny = Math.min(ps.getY(), pe.getY());
    return new java.awt.Point((int) minx, (int) miny);
  }

  /** return bottom right corner */
  public java.awt.Point getMaxXY() {
    // Mirror of getMinXY using Math.max over each segment's endpoints. Without a routed path, the
    // straight start and end points are used.
    if (multiLinkGraphic != null) {
      AtLineGraphic edges[] = multiLinkGraphic.getLinks();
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
    // Hidden links are never hit.
    if (!isVisible()) {
      return false;
    }
    // Each segment gets its own box, and the point is tested against these boxes one by one; the
    // first hit ends the search.
    if (multiLinkGraphic != null) {
      AtLineGraphic links[] = multiLinkGraphic.getLinks();
      for (int i = 0; i < links.length; i++) {
        AtLineGraphic aLink = links[i];
        Point2D p1 = aLink.getStartPoint();
        Point2D p2 = aLink.getEndPoint();
        // Segment endpoints are translated by the inherited zoom before the test, so p is matched
        // against the zoomed path.
        p1 = ZoomTranslator.translatePoint(p1, zoom);
        p2 = ZoomTranslator.translatePoint(p2, zoom);
        if (p1 != null && p2 != null) {
          Rectangle2D.Double linkBbox = new Rectangle2D.Double(p1.getX(), p1.getY(), 0, 0);
          linkBbox.add(p2);
          // An axis-parallel segment has a zero-width or zero-height box that nothing could fall
          // inside, so it is widened to 5 pixels starting 2 before the line. Example: a vertical
          // segment at x=100 from y=10 to y=50 becomes the box x 98 to 103, y 10 to 50.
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
    // Without a routed path there is nothing to hit.
    return false;
  }

  /** Sets the isSelected attribute 
   */
  public void setSelected(boolean select) {
    // selected is the inherited flag. The current path, if any, is kept in step so its segments
    // draw selected too.
    this.selected = select;
    if (multiLinkGraphic != null) {
      multiLinkGraphic.setSelected(select);
    }
  }

  /**
   * draw the multilink.
   */
  public void draw(Graphics g) {
    // Invisible links skip routing entirely, so they mark no ports occupied and register no path
    // at the parent.
    if (!isVisible()) {
      return;
    }
    // The graphics object is taken to be a Graphics2D. Stroke, color and font are saved here and
    // restored on both exit paths.
    Graphics2D g2d = (Graphics2D) g;
    Stroke oldStroke = g2d.getStroke();
    AtChartUtil.setBasicGraphicProperties(g, this);
    Color oldColor = g2d.getColor();
    java.awt.Font oldFont = g2d.getFont();
    // The route is rebuilt from scratch on every paint, which picks and marks ports again on the
    // node objects. Whatever was drawn last time is discarded.
    multiLinkGraphic = createMultiLinkGraphic();
    // Resets the per-draw lane offsets so getCenterX and getCenterY start from the exact gap
    // midpoints. Within one draw, each later call moves the next shifted segment NODE_FALLOVER
    // further.
    LX = RX = TX = BX = 0;
    // Order matters. Segments are first moved off sibling nodes, then off paths already cached at
    // the parent, then collapsed segments are dropped. Only the finished path is cached, so later
    // links compare against its final shape.
    modifyEdgeIfFallingOnAnotherNode();
    modifyEdgeIfFallingOnAnotherEdge();
    modifyIfZeroLengthSegments();
    registerEdgeToParentNode();
    // createMultiLinkGraphic returns null when the target is missing, the link has no edge data,
    // the direction matches no case, or a needed port is not found. The saved graphics state is
    // restored before leaving.
    if (multiLinkGraphic == null) {
      g2d.setStroke(oldStroke);
      g2d.setColor(oldColor);
      g2d.setFont(oldFont);
      return;
    }
    // Selection type 1 fills lineSelectionBBox behind the path before it is drawn. Type 2 calls
    // select after drawing, so its marks lie on top.
    int selectionType = getSelectionType();
    if (isSelected() && (selectionType == 1)) {
      g2d.setPaint(getSelectionColor());
      if(lineSelectionBBox != null){
      g2d.fill(lineSelectionBBox);
      }
    }
    // A null foreground leaves the paint set by AtChartUtil.setBasicGraphicProperties.
    if (getForeground() != null) {
      g2d.setPaint(getForeground());
    }
    if (multiLinkGraphic != null) {
      multiLinkGraphic.draw(g);
    }
    if (isSelected() && (selectionType == 2)) {
      select(g2d);
    }
    // Restores the caller's state so painting of later graphics is unaffected.
    g2d.setColor(oldColor);
    g2d.setFont(oldFont);
    g2d.setStroke(oldStroke);
  }

  /**
   * This will remove segments for which both ends fall on the same point. 
   */
  protected void modifyIfZeroLengthSegments() {
    // Reads the field once into a local. The loop walks the array obtained before any removal, so
    // its indices do not shift while removeLink changes the path.
    AtMultilinkGraphic currMlg = multiLinkGraphic;
    if (currMlg == null) {
      return;
    }
    AtLineGraphic segments[] = currMlg.getLinks();
    AtLineGraphic lastSegment = null;
    for (int i = 0; (segments != null) && i < segments.length; i++) {
      AtLineGraphic aSegment = segments[i];
      Point2D sp = aSegment.getStartPoint();
      Point2D ep = aSegment.getEndPoint();
      // Exact equality is used, so only segments whose ends coincide exactly are dropped. Such
      // segments can come from the earlier shifts, which move endpoints in whole pixels.
      if (sp.getX() == ep.getX() && sp.getY() == ep.getY()) {
        currMlg.removeLink(aSegment);
        // The removed segment's arrow flag, true or false, is copied onto the last kept segment
        // before it, so an arrow on a collapsed final segment moves back one. Example: kept A
        // (0,0)-(0,10) followed by a removed B (0,10)-(0,10) with an arrow gives A the arrow. A
        // zero-length first segment has no earlier segment, so its flag is dropped.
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
    // A null source or destination makes this a no-op.
    if (source == null || dest == null) {
      return;
    }
    // Each segment receives the properties first, then the container itself.
    if (dest instanceof AtMultilinkGraphic) {
      AtLineGraphic[] edges = dest.getLinks();
      for (int i = 0; edges != null && i < edges.length; i++) {
        AtLineGraphic edge = edges[i];
        propagatePropertiesToChild(source, edge);
      }
    }
    propagatePropertiesToChild(source, dest);
  }

  public static final void propagatePropertiesToChild(AtAbstractGraphic source, AtAbstractGraphic dest) {
    // Static so it can be used without an instance; the copying itself is done by GuiUtil.
    GuiUtil.propagatePropertiesToChild(source, dest);
  }

  int getDirection(double fromCX, double toCX, double fromCY, double toCY) {
    // Picks the dominant axis of the vector between the two points. The argument order is both x
    // values first, then both y values.
    int arrowDirection = DIRECTION_UNKNOWN;
    double dx = Math.abs(fromCX - toCX);
    double dy = Math.abs(fromCY - toCY);
    // Example: from (0,0) to (10,4) gives dx=10 and dy=4, so HORIZONTAL_LEFT_TO_RIGHT. A tie goes
    // vertical: from (10,10) to (0,0) gives dx=dy=10, and since fromCY is greater,
    // VERTICAL_BOTTOM_TO_TOP.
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
    // No path, a source without a parent, or a parent that is not a grid node leaves the path
    // unchanged. The node avoidance needs the parent's grid data for gap sizes.
    if (multiLinkGraphic == null) {
      return;
    }
    // The source is cast to AtExpandableNodeObject.
    AtExpandableNodeObject fromNodeObject = (AtExpandableNodeObject) super.getLink().getLinkFrom();
    AtExpandableNodeObject parentNode = fromNodeObject.getParent();
    if (parentNode == null) {
      return;
    }
    if (!(parentNode instanceof ArchitectureGridNodeViewObject)) {
      return;
    }
    // Every segment is tested against every child of the parent, and that includes the link's own
    // source node.
    AtExpandableNodeObject childs[] = parentNode.getChilds();
    AtLineGraphic[] sourceSegments = multiLinkGraphic.getLinks();
    for (int sourceIndex = 0; sourceSegments != null && sourceIndex < sourceSegments.length; sourceIndex++) {
      AtLineGraphic aSourceSegment = sourceSegments[sourceIndex];
      Line2D line1 = new Line2D.Double(aSourceSegment.getStartPoint(), aSourceSegment.getEndPoint());
      for (int i = 0; childs != null && i < childs.length; i++) {
        AtExpandableNodeObject aChildNode = childs[i];
        // The bounds are shrunk by one pixel on each side before the test, so a segment that
        // starts exactly on a node edge does not count as crossing it. Example: a node at
        // (100,50,80,40) is tested as (101,51,78,38).
        Rectangle nodeObjBbox = aChildNode.getObjectBounds();
        /**
         * needed so the line can touch the box width.  normally the line starts at maxX vs. maxX-1.
         **/
        nodeObjBbox.x = nodeObjBbox.x + 1;
        nodeObjBbox.y = nodeObjBbox.y + 1;
        nodeObjBbox.width = nodeObjBbox.width - 2;
        nodeObjBbox.height = nodeObjBbox.height - 2;
        // A node narrower or shorter than two pixels would get a negative size, so the size is
        // clamped to zero.
        if (nodeObjBbox.width < 0) {
          nodeObjBbox.width = 0;
        }
        if (nodeObjBbox.height < 0) {
          nodeObjBbox.height = 0;
        }
        // Rectangle.intersectsLine tests the finite segment, so only segments that actually pass
        // through the shrunk box are moved.
        if (nodeObjBbox.intersectsLine(line1)) {
          Point2D s = aSourceSegment.getStartPoint();
          Point2D e = aSourceSegment.getEndPoint();
          Point2D.Double sp = new Point2D.Double(s.getX(), s.getY());
          Point2D.Double ep = new Point2D.Double(e.getX(), e.getY());
          // The segment's own direction code from AtChartUtil decides the axis. Codes 57 and 56
          // move the segment sideways to a new x, codes 54 and 55 move it to a new y, and any
          // other code leaves the segment where it is.
          int segmentDirection = AtChartUtil.getArrowDirection(sp, ep);
          if (segmentDirection == 57) { //'9'
            // getCenterX returns the left and right gap midpoints beside the child node and bumps
            // LX and RX, so a second segment moved in the same draw lands NODE_FALLOVER pixels
            // further.
            Point2D nodeCenter = getCenterX((ArchitectureGridNodeViewObject) parentNode, (ArchitectureGridNodeViewObject) aChildNode);
            // The segment goes to whichever gap midpoint is closer to its current x. Both ends get
            // that x and keep their y values.
            double newX = getCloserX(nodeCenter, sp.getX());
            Point2D.Double newStartPoint = new Point2D.Double(newX, aSourceSegment.getStartPoint().getY());
            Point2D.Double newEndPoint = new Point2D.Double(newX, aSourceSegment.getEndPoint().getY());
            // Coordinates are truncated to int when stored; for example, 182.5 becomes 182.
            aSourceSegment.setStartPoint(new Point((int) newStartPoint.x, (int) newStartPoint.y));
            aSourceSegment.setEndPoint(new Point((int) newEndPoint.x, (int) newEndPoint.y));
            // Neighbouring segments are updated so the path stays connected after the move.
            setConnectingSegmentPoints(sourceSegments, sourceIndex, newStartPoint, newEndPoint);
          } else if (segmentDirection == 56) {//'8'
            Point2D nodeCenter = getCenterX((ArchitectureGridNodeViewObject) parentNode, (ArchitectureGridNodeViewObject) aChildNode);
            // Same handling as the branch above: the closer gap midpoint is chosen, both ends move
            // to that x, and the neighbours are reconnected.
            double newX = getCloserX(nodeCenter, sp.getX());
            Point2D.Double newStartPoint = new Point2D.Double(newX, aSourceSegment.getStartPoint().getY());
            Point2D.Double newEndPoint = new Point2D.Double(newX, aSourceSegment.getEndPoint().getY());
            aSourceSegment.setStartPoint(new Point((int) newStartPoint.x, (int) newStartPoint.y));
            aSourceSegment.setEndPoint(new Point((int) newEndPoint.x, (int) newEndPoint.y));
            setConnectingSegmentPoints(sourceSegments, sourceIndex, newStartPoint, newEndPoint);
          } else if (segmentDirection == 54) {//'6'
            Point2D nodeCenter = getCenterY((ArchitectureGridNodeViewObject) parentNode, (ArchitectureGridNodeViewObject) aChildNode);
            // For code 54, the top gap midpoint, held in the x of the returned point, is used
            // without comparing distances. getCenterY also bumps TX and BX.
            double topY = nodeCenter.getX();
            Point2D.Double newStartPoint = new Point2D.Double(aSourceSegment.getStartPoint().getX(), topY);
            Point2D.Double newEndPoint = new Point2D.Double(aSourceSegment.getEndPoint().getX(), topY);
            aSourceSegment.setStartPoint(new Point((int) newStartPoint.x, (int) newStartPoint.y));
            aSourceSegment.setEndPoint(new Point((int) newEndPoint.x, (int) newEndPoint.y));
            setConnectingSegmentPoints(sourceSegments, sourceIndex, newStartPoint, newEndPoint);
          } else if (segmentDirection == 55) { //'7'
            Point2D nodeCenter = getCenterY((ArchitectureGridNodeViewObject) parentNode, (ArchitectureGridNodeViewObject) aChildNode);
            // For code 55, the bottom gap midpoint, held in the y of the returned point, is used.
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
    // A null pair leaves the segment x unchanged.
    if (p == null) {
      return segmentX;
    }
    double x1 = p.getX();
    double x2 = p.getY();
    double deltaX1 = Math.abs(segmentX - x1);
    double deltaX2 = Math.abs(segmentX - x2);
    // Example: candidates (40,200) and segmentX 150 give distances 110 and 50, so 200 is returned.
    // Equal distances return the second candidate.
    if (deltaX1 < deltaX2) {
      return x1;
    }
    return x2;
  }

  /** to prevent lines from overlapping upon each other */
  double LX = 0;
  /**
   * RX, TX and BX work like LX. getCenterX adds LX to the left midpoint and RX to the right one;
   * getCenterY subtracts TX from the top midpoint and adds BX to the bottom one. Each call then
   * grows the offsets it used by NODE_FALLOVER, and draw resets all four to 0.
   */
  double RX = 0;
  double TX = 0;
  double BX = 0;
  /**
   * Step, in pixels, by which each lane offset grows per call of getCenterX or getCenterY.
   */
  double NODE_FALLOVER = 2;

  /**
   * Gets the x midpoints of the gaps left and right of the node, returned as (left, right).
   */
  Point2D getCenterX(ArchitectureGridNodeViewObject parentNode, ArchitectureGridNodeViewObject aChildNode) {
    // The cell index holds the row in x and the column in y, so y is the column here. The left gap
    // is read at the column minus one and the right gap at the column, both clamped into the
    // parent's column range.
    Rectangle nodeBbox = aChildNode.getBounds();
    Point nodeCellIndex = aChildNode.getCellIndex();
    GridGraphNodeData parentNodeData = parentNode.getNodeData();
    int leftColumnIndexOfThisNode = nodeCellIndex.y - 1;
    if (leftColumnIndexOfThisNode < 0) {
      leftColumnIndexOfThisNode = 0;
    }
    if (leftColumnIndexOfThisNode > (parentNodeData.getColumnCount() - 1)) {
      leftColumnIndexOfThisNode = parentNodeData.getColumnCount() - 1;
    }
    // The half gap is subtracted from the node's left edge before the conversion to double.
    // Example: node x=200, width 100, both gaps 40, LX=0 gives a left midpoint of 180 and a right
    // midpoint of 200+100+20 = 320. After the call LX and RX are 2, so a second call gives 182 and
    // 322.
    double leftCenterX = ((double) (nodeBbox.x - (parentNodeData.getHorizontalGap(leftColumnIndexOfThisNode) / 2))) + LX;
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
    // The row comes from the x of the cell index. The gap above is read at the row minus one and
    // the gap below at the row, both clamped into the parent's row range.
    GridGraphNodeData parentNodeData = parentNode.getNodeData();
    Rectangle nodeBbox = aChildNode.getBounds();
    Point nodeCellIndex = aChildNode.getCellIndex();

    int indexOfRowAbove = nodeCellIndex.x - 1;
    if (indexOfRowAbove < 0) {
      indexOfRowAbove = 0;
    }
    if (indexOfRowAbove > (parentNodeData.getRowCount() - 1)) {
      indexOfRowAbove = parentNodeData.getRowCount() - 1;
    }
    // Example: node y=100, height 60, gaps 30, TX=BX=0 gives a top midpoint of 100-15 = 85 and a
    // bottom midpoint of 100+60+15 = 175. Afterwards TX and BX are 2, so the next call gives 83
    // and 177.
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

    // The pair is returned as (top, bottom) in the x and y slots of a point, and that is how the
    // callers read it.
    return new Point2D.Double(topCenterY, bottomCenterY);
  }

  void debugCellIndexes(ArchitectureGridNodeViewObject parentNode, ArchitectureGridNodeViewObject aChildNode) {
    // Prints the child's recorded cell index, then every cell of the parent's layout with the cell
    // index stored on its occupant, so a mismatch between recorded index and layout position shows
    // on standard output.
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
    // The first segment has no predecessor and the last has no successor, so only inner ends move
    // and the outer ends at the ports stay put. Example: segments[1] moved to x=180 between y=50
    // and y=120 sets the end of segments[0] to (180,50) and the start of segments[2] to (180,120).
    if (segmentIndex > 0) {
      //set end point of last segment related to the segment that just moved to the new x
      AtLineGraphic prevSegment = sourceSegments[segmentIndex - 1];
      prevSegment.setEndPoint(new Point((int) newStartPoint.getX(), (int) newStartPoint.getY()));
    }
    if (segmentIndex < sourceSegments.length - 1) {
      //set the start point of next segment to the segment that just moved to the new x
      AtLineGraphic nextSegment = sourceSegments[segmentIndex + 1];
      nextSegment.setStartPoint(new Point((int) newEndPoint.getX(), (int) newEndPoint.getY()));
    }
  }

    /**
     * Shifts the segments of this link that lie on an edge already cached at the
     * parent node, so that overlapping edges stay visible.
     */
    protected void modifyEdgeIfFallingOnAnotherEdge() {
        // Without a path there is nothing to compare.
        if(multiLinkGraphic == null) {
            return;
        }

        // These cell-based checks run before any parent test. The index getters throw a
        // RuntimeException when a node has no cell index, and that aborts the draw.
        boolean onSameRow = isOnSameRow();
        boolean onSameCol = isOnSameColumn();
        int srcColIdx = getSourceColumnIndex();
        int destColIdx = getDestinationColumnIndex();
        // colDiff is the absolute column distance between source and destination.
        int colDiff =  Math.abs(destColIdx - srcColIdx);
        int srcRowIdx = getDestinationRowIndex();
        int destRowIdx = getDestinationRowIndex();
        int rowDiff = Math.abs(destRowIdx - srcRowIdx);

        // Returns before any shifting when the nodes sit in neighbouring columns of the same row,
        // or when onSameCol holds and rowDiff is 1.
        if(onSameRow==true && colDiff == 1) {
            return;
        } else if (onSameCol == true && rowDiff == 1) {
            return;
        }

      	 // Here the source must be a grid node view object. The parent checks mirror those in
      	 // modifyEdgeIfFallingOnAnotherNode.
      	 ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
    	 AtExpandableNodeObject parentNode = fromNodeObject.getParent();
    	 if(parentNode == null) {
    	     return;
    	 }
    	 if(!(parentNode instanceof ArchitectureGridNodeViewObject)) {
    	     return;
         }

        AtLineGraphic[] sourceSegments = multiLinkGraphic.getLinks();

    	 // These are the paths cached at the parent by registerEdgeToParentNode of links drawn
    	 // earlier; null entries are skipped.
    	 AtMultilinkGraphic[] cachedEdgeGraphObjects = ((ArchitectureGridNodeViewObject)parentNode).getCachedChildEdgeGraphObjects();
   	      for(int i=0;cachedEdgeGraphObjects != null && i<cachedEdgeGraphObjects.length;i++) {
    		 AtMultilinkGraphic aFoundEdge = cachedEdgeGraphObjects[i];
    		 if(aFoundEdge == null) {
    		     continue;
    		 }

    	     for(int a=0;sourceSegments!=null&&a<sourceSegments.length;a++) {
                AtLineGraphic aSourceSegment = sourceSegments[a];

                // The segment's position before any shift is saved, so the first segment can be
                // put back if its shift leaves the source node's extent.
                Point orgSrcSegmentStPoint = new Point((int)aSourceSegment.getStartPoint().getX(),
                   (int)aSourceSegment.getStartPoint().getY());
                Point orgSrcSegmentEndPoint = new Point((int)aSourceSegment.getEndPoint().getX(),
                 (int)aSourceSegment.getEndPoint().getY());

                // line1 is built once per segment, before the inner loop. Every cached segment
                // that overlaps the original position therefore adds another shift on top of the
                // current one.
                Line2D line1 = new Line2D.Double(aSourceSegment.getStartPoint(), aSourceSegment.getEndPoint());

                AtLineGraphic[] foundSegments = aFoundEdge.getLinks();

                for(int b=0;foundSegments!= null && b<foundSegments.length;b++) {
                     AtLineGraphic foundSegment = foundSegments[b];

                     Line2D line2 = new Line2D.Double(foundSegment.getStartPoint(),foundSegment.getEndPoint());

                     // The current endpoints are read again for each cached segment, so repeated
                     // shifts accumulate.
                     double sourceSegmentX1 = aSourceSegment.getStartPoint().getX();
                     double sourceSegmentY1 = aSourceSegment.getStartPoint().getY();
                     double sourceSegmentX2 = aSourceSegment.getEndPoint().getX();
                     double sourceSegmentY2 = aSourceSegment.getEndPoint().getY();

                    // Only collinear segments whose extents overlap count; segments that merely
                    // cross are left alone.
                    boolean contains = isFallingOnEachOther(line1, line2);

                    if(contains == true) {
                    	  // The segment is classified by its own dominant axis with getDirection.
                    	  // The link-wide direction field only picks the shift sign.
                    	  int segmentDirection = this.getDirection(sourceSegmentX1,sourceSegmentX2,sourceSegmentY1,sourceSegmentY2);

                          // HORIZONTAL_* segments move vertically, VERTICAL_* segments horizontally
                          if(segmentDirection == HORIZONTAL_LEFT_TO_RIGHT) {
                              // Every branch here subtracts getFallover(), so a left-to-right
                              // segment moves to a smaller y by that amount whatever the link
                              // direction; for example, y=120 becomes 116.
                              if(direction == HORIZONTAL_LEFT_TO_RIGHT || direction == 50) {
                            	   aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1-getFallover())));
                            	   aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2-getFallover())));
                              } else if(direction == 52) {
                            	   aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1-getFallover())));
                            	   aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2-getFallover())));
                              } else {
                            	   aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1-getFallover())));
                            	   aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2-getFallover())));
                              }
                          } else if(segmentDirection == HORIZONTAL_RIGHT_TO_LEFT) {
                              // All three branches add getFallover(), so a right-to-left segment
                              // moves to a larger y; for example, y=120 becomes 124.
                              if(direction == HORIZONTAL_RIGHT_TO_LEFT || direction == 53) {
                            	  aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1+getFallover())));
                            	  aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2+getFallover())));
                              } else if(direction == 51) {
                                  aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1+getFallover())));
                                  aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2+getFallover())));
                        	  } else {
                            	   aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1+getFallover())));
                            	   aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2+getFallover())));
                              }
                          } else if(segmentDirection == VERTICAL_TOP_TO_BOTTOM) {
                              // For VERTICAL_TOP_TO_BOTTOM, links in that direction or 52 move right by the
                              // fallover and all other links move left.
                              if(direction == VERTICAL_TOP_TO_BOTTOM || direction == 52) {
                            	  aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1+getFallover()), (int)(sourceSegmentY1)));
                            	  aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2+getFallover()), (int)sourceSegmentY2));
                              } else if(direction == 51) {
                                  aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1-getFallover()), (int)(sourceSegmentY1)));
                                  aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2-getFallover()), (int)sourceSegmentY2));
                              } else {
                            	   aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1-getFallover()), (int)(sourceSegmentY1)));
                            	   aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2-getFallover()), (int)sourceSegmentY2));
                              }
                          } else if(segmentDirection == VERTICAL_BOTTOM_TO_TOP) {
                              // For VERTICAL_BOTTOM_TO_TOP, that direction or 53 moves left; the second branch
                              // is only reached for direction 50, which moves right.
                              if(direction == VERTICAL_BOTTOM_TO_TOP || direction == 53) {
                            	   aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1-getFallover()), (int)(sourceSegmentY1)));
                            	   aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2-getFallover()), (int)sourceSegmentY2));
                              } else if(direction == VERTICAL_BOTTOM_TO_TOP || direction == 50) {
                            	  aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1+getFallover()), (int)(sourceSegmentY1)));
                            	  aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2+getFallover()), (int)sourceSegmentY2));
                              } else {
                            	   aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1-getFallover()), (int)(sourceSegmentY1)));
                            	   aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2-getFallover()), (int)sourceSegmentY2));
                              }
                          }
                          // Only the first segment, which leaves the source, is checked against
                          // the source node. If its start left the node's extent on the shifted
                          // axis, its saved position is restored and the method returns, so the
                          // remaining segments and cached paths are not processed in this call.
                          if(a == 0) {
                              boolean crossed = isSegmentCrossedSourceSide(aSourceSegment, segmentDirection);

                              if(crossed == true) {
                                  // Restoring uses the int points saved before the shift.
                                  aSourceSegment.setStartPoint(orgSrcSegmentStPoint);
                                  aSourceSegment.setEndPoint(orgSrcSegmentEndPoint);
                                  // just now we have changed the EndPoint.. Arrow is not repainted ..so
                                  // have to recalculate the arrow again
                                  if(aSourceSegment.isPaintArrow()) {
                                      // The arrow geometry depends on both endpoints, so it is
                                      // recomputed after they change.
                                      aSourceSegment.recalculateArrowPoints(aSourceSegment.getStartPoint(),
                                          aSourceSegment.getEndPoint());
                                  }
                                  return;
                              }
                          }
                          // Same arrow recomputation, here after a shift that is kept.
                          if(aSourceSegment.isPaintArrow()) {
                              aSourceSegment.recalculateArrowPoints(aSourceSegment.getStartPoint(),
                                  aSourceSegment.getEndPoint());
                          }
                          // The neighbours' shared endpoints follow the shifted segment so the
                          // path stays connected. Unlike setConnectingSegmentPoints, this reads
                          // the already shifted points back from the segment.
                          AtLineGraphic prevSourceSegment = null;
                          if((a-1)>=0) {
                              prevSourceSegment = sourceSegments[a-1];
                          }
                          if(prevSourceSegment != null) {
                              prevSourceSegment.setEndPoint(new Point((int)aSourceSegment.getStartPoint().getX(),
                                  (int)aSourceSegment.getStartPoint().getY()));
                          }
                          AtLineGraphic nextSourceSegment = null;
                          if((a+1)<sourceSegments.length) {
                              nextSourceSegment = sourceSegments[a+1];
                          }
                          if(nextSourceSegment != null) {
                              nextSourceSegment.setStartPoint(new Point((int)aSourceSegment.getEndPoint().getX(),
                                  (int)aSourceSegment.getEndPoint().getY()));
                          }
                     }
                 }
             }
    	  }
    }

    /**
     * Returns false when the segment's start still lies within the source node's
     * extent along the axis it was shifted on.
     */
    protected boolean isSegmentCrossedSourceSide(AtLineGraphic aSegment,int segmentDirection) {
        // Only the segment's start is examined. Example: with source bounds y 50 to 90, a
        // horizontal segment starting at y=50 or y=90 counts as inside, because the bounds are
        // inclusive, and gives false; one starting at y=46 gives true.
        AtExpandableNodeObject fromNodeObject = (AtExpandableNodeObject) getLink().getLinkFrom();
        Rectangle bbox =  fromNodeObject.getObjectBounds();

        // A direction other than the four axis values reaches the final return and counts as
        // crossed.
        if(segmentDirection == HORIZONTAL_LEFT_TO_RIGHT || segmentDirection == HORIZONTAL_RIGHT_TO_LEFT) {
            double starty = aSegment.getStartPoint().getY();
            double minY = bbox.y;
            double maxY = bbox.y+bbox.height;
            if(starty >=  minY && starty <= maxY) {
                return false;
            }
        } else if(segmentDirection == VERTICAL_TOP_TO_BOTTOM || segmentDirection == VERTICAL_BOTTOM_TO_TOP) {
            double startx = aSegment.getStartPoint().getX();
            double minX = bbox.x;
            double maxX = bbox.x+bbox.width;
            if(startx >=  minX && startx <= maxX) {
            	return false;
            }
        }
        return true;
    }

    public int getFallover() {
        // The mutable static FALLOVER_AMOUNT is truncated to whole pixels, so 4.0 gives 4 and 4.7
        // would also give 4. Changing the static affects every link.
        return (int)FALLOVER_AMOUNT;
    }

    boolean isFallingOnEachOther(Line2D line1, Line2D line2) {
        // Null lines never overlap.
        if(line1 == null || line2 == null) {
            return false;
        }

        double line2X1 = line2.getX1();
        double line2Y1 = line2.getY1();
        double line2X2 = line2.getX2();
        double line2Y2 = line2.getY2();

        // ptLineDist measures distance to the infinite line through line1, so both distances being
        // exactly zero means line2 lies on that line. isTouching then checks that the two
        // stretches share part of it. Example: (0,10)-(100,10) and (150,10)-(200,10) are
        // collinear, but their boxes do not meet, so the result is false.
        double startVerticalDistance = line1.ptLineDist(line2X1, line2Y1);
        double endVerticalDistance = line1.ptLineDist(line2X2, line2Y2);

        if(startVerticalDistance==0&&endVerticalDistance==0) {
            if(isTouching(line1, line2)) {
            	return true;
            }
        }
        return false;
    }

    boolean isTouching(Line2D line1, Line2D line2) {
        // Null lines never touch.
        if(line1 == null || line2 == null) {
            return false;
        }

        // The boxes are rebuilt from the smaller endpoint coordinates with the bounds' width and
        // height, giving the same rectangle as getBounds2D.
        Rectangle2D line1Bbox= line1.getBounds2D();

        double line1MinX = Math.min(line1.getX1(), line1.getX2());
        double line1MinY = Math.min(line1.getY1(), line1.getY2());

        line1Bbox = new Rectangle2D.Double(line1MinX, line1MinY, line1Bbox.getWidth(), line1Bbox.getHeight());

        Rectangle2D line2Bbox= line2.getBounds2D();

        double line2MinX = Math.min(line2.getX1(), line2.getX2());
        double line2MinY = Math.min(line2.getY1(), line2.getY2());

        line2Bbox = new Rectangle2D.Double(line2MinX, line2MinY, line2Bbox.getWidth(), line2Bbox.getHeight());

        // give degenerate (zero width or height) boxes a minimal size so intersects() can match them
        if(line1Bbox.getWidth() < 1 && line1Bbox.getHeight() < 1) {
            line1Bbox.setRect(line1Bbox.getX(), line1Bbox.getY(), 1, 1);
        }

        // After the combined case, a box that is thin on one axis only gets thickness 1 on that
        // axis.
        if(line1Bbox.getWidth() < 1) {
            line1Bbox.setRect(line1Bbox.getX(), line1Bbox.getY(), 1, line1Bbox.getHeight());
        }

        if(line1Bbox.getHeight() < 1) {
            line1Bbox.setRect(line1Bbox.getX(), line1Bbox.getY(), line1Bbox.getWidth(), 1);
        }

        if(line2Bbox.getWidth() < 1 && line2Bbox.getHeight() < 1) {
            line2Bbox.setRect(line2Bbox.getX(), line2Bbox.getY(), 1, 1);
        }

        if(line2Bbox.getWidth() < 1) {
            line2Bbox.setRect(line2Bbox.getX(), line2Bbox.getY(), 1, line2Bbox.getHeight());
        }

        if(line2Bbox.getHeight() < 1) {
            line2Bbox.setRect(line2Bbox.getX(), line2Bbox.getY(), line2Bbox.getWidth(), 1);
        }

        // Rectangle2D.intersects needs interior overlap, so stretches that only meet end to end do
        // not count. Example: (0,10)-(100,10) and (50,10)-(150,10) give boxes x 0..100 and
        // 50..150, which intersect. (100,10)-(200,10) gives x 100..200, which does not intersect
        // 0..100.
        if(line1Bbox.intersects(line2Bbox)) {
            return true;
        }
        return false;
    }

    protected void registerEdgeToParentNode() {
    	// The source is cast to AtExpandableNodeObject; without a parent there is nothing to
    	// register.
    	AtExpandableNodeObject fromNodeObject = (AtExpandableNodeObject) getLink().getLinkFrom();
    	AtExpandableNodeObject parentNode = fromNodeObject.getParent();


    	if(parentNode == null) {
    	    return;
    	}

    	// The final path is cached at a grid-node parent so that modifyEdgeIfFallingOnAnotherEdge
    	// of later links can move off it. Null paths are not cached.
    	if(multiLinkGraphic != null && parentNode instanceof ArchitectureGridNodeViewObject) {
    	    ((ArchitectureGridNodeViewObject)parentNode).cacheChildEdgeGraphObject(multiLinkGraphic);
    	}
    }

    /**
     * Set by createMultiLinkGraphic and read by modifyEdgeIfFallingOnAnotherEdge to choose the
     * shift sign. DIRECTION_UNKNOWN means no graphic has been created yet.
     */
    protected int direction = DIRECTION_UNKNOWN;

    public AtMultilinkGraphic createMultiLinkGraphic()  {
         // Both ends are cast to grid node view objects, and only a missing target is checked
         // here.
         ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
         ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();

         if(toNodeObject == null) {
             return null;
         }

    	 getToolTipText();

    	 Rectangle r1 = null;
    	 // A selected node is measured with getBounds, an unselected one with getObjectBounds.
    	 if(!fromNodeObject.isSelected()) {
             r1 = fromNodeObject.getObjectBounds();
    	 } else {
    		 r1 = fromNodeObject.getBounds();
    	 }
    	 Rectangle r2 = null;
    	 if(!toNodeObject.isSelected()) {
    		 r2 = toNodeObject.getObjectBounds();
    	 } else {
    		 r2 = toNodeObject.getBounds();
    	 }

    	// Centers are truncated to whole pixels before use. A rectangle at x=10 with width 101 has
    	// center 60.5, which is used as 60.
    	double fromCX = (int)r1.getCenterX();
    	double fromCY = (int)r1.getCenterY();
    	double toCX = (int)r2.getCenterX();
    	double toCY = (int)r2.getCenterY();

    	Point2D.Double fromCenter = new Point2D.Double(fromCX, fromCY);
    	Point2D.Double toCenter = new Point2D.Double(toCX, toCY);

    	AtMultilinkGraphic graphic = null;
    	GraphEdgeData edgeData = null;

    	AtLinkObject linkObj = super.getLink();
    	// Edge data comes only from GraphLinkViewObject links; without it no path is built.
    	if(linkObj instanceof GraphLinkViewObject) {
    		GraphLinkViewObject linkViewObject =  (GraphLinkViewObject)linkObj;
    		edgeData = linkViewObject.getLinkData();
    	}
    	if(edgeData == null) {
    		return null;
    	}

    	// Elbow edge data uses getDirection's four axis values. Each axis first tries a straight
    	// single-segment link, skipped when both nodes share a cell. It falls back to a four-point
    	// route through side ports when the straight attempt returns null because a node lies
    	// between.
    	if(edgeData instanceof GraphElbowEdgeData) {
    		  direction = getDirection(fromCX,toCX,fromCY,toCY);

              if(direction == HORIZONTAL_LEFT_TO_RIGHT) {
            	// The port arrays for the fallback are fetched first. The straight attempt checks
            	// for blocking nodes before picking any port, so a failed attempt leaves occupancy
            	// unchanged.
            	PortObject[] fromNodeBottomPorts = getFromBottomPorts(fromNodeObject);
            	PortObject[] fromNodeTopPorts = getFromTopPorts(fromNodeObject);
            	PortObject[] toNodeBottomPorts = getToBottomPorts(toNodeObject);
            	PortObject[] toNodeTopPorts = getToTopPorts(toNodeObject);

            	if(!isSourceAndDestinationSame()) {
                     graphic = getLefToRightDirectEdgeGraphic(fromNodeObject, toNodeObject);
            	}
                // Straight routes return null when a node occupies a grid cell between the two
                // nodes.
                if(graphic == null) {
                	graphic = getLeftToRightEdgeGraphic(fromNodeBottomPorts, toNodeBottomPorts, fromNodeTopPorts, toNodeTopPorts);
                }
              } else if(direction == HORIZONTAL_RIGHT_TO_LEFT) {
            	 PortObject[] fromNodeBottomPorts = getFromBottomPorts(fromNodeObject);
            	 PortObject[] fromNodeTopPorts = getFromTopPorts(fromNodeObject);
            	 PortObject[] toNodeBottomPorts = getToBottomPorts(toNodeObject);
            	 PortObject[] toNodeTopPorts = getToTopPorts(toNodeObject);

            	 if(!isSourceAndDestinationSame()) {
            		 graphic = getRightToLeftDirectEdgeGraphic(fromNodeObject, toNodeObject);
            	 }
            	 if(graphic == null) {
                   graphic = getRightToLeftEdgeGraphic(fromNodeBottomPorts, toNodeBottomPorts, fromNodeTopPorts, toNodeTopPorts);
            	 }
              } else if(direction == VERTICAL_BOTTOM_TO_TOP) {
            	  // The vertical cases use the left and right side ports for the fallback route.
            	  PortObject[] fromNodeLeftPorts = getFromLeftPorts(fromNodeObject);
              	  PortObject[] fromNodeRightPorts = getFromRightPorts(fromNodeObject);
              	  PortObject[] toNodeLeftPorts = getToLeftPorts(toNodeObject);
              	  PortObject[] toNodeRightPorts = getToRightPorts(toNodeObject);

              	  if(!isSourceAndDestinationSame()) {
              	      graphic = getBottomToTopDirectEdgeGraphic(fromNodeObject, toNodeObject);
               	  }

                  if(graphic == null) {
                      graphic = getBottomToTopEdgeGraphic(fromNodeLeftPorts, toNodeLeftPorts, fromNodeRightPorts, toNodeRightPorts);
                  }
              } else if(direction == VERTICAL_TOP_TO_BOTTOM) {
    		      PortObject[] fromNodeLeftPorts = getFromLeftPorts(fromNodeObject);
            	  PortObject[] fromNodeRightPorts = getFromRightPorts(fromNodeObject);
            	  PortObject[] toNodeLeftPorts = getToLeftPorts(toNodeObject);
            	  PortObject[] toNodeRightPorts = getToRightPorts(toNodeObject);

            	  if(!isSourceAndDestinationSame()) {
            	      graphic = getTopToBottomDirectEdgeGraphic(fromNodeObject, toNodeObject);
            	  }

                  if(graphic == null) {
                      graphic = getTopToBottomEdgeGraphic(fromNodeLeftPorts, toNodeLeftPorts, fromNodeRightPorts, toNodeRightPorts);
                  }
              }
    	} else {
          // Other edge data uses AtChartUtil's direction code between the two centers. Codes 50 to
          // 53 each select a rectangular strategy, and any other code leaves the result null.
          direction = AtChartUtil.getArrowDirection(fromCenter, toCenter);

      	  if(direction == 50) {
         	graphic =  createNewNorthEastMultilink();
          } else if(direction == 51) {
        	  graphic =  createNewSouthWestMultilink();
          } else if(direction == 52) {
        	 graphic =  createNewSouthEastMultilink();
          } else if(direction == 53) {
             graphic =  createNorthWestMultilink(fromCenter, toCenter);
          }
    	}

    	return graphic;
    }
	
	AtMultilinkGraphic getRefinedEdgeGraphObject(AtMultilinkGraphic input) {
		// Works in place on the given path and returns the same object.
		if (input == null)
			return input;

		AtLineGraphic[] segments = input.getLinks();
		AtLineGraphic lastSegment = null;
		AtLineGraphic prevSegment = null;
		// Fewer than two segments leaves the path as it is.
		if (segments.length >= 2) {
			lastSegment = segments[segments.length - 1];
			prevSegment = segments[segments.length - 2];
		}

		if (lastSegment == null || prevSegment == null)
			return input;

		// Adjustment happens only when the last segment's arrow head overlaps the box of the
		// segment before it.
		boolean intersectingOnArrow = isIntersectingOnArrow(lastSegment, prevSegment);
		if (intersectingOnArrow == false)
			return input;
		
		boolean lastSegmentHorizontal = false;
		boolean lastSegmentVertical = false;
		Point2D lastSegmentPs = lastSegment.getStartPoint();
		Point2D lastSegmentPe = lastSegment.getEndPoint();
		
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
		
		// Parallel last two segments, or segments on neither axis, are left unchanged.
		if (lastSegmentHorizontal && prevSegmentHorizontal)
			return input;
		if (lastSegmentVertical && prevSegmentVertical)
			return input;

		boolean modified = false;
		
		if (lastSegmentHorizontal && prevSegmentVertical) {
			Point2D currStartPoint = lastSegment.getStartPoint();
			Point2D currEndPoint = lastSegment.getEndPoint();
			
			Point2D.Double newStartPoint = null;
			
			// Codes 55 and 54 decide where the new start lies: 55 puts it ARROW_FALLOVER_AMOUNT to
			// the larger-x side of the end, 54 to the smaller-x side. Other codes change nothing.
			int segmentDirection = AtChartUtil.getArrowDirection(new Point2D.Double(currStartPoint.getX(), currStartPoint.getY()), new Point2D.Double(currEndPoint.getX(), currEndPoint.getY()));
			
			if (segmentDirection == 55) {
				// Example: with an ARROW_FALLOVER_AMOUNT of 12 and a last segment ending at x=100,
				// code 55 gives a new start at x=112, so the last segment becomes exactly 12 long.
				newStartPoint = new Point2D.Double(currEndPoint.getX() + ARROW_FALLOVER_AMOUNT, currStartPoint.getY());
			} else if  (segmentDirection == 54) {
				newStartPoint = new Point2D.Double(currEndPoint.getX() - ARROW_FALLOVER_AMOUNT, currStartPoint.getY());
			}
			
			if (newStartPoint != null) {
				// The previous, vertical segment moves to the new x at both ends. The segment
				// before it, if any, gets its end moved to the previous segment's new start so the
				// path stays connected.
				lastSegment.setStartPoint(new Point((int)newStartPoint.getX(), (int)newStartPoint.getY()));					
				prevSegment.setEndPoint(new Point((int)newStartPoint.getX(), (int)prevSegment.getEndPoint().getY()));
				
				Point2D sp = new Point2D.Double(newStartPoint.getX(), prevSegment.getStartPoint().getY());
				prevSegment.setStartPoint(new Point((int)sp.getX(), (int)sp.getY()));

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
			
			// For a vertical last segment, codes 57 and 56 put the new start ARROW_FALLOVER_AMOUNT
			// to the larger or smaller y of the start's current y, at the end's x. The previous,
			// horizontal segment moves to that y.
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

		// A modified path is checked again against the parent's cached paths. That rerun works on
		// the multiLinkGraphic field.
		if (modified)
			modifyEdgeIfFallingOnAnotherEdge();
		
		return input;		
	}

	boolean isIntersectingOnArrow(AtLineGraphic arrowLine, AtLineGraphic testLine) {
		// Null lines, or an arrow line without an arrow shape, never intersect.
		if (arrowLine == null || testLine == null)
			return false;

		Shape arrowShape = arrowLine.getArrowShape();
		if (arrowShape == null)
			return false;
	
		// The tested segment's box gets at least 1 pixel in each dimension, so axis-parallel
		// segments still have an area to test against the arrow shape.
		Line2D line = new Line2D.Double(testLine.getStartPoint(), testLine.getEndPoint());
		Rectangle2D testLineBbox = line.getBounds2D();
		if (testLineBbox.getWidth() < 1)
			testLineBbox.setRect(testLineBbox.getX(), testLineBbox.getY(), 1, testLineBbox.getHeight());
		if (testLineBbox.getHeight() < 1)
			testLineBbox.setRect(testLineBbox.getX(), testLineBbox.getY(), testLineBbox.getWidth(), 1);
		
		if (arrowShape.intersects(testLineBbox))
			return true;
		
		return false;		
	}
	
	public boolean isSourceAndDestinationSame() {
		// Compares the cell indexes of both ends, row in x and column in y. Missing indexes count
		// as different cells.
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
	
	protected AtMultilinkGraphic createNorthWestMultilink(Point2D fromCenter, Point2D toCenter) {
		// Strategy for AtChartUtil code 53. If isPathEmpty finds no node on the checked grid path,
		// it routes two segments from a source right port to a target bottom port. Otherwise it
		// builds a four-segment detour from a source bottom port to a target right port.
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
			// The start moves half a port width to the larger-x side of the right port center, and
			// the end moves half a port height to the smaller-y side of the bottom port center, so
			// the path meets the port edges.
			p1 = new Point2D.Double(p1.x + fromRightPort.getPortRect().width / 2, p1.y);
			Point2D.Double p2 = new Point2D.Double(endPoint.getX(), startPoint.getY());
			Point2D.Double p3 = new Point2D.Double(endPoint.getX(), endPoint.getY());
			p3 = new Point2D.Double(p3.x, p3.y - toBottomPort.getPortRect().height/ 2);
			
			return createMultilinkGraphic(p1, p2, p3);

		}
		
		// fromBottomY grows by one port height for every bottom port examined, so the farther the
		// search goes, the further the detour leaves the source. Example: with ports 8 high,
		// middle index 2 and index 1 occupied, and index 0 free, fromBottomY becomes 24.
		int fromBottomY = 0;
		PortObject fromBottomPort = null;
		PortObject[] fromBottomPorts = getFromBottomPorts(fromNodeObject);
		PortObject[] fromNodeBottomPorts = fromBottomPorts;
		pos = 0;
		if (fromNodeBottomPorts != null && fromNodeBottomPorts.length > 0)
			pos = fromNodeBottomPorts.length / 2;
		// The bottom ports are scanned from the middle index toward index 0, and the first free
		// one is marked occupied.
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
			// With no free port in that range, getAnyAvailablePort takes the first free port of
			// the whole array, or index 0 when all are taken.
			fromBottomPort =  getAnyAvailablePort(fromNodeBottomPorts);
		}

		PortObject[] toNodeRightPorts = getToRightPorts(toNodeObject);
		
		int toRightX = 0;
		pos = 0;
		if (toNodeRightPorts != null && toNodeRightPorts.length > 0)
			pos = toNodeRightPorts.length / 2;
		
		PortObject toRightPort = null;
		// The target's right ports are scanned from the middle index toward the end, and toRightX
		// grows by one port width per port examined.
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
		// Both ports are needed; otherwise no path is built.
		if (fromBottomPort != null && toRightPort != null) {
			Point2D startPoint = fromBottomPort.getCenter();
			Point2D endPoint = toRightPort.getCenter();
			
			Point2D.Double p1 = new Point2D.Double( startPoint.getX(), startPoint.getY());
			p1 = new Point2D.Double(p1.x, p1.y - fromBottomPort.getPortRect().height / 2);
			
			// p2 and p3 lie fromBottomY to the larger-y side of the start center, and p3 and p4
			// lie toRightX to the smaller-x side of the end center, which forms the detour.
			Point2D.Double p2 = new Point2D.Double(startPoint.getX(), startPoint.getY() + fromBottomY);
			
			Point2D.Double p3 = new Point2D.Double(endPoint.getX() - toRightX, startPoint.getY() + fromBottomY);
			Point2D.Double p4 = new Point2D.Double(endPoint.getX() - toRightX, endPoint.getY());
			
			Point2D.Double p5 = new Point2D.Double( endPoint.getX(), endPoint.getY());
			p5 = new Point2D.Double(p5.x + toRightPort.getPortRect().width / 2, p5.y);
			
			return createMultilinkGraphic(p1, p2, p3, p4, p5);
		}
		return null;
	}

	protected AtMultilinkGraphic createSouthEastMultilink(Point2D fromCenter, Point2D toCenter) {
		// Counterpart of createNorthWestMultilink for code 52. With a clear grid path it links a
		// source left port to a target top port in two segments; otherwise it detours in four
		// segments from a source top port to a target left port.
		ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();

		int pos = 0;
		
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
			// The start sits half a port width to the smaller-x side of the left port center, and
			// the end half a port height to the larger-y side of the top port center.
			p1 = new Point2D.Double(p1.x - fromLeftPort.getPortRect().width / 2, p1.y);
			Point2D.Double p2 = new Point2D.Double(endPoint.getX(), startPoint.getY());
			Point2D.Double p3 = new Point2D.Double(endPoint.getX(), endPoint.getY());
			p3 = new Point2D.Double(p3.x, p3.y + toTopPort.getPortRect().height/ 2);
			
			return createMultilinkGraphic(p1, p2, p3);

		}

		int fromTopY = 0;
		PortObject fromTopPort = null;
		PortObject[] fromNodeTopPorts = getFromTopPorts(fromNodeObject);
		pos = 0;
		if (fromNodeTopPorts != null && fromNodeTopPorts.length > 0)
			pos = fromNodeTopPorts.length / 2;
		// Source top ports are scanned from the middle toward the end, and target left ports from
		// the middle toward index 0. Each scan accumulates one port size per port examined.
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
			
			// p2 and p3 sit fromTopY to the smaller-y side of the start center, and p3 and p4 sit
			// toLeftX to the larger-x side of the end center.
			Point2D.Double p2 = new Point2D.Double(startPoint.getX(), startPoint.getY() - fromTopY);
			
			Point2D.Double p3 = new Point2D.Double(endPoint.getX() + toLeftX, startPoint.getY() - fromTopY);
			Point2D.Double p4 = new Point2D.Double(endPoint.getX() + toLeftX, endPoint.getY());
			
			Point2D.Double p5 = new Point2D.Double( endPoint.getX(), endPoint.getY());
			p5 = new Point2D.Double(p5.x - toLeftPort.getPortRect().width / 2, p5.y);
			
			return createMultilinkGraphic(p1, p2, p3, p4, p5);
		}
		return null;
	}

	protected AtMultilinkGraphic createNorthEastMultilink(Point2D fromCenter, Point2D toCenter) {
		// Counterpart for code 50. With a clear grid path it builds a two-segment link from a
		// source top port to a target right port; otherwise a four-segment route from a source
		// left port to a target top port.
		ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();

		int pos = 0;
		getToolTipText();
		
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
			
			return createMultilinkGraphic(p1, p2, p3);

		}

		int fromLeftX = 0;
		PortObject fromLeftPort = null;
		PortObject[] fromNodeLeftPorts = getFromLeftPorts(fromNodeObject);
		pos = 0;
		// Unlike the other detours, both searches here start at index 0 rather than at the middle.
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
			
			
			// The detour's start and end are the port centers themselves, without the half-port
			// offsets used by the two-segment route.
			Point2D.Double p1 = new Point2D.Double( startPoint.getX(), startPoint.getY());
			
			// p2 and p3 lie fromLeftX to the larger-x side of the start center, and p3 and p4 lie
			// toTopY to the smaller-y side of the end center. Each offset is the summed size of
			// the ports examined.
			Point2D.Double p2 = new Point2D.Double(startPoint.getX() + fromLeftX, startPoint.getY());
			
			Point2D.Double p3 = new Point2D.Double(startPoint.getX() + fromLeftX, endPoint.getY() - toTopY);
			Point2D.Double p4 = new Point2D.Double(endPoint.getX() , endPoint.getY() - toTopY);
			
			Point2D.Double p5 = new Point2D.Double( endPoint.getX(), endPoint.getY());
			
			return createMultilinkGraphic(p1, p2, p3, p4, p5);
		}
		return null;
	}

	// Starts at the middle port and steps outwards for a free one, else takes any available port.
	public PortObject getPortCloserToCenter(PortObject[] fromPorts) {
		PortObject fromPort = null;
		int centerPos  = 0;
		// For an even count, the middle is the upper of the two central indexes: four ports give
		// index 2, and one port gives index 0.
		if (fromPorts != null && fromPorts.length > 0)
			centerPos = fromPorts.length / 2;
		
		PortObject centerPort = null;
		if (centerPos >= 0)
			centerPort = fromPorts[centerPos];
		PortObject nextPort = centerPort;
		boolean isRightSide = true;
		int count = 0;
		while (nextPort != null) {
			// The chosen port is marked occupied here. A caller that only wants to look must clear
			// the flag again, as the createNew multilink methods do before choosing again.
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
		
		// If the loop finds nothing, getAnyAvailablePort supplies the first free port or, when all
		// are taken, index 0, so a non-empty array yields a port.
		if (fromPort == null)
			fromPort =  getAnyAvailablePort(fromPorts);
		return fromPort;
	}
  protected AtMultilinkGraphic createSouthWestMultilink(Point2D fromCenter, Point2D toCenter) {
    
    ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
    ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
    int pos = 0;
    if(isPathEmpty(51, false)) {
      PortObject[] fromBottomPorts = getFromBottomPorts(fromNodeObject);
      PortObject fromBottomPort = getPortCloserToCenter(fromBottomPorts);
      
      PortObject[] toLeftPorts = getToLeftPorts(toNodeObject);
      PortObject  toLeftPort = getPortCloserToCenter(toLeftPorts);
      if(fromBottomPort == null || toLeftPort == null) {
        return null;
      }
      Point2D startPoint = fromBottomPort.getCenter();
      Point2D endPoint = toLeftPort.getCenter();
      
      Point2D.Double p1 = new Point2D.Double(startPoint.getX(), startPoint.getY());
      // The start sits half a port height to the smaller-y side of the bottom port center, and the
      // end half a port width to the smaller-x side of the left port center.
      p1 = new Point2D.Double(p1.x, p1.y - fromBottomPort.getPortRect().height/2);
      Point2D.Double p2 = new Point2D.Double(startPoint.getX(), endPoint.getY());
      
      Point2D.Double p3 = new Point2D.Double(endPoint.getX(), endPoint.getY());
      p3 = new Point2D.Double(p3.x-toLeftPort.getPortRect().width/2, p3.y);
      
      return createMultilinkGraphic(p1,p2,p3);
    } else {
      // Path is blocked: route around via the right side of the source and the bottom of the target.
      int fromRightX = 0;
      PortObject fromRightPort = null;
      PortObject[] fromNodeRightPorts = getFromRightPorts(fromNodeObject);
     
      pos = 0;
      if(fromNodeRightPorts != null && fromNodeRightPorts.length >0) {
        pos = fromNodeRightPorts.length/2;
      }
      // Source right ports are scanned from the middle toward index 0, and target bottom ports
      // from the middle toward the end. Each scan adds one port size per port examined.
      for(int i=pos; fromNodeRightPorts!=null && i>=0; i--) {
        PortObject aPort = fromNodeRightPorts[i];
        fromRightX += aPort.getPortRect().width;
        if(!aPort.isOccupied()) {
          aPort.setOccupied(true);
          fromRightPort = aPort;
          break;
        }
      }
      if(fromRightPort == null) {
        fromRightPort = getAnyAvailablePort(fromNodeRightPorts);
      }
      
      PortObject[] toNodeBottomPorts = getToBottomPorts(toNodeObject);
      int toBottomY = 0;
      pos = 0;
      if(toNodeBottomPorts !=null && toNodeBottomPorts.length >0) {
        pos = toNodeBottomPorts.length/2;
      }
      PortObject toBottomPort = null;
      for(int i=pos; toNodeBottomPorts!=null && i< toNodeBottomPorts.length; i++) {
        PortObject aPort = toNodeBottomPorts[i];
        toBottomY += aPort.getPortRect().height;
        if(!aPort.isOccupied()) {
          aPort.setOccupied(true);
          toBottomPort = aPort;
          break;
        }
      }
      if(toBottomPort == null) {
        toBottomPort = getAnyAvailablePort(toNodeBottomPorts);
      }
      if(fromRightPort == null || toBottomPort == null) {
        return null;
      }
      Point2D startPoint = fromRightPort.getCenter();
      Point2D endPoint = toBottomPort.getCenter();
      Point2D.Double p1 = new Point2D.Double(startPoint.getX(), startPoint.getY());
      p1 = new Point2D.Double(p1.x+fromRightPort.getPortRect().width/2, p1.y);
      // p2 and p3 lie fromRightX to the smaller-x side of the start center, and p3 and p4 lie
      // toBottomY to the larger-y side of the end center.
      Point2D.Double p2= new Point2D.Double(startPoint.getX() - fromRightX, startPoint.getY());
      Point2D.Double p3 = new Point2D.Double(startPoint.getX() - fromRightX, endPoint.getY() + toBottomY);
      
      Point2D.Double p4 = new Point2D.Double(endPoint.getX(), endPoint.getY() + toBottomY);
      Point2D.Double p5 = new Point2D.Double(endPoint.getX(), endPoint.getY());
      p5 = new Point2D.Double(p5.x, p5.y - toBottomPort.getPortRect().height/2);
      return createMultilinkGraphic(p1,p2,p3,p4,p5);
    }
  }
  
  // Shortens a positive length by one port and adds a random offset of up to one port length.
  public int getFilteredLength(int currLength, int portLength) {
    // Lengths of 0 or less are returned unchanged. Example: currLength 40 and portLength 8 give 32
    // plus a random fraction of 8, which is 32 to 39 after truncation, so the result differs
    // between calls.
    if(currLength >0) {
      currLength = (currLength - portLength);
      double randWidth =  Math.random();
      if(randWidth == portLength) {
        randWidth = randWidth - Math.random();
      } else if(randWidth == 0) {
        randWidth = randWidth + Math.random();
      }
      randWidth = randWidth*portLength;
      currLength = (int) (currLength + randWidth);
    }
    return currLength;
  }
  
  public PortObject getAnyAvailablePort(PortObject[] ports) {
    // Scans from index 0 and marks the first free port occupied. A null or empty array yields
    // null, and when every port is taken, index 0 is returned without changing its flag.
    PortObject availablePort = null;
    
    for(int i=0; ports!=null && i<ports.length; i++) {
      if(!ports[i].isOccupied()) {
          ports[i].setOccupied(true);
          availablePort = ports[i];
          break;
        } 
    }
    // All ports occupied: fall back to the first one.
    if(availablePort == null && ports != null && ports.length >= 1) {
      availablePort = ports[0];
    }
    return availablePort;
  }
  
  public boolean isNextToEachOther(ArchitectureGridNodeViewObject fromNodeObject, ArchitectureGridNodeViewObject toNodeObject, int direction) {
    // Without a parent layout every loop condition fails, so the nodes count as next to each
    // other. A direction other than the four axis values also returns true.
    GridNodeLayout parentLayout = null;
    if(fromNodeObject.getParent()!=null) {
      // The parent is cast to GraphNodeViewObject to reach its layout.
      parentLayout = ((GraphNodeViewObject)fromNodeObject.getParent()).getNodeLayout();
    }
    // For HORIZONTAL_LEFT_TO_RIGHT the loop runs only when the destination column is greater, and for HORIZONTAL_RIGHT_TO_LEFT only
    // when it is smaller. Otherwise no cells are checked.
    if(direction == HORIZONTAL_LEFT_TO_RIGHT) {
      int srcColIndex = fromNodeObject.getCellIndex().y;
      int destColIndex = toNodeObject.getCellIndex().y;
      int row = fromNodeObject.getCellIndex().x;
      int diff = Math.abs(srcColIndex - destColIndex);
      // Only the cells strictly between the two columns in the source row are checked, and only
      // when the columns are more than one apart. Example: from column 1 to column 4 in row 2,
      // cells (2,2) and (2,3) are checked.
      for(int col=srcColIndex+1; parentLayout!=null && diff>1 && col<destColIndex; col++) {
        Object aCellObj = parentLayout.getValueAt(row, col);
        if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
          return false;
        }
      }     
    } else if(direction == HORIZONTAL_RIGHT_TO_LEFT) {
      int srcColIndex = fromNodeObject.getCellIndex().y;
      int destColIndex = toNodeObject.getCellIndex().y;
      int row = fromNodeObject.getCellIndex().x;
      int diff = Math.abs(srcColIndex - destColIndex);
      for(int col=srcColIndex-1; parentLayout!=null && diff>1 && col>destColIndex; col--) {
        Object aCellObj = parentLayout.getValueAt(row, col);
        if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
          return false;
        }
      }     
    } else if(direction == VERTICAL_BOTTOM_TO_TOP) {
      int srcRowIndex = fromNodeObject.getCellIndex().x;
      int destRowIndex = toNodeObject.getCellIndex().x;
      int col = fromNodeObject.getCellIndex().y;
      int diff = Math.abs(srcRowIndex - destRowIndex);
      // The vertical cases check the source column between the two rows. Example: bottom to top
      // from row 5 to row 2 in column 0 checks (4,0) and (3,0).
      for(int row=srcRowIndex-1; parentLayout!=null && diff>1 && row>destRowIndex; row--) {
        Object aCellObj = parentLayout.getValueAt(row, col);
        if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
          return false;
        }
      }    
    } else if(direction == VERTICAL_TOP_TO_BOTTOM) {
      int srcRowIndex = fromNodeObject.getCellIndex().x;
      int destRowIndex = toNodeObject.getCellIndex().x;
      int col = fromNodeObject.getCellIndex().y;
      int diff = Math.abs(srcRowIndex - destRowIndex);
      for(int row=srcRowIndex+1 ; parentLayout!=null && diff>1 && row<destRowIndex; row++) {
        Object aCellObj = parentLayout.getValueAt(row, col);
        if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
          return false;
        }
      }        
    }
    return true;
  }
  
  public boolean isColumnNextToEachOther() {
    // Only the column distance is compared, so the rows can differ. Example: cells (0,3) and (5,4)
    // give true.
    ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
    ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
    
    Point fromCellIndex = fromNodeObject.getCellIndex();
    Point toCellIndex = toNodeObject.getCellIndex();
    if(fromCellIndex == null || toCellIndex == null) {
      return false;
    }
    int sourceColIndex = fromCellIndex.y;
    int destColIndex = toCellIndex.y;
  
    int colDiff = Math.abs(sourceColIndex - destColIndex);
    if(colDiff == 1) {
      return true;
    }
    return false;
  }
  
  public boolean isRowNextToEachOther() {
    // Only the row distance is compared, so the columns can differ.
    ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
    ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
    
    Point fromCellIndex = fromNodeObject.getCellIndex();
    Point toCellIndex = toNodeObject.getCellIndex();
    if(fromCellIndex == null || toCellIndex == null) {
      return false;
    }
    int sourceRowIndex = fromCellIndex.x;
    int destRowIndex = toCellIndex.x;
    
    int rowDiff = Math.abs(sourceRowIndex - destRowIndex);
    if(rowDiff == 1) {
      return true;
    }
    return false;
  }
  
  public boolean isPathEmpty(int direction, boolean isReverseSide) {
    // Checks one L-shaped path of grid cells from the source toward the destination for nodes. The
    // direction code and isReverseSide choose whether the source column or the source row is
    // walked first. Missing cell indexes or a missing layout return false, and an unknown
    // direction returns true.
    ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
    ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
    
    fromNodeObject.getDescription();
    toNodeObject.getDescription();
    Point fromCellIndex = fromNodeObject.getCellIndex();
    Point toCellIndex = toNodeObject.getCellIndex();
    if(fromCellIndex == null || toCellIndex == null) {
      return false;
    }
    GridNodeLayout parentLayout = null;
    if(fromNodeObject.getParent()!=null) {
      parentLayout = ((GraphNodeViewObject)fromNodeObject.getParent()).getNodeLayout();
    }
    if(parentLayout == null) {
      return false;
    }
    
    int sourceRowIndex = fromCellIndex.x;
    int sourceColIndex = fromCellIndex.y;
    int destRowIndex = toCellIndex.x;
    int destColIndex = toCellIndex.y;
    
    // Code 50 walks decreasing rows and increasing columns. Non-reverse goes up the source column
    // to the destination row, corner included, then along the destination row, excluding the
    // destination column. Example: source (4,1) and destination (2,3) check (3,1), (2,1), then
    // (2,2).
    if(direction == 50) {
      if(!isReverseSide) {
        int rowDiff = Math.abs(sourceRowIndex - destRowIndex);
        int colDiff = Math.abs(destColIndex - sourceColIndex);
        for(int row=sourceRowIndex-1; rowDiff>0 && row>=destRowIndex; row--) {
          Object aCellObj = parentLayout.getValueAt(row, sourceColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int col=sourceColIndex+1; colDiff>0 && col<destColIndex; col++) {
          Object aCellObj = parentLayout.getValueAt(destRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      } else {
        // Reverse walks the source row to the destination column, corner included, then the
        // destination column toward the destination row, excluding that row. The same example
        // checks (4,2), (4,3), then (3,3).
        int rowDiff = Math.abs(sourceRowIndex - destRowIndex);
        int colDiff = Math.abs(destColIndex - sourceColIndex);
        for(int col=sourceColIndex+1; colDiff>0 && col<=destColIndex; col++) {
          Object aCellObj = parentLayout.getValueAt(sourceRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int row=sourceRowIndex-1; rowDiff>0 && row>destRowIndex; row--) {
          Object aCellObj = parentLayout.getValueAt(row, destColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      }
          
    } else if(direction == 51) {
      // Code 51 walks increasing rows and decreasing columns. Non-reverse checks the source column
      // down to the destination row, then the destination row between the columns when they differ
      // by more than one. Example: source (1,4) and destination (3,1) check (2,4), (3,4), then
      // (3,3), (3,2).
      if(!isReverseSide) {
        int rowDiff = Math.abs(destRowIndex - sourceRowIndex);
        int colDiff = Math.abs(sourceColIndex - destColIndex);
        for(int row=sourceRowIndex+1; rowDiff>0 && row<=destRowIndex; row++) {
          Object aCellObj = parentLayout.getValueAt(row, sourceColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int col=sourceColIndex-1; colDiff>1 && col>destColIndex; col--) {
          Object aCellObj = parentLayout.getValueAt(destRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      } else {
        // Reverse checks the source row between the columns first, then the destination column
        // from the row below the source onward.
        int rowDiff = Math.abs(destRowIndex - sourceRowIndex);
        int colDiff = Math.abs(sourceColIndex - destColIndex);
        for(int col=sourceColIndex-1; colDiff>1 && col>destColIndex; col--) {
          Object aCellObj = parentLayout.getValueAt(sourceRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int row=sourceRowIndex+1; rowDiff>0 && row<=destRowIndex; row++) {
          Object aCellObj = parentLayout.getValueAt(row, destColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      }
      
    } else if(direction == 52) {
      // Code 52 walks increasing rows and columns. Non-reverse checks the source row to the
      // destination column, corner included, then the destination column between the rows.
      // Example: source (1,1) and destination (3,3) check (1,2), (1,3), then (2,3).
      if(!isReverseSide) {
        int rowDiff = Math.abs(destRowIndex - sourceRowIndex);
        int colDiff = Math.abs(destColIndex - sourceColIndex);
        for(int col=sourceColIndex+1; colDiff>0 && col<=destColIndex; col++) {
          Object aCellObj = parentLayout.getValueAt(sourceRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int row=sourceRowIndex+1; rowDiff>1 && row<destRowIndex; row++) {
          Object aCellObj = parentLayout.getValueAt(row, destColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      } else {
        // Reverse checks the source column to the destination row, corner included, then the
        // destination row between the columns. The same example checks (2,1), (3,1), then (3,2).
        int rowDiff = Math.abs(destRowIndex - sourceRowIndex);
        int colDiff = Math.abs(destColIndex - sourceColIndex);
        for(int row=sourceRowIndex+1; rowDiff>0 && row<=destRowIndex; row++) {
          Object aCellObj = parentLayout.getValueAt(row, sourceColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int col=sourceColIndex+1; colDiff>1 && col<destColIndex; col++) {
          Object aCellObj = parentLayout.getValueAt(destRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      }
    } else if(direction == 53) {
      // Code 53 walks decreasing rows and columns. Non-reverse checks the source row to the
      // destination column, corner included, then the destination column between the rows.
      // Example: source (3,3) and destination (1,1) check (3,2), (3,1), then (2,1).
      if(!isReverseSide) {
        int rowDiff = Math.abs(sourceRowIndex - destRowIndex);
        int colDiff = Math.abs(sourceColIndex - destColIndex);
        for(int col=sourceColIndex-1; colDiff>0 && col>=destColIndex; col--) {
          Object aCellObj = parentLayout.getValueAt(sourceRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int row=sourceRowIndex-1; rowDiff>1 && row>destRowIndex; row--) {
          Object aCellObj = parentLayout.getValueAt(row, destColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      } else {
        // Reverse checks the source column between the rows first, then the destination row from
        // the column left of the source onward.
        int rowDiff = Math.abs(sourceRowIndex - destRowIndex);
        int colDiff = Math.abs(sourceColIndex - destColIndex);
        for(int row=sourceRowIndex-1; rowDiff>1 && row>destRowIndex; row--) {
          Object aCellObj = parentLayout.getValueAt(row, sourceColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int col=sourceColIndex-1; colDiff>0 && col>=destColIndex; col--) {
          Object aCellObj = parentLayout.getValueAt(destRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      }
    }
    return true;
  }
    
  protected AtMultilinkGraphic getLefToRightDirectEdgeGraphic(ArchitectureGridNodeViewObject fromNodeObject, ArchitectureGridNodeViewObject toNodeObject) {
    // Straight route for HORIZONTAL_LEFT_TO_RIGHT, built only when no node lies between the two in
    // the source row; otherwise null is returned before any port is marked.
    PortObject[] fromPorts = getFromLeftPorts(fromNodeObject);
    
    boolean nextToEachOther = isNextToEachOther(fromNodeObject, toNodeObject, HORIZONTAL_LEFT_TO_RIGHT);
    if(!nextToEachOther) {
      return null;
    }
    // The start port is taken near the middle of the source's left ports. The end is a new
    // PortObject at the target's left edge with the start port's y and size, so the single segment
    // is horizontal.
    PortObject fromPort = getPortCloserToCenter(fromPorts);
    Rectangle fromPortBbox = fromPort.getPortRect();
    
    Rectangle toNodeBbox = toNodeObject.getBounds();
    

    int endX = toNodeBbox.x ;
    // Example: a start port rect (180,140,8,8) and target x=300 give an end rect (300,140,8,8)
    // with center (304,144).
    Rectangle toPortRect = new Rectangle(endX, fromPortBbox.y, fromPortBbox.width, fromPortBbox.height);
    PortObject toPort = new PortObject(toPortRect);
    PortObject[] toRightPorts = getToRightPorts(toNodeObject);
    // Whichever of the target's right ports contains the new port's center is marked occupied.
    occupyPortForPoint(toPort, toRightPorts);
    
    Point2D startPortCenter = fromPort.getCenter();
    // The start moves half a port width to the smaller-x side of the port center.
    startPortCenter = new Point2D.Double(startPortCenter.getX()-fromPortBbox.width/2 , startPortCenter.getY());
    Point2D endPortCenter = toPort.getCenter();
    
    return createMultilinkGraphic(startPortCenter, endPortCenter);
  }
  
  protected AtMultilinkGraphic  getRightToLeftDirectEdgeGraphic( ArchitectureGridNodeViewObject fromNodeObject, ArchitectureGridNodeViewObject toNodeObject) {
    // Straight route for HORIZONTAL_RIGHT_TO_LEFT; it returns null when a node lies between.
    PortObject[] fromPorts = getFromRightPorts(fromNodeObject);
    boolean nextToEachOther = isNextToEachOther(fromNodeObject, toNodeObject, HORIZONTAL_RIGHT_TO_LEFT);
    if(!nextToEachOther) {
      return null;
    }
   
    PortObject fromPort = getPortCloserToCenter(fromPorts);
    Rectangle fromPortBbox = fromPort.getPortRect();
    Rectangle toNodeBbox = toNodeObject.getBounds();
    
    // The end rect sits flush inside the target's right edge: target x=50, width 100 and a port 8
    // wide give endX=142. The start moves half a port width to the larger-x side of its center.
    int endX = toNodeBbox.x + toNodeBbox.width - fromPortBbox.width;
    Rectangle toPortRect = new Rectangle(endX, fromPortBbox.y, fromPortBbox.width, fromPortBbox.height);
    PortObject toPort = new PortObject(toPortRect);
    PortObject[] toLeftPorts = getToLeftPorts(toNodeObject);
    // Target left ports containing the new port's center are marked occupied.
    occupyPortForPoint(toPort, toLeftPorts);
    
    Point2D startPortCenter = fromPort.getCenter();
    startPortCenter = new Point2D.Double(startPortCenter.getX()+fromPortBbox.width/2 , startPortCenter.getY());
    Point2D endPortCenter = toPort.getCenter();
    
    return createMultilinkGraphic(startPortCenter, endPortCenter);
  }
  
  protected AtMultilinkGraphic getBottomToTopDirectEdgeGraphic(ArchitectureGridNodeViewObject fromNodeObject, ArchitectureGridNodeViewObject toNodeObject) {
    // Straight route for VERTICAL_BOTTOM_TO_TOP from a source top port. The end rect keeps the
    // start's x and sits flush inside the target's bottom edge; for example, a bottom at 200 with
    // ports 8 high gives endY=192.
    PortObject[] fromPorts = getFromTopPorts(fromNodeObject);
    boolean nextToEachOther = isNextToEachOther(fromNodeObject, toNodeObject, VERTICAL_BOTTOM_TO_TOP);
    if(!nextToEachOther) {
      return null;
    }
    PortObject fromPort = getPortCloserToCenter(fromPorts);
    Rectangle fromPortBbox = fromPort.getPortRect();
    
    
    Rectangle toNodeBbox = toNodeObject.getBounds();
    int endY = toNodeBbox.y + toNodeBbox.height - fromPortBbox.height;
    Rectangle toPortRect = new Rectangle(fromPortBbox.x, endY, fromPortBbox.width, fromPortBbox.height);
    PortObject toPort = new PortObject(toPortRect);
    PortObject[] toBottomPorts = getToBottomPorts(toNodeObject);
    occupyPortForPoint(toPort, toBottomPorts);
    
    Point2D startPortCenter = fromPort.getCenter();
    // The start moves half a port height to the larger-y side of the top port center.
    startPortCenter= new Point2D.Double(startPortCenter.getX() , startPortCenter.getY() + fromPortBbox.height/2);
    Point2D endPortCenter = toPort.getCenter(); 
    return createMultilinkGraphic(startPortCenter, endPortCenter);
    
  }
  
  protected AtMultilinkGraphic getTopToBottomDirectEdgeGraphic(ArchitectureGridNodeViewObject fromNodeObject, ArchitectureGridNodeViewObject toNodeObject) {
    
    // Straight route for VERTICAL_TOP_TO_BOTTOM from a source bottom port to a new port at the
    // target's top edge with the same x. The start moves half a port height to the smaller-y side,
    // and the target top port containing the end is marked occupied.
    PortObject[] fromPorts = getFromBottomPorts(fromNodeObject);
    boolean nextToEachOther = isNextToEachOther(fromNodeObject, toNodeObject, VERTICAL_TOP_TO_BOTTOM);
    if(!nextToEachOther) {
      return null;
    }
    PortObject fromPort = getPortCloserToCenter(fromPorts);
    Rectangle fromPortBbox = fromPort.getPortRect();
    
    Rectangle toNodeBbox = toNodeObject.getBounds();
    int endY = toNodeBbox.y ;
    Rectangle toPortRect = new Rectangle(fromPortBbox.x, endY, fromPortBbox.width, fromPortBbox.height);
    PortObject toPort = new PortObject(toPortRect);
    PortObject[] toTopPorts = getToTopPorts(toNodeObject);
    occupyPortForPoint(toPort, toTopPorts);
    
    Point2D startPortCenter = fromPort.getCenter();
    startPortCenter= new Point2D.Double(startPortCenter.getX() , startPortCenter.getY() - fromPortBbox.height/2);
    Point2D endPortCenter = toPort.getCenter(); 
           
    return createMultilinkGraphic(startPortCenter, endPortCenter);

  }

    public void occupyPortForPoint(PortObject port, PortObject[] ports) {
        // A null port does nothing. Otherwise only the first port whose area contains the center
        // is marked, and none is marked when no port contains it.
        if (port == null)
            return;

        Point2D pt = port.getCenter();
        for (int i = 0; ports != null && i < ports.length; i++) {
            PortObject closePort = ports[i];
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
        // The source side is searched from the middle of the top ports toward the end, and each
        // examined port's height is added to spanFromStartY1. The target is searched from its
        // middle toward index 0 on the same side, so the rise grows with how far the searches had
        // to go.
        PortObject beginPort = null;
        int spanFromStartY1 = 0;
        int spanFromEndY1 = 0;
        // Find the first empty port from the center going up
        int portIdx = 0;
        // A single port gives index 0; more ports start at length/2.
        if (fromNodeTopPorts != null && fromNodeTopPorts.length > 1)
            portIdx = fromNodeTopPorts.length / 2;
        for (int i = portIdx; fromNodeTopPorts != null && i < fromNodeTopPorts.length; i++) {
            PortObject fromPort = fromNodeTopPorts[i];
            spanFromStartY1 += fromPort.getPortRect().height;

            // Here we take the first free port from 'fromNode' ports
            if (!fromPort.isOccupied()) {
                fromPort.setOccupied(true);
                beginPort = fromPort;
                break;
            }
        }

        // If there're no free ports from the top, we try to fallback to bottom
        // ports
        boolean fromBottom = false;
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
        // fromBottom records whether the bottom fallback was used, and the target port is taken
        // from the same side, so the route leaves and enters on one side.
        if (fromBottom) {
            if (toNodeBottomPorts != null && toNodeBottomPorts.length > 1)
                portIdx = toNodeBottomPorts.length / 2;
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

        if (finalPort == null) {
            if (fromBottom)
                finalPort = getAnyAvailablePort(toNodeBottomPorts);
            else
                finalPort = getAnyAvailablePort(toNodeTopPorts);
        }

        // Either port still missing means no route. getAnyAvailablePort returns null only for a
        // null or empty array.
        if (beginPort == null || finalPort == null)
            return null;

        AtMultilinkGraphic multLinkGraphic = null;

        if (fromBottom) {
            // Bottom route: the drop below the source is the larger accumulated span. When the
            // source port lies above the target port, the drop is instead measured from the source
            // port past the target port plus the target span, so the horizontal leg passes beyond
            // the target.
            int spanFromY = Math.max(spanFromEndY1, spanToEndY1);
            if (beginPort.getCenter().getY() < finalPort.getCenter().getY())
                spanFromY = finalPort.getPortRect().y - beginPort.getPortRect().y + finalPort.getPortRect().height + spanToEndY1;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            series1 = new Point2D.Double(series1.x, series1.y - beginPort.getPortRect().height / 2);

            // Example: begin rect y 100, final rect y 180 and 8 high, and spanToEndY1 8 give
            // spanFromY = 180-100+8+8 = 96. The leg lies at begin center 104 plus 96 = 200, past
            // the final port center 184.
            Point2D.Double series2 = new Point2D.Double(startPt.getX(), startPt.getY() + spanFromY);

            Point2D.Double series3 = new Point2D.Double(endPort.getX(), startPt.getY() + spanFromY);
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            series4 = new Point2D.Double(series4.x, series4.y - beginPort.getPortRect().height / 2);
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        } else {
            // Top route: the rise is the larger span, and when the source sits lower it is
            // measured from the source port past the target port plus the target span. Example:
            // begin rect y 200, final rect y 120 and 8 high, and span 8 give 200-120+8+8 = 96, so
            // the leg lies at 204-96 = 108, above the final center 124.
            int spanFromY = Math.max(spanFromStartY1, spanToStartY1);
            if (beginPort.getCenter().getY() > finalPort.getCenter().getY())
                spanFromY = beginPort.getPortRect().y - finalPort.getPortRect().y + finalPort.getPortRect().height + spanToStartY1;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            series1 = new Point2D.Double(series1.x, series1.y + beginPort.getPortRect().height / 2);
            // Keep the horizontal segment inside the visible area
            double y2 = startPt.getY() - spanFromY;
            // Example: a start center y of 20 with a rise of 30 gives -10, which is replaced by 5.
            if (y2 <= 0)
                y2 = 5.0;
            Point2D.Double series2 = new Point2D.Double(startPt.getX(), y2);

            Point2D.Double series3 = new Point2D.Double(endPort.getX(), y2);
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            series4 = new Point2D.Double(series4.x, series4.y + beginPort.getPortRect().height / 2);
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        }

        return multLinkGraphic;
    }

    protected AtMultilinkGraphic getRightToLeftEdgeGraphic(PortObject[] fromNodeBottomPorts, PortObject[] toNodeBottomPorts,
                                                           PortObject[] fromNodeTopPorts, PortObject[] toNodeTopPorts) {

        // Mirror of getLeftToRightEdgeGraphic. The source's bottom ports are searched first, from
        // the middle toward index 0, with the top ports as fallback. The target port is taken from
        // the same side, also from its middle toward index 0.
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
            // When the source sits lower, the rise is measured from the source port up past the
            // target port, plus the target span, so the leg passes above the target.
            if (beginPort.getCenter().getY() > finalPort.getCenter().getY())
                spanFromY = beginPort.getPortRect().y - finalPort.getPortRect().y + finalPort.getPortRect().height + spanToEndY2;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            series1 = new Point2D.Double(series1.x, series1.y + beginPort.getPortRect().height / 2);
            // Keep the horizontal segment inside the visible area
            double y2 = startPt.getY() - spanFromY;
            if (y2 <= 0)
                y2 = 5.0;
            Point2D.Double series2 = new Point2D.Double(startPt.getX(), y2);

            Point2D.Double series3 = new Point2D.Double(endPort.getX(), y2);
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            series4 = new Point2D.Double(series4.x, series4.y + beginPort.getPortRect().height / 2);
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        } else {
            // Bottom route example: begin rect y 100, final rect y 180 and 8 high, and
            // spanToStartY2 8 give 180-100+8+8 = 96, so the leg lies at 104+96 = 200, past the
            // final center 184.
            int spanFromY = Math.max(spanFromStartY1, spanToStartY2);
            if (beginPort.getCenter().getY() < finalPort.getCenter().getY())
                spanFromY = finalPort.getPortRect().y - beginPort.getPortRect().y + finalPort.getPortRect().height + spanToStartY2;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            series1 = new Point2D.Double(series1.x, series1.y - beginPort.getPortRect().height / 2);

            Point2D.Double series2 = new Point2D.Double(startPt.getX(), startPt.getY() + spanFromY);
            Point2D.Double series3 = new Point2D.Double(endPort.getX(), startPt.getY() + spanFromY);
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            series4 = new Point2D.Double(series4.x, series4.y - beginPort.getPortRect().height / 2);
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        }

        return multLinkGraphic;
    }

    protected AtMultilinkGraphic getBottomToTopEdgeGraphic(PortObject[] fromNodeLeftPorts, PortObject[] toNodeLeftPorts,
                                                           PortObject[] fromNodeRightPorts, PortObject[] toNodeRightPorts) {
        // The span per port is half the gap after the source column divided by the number of left
        // ports, and half the gap before it divided by the number of right ports; for example, a
        // gap of 40 with 5 ports gives 4. Each span is then raised to at least getFallover().
        double columnBeforeCenter = getHorizontalGap(getSourceColumnIndex(), true);
        double columnAfterCenter = getHorizontalGap(getSourceColumnIndex(), false);
        double spanFromStartX1 = (columnAfterCenter) / 2 / fromNodeLeftPorts.length;
        double spanToStartX2 = (columnAfterCenter) / 2 / toNodeLeftPorts.length;
        double spanFromEndX1 = (columnBeforeCenter) / 2 / fromNodeRightPorts.length;
        double spanToEndX2 = (columnBeforeCenter) / 2 / toNodeRightPorts.length;
        // The arrow base diagonal distance is the shortest allowed final horizontal stretch.
        double minimumLine2LengthHorizontal = getMinimumSegmentLength();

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
        // Right ports are tried first, from the middle toward index 0, adding one span per
        // examined port. Left ports are the fallback and are searched the same way.
        if (fromNodeRightPorts != null && fromNodeRightPorts.length > 1)
            portIdx = fromNodeRightPorts.length / 2;
        double spanFromStartX1Double = 0;
        for (int i = portIdx; fromNodeRightPorts != null && i >= 0; i--) {
            PortObject fromPort = fromNodeRightPorts[i];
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
        // Target ports come from the same side as the source port and are searched from the middle
        // toward the end.
        if (fromLeft) {
            if (toNodeLeftPorts != null && toNodeLeftPorts.length > 1)
                portIdx = toNodeLeftPorts.length / 2;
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
            // Left-side route: the outward offset is the larger accumulated span. When the source
            // center lies left of the target center, the offset becomes the distance between the
            // two port rects plus the target span, so the vertical leg passes beyond the target.
            // If the remaining stretch to the target center is shorter than the minimum, the
            // minimum is added.
            double spanFromHorizontal = Math.max(spanFromEndX1Double, spanToStartX2Double);
            if (beginPort.getCenter().getX() < finalPort.getCenter().getX())
                spanFromHorizontal = finalPort.getPortRect().x - beginPort.getPortRect().x + spanToStartX2Double;
            if (finalPort.getCenter().getX() - (beginPort.getCenter().getX() + spanFromHorizontal) < minimumLine2LengthHorizontal)
                spanFromHorizontal += minimumLine2LengthHorizontal;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            series1 = new Point2D.Double(series1.x - beginPort.getPortRect().width / 2, series1.y);
            Point2D.Double series2 = new Point2D.Double(startPt.getX() + spanFromHorizontal, startPt.getY());

            Point2D.Double series3 = new Point2D.Double(startPt.getX() + spanFromHorizontal, endPort.getY());
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            series4 = new Point2D.Double(series4.x - beginPort.getPortRect().width / 2, series4.y);
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        } else {
            // Right-side route example: begin center x 300 and final center x 200, rect x 296 and
            // 196, and target span 4 give an offset of 296-196+4 = 104, so the vertical leg is at
            // 196. The final stretch 200-196 = 4 is below a minimum of 10, so the offset becomes
            // 114 and the leg moves to 186.
            double spanFromHorizontal = Math.max(spanFromStartX1Double, spanToEndX2Double);
            if (beginPort.getCenter().getX() > finalPort.getCenter().getX()) {
                spanFromHorizontal = beginPort.getPortRect().x - finalPort.getPortRect().x + spanToEndX2Double;
            }
            if (finalPort.getCenter().getX() - (beginPort.getCenter().getX() - spanFromHorizontal) < minimumLine2LengthHorizontal)
                spanFromHorizontal += minimumLine2LengthHorizontal;
            Point2D startPt = beginPort.getCenter();
            Point2D endPort = finalPort.getCenter();
            Point2D.Double series1 = new Point2D.Double(startPt.getX(), startPt.getY());
            series1 = new Point2D.Double(series1.x + beginPort.getPortRect().width / 2, series1.y);
            Point2D.Double series2 = new Point2D.Double(startPt.getX() - spanFromHorizontal, startPt.getY());

            Point2D.Double series3 = new Point2D.Double(startPt.getX() - spanFromHorizontal, endPort.getY());
            Point2D.Double series4 = new Point2D.Double(endPort.getX(), endPort.getY());
            series4 = new Point2D.Double(series4.x + beginPort.getPortRect().width / 2, series4.y);
            multLinkGraphic = createMultilinkGraphic(series1, series2, series3, series4);
        }

        return multLinkGraphic;
    }

    public double getMinimumSegmentLength() {
        // The minimum length for the last bend is the inherited arrow base diagonal distance.
        return getArrowBaseDiagonalDistance();
    }

      /**
       * Pairs a chosen port with its index in the searched array. The createNew multilink methods
       * use the index to size detours by how many ports follow the chosen one. The index -1 is the
       * default, and it is what the connector searches return for a null or empty array.
       */
      public class ClosestPathObject {
      public PortObject port = null;
      int    portIndex       = -1;


      public ClosestPathObject(PortObject port, int index) {
         this.port      = port;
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

	protected AtMultilinkGraphic getTopToBottomEdgeGraphic(PortObject[] fromNodeLeftPorts,
			PortObject[] toNodeLeftPorts, PortObject[] fromNodeRightPorts, PortObject[] toNodeRightPorts) {
		
		// Same sizing as getBottomToTopEdgeGraphic: half of each gap next to the source column is
		// split over the port count, with a floor of getFallover().
		double hGapBeforeSourceCol = getHorizontalGap(getSourceColumnIndex(), true);
		double hGapAfterSourceCol = getHorizontalGap(getSourceColumnIndex(), false);

		double fromLeftSpanFactor = (hGapAfterSourceCol/2) / fromNodeLeftPorts.length;
		double toLeftSpanFactor = (hGapAfterSourceCol/2) / toNodeLeftPorts.length;

		double fromRightSpanFactor = (hGapBeforeSourceCol/2) / fromNodeRightPorts.length;
		double toRightSpanFactor = (hGapBeforeSourceCol/2) / toNodeRightPorts.length;
		
		double minimumSegmentHeight = getMinimumSegmentLength();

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
		// The start port is searched from the middle of the source's left ports toward the end,
		// adding one span per examined port. Right ports are the fallback, and if those also fail,
		// any left port is taken.
		double leftSpanX1 = 0;
		int pos = 0;			
		if (fromNodeLeftPorts != null && fromNodeLeftPorts.length > 1) {
			pos = fromNodeLeftPorts.length / 2;
		}			
		for (int i = pos; fromNodeLeftPorts != null && i < fromNodeLeftPorts.length; i++) {
			PortObject aPort = fromNodeLeftPorts[i];
			leftSpanX1 = leftSpanX1 + fromLeftSpanFactor;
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
				startPort = getAnyAvailablePort(fromNodeLeftPorts);
			}
		}
		
		// Pick the end port on the same side as the start port.
		PortObject endPort = null;
		double rightSpanX2 = 0;
		double leftSpanX2 = 0;
		pos = 0;
		// The end port comes from the same side and is searched from the middle toward index 0.
		if (isRightSide) {
			if (toNodeRightPorts != null && toNodeRightPorts.length > 1) {
				pos = toNodeRightPorts.length / 2;
			}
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
			// lies right of the end, it also includes the horizontal distance between the two port
			// centers.
			double rightX = Math.max(rightSpanX1, rightSpanX2);
			// Example: start center x 300, end center x 200 and rightSpanX2 4 give rightX = 100+4
			// = 104, so the leg is at 196. The stretch to the end center is 4, so with a minimum
			// of 10, rightX becomes 114.
			if (startPort.getCenter().getX() > endPort.getCenter().getX()) {
				rightX = (startPort.getCenter().getX() - endPort.getCenter().getX()) + rightSpanX2;
			}
			// Ensure the size of the last segment is at least the minimum segment length;
			// otherwise, widen the route.
			if ((endPort.getCenter().getX() - (startPort.getCenter().getX() - rightX)) < minimumSegmentHeight) {
				rightX = rightX + minimumSegmentHeight;
			}
			
			Point2D pStart = startPort.getCenter();
			Point2D pEnd = endPort.getCenter();
			
			Point2D.Double p1 = new Point2D.Double(pStart.getX() + (startPort.getPortRect().width / 2), pStart.getY());

			Point2D.Double p2 = new Point2D.Double(pStart.getX() - rightX, pStart.getY());
			Point2D.Double p3 = new Point2D.Double(pStart.getX() - rightX, pEnd.getY());

			Point2D.Double p4 = new Point2D.Double(pEnd.getX(), pEnd.getY());
			p4 = new Point2D.Double(p4.x + (startPort.getPortRect().width / 2), p4.y); // Accounts for the stem length and includes it in the calculation

			graphic = createMultilinkGraphic(p1, p2, p3, p4);
		} else {
			double leftX = Math.max(leftSpanX1, leftSpanX2);
			// Left route: when the start lies left of the end, the offset is the distance between
			// the port rects plus the target span. For example, rect x 100 and 200 with span 4
			// give 104, which puts the leg at the start center plus 104.
			if (startPort.getCenter().getX() < endPort.getCenter().getX()) {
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
		// Strategy for code 52 with non-elbow edges. Ports near the middle of four sides are
		// picked and marked occupied up front, and isPathEmpty is asked about both turn orders.
		// Only the ports of the route finally used are freed and chosen again; the picks on the
		// other sides stay marked.
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
						
		PortObject[] fromLeftPorts = getFromLeftPorts(fromNodeObject);
		PortObject[] fromBottomPorts = getFromBottomPorts(fromNodeObject);
		PortObject[] toTopPorts = getToTopPorts(toNodeObject);
		PortObject[] toRightPorts = getToRightPorts(toNodeObject);
		super.getToolTipText();
		
		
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
		// Example: a gap of 40 below the source row and 5 bottom ports give 4 pixels per port.
		double bottomSpanFactor = vGapBelowSourceRow / 2 / fromBottomPorts.length;
		
		double rightSpanFactor = hGapBeforeDestCol / 2 / toRightPorts.length;
		double topSpanFactor = vGapAboveDestRow / 2 / toTopPorts.length;
				
		AtMultilinkGraphic graphic = null;
		// Minimum for the bend offsets, taken from the arrow base diagonal distance.
		double minimumSegmentHeight = getArrowBaseDiagonalDistance();
		// CASE: If to-east-to-south and to-south-to-east is open, calculate which is most advantageous
		// to use.  Here we defer to a simple non-equivalence condition and the shorter path wins.
		if (isToEastToSouthPathEmpty && isToSouthToEastPathEmpty) {
			
			// Path lengths are measured as x plus y distance between the port centers each route
			// would use. Example: left (100,50) and top (300,200) give 350, and bottom (150,90)
			// and right (340,250) give 160+190 = 350. A tie takes the else branch, the left-to-top
			// route.
			double toEastToSouthPathLength = (topPoint.getX() - leftPoint.getX()) + (topPoint.getY() - leftPoint.getY());
			double toSouthToEastPathLength = (rightPoint.getY() - bottomPoint.getY()) + (rightPoint.getX() - bottomPoint.getX());
			
			if (toEastToSouthPathLength > toSouthToEastPathLength) {
				
				// The earlier pick is released and the middle-first search runs again, so the
				// route uses the port that the search returns now.
				closestBottomPort.setOccupied(false);
				closestBottomPort = getPortCloserToCenter(fromBottomPorts);

				Point2D startPoint = closestBottomPort.getCenter();
				
				closestRightPort.setOccupied(false);
				closestRightPort = getPortCloserToCenter(toRightPorts);

				Point2D endPoint = closestRightPort.getCenter();
				
				// Starts half a port height to the smaller-y side of the bottom port center and
				// ends half a port width to the larger-x side of the right port center.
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
				
				// Starts half a port width to the smaller-x side of the left port center and ends
				// half a port height to the larger-y side of the top port center.
				Point2D.Double p1 = new Point2D.Double(startPoint.getX() - closestLeftPort.getPortRect().width / 2, startPoint.getY());
				Point2D.Double p2 = new Point2D.Double(endPoint.getX(), startPoint.getY());
				Point2D.Double p3 = new Point2D.Double(endPoint.getX(), endPoint.getY() + (closestTopPort.getPortRect().height) / 2);
				
				graphic = createMultilinkGraphic(p1, p2, p3);
				
				return graphic;
			}
			
		} else if (isToEastToSouthPathEmpty) {

			// Only the isPathEmpty(52, false) check passed, so the same two-segment route from
			// left port to top port is used.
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

			// Only the reverse-side check passed, so the route goes from bottom port to right
			// port.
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
		// When the columns are one apart, a three-segment route leaves the left port horizontally,
		// turns at p1X and runs to the right port's edge.
		if (colsNextToEachOther) {
			
			Point2D.Double sp = new Point2D.Double(leftPoint.getX() - (closestLeftPort.getPortRect().width / 2), leftPoint.getY());
			Point2D.Double ep = new Point2D.Double(rightPoint.getX() + (closestRightPort.getPortRect().width) / 2, rightPoint.getY());
			
			// Determine the span off of source block from the number of ports after the chosen one,
			// so that links from different ports take different routes.
			int leftPortIndex = leftPo.getPortIndex();
			// Example: 5 left ports with the chosen one at index 2 give 3, which times a span of 4
			// per port is an offset of 12, raised to the minimum if smaller.
			double leftPortCount = (fromLeftPorts.length - leftPortIndex);
			double leftSpan = leftPortCount * leftSpanFactor;
			// Ensure the size of the last segment is larger than the ARROW_BASE_DIAGONAL_DISTANCE
			// constant; otherwise, reformulate the points.
			if (leftSpan < minimumSegmentHeight) {
				leftSpan = minimumSegmentHeight;
			}
			// The offset is measured from the left port center, not from the edge point sp.
			double p1X = leftPoint.getX() + leftSpan;
			
			Point2D.Double p1 = new Point2D.Double(p1X, sp.getY());
			Point2D.Double p2 = new Point2D.Double(p1X, ep.getY());
			
			graphic = createMultilinkGraphic(sp, p1, p2, ep);
			return graphic;
			
		} else if (rowsNextToEachOther) {
			
			// When the rows are one apart, a three-segment route leaves the bottom port, turns at
			// p1Y and enters the top port's edge.
			Point2D.Double sp = new Point2D.Double(bottomPoint.getX(), bottomPoint.getY() - (closestBottomPort.getPortRect().height / 2));
			Point2D.Double ep = new Point2D.Double(topPoint.getX(), topPoint.getY() + (closestTopPort.getPortRect().height) / 2);
			
			// Determine the span off of source block from the number of ports after the chosen one,
			// so that links from different ports take different routes.
			int bottomPortIndex = bottomPo.getPortIndex();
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
			
		// Four-segment fallback: out from the left port by leftSpan, over to a height topSpan
		// above the target's top port, then across and down into it.
		double p1X = startPoint.getX() + leftSpan;

		int topPortIndex = topPo.getPortIndex();
		double topPortCount = (toTopPorts.length - topPortIndex);
		double topSpan = topPortCount * topSpanFactor;
		// Ensure the size of the last segment is larger than the ARROW_BASE_DIAGONAL_DISTANCE
		// constant; otherwise, reformulate the points.
		if (topSpan < minimumSegmentHeight) {
			topSpan = minimumSegmentHeight;
		}
		// Example: a top port center y of 300 and a span of 12 put the horizontal run at y 288.
		double p3Y = endPoint.getY() - topSpan;
		
		Point2D.Double p0 = new Point2D.Double(startPoint.getX() - (closestLeftPort.getPortRect().width / 2), startPoint.getY());
		Point2D.Double p1 = new Point2D.Double(p1X, startPoint.getY());
		Point2D.Double p2 = new Point2D.Double(p1X, p3Y);
		Point2D.Double p3 = new Point2D.Double(endPoint.getX(), p3Y);
		Point2D.Double p4 = new Point2D.Double(endPoint.getX(), endPoint.getY() + (closestTopPort.getPortRect().height) / 2);

		graphic = createMultilinkGraphic(p0, p1, p2, p3, p4);
		return graphic;

	}


   /**
    * Builds a rectangular multilink for a link going south-west. When a free
    * lane is found for either turn order, a two-segment path through the
    * ports closer to the center is used (the shorter one if both are free).
    * Otherwise a three-segment path is used when the columns or the rows are
    * next to each other, else a four-segment path.
    *
    * @return the multilink graphic for the link
    */
   protected AtMultilinkGraphic createNewSouthWestMultilink() {
      // Strategy for code 51, with the same scheme as createNewSouthEastMultilink using the
      // source's right and bottom ports and the target's top and left ports. The initial picks on
      // all four sides are marked occupied, and only the route in use re-picks its ports.
      ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
      ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();

      PortObject[] fromRightPorts  = getFromRightPorts(fromNodeObject);
      PortObject[] fromBottomPorts = getFromBottomPorts(fromNodeObject);
      PortObject[] toTopPorts = getToTopPorts(toNodeObject);
      PortObject[] toLeftPorts = getToLeftPorts(toNodeObject);

      super.getToolTipText();

      ClosestPathObject rightPo               = getClosestRightCenterPort(fromRightPorts);
      PortObject closestRightPort             = rightPo.getPort();
      ClosestPathObject bottomPo              = getClosestBottomCenterPort(fromBottomPorts);
      PortObject closestBottomPort            = bottomPo.getPort();
      ClosestPathObject topPo                 = getClosestTopCenterPort(toTopPorts);
      PortObject closestTopPort               = topPo.getPort();
      ClosestPathObject leftPo                = getClosestLeftCenterPort(toLeftPorts);
      PortObject closestLeftPort              = leftPo.getPort();

      // The reverse-side check decides the right-to-top route, and the normal check decides the
      // bottom-to-left route.
      boolean isToWestToSouthPathEmpty = isPathEmpty(51, true);
      boolean isToSouthToWestPathEmpty = isPathEmpty(51, false);

      Point2D leftPoint   = closestLeftPort.getCenter();
      Point2D topPoint    = closestTopPort.getCenter();
      Point2D bottomPoint = closestBottomPort.getCenter();
      Point2D rightPoint  = closestRightPort.getCenter();

      double hGapBeforeSourceCol = getHorizontalGap(getSourceColumnIndex(), true);
      double vGapBelowSourceRow = getVerticalGap(getSourceRowIndex(), false);
      double vGapAboveDestRow   = getVerticalGap(getDestinationRowIndex(), true);
      double hGapAfterDestCol   = getHorizontalGap(getDestinationColumnIndex(), false);
      // Half the gap before the source column is divided over the right port count; for example, a
      // gap of 40 with 4 ports gives 5.
      double rightSpanFactor    = (hGapBeforeSourceCol / 2.0) / fromRightPorts.length;
      double bottomSpanFactor   = (vGapBelowSourceRow / 2.0) / fromBottomPorts.length;
      double topSpanFactor      = (vGapAboveDestRow / 2.0) / toTopPorts.length;
      double leftSpanFactor     = (hGapAfterDestCol / 2.0) / toLeftPorts.length;
      double minimumSegmentHeight = getArrowBaseDiagonalDistance();

      if (isToWestToSouthPathEmpty && isToSouthToWestPathEmpty) {
         // Example: right (300,100) and top (120,260) give 180+160 = 340, and bottom (250,140) and
         // left (140,300) give 160+110 = 270. Since 340 > 270, the bottom-to-left route is picked;
         // a tie picks right-to-top.
         double toWestToSouthPathLength =
                 ((rightPoint.getX() - topPoint.getX()) +
                 (topPoint.getY() - rightPoint.getY()));
         double toSouthToWestPathLength =
                 ((leftPoint.getY() - bottomPoint.getY()) +
                 (bottomPoint.getX() - leftPoint.getX()));
         if (toWestToSouthPathLength > toSouthToWestPathLength) {
            // Toward South Then to West is prefered since it's shorter
            closestBottomPort.setOccupied(false);
            closestBottomPort = getPortCloserToCenter(fromBottomPorts);
            Point2D startPoint = closestBottomPort.getCenter();
            closestLeftPort.setOccupied(false);
            closestLeftPort = getPortCloserToCenter(toLeftPorts);
            Point2D endPoint = closestLeftPort.getCenter();

            // Starts half a port height to the smaller-y side of the bottom port center and ends
            // half a port width to the smaller-x side of the left port center.
            Point2D.Double p1 = new Point2D.Double(startPoint.getX(),
                    (startPoint.getY() - closestBottomPort.getPortRect().height / 2));
            Point2D.Double p2 = new Point2D.Double(startPoint.getX(),
                    endPoint.getY());
            Point2D.Double p3 = new Point2D.Double(
                    (endPoint.getX() - closestLeftPort.getPortRect().width / 2),
                    endPoint.getY());

            AtMultilinkGraphic graphic =
                    createMultilinkGraphic(p1, p2, p3);
            return graphic;
         } else {
            // Toward West Then to South is prefered since it's shorter
            closestRightPort.setOccupied(false);
            closestRightPort = getPortCloserToCenter(fromRightPorts);
            Point2D startPoint = closestRightPort.getCenter();
            closestTopPort.setOccupied(false);
            closestTopPort = getPortCloserToCenter(toTopPorts);
            Point2D endPoint = closestTopPort.getCenter();

            // Starts half a port width to the larger-x side of the right port center and ends half
            // a port height to the larger-y side of the top port center.
            Point2D.Double p1 = new Point2D.Double(
                    (startPoint.getX() + closestRightPort.getPortRect().width / 2),
                    startPoint.getY());
            Point2D.Double p2 = new Point2D.Double(endPoint.getX(),
                    startPoint.getY());
            Point2D.Double p3 = new Point2D.Double(endPoint.getX(),
                    (endPoint.getY() + closestTopPort.getPortRect().height / 2));

            AtMultilinkGraphic graphic =
                    createMultilinkGraphic(p1, p2, p3);
            return graphic;
         }
      } else if (isToWestToSouthPathEmpty) {
         // Toward West Then to South is prefered since it's the only one available
         closestRightPort.setOccupied(false);
         closestRightPort = getPortCloserToCenter(fromRightPorts);
         Point2D startPoint = closestRightPort.getCenter();
         closestTopPort.setOccupied(false);
         closestTopPort = getPortCloserToCenter(toTopPorts);
         Point2D endPoint = closestTopPort.getCenter();

         Point2D.Double p1 = new Point2D.Double(
                 (startPoint.getX() + closestRightPort.getPortRect().width / 2),
                 startPoint.getY());
         Point2D.Double p2 = new Point2D.Double(endPoint.getX(),
                 startPoint.getY());
         Point2D.Double p3 = new Point2D.Double(endPoint.getX(),
                 (endPoint.getY() + closestTopPort.getPortRect().height / 2));

         AtMultilinkGraphic graphic =
                 createMultilinkGraphic(p1, p2, p3);
         return graphic;
      } else if (isToSouthToWestPathEmpty) {
         // Toward South Then to West is prefered since it's the only one available
         closestBottomPort.setOccupied(false);
         closestBottomPort = getPortCloserToCenter(fromBottomPorts);
         Point2D startPoint = closestBottomPort.getCenter();
         closestLeftPort.setOccupied(false);
         closestLeftPort = getPortCloserToCenter(toLeftPorts);
         Point2D endPoint = closestLeftPort.getCenter();

         Point2D.Double p1 = new Point2D.Double(startPoint.getX(),
                 (startPoint.getY() - closestBottomPort.getPortRect().height / 2));
         Point2D.Double p2 = new Point2D.Double(startPoint.getX(),
                 endPoint.getY());
         Point2D.Double p3 = new Point2D.Double(
                 (endPoint.getX() - closestLeftPort.getPortRect().width / 2),
                 endPoint.getY());

         AtMultilinkGraphic graphic =
                 createMultilinkGraphic(p1, p2, p3);
         return graphic;
      } else {
         // Both paths are not available

         boolean colsNextToEachOther = isColumnNextToEachOther();
         boolean rowsNextToEachOther = isRowNextToEachOther();

         if (colsNextToEachOther) {
            // To the West Path
            Point2D.Double sp = new Point2D.Double(
                    (rightPoint.getX() + closestRightPort.getPortRect().width / 2),
                    rightPoint.getY());
            Point2D.Double ep = new Point2D.Double(
                    (leftPoint.getX() - closestLeftPort.getPortRect().width / 2),
                    leftPoint.getY());

            int rightPortIndex = rightPo.getPortIndex();
            // Counts the ports from the chosen index to the end: 6 right ports with index 1 give
            // 5, which is then multiplied by the span factor.
            double portCount = fromRightPorts.length - rightPortIndex;
            double rightSpan = portCount * rightSpanFactor;
            if (rightSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               rightSpan = minimumSegmentHeight;
            }
            // The vertical leg sits rightSpan to the smaller-x side of the edge point sp.
            double p1X = sp.getX() - rightSpan;
            Point2D.Double p1 = new Point2D.Double(p1X, sp.getY());
            Point2D.Double p2 = new Point2D.Double(p1X, ep.getY());

            AtMultilinkGraphic graphic =
                    createMultilinkGraphic(sp, p1, p2, ep);
            return graphic;
         } else if (rowsNextToEachOther) {
            // To the South Path
            Point2D.Double sp = new Point2D.Double(bottomPoint.getX(),
                    (bottomPoint.getY() - closestBottomPort.getPortRect().height / 2));
            Point2D.Double ep = new Point2D.Double(topPoint.getX(),
                    (topPoint.getY() + closestTopPort.getPortRect().height / 2));

            int bottomPortIndex = bottomPo.getPortIndex();
            double bottomPortCount = fromBottomPorts.length - bottomPortIndex;
            double bottomSpan = bottomPortCount * bottomSpanFactor;
            if (bottomSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               bottomSpan = minimumSegmentHeight;
            }
            // The horizontal leg sits bottomSpan to the larger-y side of the bottom port's edge
            // point.
            double p1Y = sp.getY() + bottomSpan;
            Point2D.Double p1 = new Point2D.Double(sp.getX(), p1Y);
            Point2D.Double p2 = new Point2D.Double(ep.getX(), p1Y);

            AtMultilinkGraphic graphic =
                    createMultilinkGraphic(sp, p1, p2, ep);
            return graphic;
         } else {
            // Neither columns nor rows are next to each other: route around with four segments

            Point2D startPoint = rightPoint;
            Point2D endPoint   = topPoint;

            int rightPortIndex = rightPo.getPortIndex();
            double rightPortCount = fromRightPorts.length - rightPortIndex;
            double rightSpan = rightPortCount * rightSpanFactor;
            if (rightSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               rightSpan = minimumSegmentHeight;
            }
            // Four-segment fallback: from the right port edge, over by rightSpan, then to a height
            // topSpan above the target's top port, across to its x and into it.
            double p1X = startPoint.getX() - rightSpan;
            
            int topPortIndex = topPo.getPortIndex();
            double topPortCount = toTopPorts.length - topPortIndex;
            double topSpan = topPortCount * topSpanFactor;
            if (topSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               topSpan = minimumSegmentHeight;
            }
            double p3Y = endPoint.getY() - topSpan;

            Point2D.Double p0 = new Point2D.Double(
                    (startPoint.getX() + closestRightPort.getPortRect().width / 2),
                    startPoint.getY());
            Point2D.Double p1 = new Point2D.Double(p1X, startPoint.getY());
            Point2D.Double p2 = new Point2D.Double(p1X, p3Y);
            Point2D.Double p3 = new Point2D.Double(endPoint.getX(), p3Y);
            Point2D.Double p4 = new Point2D.Double(endPoint.getX(),
                    (endPoint.getY() + closestTopPort.getPortRect().height / 2));

            AtMultilinkGraphic graphic =
                    createMultilinkGraphic(p0, p1, p2, p3, p4);
            return graphic;
         }
      }
   }

      public PortObject[] getFromLeftPorts(ArchitectureGridNodeViewObject fromNode) {
      // Returns the node's own left ports. Occupancy flags set on them are flags of the node's
      // PortObjects, which every other link asking this node shares.
      return fromNode.getLeftPorts();
   }

   public PortObject[] getFromRightPorts(ArchitectureGridNodeViewObject fromNode) {
      return fromNode.getRightPorts();
   }

   public PortObject[] getFromTopPorts(ArchitectureGridNodeViewObject fromNode) {
      return fromNode.getTopPorts();
   }

   public PortObject[] getFromBottomPorts(ArchitectureGridNodeViewObject fromNode) {
      return fromNode.getBottomPorts();
   }

   /**
    * The to-side getters call the same node methods as the from-side ones, so a port taken by a
    * link leaving a node is also taken for links arriving there.
    */
   public PortObject[] getToLeftPorts(ArchitectureGridNodeViewObject toNode) {
      return toNode.getLeftPorts();
   }
   
   public PortObject[] getToRightPorts(ArchitectureGridNodeViewObject toNode) {
      return toNode.getRightPorts();
   }

   public PortObject[] getToTopPorts(ArchitectureGridNodeViewObject toNode) {
      return toNode.getTopPorts();
   }

   public PortObject[] getToBottomPorts(ArchitectureGridNodeViewObject toNode) {
      return toNode.getBottomPorts();
   }

   /**
    * Builds a rectangular multilink for a link going north-east. When a free
    * lane is found for either turn order, a two-segment path through the
    * ports closer to the center is used (the shorter one if both are free).
    * Otherwise a three-segment path is used when the columns or the rows are
    * next to each other, else a four-segment path.
    *
    * @return the multilink graphic for the link
    */
   protected AtMultilinkGraphic createNewNorthEastMultilink() {
      // Strategy for code 50, with the same scheme using the source's left and top ports and the
      // target's bottom and right ports.
      ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
      ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();

      PortObject[] fromLeftPorts = getFromLeftPorts(fromNodeObject);
      PortObject[] fromTopPorts = getFromTopPorts(fromNodeObject);
      PortObject[] toBottomPorts = getToBottomPorts(toNodeObject);
      PortObject[] toRightPorts = getToRightPorts(toNodeObject);

      super.getToolTipText();

      ClosestPathObject fromLeftPo            = getClosestLeftCenterPort(fromLeftPorts);
      PortObject closestFromLeftPort          = fromLeftPo.getPort();
      ClosestPathObject fromTopPo             = getClosestTopCenterPort(fromTopPorts);
      PortObject closestFromTopPort           = fromTopPo.getPort();
      ClosestPathObject toRightPo             = getClosestRightCenterPort(toRightPorts);
      PortObject closestToRightPort           = toRightPo.getPort();
      ClosestPathObject toBottomPo            = getClosestBottomCenterPort(toBottomPorts);
      PortObject closestToBottomPort          = toBottomPo.getPort();

      // The reverse-side check decides the left-to-bottom route, and the normal check decides the
      // top-to-right route.
      boolean isToEastToNorthPathEmpty = isPathEmpty(50, true);
      boolean isToNorthToEastPathEmpty = isPathEmpty(50, false);

      Point2D fromLeftPoint  = closestFromLeftPort.getCenter();
      Point2D fromTopPoint   = closestFromTopPort.getCenter();
      Point2D toBottomPoint  = closestToBottomPort.getCenter();
      Point2D toRightPoint   = closestToRightPort.getCenter();

      double hGapAfterSourceCol = getHorizontalGap(getSourceColumnIndex(), false);
      double vGapAboveSourceRow = getVerticalGap(getSourceRowIndex(), true);
      double vGapBelowDestRow   = getVerticalGap(getDestinationRowIndex(), false);
      double hGapBeforeDestCol  = getHorizontalGap(getDestinationColumnIndex(), true);
      double toRightSpanFactor  = (hGapBeforeDestCol / 2.0) / toRightPorts.length;
      double toBottomSpanFactor = (vGapBelowDestRow / 2.0) / toBottomPorts.length;
      double fromTopSpanFactor  = (vGapAboveSourceRow / 2.0) / fromTopPorts.length;
      double fromLeftSpanFactor = (hGapAfterSourceCol / 2.0) / fromLeftPorts.length;
      double minimumSegmentHeight = getMinimumSegmentLength();

      if (isToEastToNorthPathEmpty && isToNorthToEastPathEmpty) {
         // Example: from-left (100,300) and to-bottom (260,120) give 160+180 = 340, and from-top
         // (150,260) and to-right (330,100) give 180+160 = 340. The tie takes the else branch, the
         // left-to-bottom route.
         double toEastToNorthPathLength =
                 ((toBottomPoint.getX() - fromLeftPoint.getX()) +
                 (fromLeftPoint.getY() - toBottomPoint.getY()));
         double toNorthToEastPathLength =
                 ((toRightPoint.getX() - fromTopPoint.getX()) +
                 (fromTopPoint.getY() - toRightPoint.getY()));
         if (toEastToNorthPathLength > toNorthToEastPathLength) {
            // Toward North Then to East is prefered since it's shorter
            closestFromTopPort.setOccupied(false);
            closestFromTopPort = getPortCloserToCenter(fromTopPorts);
            Point2D startPoint = closestFromTopPort.getCenter();
            closestToRightPort.setOccupied(false);
            closestToRightPort = getPortCloserToCenter(toRightPorts);
            Point2D endPoint = closestToRightPort.getCenter();

            // Starts half a port height to the larger-y side of the top port center and ends half
            // a port width to the larger-x side of the right port center.
            Point2D.Double p1 = new Point2D.Double(startPoint.getX(),
                    (startPoint.getY() + closestFromTopPort.getPortRect().height / 2));
            Point2D.Double p2 = new Point2D.Double(startPoint.getX(),
                    endPoint.getY());
            Point2D.Double p3 = new Point2D.Double(
                    (endPoint.getX() + closestToRightPort.getPortRect().width / 2),
                    endPoint.getY());

            AtMultilinkGraphic graphic =
                    createMultilinkGraphic(p1, p2, p3);
            return graphic;
         } else {
            // Toward East Then to North is prefered since it's shorter
            closestFromLeftPort.setOccupied(false);
            closestFromLeftPort = getPortCloserToCenter(fromLeftPorts);
            Point2D startPoint = closestFromLeftPort.getCenter();
            closestToBottomPort.setOccupied(false);
            closestToBottomPort = getPortCloserToCenter(toBottomPorts);
            Point2D endPoint = closestToBottomPort.getCenter();

            // Starts half a port width to the smaller-x side of the left port center and ends half
            // a port height to the smaller-y side of the bottom port center.
            Point2D.Double p1 = new Point2D.Double(
                    startPoint.getX() - closestFromLeftPort.getPortRect().width / 2,
                    startPoint.getY());
            Point2D.Double p2 = new Point2D.Double(endPoint.getX(),
                    startPoint.getY());
            Point2D.Double p3 = new Point2D.Double(endPoint.getX(),
                    (endPoint.getY() - closestToBottomPort.getPortRect().height / 2));

            AtMultilinkGraphic graphic =
                    createMultilinkGraphic(p1, p2, p3);
            return graphic;
         }
      } else if (isToEastToNorthPathEmpty) {
         // Toward East Then to North is prefered since it's the only one available
         closestFromLeftPort.setOccupied(false);
         closestFromLeftPort = getPortCloserToCenter(fromLeftPorts);
         Point2D startPoint = closestFromLeftPort.getCenter();
         closestToBottomPort.setOccupied(false);
         closestToBottomPort = getPortCloserToCenter(toBottomPorts);
         Point2D endPoint = closestToBottomPort.getCenter();

         Point2D.Double p1 = new Point2D.Double(
                 (startPoint.getX() - closestFromLeftPort.getPortRect().width / 2),
                 startPoint.getY());
         Point2D.Double p2 = new Point2D.Double(endPoint.getX(),
                 startPoint.getY());
         Point2D.Double p3 = new Point2D.Double(endPoint.getX(),
                 (endPoint.getY() - closestToBottomPort.getPortRect().height / 2));

         AtMultilinkGraphic graphic =
                 createMultilinkGraphic(p1, p2, p3);
         return graphic;
      } else if (isToNorthToEastPathEmpty) {
         // Toward North Then to East is prefered since it's the only one available
         closestFromTopPort.setOccupied(false);
         closestFromTopPort = getPortCloserToCenter(fromTopPorts);
         Point2D startPoint = closestFromTopPort.getCenter();
         closestToRightPort.setOccupied(false);
         closestToRightPort = getPortCloserToCenter(toRightPorts);
         Point2D endPoint = closestToRightPort.getCenter();

         Point2D.Double p1 = new Point2D.Double(startPoint.getX(),
                 (startPoint.getY() + closestFromTopPort.getPortRect().height / 2));
         Point2D.Double p2 = new Point2D.Double(startPoint.getX(),
                 endPoint.getY());
         Point2D.Double p3 = new Point2D.Double((endPoint.getX()
                 + closestToRightPort.getPortRect().width / 2),
                 endPoint.getY());

         AtMultilinkGraphic graphic =
                 createMultilinkGraphic(p1, p2, p3);
         return graphic;
      } else {
         // Both paths are not available

         boolean colsNextToEachOther = isColumnNextToEachOther();
         boolean rowsNextToEachOther = isRowNextToEachOther();

         if (colsNextToEachOther) {
            // To the East Path
            Point2D.Double sp = new Point2D.Double(
                    (fromLeftPoint.getX() - closestFromLeftPort.getPortRect().width / 2),
                    fromLeftPoint.getY());
            Point2D.Double ep = new Point2D.Double(
                    (toRightPoint.getX() + closestToRightPort.getPortRect().width / 2),
                    toRightPoint.getY());

            int fromLeftPortIndex = fromLeftPo.getPortIndex();
            double fromLeftPortCount = fromLeftPorts.length - fromLeftPortIndex;
            double fromLeftSpan = fromLeftPortCount * fromLeftSpanFactor;
            if (fromLeftSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               fromLeftSpan = minimumSegmentHeight;
            }
            // The vertical leg sits fromLeftSpan to the larger-x side of the left port's edge
            // point.
            double p1X = sp.getX() + fromLeftSpan;
            Point2D.Double p1 = new Point2D.Double(p1X, sp.getY());
            Point2D.Double p2 = new Point2D.Double(p1X, ep.getY());

            AtMultilinkGraphic graphic =
                    createMultilinkGraphic(sp, p1, p2, ep);
            return graphic;
         } else if (rowsNextToEachOther) {
            // To the North Path
            Point2D.Double sp = new Point2D.Double(fromTopPoint.getX(),
                    (fromTopPoint.getY() + closestFromTopPort.getPortRect().height / 2));
            Point2D.Double ep = new Point2D.Double(toBottomPoint.getX(),
                    (toBottomPoint.getY() - closestToBottomPort.getPortRect().height / 2));

            int fromTopPortIndex = fromTopPo.getPortIndex();
            double fromTopPortCount = fromTopPorts.length - fromTopPortIndex;
            double fromTopSpan = fromTopPortCount * fromTopSpanFactor;
            if (fromTopSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               fromTopSpan = minimumSegmentHeight;
            }
            // The horizontal leg sits fromTopSpan to the smaller-y side of the top port's edge
            // point.
            double p1Y = sp.getY() - fromTopSpan;
            Point2D.Double p1 = new Point2D.Double(sp.getX(), p1Y);
            Point2D.Double p2 = new Point2D.Double(ep.getX(), p1Y);

            AtMultilinkGraphic graphic =
                    createMultilinkGraphic(sp, p1, p2, ep);
            return graphic;
         } else {
            // Neither columns nor rows are next to each other: route around with four segments

            Point2D startPoint = fromTopPoint;
            Point2D endPoint   = toRightPoint;

            int topPortIndex = fromTopPo.getPortIndex();
            double topPortCount = fromTopPorts.length - topPortIndex;
            double topSpan = topPortCount * fromTopSpanFactor;
            if (topSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               topSpan = minimumSegmentHeight;
            }
            // Four-segment fallback: up from the top port by topSpan, across to rightSpan short of
            // the target's right port center, over to its height, then into its edge.
            double p1Y = startPoint.getY() - topSpan;

            int rightPortIndex = toRightPo.getPortIndex();
            double rightPortCount = toRightPorts.length - rightPortIndex;
            double rightSpan = rightPortCount * toRightSpanFactor;
            if (rightSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               rightSpan = minimumSegmentHeight;
            }
            double p3X = endPoint.getX() - rightSpan;

            Point2D.Double p0 = new Point2D.Double(startPoint.getX(),
                    (startPoint.getY() + closestFromTopPort.getPortRect().height / 2));
            Point2D.Double p1 = new Point2D.Double(startPoint.getX(), p1Y);
            Point2D.Double p2 = new Point2D.Double(p3X, p1Y);
            Point2D.Double p3 = new Point2D.Double(p3X, endPoint.getY());
            Point2D.Double p4 = new Point2D.Double((endPoint.getX()
                    + closestToRightPort.getPortRect().width / 2),
                    endPoint.getY());

            AtMultilinkGraphic graphic =
                    createMultilinkGraphic(p0, p1, p2, p3, p4);
            return graphic;
         }
      }
   }

    public boolean isOnSameRow(){
        // Compares row indexes, which are the x of the cell index.
        ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
        ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();
        Point fromCellIndex = fromNodeObject.getCellIndex();
        Point toCellIndex = toNodeObject.getCellIndex();

        int sourceRowIndex = fromCellIndex.x;
        int destRowIndex = toCellIndex.x;

        if( sourceRowIndex == destRowIndex ){
            return true;
        }
        return false;
    }

    public boolean isOnSameColumn(){
        // Compares column indexes, which are the y of the cell index.
        ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
        ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();
        Point fromCellIndex = fromNodeObject.getCellIndex();
        Point toCellIndex = toNodeObject.getCellIndex();

        int sourceColIndex = fromCellIndex.y;
        int destColIndex = toCellIndex.y;

        if( sourceColIndex == destColIndex ){
            return true;
        }
        return false;
    }

    public int getSourceColumnIndex(){
        // Both cell indexes must be set even though only the source's column is returned.
        // Otherwise a RuntimeException naming both nodes aborts the caller.
        ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
        ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();
        Point fromCellIndex = fromNodeObject.getCellIndex();
        Point toCellIndex = toNodeObject.getCellIndex();

        if( fromCellIndex == null || toCellIndex == null ){
            throw new RuntimeException("Cell location was not set for source object=["+fromNodeObject+", destination object=["+toNodeObject+"].");
        }

        int sourceColIndex = fromCellIndex.y;
        return sourceColIndex;
    }

    public int getSourceRowIndex(){
        // The row is the x of the source's cell index; the checks are the same as in
        // getSourceColumnIndex.
        ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
        ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();
        Point fromCellIndex = fromNodeObject.getCellIndex();
        Point toCellIndex = toNodeObject.getCellIndex();

        if( fromCellIndex == null || toCellIndex == null ){
            throw new RuntimeException("Cell location was not set for source object=["+fromNodeObject+", destination object=["+toNodeObject+"].");
        }

        int sourceRowIndex = fromCellIndex.x;
        return sourceRowIndex;
    }

    public int getDestinationColumnIndex(){
        // The column is the y of the destination's cell index; both indexes must be set.
        ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
        ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();
        Point fromCellIndex = fromNodeObject.getCellIndex();
        Point toCellIndex = toNodeObject.getCellIndex();

        if( fromCellIndex == null || toCellIndex == null ){
            throw new RuntimeException("Cell location was not set for source object=["+fromNodeObject+", destination object=["+toNodeObject+"].");
        }

        int destColIndex = toCellIndex.y;
        return destColIndex;
    }

    public int getDestinationRowIndex(){
        // The row is the x of the destination's cell index; both indexes must be set.
        ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
        ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkTo();
        Point fromCellIndex = fromNodeObject.getCellIndex();
        Point toCellIndex = toNodeObject.getCellIndex();

        if( fromCellIndex == null || toCellIndex == null ){
            throw new RuntimeException("Cell location was not set for source object=["+fromNodeObject+", destination object=["+toNodeObject+"].");
        }

        int destRowIndex = toCellIndex.x;
        return destRowIndex;
    }

    public int getHorizontalGap( int col, boolean beforeColumn ){
        // beforeColumn selects the gap at col minus one, clamped to 0, so for column 0 before and
        // after both read gap 0. The layout used is the source's parent's, also for destination
        // columns.
        int column = col;
        if( beforeColumn ){
            column = column - 1;
        }
        if( column < 0 ){
            column = 0;
        }
        
        ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();

        GridNodeLayout parentLayout = null;
        if( fromNodeObject.getParent() != null ){
            parentLayout = ((GraphNodeViewObject)fromNodeObject.getParent()).getNodeLayout();
        }
        // A source node with no parent, or a parent without a layout, gets GridGraphNodeData.DEFAULT_HORIZONTAL_GAP.
        if( parentLayout == null ){
            return GridGraphNodeData.DEFAULT_HORIZONTAL_GAP;
        }
        // Reads the gap from the source parent's layout.
        return parentLayout.getHorizontalGap(column);
    }

    public int getVerticalGap( int row, boolean aboveRow ){
        // aboveRow selects the gap at row minus one, clamped to 0. The source's parent layout is
        // used for every row, including destination rows.
        int rowToUse = row;
        if( aboveRow ){
            rowToUse = rowToUse -1;
        }
        if( rowToUse < 0 ){
            rowToUse = 0;
        }

        ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject)super.getLink().getLinkFrom();
        GridNodeLayout parentLayout = null;

        if( fromNodeObject.getParent() != null ){
            parentLayout = ((GraphNodeViewObject)fromNodeObject.getParent()).getNodeLayout();
        }
        // Falls back to GridGraphNodeData.DEFAULT_VERTICAL_GAP when no parent layout exists.
        if( parentLayout == null ){
            return GridGraphNodeData.DEFAULT_VERTICAL_GAP;
        }
        return parentLayout.getVerticalGap(rowToUse);
    }

    protected ClosestPathObject getClosestLeftConnector(PortObject[] leftPorts, boolean upperSide){
        // With upperSide, ports are scanned from index 0 upward; otherwise from the last index
        // downward. The first free port is marked occupied and returned with its index. When all
        // are taken, the port at the starting end is returned unmarked, and a null or empty array
        // gives (null, -1).
        PortObject closestLeftPort = null;
        int portIndex = -1;

        if( upperSide ){
            for( int i=0; leftPorts != null && i < leftPorts.length; i++ ){
                PortObject aPort = leftPorts[i];
                if( !aPort.isOccupied() ){
                    aPort.setOccupied(true);
                    closestLeftPort = aPort;
                    portIndex = i;
                    break;
                }
            }
            if( closestLeftPort == null && leftPorts != null && leftPorts.length > 0 ){
                closestLeftPort = leftPorts[0];
                portIndex      = 0;
            }
        }
        else {
            int start = 0;
            if( leftPorts != null ){
                start = leftPorts.length - 1;
            }
            for( int i = start; leftPorts != null && i >= 0; i--){
                PortObject aPort = leftPorts[i];
                if( !aPort.isOccupied() ){
                    aPort.setOccupied(true);
                    closestLeftPort = aPort;
                    portIndex = i;
                    break;
                }
            }
            if( closestLeftPort == null && leftPorts != null && leftPorts.length > 0 ){
                closestLeftPort = leftPorts[leftPorts.length - 1];
                portIndex      = leftPorts.length - 1;
            }
        }

        return new ClosestPathObject( closestLeftPort, portIndex);
    }

    protected ClosestPathObject getClosestLeftCenterPort(PortObject[] leftPorts){
        // The middle-first pick plus its index. getIndexOfPort returns 0 when the port is not in
        // the array, for example for a null pick.
        PortObject closestLeftPort = getPortCloserToCenter( leftPorts );
        int portIndex = getIndexOfPort(leftPorts, closestLeftPort);
        return new ClosestPathObject(closestLeftPort, portIndex);
    }

    protected ClosestPathObject getClosestBottomConnector(PortObject[] bottomPorts, boolean leftSide){
        // Same scheme as getClosestLeftConnector: leftSide scans from index 0, otherwise from the
        // end, with the port at the starting end as the all-occupied fallback.
        PortObject closestBottomPort = null;
        int portIndex = -1;

        if( leftSide ){
            for( int i = 0; bottomPorts != null && i < bottomPorts.length; i++){
                PortObject aPort = bottomPorts[i];
                if( !aPort.isOccupied() ){
                    aPort.setOccupied(true);
                    closestBottomPort = aPort;
                    portIndex = i;
                    break;
                }
            }
            if( closestBottomPort == null && bottomPorts != null && bottomPorts.length > 0 ){
                closestBottomPort = bottomPorts[0];
                portIndex     = 0;
            }
        }
        else {
            int start = 0;
            start = 0;
            if( bottomPorts != null ){
                start = bottomPorts.length - 1;
            }
            for( int i = start; bottomPorts != null && i >= 0 ; i--){
                PortObject aPort = bottomPorts[i];
                if( !aPort.isOccupied() ){
                    aPort.setOccupied(true);
                    closestBottomPort = aPort;
                    portIndex = i;
                    break;
                }
            }
            if( closestBottomPort == null && bottomPorts != null && bottomPorts.length > 0 ){
                closestBottomPort = bottomPorts[bottomPorts.length - 1];
                portIndex = bottomPorts.length - 1;
            }
        }

        return new ClosestPathObject(closestBottomPort, portIndex);
    }

    protected ClosestPathObject getClosestBottomCenterPort(PortObject[] bottomPorts){
        // Middle-first pick with its index, as in getClosestLeftCenterPort.
        PortObject closestBottomPort = null;
        int portIndex = -1;
        closestBottomPort = getPortCloserToCenter( bottomPorts );
        portIndex = getIndexOfPort(bottomPorts, closestBottomPort);
        
        return new ClosestPathObject(closestBottomPort, portIndex);
    }

    protected ClosestPathObject getClosestTopConnector(PortObject[] topPorts, boolean fromLeft){
        // Same scheme as getClosestLeftConnector; fromLeft scans from index 0.
        PortObject closestTopPort = null;
        int portIndex = -1;

        if(fromLeft) {
            for( int i = 0; topPorts != null && i < topPorts.length; i++){
                PortObject aPort = topPorts[i];
                if( !aPort.isOccupied() ){
                    aPort.setOccupied(true);
                    closestTopPort = aPort;
                    portIndex = i;
                    break;
                }
            }
            if( closestTopPort == null && topPorts != null && topPorts.length > 0 ){
                closestTopPort = topPorts[0];
                portIndex = 0;
            }
        }
        else {
            int start = 0;
            if( topPorts != null ){
                start = topPorts.length - 1;
            }

            for( int i = start; topPorts != null && i >= 0 ; i--){
                PortObject aPort = topPorts[i];
                if( !aPort.isOccupied() ){
                    aPort.setOccupied(true);
                    closestTopPort = aPort;
                    portIndex = i;
                    break;
                }
            }
            if( closestTopPort == null && topPorts != null && topPorts.length > 0 ){
                closestTopPort = topPorts[topPorts.length - 1];
                portIndex = topPorts.length - 1;
            }
        }

        return new ClosestPathObject(closestTopPort, portIndex);
    }

    protected ClosestPathObject getClosestTopCenterPort(PortObject[] topPorts){
        // Middle-first pick, which marks the port occupied like every getPortCloserToCenter call.
        PortObject closestTopPort = null;

        closestTopPort = getPortCloserToCenter( topPorts );
        int portIndex = getIndexOfPort(topPorts, closestTopPort);
        return new ClosestPathObject(closestTopPort, portIndex);
    }

    protected ClosestPathObject getClosestRightConnector(PortObject[] rightPorts, boolean fromTop){
        // Same scheme as getClosestLeftConnector; fromTop scans from index 0.
        PortObject closestRightPort = null;
        int portIndex = -1;

        if( fromTop ){
            for( int i = 0; rightPorts != null && i < rightPorts.length; i++){
                PortObject aPort = rightPorts[i];
                if( !aPort.isOccupied() ){
                    aPort.setOccupied(true);
                    closestRightPort = aPort;
                    portIndex = i;
                    break;
                }
            }
            if( closestRightPort == null && rightPorts != null && rightPorts.length > 0 ){
                closestRightPort = rightPorts[0];
                portIndex = 0;
            }
        }
        else {
            int start = 0;
            if( rightPorts != null){
                start = rightPorts.length - 1;
            }
            for( int i = start; rightPorts != null && i >= 0 ; i--){
                PortObject aPort = rightPorts[i];
                if( !aPort.isOccupied() ){
                    aPort.setOccupied(true);
                    closestRightPort = aPort;
                    portIndex = i;
                    break;
                }
            }
            if( closestRightPort == null && rightPorts != null && rightPorts.length > 0 ){
                closestRightPort = rightPorts[rightPorts.length - 1];
                portIndex = rightPorts.length - 1;
            }
        }

        return new ClosestPathObject( closestRightPort, portIndex);
    }

    protected ClosestPathObject getClosestRightCenterPort(PortObject[] rightPorts){
        // Middle-first pick with its index.
        PortObject closestRightPort = null;
        int portIndex = -1;
        closestRightPort = getPortCloserToCenter( rightPorts );
        portIndex = getIndexOfPort(rightPorts, closestRightPort);
        return new ClosestPathObject( closestRightPort, portIndex);
    }

    // Falls back to index 0 when the port is not in the array.
    protected int getIndexOfPort( PortObject[] ports, PortObject aPort ){
        // Matches by identity rather than equals, so only the very object from the array is found.
        for( int i =0; ports != null && i < ports.length ; i++ ){
            if( ports[i] == aPort )
                return i;
        }
        return 0;
    }

    public GraphEdgeData getEdgeData(){
        // The link is cast to ArchitectureNonStraightLinkObject. Each createMultilinkGraphic
        // overload reads the label and label color from this data.
        ArchitectureNonStraightLinkObject edgeObject = (ArchitectureNonStraightLinkObject) getLink();
        return edgeObject.getLinkData();
    }

    public AtMultilinkGraphic createMultilinkGraphic(Point2D p1, Point2D.Double p2, Point2D p3, Point2D p4, Point2D p5){
        // Builds four segments: p1-p2, p2-p3, p3-p4 and p4-p5. Each carries the edge label and
        // color and receives this graphic's properties. The arrow flag is set after that copy, so
        // only the last segment draws an arrow.
        GraphEdgeData edgeData = getEdgeData();

        FocusArrowLineGraphic line1Graphic = new FocusArrowLineGraphic(
                p1, p2,
                false,
                edgeData.getLabel(),
                GuiUtil.getColor(edgeData.getLabelColor()));
        propagatePropertiesToChild(this, line1Graphic);
        line1Graphic.setPaintArrow(false);

        FocusArrowLineGraphic line2Graphic = new FocusArrowLineGraphic(
                p2, p3,
                false,
                edgeData.getLabel(),
                GuiUtil.getColor(edgeData.getLabelColor()));
        propagatePropertiesToChild(this, line2Graphic);
        line2Graphic.setPaintArrow(false);

        FocusArrowLineGraphic line3Graphic = new FocusArrowLineGraphic(
                p3, p4,
                false,
                edgeData.getLabel(),
                GuiUtil.getColor(edgeData.getLabelColor()));
        propagatePropertiesToChild(this, line3Graphic);
        line3Graphic.setPaintArrow(false);

        FocusArrowLineGraphic line4Graphic = new FocusArrowLineGraphic(
                p4, p5,
                true,
                edgeData.getLabel(),
                GuiUtil.getColor(edgeData.getLabelColor()));
        propagatePropertiesToChild(this, line4Graphic);
        line4Graphic.setPaintArrow(true);

        AtLineGraphic[] lineGraphicItems =
                new AtLineGraphic[]{ line1Graphic,line2Graphic,line3Graphic,line4Graphic};
        // The segments are wrapped with the edge data in a JPulseMultilinkGraphic, which draw
        // paints and the later steps adjust in place.
        AtMultilinkGraphic graphic
                = new JPulseMultilinkGraphic(getEdgeData(), lineGraphicItems);
        return graphic;
    }

    public AtMultilinkGraphic createMultilinkGraphic(Point2D p1, Point2D.Double p2, Point2D p3, Point2D p4){
        // Three segments, with the arrow only on the last one; the properties are copied before
        // the arrow flag is set.
        GraphEdgeData edgeData = getEdgeData();

        FocusArrowLineGraphic line1Graphic = new FocusArrowLineGraphic(
                p1, p2,
                false,
                edgeData.getLabel(),
                GuiUtil.getColor(edgeData.getLabelColor()));
        propagatePropertiesToChild(this, line1Graphic);
        line1Graphic.setPaintArrow(false);

        FocusArrowLineGraphic line2Graphic = new FocusArrowLineGraphic(
                p2, p3,
                false,
                edgeData.getLabel(),
                GuiUtil.getColor(edgeData.getLabelColor()));
        propagatePropertiesToChild(this, line2Graphic);
        line2Graphic.setPaintArrow(false);

        FocusArrowLineGraphic line3Graphic = new FocusArrowLineGraphic(
                p3, p4,
                true,
                edgeData.getLabel(),
                GuiUtil.getColor(edgeData.getLabelColor()));
        propagatePropertiesToChild(this, line3Graphic);
        line3Graphic.setPaintArrow(true);

        AtLineGraphic[] lineGraphicItems =
                new AtLineGraphic[]{ line1Graphic,line2Graphic,line3Graphic};
        AtMultilinkGraphic graphic
                = new JPulseMultilinkGraphic(edgeData, lineGraphicItems);
        
        return graphic;
    }

    public AtMultilinkGraphic createMultilinkGraphic(Point2D p1, Point2D.Double p2, Point2D p3){

        GraphEdgeData edgeData = getEdgeData();

        FocusArrowLineGraphic line1Graphic = new FocusArrowLineGraphic(
                p1, p2,
                false,
                edgeData.getLabel(),
                GuiUtil.getColor(edgeData.getLabelColor()));
        propagatePropertiesToChild(this, line1Graphic);
        line1Graphic.setPaintArrow(false);

        FocusArrowLineGraphic line2Graphic = new FocusArrowLineGraphic(
                p2, p3,
                true,
                edgeData.getLabel(),
                GuiUtil.getColor(edgeData.getLabelColor()));
        propagatePropertiesToChild(this, line2Graphic);
        line2Graphic.setPaintArrow(true);

        AtLineGraphic[] lineGraphicItems =
                new AtLineGraphic[]{ line1Graphic,line2Graphic};
        AtMultilinkGraphic graphic
                = new JPulseMultilinkGraphic(getEdgeData(), lineGraphicItems);
        return graphic;
    }

    public AtMultilinkGraphic createMultilinkGraphic(Point2D start, Point2D end){
        // A single segment carrying the arrow; used by the straight routes between nodes with
        // nothing in between.
        GraphEdgeData edgeData = getEdgeData();

        FocusArrowLineGraphic lineGraphic = new FocusArrowLineGraphic(
                start,end,
                true,
                edgeData.getLabel(),
                GuiUtil.getColor(edgeData.getLabelColor()));
        propagatePropertiesToChild(this, lineGraphic);
        lineGraphic.setPaintArrow(true);

        AtLineGraphic[] lineGraphicItems =
                new AtLineGraphic[]{ lineGraphic};
        AtMultilinkGraphic graphic
                = new JPulseMultilinkGraphic(getEdgeData(), lineGraphicItems);
        return graphic;
    }

}

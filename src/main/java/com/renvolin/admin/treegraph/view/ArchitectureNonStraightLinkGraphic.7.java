package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.graph.view.GraphLinkViewGraphic;
import com.renvolin.admin.graph.view.Highlightable;
import com.renvolin.admin.treegraph.model.PortObject;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;
import java.awt.geom.Point2D;

public class ArchitectureNonStraightLinkGraphic extends GraphLinkViewGraphic
   implements Highlightable {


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
      // The link's endpoints are cast to ArchitectureGridNodeViewObject, so this method only works
      // for links whose ends are grid nodes; any other node type throws ClassCastException here.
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

      // Both turn orders are tested before any point is built, because the branch below depends on
      // which of the two lanes is free. The boolean picks the order: true tests west-then-south,
      // false tests south-then-west.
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
      // Each side gets half of its neighbouring gap, shared out evenly among that side's ports.
      // For example, a 40 pixel gap with 4 right ports gives a factor of (40 / 2) / 4 = 5. With no
      // ports on a side the length is 0, and the double division gives an infinite factor.
      double rightSpanFactor    = (hGapBeforeSourceCol / 2.0) / fromRightPorts.length;
      double bottomSpanFactor   = (vGapBelowSourceRow / 2.0) / fromBottomPorts.length;
      double topSpanFactor      = (vGapAboveDestRow / 2.0) / toTopPorts.length;
      double leftSpanFactor     = (hGapAfterDestCol / 2.0) / toLeftPorts.length;
      // Lower bound for any computed span, so the bend never sits closer to the port than this
      // distance.
      double minimumSegmentHeight = getArrowBaseDiagonalDistance();

      if (isToWestToSouthPathEmpty && isToSouthToWestPathEmpty) {
         // Manhattan length of the west-then-south route. For example, right (100, 50) and top
         // (40, 120) give (100 - 40) + (120 - 50) = 130.
         double toWestToSouthPathLength =
                 ((rightPoint.getX() - topPoint.getX()) +
                 (topPoint.getY() - rightPoint.getY()));
         double toSouthToWestPathLength =
                 ((leftPoint.getY() - bottomPoint.getY()) +
                 (bottomPoint.getX() - leftPoint.getX()));
         // The comparison is strict, so on a tie the west-then-south branch is taken.
         if (toWestToSouthPathLength > toSouthToWestPathLength) {
            // Toward South Then to West is prefered since it's shorter
            closestBottomPort.setOccupied(false);
            closestBottomPort = getPortCloserToCenter(fromBottomPorts);
            Point2D startPoint = closestBottomPort.getCenter();
            closestLeftPort.setOccupied(false);
            closestLeftPort = getPortCloserToCenter(toLeftPorts);
            Point2D endPoint = closestLeftPort.getCenter();

            // Endpoints are moved from the port centre to the port's edge, half the port height or
            // width away, so the line starts and ends at the port's border.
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
            // The span grows as the port index shrinks, so links leaving different ports bend at
            // different distances and their vertical legs do not overlap. For example, with 4
            // ports and a factor of 5: index 1 gives 3 * 5 = 15, while index 3 gives 5, which is
            // raised to the minimum.
            double portCount = fromRightPorts.length - rightPortIndex;
            double rightSpan = portCount * rightSpanFactor;
            if (rightSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               rightSpan = minimumSegmentHeight;
            }
            // The bend sits rightSpan to the left of the start edge and runs vertically to the
            // target's row.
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
            // Same spacing rule as the right ports, measured down from the bottom edge so parallel
            // links get separate horizontal legs.
            double bottomPortCount = fromBottomPorts.length - bottomPortIndex;
            double bottomSpan = bottomPortCount * bottomSpanFactor;
            if (bottomSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               bottomSpan = minimumSegmentHeight;
            }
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
            double p1X = startPoint.getX() - rightSpan;
            
            int topPortIndex = topPo.getPortIndex();
            // The top-side span uses the destination's top ports and the gap above the destination
            // row, with the same index-based spacing and the same minimum.
            double topPortCount = toTopPorts.length - topPortIndex;
            double topSpan = topPortCount * topSpanFactor;
            if (topSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               topSpan = minimumSegmentHeight;
            }
            double p3Y = endPoint.getY() - topSpan;

            // Five points give four segments: the right edge, out to the column lane, along to the
            // row lane, across to the target column, then down to the top edge.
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

      /**
       * Thin accessors over the node's port arrays. The From/To prefix only documents which end of
       * the link the caller means; both read the same node methods.
       */
      public PortObject[] getFromLeftPorts(ArchitectureGridNodeViewObject fromNode) {
      PortObject[] leftPorts = fromNode.getLeftPorts();
      return leftPorts;
   }

   public PortObject[] getFromRightPorts(ArchitectureGridNodeViewObject fromNode) {
      PortObject[] rightPorts = fromNode.getRightPorts();
      return rightPorts;
   }

   public PortObject[] getFromTopPorts(ArchitectureGridNodeViewObject fromNode) {
      PortObject[] topPorts = fromNode.getTopPorts();
      return topPorts;
   }

   public PortObject[] getFromBottomPorts(ArchitectureGridNodeViewObject fromNode) {
      PortObject[] bottomPorts = fromNode.getBottomPorts();
      return bottomPorts;
   }

   public PortObject[] getToLeftPorts(ArchitectureGridNodeViewObject toNode) {
      PortObject[] leftPorts = toNode.getLeftPorts();
      return leftPorts;
   }
   
   public PortObject[] getToRightPorts(ArchitectureGridNodeViewObject toNode) {
      PortObject[] rightPorts = toNode.getRightPorts();
      return rightPorts;
   }

   public PortObject[] getToTopPorts(ArchitectureGridNodeViewObject toNode) {
      PortObject[] topPorts = toNode.getTopPorts();
      return topPorts;
   }

   public PortObject[] getToBottomPorts(ArchitectureGridNodeViewObject toNode) {
      PortObject[] bottomPorts = toNode.getBottomPorts();
      return bottomPorts;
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
      // The link's endpoints are cast to grid nodes here as well, with the same ClassCastException
      // on other node types.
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

      // Mirror of the south-west test. true tests east-then-north, false tests north-then-east.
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
      // Same half-gap-per-port factor as in the south-west case, here taken from the destination's
      // left gap, the destination's lower gap, the source's upper gap and the source's right gap.
      double toRightSpanFactor  = (hGapBeforeDestCol / 2.0) / toRightPorts.length;
      double toBottomSpanFactor = (vGapBelowDestRow / 2.0) / toBottomPorts.length;
      double fromTopSpanFactor  = (vGapAboveSourceRow / 2.0) / fromTopPorts.length;
      double fromLeftSpanFactor = (hGapAfterSourceCol / 2.0) / fromLeftPorts.length;
      // The floor for spans comes from getMinimumSegmentLength here. The south-west method takes
      // it from getArrowBaseDiagonalDistance instead.
      double minimumSegmentHeight = getMinimumSegmentLength();

      if (isToEastToNorthPathEmpty && isToNorthToEastPathEmpty) {
         // Manhattan length of each turn order. Both sums assume the target lies up and to the
         // right of the source, so every term is non-negative.
         double toEastToNorthPathLength =
                 ((toBottomPoint.getX() - fromLeftPoint.getX()) +
                 (fromLeftPoint.getY() - toBottomPoint.getY()));
         double toNorthToEastPathLength =
                 ((toRightPoint.getX() - fromTopPoint.getX()) +
                 (fromTopPoint.getY() - toRightPoint.getY()));
         // The comparison is strict, so on a tie the east-then-north branch is taken.
         if (toEastToNorthPathLength > toNorthToEastPathLength) {
            // Toward North Then to East is prefered since it's shorter
            closestFromTopPort.setOccupied(false);
            closestFromTopPort = getPortCloserToCenter(fromTopPorts);
            Point2D startPoint = closestFromTopPort.getCenter();
            closestToRightPort.setOccupied(false);
            closestToRightPort = getPortCloserToCenter(toRightPorts);
            Point2D endPoint = closestToRightPort.getCenter();

            // The top edge of a source port lies half its height above the centre, so the start
            // point uses that offset.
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
            // A lower port index gives a longer span, which staggers parallel links. The span is
            // raised to the minimum when it is too short.
            double fromLeftPortCount = fromLeftPorts.length - fromLeftPortIndex;
            double fromLeftSpan = fromLeftPortCount * fromLeftSpanFactor;
            if (fromLeftSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               fromLeftSpan = minimumSegmentHeight;
            }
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
            // The bend is placed fromTopSpan above the start edge, using the span spacing rule.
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
            double p1Y = startPoint.getY() - topSpan;

            int rightPortIndex = toRightPo.getPortIndex();
            double rightPortCount = toRightPorts.length - rightPortIndex;
            double rightSpan = rightPortCount * toRightSpanFactor;
            if (rightSpan < minimumSegmentHeight) { // If adjust is to small, reset to minimum length
               rightSpan = minimumSegmentHeight;
            }
            double p3X = endPoint.getX() - rightSpan;

            // Five points give four segments: the top edge, up to the row lane, across to the
            // column lane, along to the target row, then to the right edge.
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

      /**
       * Pairs a chosen port with its index in the side's port array. The index drives lane spacing
       * through length minus index, so it must be a valid position in that same array. An index of
       * -1 means none was set.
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
}

package com.renvolin.admin.treegraph.view;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphElbowEdgeData;
import com.renvolin.admin.graph.view.GraphLinkViewGraphic;
import com.renvolin.admin.graph.view.GraphLinkViewObject;
import com.renvolin.admin.graph.view.Highlightable;
import com.renvolin.admin.treegraph.model.PortObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.graph.AtLineGraphic;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;
import com.activetree.graphic.gui.util.AtChartUtil;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Link graphic that draws non-straight (elbow or multi-segment) links between
 * architecture grid nodes.
 */
public class ArchitectureNonStraightLinkGraphic extends GraphLinkViewGraphic implements Highlightable {
	public static double FALLOVER_AMOUNT = 4d;
    
    protected AtMultilinkGraphic multiLinkGraphic;

    /**
     * Shifts the segments of this link that lie on an edge already cached at the
     * parent node, so that overlapping edges stay visible.
     */
    protected void modifyEdgeIfFallingOnAnotherEdge() {
        // Nothing to shift until a multilink has been built.
        if(multiLinkGraphic == null) {
            return;
        }

        boolean onSameRow = isOnSameRow();
        boolean onSameCol = isOnSameColumn();
        int srcColIdx = getSourceColumnIndex();
        int destColIdx = getDestinationColumnIndex();
        int colDiff =  Math.abs(destColIdx - srcColIdx);
        // Both row indices are read from the destination, so rowDiff is always 0 and the
        // same-column early return below never fires.
        int srcRowIdx = getDestinationRowIndex();
        int destRowIdx = getDestinationRowIndex();
        int rowDiff = Math.abs(destRowIdx - srcRowIdx);

        // Adjacent nodes in the same row skip the shift.
        if(onSameRow==true && colDiff == 1) {
            return;
        } else if (onSameCol == true && rowDiff == 1) {
            return;
        }

      	 // The cast requires the source node to be an ArchitectureGridNodeViewObject; any other
      	 // node type throws ClassCastException here.
      	 ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
    	 AtExpandableNodeObject parentNode = fromNodeObject.getParent();
    	 if(parentNode == null) {
    	     return;
    	 }
    	 if(!(parentNode instanceof ArchitectureGridNodeViewObject)) {
    	     return;
         }

        AtLineGraphic[] sourceSegments = multiLinkGraphic.getLinks();

    	 // Edges registered on the shared parent are the ones this link may overlap; with no cache
    	 // the loop does not run.
    	 AtMultilinkGraphic[] cachedEdgeGraphObjects = ((ArchitectureGridNodeViewObject)parentNode).getCachedChildEdgeGraphObjects();
   	      for(int i=0;cachedEdgeGraphObjects != null && i<cachedEdgeGraphObjects.length;i++) {
    		 AtMultilinkGraphic aFoundEdge = cachedEdgeGraphObjects[i];
    		 if(aFoundEdge == null) {
    		     continue;
    		 }

    	     for(int a=0;sourceSegments!=null&&a<sourceSegments.length;a++) {
                AtLineGraphic aSourceSegment = sourceSegments[a];

                // Integer copies of the original endpoints, kept so a shift that leaves the source
                // node can be undone.
                Point orgSrcSegmentStPoint = new Point((int)aSourceSegment.getStartPoint().getX(),
                   (int)aSourceSegment.getStartPoint().getY());
                Point orgSrcSegmentEndPoint = new Point((int)aSourceSegment.getEndPoint().getX(),
                 (int)aSourceSegment.getEndPoint().getY());

                Line2D line1 = new Line2D.Double(aSourceSegment.getStartPoint(), aSourceSegment.getEndPoint());

                AtLineGraphic[] foundSegments = aFoundEdge.getLinks();

                for(int b=0;foundSegments!= null && b<foundSegments.length;b++) {
                     AtLineGraphic foundSegment = foundSegments[b];

                     Line2D line2 = new Line2D.Double(foundSegment.getStartPoint(),foundSegment.getEndPoint());

                     double sourceSegmentX1 = aSourceSegment.getStartPoint().getX();
                     double sourceSegmentY1 = aSourceSegment.getStartPoint().getY();
                     double sourceSegmentX2 = aSourceSegment.getEndPoint().getX();
                     double sourceSegmentY2 = aSourceSegment.getEndPoint().getY();

                    boolean contains = isFallingOnEachOther(line1, line2);

                    if(contains == true) {
                    	  // The segment's own direction decides the shift axis, while the link's
                    	  // overall direction field decides its sign.
                    	  int segmentDirection = this.getDirection(sourceSegmentX1,sourceSegmentX2,sourceSegmentY1,sourceSegmentY2);

                          // segments going in directions 1 and 2 move vertically, 3 and 4 horizontally
                          if(segmentDirection == 1) {
                              if(direction == 1 || direction == 50) {
                            	   aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1-getFallover())));
                            	   aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2-getFallover())));
                              } else if(direction == 52) {
                            	   aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1-getFallover())));
                            	   aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2-getFallover())));
                              } else {
                            	   aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1-getFallover())));
                            	   aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2-getFallover())));
                              }
                          } else if(segmentDirection == 2) {
                              if(direction == 2 || direction == 53) {
                            	  aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1+getFallover())));
                            	  aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2+getFallover())));
                              } else if(direction == 51) {
                                  aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1+getFallover())));
                                  aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2+getFallover())));
                        	  } else {
                            	   aSourceSegment.setStartPoint(new Point((int)sourceSegmentX1, (int)(sourceSegmentY1+getFallover())));
                            	   aSourceSegment.setEndPoint(new Point((int)sourceSegmentX2, (int)(sourceSegmentY2+getFallover())));
                              }
                          } else if(segmentDirection == 3) {
                              // For direction 3, links in direction 3 or 52 move right by the
                              // fallover and all other links move left.
                              if(direction == 3 || direction == 52) {
                            	  aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1+getFallover()), (int)(sourceSegmentY1)));
                            	  aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2+getFallover()), (int)sourceSegmentY2));
                              } else if(direction == 51) {
                                  aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1-getFallover()), (int)(sourceSegmentY1)));
                                  aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2-getFallover()), (int)sourceSegmentY2));
                              } else {
                            	   aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1-getFallover()), (int)(sourceSegmentY1)));
                            	   aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2-getFallover()), (int)sourceSegmentY2));
                              }
                          } else if(segmentDirection == 4) {
                              // For direction 4, direction 4 or 53 moves left; the second branch
                              // is only reached for direction 50, which moves right.
                              if(direction == 4 || direction == 53) {
                            	   aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1-getFallover()), (int)(sourceSegmentY1)));
                            	   aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2-getFallover()), (int)sourceSegmentY2));
                              } else if(direction == 4 || direction == 50) {
                            	  aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1+getFallover()), (int)(sourceSegmentY1)));
                            	  aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2+getFallover()), (int)sourceSegmentY2));
                              } else {
                            	   aSourceSegment.setStartPoint(new Point((int)(sourceSegmentX1-getFallover()), (int)(sourceSegmentY1)));
                            	   aSourceSegment.setEndPoint(new Point((int)(sourceSegmentX2-getFallover()), (int)sourceSegmentY2));
                              }
                          }
                          // Only the first segment starts at the source node. If its shifted start
                          // falls outside the node's extent, the shift is undone and the method
                          // stops, leaving later segments unshifted.
                          if(a == 0) {
                              boolean crossed = isSegmentCrossedSourceSide(aSourceSegment, segmentDirection);

                              if(crossed == true) {
                                  aSourceSegment.setStartPoint(orgSrcSegmentStPoint);
                                  aSourceSegment.setEndPoint(orgSrcSegmentEndPoint);
                                  // just now we have changed the EndPoint.. Arrow is not repainted ..so
                                  // have to recalculate the arrow again
                                  if(aSourceSegment.isPaintArrow()) {
                                      aSourceSegment.recalculateArrowPoints(aSourceSegment.getStartPoint(),
                                          aSourceSegment.getEndPoint());
                                  }
                                  return;
                              }
                          }
                          // The arrow head is computed from the endpoints, so it has to be
                          // recalculated after they move.
                          if(aSourceSegment.isPaintArrow()) {
                              aSourceSegment.recalculateArrowPoints(aSourceSegment.getStartPoint(),
                                  aSourceSegment.getEndPoint());
                          }
                          // The neighbouring segments are re-joined to the moved one so the path
                          // stays connected. A later overlap test on those segments uses these new
                          // endpoints.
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
        AtExpandableNodeObject fromNodeObject = (AtExpandableNodeObject) getLink().getLinkFrom();
        Rectangle bbox =  fromNodeObject.getObjectBounds();

        // Only the coordinate on the shifted axis is checked. Any other direction value returns
        // true.
        if(segmentDirection == 1 || segmentDirection == 2) {
            double starty = aSegment.getStartPoint().getY();
            double minY = bbox.y;
            double maxY = bbox.y+bbox.height;
            if(starty >=  minY && starty <= maxY) {
                return false;
            }
        } else if(segmentDirection == 3 || segmentDirection == 4) {
            double startx = aSegment.getStartPoint().getX();
            double minX = bbox.x;
            double maxX = bbox.x+bbox.width;
            if(startx >=  minX && startx <= maxX) {
            	return false;
            }
        }
        return true;
    }

    /**
     * The fallover is truncated to an int, so a fractional FALLOVER_AMOUNT loses its fraction; the
     * default 4.0 gives a 4 pixel shift.
     */
    public int getFallover() {
        return (int)FALLOVER_AMOUNT;
    }

    boolean isFallingOnEachOther(Line2D line1, Line2D line2) {
        if(line1 == null || line2 == null) {
            return false;
        }

        double line2X1 = line2.getX1();
        double line2Y1 = line2.getY1();
        double line2X2 = line2.getX2();
        double line2Y2 = line2.getY2();

        // A zero distance from both endpoints of line2 to line1's infinite line means the segments
        // are collinear; only then is the bounding-box overlap tested.
        double startVerticalDistance = line1.ptLineDist(line2X1, line2Y1);
        double endVerticalDistance = line1.ptLineDist(line2X2, line2Y2);

        // Exact comparison with zero: segments that are parallel but offset by any fraction of a
        // pixel are not treated as falling on each other.
        if(startVerticalDistance==0&&endVerticalDistance==0) {
            if(isTouching(line1, line2)) {
            	return true;
            }
        }
        return false;
    }

    boolean isTouching(Line2D line1, Line2D line2) {
        if(line1 == null || line2 == null) {
            return false;
        }

        Rectangle2D line1Bbox= line1.getBounds2D();

        double line1MinX = Math.min(line1.getX1(), line1.getX2());
        double line1MinY = Math.min(line1.getY1(), line1.getY2());

        // The box is rebuilt from the smaller coordinates so its origin is the top-left corner
        // whichever way the segment was drawn.
        line1Bbox = new Rectangle2D.Double(line1MinX, line1MinY, line1Bbox.getWidth(), line1Bbox.getHeight());

        Rectangle2D line2Bbox= line2.getBounds2D();

        double line2MinX = Math.min(line2.getX1(), line2.getX2());
        double line2MinY = Math.min(line2.getY1(), line2.getY2());

        line2Bbox = new Rectangle2D.Double(line2MinX, line2MinY, line2Bbox.getWidth(), line2Bbox.getHeight());

        // give degenerate (zero width or height) boxes a minimal size so intersects() can match them
        if(line1Bbox.getWidth() < 1 && line1Bbox.getHeight() < 1) {
            line1Bbox.setRect(line1Bbox.getX(), line1Bbox.getY(), 1, 1);
        }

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

        // Boxes that merely share an edge do not intersect, so collinear segments that only meet
        // end to end do not count as overlapping.
        if(line1Bbox.intersects(line2Bbox)) {
            return true;
        }
        return false;
    }

    /**
     * Adds this link's multilink to the parent's cache so links created later can detect overlaps
     * with it. Nothing is cached if there is no parent, no graphic, or the parent is not a grid
     * node.
     */
    protected void registerEdgeToParentNode() {
    	AtExpandableNodeObject fromNodeObject = (AtExpandableNodeObject) getLink().getLinkFrom();
    	AtExpandableNodeObject parentNode = fromNodeObject.getParent();


    	if(parentNode == null) {
    	    return;
    	}

    	if(multiLinkGraphic != null && parentNode instanceof ArchitectureGridNodeViewObject) {
    	    ((ArchitectureGridNodeViewObject)parentNode).cacheChildEdgeGraphObject(multiLinkGraphic);
    	}
    }

    /**
     * Set by createMultiLinkGraphic and read by modifyEdgeIfFallingOnAnotherEdge to choose the
     * shift sign. The value -1 means no graphic has been created yet.
     */
    protected int direction = -1;

    /**
     * Builds the link path from node centres. Returns null when there is no target node or no edge
     * data, and when the direction matches none of the handled cases.
     */
    public AtMultilinkGraphic createMultiLinkGraphic()  {
         ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
         ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();

         if(toNodeObject == null) {
             return null;
         }

    	 // The result is discarded; the call is kept only for any side effects of getToolTipText.
    	 getToolTipText();

    	 // Selected nodes use getBounds instead of getObjectBounds, so the computed centre can
    	 // differ while a node is selected.
    	 Rectangle r1 = null;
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

    	// Centres are truncated to whole pixels before the direction is computed.
    	double fromCX = (int)r1.getCenterX();
    	double fromCY = (int)r1.getCenterY();
    	double toCX = (int)r2.getCenterX();
    	double toCY = (int)r2.getCenterY();

    	Point2D.Double fromCenter = new Point2D.Double(fromCX, fromCY);
    	Point2D.Double toCenter = new Point2D.Double(toCX, toCY);

    	AtMultilinkGraphic graphic = null;
    	GraphEdgeData edgeData = null;

    	AtLinkObject linkObj = super.getLink();
    	if(linkObj instanceof GraphLinkViewObject) {
    		GraphLinkViewObject linkViewObject =  (GraphLinkViewObject)linkObj;
    		edgeData = linkViewObject.getLinkData();
    	}
    	if(edgeData == null) {
    		return null;
    	}

    	// Elbow edges use directions 1 to 4 from getDirection. Every other edge uses the arrow
    	// direction, 50 to 53, from AtChartUtil.
    	if(edgeData instanceof GraphElbowEdgeData) {
    		  direction = getDirection(fromCX,toCX,fromCY,toCY);

              if(direction == 1) {
            	PortObject[] fromNodeBottomPorts = getFromBottomPorts(fromNodeObject);
            	PortObject[] fromNodeTopPorts = getFromTopPorts(fromNodeObject);
            	PortObject[] toNodeBottomPorts = getToBottomPorts(toNodeObject);
            	PortObject[] toNodeTopPorts = getToTopPorts(toNodeObject);

            	// A direct edge is tried first unless source and destination are the same; if it
            	// returns null, the port-based route is used instead.
            	if(!isSourceAndDestinationSame()) {
                     graphic = getLefToRightDirectEdgeGraphic(fromNodeObject, toNodeObject);
            	}
                if(graphic == null) {
                	graphic = getLeftToRightEdgeGraphic(fromNodeBottomPorts, toNodeBottomPorts, fromNodeTopPorts, toNodeTopPorts);
                }
              } else if(direction == 2) {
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
              } else if(direction == 4) {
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
              } else if(direction == 3) {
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
    
	
 }

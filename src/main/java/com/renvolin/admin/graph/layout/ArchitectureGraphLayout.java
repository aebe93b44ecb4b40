/*
 * Lays out a grid-based architecture graph whose edges can run outside their nodes. relocateChilds
 * moves a node's children right and down so the lowest edge points sit at least safetyMargin
 * inside, and it records that shift in deltaLeft and deltaTop. getViewSize adds those shifts, plus
 * any room edges need past the right and bottom, to the root's size. It also centers the root when
 * the view is wider. The delta fields carry results from one call to the other, and both methods
 * first draw onto a throwaway image so edge graphics have points to measure.
 */
package com.renvolin.admin.graph.layout;

import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.treegraph.view.ArchitectureGridNodeViewObject;
import com.renvolin.admin.treegraph.view.ArchitectureNonStraightLinkGraphic;
import com.renvolin.admin.treegraph.view.ArchitectureNonStraightLinkObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;
import com.activetree.graphic.gui.model.graph.AtLineGraphic;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class ArchitectureGraphLayout extends GridGraphLayout {
   /**
    * Padding in pixels kept between the outermost edge points and the drawing's border. It is also
    * the root position when there are no insets.
    */
   protected int safetyMargin = 30 ;
   
   
   public void setSafetyMargin (int safetyMargin) {
      this.safetyMargin = safetyMargin ;
   }
   
   public int getSafetyMargin () {
      return safetyMargin ;
   }
   
   
   protected void resetRootLocation(GraphNodeViewObject root, JComponent view) {
      // X&Y are fixed and have nothing to do with zoom
      if (getInsets() != null) {
         double zoomedLeft = getInsets().left ;
         double zoomedTop = getInsets().top ;
         root.setLocation( (int) zoomedLeft, (int) zoomedTop);
      }else {
         root.setLocation( this.getSafetyMargin(), this.getSafetyMargin() );
      }
   }
   /**
    * Set by getViewSize when it centers the root, and cleared at the start of each getViewSize
    * call.
    */
   protected boolean centered = false ;
   
   public boolean isCentered () {
      return centered ;
   }
   
   
   protected Dimension getViewSize(JComponent view, GraphNodeViewObject root) {
      centered = false ;
      // For example, a root of 400×300 with insets of 10 on each side and ipad 5 gives 430×330
      // before any deltas.
      Dimension rootSize =  new Dimension(root.getWidth(), root.getHeight());
      Dimension newSize =  new Dimension(
        rootSize.width + getInsets().left + getInsets().right + 2*( root.getIpadX() ),
        rootSize.height + getInsets().top + getInsets().bottom + 2*( root.getIpadY() ));
      // Adds the room made on the left by the last relocateChilds.
      newSize.width += this.deltaLeft ;
      
      // draw onto a scratch image so the edge geometry gets computed
      Graphics2D g = (Graphics2D) new BufferedImage(2, 2,
            BufferedImage.TYPE_INT_ARGB).getGraphics() ;
      root.draw(g) ;
      Point maxXy = getEdgeMaxXY (root) ;
      // Reset before measuring, so the room found here is added once, to this size.
      this.deltaBottom = 0 ;
      this.deltaRight = 0 ;
      if (newSize.width < maxXy.x) {
         this.deltaRight = (maxXy.x - newSize.width) ;
      }
      if (newSize.height < maxXy.y) {
         this.deltaBottom = (maxXy.y - newSize.height) ;
      }
      newSize.width += this.deltaRight ;
      // Adds the room made at the top by relocateChilds. The left room was already added above.
      newSize.height += this.deltaTop ;
      newSize.height += this.deltaBottom ;
      Dimension d = view.getSize() ;
      // Only when the view is wider than the content does the root move, to a centered x and the
      // top inset. Otherwise its location is left as it is.
      if (d.width > newSize.width) {
         root.setLocation(d.width/2 - newSize.width/2, this.getInsets().top) ;
         this.centered = true ;
      }
      return newSize;
   }
   /**
    * Shifts in pixels: left and top are set by relocateChilds, and right and bottom by
    * getViewSize.
    */
   double deltaLeft = 0 ;
   double deltaTop = 0 ;
   double deltaBottom = 0 ;
   double deltaRight = 0 ;
   
   
   protected void relocateChilds(AtExpandableNodeObject expNode) {
      // Reset first so a null node, or one whose children are not moved, leaves no shift from an
      // earlier call.
      deltaLeft = 0 ;
      deltaTop =  0 ;
      if (expNode == null) {
         return ;
      }
      if (expNode instanceof ArchitectureGridNodeViewObject) {
         ArchitectureGridNodeViewObject node = (ArchitectureGridNodeViewObject)expNode ;
         // draw onto a scratch image so the edge geometry gets computed
         Graphics2D g = (Graphics2D) new BufferedImage(2, 2,
            BufferedImage.TYPE_INT_ARGB).getGraphics() ;
         node.draw(g) ;
      }
      int minXValue = 0;
      int minYValue = 0;
      AtExpandableNodeObject[] childNodes = expNode.getChilds();
      for (int i = 0; (childNodes != null) && (i < childNodes.length); i++) {
         Point relLoc = childNodes[i].getRelativeLocation();
         if (i == 0) {
            minXValue = relLoc.x ;
            minYValue = relLoc.y ;
         }
         if (minXValue > relLoc.x) {
            minXValue = relLoc.x ;
         }
         if (minYValue > relLoc.y) {
            minYValue = relLoc.y ;
         }
      }
      Point minEdgeXY = getEdgeMinXY (expNode) ;
      double minx = 0, miny = 0 ;
      // The edge minimum is never above (0,0). With a positive margin, minx and miny therefore end
      // up negative. An edge minimum x of -12 with margin 30 gives -42 and a shift of 42, while an
      // edge minimum x of 5 gives 0-30 and a shift of 30.
      minx = Math.min(minx, minEdgeXY.x) ;
      miny = Math.min(miny, minEdgeXY.y) ;
      minx -= this.getSafetyMargin();
      miny -= this.getSafetyMargin();
      if (minx < 0 || miny < 0) {
         double xToUse = 0 ;
         double yToUse = 0 ;
         if (minx < 0) {
            // The int cast drops any fraction of the shift.
            xToUse = (int)Math.abs(minx);
         }
         if (miny < 0) {
            yToUse = (int)Math.abs(miny);
         }
         deltaLeft = xToUse ;
         deltaTop = yToUse ;
         // Every child moves by the same amount, so their spacing relative to each other is kept.
         for (int i = 0; (childNodes != null) && (i < childNodes.length); i++) {
            Point oldLoc = childNodes[i].getRelativeLocation();
            childNodes[i].setRelativeLocation( (int) (oldLoc.x + xToUse),
            (int) (oldLoc.y + yToUse));
         }
      }
   }
   
   
   /**
    * Returns the smallest x and y over the node's edge graphics, starting from 0, so the result is
    * at most (0,0). A non-straight architecture link counts only when its graphic is of that type
    * and visible. Any other link's graphic is cast to AtLineGraphic, and its start and end points
    * are used. Fractions are truncated.
    */
   protected Point getEdgeMinXY (AtExpandableNodeObject expNode) {
      AtLinkObject[] edges = expNode.getLinks() ;
      double minx = 0, miny = 0 ;
      for (int i = 0 ; edges != null && i < edges.length ; i++) {
         AtLinkObject edge = edges[i] ;
         if (edge != null) {
            if (edge instanceof ArchitectureNonStraightLinkObject) {
               ArchitectureNonStraightLinkObject archEdge =
                  (ArchitectureNonStraightLinkObject)edge ;
               AtAbstractGraphic graphic = archEdge.getGraphic() ;
               if (graphic != null && graphic instanceof ArchitectureNonStraightLinkGraphic) {
                  ArchitectureNonStraightLinkGraphic archiGraphic =
                     (ArchitectureNonStraightLinkGraphic)graphic ;
                  if (archiGraphic.isVisible ()) {
                     Point minXy = archiGraphic.getMinXY () ;
                     if (minx > minXy.x) {
                        minx = minXy.x ;
                     }
                     if (miny > minXy.y) {
                        miny = minXy.y ;
                     }
                  }
               }
            }else {
               AtLineGraphic lg =
                  ( (AtLineGraphic)edge.getGraphic()) ;
               double mx = Math.min( lg.getStartPoint().getX(), lg.getEndPoint().getX()) ;
               double my = Math.min( lg.getStartPoint().getY(), lg.getEndPoint().getY()) ;
               if (minx > mx) {
                  minx = mx ;
               }
               if (miny > my) {
                  miny = my ;
               }
            }
         }
      }
      return new Point ( (int)minx, (int)miny) ;
   }
   
   
   /**
    * Mirrors getEdgeMinXY for the largest x and y, starting from 0 so the result is never
    * negative. Architecture link graphics count whether or not they are visible.
    */
   protected Point getEdgeMaxXY (AtExpandableNodeObject expNode) {
      AtLinkObject[] edges = expNode.getLinks() ;
      double maxx = 0, maxy = 0 ;
      for (int i = 0 ; edges != null && i < edges.length ; i++) {
         AtLinkObject edge = edges[i] ;
         if (edge != null) {
            if (edge instanceof ArchitectureNonStraightLinkObject) {
               ArchitectureNonStraightLinkObject archEdge =
                  (ArchitectureNonStraightLinkObject)edge ;
               AtAbstractGraphic graphic = archEdge.getGraphic() ;
               if (graphic != null && graphic instanceof ArchitectureNonStraightLinkGraphic) {
                  ArchitectureNonStraightLinkGraphic archiGraphic =
                     (ArchitectureNonStraightLinkGraphic)graphic ;
                  Point maxXy = archiGraphic.getMaxXY () ;
                  if (maxx < maxXy.x) {
                     maxx = maxXy.x ;
                  }
                  if (maxy < maxXy.y) {
                     maxy = maxXy.y ;
                  }
               }
            }else {
               AtLineGraphic lg =
                  ( (AtLineGraphic)edge.getGraphic()) ;
               double mx = Math.max( lg.getStartPoint().getX(), lg.getEndPoint().getX()) ;
               double my = Math.max( lg.getStartPoint().getY(), lg.getEndPoint().getY()) ;
               if (maxx < mx) {
                  maxx = mx ;
               }
               if (maxy < my) {
                  maxy = my ;
               }
            }
         }
      }
      return new Point ( (int)maxx, (int)maxy) ;
   }
}

/*
 * Extends the chart component with zoom, horizontal centering, hit testing and clip-based culling.
 * The constructor removes the mouse and motion listeners registered by the time super(model)
 * returns, so the component reacts to input only through listeners added later. setViewSize stores
 * the zoom, scales the given area into the preferred size, pushes the zoom through the zoomable
 * object trees and recomputes the translation. paintComponent then translates and scales the
 * Graphics, clears the clip area, flags which nodes meet it as displayable and lets the superclass
 * draw. findObjectsAt walks the same trees to return every node and link under a point.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.graph.layout.ArchitectureGraphLayout;
import com.activetree.graphic.gui.AtJGraph;
import com.activetree.graphic.gui.layout.AtChartLayout;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtJGraphModel;
import com.activetree.graphic.gui.model.AtLinkObject;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

public class JPulseJGraph extends AtJGraph {

	/**
	 * Added to each scaled dimension in setViewSize; at 0 the preferred size is exactly the scaled
	 * area.
	 */
	public static final int MARGIN = 0;
	
	//zooming
	protected double zoom = 1.0;
	/**
	 * getPreferredSize returns this same instance, and setPreferredSize and setViewSize change it
	 * in place instead of replacing it.
	 */
	protected Dimension size = new Dimension();
	
	//view translation and page flow mode
	protected double tx = 0.0;
	/**
	 * ty is 0 in every branch of calculateTranslation, so only tx, declared above, ever shifts the
	 * view.
	 */
	protected double ty = 0.0;
	/**
	 * When true, calculateTranslation forces both offsets back to 0 whatever the zoom.
	 */
	protected boolean pageFlowGraph = false;
	
	public JPulseJGraph(AtJGraphModel model) {
		super(model);
		
		// Drops the default chart mouse handling; callers attach their own listeners afterwards.
		removeMouseMotionListeners();
		removeMouseListeners();
	}
	public void setChartLayout(AtChartLayout chartLayout) {
		super.setChartLayout(chartLayout);
	}
	
	/**
	 * Null entries are skipped. A null or empty array changes nothing and does not repaint, while
	 * any non-empty array repaints once even if every entry was null.
	 */
	public void setObjectsSelected(AtChartObject[] objectsToSelect, boolean selected) {
		for(int i =0; objectsToSelect != null && i < objectsToSelect.length; i++) {
			AtChartObject anObject = objectsToSelect[i];
			if (anObject == null){
				continue;
			}
			anObject.setSelected(selected);
		}
		
		if(objectsToSelect != null && objectsToSelect.length>0) {
			repaint();
		}
		
	}
	
	/**
	 * Passes the event's point unchanged to the Point overload.
	 */
	public AtChartObject[] findObjectsAt(MouseEvent evt) {
		Point p = evt.getPoint();
		return findObjectsAt(p);
	}
	
	/**
	 * Returns null for a null point or a missing model, otherwise a possibly empty array in
	 * depth-first order, each root before its links and expanded children.
	 */
	public AtChartObject [] findObjectsAt(Point p){
        if (p == null) {
            return null;
        }
		
		AtJGraphModel model = getChartModel();
		if (model == null) {
			return null;
		}
		
		ArrayList list = new ArrayList();
    AtChartObject[] chartObjects = model.getObjects();
    
    for(int i=0;chartObjects!=null&&i<chartObjects.length;i++) {
		    AtChartObject anObject = chartObjects[i];
		    findInExpandableNode(anObject, list, p);
		}
		
    return convertToArray(list);
	}
	
	/**
	 * Adds the node if it contains p, then its links and, for Hierarchical nodes, its parent-child
	 * links that contain p, then descends into the children.
	 */
	private void findInExpandableNode(AtChartObject expNode, List listToAdd, Point p) {
	    if(expNode == null) {
	        return;
	    }
		  if (expNode.contains(p)) {
	     listToAdd.add(expNode);
	    }
	   if(expNode instanceof AtExpandableNodeObject) {
	       AtLinkObject[] childLinks = ((AtExpandableNodeObject)expNode).getLinks();
	       for(int i =0; childLinks!=null&&i<childLinks.length;i++) {
	           AtLinkObject aChildLink = childLinks[i];
			   if(aChildLink!=null&&aChildLink.contains(p)) {
			       listToAdd.add(aChildLink);
			   }
	       }
	    } 
	    if(expNode instanceof Hierarchical) {
	    	Hierarchical h = (Hierarchical)expNode;
	    	AtLinkObject[] pcLinks = h.getParentChildLinks();
		       for(int i =0; pcLinks!=null&&i<pcLinks.length;i++) {
		           AtLinkObject aChildLink = pcLinks[i];
		    	   if(aChildLink!=null&&aChildLink.contains(p)) {
				       listToAdd.add(aChildLink);
				   }
		       }
			
	    }
		    
		  // Children are searched only when the node is expanded and reports a positive child
		  // count, so objects inside a collapsed node can never be hit.
		  if(expNode instanceof AtExpandableNodeObject) {
		      AtExpandableNodeObject node = ((AtExpandableNodeObject)expNode);
		      int childCount = node.getChildCount();
		      boolean expanded = node.isExpanded();
		      if(childCount>0&&expanded) {
				   AtExpandableNodeObject[] childs = node.getChilds();
				   for(int i=0;childs!=null&&i<childs.length;i++) {
				       findInExpandableNode(childs[i], listToAdd, p);
				   }
		      }
		  }
	}

	 /**
	  * Returns null for a null list. It throws a RuntimeException naming the class of the first
	  * element that is not an AtChartObject, so one foreign element rejects the whole list.
	  */
	 public AtChartObject [] convertToArray(ArrayList items){
         if (items==null) {
             return null;
         }

         AtChartObject [] retArray = new AtChartObject[items.size()];
         for(int i=0;i<items.size();i++){
             Object item = items.get(i);
             if (! (item instanceof AtChartObject)){
                 throw new RuntimeException("Not an Smart JGraph object: "+item.getClass().getName());
             }
             retArray[i] = (AtChartObject) items.get(i);
         }
         return retArray;
     }
	 
	 protected void removeMouseMotionListeners() {
		 MouseMotionListener[] ml = getMouseMotionListeners();
		 for(int i =0; ml!=null&&i<ml.length;i++) {
			 removeMouseMotionListener(ml[i]);
		 }
	 }
	 protected void removeMouseListeners() {
		 MouseListener[] ml = getMouseListeners();
		 for(int i =0; ml!=null&&i<ml.length;i++) {
			 removeMouseListener(ml[i]);
		 }
	 }
	 public boolean isPageFlowGraph() {
		return pageFlowGraph;
	}
	public void setPageFlowGraph(boolean pageFlowGraph) {
		this.pageFlowGraph = pageFlowGraph;
	}
	public void setZoom(double zoom) {
		 this.zoom = zoom;
	 }
	 
	 public double getZoom() {
		 return zoom;
	 }
	 
	 /**
	  * The zoom field is set first because applyZoomToAllObjects and calculateTranslation both
	  * read it. Example: an 800x600 area at zoom 0.5 gives a 400x300 preferred size plus MARGIN,
	  * with fractional pixels cut off by the int cast.
	  */
	 public void setViewSize(Dimension jgraphArea, double zoom) {
		this.zoom = zoom;
		
		double pw = jgraphArea.width;
		double ph = jgraphArea.height;
		pw = pw * zoom;
		ph = ph * zoom;
		size.width = ((int)pw)+MARGIN;
		size.height = ((int)ph)+MARGIN;
		
		applyZoomToAllObjects();
		setPreferredSize(size);
		calculateTranslation();
	 }
	 
	 /**
	  * Only roots that are themselves ZoomableGraphObject are walked, so the children and links of
	  * a non-zoomable root are not reached from here.
	  */
	 protected void applyZoomToAllObjects(){
		 AtChartObject[] rootObjects = getChartModel().getObjects();
		 for(int i=0;rootObjects!=null&&i<rootObjects.length;i++) {
			 AtChartObject anObj = rootObjects[i];
			 if(anObj instanceof ZoomableGraphObject) {
				 applyZoom(anObj, zoom);
			 }
		 }
	 }
	 
	 /**
	  * Recurses into every child whatever its expansion state and into every link, so collapsed
	  * subtrees receive the new zoom as well.
	  */
	 protected void applyZoom(AtChartObject chartObject, double zoom) {
		 if(chartObject==null) {
			 return;
		 }
		 if(chartObject instanceof ZoomableGraphObject) {
			 ZoomableGraphObject zoomableObj = ((ZoomableGraphObject)chartObject);
			 zoomableObj.setZoom(zoom);
		 }
		 if(chartObject instanceof AtExpandableNodeObject) {
			 AtExpandableNodeObject expNode = (AtExpandableNodeObject)chartObject;
			 AtExpandableNodeObject[] childs = expNode.getChilds();
			 for(int i=0;childs!=null&&i<childs.length;i++) {
				 applyZoom(childs[i], zoom);
			 }
			 AtLinkObject[] links = expNode.getLinks();
			 for(int i=0;links!=null&&i<links.length;i++) {
				 applyZoom(links[i], zoom);
			 }
		 }
	 }
	 
	 /**
	  * Returns the furthest right and bottom edges of the root objects, measured from the origin
	  * and starting at 0. Example: roots at (10,20) sized 100x50 and at (200,5) sized 40x40 give
	  * 240x70. The result is returned, not applied to the chart.
	  */
	 public static Dimension calculatetPageFlowViewSize(AtJGraph chart) {
		 AtChartObject[] objs = chart.getChartModel().getObjects();
		 
		 int minX = 0;
		 int minY = 0;
		 int maxX = 0;
		 int maxY = 0;
		 
		 for(int i =0; objs!=null&&i<objs.length;i++) {
			 AtChartObject aObj = objs[i];
			 if(minX > aObj.getX()) {
				 minX = aObj.getX();
			 }
			 if(minY > aObj.getY()) {
				 minY = aObj.getY();
			 }
			 
			 if(maxX < (aObj.getX()+aObj.getWidth())) {
				 maxX = (aObj.getX()+aObj.getWidth());
			 }
			 if(maxY < (aObj.getY()+aObj.getHeight())) {
				 maxY = (aObj.getY()+aObj.getHeight());
			 }
		 }
		 
		 
		return new Dimension(maxX, maxY);
	 }
	 
	 /**
	  * Copies the values into the shared size object rather than delegating to the superclass.
	  * setViewSize passes size itself, so the copy changes nothing there.
	  */
	 public void setPreferredSize(Dimension prefSize) {
		 size.width = prefSize.width;
		 size.height = prefSize.height;
	 }
	 public Dimension getPreferredSize() {
		 return size;
	 }

	public double getTranslationX() {
		return tx;
	}
	public double getTranslationY() {
		return ty;
	}
	/**
	 * Counts completed paints; it appears only in the timing message.
	 */
	int repaintNumber = 0;
	/**
	 * Translation is applied before scaling, so tx and ty are in device pixels. The clip bounds
	 * are read after both transforms, so the clearing and the culling rectangle are in model
	 * coordinates. Timing goes to GuiDebug only when the DEBUG_REPAINT_TIME system property
	 * contains "true", and the property is read again on each paint.
	 */
	public void paintComponent(Graphics g) {
		 String msg = "JPulseJGraph.paintComponent() finished painting # ["+repaintNumber+"]";
		 long startTime = new Date().getTime();
		 
		Graphics2D g2d = ((Graphics2D)g);
		
		// Recomputed on each paint because it depends on the current component width.
		calculateTranslation();
		translateView(g2d);
		g2d.scale(zoom, zoom);
		
		Rectangle dirtyArea = g.getClipBounds();
		
		 g.setColor(getBackground());
		 g.clearRect(dirtyArea.x, dirtyArea.y, dirtyArea.width, dirtyArea.height);
		// Runs before super.paintComponent so that the displayable flags are set before the
		// superclass paints.
		markRepaintables(dirtyArea);
		super.paintComponent(g2d);
		
		long endTime = new Date().getTime();
		long repaintTime = (endTime-startTime);
		msg += ", repaint time (millis) ["+repaintTime+"]";
		boolean logRepaintTime = false;
		String property = System.getProperty("DEBUG_REPAINT_TIME");
		if(property != null && property.indexOf("true")>=0) {
			logRepaintTime = true;
		}
		if(logRepaintTime) {
			
			GuiDebug.debug(msg);
		}
		repaintNumber++;
	}
	
	int repaintableCount = 0;
	/**
	 * Each element the model enumerates is cast to GraphNodeViewObject, so any other type makes
	 * the cast throw ClassCastException.
	 */
	protected void markRepaintables(Rectangle viewRect) {
		repaintableCount = 0;
		AtJGraphModel chartModel = super.getChartModel();
		Enumeration nodes = chartModel.getNodes();
		while(nodes!=null&&nodes.hasMoreElements()) {
			GraphNodeViewObject aNode = (GraphNodeViewObject)nodes.nextElement();
			resetDisplayable(viewRect, aNode);
		}
		
		
	}
	/**
	 * A node with a collapsed parent returns at once, and its flag keeps its previous value. A
	 * node whose bounds miss the view is hidden and its subtree is skipped. A visible node is
	 * counted and its GraphNodeViewObject children are checked in turn. Example: with view
	 * (0,0,100,100), bounds (150,0,20,20) are hidden.
	 */
	protected void resetDisplayable(Rectangle viewRect, GraphNodeViewObject aNode) {
		//parent must be expanded, to be painted
		AtExpandableNodeObject parentNode = aNode.getParent();
		if (parentNode != null && !parentNode.isExpanded()) {
			return;
		}

		Rectangle outerBbox = aNode.getBounds();
		if (!viewRect.intersects(outerBbox)
				&& !viewRect.contains(outerBbox)) {
			aNode.setDisplayable(false);
		} else {
			aNode.setDisplayable(true);
			repaintableCount++;

			int childCount = aNode.getChildCount();
			for(int i =0; i<childCount;i++) {
				AtChartObject aChartObject = aNode.getChildAt(i);
				if(aChartObject instanceof GraphNodeViewObject) {
					resetDisplayable(viewRect, (GraphNodeViewObject)aChartObject);
				}
			}
			
		}
	}
	protected void translateView(Graphics2D g) {
		g.translate(tx, ty);
	}
	
	/**
	 * Centers the scaled content horizontally: tx = (width - width*zoom)/2, truncated toward zero.
	 * Example: a width of 800 gives tx = 200 at zoom 0.5 and tx = -400 at zoom 2.0. Page-flow
	 * graphs and ArchitectureGraphLayout layouts that are not centered then reset tx to 0.
	 */
	protected void calculateTranslation() {
		Dimension d = getSize();
		tx = 0;
		ty = 0;
		if(zoom == 1.0) {
			tx = 0;
			ty = 0;
		} else if(zoom < 1.0) {
			//zoom out, therefore translate to middle
			double reducedW = d.width*zoom;
			double delta = (d.width-reducedW);
			double move = delta/2;
			
			tx = (int)move;
		} else if(zoom > 1.0) {
			//zoom in, therefore translate to middle
			double increasedW = d.width*zoom;
			double delta = (increasedW-d.width);
			double move = delta/2;
			
			tx = (int)-move;
		}	
		
		//page flow graphs are never translated
		if(isPageFlowGraph()) {
			tx = 0;
			ty = 0;
		}
		
		if(getChartLayout() instanceof ArchitectureGraphLayout) {
			
			ArchitectureGraphLayout l = (ArchitectureGraphLayout)getChartLayout();
						
			if(!l.isCentered()) {
				tx = 0;
				ty = 0;
			}
		}
	}
	
}

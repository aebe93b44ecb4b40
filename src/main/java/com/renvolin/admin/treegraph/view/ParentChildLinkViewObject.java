/*
 * Draws a parent-child edge in a tree graph, and rebuilds its route on every draw instead of
 * storing it. Each draw first resolves the end nodes from the edge data's node IDs if they are
 * unset. It then checks that the common parent of both ends is expanded and visible. Next it
 * builds an elbow segment between the common parent's two children that lead to the ends, and
 * extends it down each side one tree level at a time, stopping at the first collapsed or hidden
 * node, where a red square marks the cut. The joined segments become a new
 * ParentChildNonStraightLinkGraphic that replaces graphic and takes over the old highlighter.
 */
package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphElbowEdgeData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.ParentChildEdgeData;
import com.renvolin.admin.graph.view.DefaultHighlighter;
import com.renvolin.admin.graph.view.FocusArrowLineGraphic;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.Hierarchical;
import com.renvolin.admin.graph.view.JPulseMultilinkGraphic;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtNodeObject;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;
import com.activetree.graphic.gui.model.graph.AtLineGraphic;
import com.activetree.graphic.gui.model.graph.AtLinkGraphic;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.tree.TreePath;

/**
 * View object for an edge between a parent and a child node in the tree graph.
 * The edge is routed through the common parent of its end nodes.
 */
@SuppressWarnings({"rawtypes", "serial"})
public class ParentChildLinkViewObject extends ArchitectureNonStraightLinkObject {
    // Tree node that draw uses to find the root and to look up end nodes by ID when the link ends
    // are unset.
    GraphNodeViewObject viewForEdge = null;

    // Scratch graphics on a 2x2 off-screen image, shared by all instances; the top elbow graphic
    // is drawn onto it before its segments are read.
    static private final Graphics tempG;

    static {
        BufferedImage bi = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        tempG = bi.createGraphics();
    }

    // Returns false until a graphic exists; otherwise hit testing goes to the superclass against
    // the current graphic, which is the one built by the last draw.
    @Override
    public boolean contains(Point p) {
        if (graphic == null) {
            return false;
        }
        
        boolean contains = super.contains(p);
        
        return contains;
    }

    // Starts with a plain AtLinkGraphic; draw replaces it with the routed graphic once the edge is
    // visible.
    public ParentChildLinkViewObject(GraphNodeViewObject view, ParentChildEdgeData pcEdgeData) {
        super(pcEdgeData);
        
        viewForEdge = view;
        super.graphic = new AtLinkGraphic(this);
        init();
    }
    
    // Copies tooltip, arrow, selection and connection style from the edge data and sets colors;
    // draw calls it again so that each newly built graphic receives these properties.
    private void init() {
        setToolTipText(linkData.getToolTipText());
        setPaintArrow(linkData.isPaintArrow());
        setSelected(linkData.isSelected());
        createConnectionStyle(linkData.getConnectionStyle());
        setColors();
    }
    
    // Where the drawn route stops at a collapsed or hidden node on the source or destination side.
    // Both are cleared at the start of each draw and set only in createVisibleMultilinkGraphic, so
    // null means that side reached its node.
    Point2D srcPoint = null;
    Point2D dstPoint = null;
    
    @Override
    public void draw(Graphics g) {
        srcPoint = null;
        dstPoint = null;

        Color orgColor = g.getColor();
        
        // Must run before the visibility check, because the common parent is looked up from the
        // link ends that this call sets.
        createTopSegment();
        
        AtMultilinkGraphic mlg = null;
        
        boolean visible = isVisible();
        
        if (visible == true) {
            mlg = createVisibleMultilinkGraphic();
        }
        
        // With no route the method returns without painting, and graphic keeps whatever an earlier
        // draw built.
        if (mlg == null) {
            return;
        }
        
        DefaultHighlighter oldHighlighter = null;
        
        // On the first draw graphic is still the AtLinkGraphic from the constructor, so no
        // highlighter is carried over.
        if (graphic instanceof ParentChildNonStraightLinkGraphic) {
            ParentChildNonStraightLinkGraphic oldg = (ParentChildNonStraightLinkGraphic) graphic;
            oldHighlighter = oldg.getHighlighter();
        }

        graphic = createGraphicObject(mlg);
        init();
        
        if (oldHighlighter != null) {
            oldHighlighter.setHighlightObject(graphic);
            
            // take care necessary things for every segment
            ParentChildNonStraightLinkGraphic mg = (ParentChildNonStraightLinkGraphic) graphic; 
            
            // Each FocusArrowLineGraphic segment gets the same highlighter, so the whole route
            // highlights together.
            for (int i = 0; mg.multiLinkGraphic != null && i < mg.multiLinkGraphic.getLinks().length; i++) {
                AtLineGraphic aSegment = mg.multiLinkGraphic.getLinks()[i];
                
                if (aSegment instanceof FocusArrowLineGraphic) {
                    FocusArrowLineGraphic focusSegment = (FocusArrowLineGraphic) aSegment;
                    focusSegment.setHighlighter(oldHighlighter);
                }
            }
        }
        
        graphic.draw(g);
        
        // A 4x4 red square is drawn around each cut point; for example, a cut at (50.8, 30.2)
        // gives a rectangle at (48, 28) with width and height 4.
        if (srcPoint != null) {
            Rectangle r = new Rectangle(
                ((int)srcPoint.getX())-2, ((int)srcPoint.getY())-2,
                4, 4
            );
            g.setColor(SystemColor.red);
            ((Graphics2D)g).draw(r);
        }

        if (dstPoint != null) {
            Rectangle r = new Rectangle(
                ((int)dstPoint.getX())-2, ((int)dstPoint.getY())-2,
                4, 4
            );
            g.setColor(SystemColor.red);
            ((Graphics2D)g).draw(r);
        }
        
        // Restores the caller's color, which the markers may have changed.
        g.setColor(orgColor);
    }

    // Ties the edge's visibility to its common parent alone: false when no common parent is found
    // or when it is collapsed or hidden, whatever the state of the end nodes.
    @Override
    public boolean isVisible() {
        AtExpandableNodeObject commonParent = getCommonParent();
        
        if (commonParent == null) {
            return false;
        }
        
        boolean expanded = commonParent.isExpanded();
        boolean visible = commonParent.isVisible();
        
        if (expanded && visible) {
            return true;
        }
        
        return false;        
    }
    
    // Despite its name, this only fills in the link's end nodes. When either end is unset, both
    // are looked up by the source and destination IDs from the edge data, in the tree under the
    // first node of viewForEdge's path to root; ends that are already set are left alone.
    private void createTopSegment() {
        ParentChildLinkViewObject edgeObj = this; 
        
        // resolve the end nodes if the edge is not initialized yet
        GraphNodeViewObject from = (GraphNodeViewObject)edgeObj.getLinkFrom();
        GraphNodeViewObject to = (GraphNodeViewObject)edgeObj.getLinkTo();
        
        if (from == null || to == null) {
            GraphEdgeData pcEdgeData = edgeObj.getLinkData();
            GraphNodeData srcNode = pcEdgeData.getSourceNode();
            int srcNodeId = srcNode.getID();
            GraphNodeData dstNode = pcEdgeData.getDestNode();
            int dstNodeId = dstNode.getID();

            TreePath pathToRoot = viewForEdge.getPathToRoot();
            GraphNodeViewObject root = null;
            
            if (pathToRoot != null) {
                root = (GraphNodeViewObject) pathToRoot.getPath()[0];
            }
            
            // find the from and to nodes
            AtExpandableNodeObject srcViewNode = viewForEdge.findTreeDataObjectByID(root, srcNodeId);
            AtExpandableNodeObject dstViewNode = viewForEdge.findTreeDataObjectByID(root, dstNodeId);
            
            // An ID with no matching node in the tree aborts the draw with this exception instead
            // of leaving the link half resolved.
            if (srcViewNode == null || dstViewNode == null) {
                throw new NullPointerException("Parent child edges should have source and destination.");
            }
            
            edgeObj.setLinkFrom(srcViewNode);
            edgeObj.setLinkTo(dstViewNode);
        }
    }

    // initProperties is overridden to do nothing; the link's properties are applied by the init
    // call that follows in draw.
    private AtAbstractGraphic createGraphicObject(AtMultilinkGraphic mlg) {
        ParentChildNonStraightLinkGraphic g = new ParentChildNonStraightLinkGraphic(this) {         
            @Override
            public void initProperties(ArchitectureNonStraightLinkObject linkObject) {
                // do nothing
            }
        };

        g.multiLinkGraphic = mlg;
        return g;
    }

    // Builds the whole route as one multilink, or returns null when an end or the common parent is
    // missing or no segments result.
    private AtMultilinkGraphic createVisibleMultilinkGraphic() {
        AtNodeObject fromNode = super.getLinkFrom();
        AtNodeObject toNode = super.getLinkTo();

        if (fromNode == null || toNode == null) {
            return null;
        }

        AtExpandableNodeObject cp = getCommonParent();
        
        if (cp == null) {
            return null;
        }
        
	    TreePath srcCp = getPathToCommonParent(fromNode);
	    TreePath dstCp = getPathToCommonParent(toNode);

	    // Index 0 of each path to the common parent is taken as the common parent itself, and
	    // index 1 as the child on that side.
	    GraphNodeViewObject commonParent = (GraphNodeViewObject)srcCp.getPathComponent(0);
	    
	    GraphNodeViewObject topFrom = (GraphNodeViewObject)srcCp.getPathComponent(1);
	    GraphNodeViewObject topTo = (GraphNodeViewObject)dstCp.getPathComponent(1);
	    
	    // draw the edge passing from the top
	    ParentChildEdgeData ted = (ParentChildEdgeData) super.getLinkData();

	    // The common parent's layout must be an ArchitectureGridNodeLayout; it converts the edge
	    // into elbow edge data between the top-level children topFrom and topTo.
	    ArchitectureGridNodeLayout cpLayout = (ArchitectureGridNodeLayout) commonParent.getNodeLayout();
	    
	    GraphElbowEdgeData elbowEdgeData = cpLayout.convertToElbowEdgeData(topFrom, topTo, 
	            topFrom.getNodeData(), topTo.getNodeData(), ted);
	    
	    // Temporary link used only to get a laid-out elbow graphic; its arrow base half-width is
	    // set to 2 and its diagonal distance to 6 before it is drawn off-screen.
	    ArchitectureNonStraightLinkObject topLinkObj = new ArchitectureNonStraightLinkObject(topFrom, topTo, elbowEdgeData);
	    
        ArchitectureNonStraightLinkGraphic graphic = (ArchitectureNonStraightLinkGraphic) topLinkObj.getGraphic();
        graphic.setArrowBaseHalfWidth(2);
        graphic.setArrowBaseDiagonalDistance(6);
        
        // The segments are read from multiLinkGraphic only after this off-screen draw.
        graphic.draw(tempG);
        
        topLinkObj.clean();
        
        AtMultilinkGraphic topMlg = graphic.multiLinkGraphic;
        AtLineGraphic topSegments[] = topMlg.getLinks();

        ArrayList srcMlgs = new ArrayList();
        // The source side descends from the top segment's start point.
        Point2D nextSrcStPoint = topSegments[0].getStartPoint();
        
        // draw the edge passing from the start
        for (int i = 2; i < srcCp.getPathCount(); i++) {
	        // Step i routes from the current point into path node i, but only if node i-1 is
	        // expanded and visible; for a path [cp, A, B, src], i=2 checks A and reaches B, and
	        // i=3 checks B and reaches src.
	        GraphNodeViewObject next = (GraphNodeViewObject) srcCp.getPathComponent(i-1);
	        
	        // At the first collapsed or hidden node the descent stops, and srcPoint is set to
	        // where the route ends: the last chain's end, or the top segment's start if no chain
	        // was built.
	        if (next.isExpanded() == false || next.isVisible() == false) {
	            if (srcMlgs.size() > 0) {
	                AtMultilinkGraphic lastMlg = (AtMultilinkGraphic)srcMlgs.get(srcMlgs.size()-1);
	                AtLineGraphic segments[] = lastMlg.getLinks();
	                
	                if (segments != null && segments.length > 0) {
	                    srcPoint = segments[segments.length-1].getEndPoint();
	                }
	            } else {
	                srcPoint = topSegments[0].getStartPoint();  
	            }
	            break;
            }
	        
	        GraphNodeViewObject nextSrcToNode = (GraphNodeViewObject) srcCp.getPathComponent(i);
	        // Edge from a free point to the next node, used only for its segments.
	        PointToNodeEdgeObject nextSrcPtNodeObj = new PointToNodeEdgeObject(nextSrcStPoint, nextSrcToNode, ted);
	        nextSrcPtNodeObj.createMultilinkGraphic();
	        AtMultilinkGraphic srcMlg = nextSrcPtNodeObj.getMultilinkGraphic();
	        AtLineGraphic lgs[] = srcMlg.getLinks();

	        // The first segment is pinned to the current point truncated to whole pixels, so
	        // (10.7, 20.3) becomes (10, 20) and each chain joins the previous one.
	        lgs[0].setStartPoint(
                new Point(((int)nextSrcStPoint.getX()), ((int)nextSrcStPoint.getY()))
            );

	        // The next chain starts where this one ends.
	        nextSrcStPoint = lgs[lgs.length-1].getEndPoint();
	        srcMlgs.add(srcMlg);
	    }

        ArrayList dstMlgs = new ArrayList();
        // Mirrors the source side, but starts from the top segment's end point and records its cut
        // in dstPoint.
        Point2D nextDstStPoint = topSegments[topSegments.length-1].getEndPoint();
        
        for (int i = 2; i < dstCp.getPathCount(); i++) {
            GraphNodeViewObject next = (GraphNodeViewObject) dstCp.getPathComponent(i-1);

            if (next.isExpanded() == false || next.isVisible() == false) {
                if (dstMlgs.size() > 0) {
                    AtMultilinkGraphic lastMlg = (AtMultilinkGraphic)dstMlgs.get(dstMlgs.size()-1);
                    AtLineGraphic segments[] = lastMlg.getLinks();
                    
                    if (segments != null && segments.length > 0) {
                        dstPoint = segments[segments.length-1].getEndPoint();
                    }
                } else {
                    dstPoint = topSegments[topSegments.length-1].getEndPoint();  
                }
                
                break;
            }

            GraphNodeViewObject nextDstToNode = (GraphNodeViewObject) dstCp.getPathComponent(i);
            PointToNodeEdgeObject nextDstPtNodeObj = new PointToNodeEdgeObject(nextDstStPoint, nextDstToNode, ted);
            nextDstPtNodeObj.createMultilinkGraphic();
            AtMultilinkGraphic dstMlg = nextDstPtNodeObj.getMultilinkGraphic();
            AtLineGraphic lgs[] = dstMlg.getLinks();

            lgs[0].setStartPoint(
                new Point(((int)nextDstStPoint.getX()), ((int)nextDstStPoint.getY()))
            );
            
            nextDstStPoint = lgs[lgs.length-1].getEndPoint();
            dstMlgs.add(dstMlg);
        }
        
        // Source chains were built from the top down; reversing puts the deepest first, so the
        // list holds source chains, top segments, then destination chains from the top down.
        Collections.reverse(srcMlgs);
        ArrayList segments = new ArrayList();

        for (int i = 0; i < srcMlgs.size(); i++) {
            AtMultilinkGraphic mlg = (AtMultilinkGraphic) srcMlgs.get(i);
            copySegments(segments, mlg);
        }

        copySegments(segments, topMlg);

        for (int i = 0; i < dstMlgs.size(); i++) {
            AtMultilinkGraphic mlg = (AtMultilinkGraphic) dstMlgs.get(i);
            copySegments(segments, mlg);
        }

        AtLineGraphic lineSegments[] = new AtLineGraphic[segments.size()];
        
        // Arrows are cleared on every segment so that only the last one, following the edge data's
        // arrow flag, can carry one.
        for (int i = 0; i < lineSegments.length; i++) {
            lineSegments[i] = (AtLineGraphic) segments.get(i);
            lineSegments[i].setPaintArrow(false);
        }
        
        if (lineSegments.length > 0) {
            // only the last segment may carry the arrow
            AtLineGraphic lastSegment = lineSegments[lineSegments.length-1];
            lastSegment.setPaintArrow(ted.isPaintArrow());
            
            return new JPulseMultilinkGraphic(ted, lineSegments);
        }

        return null;
    }

    // Appends mlg's links to where in order; a null mlg or a null link array adds nothing.
    private void copySegments(ArrayList where, AtMultilinkGraphic mlg) {
        if (mlg == null) {
            return;
        }

        AtLineGraphic segments[] = mlg.getLinks();
        
        for (int i = 0; segments != null && i < segments.length; i++) {
            where.add(segments[i]);
        }
    }

    // Asks the source end for the common parent; null if either end is unset or the source end is
    // not Hierarchical, which makes the edge invisible and leaves it without a route.
    private AtExpandableNodeObject getCommonParent() {
        AtNodeObject fromNode = super.getLinkFrom();
        AtNodeObject toNode = super.getLinkTo();
        
        if (fromNode == null || toNode == null) {
            return null;
        }
        
        if (fromNode instanceof Hierarchical) {
            Hierarchical hn = (Hierarchical) fromNode;
            return hn.getCommonParent(this);
        }
        
        return null;
    }

    // Returns null unless the node is both Hierarchical and an AtExpandableNodeObject; otherwise
    // returns the path between the common parent and this node.
    private TreePath getPathToCommonParent(AtNodeObject node) {
        if (node instanceof Hierarchical) {
            Hierarchical hn = (Hierarchical) node;
            AtExpandableNodeObject cp = hn.getCommonParent(this);
            TreePath pathToCommonParent = null;
            
            if (node instanceof AtExpandableNodeObject == true) {
                pathToCommonParent = hn.getPathToCommonParent(
	                    cp, (AtExpandableNodeObject) node
	            );
            }
            
            return pathToCommonParent;
        }
        
        return null;
    }
}

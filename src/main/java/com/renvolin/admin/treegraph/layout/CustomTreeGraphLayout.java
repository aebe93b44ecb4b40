/*
 * Lays out a tree graph view and then routes its links around the placed nodes. doLayout runs the
 * inherited level, sizing and placement steps. calculatePortsBetweenNodes then gives every node
 * rows and columns of 8-pixel port squares in the gaps around it. Finally createCustomLinks sorts
 * each link by how many levels separate its two ends. Links between adjacent levels are kept as
 * they are, while links that skip levels or stay on one level become a PathLinkObject whose
 * waypoints are ports picked greedily, each the nearest to the previous waypoint. The levels map,
 * the sibling indexes and the port vectors stored on the nodes are shared state, so routing is
 * only meaningful after ports have been built in the same pass.
 */
package com.renvolin.admin.treegraph.layout;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.treegraph.data.TreeGraphEdgeData;
import com.renvolin.admin.treegraph.model.CrossTreeGraphModel;
import com.renvolin.admin.treegraph.model.CustomTreeNode;
import com.renvolin.admin.treegraph.model.CustomTreeNodeObject;
import com.renvolin.admin.treegraph.model.PathLinkObject;
import com.renvolin.admin.treegraph.model.PortInformation;
import com.renvolin.admin.treegraph.model.PortObject;
import com.renvolin.admin.treegraph.model.TreeChartLinkObject;
import com.renvolin.admin.treegraph.view.BaseTreeGraphView;
import com.renvolin.admin.treegraph.view.CustomTreeGraphView;
import com.activetree.graphic.gui.model.AtChartObject;

import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * Besides customLinks, the state used here (levels, links, graph, horizontalGap, MARGIN and the
 * vertical gap) is inherited from BaseTreeLayout.
 */
public class CustomTreeGraphLayout extends BaseTreeLayout {
    /**
     * createCustomLinks only appends, so this is what keeps a second layout pass from listing
     * every link twice; callers holding the vector from getLinks see it emptied too.
     */
    protected void cleanLinks() {
        customLinks.removeAllElements();
    }
    
    /**
     * The parent argument is not used: every link in the inherited links vector is routed, not
     * only those under that node.
     */
    protected void setLink(CustomTreeNode parent) {
        createCustomLinks();
    }
    
    /**
     * Returns the field itself rather than a copy, so later routing or cleanLinks changes what
     * callers hold.
     */
    public Vector getLinks() {
        return customLinks;
    }
    
    public void doLayout(BaseTreeGraphView view) {
        // graph must be set first because the route builders read the model root through it.
        this.graph = view;
        CrossTreeGraphModel chartModel = view.getModel();
        cleanOldCache();
        CustomTreeNode root = (CustomTreeNode)chartModel.getRoot();
        resetLevelInfo(root);
        // Levels are numbered from 0 so the loops that walk levels 0 to levels.size() - 1 reach
        // the root's level.
        root.setLevel(0);
        buildLevels(root, 0);
        // Sibling indexes come from the level vectors, so they can only be assigned after
        // buildLevels; the horizontal router uses them as indexes back into those same vectors.
        resetSiblingIndex();
        resizeNodeBBox(root);
        buildSizeMap();
        initPaneSize();
        relocateAll();
        resizePane();
        // Ports are derived from the final node bounds, so they must follow relocateAll and
        // resizePane, and links come last because routing picks among these ports.
        calculatePortsBetweenNodes();
        setLink(root);
    }
    
    /**
        Sets the sibling index for each node in the graph. The sibling index is the
        index of a particular object among the nodes at its level.
    */
    protected void resetSiblingIndex() {
        // Levels are looked up by Integer keys 0 to size - 1; a key with no vector yields null and
        // that level is skipped. The count restarts per level, so the third node of level 2 gets
        // index 2.
        for (int level = 0; level < levels.size(); level++) {
            Vector nodes = (Vector)levels.get(new Integer(level));
            int siblingIndex = 0;
            for (int node = 0; (nodes != null) && (node < nodes.size()); node++) {
                CustomTreeNode aNode = (CustomTreeNode)nodes.get(node);
                aNode.setSiblingIndex(siblingIndex++);
            }
        }
    }
    
    /**
     * Builds, for every node, four port sets: X ports along its top and bottom edges in the gap to
     * its left neighbour, and Y ports in columns at its left and right edges above it. Nodes are
     * taken in level-vector order, which is assumed to run left to right.
     */
    protected void calculatePortsBetweenNodes() {
        for (int level = 0; level < levels.size(); level++) {
            Vector nodes = (Vector)levels.get(new Integer(level));
            // Starts at the pane's left edge, so the first node of a level gets ports covering the
            // space from x = 0 to its own left side.
            int lastRightMostX = 0;
            for (int node = 0; (nodes != null) && (node < nodes.size()); node++) {
                CustomTreeNode aNode = (CustomTreeNode)nodes.get(node);
                Rectangle bbox = aNode.getNodeObject().getBounds();
                // Because lastRightMostX is later advanced by this gap plus the width, it always
                // ends up at the previous node's right edge.
                int xGap = bbox.x - lastRightMostX;
                Vector aUpperPorts = null;
                Vector aLowerPorts = null;
                // Only the rightmost node of a level also gets ports in the strip to its right, so
                // the space after the last sibling can be used by routes too.
                if (node == (nodes.size() - 1)) {
                    aUpperPorts = calculateXPorts(bbox.x, lastRightMostX, bbox.y, 8, true, bbox.width);
                    aLowerPorts = calculateXPorts(bbox.x, lastRightMostX, bbox.y + bbox.height, 8, true, bbox.width);
                } else {
                    aUpperPorts = calculateXPorts(bbox.x, lastRightMostX, bbox.y, 8, false, bbox.width);
                    aLowerPorts = calculateXPorts(bbox.x, lastRightMostX, bbox.y + bbox.height, 8, false, bbox.width);
                }
                
                aNode.setUpperXPorts(aUpperPorts);
                aNode.setLowerXPorts(aLowerPorts);
                
                // Columns start 8 pixels above the node's top, so the first port's top edge lies
                // 16 pixels above the node.
                Vector leftPorts = calculateYPorts(bbox.x, bbox.y - 8, 8);
                Vector rightPorts = calculateYPorts(bbox.x + bbox.width, bbox.y - 8, 8);
                aNode.setLeftYPorts(leftPorts);
                aNode.setRightYPorts(rightPorts);
                // The port bounds are widened by 2 pixels on every side before the node object
                // rebuilds its own ports from them.
                Rectangle portBounds = aNode.getNodeObject().getPortBounds();
                portBounds.grow(2, 2);
                aNode.getNodeObject().resetPorts(portBounds);
                // Example: with bbox.x = 150, width 100 and lastRightMostX = 120, xGap is 30 and
                // lastRightMostX becomes 250, the node's right edge.
                lastRightMostX += (xGap + bbox.width);
            }
        }
    }
    
    /**
     * Stacks squares upward from portStartY while they still fit within the vertical gap. Example:
     * portStartY 92, gap 20, size 8 gives portEndY 72 and squares with tops at 84 and 76; a third
     * would reach 68 and stop the loop.
     */
    protected Vector calculateYPorts(int x, int portStartY, int portSize) {
        Vector allPorts = new Vector();
        int portEndY = portStartY - getVerticalGap();
        for (int currY = portStartY; (currY - portSize) >= portEndY;
             currY = (currY - portSize)) {
            Rectangle portBbox = new Rectangle(x, currY - portSize, portSize, portSize);
            PortObject aPortObj = new PortObject(portBbox);
            allPorts.add(aPortObj);
        }
        return allPorts;
    }
    
    /**
     * Fills the span between the two x values with whole squares, left to right, dropping any
     * remainder narrower than portSize. Example: from 120 to 150 with size 8 gives squares at 120,
     * 128 and 136; 144 would end at 152 and is left out.
     */
    protected Vector calculateXPorts(int x1, int x2, int portLeftTop, int portSize, boolean isLastNode, int nodeWidth) {
        Vector allPorts = new Vector();
        // Taking min and max lets the span be filled even when a node overlaps the previous right
        // edge and x1 is below x2.
        int minX = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        int currX = minX;
        while ((currX + portSize) <= maxX) {
            Rectangle portBbox = new Rectangle(currX, portLeftTop, portSize, portSize);
            PortObject aPort = new PortObject(portBbox);
            allPorts.add(aPort);
            currX = currX + portSize;
        }
        // maxX is normally the node's left edge here, so adding nodeWidth moves the start to its
        // right edge. Example: right edge 250 and horizontalGap 30 give extra squares at 250, 258
        // and 266.
        currX = (maxX + nodeWidth);
        maxX = currX + horizontalGap;
        if (isLastNode) {
            while ((currX + portSize) <= maxX) {
                Rectangle portBbox = new Rectangle(currX, portLeftTop, portSize, portSize);
                PortObject aPort = new PortObject(portBbox);
                allPorts.add(aPort);
                currX = currX + portSize;
            }        
        }
        return allPorts;
    }
    
    /**
     * Routing output: original link objects and PathLinkObject instances, in the order of the
     * inherited links vector.
     */
    private Vector customLinks = new Vector();
    
    /**
     * Side selectors for getNearestYPort and getNearestXPort; any other value leaves the candidate
     * set empty or null.
     */
    public static final int LEFT_Y_PORTS = 1;
    public static final int RIGHT_Y_PORTS = 2;
    public static final int UPPER_X_PORTS = 3;
    public static final int LOWER_X_PORTS = 4;
    
    /**
     * Looks up both ends of each link as tree nodes by searching down from the root, then picks a
     * routing strategy from the absolute level difference between them.
     */
    protected void createCustomLinks() {
        for (int i = 0; i < links.size(); i++) {
            Object linkObj = links.get(i);
            TreeChartLinkObject aLinkObject = (TreeChartLinkObject)linkObj;
            TreeGraphEdgeData anEdgeData = aLinkObject.getEdgeData();
            GraphNodeData sourceNodeData = anEdgeData.getSourceNode();
            GraphNodeData destNodeData = anEdgeData.getDestNode();
            CustomTreeNode rootTreeNode = (CustomTreeNode)graph.getModel().getRoot();
            CustomTreeNode sourceNode = CustomTreeGraphView.findTreeNodeForNodeData(sourceNodeData, rootTreeNode);
            CustomTreeNode destNode = CustomTreeGraphView.findTreeNodeForNodeData(destNodeData, rootTreeNode);
            
            // A link whose end cannot be found in the tree aborts the whole layout with a
            // RuntimeException naming the link.
            if (sourceNode == null) {
                throw new RuntimeException("Source node for the link is null. [" + aLinkObject + "]");
            }
            
            if (destNode == null) {
                throw new RuntimeException("Destination node for the link is null. [" + aLinkObject + "]");
            }
            
            // Links touching a node at level -1 are skipped entirely and never appear in
            // customLinks.
            if ((sourceNode.getLevel() != -1) && (destNode.getLevel() != -1)) {
                int levelDiff = Math.abs(sourceNode.getLevel() - destNode.getLevel());
                // Adjacent levels keep the original link object; only longer or same-level
                // connections get a routed path.
                if (levelDiff == 1) {
                    customLinks.add(aLinkObject);
                } else if (levelDiff > 1) {
                    // Example: levels 1 and 3 give a difference of 2, so the link becomes a path
                    // threaded through the gaps of the levels it spans.
                    Vector route = getRouteForVerticalConnection(aLinkObject);
                    PathLinkObject path = new PathLinkObject(route, true, true);
                    customLinks.add(path);
                } else if (levelDiff == 0) {
                    Vector route = getRouteForHorizontalConnection(aLinkObject);
                    PathLinkObject path = new PathLinkObject(route, true, true);
                    customLinks.add(path);
                }
            }
        }
    }
    
    /**
     * Builds a same-level route by stepping sideways along the row through the Y port columns of
     * each node between the two ends, then attaching the route to the end nodes' north or south
     * ports.
     */
    protected Vector getRouteForHorizontalConnection(TreeChartLinkObject aLinkObject) {
        TreeGraphEdgeData anEdgeData = aLinkObject.getEdgeData();
        GraphNodeData sourceNodeData = anEdgeData.getSourceNode();
        GraphNodeData destNodeData = anEdgeData.getDestNode();
        CustomTreeNode rootTreeNode = (CustomTreeNode)graph.getModel().getRoot();
        CustomTreeNode sourceNode = CustomTreeGraphView.findTreeNodeForNodeData(sourceNodeData, rootTreeNode);
        CustomTreeNode destNode = CustomTreeGraphView.findTreeNodeForNodeData(destNodeData, rootTreeNode);
 
        // The two objects are taken crosswise, so the path starts at the edge's destination node
        // and ends at its source node, matching startIndex and endIndex below.
        CustomTreeNodeObject sourceNodeObj = destNode.getNodeObject();
        CustomTreeNodeObject destNodeObj = sourceNode.getNodeObject();
        
        Rectangle srcBbox = sourceNodeObj.getBounds();
        Point2D.Double pStart = new Point2D.Double(srcBbox.getCenterX(), srcBbox.getCenterY());
        int startIndex = destNode.getSiblingIndex();
        int endIndex = sourceNode.getSiblingIndex();
        
        // The NORTH and SOUTH ports of the starting node are the candidates for where the path leaves
        // it.
        Vector northPorts = sourceNodeObj.getPortInformation().getPorts(PortInformation.NORTH);
        Vector southPorts = sourceNodeObj.getPortInformation().getPorts(PortInformation.SOUTH);
        
        Vector allPorts = new Vector();
        if (northPorts != null) allPorts.addAll(northPorts);
        if (southPorts != null) allPorts.addAll(southPorts);
        
        // This nearest port to the starting node's centre only seeds the first waypoint search;
        // the port really used is chosen again further down.
        PortObject sourcePort = PortInformation.getNearestPort(pStart, allPorts);
        Vector portCollection = new Vector();
        
        int level = sourceNode.getLevel();

        // Both ends share one level here, so their sibling indexes address this one vector.
        Vector nodes = (Vector)levels.get(new Integer(level));
        
        Point2D start = sourcePort.getCenter();
        
        // Moving toward higher indexes, the route leaves the starting node and each node it passes
        // by their right columns and enters the final node by its left column; each chosen port
        // becomes the reference point for the next search and is flagged occupied.
        if (startIndex < endIndex) {
            for (int i = startIndex; i <= endIndex; i++) {
                CustomTreeNode aNode = (CustomTreeNode)nodes.get(i);
                if (i == startIndex) {
                    PortObject nearestPort = getNearestYPort(aNode, start, RIGHT_Y_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);
                }
                
                if (i > startIndex && i < endIndex) {
                    PortObject nearestPort = getNearestYPort(aNode, start, RIGHT_Y_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);
                }
                
                if (i == endIndex) {
                    PortObject nearestPort = getNearestYPort(aNode, start, LEFT_Y_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);
                }
            }
        } else {
            // Moving toward lower indexes the sides are mirrored. When both indexes are equal this
            // loop runs once and both the first and the last branch fire, adding a left and then a
            // right port of that single node.
            for (int i = startIndex; i >= endIndex; i--) {
                CustomTreeNode aNode = (CustomTreeNode)nodes.get(i);
                if (i == startIndex) {
                    PortObject nearestPort = getNearestYPort(aNode, start, LEFT_Y_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);
                }
                
                if (i < startIndex && i > endIndex) {
                    PortObject nearestPort = getNearestYPort(aNode, start, LEFT_Y_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);
                }
                
                if (i == endIndex) {
                    PortObject nearestPort = getNearestYPort(aNode, start, RIGHT_Y_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);
                }                
            }        
        }
        
        // The starting node's exit port is picked again as the north or south port nearest the
        // first waypoint, so the first segment is as short as possible, and is put in front of the
        // route.
        PortObject port1 = (PortObject)portCollection.get(0);
        Point2D newPStart = port1.getCenter();
        sourcePort = PortInformation.getNearestPort(newPStart, allPorts);
        sourcePort.setOccupied(true);
        portCollection.insertElementAt(sourcePort, 0);
        
        northPorts = destNodeObj.getPortInformation().getPorts(PortInformation.NORTH);
        southPorts = destNodeObj.getPortInformation().getPorts(PortInformation.SOUTH);
        allPorts = new Vector();
        if (northPorts != null) allPorts.addAll(northPorts);
        if (southPorts != null) allPorts.addAll(southPorts);

        // The end port is chosen from the NORTH and SOUTH ports of the other end node, whichever is
        // nearest the last waypoint.
        PortObject endPort = (PortObject)portCollection.get(portCollection.size() - 1);
        Point2D pEnd = endPort.getCenter();
        PortObject destPort = PortInformation.getNearestPort(pEnd, allPorts);
        destPort.setOccupied(true);
        portCollection.add(destPort); 
        
        // The first and last entries are then swapped for points where the route meets the end
        // nodes' port bounds.
        Vector filteredPorts = portCollection;
        filteredPorts = filterToTouchObjectBounds(filteredPorts, destNode, sourceNode);
        
        return filteredPorts;
    }
    
    /**
     * Builds a route between nodes two or more levels apart by choosing, on every level it
     * crosses, the nearest top or bottom gap port among all nodes of that level, then attaching it
     * to the end nodes' east or west ports.
     */
    protected Vector getRouteForVerticalConnection(TreeChartLinkObject aLinkObject) {
        TreeGraphEdgeData anEdgeData = aLinkObject.getEdgeData();
        GraphNodeData sourceNodeData = anEdgeData.getSourceNode();
        GraphNodeData destNodeData = anEdgeData.getDestNode();
        CustomTreeNode rootTreeNode = (CustomTreeNode)graph.getModel().getRoot();
        CustomTreeNode sourceNode = CustomTreeGraphView.findTreeNodeForNodeData(sourceNodeData, rootTreeNode);
        CustomTreeNode destNode = CustomTreeGraphView.findTreeNodeForNodeData(destNodeData, rootTreeNode);
        // As in the horizontal case the objects are taken crosswise, so the route runs from the
        // destination node's level toward the source node's level.
        CustomTreeNodeObject sourceNodeObj = destNode.getNodeObject();
        CustomTreeNodeObject destNodeObj = sourceNode.getNodeObject();
        
        Rectangle srcBbox = sourceNodeObj.getBounds();
        Point2D.Double pStart = new Point2D.Double(srcBbox.getCenterX(), srcBbox.getCenterY());
        int startLevel = destNode.getLevel();
        int endLevel = sourceNode.getLevel();
        
        // The EAST and WEST ports of the starting node are the candidates for where the path leaves
        // it.
        Vector eastPorts = sourceNodeObj.getPortInformation().getPorts(PortInformation.EAST);
        Vector westPorts = sourceNodeObj.getPortInformation().getPorts(PortInformation.WEST);
        
        Vector allPorts = new Vector();
        if (eastPorts != null) allPorts.addAll(eastPorts);
        if (westPorts != null) allPorts.addAll(westPorts);
        
        // Only a seed for the first waypoint search; the exit port is reselected once the first
        // waypoint is known.
        PortObject sourcePort = PortInformation.getNearestPort(pStart, allPorts);
        Vector portCollection = new Vector();
        
        Point2D start = sourcePort.getCenter();
        
        // Going toward higher level numbers, bottom-edge ports are used on the starting and
        // intermediate levels and top-edge ports on the final level. Example: from level 1 to
        // level 3 the waypoints are a lower port on level 1, a lower port on level 2 and an upper
        // port on level 3.
        if (startLevel < endLevel) {
            for (int level = startLevel; level <= endLevel; level++) {
                Vector nodes = (Vector)levels.get(new Integer(level));
                if (level == startLevel) {
                    PortObject nearestPort = getNearestXPort(nodes, start, LOWER_X_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);
                }
                
                if (level > startLevel && level < endLevel) {
                    PortObject nearestPort = getNearestXPort(nodes, start, LOWER_X_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);
                }
                
                if (level == endLevel) {
                    PortObject nearestPort = getNearestXPort(nodes, start, UPPER_X_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);                
                }
            }
        } else {
            // Mirrored for routes toward lower level numbers; the two levels cannot be equal here
            // because createCustomLinks sends only differences above 1.
            for (int level = startLevel; level >= endLevel; level--) {
                Vector nodes = (Vector)levels.get(new Integer(level));
                if (level == startLevel) {
                    PortObject nearestPort = getNearestXPort(nodes, start, UPPER_X_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);
                }
                
                if (level < startLevel && level > endLevel) {
                    PortObject nearestPort = getNearestXPort(nodes, start, UPPER_X_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);
                }
                
                if (level == endLevel) {
                    PortObject nearestPort = getNearestXPort(nodes, start, LOWER_X_PORTS);
                    nearestPort.setOccupied(true);
                    start = nearestPort.getCenter();
                    portCollection.add(nearestPort);  
                }                

            }        
        }
        
        // With the exit and entry ports added, the level 1 to 3 example becomes five entries: exit
        // port, three gap ports, entry port.
        PortObject port1 = (PortObject)portCollection.get(0);
        Point2D newPStart = port1.getCenter();
        sourcePort = PortInformation.getNearestPort(newPStart, allPorts);
        sourcePort.setOccupied(true);
        portCollection.insertElementAt(sourcePort, 0);
        
        eastPorts = destNodeObj.getPortInformation().getPorts(PortInformation.EAST);
        westPorts = destNodeObj.getPortInformation().getPorts(PortInformation.WEST);
        allPorts = new Vector();
        if (eastPorts != null) allPorts.addAll(eastPorts);
        if (westPorts != null) allPorts.addAll(westPorts);

        PortObject endPort = (PortObject)portCollection.get(portCollection.size() - 1);
        Point2D pEnd = endPort.getCenter();
        PortObject destPort = PortInformation.getNearestPort(pEnd, allPorts);
        destPort.setOccupied(true);
        portCollection.add(destPort);
        
        Vector filteredPorts = portCollection;
        // The overlap filter runs first so that the final clipping to port bounds applies to the
        // shortened route.
        filteredPorts = filterOverlapingOnObjects(filteredPorts, startLevel, endLevel);
        filteredPorts = filterToTouchObjectBounds(filteredPorts, destNode, sourceNode);
        
        return filteredPorts;
    }

    /**
        Replaces the first and last ports with the points where the path touches
        the port bounds of the start and end nodes.
    */
    public Vector filterToTouchObjectBounds(Vector ports, CustomTreeNode startNode, CustomTreeNode endNode) {
        // Works on the vector in place: each end is replaced only when GuiUtil returns a point,
        // otherwise the original port stays.
        PortObject firstPort = (PortObject)ports.get(0);
        Rectangle bbox = null;

        bbox = startNode.getNodeObject().getPortBounds();
        
        Point2D startBboxTouchingPoint = GuiUtil.getIntersectionPoint(bbox, firstPort.getCenter());
        if (startBboxTouchingPoint != null) {
            // The point's coordinates are truncated to int and used as the top-left of a 2 by 2
            // square.
            PortObject bboxTouchedPort = new PortObject(new Rectangle((int)startBboxTouchingPoint.getX(), (int)startBboxTouchingPoint.getY(), 2, 2));
            ports.setElementAt(bboxTouchedPort, 0);
        }

        PortObject lastPort = (PortObject)ports.get(ports.size() - 1);

        bbox = null;
        bbox = endNode.getNodeObject().getPortBounds();
        
        Point2D endBboxTouchingPoint = GuiUtil.getIntersectionPoint(bbox, lastPort.getCenter());
        if (endBboxTouchingPoint != null) {
            PortObject bboxTouchedPort = new PortObject(new Rectangle((int)endBboxTouchingPoint.getX(), (int)endBboxTouchingPoint.getY(), 2, 2));
            ports.setElementAt(bboxTouchedPort, ports.size() - 1);
        }      
        
        return ports;
    }
    
    /**
        Removes the second to last port if the last path segment passes through any object.
    */
    protected Vector filterOverlapingOnObjects(Vector ports, int startLevel, int endLevel) {
        // Routes with fewer than two entries have no last segment to test.
        if (ports == null) return ports;
        if (ports.size() < 2) return ports;
        PortObject secondToLast = (PortObject)ports.get(ports.size() - 2);
        PortObject lastPort = (PortObject)ports.get(ports.size() - 1);
        Point2D p1 = secondToLast.getCenter();
        Point2D p2 = lastPort.getCenter();
        // The level range includes both end levels, so the route's own start and end nodes are
        // among the objects tested.
        Vector objectsToTest = getObjectsForLevels(startLevel, endLevel);
        if (isRunningThroughObjects(objectsToTest, p1, p2)) {
            // Dropping the second-to-last waypoint makes the route jump straight from the waypoint
            // before it to the last port.
            ports.remove(secondToLast);
        } else return ports;
        
        return ports;
    }
    
    /**
     * Tests the straight segment between the two points against each node's bounding rectangle and
     * stops at the first hit; a null list never hits.
     */
    public boolean isRunningThroughObjects(Vector objects, Point2D p1, Point2D p2) {
        Line2D line = new Line2D.Double(p1, p2);
        for (int i = 0; (objects != null) && i < objects.size(); i++) {
            CustomTreeNode aNode = (CustomTreeNode)objects.get(i);
            Rectangle nodeBbox = aNode.getNodeObject().getBounds();
            if (nodeBbox.intersectsLine(line)) {
                return true;
            }
        }
        return false;
    }

    /**
        Gets all the objects starting from start level to the end level
    */
    public Vector getObjectsForLevels(int startLevel, int endLevel) {
        // The range is inclusive in either direction; equal levels match neither branch and give
        // an empty vector.
        Vector all = new Vector();
        if (startLevel < endLevel) {
            for (int i = startLevel; i <= endLevel; i++) {
                Vector objectsForTheLevel = (Vector)levels.get(new Integer(i));
                if (objectsForTheLevel != null) all.addAll(objectsForTheLevel);
            }
        } else if (startLevel > endLevel) {
            for (int i = startLevel; i >= endLevel; i--) {
                Vector objectsForTheLevel = (Vector)levels.get(new Integer(i));
                if (objectsForTheLevel != null) all.addAll(objectsForTheLevel);
            }
        }
        
        return all;  
    }
    
    /**
     * Prints each node's display name, its description or an empty string when it has none, and
     * its bounds.
     */
    private void debugNodes(Vector nodes) {
        for (int i = 0; (nodes != null) && (i < nodes.size()); i++) {
            CustomTreeNode aNode = (CustomTreeNode)nodes.get(i);
            System.out.println("(" + aNode.getNodeObject().getDisplayName() + " " + (aNode.getNodeObject().getDescription() == null ? "" : aNode.getNodeObject().getDescription()) + ") bbox=" + aNode.getNodeObject().getBounds());
        }    
    }
    
    /**
        Makes the ends of the connections straight line
    */
    protected Vector makeEndsStraightLine(Vector ports, int levelDiff) {
        // Needs at least two entries once past the null and empty checks.
        if (ports == null || ports.size() == 0) return null;
        
        PortObject pStart = (PortObject)ports.get(0);
        PortObject port1 = (PortObject)ports.get(1);
        // A 2 by 2 square offset by -1 centres on the given point, so the new second point takes
        // port 1's x and the start's y, making the first leg horizontal.
        PortObject newPortObj = new PortObject(new Rectangle((int)port1.getCenter().getX() - 1, (int)pStart.getCenter().getY() - 1, 2, 2));
        ports.setElementAt(newPortObj, 1);

        PortObject pEnd = (PortObject)ports.get(ports.size() - 1);
        PortObject secondLast = (PortObject)ports.get(ports.size() - 2);
        // Likewise the second-to-last point takes its own x and the end's y, so the last leg is
        // horizontal.
        PortObject newEndPortObj = new PortObject(new Rectangle((int)secondLast.getCenter().getX() - 1, (int)pEnd.getCenter().getY() - 1, 2, 2));
        ports.setElementAt(newEndPortObj, ports.size() - 2);    
        
        return ports;
    }
    
    /**
     * Returns a new vector where every change of x between consecutive ports gets an elbow point,
     * so the route turns into horizontal and vertical legs only. Needs at least one entry once
     * past the null check.
     */
    protected Vector makePathSegmentsStraightLine(Vector ports) {
        if (ports == null) return null;
        Vector newPorts = new Vector();
        PortObject srcPort = (PortObject)ports.get(0);
        newPorts.add(srcPort);
        for (int i = 0; i < (ports.size() - 1) ; i++) {
            PortObject port = (PortObject)ports.get(i);
            int srcCx = (int)srcPort.getPortRect().getCenterX();
            int srcCy = (int)srcPort.getPortRect().getCenterY();
            int portCx = (int)port.getPortRect().getCenterX();
            int portCy = (int)port.getPortRect().getCenterY();
            
            // The elbow sits at the next port's x and the previous port's y, so the leg goes
            // across first and then up or down. Example: from (40, 100) to (90, 60) the elbow is
            // at (90, 100).
            if (portCx != srcCx) {
                Rectangle newPortBbox = new Rectangle(portCx - 1, srcCy - 1, 2, 2);
                PortObject newPort = new PortObject(newPortBbox);
                newPort.setOccupied(true);
                newPorts.add(newPort);
            }
            
            newPorts.add(port);
            srcPort = port;
        }
        
        // The final leg is bent the other way round, vertical first: from (40, 100) to a last port
        // at (90, 60) the elbow is at (40, 60).
        PortObject lastPort = (PortObject)ports.get(ports.size() - 1);
        PortObject priorPort = (PortObject)newPorts.get(newPorts.size() - 1);
        
        int lastPortCx = (int)lastPort.getPortRect().getCenterX();
        int lastPortCy = (int)lastPort.getPortRect().getCenterY();             
        int priorPortCx = (int)priorPort.getPortRect().getCenterX();
        int priorPortCy = (int)priorPort.getPortRect().getCenterY();
        
        if (priorPortCx != lastPortCx) {
            Rectangle newPortBbox = new Rectangle(priorPortCx - 1, lastPortCy - 1, 2, 2);
            PortObject newPort = new PortObject(newPortBbox);
            newPort.setOccupied(true);
            newPorts.add(newPort);
        }
        
        newPorts.add(ports.get(ports.size() - 1));
        
        return newPorts;
    }
    
    /**
     * Prints every port centre with its occupied flag, each followed by an arrow, then ends the
     * line.
     */
    private void debugPorts(Vector ports) {
        for (int i = 0; (ports != null) && i < ports.size(); i++) {
            System.out.print(((PortObject)ports.get(i)).getCenter() + "(occupied=" + ((PortObject)ports.get(i)).isOccupied() + ")");
            System.out.print("->");
        }
        System.out.println();
    }
    
    /**
     * Pools the upper or lower gap ports of every node on the level, so the nearest port may
     * belong to any sibling, not only to the node the route is near.
     */
    private PortObject getNearestXPort(Vector nodes, Point2D pStart, int side) {
        Vector allPorts = new Vector();
        for (int node = 0; (nodes != null) && (node < nodes.size()); node++) {
            CustomTreeNode aNode = (CustomTreeNode)nodes.get(node);
            Vector ports = null;
            if (side == UPPER_X_PORTS) {
                ports = aNode.getUpperXPorts();
            } else if (side == LOWER_X_PORTS) {
                ports = aNode.getLowerXPorts();
            }
            
            for (int i = 0; (ports != null) && i < ports.size(); i++) {
                allPorts.add(ports.get(i));
            }
        }
        
        return PortInformation.getNearestPort(pStart, allPorts);
    }

    /**
     * Searches one node's left or right column only.
     */
    private PortObject getNearestYPort(CustomTreeNode node, Point2D pStart, int side) {
        CustomTreeNode aNode = node;
        Vector ports = null;
        if (side == LEFT_Y_PORTS) {
            ports = aNode.getLeftYPorts();
        } else if (side == RIGHT_Y_PORTS) {
            ports = aNode.getRightYPorts();
        }
        
        return PortInformation.getNearestPort(pStart, ports);
    }
        
    
    /**
     * Returns the complete lower or upper port vector of the first node whose port contains the
     * given port's centre; lower ports are checked before upper ones, and null comes back when
     * nothing matches.
     */
    public Vector getNearestPortColleges(Vector nodes, PortObject aPortToFind) {
        if (aPortToFind == null) return null;
        
        Point2D p = aPortToFind.getCenter();
        
        for (int node = 0; (nodes != null) && (node < nodes.size()); node++) {
            CustomTreeNode aNode = (CustomTreeNode)nodes.get(node);

            Vector lowerPorts = aNode.getLowerXPorts();
            Vector upperPorts = aNode.getUpperXPorts();
            
            for (int i = 0; (lowerPorts != null) && i < lowerPorts.size(); i++) {
                if (((PortObject)lowerPorts.get(i)).contains(p)) {
                    return lowerPorts;
                }
            }
            
            for (int i = 0; (upperPorts != null) && i < upperPorts.size(); i++) {
                if (((PortObject)upperPorts.get(i)).contains(p)) {
                    return upperPorts;
                }
            }
        }
        
        return null;
    }
    
    /**
     * Only top and bottom gap ports are searched, so a column port or one of a node's own side
     * ports finds no owner unless it overlaps a gap port.
     */
    public CustomTreeNode getNodeForPort(PortObject port) {
        if (port == null) return null;
        Vector allNodes = new Vector();
        for (int level = 0; level < levels.size(); level++) {
            Vector nodes = (Vector)levels.get(new Integer(level));
            if (nodes != null) allNodes.addAll(nodes);
        }
        
        Point2D p = port.getCenter();

        for (int node = 0; (allNodes != null) && (node < allNodes.size()); node++) {
            CustomTreeNode aNode = (CustomTreeNode)allNodes.get(node);

            Vector lowerPorts = aNode.getLowerXPorts();
            Vector upperPorts = aNode.getUpperXPorts();
            
            for (int i = 0; (lowerPorts != null) && i < lowerPorts.size(); i++) {
                if (((PortObject)lowerPorts.get(i)).contains(p)) {
                    return aNode;
                }
            }
            
            for (int i = 0; (upperPorts != null) && i < upperPorts.size(); i++) {
                if (((PortObject)upperPorts.get(i)).contains(p)) {
                    return aNode;
                }
            }
        }
        
        return null;
    }
    
    /**
     * Returns the same vector it was given, unchanged.
     */
    protected Vector movePathSegmentsToEmptySpace(Vector path) {
        PortObject begin = null;
        for (int i = 0; (path != null) && i < path.size(); i++) {
            PortObject aPort = (PortObject)path.get(i);
            if (i == 0) {
                begin = aPort;
            } else {
                getLineSegment(begin, aPort);
            }
        }

        return path;
    }
    
    /**
     * The segment runs between the two port centres at float precision; a null port gives null.
     */
    public Line2D getLineSegment(PortObject port1, PortObject port2) {
        if (port1 == null || port2 == null) return null;
        Point2D port1Center = port1.getCenter();
        Point2D port2Center = port2.getCenter();
        return new Line2D.Float(port1Center, port2Center);
    }
    
    /**
        Check if either end of the given line lies within any of the given objects.
        The margin is added to each object while doing the test.
    */
    public boolean isPassingThrough(AtChartObject[] objects, Line2D aLine) {
        if (aLine == null || objects == null) return false;
        
        for (int i = 0; i < objects.length; i++) {
            Rectangle objBbox = objects[i].getBounds();
            // Each rectangle is widened by MARGIN on all four sides, so an end point lying up to
            // MARGIN pixels outside an object still counts; points between the ends are not
            // tested.
            objBbox.grow(MARGIN, MARGIN);
            
            if (objBbox.contains(aLine.getP1())) return true;
            if (objBbox.contains(aLine.getP2())) return true;
        }
        
        return false;
    }
    
    /**
     * True when both end points share one x coordinate, so the segment runs parallel to the y
     * axis.
     */
    public boolean isHorizontalLine(Line2D line) {
        if (line.getX1() == line.getX2()) return true;
        return false;
    }
    
    /**
     * True when both end points share one y coordinate, so the segment runs parallel to the x
     * axis.
     */
    public boolean isVerticalLine(Line2D line) {
        if (line.getY1() == line.getY2()) return true;
        return false;
    }
}

package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.view.FocusArrowLineGraphic;
import com.renvolin.admin.graph.view.GraphLinkViewGraphic;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.GridNodeLayout;
import com.renvolin.admin.graph.view.Highlightable;
import com.renvolin.admin.graph.view.JPulseMultilinkGraphic;
import com.renvolin.admin.treegraph.model.PortObject;
import com.activetree.graphic.gui.model.graph.AtLineGraphic;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;
import java.awt.Point;
import java.awt.geom.Point2D;

public class ArchitectureNonStraightLinkGraphic extends GraphLinkViewGraphic implements Highlightable {

    /**
     * Cell index x holds the row and y the column, so this compares the x values only.
     */
    public boolean isOnSameRow(){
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

    /**
     * Cell index y holds the column, so this compares the y values only.
     */
    public boolean isOnSameColumn(){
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

    /**
     * Both end cells must be placed, even though only the source column is returned; an unplaced
     * end throws.
     */
    public int getSourceColumnIndex(){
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

    /**
     * Row is read from x of the cell index; both end cells must be placed or this throws.
     */
    public int getSourceRowIndex(){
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

    /**
     * Column is read from y of the cell index; both end cells must be placed or this throws.
     */
    public int getDestinationColumnIndex(){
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

    /**
     * Row is read from x of the cell index; both end cells must be placed or this throws.
     */
    public int getDestinationRowIndex(){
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

    /**
     * With beforeColumn the gap left of col is asked for, so col 3 looks up gap 2. The index is
     * clamped at 0, so col 0 before and col 0 after both give gap 0.
     */
    public int getHorizontalGap( int col, boolean beforeColumn ){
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
        // A source node with no parent, or a parent without a layout, gets a fixed gap of 35.
        if( parentLayout == null ){
            return 35;
        }
        return parentLayout.getHorizontalGap(column);
    }

    /**
     * With aboveRow the gap over row is asked for, so row 3 looks up gap 2; row 0 above is clamped
     * to gap 0.
     */
    public int getVerticalGap( int row, boolean aboveRow ){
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
        // Same fixed 35 fallback as the horizontal gap when no parent layout exists.
        if( parentLayout == null ){
            return 35;
        }
        return parentLayout.getVerticalGap(rowToUse);
    }

    /**
     * Pairs a chosen port with its position in the side array it came from; index -1 means no port
     * was found.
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
     * Hands out the first free left port from the top when upperSide is true, otherwise from the
     * bottom. The chosen port is marked occupied, so repeated calls for several links spread them
     * over successive ports. When every port is already occupied, the end port on the requested
     * side is reused without being marked. A null or empty array yields a null port with index -1.
     */
    protected ClosestPathObject getClosestLeftConnector(PortObject[] leftPorts, boolean upperSide){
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
            // All ports were taken, so the link shares the top-most port rather than getting none.
            if( closestLeftPort == null && leftPorts != null && leftPorts.length > 0 ){
                closestLeftPort = leftPorts[0];
                portIndex      = 0;
            }
        }
        else {
            // Start stays 0 for a null array; the loop condition then stops before any element is
            // read.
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
            // All ports were taken, so the link shares the bottom-most port.
            if( closestLeftPort == null && leftPorts != null && leftPorts.length > 0 ){
                closestLeftPort = leftPorts[leftPorts.length - 1];
                portIndex      = leftPorts.length - 1;
            }
        }

        ClosestPathObject pathObj = new ClosestPathObject( closestLeftPort, portIndex);
        return pathObj;
    }

    /**
     * Unlike the side searches, this neither checks nor sets the occupied flag, so several links
     * may get the same center port.
     */
    protected ClosestPathObject getClosestLeftCenterPort(PortObject[] leftPorts){
        PortObject closestLeftPort = getPortCloserToCenter( leftPorts );
        int portIndex = getIndexOfPort(leftPorts, closestLeftPort);
        ClosestPathObject pathObj = new ClosestPathObject(closestLeftPort, portIndex);
        return pathObj;
    }

    /**
     * Same allocation rule as getClosestLeftConnector: scans from the left end when leftSide is
     * true, else from the right end, marks the chosen port occupied, reuses the end port when all
     * are taken, and gives a null port with index -1 for a null or empty array.
     */
    protected ClosestPathObject getClosestBottomConnector(PortObject[] bottomPorts, boolean leftSide){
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

        ClosestPathObject pathObj = new ClosestPathObject(closestBottomPort, portIndex);
        return pathObj;
    }

    /**
     * Picks the center port without touching occupancy, so it can be shared by several links.
     */
    protected ClosestPathObject getClosestBottomCenterPort(PortObject[] bottomPorts){
        PortObject closestBottomPort = null;
        int portIndex = -1;
        closestBottomPort = getPortCloserToCenter( bottomPorts );
        portIndex = getIndexOfPort(bottomPorts, closestBottomPort);
        
        ClosestPathObject pathObj = new ClosestPathObject(closestBottomPort, portIndex);
        return pathObj;
    }

    /**
     * Same allocation rule as the other connector searches: scans from the left end when fromLeft
     * is true, else from the right end, and marks the chosen port occupied. When every port is
     * occupied, the end port is shared.
     */
    protected ClosestPathObject getClosestTopConnector(PortObject[] topPorts, boolean fromLeft){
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

        ClosestPathObject pathObj = new ClosestPathObject(closestTopPort, portIndex);
        return pathObj;
    }

    /**
     * Center choice ignores occupancy, so several links may end on the same top port.
     */
    protected ClosestPathObject getClosestTopCenterPort(PortObject[] topPorts){
        PortObject closestTopPort = null;

        closestTopPort = getPortCloserToCenter( topPorts );
        int portIndex = getIndexOfPort(topPorts, closestTopPort);
        ClosestPathObject pathObj = new ClosestPathObject(closestTopPort, portIndex);
        return pathObj;
    }

    /**
     * Same allocation rule as the other connector searches: scans from the top when fromTop is
     * true, else from the bottom, marking the chosen port occupied and sharing the end port once
     * all are taken.
     */
    protected ClosestPathObject getClosestRightConnector(PortObject[] rightPorts, boolean fromTop){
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

        ClosestPathObject po = new ClosestPathObject( closestRightPort, portIndex);
        return po;
    }

    /**
     * Center choice ignores occupancy, so several links may end on the same right port.
     */
    protected ClosestPathObject getClosestRightCenterPort(PortObject[] rightPorts){
        PortObject closestRightPort = null;
        int portIndex = -1;
        closestRightPort = getPortCloserToCenter( rightPorts );
        portIndex = getIndexOfPort(rightPorts, closestRightPort);
        ClosestPathObject po = new ClosestPathObject( closestRightPort, portIndex);
        return po;
    }

    // Falls back to index 0 when the port is not in the array.
    protected int getIndexOfPort( PortObject[] ports, PortObject aPort ){
        for( int i =0; ports != null && i < ports.length ; i++ ){
            // Compares by reference, so an equal but distinct port object is not found.
            if( ports[i] == aPort )
                return i;
        }
        return 0;
    }

    /**
     * Assumes the link is an ArchitectureNonStraightLinkObject; any other link type fails with a
     * ClassCastException.
     */
    public GraphEdgeData getEdgeData(){
        ArchitectureNonStraightLinkObject edgeObject = (ArchitectureNonStraightLinkObject) getLink();
        GraphEdgeData edgeData = edgeObject.getLinkData();
        return edgeData;
    }

    /**
     * Builds a four-segment path p1 to p5. Segments share end points, so the path stays joined.
     * Only the last segment paints an arrow, which marks the destination end.
     */
    public AtMultilinkGraphic createMultilinkGraphic(Point2D p1, Point2D.Double p2, Point2D p3, Point2D p4, Point2D p5){
        GraphEdgeData edgeData = getEdgeData();

        FocusArrowLineGraphic line1Graphic = new FocusArrowLineGraphic(
                p1, p2,
                false,
                edgeData.getLabel(),
                GuiUtil.getColor(edgeData.getLabelColor()));
        // Properties are copied to each segment before its arrow flag is set, so the explicit flag
        // wins over anything copied.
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
        AtMultilinkGraphic graphic
                = new JPulseMultilinkGraphic(getEdgeData(), lineGraphicItems);
        return graphic;
    }

    /**
     * Three-segment path p1 to p4; only the final segment into p4 paints an arrow.
     */
    public AtMultilinkGraphic createMultilinkGraphic(Point2D p1, Point2D.Double p2, Point2D p3, Point2D p4){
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

    /**
     * Two-segment path p1 to p3 with the arrow only on the segment into p3.
     */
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

    /**
     * Straight path of a single segment, which carries the arrow itself.
     */
    public AtMultilinkGraphic createMultilinkGraphic(Point2D start, Point2D end){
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

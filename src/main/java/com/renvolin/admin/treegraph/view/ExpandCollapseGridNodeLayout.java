/*
 * Builds the child content of one grid node view. Each cell of the node's GridGraphNodeData rows
 * becomes a CustomExpandCollapseNodeObject added to viewNode, and the node's child edges then
 * become links between those children. The three passes must run in this order: cells first, so
 * every child exists before any edge looks up its ends by ID; non-elbow edges next, added to
 * viewNode as links; elbow edges last, each handed to a GraphElbowLinkViewTranslator. The rebuilt
 * rows replace whatever rows held before.
 */
package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.graph.data.CellInfo;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphElbowEdgeData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GraphPolylineEdgeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.graph.view.GraphElbowLinkViewTranslator;
import com.renvolin.admin.graph.view.GraphLinkViewObject;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.GraphPolylinkViewObject;
import com.renvolin.admin.graph.view.GridNodeLayout;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtLinkObject;

import java.util.List;
import java.util.Vector;

public class ExpandCollapseGridNodeLayout extends GridNodeLayout
{
    public ExpandCollapseGridNodeLayout(GraphNodeViewObject viewObject)
    {
        super(viewObject);
    }

    /**
     * A RuntimeException is thrown for a cell holding anything but GridGraphNodeData, or for an
     * edge whose end cannot be found; children and links added before that point stay on viewNode.
     */
    public void createChildNodesAndLinks()
    {
        GridGraphNodeData gridData = viewNode.getNodeData();
        rows.clear();

        // Lets create the child node and links
        for(int row = 0; row < gridData.getRows().size(); row++)
        {
            Vector aRow = (Vector)gridData.getRows().get(row);
            Vector newRow = new Vector();
            for(int i = 0; i < aRow.size(); i++)
            {
                CellInfo oldCellInfo = (CellInfo)aRow.get(i);
                // Each cell is replaced by its newInstance result. The later loop writes the child
                // view object into these new CellInfo objects, which are the ones stored in rows.
                CellInfo newCellInfo = oldCellInfo.newInstance();
                newRow.add(newCellInfo);
            }
            aRow = newRow;

            // Cells with null data stay empty grid slots; any other data must be a
            // GridGraphNodeData or the build stops.
            for(int col = 0; col < aRow.size(); col++)
            {
                CellInfo cellInfo = (CellInfo)aRow.get(col);
                if(cellInfo.data != null)
                {
                    if(cellInfo.data instanceof GridGraphNodeData)
                    {
                        CustomExpandCollapseNodeObject childNode = new CustomExpandCollapseNodeObject((GridGraphNodeData)cellInfo.data);
                        // The cell now points at the view object instead of the node data, so rows
                        // maps grid positions to child views.
                        cellInfo.data = childNode;
                        viewNode.addChild(childNode);
                    }
                    else
                    {
                        throw new RuntimeException("Invalid cell data object: " + cellInfo.data.getClass().getName());
                    }
                }
            }

            rows.add(aRow);
        }

        List childEdges = gridData.getChildEdges();
        // Create the normal links
        for(int i = 0; childEdges != null && i < childEdges.size(); i++)
        {
            GraphEdgeData linkData = (GraphEdgeData)childEdges.get(i);
            if(linkData instanceof GraphElbowEdgeData)
                continue;       // This is processed later

            GraphNodeData from = linkData.getSourceNode();
            GraphNodeData to = linkData.getDestNode();

            // Both ends are resolved by ID only after every child node has been added to viewNode;
            // a null for either end aborts the build, and the message prints both lookup results.
            GraphNodeViewObject nodeFrom = findNodeByID(from.getID());
            GraphNodeViewObject nodeTo = findNodeByID(to.getID());
            if(nodeFrom == null || nodeTo == null)
            {
                throw new RuntimeException("The ends of the link is not found. " +
                            "From node [" + nodeFrom + "] to [" + nodeTo + "]");
            }

            AtLinkObject linkViewObject = null;
            AtChartObject object = null;
            // Every element of childEdges was already cast to GraphEdgeData, so this branch matches
            // every edge except polylines. As a result the unknown-type branch below is never reached.
            if(linkData instanceof GraphEdgeData && !(linkData instanceof GraphPolylineEdgeData))
            {
                object = new GraphLinkViewObject(nodeFrom, nodeTo, linkData);
            }
            else if(linkData instanceof GraphPolylineEdgeData)
            {
                GraphPolylineEdgeData polylineEdge = (GraphPolylineEdgeData)linkData;
                // A polyline carries its own bend points and is given the icon bounds of both end
                // views rather than the view objects themselves.
                GraphPolylinkViewObject polyLink = new GraphPolylinkViewObject(
                                polylineEdge,
                                polylineEdge.getElbowsX(), polylineEdge.getElbowsY());
                polyLink.setSourceBounds(polyLink.getIconBounds(nodeFrom));
                polyLink.setDestinationBounds(polyLink.getIconBounds(nodeTo));
                object = polyLink;
            }
            else
            {
                throw new RuntimeException("Unknown edge data type: " + linkData.getClass().getName());
            }

            // Only non-elbow edges reach here; each becomes a link on viewNode, in childEdges
            // order.
            viewNode.addLink((AtLinkObject)object);
        }

        // Process the elbows
        for(int i = 0; childEdges != null && i < childEdges.size(); i++)
        {
            GraphEdgeData linkData = (GraphEdgeData)childEdges.get(i);
            if(!(linkData instanceof GraphElbowEdgeData))
                continue;       // Already processed above

            GraphNodeData from = linkData.getSourceNode();
            GraphNodeData to = linkData.getDestNode();

            GraphNodeViewObject nodeFrom = findNodeByID(from.getID());
            GraphNodeViewObject nodeTo = findNodeByID(to.getID());
            if(nodeFrom == null || nodeTo == null)
            {
                throw new RuntimeException("The ends of the elbow is not found. " +
                            "From node [" + nodeFrom + "] to [" + nodeTo + "]");
            }

            // The translator is built and told to lay itself into the grid; nothing here keeps it
            // or adds it to viewNode.
            GraphElbowLinkViewTranslator linkViewObject = new GraphElbowLinkViewTranslator(nodeFrom, nodeTo, linkData);
            linkViewObject.translateToGridLayout();
        }        
    }
}

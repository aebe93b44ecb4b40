/*
 * A link between two tree nodes that also carries a TreeGraphEdgeData and is drawn by a
 * TreeChartLinkGraph.
 */
package com.renvolin.admin.treegraph.model;

import com.renvolin.admin.treegraph.data.TreeGraphEdgeData;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.AtNodeObject;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;

import java.io.Serializable;

public class TreeChartLinkObject extends AtLinkObject implements Serializable
{
    protected TreeGraphEdgeData edgeData;

    public TreeChartLinkObject(TreeGraphEdgeData edgeData, AtNodeObject fromNodeObject, AtNodeObject toNodeObject)
    {
        super(fromNodeObject, toNodeObject);
        this.edgeData = edgeData;
    }


    /**
     * Overrides the graphic factory of AtLinkObject so this link is painted by TreeChartLinkGraph,
     * which reads both end nodes from the link passed to it.
     */
    protected AtAbstractGraphic createGraphic()
    {
        return new TreeChartLinkGraph(this);
    }

    public TreeGraphEdgeData getEdgeData()
    {
        return edgeData;
    }

    public void setEdgeData(TreeGraphEdgeData edgeData)
    {
        this.edgeData = edgeData;
    }
}

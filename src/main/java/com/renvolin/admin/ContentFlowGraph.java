/*
 * Describes a flow graph for the admin view: a fixed name, node and edge lists, edge definitions,
 * a layout code and grid gaps. The lists are raw and stored by reference, so their element types
 * are up to callers. The layout starts at LAYOUT_UNDDEF (-1), and each grid gap starts at 35 until
 * changed.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.List;

public class ContentFlowGraph extends ContentViewElement implements Serializable
{
    private String _name;
    private List _graphNodes;
    private List _graphEdges;
    private int _layout = LAYOUT_UNDDEF;
    private int defaultHorizontalGridGap = 35;
    private int defaultVerticalGridGap = 35;
    private List _edgeDefs;

    public ContentFlowGraph(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public void setGraphNodes(List graphNodes)
    {
        _graphNodes = graphNodes;
    }

    public List getGraphNodes()
    {
        return _graphNodes;
    }

    public void setGraphEdges(List graphEdges)
    {
        _graphEdges = graphEdges;
    }


    public List getGraphEdges()
    {
        return _graphEdges;
    }

    /**
     * These are the named layout codes, but setLayout accepts any int and nothing checks it
     * against them.
     */
    public static final int LAYOUT_UNDDEF = -1;
    public static final int LAYOUT_PAGEFLOW = 1;

    public static final int LAYOUT_PROCESS = 2;
    public static final int LAYOUT_ARCHITECTURE = 3;

    public int getLayout()
    {
        return _layout;
    }

    public int getDefaultHorizontalGridGap()
    {
        return defaultHorizontalGridGap;
    }

    public void setDefaultHorizontalGridGap(int defaultHorizontalGridGap)
    {
        this.defaultHorizontalGridGap = defaultHorizontalGridGap;
    }

    public int getDefaultVerticalGridGap()
    {
        return defaultVerticalGridGap;
    }

    public void setDefaultVerticalGridGap(int defaultVerticalGridGap)
    {
        this.defaultVerticalGridGap = defaultVerticalGridGap;
    }

    public void setLayout(int layout)
    {
        _layout = layout;
    }

    public void setEdgeDefs(List edgeDefs)
    {
        _edgeDefs = edgeDefs;
    }

    /**
     * This returns the same _edgeDefs list that setEdgeDefs stores, even though the getter and
     * setter have different names.
     */
    public List getEdgeTypes() {
        return _edgeDefs;
    }
}

/*
 * A view element with a fixed name and a raw list of node operations. The list starts null, is
 * stored and returned by reference, and its element type is up to callers.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.List;

public class ContentGanttChart extends ContentViewElement implements Serializable{

    private String _name;
    private List _nodeOperationList;

    public ContentGanttChart(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public void setNodeOperationList(List nodeOperationList)
    {
        _nodeOperationList = nodeOperationList;
    }

    public List getNodeOperationList()
    {
        return _nodeOperationList;
    }

}

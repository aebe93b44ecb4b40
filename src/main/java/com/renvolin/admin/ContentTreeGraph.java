/*
 * Wraps a tree graph data model as view content. The model is fixed at construction and only
 * exposed by its getter.
 */
package com.renvolin.admin;

import com.renvolin.admin.treegraph.data.TreeGraphDataModel;

import java.io.Serializable;

public class ContentTreeGraph extends ContentViewElement implements Serializable
{
    private TreeGraphDataModel treeGraphModel;

    public ContentTreeGraph(TreeGraphDataModel treeGraphModel)
    {
        this.treeGraphModel = treeGraphModel;
    }

    public TreeGraphDataModel getTreeGraphModel()
    {
        return treeGraphModel;
    }
}

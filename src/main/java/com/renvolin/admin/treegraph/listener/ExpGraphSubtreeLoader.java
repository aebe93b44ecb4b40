/*
 * Loads the children of an expand-collapse graph node from the server on demand and attaches them
 * below it. loadChildrens does nothing for nodes that are not CustomExpandCollapseNodeObject, have
 * no children or are already marked loaded. Otherwise it builds a subtree request from the node
 * data and the cell's view context and sends it through GuiUtil. It then converts each returned
 * node with the layout translator and adds it as a child. nodeWillCollapse only marks the node
 * filled and repaints the view.
 */
package com.renvolin.admin.treegraph.listener;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.HttpReply;
import com.renvolin.admin.client.HttpRequest;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SubtreeRequestData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.treegraph.data.ExpandCollapseGraphNode;
import com.renvolin.admin.treegraph.data.SimpleHierarchyToRowColumnLayoutTranslator;
import com.renvolin.admin.treegraph.view.CustomExpandCollapseNodeObject;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtJGraphModel;

import java.awt.Window;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JComponent;

public class ExpGraphSubtreeLoader implements Serializable{
    /**
     * Supplies the view context sent with every subtree request; it is read on each call, so a
     * context changed on the cell is used by the next load.
     */
    protected ContentCell cell;
    
    public ExpGraphSubtreeLoader(ContentCell cell){
        this.cell = cell;
    }
    
    public void loadChildrens(JComponent view, AtChartObject expNode,
            AtJGraphModel model){
        if (!(expNode instanceof CustomExpandCollapseNodeObject))
            return;
        CustomExpandCollapseNodeObject parentNode = (CustomExpandCollapseNodeObject)expNode;
        boolean childrensLoaded = parentNode.isChildrensLoaded();
        boolean hasChildrens = parentNode.hasChildren();
        // A node flagged as childless, or one whose children were already loaded, makes no server
        // call, so a node is requested again only if its loaded flag is reset.
        if (!hasChildrens || childrensLoaded)
            return;
        GridGraphNodeData nodeData = parentNode.getNodeData();
        // crea KeyValue
        ViewContext viewContext = cell.getViewContext();
        KeyValue keyValue = new KeyValue(nodeData, viewContext);
        SubtreeRequestData subTreeData = new SubtreeRequestData(null, keyValue);
        // crea richiesta remota
        HttpRequest request = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(),
                                              "EXP_GRAPH_SUBTREE",
                                              subTreeData);
        Window window = GuiUtil.getWindowForComponent(view);
        // fai la chiamata al server
        HttpReply reply = GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getDataUrl(), window);
        // The reply data is expected to be a list of ExpandCollapseGraphNode; a null list skips
        // the loop but the node is still marked loaded below.
        ArrayList childData = (ArrayList)reply.data;
        // crea il nuovo sottoalbero in parentNode creando un nodo
        // per ogni elemento in childData e poi aggiungendolo al parent node
        for (int i = 0; childData != null && i < childData.size(); i++){
            ExpandCollapseGraphNode metadataNode = (ExpandCollapseGraphNode)childData.get(i);
            // Each server node is converted into grid layout node data first, so the child object
            // is built from the translated data rather than from the raw reply element.
            GridGraphNodeData translatedProcessNodeData = SimpleHierarchyToRowColumnLayoutTranslator.getConvertedExpandableFlowGraphView(metadataNode);
            CustomExpandCollapseNodeObject aChildNodeObject = 
                new CustomExpandCollapseNodeObject(translatedProcessNodeData);
            parentNode.addChild(aChildNodeObject);
        }
        // The flag is set only after every child is added; if a cast or call above throws, it
        // stays false and the next expansion asks the server again. The bounding box is resized
        // after the children are attached so that it covers them.
        parentNode.setChildrensLoaded(true);
        // aggiusta il bounding box del parent node dopo l'aggiunta dei nuovi figli
        parentNode.resizeBoundingBox();
    }
    
    public void nodeWillCollapse(JComponent view, AtChartObject expNode,
            AtJGraphModel model){
        // Collapsing changes only the fill state of the node and leaves its children attached; the
        // repaint shows the change at once.
        expNode.setFilled(true);
        view.repaint();
    }
    
}

package com.renvolin.admin.treegraph.listener;

import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.treegraph.model.CustomTreeNode;
import com.renvolin.admin.treegraph.view.BaseTreeGraphView;
import com.activetree.graphic.gui.model.AtChartObject;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

/**
 * The tree graph selection handler
 */
public class TreeExpansionCollapseHandler extends MouseAdapter
    implements Serializable{

    /**
     * Both fields are left out of Serializable only if marked transient; they are serialized along
     * with the handler.
     */
    BaseTreeGraphView chart;
    AtChartObject[] lastSelectedNodes;

    /**
     * Creates a new selection handler
     * @param treeChart the current graph
     */
    public TreeExpansionCollapseHandler(BaseTreeGraphView treeChart) {
        chart = treeChart;
    }

    /**
     * Handles the mouse click
     * @param e the mouse event
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        SessionTimeoutManager.getInstance().userActionPerformed();
        // considera solo il click del tasto sinistro senza modificatori
        if (e.getModifiers() != InputEvent.BUTTON1_MASK)
            return;        
        AtChartObject[] selectedNodes = chart.findObjectsAt(e);
        // ignora il click sull'icona del box con + o -
        if (chart.isClickedOnExpandCollapseIcon(e.getPoint()))
            return;
        
        // resetta tutte le selezioni
        if (selectedNodes != null && selectedNodes.length > 0){
            // clear all selection
            clearAllSelection();
        }
        
        // seleziona tutti i nuovi nodi
        for (int i = 0; selectedNodes != null && i < selectedNodes.length; i++)
            selectedNodes[i].setSelected(true);
        lastSelectedNodes = selectedNodes;
        chart.repaint();
    }
    
    /**
     * Clears selection only on nodes returned by getObjects, which skips children of collapsed
     * nodes.
     */
    private void clearAllSelection(){
        CustomTreeNode[] nodes = chart.getChartModel().getObjects();
        for (int i = 0; nodes != null && i < nodes.length; i++){
            CustomTreeNode aNode = nodes[i];
            if (aNode != null)
                nodes[i].getNodeObject().setSelected(false);
        } 
    }

}

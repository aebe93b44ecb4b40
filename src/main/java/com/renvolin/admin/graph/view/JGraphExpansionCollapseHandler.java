/*
 * Toggles the expansion of the expandable node whose tree sign was clicked in a JPulseJGraph,
 * searching from each top-level chart node down through its children.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.client.SessionTimeoutManager;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

public class JGraphExpansionCollapseHandler extends MouseAdapter implements Serializable {
    protected JPulseJGraph jgraph;
    
    public JGraphExpansionCollapseHandler(JPulseJGraph jgraph) {
        this.jgraph = jgraph;
    }

    public void mouseClicked(MouseEvent e) {
        SessionTimeoutManager.getInstance().userActionPerformed();
        
        // The click is translated by ZoomTranslator before any tree-sign test uses its point.
        e = ZoomTranslator.getTranslatedMouseEvent(e);
        Point point = e.getPoint();
        AtExpandableNodeObject expNode = null;
        AtChartObject[] objs = jgraph.getChartModel().toNodes();
        for (int i = 0; (objs != null) && (i < objs.length); i++) {
            if (objs[i] instanceof AtExpandableNodeObject) {
                // check if so found node has a child that was clicked
                expNode = handleExpandCollapse((AtExpandableNodeObject)objs[i], point);
                // The first node in chart order that has a hit ends the search, so at most one
                // node is toggled per click.
                if (expNode != null)
                    break;
            }
        }

        if (expNode != null)
            expNode.toggleExpansion();
    }
    
    /**
     * Searches depth-first: a node's own tree sign is tested before any of its children, and the
     * first hit found in child order is returned; null means no tree sign lies under the point.
     */
    protected AtExpandableNodeObject handleExpandCollapse(AtExpandableNodeObject aNode, Point point) {
        AtExpandableNodeObject expNode = aNode;
        boolean clickedOnTreeSign = expNode.isClickedOnTreeSign(point);
        if (clickedOnTreeSign)
            return expNode;
        AtExpandableNodeObject[] childs = expNode.getChilds();
        for (int childIdx = 0; (childs != null) && (childIdx < childs.length); childIdx++) {
            AtExpandableNodeObject expandNode = 
                handleExpandCollapse(childs[childIdx], point);
            if (expandNode != null)
                return expandNode;
        }
        return null;
    }
    
}

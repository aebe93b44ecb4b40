package com.renvolin.admin.treegraph.listener;

import com.renvolin.admin.treegraph.event.TreeNodeExpansionEvent;

import java.io.Serializable;

import javax.swing.tree.ExpandVetoException;

/**
 * Listener for TreeNodeExpansionEvent
 */
public interface TreeNodeExpansionListener extends 
    Serializable{

    /**
     * @param event TreeNodeExpansionEvent.
     */
    public void nodeWillExpand(TreeNodeExpansionEvent event) 
        throws ExpandVetoException;
   
    /**
     * @param event TreeNodeExpansionEvent.
     */
    public void nodeExpanded(TreeNodeExpansionEvent event);
   
    /**
     * @param event TreeNodeExpansionEvent.
     */
    public void nodeWillCollapse(TreeNodeExpansionEvent event)
        throws ExpandVetoException;
    
    /**
     * @param event TreeNodeExpansionEvent.
     */
    public void nodeCollapsed(TreeNodeExpansionEvent event);    
}

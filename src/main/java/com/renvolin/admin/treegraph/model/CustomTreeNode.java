/*
 * Swing tree node that holds a CustomTreeNodeObject as its user object, plus layout state: a
 * stored level, a sibling index and four port vectors. Two flags record whether the node may have
 * children and whether they were fetched; they drive leaf status and lazy loading. add also tells
 * the parent's node object that it now has children.
 */
package com.renvolin.admin.treegraph.model;

import com.activetree.graphic.gui.model.AtNodeObject;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

public class CustomTreeNode extends DefaultMutableTreeNode{
    /**
     * Level and sibling index start at -1, meaning not yet assigned by layout.
     */
    protected int level;
    protected int siblingIndex;
    protected Vector upperXPorts;
    protected Vector lowerXPorts;
    protected boolean hasChildren = false;
    protected boolean childrensLoaded = false;
    protected Vector leftYPorts;
    protected Vector rightYPorts;
    
    public CustomTreeNode(CustomTreeNodeObject userObject, boolean hasChildren){
        // allowsChildren is true, so children can be added even while the node reports itself as a
        // leaf.
        super(userObject, true);
        this.level = -1;
        this.siblingIndex = -1;
        this.hasChildren = hasChildren;
    }
        
    public boolean hasChildren(){
        return hasChildren;
    }
    
    public void setHasChildren(boolean hasChildren){
        this.hasChildren = hasChildren;
    }
    
    public boolean isChildrensLoaded(){
        return childrensLoaded;
    }
    
    public void setChildrensLoaded(boolean loaded){
        this.childrensLoaded = loaded;
    }
    
    /**
     * Overrides the inherited depth computation, so a node whose level was never set returns -1
     * even when it sits deep in the tree.
     */
    public int getLevel(){
        return level;
    }
    
    public void setLevel(int level){
        this.level = level;
    }
    
    public void setSiblingIndex(int siblingIndex){
        this.siblingIndex = siblingIndex;
    }

    public int getSiblingIndex(){
        return siblingIndex;
    }

    /**
     * Returns the negation of hasChildren(), so a node flagged as having children is not a leaf.
     */
    @Override
    public boolean isLeaf(){
        return !hasChildren();
    }
    
    /**
     * A node with no user object counts as unmodified.
     */
    public boolean isModified(){
        AtNodeObject userObject = (AtNodeObject)getUserObject();
        if (userObject != null)
            return userObject.isModified();
        return false;
    }

    public void setModified(boolean modified){
        AtNodeObject userObject = (AtNodeObject)getUserObject();
        userObject.setModified(modified);
    }
    
    @Override
    public String toString(){
        AtNodeObject userObject = (AtNodeObject)getUserObject();
        return userObject.getDisplayName();
    }

    public CustomTreeNodeObject getNodeObject(){
        return (CustomTreeNodeObject)getUserObject();
    }
    
    @Override
    public void add(MutableTreeNode newChild){
        super.add(newChild);
        // After super.add the parent is this node. The flag is set on its node object, not on this
        // node's own hasChildren field, so isLeaf is not changed by adding a child.
        CustomTreeNode parent = (CustomTreeNode)newChild.getParent();
        if (parent != null){
            CustomTreeNodeObject parentNodeData = parent.getNodeObject();
            parentNodeData.setHasChildren(true);
        }
    }
    
    /**
     * The port vectors are stored as given, so later changes the caller makes to the same Vector
     * show up here.
     */
    public void setUpperXPorts(Vector upperXPorts){
        this.upperXPorts = upperXPorts;
    }

    public Vector getUpperXPorts(){
        return upperXPorts;
    }
    
    public void setLowerXPorts(Vector lowerXPorts){
        this.lowerXPorts = lowerXPorts;
    }
    
    public Vector getLowerXPorts(){
        return lowerXPorts;
    }
    
    public void setLeftYPorts(Vector leftYPorts){
        this.leftYPorts = leftYPorts;
    }
    
    public void setRightYPorts(Vector rightYPorts){
        this.rightYPorts = rightYPorts;
    }
    
    public Vector getLeftYPorts(){
        return leftYPorts;
    }
    
    public Vector getRightYPorts(){
        return rightYPorts;
    }
    
}

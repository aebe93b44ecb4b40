/*
 * Tree node object built from a GraphNodeData whose labels, colors, border, fill, selection insets
 * and tooltip set the node's look at construction. Orientation, expansion, the expansion icon,
 * port bounds and the children flag are held by a TreeNodeGraphic created in the constructor. Most
 * accessors forward to it by casting graphic to TreeNodeGraphic. Port calls forward only when the
 * graphic implements PortInterface.
 */
package com.renvolin.admin.treegraph.model;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.activetree.graphic.gui.model.AtNodeObject;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

/**
 * Nodo del grafo ad albero. I dati del nodo sono in un GraphNodeData,
 * mentre il disegno del nodo è delegato a un TreeNodeGraphic, che gestisce
 * anche porte, orientamento e icona di espansione.
 */
public class CustomTreeNodeObject extends AtNodeObject implements PortInterface{
    /**
     * setNodeData replaces this without rebuilding the look, so the labels, colors and expansion
     * state taken in the constructor stay as they were.
     */
    protected GraphNodeData nodeData;
    protected boolean childrensLoaded = false;

    /**
     * Crea un oggetto nodo con il comparto grafico
     * rappresentato secondo le informazioni in nodeData
     * @param nodeData the node data
     */
    public CustomTreeNodeObject(GraphNodeData nodeData){
        super(nodeData.getUpperCenterLabel(), null,
              nodeData.getLowerCenterLabel(),
              GraphNodeViewObject.createCompositeGraphic(nodeData),
              nodeData.isDrawBorder());
        this.nodeData = nodeData;
        // graphic must be a TreeNodeGraphic before the calls below, because each of them casts
        // graphic to TreeNodeGraphic and would throw a ClassCastException otherwise.
        graphic = createGraphic();
        setOrientation(1);
        // collapsabile expandabile
        setDrawExpansionIcon(true);
        // The initial expansion state comes from the data; setExpanded and toggleExpansion later
        // change only the graphic, never nodeData.
        setExpanded(nodeData.isExpanded());
        
        // il bordo e il riempimento del nodo
        ColorData bg = nodeData.getBackground();
        // The alpha channel is carried over, so a translucent background in the data stays
        // translucent.
        setBackground(new Color(bg.getRed(), bg.getGreen(), bg.getBlue(), bg.getAlpha()));
        setDrawBorder(nodeData.isDrawBorder());

        setVerticalGap(0);
        
        setFilled(nodeData.isFilled());
        // il Grafico del nodo definisce l'area dell'oggetto
        resizeBoundingBox();
        // The selection insets in the data are converted through GuiUtil.getInsets before being
        // passed to the superclass.
        super.setSelectionInsets(GuiUtil.getInsets(nodeData.getSelectionInsets()));
        setToolTipText(nodeData.getTooltipText());
    }
    
    public GraphNodeData getNodeData(){
        return nodeData;
    }
    
    public void setNodeData(GraphNodeData nodeData){
        this.nodeData = nodeData;
    }
    
    public boolean isChildrensLoaded(){
        return childrensLoaded;
    }
    
    public void setChildrensLoaded(boolean childrensLoaded){
        this.childrensLoaded = childrensLoaded;
    }

    protected CustomTreeNodeObject parent = this;
    
    /**
     * Crea il TreeNodeGraphic che disegna questo nodo.
     */
    private AtAbstractGraphic createGraphic(){
        return new TreeNodeGraphic(this);
    }    
    
    public PortInformation getPortInformation(){
        // With a graphic that does not implement PortInterface, this returns null, and
        // setPortInformation and resetPorts do nothing.
        if (graphic instanceof PortInterface){
            PortInterface pi = (PortInterface)graphic;
            return pi.getPortInformation();
        }
        return null;
    }

    public void setPortInformation(PortInformation portInfo){
        if (graphic instanceof PortInterface){
            PortInterface pi = (PortInterface)graphic;
            pi.setPortInformation(portInfo);
        }        
    }

    public void resetPorts(Rectangle bbox){
        if (graphic instanceof PortInterface){
            PortInterface pi = (PortInterface)graphic;
            pi.resetPorts(bbox);
        }                
    }

    public boolean isClickedOnExpandCollapse(Point p){
        // A node whose graphic is null reports that no click landed on the expansion icon.
        if (graphic != null)
            return ((TreeNodeGraphic)graphic).isClickedOnExpandCollapse(p);
        return false;
    }
    
    public int getOrientation(){
        return ((TreeNodeGraphic)graphic).getOrientation();
    }

    public void setOrientation(int orientation){
        ((TreeNodeGraphic)graphic).setOrientation(orientation);
    }
    
    public ImageIcon getExpansionIcon(){
        return ((TreeNodeGraphic)graphic).getExpansionIcon();
    }
    
    public Rectangle getPortBounds(){
        return ((TreeNodeGraphic)graphic).getPortBounds();
    }
    
    public void toggleExpansion(){
        TreeNodeGraphic treeNodeGraphic = (TreeNodeGraphic)graphic;
        treeNodeGraphic.toggleExpansion();
    }

    public boolean isExpanded() {
       return ((TreeNodeGraphic)graphic).isExpanded();
    }

    public void setExpanded(boolean expanded){
        ((TreeNodeGraphic)graphic).setExpanded(expanded);
    }
    
    public boolean isDrawExpansionIcon(){
        return ((TreeNodeGraphic)graphic).isDrawExpansionIcon(); 
    }    

    public void setDrawExpansionIcon(boolean drawExpansionIcon){
        ((TreeNodeGraphic)graphic).setDrawExpansionIcon(drawExpansionIcon);
    }    
    
    /**
     * Reads the children flag from nodeData, and a null nodeData counts as having children.
     * setHasChildren writes to the graphic instead, so it does not change this result.
     */
    public boolean hasChildren() {
        if (nodeData == null)
            return true;
        if (nodeData.hasChildren())
            return true;
        return false;
    }

    /**
     * Updates the flag on the graphic only; CustomTreeNode.add calls this on the parent's node
     * object after each child is attached.
     */
    public void setHasChildren(boolean hasChildren){
        ((TreeNodeGraphic)graphic).setHasChildren(hasChildren);
    }
    
}

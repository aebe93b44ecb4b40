package com.renvolin.admin.graph.view;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.activetree.graphic.gui.model.AtLinkObject;

import java.awt.Color;

/**
 * The graph link object represents the edge in the graph
 */

public class GraphLinkViewObject extends AtLinkObject implements ZoomableGraphObject
{    
    /**
     * Source of tooltip, arrow, selection, insets, connection style and colors; the node
     * constructors read it at once, so it must not be null there.
     */
    protected GraphEdgeData linkData;

    /**
     * Both flags start false, so a new link is visible until a filter is set.
     */
    protected boolean filterOnType = false ;
    protected boolean filterOnObjectSelection = false ; 
    
    /**
     * Create empty link 
     */
    public GraphLinkViewObject()
    {
    }
    
    /**
     * Create a link specifying the graph edge data
     * @param edgeData the graph edge data
     */
    public GraphLinkViewObject(GraphEdgeData edgeData)
    {
        this.linkData = edgeData;     
    }
    
    /**
     * Create a link specifying the start, end node
     * 
     *  
     * @param nodeFrom the start point node
     * @param nodeTo the end point node
     * @param linkData the graph edge data
     */
    public GraphLinkViewObject(GraphNodeViewObject nodeFrom, GraphNodeViewObject nodeTo,GraphEdgeData linkData)
    {
        super(nodeFrom,nodeTo);
        this.linkData = linkData;
        
        //Create and set the link graphic
        GraphLinkViewGraphic myLinkGraphic = new GraphLinkViewGraphic(this);
        // The graphic is replaced with the zoomable link graphic before any styling, so later
        // setters and the zoom methods act on it.
        super.graphic = myLinkGraphic ;
        
        // Only this constructor takes the tooltip from the edge data; the named constructor uses
        // the tooltip argument instead.
        setToolTipText(linkData.getToolTipText());        
        setPaintArrow(linkData.isPaintArrow()); 
        setSelected(linkData.isSelected());
        setSelectionInsets(GuiUtil.getInsets(linkData.getSelectionInsets()));
        createConnectionStyle(linkData.getConnectionStyle());
        // Colors are applied last, after the graphic and connection style are in place.
        setColors();
    }
    
    /**
     * Create a link specifying the start, end nodes and link name    
     * 
     * @param nodeFrom the start point node
     * @param nodeTo the end point node
     * @param linkData the graph edge data
     * @param linkName the name of the link
     * @param toolTip the tool tip
     */
    public GraphLinkViewObject(GraphNodeViewObject nodeFrom, GraphNodeViewObject nodeTo,GraphEdgeData linkData, String linkName, String toolTip)
    {
        super(nodeFrom,nodeTo,linkName, toolTip);
        this.linkData = linkData;
        //Create and set the link graphic
        GraphLinkViewGraphic myLinkGraphic = new GraphLinkViewGraphic(this);
        super.graphic = myLinkGraphic ; 
        setPaintArrow(linkData.isPaintArrow());        
        setSelected(linkData.isSelected());  
        setSelectionInsets(GuiUtil.getInsets(linkData.getSelectionInsets()));
        createConnectionStyle(linkData.getConnectionStyle());
        setColors();
    }

    //*****************************************************************************************************************************
    //Filter methods
    //*****************************************************************************************************************************
     
    /**
     * @return true only edges of a certain type are to be diplayed 
     */
    public boolean isFilterOnType()
    {
        return filterOnType ;
    }
    
    /**
     * @param filterOnType the filter on type flag
     */
    public void setFilterOnType(boolean filterOnType)
    {
        this.filterOnType = filterOnType ;
    }
    
    /**
     * @return true only edges of selected nodes are to to be displayed
     */
    public boolean isFilterOnObjectSelection()
    {
        return filterOnObjectSelection ;
    }
    
    /**
     * @param filterOnObjectSelection the filter on node selection flag
     */
    public void setFilterOnObjectSelection(boolean filterOnObjectSelection)
    {
        this.filterOnObjectSelection = filterOnObjectSelection ;
    }
    
    //*****************************************************************************************************************************
    //Visible methods
    //*****************************************************************************************************************************
     
    /**
     * 
     * @param visible the visible flag
     */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        // The graphic's own flag is kept in step, because hit testing reads visibility from the
        // graphic.
        graphic.setVisible(visible) ;
    }

    
    //*****************************************************************************************************************************
    //Zoom methods
    //*****************************************************************************************************************************
    
    /**
     * 
     * @see com.renvolin.admin.graph.view.ZoomableGraphObject#setZoom(double)
     */
    public void setZoom(double zoom)
    {
        // If the graphic is not zoomable the zoom is silently ignored and getZoom reports 1.
        if(graphic instanceof ZoomableGraphObject)
            ((ZoomableGraphObject)graphic).setZoom(zoom);
    }

    /**
     * @see com.renvolin.admin.graph.view.ZoomableGraphObject#getZoom()
     */
    public double getZoom()
    {
        if(graphic instanceof ZoomableGraphObject)
            return ((ZoomableGraphObject)graphic).getZoom();
        return 1 ;
    }
    
    //*****************************************************************************************************************************
    //Gui methods
    //*****************************************************************************************************************************
    
    protected void setColors()
    {
    	//Get the color data from the graph edge data object
    	ColorData bg    	= linkData.getBackground();
    	// Each color must be non-null; alpha is passed through, so edge colors may be translucent.
    	ColorData fg        = linkData.getForeground();
    	ColorData sc        = linkData.getSelectionColor() ;
    	ColorData arrowfill = linkData.getArrowFillcolor() ;
    	
    	
    	//Create new colors
    	Color bgColor = new Color(bg.getRed(),bg.getGreen(),bg.getBlue(),bg.getAlpha());
    	Color fgColor = new Color(fg.getRed(),fg.getGreen(),fg.getBlue(),fg.getAlpha());
    	Color selColor = new Color(sc.getRed(),sc.getGreen(),sc.getBlue(),sc.getAlpha());
    	Color arrowFillColor = new Color(arrowfill.getRed(),arrowfill.getGreen(),arrowfill.getBlue(),arrowfill.getAlpha());
    	
    	//Set the colors on the link
    	this.setBackground(bgColor);
    	this.setForeground(fgColor);
    	this.setSelectionColor(selColor);   
    	this.setArrowFillColor(arrowFillColor);

    }
    
    //*****************************************************************************************************************************
    //Getter methods
    //*****************************************************************************************************************************
    
    //Get the link data
    public GraphEdgeData getLinkData()
    {
        return linkData ;
    }

    /**
     * The connection style defines the way the link is to paint itself
     * @param style the connection style of the graph edge data
     */
    public void createConnectionStyle(int style) 
    {
		
    	// Any style other than 2, including unknown values, falls back to routing style 5.
    	int connectionStyle;

    	//Style 2 of the edge data maps to routing style 7, all other styles to routing style 5
        if (style == 2)
        {
        	connectionStyle = 7;
        }
        else
        {
        	connectionStyle = 5;
        }
        //Set the connection style on the link object   
        this.setConnectionStyle(connectionStyle);
		
	}
}

package com.renvolin.admin.graph.view;

import com.activetree.graphic.gui.model.graph.AtLinkGraphic;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

/**
 * The link graphic defining the graphic representation of the graph view link object.
 * Contains additional information about the focus status and the highlight status.
 */

public class GraphLinkViewGraphic extends AtLinkGraphic implements ZoomableGraphObject
{
    /**
     * Opaque orange, shared by every link graphic that has not been given its own focus color.
     */
    public static Color DEFAULT_FOCUS_HIGHLIGHT_COLOR  = new Color(255,116,0,255) ;
    
    //The zoom level
    protected double zoom = 1.0 ;
    
    //The draw focus-on-mouse flag
    protected boolean drawFocusOnMouseEnabled = false ;
    
    //The focus highlight color
    protected Color focusHighlightColor = DEFAULT_FOCUS_HIGHLIGHT_COLOR ;
     
    
    /**
     * Create new link
     * 
     * @param linkObject the object this link graphic belongs to
     */
    public GraphLinkViewGraphic(GraphLinkViewObject linkObject)
    {
        super(linkObject);        
        
        // Link labels use a 10 point plain default font; metrics come from a throwaway panel so
        // text can be measured before the link is shown on any component.
        Font font = new Font(null, Font.PLAIN, 10);
        setFont(font);
        setFontMetrics((new JPanel()).getFontMetrics(font));
    }
    
    
    //*****************************************************************************************************************************
    //Highlighter methods
    //*****************************************************************************************************************************
 
    /**
     * Set the color to use when a link is focussed on
     * 
     * @param color the color to use as the focus color
     */
    public void setFocusHightlightColor(Color color)
    {
        focusHighlightColor = color ;
    }
    
    /**
     * Get the color to use when a link is focussed on
     * 
     * @return the color to use as the focus color
     */
    public Color getFocusHighlightColor()
    {
        return focusHighlightColor ;
    }
    
    /**
     * Set the flag to draw focus when mouse is on the object
     * 
     * @param enabled true if focus should be drawn
     */
    public void setDrawFocusOnMouseEnabled(boolean enabled)
    {
        drawFocusOnMouseEnabled = enabled ;
    }
    
    /**
     * @return true if focus is drawn when the mouse is on the link
     */
    public boolean isDrawFoucsOnMouseEnabled() 
    {
        return drawFocusOnMouseEnabled ;
    }
    
    //*****************************************************************************************************************************
    //Layout graph methods
    //*****************************************************************************************************************************
  
    /**
     * @see com.renvolin.admin.graph.view.ZoomableGraphObject#setZoom(double)
     */
    public void setZoom(double zoom)
    {
        this.zoom = zoom ;
    }

    /**
     * @see com.renvolin.admin.graph.view.ZoomableGraphObject#getZoom()
     */
    public double getZoom()
    {
        return zoom ;
    }
    
    //*****************************************************************************************************************************
    //Containment check
    //*****************************************************************************************************************************
 
    /**
     * The link is invisible when it is filtered out on type or on object selection
     */
    public boolean isVisible()
    {
        // A link graphic without a link object is never visible, and so never contains a point.
        GraphLinkViewObject linkObj = (GraphLinkViewObject)getLink() ;
        
        if(linkObj==null)
            return false;
        
        boolean filterOnEdgeType        = linkObj.isFilterOnType() ; 
        boolean filterOnNodeSelection   = linkObj.isFilterOnObjectSelection() ;
        
        // Either filter flag on its own hides the link; when both are false the link's own
        // visible flag decides.
        if(filterOnEdgeType)
        {
            return false;
        }
        
        if(filterOnNodeSelection)
        {
            return false;
        }
        
        return super.isVisible() ;
    }
    
    
    /**
     * The contains method is overwritten to calculate the link bounds based on zoom translation.
     * Then the point is checked against these bounds
     */
    public boolean contains(Point point)
    {
        // Hidden links are never hit, so the highlighter skips them and can pick an object drawn
        // underneath.
        if (! isVisible())
        return false; 
        
        // The endpoints are scaled by the current zoom so the test matches the translated mouse
        // point the highlighter passes in.
        Point2D startPoint = super.getStartPoint();
        startPoint = ZoomTranslator.translatePoint(startPoint, zoom);
        Point2D endPoint = super.getEndPoint();
        endPoint= ZoomTranslator.translatePoint(endPoint, zoom);
        // The box starts at the truncated start point, then grows to cover the end point, so it
        // spans both ends whatever the link's direction.
        java.awt.geom.Rectangle2D.Double linkBbox = new java.awt.geom.Rectangle2D.Double((int)startPoint.getX(), (int)startPoint.getY(),0,0);
        linkBbox.add(endPoint);
        
        // A vertical or horizontal link gives a zero-width or zero-height box that no point can
        // fall inside; it is widened to 5 pixels, centred by moving back 2, for example x 100
        // gives the span 98 to 103.
        if(linkBbox.getWidth() == 0)
        {
            linkBbox.width = 5;
            linkBbox.x -= 2;
        }
        if(linkBbox.height == 0)
        {
            linkBbox.height = 5;
            linkBbox.y -= 2;
        }
        
        // The whole bounding box counts as a hit, so a point off the diagonal of a sloped link but
        // inside its box still matches.
        boolean contains = linkBbox.contains(point);
        if (contains)
            return true;
         
        return false;
    } 
    
    
}

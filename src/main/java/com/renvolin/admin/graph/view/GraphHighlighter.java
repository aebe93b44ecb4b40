package com.renvolin.admin.graph.view;

import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * The highlighter is used to highlight the graph object under the mouse cursor
 */

public class GraphHighlighter extends HighlighterListener
{
    //The graph that uses this listener
    protected JPulseJGraph graph;
    
    //The highlightable object at cursor
    protected Highlightable highlightObjects ;
    
    //Flag for node highlighting
    protected boolean objectHighlightOnMouseEnabled = true;

    /**
     * Create a listener for the specified graph
     * 
     * @param graph the graph to listen to
     */
    public GraphHighlighter(JPulseJGraph graph)
    {
        this.graph = graph;
    }
    
    /**
     * @see AtMouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent e)
    {
        // Entering is handled like a move so the object already under the cursor is highlighted
        // without waiting for the first motion event.
        mouseMoved(e);
    }
    
    /**
     * @see AtMouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent e)
    {
        //Move the point outside the graph so that no object stays highlighted
        e = new MouseEvent((Component)e.getSource(), e.getID(), e.getWhen(), e.getModifiers(), -10, -10, e.getClickCount(), e.isPopupTrigger(), e.getButton());
        
        //Let the mouseMoved method update the highlight
        mouseMoved(e); 
    }

    /**
     * @see AtMouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
     */
    public void mouseMoved(MouseEvent e) 
    {
        // All later hit tests use the zoom-translated point, so the event must be translated
        // before findObjectsAt is called.
        e = ZoomTranslator.getTranslatedMouseEvent(e); 
        // When highlighting is off, any object still lit is cleared and repainted once, then the
        // reference is dropped so later moves do nothing.
        if (!isObjectHighlightOnMouseEnabled())
        {            
            if (highlightObjects != null)
            {
                highlightObjects.getHighlighter().setDrawFocusOnMouseEnabled(false);
                graph.repaint();
            }
            highlightObjects = null;
            return;
        }
        boolean focusChanged = false;

        // The previous object is always switched off first; if the cursor is still on it, the
        // lookup below switches it back on.
        if (highlightObjects != null)
        {
            highlightObjects.getHighlighter().setDrawFocusOnMouseEnabled(false);
            focusChanged = true;
        }

        // Only the first object found is considered; any others at the same point never get
        // highlighted.
        AtChartObject[] newlyFound = graph.findObjectsAt(e.getPoint());
        
        highlightObjects = null ; 
        
        if (newlyFound != null && newlyFound.length > 0)
        {        
            AtChartObject graphObj = newlyFound[0];
            AtAbstractGraphic graphic = graphObj.getGraphic();
            if(graphObj != null && graphic instanceof Highlightable && ((Highlightable)graphObj.getGraphic()).getHighlighter().isFocusable())
            {
                ((Highlightable)graphObj.getGraphic()).getHighlighter().setDrawFocusOnMouseEnabled(true);
                highlightObjects = (Highlightable)graphic;
            }
  
        }

        // A repaint is needed when an old highlight was removed or a new one set; moves over empty
        // space with nothing lit repaint nothing.
        if (focusChanged || highlightObjects != null)
        {
            graph.repaint();
        }
    }


    /**
     * @see AtMouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
     */
    public void mouseDragged(MouseEvent evt)
    {       
    }

    //*****************************************************************************************************************************
    //Listener and property methods
    //*****************************************************************************************************************************

    /**
     * @see com.renvolin.admin.graph.view.HighlighterListener#setObjectHighlightOnMouseEnabled(boolean)
     */
    public void setObjectHighlightOnMouseEnabled(boolean enabled)
    {
        objectHighlightOnMouseEnabled = enabled;
    }
    
    /**
     * @see com.renvolin.admin.graph.view.HighlighterListener#isObjectHighlightOnMouseEnabled()
     */
    public boolean isObjectHighlightOnMouseEnabled() 
    {
        return objectHighlightOnMouseEnabled ;
    }
}

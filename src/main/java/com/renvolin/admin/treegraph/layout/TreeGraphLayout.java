package com.renvolin.admin.treegraph.layout;

import com.renvolin.admin.treegraph.view.BaseTreeGraphView;

import java.io.Serializable;
import java.util.Vector;

public interface TreeGraphLayout extends Serializable
{
    /**
     * We get this graph view and we will re-layout the elements
     * @param graph
     */
    public void doLayout(BaseTreeGraphView graph); 
    
    /**
     * Get all links between each tree node
     */
    public Vector getLinks();

    /**
     * Set all links between each tree node
     * @param links
     */
    public void setLinks(Vector links);    
    
    /**
     * Return horizontal gap
     */
    public int getHorizontalGap();
    
    /**
     * Set horizontal gap
     * @param horizontalGap
     */
    public void setHorizontalGap(int horizontalGap);
    
    /**
     * Return vertical gap
     */
    public int getVerticalGap();
    
    /**
     * Set vertical gap
     * @param verticalGap
     */
    public void setVerticalGap(int verticalGap);
}//TreeGraphLayout

package com.renvolin.admin.treegraph.model;

import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;

import java.awt.Graphics;
import java.io.Serializable;
import java.util.Vector;

/**
 * Link drawn along a path of ports connecting two endpoint nodes.
 */
public class PathLinkObject extends AtLinkObject
    implements Serializable{
    
  public PathLinkObject(){
      graphic = createGraphic();
  }
  
    /**
     * Sets arrow settings before the path, because setPath builds the arrow line from them.
     */
    public PathLinkObject(Vector path, boolean paintArrow, boolean fillArrow){
        graphic = createGraphic();
        ((PathLinkGraphic)graphic).setPaintArrow(paintArrow);
        ((PathLinkGraphic)graphic).setFilled(fillArrow);
        ((PathLinkGraphic)graphic).setPath(path);
    }    

    /**
     * Crea il comparto grafico della linea, un PathLinkGraphic.
     */
    public AtAbstractGraphic createGraphic(){
        return new PathLinkGraphic();
    }
  
  /**
   * Draws the link object.
   * @param g the graphics context
   */
   @Override
   public void draw(Graphics g){
       graphic.draw(g);
   }
}

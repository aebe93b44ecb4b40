package com.renvolin.admin.treegraph.model;

import com.activetree.graphic.gui.model.graph.AtArrowLineGraphic;
import com.activetree.graphic.gui.model.graph.AtLineGraphic;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Graphic of a link drawn along a path of ports: straight lines between
 * consecutive ports and an arrow line on the last segment.
 */
public class PathLinkGraphic extends AtLineGraphic
    implements Serializable{
    /**
     * Draws a link along a path of ports: straight lines between consecutive ports and an arrow
     * line on the last segment.
     */
    protected Vector path;
    private Vector lines = new Vector();
    
    /**
     * Crea un PathLinkGraphic senza cammino.
     */
    public PathLinkGraphic(){
    }
    
    /**
     * Prepara il PathLinkGraphic usando i dati passati 
     * al costruttore.
     * @param path vector of ports connected between start and end of this path
     * @param paintArrow true if the arrow must be drawn
     * @param fillArrow true if the arrow is filled
     */
    public PathLinkGraphic(Vector path, boolean paintArrow, boolean fillArrow){
        super.setPaintArrow(paintArrow);
        super.setFilled(fillArrow);
        this.path = path;
        recalculateLines();
        // setta le nuove fontMetric per il PathLinkGraphic 
        Font font = new Font(null, Font.PLAIN, 10);
        setFont(font);
        // Font metrics are taken from a throwaway JPanel so text can be measured without a
        // displayed component.
        setFontMetrics(new JPanel().getFontMetrics(font));
    }

    /**
     * Imposta il cammino e ricalcola le linee
     */
    public void setPath(Vector path){
        this.path = path;
        recalculateLines();
    } 
    
    public Vector getPath(){
        return path;
    }    
    
    @Override
    public void draw(Graphics g){
        Color orgColor = g.getColor();
        Graphics2D g2d = (Graphics2D)g;
        g.setColor(getForeground());
        // traccia tutte le linee
        for (int i = 0; lines != null && i < lines.size(); i++){
            Object aShape = lines.get(i);
            if (aShape instanceof AtArrowLineGraphic){
                AtArrowLineGraphic arrowGraphic = (AtArrowLineGraphic)aShape;
                arrowGraphic.draw(g);
            }
            else if (aShape instanceof Shape){             
                Line2D.Double aLine = (Line2D.Double)aShape;
                g2d.draw(aLine);
            }            
        }
        g.setColor(orgColor);
    }
    
    /**
     * For ports A,B,C,D gives lines A-B and B-C and an arrow C-D; with two ports only the arrow.
     */
    private void recalculateLines(){
        lines.removeAllElements();
        if (path != null){
            // parte dal primo porto del cammino
            PortObject start = (PortObject)path.get(0);
            // analizza cammini lunghi piu di 2 porti per rappresentare
            // l'intero percorso del cammino
            for (int i = 1; path != null && i < path.size() - 1; i++){
                PortObject nextPort = (PortObject)path.get(i);
                // crea le linee tra i punti dei porti dei nodi del cammino
                Point2D port1Center = start.getCenter();
                Point2D port2Center = nextPort.getCenter();
                Line2D.Double aLine = 
                    new Line2D.Double(port1Center.getX(), port1Center.getY(), 
                    port2Center.getX(), port2Center.getY());
                lines.add(aLine);
                // L'indice next diventa ora l'indice start per il prossimo giro
                start = nextPort;
            }
            // crea l'ultima linea con una freccia dal penultimo all'ultimo
            // porto del cammino
            PortObject secondToLast = start;
            // With a single port the arrow runs from that port to itself.
            PortObject last = (PortObject)path.get(path.size() - 1);
            Point2D p1 = secondToLast.getCenter();
            Point2D p2 = last.getCenter();
            AtArrowLineGraphic arrowLineGraphic = new AtArrowLineGraphic(p1, p2);
            arrowLineGraphic.setArrowBaseDiagonalDistance(8);
            arrowLineGraphic.setArrowBaseHalfWidth(3);
            // The arrow copies paint, fill and foreground when the lines are built, so later
            // changes to these need the lines rebuilt.
            arrowLineGraphic.setPaintArrow(isPaintArrow());
            arrowLineGraphic.setFilled(isFilled());
            arrowLineGraphic.setForeground(getForeground());
            lines.add(arrowLineGraphic);
        }        
    }
}

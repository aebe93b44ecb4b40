/*
 * Holds the colour and stroke choices for drawing one graphic in three states (focus, selection
 * and normal) and applies one of them to a Graphics2D on request. The line graphics each create
 * one and pick a state from the focusable, selectable and drawFocusOnMouseEnabled flags. They call
 * the matching setup method, then draw with whatever it left on the context. Each setup method
 * uses the static default when the instance value is null. Normal drawing takes its colour and
 * stroke from the highlighted graphic itself.
 */
package com.renvolin.admin.graph.view;

import com.activetree.common.resource.AtConstants;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.io.Serializable;

public class DefaultHighlighter implements Serializable {
	
	public static Color DEFAULT_FOREGROUND_COLOR = AtConstants.DEFAULT_FOREGROUND;
	
	public static Color DEFAULT_FOCUS_HIGHLIGHT_COLOR = new Color(255,116,0,255);
    public static float [] focusDash = new float[1];
    
    static{
        // Static initialisers run in text order, so this value is in place before
        // DEFAULT_FOCUS_STROKE below is built from the array.
        focusDash[0] = .4f;
    }
    public static final float FOCUS_THICKNESS   = 2.0f;
    /**
     * Width 2 with a one-entry dash array, so dashes and gaps alternate at 0.4 units each,
     * starting 0.3 into the pattern; miter limit 1.
     */
    public static Stroke DEFAULT_FOCUS_STROKE   = new BasicStroke(FOCUS_THICKNESS, BasicStroke.CAP_BUTT,
                                               BasicStroke.JOIN_MITER, 
                                               1.0f, focusDash, 0.3f);
    
    /**
     * Off by default, so focus styling is not chosen until a caller enables it, even though
     * focusable starts true.
     */
    protected boolean drawFocusOnMouseEnabled = false;
    protected Color focusHighlightColor = DEFAULT_FOCUS_HIGHLIGHT_COLOR;
    protected Stroke focusHightlightStroke = DEFAULT_FOCUS_STROKE;
    
    
    public static Color DEFAULT_SELECTION_COLOR = new Color(255,116,0,255);
    protected Color selectionColor = DEFAULT_SELECTION_COLOR;
    
    public static final float SELECTION_THICKNESS   = 2.0f;
    
    public static float [] selectionDash = new float[1];
    
    static {
        // Set before DEFAULT_SELECTION_STROKE is built from it; with round caps and joins this
        // gives a 1.0 dash pattern.
        selectionDash[0] = 1.0f;
    }
   
    public static Stroke DEFAULT_SELECTION_STROKE = new BasicStroke(SELECTION_THICKNESS, 
                                               BasicStroke.CAP_ROUND,
                                               BasicStroke.JOIN_ROUND, 
                                               1.0f, selectionDash, 1.0f);
    
    protected Stroke selectionStroke = DEFAULT_SELECTION_STROKE;
    
    /**
     * The graphic whose own foreground and stroke setupNormalProperties reads; it must be non-null
     * before that method runs.
     */
    protected AtAbstractGraphic highlightObject;
    protected boolean selectable = true;
    protected boolean focusable = true;
    
    public static float[] selectionEdgeDash = new float[1];
    static {
        selectionEdgeDash[0] = 0.4f;
    }
    
    /**
     * Thinner 1.5-wide dash, used only as the selection fallback for FocusArrowLineGraphic.
     */
    public static Stroke DEFAULT_EDGE_SELECTION_STROKE = new BasicStroke(1.5f, BasicStroke.CAP_BUTT,
                                               BasicStroke.JOIN_MITER, 
                                               1.0f, selectionEdgeDash, 0.3f);    
    
    protected Stroke edgeSelectionStroke = DEFAULT_EDGE_SELECTION_STROKE;
    


    public DefaultHighlighter(AtAbstractGraphic highlightObject){
        setHighlightObject(highlightObject);

    }
    
    public void setHighlightObject(AtAbstractGraphic highlightObject){
        this.highlightObject = highlightObject;
    }
    

    public void setFocusHightlightColor(Color color){
        focusHighlightColor = color;
    }
    
    public Color getFocusHighlightColor(){
        return focusHighlightColor;
    }
    
    public void setDrawFocusOnMouseEnabled(boolean enabled){
        drawFocusOnMouseEnabled = enabled;
    }
    
    public Stroke getFocusHighlightStroke() {
        return focusHightlightStroke;
    }
    
    public boolean isDrawFoucsOnMouseEnabled() {
        return drawFocusOnMouseEnabled;
    }
    
    public boolean isSelectable(){
        return selectable;
    }
    
    public void setSelectable(boolean s){
        selectable = s;
    }
    
    public void setFocusable(boolean f){
        focusable = f;
    }
    
    public boolean isFocusable(){
        return focusable;
    }
    
    public Stroke getSelectionStroke(){
        return selectionStroke;
    }
    
    public void setSelectionStroke(Stroke s){
        selectionStroke = s;
    }
    
    public Stroke getEdgeSelectionStroke() {
        return edgeSelectionStroke;
    }
    
    public void setEdgeSelectionStroke(Stroke s) {
        edgeSelectionStroke = s;
    }
    
    /**
     * Sets colour, then stroke, using the static defaults in place of null values; the previous
     * colour and stroke are not saved here, so callers restore them.
     */
    protected void setupFocusProperties(Graphics2D g2d){
        
        if( getFocusHighlightColor() != null ) {
            g2d.setColor(getFocusHighlightColor());
        }
        else {
            g2d.setColor(DEFAULT_FOCUS_HIGHLIGHT_COLOR);
        }
        
        if( getFocusHighlightStroke() != null ) {
            g2d.setStroke(getFocusHighlightStroke());
        }
        else {
            g2d.setStroke(DEFAULT_FOCUS_STROKE);
        }
    }

    public Color getSelectionColor(){
        return selectionColor;
    }
    
    public void setSelectionColor(Color c){
        selectionColor = c;
    }
    
    protected void setupSelectionProperties(Graphics2D g2d){
        if( getSelectionColor() != null ) {
            g2d.setColor(getSelectionColor());
        }
        else {
            g2d.setColor(DEFAULT_SELECTION_COLOR);
        }
        
        //arrow lines fall back to the edge selection stroke
        if( highlightObject instanceof FocusArrowLineGraphic ) {
        	// A non-null selection stroke still takes precedence, and the edge stroke only
        	// replaces a null one.
        	if( getSelectionStroke() != null ) {
        		g2d.setStroke(getSelectionStroke());
        	} else {
        		g2d.setStroke(DEFAULT_EDGE_SELECTION_STROKE);
        	}
        	return;
        }

        
        if( getSelectionStroke() != null ) {
            g2d.setStroke(getSelectionStroke());
        }
        else {
            g2d.setStroke(DEFAULT_SELECTION_STROKE);
        }
    }
    
    /**
     * A null foreground selects DEFAULT_FOREGROUND_COLOR, while a null stroke leaves whatever
     * stroke the context already has.
     */
    protected void setupNormalProperties(Graphics2D g2d){
        if( highlightObject.getForeground() != null ) {
            g2d.setPaint(highlightObject.getForeground());
        }
        else {
            g2d.setColor(DEFAULT_FOREGROUND_COLOR);
        }
        
        if( highlightObject.getStroke() != null ) {
            g2d.setStroke( highlightObject.getStroke() );
        }
    }
}

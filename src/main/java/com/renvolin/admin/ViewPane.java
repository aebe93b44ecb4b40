/*
 * Describes one named pane by position and size, plus an optional ViewContext. getXml renders
 * these as lines of XML, handing the context to GuiUtil.getXml and then to GuiXmlUtil.write with a
 * two-space prefix.
 */
package com.renvolin.admin;

import com.renvolin.admin.client.GuiUtil;

import java.io.Serializable;

/**
 * ViewPane
 */
public class ViewPane implements Serializable, Xmlable {
    
    private ViewContext _viewContext;
    private String _name;
    private int _x;
    private int _y;
    private int _width;
    private int _height;

    public ViewPane() {        
    }
    
    public ViewPane(String name, int x, int y, int width, int height) {
        _name = name;
        _x = x;
        _y = y;
        _width = width;
        _height = height;
    }
        
    public String getName() {
        return _name;
    }

    public int getX() {
        return _x;
    }
    
    public int getY() {
        return _y;
    }

    public int getWidth() {
        return _width;
    }
    
    public int getHeight() {
        return _height;
    }

    public void setViewContext(ViewContext viewContext) {
        _viewContext = viewContext;
    }

    public ViewContext getViewContext() {
        return _viewContext;
    }

    
    /**
     * @see Xmlable#getXml()
     */
    public String getXml() {
        // Values are appended by string concatenation, so a null name prints as the text null. For
        // a pane named p at 0,0 sized 100 by 50, the output begins <name>p</name> then <x>0</x>. A
        // null context still produces an empty viewContext element pair.
        StringBuffer b = new StringBuffer();
        b.append("<name>" + _name + "</name>\n");
        b.append("<x>" + _x + "</x>\n");
        b.append("<y>" + _y + "</y>\n");
        b.append("<width>" + _width + "</width>\n");
        b.append("<height>" + _height + "</height>\n");
        b.append("<viewContext>\n");
        if (_viewContext != null) {
            String vCtxXml = GuiUtil.getXml(_viewContext);
            GuiXmlUtil.write(b, "  ", vCtxXml);
        }
        b.append("</viewContext>\n");
        
        return b.toString();
    }
    
    /**
     * @see Xmlable#setXml(String xmlStr)
     */
    public void setXml(String xml) {
        
    }

}

/*
 * A view pane that adds a class name and a map of key/value pairs to the pane definition, and
 * appends both to the pane's XML. Key values accumulate: setKeyValues merges into the existing map
 * and addKeyValue adds one pair, overwriting any equal key.
 */
package com.renvolin.admin;

import java.util.HashMap;
import java.util.Map;

/**
 *  Banner view pane.
 *
 *
 */

public class BannerViewPane extends ViewPane
{
    // ----------------------------------------------------------------------
    //  Member Fields
    // ----------------------------------------------------------------------

    private String _className;
    /**
     * Created empty here so both mutators can add to it without a null check. getKeyValues returns
     * this same map, so changes a caller makes to it show up in later XML.
     */
    private Map _keyValues = new HashMap();

    // ----------------------------------------------------------------------
    //  Methods
    // ----------------------------------------------------------------------

    /**
     *  Constructor.
     *
     */
    public BannerViewPane()
    {
        super();
    }

    /**
     *  Constructor.
     *
     *  @param name
     *  @param x
     *  @param y
     *  @param width
     *  @param height
     *  @param className
     */
    public BannerViewPane(String name, int x, int y, int width, int height,
                          String className)
    {
        super(name, x, y, width, height);
        _className = className;
    }

    public String getClassName()
    {
        return(_className);
    }

    public void setKeyValues(Map keyValues)
    {
        // HashMap.putAll throws NullPointerException when given null.
        _keyValues.putAll(keyValues);
    }

    public void addKeyValue(String key, String value)
    {
        _keyValues.put(key, value);
    }

    public Map getKeyValues()
    {
        return(_keyValues);
    }

    public String getXml()
    {
        // The output is the superclass XML followed by a className element and a keyValues
        // element. A null class name is written as the text null because of string concatenation,
        // and the keyValues tags are written even when the map holds no entries.
        StringBuffer b = new StringBuffer();
        String superXml = super.getXml();
        b.append(superXml);


        b.append("<className>" + _className + "</className>\n");
        b.append("<keyValues>\n");
        if (_keyValues != null)
        {
            String keyValXml = GuiXmlUtil.getXml(_keyValues);
            GuiXmlUtil.write(b, "  ", keyValXml);
        }
        b.append("</keyValues>\n");

        return(b.toString());
    }
}

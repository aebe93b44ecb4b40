package com.renvolin.admin;

import java.util.List;

/**
 * Instances of this class represent a toolbar. A toolbar is a visual GUI concept that represents a named menubar with its
 * menu items.
 */
public class ToolBarDef extends MenuBarDef {

    public ToolBarDef() {
    }

    /**
     * Constructor to build an instance of this class when all the properties are known.
     *
     * @param name the name of the newly created ToolBarDef
     * @param menus a list containing references to menus that will be included into this toolbar
     */
    public ToolBarDef(String name, List menus) {
        // The menus list is passed on to MenuBarDef; how it is kept is up to that class.
        super(name, menus);
    }

    /**
     * Adds nothing to the parent's XML, so a toolbar serializes exactly as a menu bar would.
     */
    public String getXml() {
        StringBuffer b = new StringBuffer();
        String superXml = super.getXml();
        b.append(superXml);
        return b.toString();
    }
}

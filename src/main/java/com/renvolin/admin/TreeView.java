package com.renvolin.admin;

import java.io.Serializable;

/**
 * Instances of this class represent tree tables that are defined along with a session pane. A session pane has an associated
 * set of trees.
 */
public class TreeView implements Serializable, Xmlable {

    /**
     * Selector strings equal to their own names; not used elsewhere in this class.
     */
    public static final String FILTER_BY_NODE_NAME = "FILTER_BY_NODE_NAME";
    public static final String FILTER_BY_ENTITY_NAME = "FILTER_BY_ENTITY_NAME";

    /*
     * Each tree has a unique name for each session pane.
     * When a tree table is displayed it should also have
     * its name displayed. In this way the behaviour is user-friendly
     * since the user knows which tree
     * table information is represented at a given moment.
     */
    private String _name;

    /*
     * Each tree table has a tabLabel, that uniquely defines it
     * in its parent session pane on the same level.
     */
    private String _tabLabel;

    /*
     * The node that is to be initially expanded (this attribute represents a token ID and is used when retrieving the
     * rest of the treeTable)
     */
    private String _defaultNodeID;

    /*
     * The GUI uses this information to know which tab is pre-selected
     */
    private int _defaultSelectionIndex;

    public TreeView() {
    }

    /**
     * Constructor to build an instance of this class when all the parameters are known
     */
    public TreeView(String name, String tabLabel, String defaultNodeID, int defaultSelectionIndex) {
        this._name = name;
        this._tabLabel = tabLabel;
        this._defaultNodeID = defaultNodeID;
        this._defaultSelectionIndex = defaultSelectionIndex;
    }

    public String getName() {
        return _name;
    }

    public String getTabLabel() {
        return _tabLabel;
    }

    public String getDefaultNodeID() {
        return _defaultNodeID;
    }

    public int getDefaultSelectionIndex() {
        return _defaultSelectionIndex;
    }

    public void setDefaultSelectionIndex(int index) {
        this._defaultSelectionIndex = index;
    }

    /**
     * Field values are inserted without escaping, so a value containing markup characters yields
     * XML that setXml may misread; null fields are written as the text "null".
     */
    public String getXml() {
        StringBuffer b = new StringBuffer();
        b.append("<name>" + _name + "</name>\n");
        b.append("<tabLabel>" + _tabLabel + "</tabLabel>\n");
        b.append("<defaultNodeID>" + _defaultNodeID + "</defaultNodeID>\n");
        b.append("<defaultSelectionIndex>" + _defaultSelectionIndex + "</defaultSelectionIndex>\n");
        return b.toString();
    }

    /**
     * Expects the layout written by getXml; a round trip of null fields gives back the string
     * "null", not null.
     */
    public void setXml(String xml) {
        String name = GuiXmlUtil.getTagContent("<name>", "</name>", xml, false);
        String tabLabel = GuiXmlUtil.getTagContent("<tabLabel>", "</tabLabel>", xml, false);
        String defaultNodeID = GuiXmlUtil.getTagContent("<defaultNodeID>", "</defaultNodeID>", xml, false);
        String defaultSelectionIndexVal = GuiXmlUtil.getTagContent("<defaultSelectionIndex>", "</defaultSelectionIndex>", xml, false);
        // Throws NumberFormatException if the tag is absent or not an integer; the fields are
        // assigned only afterwards, so a failed parse leaves this object unchanged.
        int defaultSelectionIndex = Integer.parseInt(defaultSelectionIndexVal);
        _name = name;
        _tabLabel = tabLabel;
        _defaultNodeID = defaultNodeID;
        _defaultSelectionIndex = defaultSelectionIndex;
    }
}

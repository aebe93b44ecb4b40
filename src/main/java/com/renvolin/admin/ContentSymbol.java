/*
 * Describes one symbol on the admin view: a label, pixel width and height, an editable flag, a
 * type code, an id and a tooltip, each with a plain getter and setter. The TYPE constants name the
 * type codes, but setType stores any int. The field starts at 0, which equals TYPE_UNDECIDED, not
 * TYPE_UNKNOWN.
 */
package com.renvolin.admin;

import java.io.Serializable;

public class ContentSymbol extends ContentViewElement implements Serializable {
    public ContentSymbol() {
    }

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        _label = label;
    }

    public int getWidth() {
        return _width;
    }

    public void setWidth(int width) {
        _width = width;
    }

    public int getHeight() {
        return _height;
    }

    public void setHeight(int height) {
        _height = height;
    }

    public boolean isEditable() {
        return _editable;
    }

    public void setEditable(boolean editable) {
        _editable = editable;
    }


    public int getType() {
        return _type;
    }

    public void setType(int type) {
        _type = type;
    }


    /**
     * Both id accessors override a supertype's and read and write this class's own _id, so for a
     * symbol the id lives in this field.
     */
    @Override
    public String getId() {
        return _id;
    }

    @Override
    public void setId(String id) {
        this._id = id;
    }

    public String getTooltip() {
        return _tooltip;
    }

    public void setTooltip(String tooltip) {
        this._tooltip = tooltip;
    }

    private String _label;
    private int _width;
    private int _height;
    private boolean _editable;
    private int _type;
    private String _id;
    private String _tooltip;

    /**
     * TYPE_UNKNOWN is -1, while a new symbol's type is 0, which is TYPE_UNDECIDED. The codes 1 to
     * 14 name the view kinds, each used once, so a new kind needs a number not already taken.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_UNDECIDED = 0;
    public static final int TYPE_TABLE = 1;
    public static final int TYPE_CHART = 2;
    public static final int TYPE_CUSTOM_TABLE = 3;
    public static final int TYPE_CUSTOM_CHART = 4;
    public static final int TYPE_TREE_TABLE = 5;
    public static final int TYPE_GRAPH_TREE_TABLE = 6;
    public static final int TYPE_PAGEABLE_TABLE = 7;
    public static final int TYPE_FLOW_GRAPH = 8;
    public static final int TYPE_PORTAL_VIEW=9;
    public static final int TYPE_COMPONENT_VIEW=10;
    public static final int TYPE_TREE_GRAPH = 11;
    public static final int TYPE_TEXT_COLUMNS = 12;
    public static final int TYPE_CUSTOM_LABEL = 13;
    public static final int TYPE_CUSTOM_IMAGE = 14;

}

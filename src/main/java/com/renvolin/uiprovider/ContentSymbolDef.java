package com.renvolin.uiprovider;

/**
 * Definition of a symbol cell: a small placeholder element with a label, tooltip, size, a type code
 * (one of the ContentSymbol TYPE_ constants), an editable flag and an id.
 */
public class ContentSymbolDef {

    /**
     * All fields are set once in the constructor and only read afterwards.
     */
    private String _label;
    private String _tooltip;
    private int _width;
    private int _height;
    private int _type;
    private boolean _editable;
    private String _id;

    /**
     * UIMetadata passes inEditor as the default for editable, so a symbol without the attribute is
     * editable only in the view editor.
     */
    public ContentSymbolDef(String label, String tooltip, int width, int height, int type, boolean editable, String id) {
        _label = label;
        _tooltip = tooltip;
        // Width and height are 0 when the definition gives none.
        _width = width;
        _height = height;
        _type = type;
        _editable = editable;
        _id = id;
    }

    public String getLabel() {
        return _label;
    }

    public String getTooltip() {
        return _tooltip;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    public int getType() {
        return _type;
    }

    public boolean isEditable() {
        return _editable;
    }

    public String getId() {
        return _id;
    }
}

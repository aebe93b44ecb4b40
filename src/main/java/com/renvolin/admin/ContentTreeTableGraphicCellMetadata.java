/*
 * Describes a graphic cell by label and kind. The kind arrives as one of four strings and is
 * stored both as given and as the matching int code.
 */
package com.renvolin.admin;

import java.io.Serializable;

public class ContentTreeTableGraphicCellMetadata implements Serializable {

    /**
     * These are the codes stored in _type; each pairs with the TYPESTRING constant of the same
     * suffix.
     */
    public static final int TYPE_OVAL          = 1;
    public static final int TYPE_RECTANGLE     = 2;
    public static final int TYPE_THERMOMETER   = 3;
    public static final int TYPE_GRAPH         = 4;
    
    public static final String TYPESTRING_OVAL          = "oval";
    public static final String TYPESTRING_RECTANGLE     = "rectangle";
    public static final String TYPESTRING_THERMOMETER   = "thermometer";
    public static final String TYPESTRING_GRAPH         = "graph";

    private String _label;
    private String _typeString;
    private int _type;

    /**
     * Matching is exact and case-sensitive: "thermometer" sets _type to 3, while "Oval" or any
     * unknown string throws IllegalArgumentException, and a null type throws NullPointerException
     * at the first equals call.
     */
    public ContentTreeTableGraphicCellMetadata(String label, String type) {
        _label = label;
        _typeString = type;
        if(type.equals(TYPESTRING_OVAL)){
            _type = TYPE_OVAL;
        }else if(type.equals(TYPESTRING_RECTANGLE)){
            _type = TYPE_RECTANGLE;
        }else if(type.equals(TYPESTRING_THERMOMETER)){
            _type = TYPE_THERMOMETER;
        }else if (type.equals(TYPESTRING_GRAPH)) {
            _type = TYPE_GRAPH;
        }else{
            throw new IllegalArgumentException("Illegal type value: " + type);
        }
    }

    public String getLabel() {
        return _label;
    }
    public int  getType() {
        return _type;
    }
    public String  getTypeString() {
        return _typeString;
    }
}

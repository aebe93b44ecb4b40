package com.renvolin.uiprovider;

/**
 * Definition of a view editor cell: the size of the area in which the edited view is shown.
 */
public class ContentViewEditorDef {

    private int _width;
    private int _height;

    /**
     * UIMetadata reads both sizes with a default of 0 when the attribute is absent.
     */
    public ContentViewEditorDef(int width, int height) {
        _width = width;
        _height = height;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }
}

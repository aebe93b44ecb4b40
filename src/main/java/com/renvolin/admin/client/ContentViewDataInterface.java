/*
 * A serializable contract for objects that supply a GuiContentViewMap.
 */
package com.renvolin.admin.client;

public interface ContentViewDataInterface extends java.io.Serializable {
    com.renvolin.admin.pdf.GuiContentViewMap getContentViewMap();
}

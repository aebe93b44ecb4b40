package com.renvolin.admin;

import com.renvolin.admin.client.GuiUtil;

import java.io.Serializable;

/**
 * Pane of a window that shows a content view or a tabbed view; the view to load is named by its
 * content view data.
 */
public class ContentViewPane extends ViewPane implements Serializable {

    /**
     * Null until it is set. In that case getXml writes an empty contentViewData element.
     */
    private ContentViewData _contentViewData;

    public ContentViewPane() {
    }

    public ContentViewPane(String name, int x, int y, int width, int height) {
        super(name, x, y, width, height);
    }

    public ContentViewData getContentViewData() {
        return _contentViewData;
    }

    public void setContentViewData(ContentViewData contentViewData) {
        _contentViewData = contentViewData;
    }

    /**
     * Adds the contentViewData element after the base pane XML; it stays empty when the pane names
     * no view.
     */
    public String getXml() {
        StringBuffer b = new StringBuffer();
        // The base pane elements are written first and the contentViewData element follows them.
        b.append(super.getXml());
        b.append("<contentViewData>\n");
        if (_contentViewData != null) {
            GuiXmlUtil.write(b, "  ", GuiUtil.getXml(_contentViewData));
        }
        b.append("</contentViewData>\n");
        return b.toString();
    }
}

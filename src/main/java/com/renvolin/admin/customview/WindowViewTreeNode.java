/*
 * Extends a content cell tree node with the window view it describes, and serializes both into one
 * XML string.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.GuiXmlUtil;
import com.renvolin.admin.WindowViewPane;

/**
 * Tree node with details about the window view.
 *
 */
public class WindowViewTreeNode extends ContentCellTreeNode {

    /**
     * Details about the window view.
     */
    protected WindowViewPane windowViewMetadata;

    public WindowViewTreeNode() {
        super();
    }

    public WindowViewTreeNode(WindowViewPane windowViewMetadata,
            String displayName, String tooltip, String description) {
        super(displayName, tooltip, description);
        this.windowViewMetadata = windowViewMetadata;
    }

    public WindowViewPane getWindowViewMetadata() {
        return windowViewMetadata;
    }

    public void setWindowViewMetadata(WindowViewPane windowViewMetadata) {
        this.windowViewMetadata = windowViewMetadata;
    }

    public String getXml() {
        StringBuffer b = new StringBuffer();
        String superXml = super.getXml();
        b.append(superXml);

        // windowViewMetadata must be set, through the four-argument constructor or the setter,
        // before getXml is called, since it is dereferenced without a check. After the parent's
        // XML, its own XML is passed to GuiXmlUtil.write with a two-space prefix inside a
        // windowViewMetadata element.
        String windowViewXml = windowViewMetadata.getXml();
        b.append("<windowViewMetadata>\n");
        GuiXmlUtil.write(b, "  ", windowViewXml);
        b.append("</windowViewMetadata>\n");
        return b.toString();
    }

    public void setXml(String xml) {
    }
}

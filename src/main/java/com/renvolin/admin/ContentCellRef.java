/*
 * Records where a content cell comes from: its content view name, index, view context, display
 * name and width. These are written and read as a flat run of XML-like tags followed by a nested
 * viewContext block.
 */
package com.renvolin.admin;

import com.renvolin.admin.client.GuiUtil;

import java.io.Serializable;

public class ContentCellRef implements Serializable, Xmlable {
    private String contentViewName;
    private int index;
    private ViewContext viewContext;
    private String displayName;

    protected int cellWidth;

    public ContentCellRef() {

    }

    public ContentCellRef(String contentViewName, int index, ViewContext viewContext, String displayName, int cellWidth) {
        this.contentViewName = contentViewName;
        this.index = index;
        this.viewContext = viewContext;
        this.displayName = displayName;
        this.cellWidth = cellWidth;
    }

    /**
     * Copies each field into a new object; both objects then share the same ViewContext reference.
     */
    public ContentCellRef newInstance() {
        return new ContentCellRef(contentViewName, index, viewContext, displayName, cellWidth);
    }

    public String getContentViewName() {
        return contentViewName;
    }

    public void setContentViewName(String contentViewName) {
        this.contentViewName = contentViewName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ViewContext getViewContext() {
        return viewContext;
    }

    public void setViewContext(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public String toString() {
        return getDisplayName();
    }

    /**
     * Values are joined in as plain text with no escaping, so a null name is written as the text
     * "null". The four simple tags come first and in this order because setXml cuts out the span
     * from contentViewName to the end of cellWidth before reading them.
     */
    public String getXml() {
        StringBuffer b = new StringBuffer();
        b.append("<contentViewName>" + contentViewName + "</contentViewName>\n");
        b.append("<index>" + index + "</index>\n");
        b.append("<displayName>" + displayName +  "</displayName>\n");
        b.append("<cellWidth>" + cellWidth + "</cellWidth>\n");

        b.append("<viewContext>\n");
        if (viewContext != null) {
            String viewCtxXml = GuiUtil.getXml(viewContext);
            GuiXmlUtil.write(b, "  ", viewCtxXml);
        }
        b.append("</viewContext>\n");
        return b.toString();
    }

    public void setXml(String xml) {
        String selfXmlContent = GuiXmlUtil.getTagContent("<contentViewName>", "</cellWidth>", xml, true);

        String contentViewName = GuiXmlUtil.getTagContent("<contentViewName>", "</contentViewName>", selfXmlContent, false);
        String index = GuiXmlUtil.getTagContent("<index>", "</index>", selfXmlContent, false);
        String displayName = GuiXmlUtil.getTagContent("<displayName>", "</displayName>", selfXmlContent, false);
        String cellWidth = GuiXmlUtil.getTagContent("<cellWidth>", "</cellWidth>", selfXmlContent, false);

        int prefixCount = GuiXmlUtil.getPrefixCount(xml);
        String emptyStr = GuiXmlUtil.getEmptyString(prefixCount);
        String viewContextStart = emptyStr + "<viewContext>";
        String viewContentEnd = emptyStr + "</viewContext>";
        // The viewContext block is found with markers that carry the input's computed prefix, in
        // the same way ContentCellData finds its cellRef blocks.
        GuiXmlUtil.XmlLine contentInfo = GuiXmlUtil.getLineMatchedTagContent(viewContextStart, viewContentEnd, xml, false, false, false);
        String viewContextXml = contentInfo.line;
        ViewContext vc = GuiUtil.getViewContext(viewContextXml);

        // Fields are assigned only after all lookups are done. Name, display name and view context
        // are overwritten with whatever the lookups returned.
        this.contentViewName = contentViewName;
        // A missing or non-numeric index is caught and leaves the earlier value, which is 0 on a
        // new instance. For example, "3" sets 3, while "x" changes nothing.
        try {
            this.index = Integer.parseInt(index);
        } catch (Throwable t) {

        }
        this.displayName = displayName;
        // Cell width follows the same rule: text that cannot be parsed leaves the current width
        // unchanged.
        try {
            this.cellWidth = Integer.parseInt(cellWidth);
        } catch (Throwable t) {

        }

        this.viewContext = vc;
    }
}

/*
 * Keeps an ordered list of ContentCellRef entries and converts it to and from an XML-like text,
 * with one cellRef block for each entry. GuiXmlUtil handles the indentation and cuts out the
 * blocks.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentCellData implements Serializable, Xmlable {
    /**
     * This is a raw public list. Each entry must be a ContentCellRef, because getContentCellRef
     * and getXml cast every element and would throw ClassCastException on any other type.
     */
    public ArrayList cellRefs = new ArrayList();

    public void addContentCellRef(ContentCellRef aContentCellData) {
        cellRefs.add(aContentCellData);
    }

    public void addAll(List contentCellRefs) {
        cellRefs.addAll(contentCellRefs);
    }

    public ContentCellRef getContentCellRef(int index) {
        return (ContentCellRef)cellRefs.get(index);
    }

    public void removeAllContentCellRefs() {
        cellRefs.clear();
    }

    public int getSize() {
        return cellRefs.size();
    }

    /**
     * Writes the entries in list order, each wrapped in cellRef tags, with its XML passed through
     * GuiXmlUtil.write under a two-space prefix. An empty list gives an empty string.
     */
    public String getXml() {
        StringBuffer b = new StringBuffer();

        if (cellRefs != null) {
            for (int i = 0; i < cellRefs.size(); i++) {
                ContentCellRef aCellRef = (ContentCellRef)cellRefs.get(i);
                b.append("<cellRef>\n");

                String xml = aCellRef.getXml();
                GuiXmlUtil.write(b, "  ", xml);

                b.append("</cellRef>\n");
            }
        }
        return b.toString();
    }

    /**
     * Adds the parsed entries to the existing list instead of replacing it, so call
     * removeAllContentCellRefs first to load fresh data. The block markers get the prefix that
     * GuiXmlUtil computes from the input.
     */
    public void setXml(String xml) {
        int prefixCount = GuiXmlUtil.getPrefixCount(xml);
        String emptyStr = GuiXmlUtil.getEmptyString(prefixCount);
        String cellRefStart = emptyStr + "<cellRef>";
        String cellRefEnd = emptyStr + "</cellRef>";
        List allCellRefsXml = GuiXmlUtil.getList(cellRefStart, cellRefEnd, xml, false);
        for (int i = 0; allCellRefsXml != null && i < allCellRefsXml.size(); i++) {
            String aCellRefXml = (String)allCellRefsXml.get(i);
            ContentCellRef aCellRefObj = new ContentCellRef();
            aCellRefObj.setXml(aCellRefXml);
            cellRefs.add(aCellRefObj);
        }
    }

}

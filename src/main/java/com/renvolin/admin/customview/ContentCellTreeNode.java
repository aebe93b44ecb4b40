/*
 * A custom-view tree node that holds a list of content cell references and serializes them after
 * the base node's XML inside a cellRefs element. The list methods delegate to the ContentCellData
 * instance. getXml and setXml must stay in step, because setXml splits the text at the very tags
 * getXml writes.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.ContentCellData;
import com.renvolin.admin.ContentCellRef;
import com.renvolin.admin.GuiXmlUtil;

import java.util.List;

public class ContentCellTreeNode extends CustomViewBaseTreeNode {
	protected ContentCellData cellRefs = new ContentCellData();
	
	public ContentCellTreeNode() {
		super();
	}
	public ContentCellTreeNode(String displayName, String tooltip, String description) {
		super(displayName, tooltip, description);
	}

	public ContentCellData getContentCellData() {
		return cellRefs;
	}
	
	public void addContentCell(ContentCellRef aCellRef) {
		cellRefs.addContentCellRef(aCellRef);
	}
	
	public void addAll(List contentCellRefs) {
		cellRefs.addAll(contentCellRefs);
	}
	
	public ContentCellRef getContentCellRef(int index) {
		return cellRefs.getContentCellRef(index);
	}
	
	public void removeAllCellRefs() {
		cellRefs.removeAllContentCellRefs();
	}

	public int getSize() {
		return cellRefs.getSize();
	}
	
	public String getXml()  {
		StringBuffer b = new StringBuffer();
		String superXml = super.getXml();
		b.append(superXml);
		
		String cellRefsXml = cellRefs.getXml(); 
        b.append("<cellRefs>" + "\n");
        // The references' own XML is written two spaces deeper than the cellRefs tags around it.
        GuiXmlUtil.write(b, "  ", cellRefsXml);
        b.append("</cellRefs>" + "\n");
		
		return b.toString();
	}
	
	public void setXml(String xml) {
		// The base node's part is the text between the closing type tag and the opening cellRefs
		// tag; its prefix count then sets the padding put before the cellRefs tags when searching
		// for that block.
		String superXml = GuiXmlUtil.getTagContent("</type>\n", "<cellRefs>\n", xml, false);
		int prefixCount = GuiXmlUtil.getPrefixCount(superXml);
		super.setXml(superXml);
		String emptyStr = GuiXmlUtil.getEmptyString(prefixCount);
		String cellRefsStart =  emptyStr + "<cellRefs>";
		String cellRefsEnd =  emptyStr + "</cellRefs>";
		GuiXmlUtil.XmlLine contentInfo = 
			GuiXmlUtil.getLineMatchedTagContent(cellRefsStart, cellRefsEnd, xml, false, false, false);
		String cellRefsContent = contentInfo.line;
		cellRefs.setXml(cellRefsContent);
	}

}

/*
 * A tree node that adds a display name, description, unique name, icon string and tooltip to
 * UiTreeNode and converts them to and from a tagged text form. The display name is also the node's
 * user object, which toString returns, so the tree shows it. getXml appends four tags after the
 * base node's text, and setXml hands the base portion back to UiTreeNode before reading those
 * tags. Children always count as loaded, and a node is a leaf exactly when it has no children.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.GuiXmlUtil;
import com.renvolin.admin.client.UiTreeNode;

/**
 * The CustomViewBaseTreeNode is used for tree displays used in a given CustomView.
 */

public class CustomViewBaseTreeNode extends UiTreeNode
{

    protected String description;

    protected String displayName;

    protected String uniqueName;

    protected String icon;


    /**
     * Constructor
     */
    public CustomViewBaseTreeNode ()
    {
        super();
    }


    /**
     * Constructor
     * @param displayName
     * @param tooltipText
     * @param description
     */
    public CustomViewBaseTreeNode (Object displayName, String tooltipText, String description)
    {
        // The display name becomes the user object and its toString is also stored; a null
        // displayName throws NullPointerException. tooltipText is a field inherited from the base
        // class.
        super(displayName);
        this.displayName = displayName.toString();
        this.description = description;
	this.tooltipText = tooltipText;
    }


    /**
     * @see com.renvolin.admin.client.UiTreeNode#isLeaf()
     */
    public boolean isLeaf()
    {
        // Leaf status depends only on the current child count.
        int childCount = super.getChildCount();
        if (childCount == 0) { return true; }
        else { return false; }
    }

    /**
     * @return String
     */
    public String getUniqueName() { return uniqueName; }

    /**
     * @param uniqueName The uniqueName to set.
     */
    public void setUniqueName(String uniqueName) { this.uniqueName = uniqueName; }

    public void setDisplayName (String displayName)
    {
        // Updates both the field and the user object, so the tree label and getDisplayName stay
        // the same.
        this.displayName = displayName;
	super.setUserObject(displayName);
    }

    /**
     * @return String
     */
    public String getDisplayName () { return displayName; }

    public void setDescription(String desc) { description = desc; }

    /**
     * @return java.lang.String
     */
    public String getDescription() { return description; }

    /**
     * @see com.renvolin.admin.client.UiTreeNode#toString()
     */
    public String toString() { return getUserObject().toString(); }

    /**
     * @see com.renvolin.admin.client.UiTreeNode#isChildrensLoaded()
     */
    public boolean isChildrensLoaded() { return true; }

    /**
     * @return String
     */
    public String getIcon() { return icon; }

    public void setIcon(String str) { this.icon = str; }


    /**
     * @see com.renvolin.admin.client.UiTreeNode#getXml()
     */
    public String getXml ()
    {
        // Field values are inserted as they are, and a null field is written as the text null.
        StringBuffer b = new StringBuffer();
        String superXml = super.getXml();
	b.append(superXml);
	b.append("<description>" + description + "</description>\n");
	b.append("<displayName>" + displayName + "</displayName>\n");
	b.append("<uniqueName>" + uniqueName + "</uniqueName>\n");
	b.append("<icon>" + icon + "</icon>\n");
	return b.toString();
    }


    /**
     * @see com.renvolin.admin.client.UiTreeNode#setXml(java.lang.String)
     */
    public void setXml (String xml)
    {
        // The slice from <isChildrensLoaded> through </userObjectData> goes to the base class; the
        // node's own four tags are then read from the full text.
        String superXml = GuiXmlUtil.getTagContent("<isChildrensLoaded>", "</userObjectData>", xml, true);
	super.setXml(superXml);
        String description = GuiXmlUtil.getTagContent("<description>", "</description>", xml, false);
	String displayName = GuiXmlUtil.getTagContent("<displayName>", "</displayName>", xml, false);
	String uniqueName = GuiXmlUtil.getTagContent("<uniqueName>", "</uniqueName>", xml, false);
	String icon = GuiXmlUtil.getTagContent("<icon>", "</icon>", xml, false);
	// Fields are assigned directly rather than through setDisplayName, so the user object keeps
	// the value restored by the base class.
	this.description = description;
	this.displayName = displayName;
	this.uniqueName = uniqueName;
	this.icon = icon;
    }

}

/*
 * A Swing tree node whose user object is usually a TreeNodeData; the node takes its label, its
 * leaf status and its tooltip from that data. getVisibleChildrens filters the children by their
 * must-have-children and has-children flags. getContentViewData turns a node's data into a
 * ContentViewData, asking the server over HTTP when only a plugin is set. getXml and setXml write
 * and read the loaded flag, the tooltip and the user object as tagged text, and compareTo orders
 * nodes by their display string.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.GuiXmlUtil;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.Xmlable;

import java.awt.Component;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class UiTreeNode extends DefaultMutableTreeNode implements Comparable, Serializable, Xmlable
{
  /**
   * Tells whether the children have been fetched. Only setChildrensLoaded and setXml change it.
   */
  protected boolean isChildrensLoaded = false;
  protected String tooltipText;

  public UiTreeNode() {
    super();
  }

  public UiTreeNode(Object userObject) {
    super(userObject);
  }

  public UiTreeNode(TreeNodeData node) {
    super(node);
    // The tooltip is copied once here, so later tooltip changes on the TreeNodeData are not seen
    // by the node.
    this.tooltipText = node.getTooltipText();
  }

  /**
   * Returns an enumeration over a new Vector, so changes to the child list after the call do not
   * affect it. Every child must be a UiTreeNode holding a TreeNodeData, or the casts throw
   * ClassCastException. A child is hidden only when it must have children but currently has none.
   */
  public Enumeration getVisibleChildrens() {
    Vector visibleChilds = new Vector();
    Enumeration childs = super.children();
    while(childs != null && childs.hasMoreElements()) {
      UiTreeNode aChildNode = (UiTreeNode)childs.nextElement();
      TreeNodeData nodeData = (TreeNodeData)aChildNode.getUserObject();
      if(!nodeData.isMustHaveChildren()) {
        // Nodes that need not have children are always visible.
        visibleChilds.add(aChildNode);
        continue;
      }

      // At this point isMustHaveChildren is already known to be true, so hasChildren alone
      // decides.
      if(nodeData.isMustHaveChildren() && nodeData.isHasChildren())
        visibleChilds.add(aChildNode);
    }
    return visibleChilds.elements();
  }

  /**
   * Get the view data form the clientData and the timeContext.
   */
  public static final ContentViewData getContentViewData(TreeNodeData clientData,
                                                         TimeContext timeContext, Component owner) {
    // The view context carries the node's query context, entity context and unique name, plus the
    // time context the caller passes in.
    ViewContext newViewContext = new ViewContext();
    newViewContext.setQueryContext(clientData.getQueryContext());
    newViewContext.setEntityContext(clientData.getEntityContext());
    newViewContext.setTimeContext(timeContext);
    newViewContext.setNodeID(clientData.getUniqueName());

    String viewToLoad = null;
    boolean tabbedView = false;
    // The view is chosen in this order: the plain content view name, then the tabbed view name
    // (which sets tabbedView), then a plugin resolved by the server. If none of them is set, a
    // ContentViewData with a null view name is still returned.
    if(clientData.getContentViewName() != null) {
      viewToLoad = clientData.getContentViewName();
    } else if(clientData.getTabbedContentViewName() != null) {
      viewToLoad = clientData.getTabbedContentViewName();
      tabbedView = true ;
    } else if(clientData.getPlugin() != null) {
      ContentViewData contentViewData = new ContentViewData(clientData.getPlugin(), newViewContext);
      // Sends a "PluginView" request to the data URL and returns null on a FAILED status, so
      // callers must handle null. The reply data is read as an Object[] holding the view name at
      // index 0 and a Boolean tabbed flag at index 1.
      HttpRequest request = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(),
                                            "PluginView", contentViewData);
      HttpReply reply = com.renvolin.admin.client.GuiUtil.getReplyData(request,
                                                                     ReferenceHolder.getInstance().getDataUrl(),
                                                                     owner);
      if(reply.status.equals("FAILED")) return null;
      Object[] data = (Object[])reply.data;
      viewToLoad = (String)data[0];
      tabbedView = (Boolean)data[1];
    }

    ContentViewData contentViewData = new ContentViewData(viewToLoad, newViewContext);
    contentViewData.setTabbedView(tabbedView);
    // The context display name is set only when the node has a display name.
    if(clientData.getDisplayName() != null) {
      contentViewData.setContextDisplayName(clientData.getDisplayName());
    }
    return contentViewData;
  }

  private void debugChildOrder(Vector childs) {
    for(int i=0; childs!=null && i<childs.size(); i++) {
      System.out.println(childs.get(i));
    }
  }

  /**
   * For TreeNodeData nodes, leaf status comes from the hasChildren flag and not from the actual
   * children, so a node can show as expandable before its children are loaded. Other user objects
   * use DefaultMutableTreeNode's child-count rule.
   */
  public boolean isLeaf() {
    if(!(getUserObject() instanceof TreeNodeData)) return super.isLeaf();
    TreeNodeData nodeData = (TreeNodeData)getUserObject();
    return (!nodeData.isHasChildren());
  }

  public String toString() {
    if(!(getUserObject() instanceof TreeNodeData)) return super.toString();
    TreeNodeData userObject = (TreeNodeData)getUserObject();
    return userObject.getDisplayName();
  }

  public String getTooltipText() { return tooltipText; }
  public void setTooltipText(final String tooltipText) { this.tooltipText = tooltipText; }
  public boolean isChildrensLoaded() { return isChildrensLoaded; }
  public void setChildrensLoaded(final boolean childrensLoaded) { isChildrensLoaded = childrensLoaded; }

  /**
   * Compares display strings by character code, so uppercase letters sort first: "Zeta" comes
   * before "alpha". anotherObject must not be null.
   */
  public int compareTo(Object anotherObject) {
    String currValue = this.toString();
    return (currValue.compareTo(anotherObject.toString()));
  }

  //Xmlable methods
  public String getXml() {
    // Layout: isChildrensLoaded, tooltipText, then userObjectData containing the user object's
    // class name in type and its data in content. A null user object leaves userObjectData empty.
    StringBuffer b = new StringBuffer();
    Object uo = this.getUserObject();

    // write the loaded flag
    b.append("<isChildrensLoaded>" + isChildrensLoaded + "</isChildrensLoaded>\n");
    b.append("<tooltipText>" + tooltipText + "</tooltipText>\n");
    b.append("<userObjectData>\n");
    //write the userObject
    if(uo instanceof TreeNodeData) {
      TreeNodeData tnode = (TreeNodeData)uo;
      String treeNodeDataXml = tnode.getXml();
      b.append("  <type>" + uo.getClass().getName() + "</type>\n" );
      b.append("  <content>\n");
      // The TreeNodeData's own XML is nested inside content, written with a four-space prefix.
      GuiXmlUtil.write(b, "    ", treeNodeDataXml);
      b.append("\n");
      b.append("  </content>\n");
    } else if(uo != null) {
      b.append("  <type>" + uo.getClass().getName() + "</type>\n" );
      b.append("  <content>\n");
      b.append("    " + uo.toString() + "\n");
      b.append("  </content>\n");
    }
    b.append("</userObjectData>\n");
    return b.toString();
  } // End of getXml

  public void setXml(String xml) {
    //Parse the xml into the tooltip, isChildrensLoaded and userdata ans set the properties.
    String isChildrensLoaded = GuiXmlUtil.getTagContent("<isChildrensLoaded>",
                                                        "</isChildrensLoaded>", xml,
                                                        false, false, true);

    String tooltipText = GuiXmlUtil.getTagContent("<tooltipText>",
                                                  "</tooltipText>", xml,
                                                  false, false, true);

    String type = GuiXmlUtil.getTagContent("<type>", "</type>", xml, false, false, true);
    String content = GuiXmlUtil.getTagContent("<content>", "</content>", xml, false, false, false);

    Object uo = null;
    // A missing type, or any type other than these two, leaves the user object null. String
    // content is trimmed, which removes the indentation getXml added.
    if(type != null && type.equalsIgnoreCase("java.lang.String")) {
      uo = content;
      if(uo != null) uo = content.trim(); // Trim the string userObjects.
    } else if(type != null && type.equalsIgnoreCase("com.renvolin.admin.client.TreeNodeData")) {
      // Create an instacnce of the TreeNodeData and set the xml to it
      java.lang.Class userObjectClass = null;
      // The TreeNodeData class is loaded by name and filled through its own setXml. Any failure
      // here is rethrown wrapped in a RuntimeException.
      try {
        userObjectClass = getClass().getClassLoader().loadClass(type);
        TreeNodeData nodeData = (TreeNodeData)userObjectClass.newInstance();
        nodeData.setXml(content);
        uo = nodeData;
      } catch(Throwable ex) {
        throw(new RuntimeException(ex));
      }
    } // End of class check

    //Set the properties
    this.isChildrensLoaded = Boolean.parseBoolean(isChildrensLoaded);
    this.tooltipText = tooltipText;
    this.setUserObject(uo);
  } // End of setXml
}

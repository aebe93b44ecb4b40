/*
 * Holds the data behind one tree node: names and labels, the views and query opened for it, icon,
 * links, child and expansion flags, two context maps and a list of Operation objects. getXml
 * writes the fields as a flat run of tag lines with nested operation and context blocks. setXml
 * parses that same layout back, so the two must change together. nodeKey is set only through a
 * constructor or its setter, since neither XML method includes it.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.GuiXmlUtil;
import com.renvolin.admin.Operation;
import com.renvolin.admin.Xmlable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Custom data container for JTree Node information.
 *
 */


public class TreeNodeData implements Serializable, Xmlable
{
  /**
   * Returned by toString and labelled nodeID in debugString.
   */
  protected String uniqueName;
  protected String displayName;
  protected String tooltipText;
  protected String queryString;
  protected String contentViewName;
  protected String tabbedContentViewName;
  protected String plugin;
  protected String icon;
  /**
   * Not part of the XML form; the shorter constructor leaves it null.
   */
  protected String nodeKey;
  protected Map queryContext; // Set of var/value pairs used to transfer data
  protected Map entityContext; // Set of var/value pairs used to describe a unique entity
  protected String urlExternal;
  protected String urlInternal;
  /**
   * The four flags default to false; setXml also yields false for any tag text other than "true"
   * in any letter case.
   */
  protected boolean hasChildren = false;
  protected boolean mustHaveChildren = false;
  protected boolean expand = false;
  protected boolean isSortChildren = false;
  /**
   * Raw list whose elements getXml casts to Operation, so an element of any other type makes
   * getXml throw ClassCastException. setXml fills it with Operation objects.
   */
  protected List operations;

  /**
   * Leaves every field at its default; setXml can fill the object afterwards.
   */
  public TreeNodeData()
  {
  }

  public TreeNodeData(String uniqueName, String displayName, String tooltipText, String queryString, String contentViewName, String tabbedContentViewName, String plugin, String iconName, Map queryContext, Map entityContext, String urlExternal, String urlInternal, boolean hasChildren, boolean mustHaveChildren, boolean expand, boolean isSortChildren, List operations)
  {
    // Same as the full constructor, with nodeKey passed as null.
    this(uniqueName, displayName, tooltipText, queryString, contentViewName, tabbedContentViewName, plugin, iconName, null, queryContext, entityContext, urlExternal, urlInternal, hasChildren, mustHaveChildren, expand, isSortChildren, operations);
  }

  /**
   * Stores the maps and the list by reference without copying, so later changes made by the caller
   * show through in this node and its XML.
   */
  public TreeNodeData(String uniqueName, String displayName, String tooltipText, String queryString, String contentViewName, String tabbedContentViewName, String plugin, String iconName, String nodeKey, Map queryContext, Map entityContext, String urlExternal, String urlInternal, boolean hasChildren, boolean mustHaveChildren, boolean expand, boolean isSortChildren, List operations)
  {
    this.uniqueName = uniqueName;
    this.displayName = displayName;
    this.tooltipText = tooltipText;
    this.queryString = queryString;
    this.contentViewName = contentViewName;
    this.tabbedContentViewName = tabbedContentViewName;
    this.plugin = plugin;
    this.icon = iconName;
    this.nodeKey = nodeKey;
    this.queryContext = queryContext;
    this.entityContext = entityContext;
    this.urlExternal = urlExternal;
    this.urlInternal = urlInternal;
    this.hasChildren = hasChildren;
    this.mustHaveChildren = mustHaveChildren;
    this.expand = expand;
    this.isSortChildren = isSortChildren;
    this.operations = operations;
  }

  public String getTooltipText() {
    return tooltipText;
  }
  public void setTooltipText(String tooltipText) {
    this.tooltipText = tooltipText;
  }

  public List getOperations()
  {
    // Returns the stored list itself, so callers that modify it change this node.
    return operations;
  }

  public void setOperations(List operations)
  {
    this.operations = operations;
  }

  public void setSortChildren(boolean sortChildren)
  {
    isSortChildren = sortChildren;
  }

  public boolean isSortChildren()
  {
    return isSortChildren;
  }

  public boolean isExpand()
  {
    return expand;
  }

  public void setExpand(boolean expand)
  {
    this.expand = expand;
  }

  public boolean isMustHaveChildren()
  {
    return mustHaveChildren;
  }

  public void setMustHaveChildren(boolean mustHaveChildren)
  {
    this.mustHaveChildren = mustHaveChildren;
  }

  public boolean isHasChildren()
  {
    return hasChildren;
  }

  public void setHasChildren(boolean hasChildren)
  {
    this.hasChildren = hasChildren;
  }

  public String getUniqueName()
  {
    return uniqueName;
  }

  public void setUniqueName(String uniqueName)
  {
    this.uniqueName = uniqueName;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  public String getQueryString()
  {
    return queryString;
  }

  public void setQueryString(String queryString)
  {
    this.queryString = queryString;
  }

  public String getContentViewName()
  {
    return contentViewName;
  }

  public String getTabbedContentViewName() {
    return tabbedContentViewName;
  }

  public void setTabbedContentViewName(String tabbedContentViewName) {
    this.tabbedContentViewName = tabbedContentViewName;
  }

  public void setContentViewName(String contentViewName)
  {
    this.contentViewName = contentViewName;
  }

  public String getPlugin()
  {
    return plugin;
  }

  public void setPlugin(String plugin)
  {
    this.plugin = plugin;
  }

  public String getIcon()
  {
    return icon;
  }

  public void setIcon(String icon)
  {
    this.icon = icon;
  }

  public String getNodeKey()
  {
    return nodeKey;
  }

  public void setNodeKey(String nodeKey)
  {
    this.nodeKey = nodeKey;
  }

  public Map getQueryContext()
  {
    return queryContext;
  }

  public void setQueryContext(Map queryContext)
  {
    this.queryContext = queryContext;
  }

  public Map getEntityContext()
  {
    return entityContext;
  }

  public void setEntityContext(Map entityContext)
  {
    this.entityContext = entityContext;
  }

  public String getUrlExternal()
  {
    return urlExternal;
  }

  public void setUrlExternal(String urlExternal)
  {
    this.urlExternal = urlExternal;
  }

  public String getUrlInternal()
  {
    return urlInternal;
  }

  public void setUrlInternal(String urlInternal)
  {
    this.urlInternal = urlInternal;
  }

  public String toString()
  {
    // Returns only the unique name, so anything that prints the node or relies on its default
    // string form shows this rather than displayName.
    return uniqueName;
  }

  public String debugString()
  {
    // Lists only some fields: tooltip, tabbed view, plugin, entity context, the must-have, expand
    // and sort flags, and the operations are left out.
    return "nodeID: " + uniqueName + ", " +
           "displayName: " + displayName + ", " +
           "queryString: " + queryString + ", " +
           "queryContext: " + queryContext + ", " +
           "contentViewName: " + contentViewName + ", " +
           "icon: " + icon + ", " +
           "nodeKey: " + nodeKey + ", " +
           "urlExternal: " + urlExternal + ", " +
           "urlInternal: " + urlInternal + ", " +
           "hasChildren: " + hasChildren;
  }

  //<Xmlable>
  public String getXml() {
    // Values are concatenated as they are, so a null field becomes the text null between its tags.
    // The tag names here must match the ones setXml looks up.
    StringBuffer b = new StringBuffer();
    b.append("<uniqueName>" + uniqueName + "</uniqueName>\n");
    b.append("<displayName>" + displayName + "</displayName>\n");
    b.append("<tooltipText>" + tooltipText + "</tooltipText>\n");
    b.append("<queryString>" + queryString + "</queryString>\n");
    b.append("<contentViewName>" + contentViewName + "</contentViewName>\n");
    b.append("<tabbedContentViewName>" + tabbedContentViewName + "</tabbedContentViewName>\n");
    b.append("<plugin>" + plugin + "</plugin>\n");
    b.append("<icon>" + icon + "</icon>\n");
    b.append("<urlExternal>" + urlExternal + "</urlExternal>\n");
    b.append("<urlInternal>" + urlInternal + "</urlInternal>\n");
    b.append("<hasChildren>" + hasChildren + "</hasChildren>\n");
    b.append("<mustHaveChildren>" + mustHaveChildren + "</mustHaveChildren>\n");
    b.append("<expand>" + expand + "</expand>\n");
    b.append("<isSortChildren>" + isSortChildren + "</isSortChildren>\n");
    b.append("<operations>\n");
    // A null list still writes an empty operations block. Each operation's own XML goes between
    // <operation> lines with a four-space prefix, two spaces under <operations>, which is the
    // depth setXml searches.
    for(int i = 0; operations != null && i < operations.size(); i++) {
      Operation op = (Operation)operations.get(i);
      String opXml = op.getXml();
      b.append("  <operation>\n");
      GuiXmlUtil.write(b, "    ", opXml);
      b.append("  </operation>\n");
    }
    b.append("</operations>\n");

    b.append("<queryContext>\n");
    // Each context map is turned into XML by GuiXmlUtil and written with a two-space prefix;
    // setXml reads it back with GuiXmlUtil.getMap.
    String qCtx = GuiXmlUtil.getXml(queryContext);
    GuiXmlUtil.write(b,"  ", qCtx);
    b.append("</queryContext>\n");
    b.append("<entityContext>\n");
    String entityCtx = GuiXmlUtil.getXml(entityContext);
    GuiXmlUtil.write(b,"  ", entityCtx);
    b.append("</entityContext>\n");


    return b.toString();
  }

  public void setXml(String xml) {
    // Each scalar is pulled out by its start and end tag into a local. Fields are not touched
    // until every value has been read.
    String uniqueName =  GuiXmlUtil.getTagContent("<uniqueName>",  "</uniqueName>",  xml, false);
    String displayName =  GuiXmlUtil.getTagContent("<displayName>",  "</displayName>",  xml, false);
    String tooltipText =  GuiXmlUtil.getTagContent("<tooltipText>",  "</tooltipText>",  xml, false);
    String queryString =  GuiXmlUtil.getTagContent("<queryString>",  "</queryString>",  xml, false);
    String contentViewName =  GuiXmlUtil.getTagContent("<contentViewName>",  "</contentViewName>",  xml, false);
    String tabbedContentViewName =  GuiXmlUtil.getTagContent("<tabbedContentViewName>",  "</tabbedContentViewName>",  xml, false);
    String plugin =  GuiXmlUtil.getTagContent("<plugin>",  "</plugin>",  xml, false);
    String icon =  GuiXmlUtil.getTagContent("<icon>",  "</icon>",  xml, false);
    String urlExternal =  GuiXmlUtil.getTagContent("<urlExternal>",  "</urlExternal>",  xml, false);
    String urlInternal =  GuiXmlUtil.getTagContent("<urlInternal>",  "</urlInternal>",  xml, false);
    String hasChildren =  GuiXmlUtil.getTagContent("<hasChildren>",  "</hasChildren>",  xml, false);
    String mustHaveChildren =  GuiXmlUtil.getTagContent("<mustHaveChildren>",  "</mustHaveChildren>",  xml, false);
    String expand =  GuiXmlUtil.getTagContent("<expand>",  "</expand>",  xml, false);
    String isSortChildren =  GuiXmlUtil.getTagContent("<isSortChildren>",  "</isSortChildren>",  xml, false);

    // The operations block is located by line-matched tags that carry the input's own leading
    // indent. The single operation tags are searched two spaces deeper, matching the two-space
    // indent getXml writes before <operation>.
    int prefixCount = GuiXmlUtil.getPrefixCount(xml);
    String emptyStr = GuiXmlUtil.getEmptyString(prefixCount);
    String operationsStart = emptyStr +  "<operations>";
    String operationsEnd = emptyStr + "</operations>";
    GuiXmlUtil.XmlLine contentInfo = GuiXmlUtil.getLineMatchedTagContent(operationsStart, operationsEnd, xml, false, false, false);
    String operationsContent = contentInfo.line;
    emptyStr = emptyStr + "  ";
    String operationStart = emptyStr + "<operation>";
    String operationEnd = emptyStr + "</operation>";
    // Each operation's raw content is loaded into an Operation, the type getXml and the callers
    // of getOperations expect.
    List opList = GuiXmlUtil.getList(operationStart, operationEnd, operationsContent, false, false);
    for (int i = 0; opList != null && i < opList.size(); i++) {
      Operation op = new Operation();
      op.setXml((String)opList.get(i));
      // The replacement happens by index in the same list, so no second list is built.
      opList.set(i, op);
    }

    // Context blocks are matched by their bare tags, without the indent used for the operations.
    String queryContextContent =  GuiXmlUtil.getTagContent("<queryContext>",  "</queryContext>",  xml, false);
    java.util.Map queryContext = GuiXmlUtil.getMap(queryContextContent);
    String entityContextContent =  GuiXmlUtil.getTagContent("<entityContext>",  "</entityContext>",  xml, false);
    java.util.Map entityContext = GuiXmlUtil.getMap(entityContextContent);


    // Fields are assigned only after all parsing, so if a GuiXmlUtil call throws, the object keeps
    // its previous values. nodeKey is never assigned here and keeps whatever it held.
    this.uniqueName = uniqueName;
    this.displayName = displayName;
    this.tooltipText = tooltipText;
    this.queryString = queryString;
    this.contentViewName = contentViewName;
    this.tabbedContentViewName = tabbedContentViewName;
    this.plugin = plugin;
    this.icon = icon;
    this.urlExternal = urlExternal;
    this.urlInternal = urlInternal;
    // Boolean.valueOf is true only for "true" ignoring case: "TRUE" gives true, while "yes", "1"
    // or a missing tag (null) give false.
    this.hasChildren = Boolean.valueOf(hasChildren).booleanValue();
    this.mustHaveChildren = Boolean.valueOf(mustHaveChildren).booleanValue();
    this.expand = Boolean.valueOf(expand).booleanValue();
    this.isSortChildren = Boolean.valueOf(isSortChildren).booleanValue();
    this.operations = opList;
    this.queryContext = queryContext;
    this.entityContext = entityContext;

  }
  //</Xmlable>
}

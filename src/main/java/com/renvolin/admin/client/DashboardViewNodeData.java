/*
 * Tree node data that carries a dashboard view definition alongside the standard node fields of
 * TreeNodeData, with a getter and setter for that definition.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.DashboardViewDef;

import java.util.List;
import java.util.Map;

public class DashboardViewNodeData extends TreeNodeData
{
 /**
  * Null after the no-argument constructor until setViewDef is called.
  */
 protected DashboardViewDef viewDef;
 
 public DashboardViewNodeData()
 {}
 
 /**
  * Every argument except the last is passed unchanged, in the same order, to the TreeNodeData
  * constructor. Only viewDef is kept in this class.
  */
 public DashboardViewNodeData(String uniqueName,
                              String displayName,
                              String tooltipText,
                              String queryString,
                              String contentViewName,
                              String tabbedContentViewName,
                              String plugin,
                              String iconName,
                              String nodeKey,
                              Map    queryContext,
                              Map    entityContext,
                              String urlExternal,
                              String urlInternal,
                              boolean hasChildren,
                              boolean mustHaveChildren,
                              boolean expand,
                              boolean isSortChildren,
                              List operations,
                              DashboardViewDef viewDef)
 {
  super(uniqueName,
        displayName,
        tooltipText,
        queryString,
        contentViewName,
        tabbedContentViewName,
        plugin,
        iconName,
        nodeKey,
        queryContext,
        entityContext,
        urlExternal,
        urlInternal,
        hasChildren,
        mustHaveChildren,
        expand,
        isSortChildren,
        operations);
  this.viewDef = viewDef;
 }

 public void setViewDef(DashboardViewDef viewDef)
 {
  this.viewDef = viewDef;
 }

 public DashboardViewDef getViewDef()
 {
  return viewDef;
 }

}

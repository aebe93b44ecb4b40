/*
 * Serializable snapshot of a flow view: its name, the selected chart objects, the expanded graph
 * nodes and the visible rectangle. The constructor stores the arrays and the rectangle as given,
 * so later changes to them show through the public fields.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.activetree.graphic.gui.model.AtChartObject;

import java.awt.Rectangle;

public class FlowViewData implements java.io.Serializable {
  public String flowViewName;
  public AtChartObject[] selectedObjects;
  public GraphNodeViewObject[] expandedNodes;
  public Rectangle viewRect;

  public FlowViewData(String flowViewName,
                      AtChartObject[] selectedObjects,
                      GraphNodeViewObject[] expandedNodes,
                      Rectangle viewRect)
  {
    this.flowViewName    = flowViewName;
    this.selectedObjects = selectedObjects;
    this.expandedNodes   = expandedNodes;
    this.viewRect        = viewRect;
  }

}

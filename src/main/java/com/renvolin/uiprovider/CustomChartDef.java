/*
 * Chart definition that extends ContentChartDef with an entity selection list, a metric list and a
 * processor name, each held by plain getters and setters. The constructor passes null for the
 * parent's second and third arguments. The lists are stored as given, without copying.
 */
package com.renvolin.uiprovider;

import java.util.List;

public class CustomChartDef
  extends ContentChartDef
{
  private List _entitySelectionList;
  private List _metricList;
  private String _processor;
  
  public CustomChartDef(String title, int width, int height, String legend, int maxEntries, String sortOrder, String contentView, String noDataMessage, String noDataMessage2, String groupID)
  {
    super(title, null, null, width, height, legend, maxEntries, sortOrder, contentView, noDataMessage, noDataMessage2, groupID);
  }
  
  public void setEntitySelectionList(List engitySelectionList)
  {
    this._entitySelectionList = engitySelectionList;
  }
  
  public List getEntitySelectionList()
  {
    return this._entitySelectionList;
  }
  
  public void setMetricList(List metricList)
  {
    this._metricList = metricList;
  }
  
  public List getMetricList()
  {
    return this._metricList;
  }
  
  public void setProcessor(String processor)
  {
    this._processor = processor;
  }
  
  public String getProcessor()
  {
    return this._processor;
  }
}

/*
 * Persisted form of a model graph: raw lists of vertices, start vertices, edges and counters, plus
 * an AppModel, a schema version and a date stored as a String. Only the scalar fields and AppModel
 * have setters.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ModelGraph
{
  public abstract List getEdges();
  
  public abstract List getCounters();
  
  public abstract String getModelSchemaVersion();
  
  public abstract void setModelSchemaVersion(String modelSchemaVersion);
  
  public abstract String getDate();
  
  public abstract void setDate(String date);
  
  public abstract List getStartVertices();
  
  public abstract List getVertices();
  
  public abstract AppModel getAppModel();
  
  public abstract void setAppModel(AppModel appModel);
}

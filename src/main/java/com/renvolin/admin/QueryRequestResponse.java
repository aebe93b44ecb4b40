/*
 * Carries the inputs and outputs of one query in a single serializable object: content view,
 * abstract and property types, property filters, time context, query context and context keys on
 * one side, and a result map, result list or single result on the other. Every member is a plain
 * setter or getter with no checks and no copying, so values are shared by reference and start
 * null. No call order is enforced.
 */
package com.renvolin.admin;

import com.renvolin.service.BaseValueObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QueryRequestResponse extends BaseValueObject implements
    Serializable {

  private static final String TYPE_NAME = "InfrastructureConfig";

  private String _contentViewName;
  private List _abstractTypes;
  private List _propertyTypes;

  private TimeContext _timeContext;
  private Map _queryContext;

  private Map _resultMap;
  private List _resultList;

  private ContentView _contentView;

  private String _contextKey;
  /**
   * Held alongside the single _contextKey; setting one does not change the other, and the array is
   * stored and returned by reference.
   */
  private String[] _contextKeys;
  private String _treeQueryContextKey;

  private Object _result;

  private List _propertyFilters;

  /**
   * Passes the fixed type name to BaseValueObject.
   */
  public QueryRequestResponse() {
    super(TYPE_NAME);
  }

  /**
   * Sets only the name; the overload taking a ContentView sets a separate field, and each getter
   * reads only its own field, so both can be set at once. Calling setContentView(null) without a
   * cast does not compile, because both overloads match.
   */
  public void setContentView(String contentViewName) {
    this._contentViewName = contentViewName;
  }

  public String getContentViewName() {
    return this._contentViewName;
  }

  public void setAbstractTypes(List abstractTypes) {
    this._abstractTypes = abstractTypes;
  }

  public List getAbstractTypes() {
    return this._abstractTypes;
  }

  /**
   * @param propertyFilters
   *          The propertyFilters to set.
   */
  public void setPropertyFilters(List propertyFilters) {
    this._propertyFilters = propertyFilters;
  }

  public List getPropertyFilters() {
    return this._propertyFilters;
  }

  public void setPropertyTypes(List propertyTypes) {
    this._propertyTypes = propertyTypes;
  }

  public List getPropertyTypes() {
    return this._propertyTypes;
  }

  public void setTimeContext(TimeContext timeContext) {
    this._timeContext = timeContext;
  }

  public TimeContext getTimeContext() {
    return this._timeContext;
  }

  public void setQueryContext(Map context) {
    this._queryContext = context;
  }

  public Map getQueryContext() {
    return this._queryContext;
  }

  public Map getResultMap() {
    return this._resultMap;
  }

  public void setResultMap(Map results) {
    this._resultMap = results;
  }

  public List getResultList() {
    return this._resultList;
  }

  public void setResultList(List resultList) {
    this._resultList = resultList;
  }

  public void setContentView(ContentView contentView) {
    this._contentView = contentView;
  }

  public ContentView getContentView() {
    return this._contentView;
  }

  public void setContextKey(String contextKey) {
    this._contextKey = contextKey;
  }

  public String getContextKey() {
    return this._contextKey;
  }

  public void setContextKeys(String[] contextKeys) {
    this._contextKeys = contextKeys;
  }

  public String[] getContextKeys() {
    return this._contextKeys;
  }

  public void setTreeQueryContextKey(String treeQueryContextKey) {
    this._treeQueryContextKey = treeQueryContextKey;
  }

  public String getTreeQueryContextKey() {
    return this._treeQueryContextKey;
  }

  public void setResult(Object result) {
    this._result = result;
  }

  public Object getResult() {
    return this._result;
  }

}

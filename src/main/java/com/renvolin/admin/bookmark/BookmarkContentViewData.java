/*
 * Content view data for a bookmark: it keeps the raw query string alongside its parsed name/value
 * parameters, which URLMaker fills one at a time.
 */
package com.renvolin.admin.bookmark;

import com.renvolin.admin.ContentViewData;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

public class BookmarkContentViewData extends ContentViewData
{
  protected String queryString;
  /**
   * Hashtable rejects null keys and null values with NullPointerException, so every parameter
   * needs both.
   */
  protected final Hashtable queryParams;
    
  public BookmarkContentViewData()
  {
    this(null);
  }

  public BookmarkContentViewData(String queryString)
  {
    this.queryParams = new Hashtable();
    this.queryString = queryString;
  }
  
  public String getQueryString()
  {
    return queryString;
  }
  
  public void setQueryString(String qString)
  {
    this.queryString = qString;
  }
  
  /**
   * A repeated key overwrites the earlier value, so only the last one is kept.
   */
  public void addParameter(String key, String value)
  {
    this.queryParams.put(key, value);
  }
  
  public String getParameter(String key)
  {
    return (String) this.queryParams.get(key);
  }
  
  /**
   * The array is sized from the table and filled by its key enumeration, so names come back in
   * table order, not insertion order.
   */
  public String[] getParameterNames()
  {
    String[] names = new String[queryParams.size()];
    Enumeration keys = queryParams.keys();
    int i = 0;
    while (keys.hasMoreElements())
    {
      String aKey = (String) keys.nextElement();
      names[i++] = aKey;
    }
    return names;
  }
  
  public String[] getParameterValues()
  {
    String[] values = new String[queryParams.size()];
    Collection vals = queryParams.values();
    Object[] valueObjs = vals != null ? vals.toArray() : null;
    for (int i = 0; valueObjs != null && i < valueObjs.length; i++)
    {
      String aVal = (String) valueObjs[i];
      values[i] = aVal;
    }
    return values;
  }
}

/*
 * Describes a named operation: its label, the views it opens, the pane it targets, an entity query
 * it requires and a free-form parameter map, plus an optional time context. Most values are fixed
 * by the constructor; only the tabbed view name, target pane name and time context have setters.
 * getXml renders the fields as a flat run of XML elements with the parameters nested inside.
 * setXml reads nothing back, so the XML form is output only.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.Map;

public class Operation implements Serializable, Xmlable {
  
  /**
   * Constant operation names and parameter keys and values; this class stores names and parameters
   * as given and never compares them against these constants.
   */
  public static final String NAME_DOUBLE_CLICK            = "$DoubleClick";
  public static final String NAME_SINGLE_CLICK       = "$SingleClick";
  public static final String PARAM_CALLER_CONTEXT_KEYS    = "CallerContextKeys";
 
  public static final String PARAM_CONTEXT_TYPE    = "ContextType";
  public static final String PARAM_TARGET_TYPE    = "TargetType";
  public static final String PARAM_URL = "URL";
  public static final String PARAM_QUERY = "Query";
  public static final String PARAM_VALUE_NODE_CONTEXT     = "NodeContext";
  public static final String PARAM_VALUE_VIEW_CONTEXT     = "ViewContext";
  public static final String PARAM_VALUE_NODE_CALLER_CONTEXT     = "NodeCallerContext";

  
  private String              _name;
  private String              _label;
  private String              _contentViewName;
  private String              _windowViewName;
  private String              _tabbedViewName;
  private String              _targetViewPaneName;
  /**
   * Kept by reference; getParameters returns this same map, so changes made through either side
   * are shared.
   */
  private Map                 _parameters;
  private String              _requiredEntityQuery;
  /**
   * Not set by either constructor and not written out by getXml.
   */
  private TimeContext   timeContext;

  public TimeContext getTimeContext() {
    return timeContext;
  }

  public void setTimeContext(TimeContext timeContext) {
    this.timeContext = timeContext;
  }
  
  public Operation(){
    super();
  }
  
  /**
   * Stores each argument as given; the time context stays null until setTimeContext is called.
   */
  public Operation(String name, String label, String contentViewName, String windowViewName, 
       String tabbedViewName, String targetViewPaneName,  String requiredEntityQuery, Map parameters) {
    super();
    _name = name;
    _label = label;
    _contentViewName = contentViewName;
    _windowViewName = windowViewName;
    _tabbedViewName = tabbedViewName;
    _targetViewPaneName = targetViewPaneName;
    _requiredEntityQuery = requiredEntityQuery;
    _parameters = parameters;
  }


  /**
   * @return  the _name
   * @uml.property  name="_name"
   */
  public String getName() {
    return _name;
  }


  /**
   * @return  the _label
   * @uml.property  name="_label"
   */
  public String getLabel() {
    return _label;
  }

  
  /**
   * @return  the _tabbedViewName
   * @uml.property  name="_tabbedViewName"
   */
  public String getTabbedViewName() {
    return _tabbedViewName;
  }
  
  /**
   * @param tabbedViewName the tabbedViewName to set.
   * @uml.property  name="_tabbedViewName"
   */
  public void setTabbedViewName(String tabbedViewName) {
    this._tabbedViewName = tabbedViewName;
  }

  /**
   * @return  the contentViewName
   * @uml.property  name="_contentViewName"
   */
  public String getContentViewName() {
    return _contentViewName;
  }


  /**
   * @return  the windowViewName
   * @uml.property  name="_windowViewName"
   */
  public String getWindowViewName() {
    return _windowViewName;
  }


  /**
   * @return  the targetViewPaneName
   * @uml.property  name="_targetViewPaneName"
   */
  public String getTargetViewPaneName() {
    return _targetViewPaneName;
  }


  /**
   * @uml.property  name="_targetViewPaneName"
   */
  public void setTargetViewPaneName(String name) {
    _targetViewPaneName = name;
  }


  public Map getParameters() {
    return _parameters;
  }


  /**
   * @return  the _requiredEntityQuery
   * @uml.property  name="_requiredEntityQuery"
   */
  public String getRequiredEntityQuery() {
    return _requiredEntityQuery;
  }

  
  /**
   * @see com.renvolin.admin.Xmlable#getXml()
   */
  public String getXml() {
    // Each field becomes one element on its own line; a null field comes out as the text null
    // through string concatenation.
    StringBuffer b = new StringBuffer();
    b.append("<name>" + _name + "</name>\n");
    b.append("<label>" + _label + "</label>\n");
    b.append("<contentViewName>" + _contentViewName + " </contentViewName>\n");
    b.append("<windowViewName>" + _windowViewName + "</windowViewName>\n");
    b.append("<tabbedViewName>" + _tabbedViewName + "</tabbedViewName>\n");
    b.append("<targetViewPaneName>" + _targetViewPaneName + "</targetViewPaneName>\n");
    b.append("<requiredEntityQuery>" + _requiredEntityQuery + "</requiredEntityQuery>\n");
    // The parameters element is always written and stays empty when the map is null; otherwise
    // GuiXmlUtil renders the map and writes it into the buffer with a two-space prefix.
    b.append("<parameters>\n");
    if (_parameters != null) {
      String paramXml = GuiXmlUtil.getXml(_parameters);
      GuiXmlUtil.write(b, "  ", paramXml);
    }
    b.append("</parameters>\n");
    return b.toString();
  }

  /**
   * Does nothing.
   *
   * @see com.renvolin.admin.Xmlable#setXml(java.lang.String)
   */
  public void setXml(String xml) {

  }
}

/*
 * Binds one form control to its control definition and moves its value between the control and the
 * data its XPath names: setup reads the value in and store writes it back. initPlugin must run
 * before any method that reads the control or plugin.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.util.Util;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.VariablesMap;

import org.apache.commons.jxpath.JXPathContext;

public abstract class BaseControlHandler {

  public void initPlugin(Attribute control, BaseFormPlugin plugin) {
    _control = control;
    _plugin = plugin;
  }

  public BaseFormPlugin getPlugin() {
    return _plugin;
  }

  public Attribute getControl() {
    return _control;
  }

  public ControlDef getControlDef() {
    if (getContentViewDef().hasControlDef(_control.getDefName())) {
      return getContentViewDef().getControlDef(_control.getDefName());
    }
    return null;
  }

  public ContentView getContentView() {
    return getPlugin().getContentView();
  }

  public ContentViewDef getContentViewDef() {
    return getPlugin().getContentViewDef();
  }
  
  public String getLabel() {
    return getContentView().getControlLabel(getControl().getName());
  }

  public void init() {
  }

  public void setup() {
    Attribute control = getControl();
    ControlDef cd = getControlDef();

    if (cd==null) {
      return;
    }

    String xpath = cd.getXPath();
    if (DataRoot.isValidXPath(xpath)) {
      Object value = getSourceValue(xpath);
      // The definition's default is used only when the value read is empty and the default itself
      // is not.
      if (Util.isEmpty(value) && !Util.isEmpty(cd.getDefaultValue())) {
        value=cd.getDefaultValue();
      }
      control.setValueObject(value);
    }
  }

  public void validate() {
  }

  public void store() {
    Attribute control = getControl();
    Object value = control.getValueObject();
    storeValue(control.getDefName(), value);
  }

  /**
   * Like setup, this leaves a control untouched when its def name has no control definition.
   */
  protected void storeValue(String controlDefName, Object value) {
    ControlDef cd = getPlugin().getContentViewDef().getControlDef(controlDefName);
    if (cd==null) {
      return;
    }
    String xpath = cd.getXPath();
    if (DataRoot.isValidXPath(xpath)) {
      setSourceValue(xpath, value);
    }
  }

  protected void setSourceValue(String xpath, Object value) {
    JXPathContext context = getJXPathContextForXPath(xpath);
    // Skip "/plugin"
    if (xpath.startsWith("/plugin")) {
      xpath=xpath.substring("/plugin".length());
    }
    context.setValue(xpath, value);
  }

  protected Object getSourceValue(String xpath) {
    JXPathContext context = getJXPathContextForXPath(xpath);
    // Skip "/plugin"
    if (xpath.startsWith("/plugin")) {
      xpath=xpath.substring("/plugin".length());
    }
    return context.getValue(xpath);
  }

  /**
   * Picks the root by the form of the path. A relative path reads the form root, /viewState and
   * /plugin paths read the plugin, and other absolute paths use DataRoot's context. Query context
   * entries become XPath variables, and lenient mode makes missing paths read as null instead of
   * throwing.
   */
  public JXPathContext getJXPathContextForXPath(String xpath) {
    DataRoot.checkXPath(xpath);
    VariablesMap vars = new VariablesMap(getPlugin().getQueryContext());
    JXPathContext context;
    if (xpath.charAt(0) != '/') {
      context = JXPathContext.newContext(getPlugin().getFormRoot());
    }
    else if (xpath.startsWith("/viewState") || xpath.startsWith("/plugin")) {
      context = JXPathContext.newContext(getPlugin());
    }
    else {
      context = DataRoot.getContext(vars);
    }
    context.setVariables(vars);
    context.setLenient(true);
    return context;
  }

  private Attribute _control;
  private BaseFormPlugin _plugin;

  /**
   * Same name as the property behind Attribute's getValueObject and setValueObject.
   */
  public static final String VALUE_OBJECT_PROPERTY = "valueObject";
}

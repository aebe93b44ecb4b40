package com.renvolin.ejb.common;

import java.io.Serializable;

/**
 * Class to store the name and binding type of an Oracle SCA
 * binding reference.
 * 
 **/
public class OracleSCABindingReference 
       implements Serializable {

  /**
   * Serializable value holder, mutable through its setters.
   */
  private String _name;
  private String _bindingType;
  
  public OracleSCABindingReference(String name,
                                   String bindingType) {
    _name = name;
    _bindingType = bindingType;
  }
  
  public String getName() {
    return _name;
  }
  
  public void setName(String name) {
    _name = name;
  }

  public String getBindingType() {
    return _bindingType;
  }
  
  public void setBindingType(String bindingType) {
    _bindingType = bindingType;
  }

}

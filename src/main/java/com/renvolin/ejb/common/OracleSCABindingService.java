/*
 * Serializable holder for one binding service's name, WSDL URL and binding type, set through the
 * constructor and replaceable one by one through the setters.
 */
package com.renvolin.ejb.common;

import java.io.Serializable;

/**
 * Class to store the name, WSDL url and binding type of an Oracle SCA
 * binding service.
 * 
 **/
public class OracleSCABindingService
       implements Serializable {
  
  private String _name;
  private String _wsdlUrl;
  private String _bindingType;

  /**
   * Arguments are stored as given, in the order name, WSDL URL, binding type, with no null checks.
   */
  public OracleSCABindingService(String name,
                                 String wsdlUrl,
                                 String bindingType) {
    _name = name;
    _wsdlUrl = wsdlUrl;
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
  
  public String getWSDLUrl() {
    return _wsdlUrl;
  }

  public void setWSDLUrl(String url) {
    _wsdlUrl = url;
  }  

}

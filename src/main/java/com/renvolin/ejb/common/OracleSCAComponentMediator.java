/*
 * Serializable holder for a mediator component: its name, a list of operations, and two string
 * arrays of wired references and wired targets.
 */
package com.renvolin.ejb.common;

import java.io.Serializable;
import java.util.List;

/**
 * Class to hold the information of an Oracle SCA mediator component.
 * 
 **/
public class OracleSCAComponentMediator 
       implements Serializable {
  
  private String _name;   

  private List _operations;
  
  private String[] _wiredRef;

  private String[] _wiredTargets;
  
  /**
   * The list and arrays are kept by reference, not copied, so later changes the caller makes to
   * them show up in this object and in what the getters return.
   */
  public OracleSCAComponentMediator(String name,
                                    List operations,
                                    String[] wiredRef,
                                    String[] wiredTargets) {
    _name = name;
    _operations = operations;
    _wiredRef = wiredRef;
    _wiredTargets = wiredTargets;
  }

  public String getName() {
    return _name;
  }
  
  public void setName(String name) {
    _name = name;
  }
  
  public List getOperations() {
    return _operations;
  }
  
  public void setOperations(List _operations) {
    this._operations = _operations;
  }
  
  public String[] getWiredRef() {
    return _wiredRef;
  }
  
  public void setWiredRef(String[] _wiredRef) {
    this._wiredRef = _wiredRef;
  }

  public String[] getWiredTargets() {
    return _wiredTargets;
  }
  
  public void setWiredTargets(String[] _wiredTargets) {
    this._wiredTargets = _wiredTargets;
  } 

}

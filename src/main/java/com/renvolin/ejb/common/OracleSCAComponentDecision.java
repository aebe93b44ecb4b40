package com.renvolin.ejb.common;

import java.io.Serializable;

/**
 * Class to hold the information of an Oracle SCA component that is a decision (business rules):
 * its name and the references and targets it is wired to.
 * 
 **/
public class OracleSCAComponentDecision 
       implements Serializable {
  
  private String _name;   

  private String[] _wiredRef;

  private String[] _wiredTargets;
  
  public OracleSCAComponentDecision(String name,
                              String[] wiredRef,
                              String[] wiredTargets) {
    // The arrays are kept as passed, not copied, so the caller and the getters share them and a
    // change through either shows in both.
    _name = name;
    _wiredRef = wiredRef;
    _wiredTargets = wiredTargets;
  }

  public String getName() {
    return _name;
  }
  
  public String[] getWiredRef() {
    return _wiredRef;
  }
  
  public String[] getWiredTargets() {
    return _wiredTargets;
  }
}

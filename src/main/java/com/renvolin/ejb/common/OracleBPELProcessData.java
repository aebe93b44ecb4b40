/*
 * Carries the identifiers, descriptor, SOAP location and deploy time of one BPEL process as a
 * serializable value. The fields are set once in the constructor and only read afterwards, since
 * the class has no setters.
 */
package com.renvolin.ejb.common;

import java.io.Serializable;

/**
 * Class to hold information about a deployed Oracle BPEL process.
 * 
 **/
public class OracleBPELProcessData
       implements Serializable {
  
  private String _processID;
  private String _processGUID;
  private String _revisionTag;
  private String _descriptor;
  private String _suitcaseID;
  private String _soapLocation;
  private long _deployTime;
  
  /**
   * suitcaseID comes before descriptor here, the reverse of the field order, so positional callers
   * must follow this parameter list.
   */
  public OracleBPELProcessData(String processID,
                               String processGUID,
                               String revisionTag,
                               String suitcaseID,
                               String descriptor,
                               String soapLocation,
                               long deployTime) {
    _processID = processID;
    _processGUID = processGUID;
    _revisionTag = revisionTag;
    _descriptor = descriptor;
    _suitcaseID = suitcaseID;
    _soapLocation = soapLocation;
    _deployTime = deployTime;
  }
  
  public String getProcessID() {
    return _processID;
  }
  
  public String getProcessGUID() {
    return _processGUID;
  }
  
  public String getRevisionTag() {
    return _revisionTag;
  }
  
  public String getSuitcaseID() {
    return _suitcaseID;
  }
  
  public String getDescriptor() {
    return _descriptor;
  }
  
  public String getSOAPLocation() {
    return _soapLocation;
  }
  
  /**
   * Returned exactly as passed to the constructor, with no unit conversion.
   */
  public long getDeployTime() {
    return _deployTime;
  }
}

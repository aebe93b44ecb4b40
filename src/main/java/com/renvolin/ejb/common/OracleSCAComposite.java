/*
 * Collects what is known about one SCA composite: three identifying strings plus six lists, one
 * each for BPEL, mediator, decision and workflow components, binding services and binding
 * references. Each of the six list set methods appends its argument rather than replacing
 * anything, and each list getter returns that same live list. A builder therefore calls a set
 * method once per item, and readers see all items in insertion order.
 */
package com.renvolin.ejb.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to hold an Oracle SCA composite together with its components,
 * binding services and binding references.
 * 
 **/
public class OracleSCAComposite 
       implements Serializable {
  
  private String _domainName;
  private String _revision;
  private String _compositeName;
  
  /**
   * Each list is created empty here and never reassigned, so the list getters never return null.
   */
  private List _bpelComponentList = new ArrayList();
  private List _mediatorComponentList =new ArrayList();
  private List _decisionComponentList =new ArrayList();
  private List _workflowComponentList =new ArrayList();
  private List _bindingServiceList =new ArrayList();
  private List _bindingReferenceList =new ArrayList();
  
  /**
   * Takes the composite name first, then the domain name, then the revision; every list starts
   * empty.
   */
  public OracleSCAComposite(String compositeName,
                            String domainName,
                            String revision) {
    _compositeName = compositeName;
    _domainName = domainName;
    _revision = revision;
  }
  
  /**
   * Adds another entry despite its name; nulls and duplicates are appended as given.
   */
  public void setBindingService(OracleSCABindingService oracleSCABindingService) {
    _bindingServiceList.add(oracleSCABindingService);
  }
  
  /**
   * Returns the internal list itself, so callers that add or remove entries change this composite.
   */
  public List getBindingService() {
    return _bindingServiceList;
  }
  
  public void setBindingReference(OracleSCABindingReference oracleSCABindingReference) {
    _bindingReferenceList.add(oracleSCABindingReference);
  }
  
  public List getBindingReference() {
    return _bindingReferenceList;
  }
  
  
  public void setBpelComponent(OracleSCAComponentBPEL oracleSCAComponentBPEL) {
    _bpelComponentList.add(oracleSCAComponentBPEL);
  }
  
  
  public List getBpelComponent() {
    return _bpelComponentList;
  }  
  
  public void setMediatorComponent(OracleSCAComponentMediator oracleSCAComponentMediator) {
    _mediatorComponentList.add(oracleSCAComponentMediator);
  }
  
  public void setDecisionComponent(OracleSCAComponentDecision oracleSCAComponentDecision) {
    _decisionComponentList.add(oracleSCAComponentDecision);
  }
  
  public List getDecisionComponent() {
    return _decisionComponentList;
  }
  
  public void setWorkflowComponent(OracleSCAComponentWorkflow oracleSCAComponentWorkflow) {
    _workflowComponentList.add(oracleSCAComponentWorkflow);
  }
  
  public List getWorkflowComponent() {
    return _workflowComponentList;
  }

  public List getMediatorComponent() {
    return _mediatorComponentList;
  }
  
  public String getDomainName() {
    return _domainName;
  }
  
  public void setDomainName(String domainName) {
    _domainName = domainName;
  }
  
  public String getRevision() {
    return _revision;
  }
  
  public void setRevision(String revision) {
    _revision = revision;
  }
  
  public String getCompositeName() {
    return _compositeName;
  }
  
  public void setCompositeName(String compositeName) {
    _compositeName = compositeName;
  }
}

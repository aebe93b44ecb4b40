/*
 * Declares a vertex like XmlFlowNodeGraphVertex, but adds a managed entity and three mvo Strings
 * (type, class name, name) beside its own type, class name and name.
 */
package com.renvolin.xmlbinding.xsd;

public interface XmlGraphVertex {
    public java.lang.String getClassname();
    
    public void setClassname(java.lang.String newClassname);
    
    public java.lang.String getType();
    
    public void setType(java.lang.String newType);
    
    /**
     * Incoming and outgoing are raw Lists with getters only, so this interface gives no way to
     * replace either one.
     */
    public java.util.List getIncoming();
    
    public com.renvolin.xmlbinding.xsd.XmlFlowNode getFlowNode();
    
    public void setFlowNode(com.renvolin.xmlbinding.xsd.XmlFlowNode newFlowNode);
    
    public com.renvolin.xmlbinding.xsd.XmlManagedEntity getManagedEntity();
    
    public void setManagedEntity(com.renvolin.xmlbinding.xsd.XmlManagedEntity newManagedEntity);
    
    public java.util.List getOutgoing();
    
    public java.lang.String getMvoType();
    
    public void setMvoType(java.lang.String newMvoType);
    
    public java.lang.String getMvoClassname();
    
    public void setMvoClassname(java.lang.String newMvoClassname);
    
    public java.lang.String getName();
    
    public void setName(java.lang.String newName);
    
    public java.lang.String getMvoName();
    
    public void setMvoName(java.lang.String newMvoName);
    
}

/*
 * Declares one flow node: display, canonical and class names, a type, a method, a model object ID
 * and a whatis String. It also holds three nested references: its managed entity, its node schema
 * and a flow model reference.
 */
package com.renvolin.xmlbinding.xsd;

public interface XmlFlowNode {
    public java.lang.String getDisplayName();
    
    public void setDisplayName(java.lang.String newDisplayName);
    
    public java.lang.String getType();
    
    public void setType(java.lang.String newType);
    
    public java.lang.String getClassname();
    
    public void setClassname(java.lang.String newClassname);
    
    public com.renvolin.xmlbinding.xsd.XmlManagedEntity getManagedEntity();
    
    public void setManagedEntity(com.renvolin.xmlbinding.xsd.XmlManagedEntity newManagedEntity);
    
    /**
     * The parent is an int ID, not an object reference, and as a primitive it can never be null.
     */
    public int getParentID();
    
    public void setParentID(int newParentID);
    
    public com.renvolin.xmlbinding.xsd.XmlFlowNodeSchema getFlowNodeSchema();
    
    public void setFlowNodeSchema(com.renvolin.xmlbinding.xsd.XmlFlowNodeSchema newFlowNodeSchema);
    
    public java.lang.String getMethod();
    
    public void setMethod(java.lang.String newMethod);
    
    public java.lang.String getModelObjectID();
    
    public void setModelObjectID(java.lang.String newModelObjectID);
    
    public java.lang.String getWhatis();
    
    public void setWhatis(java.lang.String newWhatis);
    
    /**
     * Typed as the small XmlFlowModelRef rather than XmlFlowModel, so a node holds no graph of the
     * model it refers to.
     */
    public com.renvolin.xmlbinding.xsd.XmlFlowModelRef getFlowModel();
    
    public void setFlowModel(com.renvolin.xmlbinding.xsd.XmlFlowModelRef newFlowModel);
    
    public java.lang.String getCanonicalName();
    
    public void setCanonicalName(java.lang.String newCanonicalName);
    
}

/*
 * Declares a node schema: display name, class name, signature, description, type ID and whatis
 * Strings, plus a link to the model-level XmlFlowModelSchema.
 */
package com.renvolin.xmlbinding.xsd;

public interface XmlFlowNodeSchema {
    public com.renvolin.xmlbinding.xsd.XmlFlowModelSchema getFlowModelSchema();
    
    public void setFlowModelSchema(com.renvolin.xmlbinding.xsd.XmlFlowModelSchema newFlowModelSchema);
    
    public java.lang.String getDisplayName();
    
    public void setDisplayName(java.lang.String newDisplayName);
    
    public java.lang.String getClassname();
    
    public void setClassname(java.lang.String newClassname);
    
    public java.lang.String getSignature();
    
    public void setSignature(java.lang.String newSignature);
    
    public java.lang.String getDescription();
    
    public void setDescription(java.lang.String newDescription);
    
    /**
     * The type ID is a plain String; nothing in this interface ties it to the list returned by
     * XmlFlowModelSchema.getNodesByTypeIDMap.
     */
    public java.lang.String getTypeID();
    
    public void setTypeID(java.lang.String newTypeID);
    
    public java.lang.String getWhatis();
    
    public void setWhatis(java.lang.String newWhatis);
    
}

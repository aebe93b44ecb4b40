/*
 * Declares a graph vertex that wraps one XmlFlowNode, with type, class name, whatis and name
 * Strings and raw lists of incoming and outgoing connections.
 */
package com.renvolin.xmlbinding.xsd;

public interface XmlFlowNodeGraphVertex {
    public java.lang.String getType();
    
    public void setType(java.lang.String newType);
    
    public java.lang.String getClassname();
    
    public void setClassname(java.lang.String newClassname);
    
    /**
     * Raw List with no setter; neither this nor the outgoing list declares its element type.
     */
    public java.util.List getIncoming();
    
    public com.renvolin.xmlbinding.xsd.XmlFlowNode getFlowNode();
    
    public void setFlowNode(com.renvolin.xmlbinding.xsd.XmlFlowNode newFlowNode);
    
    public java.util.List getOutgoing();
    
    public java.lang.String getWhatis();
    
    public void setWhatis(java.lang.String newWhatis);
    
    public java.lang.String getName();
    
    public void setName(java.lang.String newName);
    
}

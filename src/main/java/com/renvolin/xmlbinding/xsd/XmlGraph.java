/*
 * Same member set as XmlFlowModelGraph: class name, name, and a raw vertex list with no setter.
 */
package com.renvolin.xmlbinding.xsd;

public interface XmlGraph {
    public java.lang.String getClassname();
    
    public void setClassname(java.lang.String newClassname);
    
    public java.util.List getVertices();
    
    public java.lang.String getName();
    
    public void setName(java.lang.String newName);
    
}

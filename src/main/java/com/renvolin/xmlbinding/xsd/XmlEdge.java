/*
 * Describes an edge by the name and type of its source and of its target, each a String rather
 * than an object reference.
 */
package com.renvolin.xmlbinding.xsd;

public interface XmlEdge {
    public java.lang.String getSourceType();
    
    public void setSourceType(java.lang.String newSourceType);
    
    public java.lang.String getTargetName();
    
    public void setTargetName(java.lang.String newTargetName);
    
    public java.lang.String getSourceName();
    
    public void setSourceName(java.lang.String newSourceName);
    
    public java.lang.String getTargetType();
    
    public void setTargetType(java.lang.String newTargetType);
    
}

/*
 * Declares a named vertex with a raw attribute list and a starting-point flag, and names its
 * parent by a String rather than an object.
 */
package com.renvolin.xmlbinding.xsd;

public interface Vertex {
    public java.util.List getAttribute();
    
    public java.lang.String getParentVertex();
    
    public void setParentVertex(java.lang.String newVertex);
    
    public boolean isStartingPoint();
    
    public void setStartingPoint(boolean _value);
    
    public java.lang.String getName();
    
    public void setName(java.lang.String newName);
    
}

/*
 * Declares one String key paired with one String value.
 */
package com.renvolin.xmlbinding.xsd;

public interface VertexAttr {
    public java.lang.String getKey();
    
    public void setKey(java.lang.String newKey);
    
    public java.lang.String getValue();
    
    public void setValue(java.lang.String newValue);
    
}

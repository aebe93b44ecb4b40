/*
 * Holds three Strings: a key, the entity type it targets, and a common key.
 */
package com.renvolin.xmlbinding.xsd;

public interface VirtualKeyType {
    public java.lang.String getKey();
    
    public void setKey(java.lang.String newKey);
    
    public java.lang.String getTargetEntityType();
    
    public void setTargetEntityType(java.lang.String newEntityType);
    
    public java.lang.String getCommonKey();
    
    public void setCommonKey(java.lang.String newCommonKey);
    
}

/*
 * Pairs an XmlMetaClass type with a raw ID map list that has no setter.
 */
package com.renvolin.xmlbinding.xsd;

public interface XmlManagedEntity {
    public com.renvolin.xmlbinding.xsd.XmlMetaClass getType();
    
    public void setType(com.renvolin.xmlbinding.xsd.XmlMetaClass newType);
    
    public java.util.List getIdMap();
    
}

/*
 * Exposes users only as a raw, untyped List, with no setter to replace it.
 */
package com.renvolin.xmlbinding.xsd;

public interface UsersType {
    public java.util.List getUser();
    
}

/*
 * Exposes only a raw List of context keys, with no setter to replace it.
 */
package com.renvolin.xmlbinding.xsd;

public interface VirtualKeysType {
    public java.util.List getContextKey();
    
}

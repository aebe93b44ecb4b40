/*
 * Collects context key definitions in a raw List returned by getKey.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface ContextKeyDefsType {
    List getKey();
}

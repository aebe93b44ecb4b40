/*
 * Holds the context keys of a mask in a raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface ContextKeysMaskType {
    List getContextKey();
}

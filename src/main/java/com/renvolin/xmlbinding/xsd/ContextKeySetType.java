/*
 * Groups context key entries in an untyped raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface ContextKeySetType {
    List getContextKey();
}

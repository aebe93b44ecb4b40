/*
 * Wraps a raw List of attributes, so callers must cast each element.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface EdgeAttribute {
    List getAttribute();
}

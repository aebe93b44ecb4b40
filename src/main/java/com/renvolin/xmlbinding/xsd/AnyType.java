/*
 * Holds arbitrary content as a raw List whose element type is not declared.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface AnyType {
    List getContent();
}

/*
 * Holds entities in a raw List returned by getEntity.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface EntityListType {
    List getEntity();
}

package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of entries; the interface does not fix the item type.
 */
public interface MapType {

    List getEntry();
}

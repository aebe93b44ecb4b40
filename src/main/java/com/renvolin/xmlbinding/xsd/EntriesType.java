package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Wraps a raw list of entries that has no setter; callers change the returned list.
 */
public interface EntriesType {

    List getEntry();
}

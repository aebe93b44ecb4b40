package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of entity key values; callers edit it directly.
 */
public interface MIPEntityKeyValuesType {

    List getEntityKeyValue();
}

package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of managed entities; callers edit it directly.
 */
public interface ManagedEntitiesType {

    List getManagedEntity();
}

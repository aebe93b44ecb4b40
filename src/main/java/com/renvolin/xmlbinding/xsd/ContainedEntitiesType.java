/*
 * Lists managed entity references in a raw, unparameterized List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface ContainedEntitiesType {
    List getManagedEntityRef();
}

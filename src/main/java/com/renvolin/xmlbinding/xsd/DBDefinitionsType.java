/*
 * Groups database definitions in a raw List, so callers must cast each element.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface DBDefinitionsType {
    List getDbDefinition();
}

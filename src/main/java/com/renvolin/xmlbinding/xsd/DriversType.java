/*
 * Collects driver definitions in a raw List returned by getDriverDef.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface DriversType {
    List getDriverDef();
}

/*
 * Groups component entries in a raw List returned by getComponent.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface Components {
    List getComponent();
}

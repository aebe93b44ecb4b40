/*
 * Lists component model managers in a raw, unparameterized List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface ComponentModelManagersType {
    List getComponentModelManager();
}

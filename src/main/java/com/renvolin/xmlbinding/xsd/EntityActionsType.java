/*
 * Groups entity actions in an untyped raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface EntityActionsType {
    List getEntityAction();
}

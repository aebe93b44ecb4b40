package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of actions with no setter; edit the returned list.
 */
public interface EventActionsType {

    List getAction();
}

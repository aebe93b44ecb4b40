package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of bindings; callers edit the returned list.
 */
public interface MIPBindingsType {

    List getBinding();
}

package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of MIP entities; callers edit the returned list.
 */
public interface MIPEntitiesType {

    List getMipEntity();
}

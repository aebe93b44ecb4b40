package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of associations; callers edit the returned list.
 */
public interface MIPAssociationsType {

    List getAssociation();
}

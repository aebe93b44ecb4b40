/*
 * Root descriptions content: composite, derived and simple types in three raw Lists, plus a
 * verbose flag.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface DescriptionsType {
    List getCompositeType();

    boolean isVerbose();

    void setVerbose(boolean verbose);

    List getDerivedType();

    List getSimpleType();
}

package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * A named container that holds a raw list of infrastructures.
 */
public interface InfrastructuresType {

    String getName();

    void setName( String value );

    List getInfrastructure();
}

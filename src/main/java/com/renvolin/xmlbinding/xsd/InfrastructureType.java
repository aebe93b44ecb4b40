package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * A named infrastructure with an enabled flag and a raw list of resources.
 */
public interface InfrastructureType {

    List getResource();

    boolean isEnabled();

    void setEnabled( boolean value );

    String getName();

    void setName( String value );
}

package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * A named profile that can be enabled or disabled. It points to a MIP by string and carries a
 * config name and a raw parameter list.
 */
public interface MIPProfileType {

    String getConfigName();

    void setConfigName( String value );

    String getMip();

    void setMip( String value );

    List getConfigParameters();

    boolean isEnabled();

    void setEnabled( boolean value );

    String getName();

    void setName( String value );
}

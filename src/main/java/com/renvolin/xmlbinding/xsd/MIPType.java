package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Describes a MIP registration by name, display name, description, type, descriptor file and
 * descriptor name. Flags cover enabled, configurable, singleton and root loader use. Parameters
 * and config parameters are two separate raw lists with no setters.
 */
public interface MIPType {

    String getDisplayName();

    void setDisplayName( String value );

    String getType();

    void setType( String value );

    String getDescriptorFile();

    void setDescriptorFile( String value );

    boolean isConfigurable();

    void setConfigurable( boolean value );

    List getParameters();

    String getDescription();

    void setDescription( String value );

    List getConfigParameter();

    String getDescriptorName();

    void setDescriptorName( String value );

    boolean isEnabled();

    void setEnabled( boolean value );

    boolean isUseRootLoader();

    void setUseRootLoader( boolean value );

    boolean isSingleton();

    void setSingleton( boolean value );

    String getName();

    void setName( String value );
}

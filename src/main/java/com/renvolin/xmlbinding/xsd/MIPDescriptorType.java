package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Describes a MIP by name, display name, description and factory, and holds its entities,
 * bindings, associations and entity actions, plus a verbose flag. Configuration parameters are a
 * raw list with no setter, while each nested structure is swapped whole through its setter.
 */
public interface MIPDescriptorType {

    MIPEntitiesType getMipEntities();

    void setMipEntities( MIPEntitiesType value );

    String getDisplayName();

    void setDisplayName( String value );

    String getFactory();

    void setFactory( String value );

    String getDescription();

    void setDescription( String value );

    List getConfigParameter();

    boolean isVerbose();

    void setVerbose( boolean value );

    EntityActionsType getEntityActions();

    void setEntityActions( EntityActionsType value );

    MIPBindingsType getBindings();

    void setBindings( MIPBindingsType value );

    String getName();

    void setName( String value );

    MIPAssociationsType getAssociations();

    void setAssociations( MIPAssociationsType value );
}

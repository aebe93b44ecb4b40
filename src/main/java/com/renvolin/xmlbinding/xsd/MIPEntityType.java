package com.renvolin.xmlbinding.xsd;

/**
 * Describes one MIP entity through name, key, concrete ID and entity wrapper strings. It also
 * holds key mappings, fixed key values, properties and relations.
 */
public interface MIPEntityType {

    String getEntityWrapper();

    void setEntityWrapper( String value );

    String getKey();

    void setKey( String value );

    MIPRelationsType getRelations();

    void setRelations( MIPRelationsType value );

    MIPEntityKeysType getMipEntityKeys();

    void setMipEntityKeys( MIPEntityKeysType value );

    /**
     * The rediscover flag and the containee relation flag are independent booleans.
     */
    boolean isRediscover();

    void setRediscover( boolean value );

    MIPEntityKeyValuesType getEntityKeyValues();

    void setEntityKeyValues( MIPEntityKeyValuesType value );

    String getName();

    void setName( String value );

    String getConcreteID();

    void setConcreteID( String value );

    MIPPropertiesType getProperties();

    void setProperties( MIPPropertiesType value );

    /**
     * The container is typed only as Object, so callers must know what type to store and cast it
     * when reading.
     */
    Object getContainer();

    void setContainer( Object value );

    boolean isContaineeRelation();

    void setContaineeRelation( boolean value );
}

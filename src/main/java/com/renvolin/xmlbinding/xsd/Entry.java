package com.renvolin.xmlbinding.xsd;

/**
 * Records one file's path, its size, its last-modified time and a hash; size and time are long
 * values.
 */
public interface Entry {

    long getLastmodified();

    void setLastmodified( long value );

    String getHash();

    void setHash( String value );

    long getSize();

    void setSize( long value );

    String getPath();

    void setPath( String value );
}

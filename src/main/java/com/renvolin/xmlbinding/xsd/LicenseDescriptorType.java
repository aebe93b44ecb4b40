package com.renvolin.xmlbinding.xsd;

/**
 * Holds a license key and a hash string, plus a wrapper of file entries.
 */
public interface LicenseDescriptorType {

    String getKey();

    void setKey( String value );

    String getHash();

    void setHash( String value );

    EntriesType getEntries();

    void setEntries( EntriesType value );
}

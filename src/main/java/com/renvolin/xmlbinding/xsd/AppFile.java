/*
 * Describes one file by name, a hash string, and size and date as long values.
 */
package com.renvolin.xmlbinding.xsd;

public interface AppFile {
    String getHash();

    void setHash(String hash);

    long getSize();

    void setSize(long size);

    long getDate();

    void setDate(long date);

    String getName();

    void setName(String name);
}

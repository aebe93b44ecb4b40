/*
 * Describes a jar by name, a long date, and both its size and its compressed size as longs.
 */
package com.renvolin.xmlbinding.xsd;

public interface AppJar {
    long getSize();

    void setSize(long size);

    long getDate();

    void setDate(long date);

    String getName();

    void setName(String name);

    long getCompressedSize();

    void setCompressedSize(long compressedSize);
}

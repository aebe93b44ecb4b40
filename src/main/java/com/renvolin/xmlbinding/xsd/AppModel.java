/*
 * Top of an application file tree: name, hash, size and date, plus a createdWithMD5 flag. Jars,
 * files and directories are kept in three raw Lists that have no setters, unlike the scalar
 * properties.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface AppModel {
    String getHash();

    void setHash(String hash);

    boolean isCreatedWithMD5();

    void setCreatedWithMD5(boolean createdWithMD5);

    List getJarList();

    long getSize();

    void setSize(long size);

    List getFileList();

    long getDate();

    void setDate(long date);

    String getName();

    void setName(String name);

    List getDirectoryList();
}

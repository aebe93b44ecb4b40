/*
 * Directory node with a name and a long date, nesting files and subdirectories in two raw Lists.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface AppDirectory {
    List getFileList();

    long getDate();

    void setDate(long date);

    String getName();

    void setName(String name);

    List getDirectoryList();
}

/*
 * Extends Entry by nesting archives, directories and files in three raw Lists; ArchiveEntry and
 * DirEntry build on it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface CompositeEntry extends Entry {
    List getArchive();

    List getDirectory();

    List getFile();
}

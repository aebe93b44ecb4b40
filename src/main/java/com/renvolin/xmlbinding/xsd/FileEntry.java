package com.renvolin.xmlbinding.xsd;

/**
 * Marks a file entry; it adds nothing to Entry's path, size, time and hash.
 */
public interface FileEntry extends Entry  {}

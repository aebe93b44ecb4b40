/*
 * Joins ArchiveFileIndexType with the javax.xml.bind.Element marker, so the archive index stands
 * for an XML element.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public interface ArchiveFileIndex extends Element, ArchiveFileIndexType {
}

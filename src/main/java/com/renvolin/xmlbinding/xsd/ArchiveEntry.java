/*
 * Archive kind of CompositeEntry; it adds no members of its own.
 */
package com.renvolin.xmlbinding.xsd;

public interface ArchiveEntry extends CompositeEntry {
}

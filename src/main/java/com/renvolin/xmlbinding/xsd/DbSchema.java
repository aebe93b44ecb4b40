/*
 * Joins DBSchemaType with the javax.xml.bind.Element marker, so database schema content stands for
 * an XML element.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public interface DbSchema extends Element, DBSchemaType {
}

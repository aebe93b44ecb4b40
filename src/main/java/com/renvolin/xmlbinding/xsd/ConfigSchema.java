/*
 * Joins ConfigSchemaType with the javax.xml.bind.Element marker, so configuration schema content
 * stands for an XML element.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public interface ConfigSchema extends Element, ConfigSchemaType {
}

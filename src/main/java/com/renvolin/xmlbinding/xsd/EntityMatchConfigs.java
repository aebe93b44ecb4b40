/*
 * Joins EntityMatchConfigsType with the javax.xml.bind.Element marker, so match configurations
 * stand for an XML element.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public interface EntityMatchConfigs extends Element, EntityMatchConfigsType {
}

/*
 * Joins ConfigurationType with the javax.xml.bind.Element marker, so configuration content stands
 * for an XML element.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public interface Configuration extends Element, ConfigurationType {
}

/*
 * Joins DBConfigType with the javax.xml.bind.Element marker, so database configuration stands for
 * an XML element.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public interface DbConfig extends Element, DBConfigType {
}

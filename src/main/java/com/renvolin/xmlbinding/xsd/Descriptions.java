/*
 * Joins DescriptionsType with the javax.xml.bind.Element marker, so type descriptions stand for an
 * XML element.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public interface Descriptions extends Element, DescriptionsType {
}

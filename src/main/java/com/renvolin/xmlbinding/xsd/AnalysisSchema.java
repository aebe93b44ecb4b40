/*
 * Joins AnalysisSchemaType with the javax.xml.bind.Element marker, so analysis schema content
 * stands for an XML element.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public interface AnalysisSchema extends Element, AnalysisSchemaType {
}

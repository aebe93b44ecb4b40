/*
 * Joins CallGraphType with the javax.xml.bind.Element marker, so a call graph stands for an XML
 * element.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public interface CallGraph extends Element, CallGraphType {
}

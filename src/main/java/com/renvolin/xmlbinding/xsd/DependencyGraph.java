/*
 * Joins DependencyGraphType with the javax.xml.bind.Element marker, so a dependency graph stands
 * for an XML element.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public interface DependencyGraph extends Element, DependencyGraphType {
}

/*
 * Joins AccessControlType with the javax.xml.bind.Element marker, so the access-control content
 * stands for an XML element.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public interface AccessControl extends Element, AccessControlType {
}

package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

/**
 * Makes ExportType a JAXB Element, so an export binds as a global XML element.
 */
public interface Export extends Element, ExportType {}

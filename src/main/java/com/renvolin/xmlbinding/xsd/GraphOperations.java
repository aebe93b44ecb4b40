package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

/**
 * Makes GraphOperationsType a JAXB Element, so the operation list binds as a global XML element.
 */
public interface GraphOperations extends Element, GraphOperationsType {}

package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

/**
 * Makes LicenseDescriptorType a JAXB Element that binds as a global XML element.
 */
public interface LicenseDescriptor extends Element, LicenseDescriptorType {}

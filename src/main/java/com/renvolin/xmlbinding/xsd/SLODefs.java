/*
 * Marks SLODefType content as a JAXB Element and adds no members of its own.
 */
package com.renvolin.xmlbinding.xsd;

import javax.xml.bind.Element;

public abstract interface SLODefs
  extends Element, SLODefType
{}

/*
 * Holds a raw content List with no setter; the interface does not declare its element types.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ResultConditionType
{
  public abstract List getContent();
}

/*
 * Holds a raw List of parent-children mappings under a verbose flag; the list has no setter.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ParentChildrenMappingsType
{
  public abstract List getParentChildrenMapping();
  
  public abstract boolean isVerbose();
  
  public abstract void setVerbose(boolean verbose);
}

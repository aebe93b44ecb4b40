/*
 * Maps one parent string to raw lists of children and siblings; only the parent has a setter.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ParentChildrenMappingType
{
  public abstract List getSibling();
  
  public abstract String getParent();
  
  public abstract void setParent(String parent);
  
  public abstract List getChild();
}

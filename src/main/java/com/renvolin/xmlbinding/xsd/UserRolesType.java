/*
 * Exposes a raw List of roles and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface UserRolesType
{
  public abstract List getRole();
}

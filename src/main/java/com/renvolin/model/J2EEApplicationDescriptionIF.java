/*
 * Declares an application description with its modules, library classpaths, two library maps and
 * dump, on top of the module description.
 */
package com.renvolin.model;

import java.util.List;
import java.util.Map;

public interface J2EEApplicationDescriptionIF extends J2EEModuleDescriptionIF
{
  public List getModules ();
  public List getLibClassPaths ();
  public void dump ();
  public Map getBEALibraryRefsMap ();
  public Map getBEALibraryContextRootOverrideMap();
}

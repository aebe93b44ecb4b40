/*
 * Declares a named jar in the model. It records component classes by name and interface kind,
 * exposes a dependency list, and collects Instrumentable items one at a time or from a collection.
 * It also reports whether it creates them and builds a ClassRepository.
 */
package com.renvolin.model;

import com.renvolin.java.ClassRepository;
import com.renvolin.java.Instrumentable;

import java.util.Collection;
import java.util.List;

public interface J2EEJarIF 
{
  public String         getName() ;
  public String         getDisplayName() ;
  public void           addComponentClass( String name, String interfaceKind) ;
  public List           getDependencies() ;
  public void           addInstrumentable( Instrumentable instrumentable) ;
  public void           addInstrumentables( Collection   instrumentables) ;
  public List           getInstrumentables() ;
  public boolean        isCreateInstrumentables() ;
  public ClassRepository createClassRepository() ;
}

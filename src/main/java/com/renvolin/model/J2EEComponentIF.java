package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;

import java.util.List;
import java.util.Map;

/**
 * The <code>J2EEComponentIF</code> models a deployed j2ee component
 */
public interface J2EEComponentIF
{
  /**
   * Component type strings; getType returns one of these.
   */
  public final static String TYPE_EJB_SESSION = "J2EE.Component.EJB.Session"; 
  public final static String TYPE_EJB_MESSAGEDRIVEN = "J2EE.Component.EJB.MessageDriven";
  public final static String  TYPE_EJB_ENTITY = "J2EE.Component.EJB.Entity";
  public final static String TYPE_WEBAPP = "J2EE.Component.WebApp";
  public final static String TYPE_CONNECTOR = "J2EE.Component.Connector";
  public final static String TYPE_JAVACLIENT = "J2EE.Component.JavaClient";
  public final static String TYPE_APPLICATION = "J2EE.Component.Application";
  
  public String getDisplayName();
  public String getName();
  public String getType ();
  public String getJNDIName();
  /**
   * Returns the jar where classes live outside of server
   */
  public J2EEJarIF getJar();
  
  /**
   * Returns the description of the module this component belongs to.
   */
  public J2EEModuleDescriptionIF getModuleDescription ();
  
  /**
   * Returns the real underlying jar/file definition if present or else a pseudo ArchiveFile
   */
  public ArchiveFile getArchiveFile();
  /**
   * Returns map of class name -> staticContext.
   * Returns null when not supported
   */
  public Map getComponentClasses();
  public ManagedEntity getManagedEntity();
  
  /**
   * Returns a list of Instrumentable dependencies
   */
  public List getInstrumentables();
  
  /**
   * Identifying properties that, as a base map, are shared with dependants.
   */
  public Map getBaseIDMap();
  /**
   * Sets a new JNDI name
   * @param jndiName is the new JNDI name.
   */
  public void setJNDIName(String jndiName);
}

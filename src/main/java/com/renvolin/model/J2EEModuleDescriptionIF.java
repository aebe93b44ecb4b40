/*
 * Declares a deployable module in the model that is both an archive container and a set of managed
 * entities. A module exposes its meta source, archive file, names and component list. It holds a
 * settable deployment description, maps consumer resource dependencies and looks up a component by
 * name.
 */
package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaSourceIF;

import java.util.List;
import java.util.Map;

public interface J2EEModuleDescriptionIF extends ArchiveContainerIF, ManagedEntitySet
{
	/**
	 * String type identifiers for the five module kinds: EJB, web application, connector, Java
	 * client and enterprise application.
	 */
	public static final String TYPE_EJB      = "J2EE.ModuleDescription.EJB" ;
	public static final String TYPE_WEBAPP   = "J2EE.ModuleDescription.WebApp" ;
	public static final String TYPE_CONNECTOR= "J2EE.ModuleDescription.Connector" ;
        public static final String TYPE_JAVACLIENT= "J2EE.ModuleDescription.JavaClient" ;
	public static final String TYPE_APPLICATION = "J2EE.ModuleDescription.Application" ;
  
  public MetaSourceIF                 getMetaSourceIF() ;
  public J2EEDeploymentDescriptionIF  getDeploymentDescription() ;
  public String                       getDescription() ;
  public String                       getDisplayName() ;
  public ArchiveFile                  getArchiveFile() ;
  public List                         getComponents() ;
  public ManagedEntity                getManagedEntity() ;
  public ModelManagedEntityWrapper    getManagedEntityWrapper() ;
  public void                         setDeploymentDescription( J2EEDeploymentDescriptionIF deploymentDescription) ;
  public Map                          getAllConsumerResourceDependencies() ;
  /**
   * Receives a plain List of components to prepare the module for architecture analysis.
   */
  public void                         prepareForArchitectureAnalysis( java.util.List components) ;
  public List                         getContainedManagedEntities() ;
  public J2EEComponentIF              getComponentByName( String componentName) ;
}

/*
 * Builds a deployment description, returned as Object, either from a model metadata directory,
 * with a flag for exploded deployments, or from an EAR file. setContainer takes the J2EEContainer.
 */
package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;

import java.util.Map;

public interface J2EEComponentProvider
{

  public void setContainer(J2EEContainer container);

  public Object buildDeploymentDescription (boolean isExplodedDeployment, String metaDir, Map idMap, 
                        RepresentativeContainerState containerState,
                        InfrastructureModel infrastructure, Map containerIDMap);
  public Object buildDeploymentDescriptionFromEar (String earFile, Map idMap, RepresentativeContainerState containerState,
                        InfrastructureModel infrastructure, Map containerIDMap);
}

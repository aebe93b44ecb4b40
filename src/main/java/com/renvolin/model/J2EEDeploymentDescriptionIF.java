/*
 * Contract for a deployed archive description. It exposes its container, modules by name,
 * application description, managed entity, metadata and local-copy paths, and the model that
 * contains it. It also accepts consumers and API-caller maps, and determines component
 * dependencies against an infrastructure model.
 */
package com.renvolin.model;

import com.renvolin.configuration.Resource;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;

import java.util.Map;
import java.util.Set;

public interface J2EEDeploymentDescriptionIF extends ArchiveContainerIF {

    /**
     * Type string for EAR deployments, in the same dotted form as other J2EE type strings.
     */
    public static final String TYPE_EAR = "J2EE.DeploymentDescription.EAR";

    public J2EEContainer getContainer();

    public String getMetadataDir();

    public void setMetadataDir(String metadataDir);

    public J2EEModuleDescriptionIF getModuleByName(String name);

    public java.util.Map getModules();

    public J2EEApplicationDescriptionIF getApplicationDescription();

    public java.util.List getContainedManagedEntities();

    public String getLocalCopy();

    public String getModelMetaDir();

    public ManagedEntity getManagedEntity();

    public ModelManagedEntityWrapper getManagedEntityWrapper();

    public boolean isStaticBuild();

    public String getName();

    public void determineComponentDependencies(InfrastructureModel infrastructureModel, J2EEContainer container);

    public void addDeploymentDescriptionConsumer(J2EEDeploymentDescriptionConsumer consumer);

    public Model getContainingModel();

    public String resolveClassPathForModule(J2EEModuleDescriptionIF module,String classPath);

    public Resource getResource();

    public Set getAPICallers();

    public void addAPICaller(Map apiCaller);
}

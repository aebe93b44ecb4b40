/*
 * Contract for objects that receive a deployment description and infrastructure model through
 * determineDependencies, and that expose a name, an application description and persistent
 * entities.
 */
package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;

public interface J2EEDeploymentDescriptionConsumer {
    public String getRelativeName();

    public J2EEApplicationDescriptionIF getApplicationDescription();

    public void determineDependencies(J2EEDeploymentDescriptionIF deployment, InfrastructureModel infrastructureModel);

    public java.util.Map getPersistentEntities();
}

package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;

/**
 * <code>J2EEComponentDependencyIF</code> models the dependency of a component on the component
 * or resource reference which resolves it in a deployed application.
 */
public interface J2EEComponentDependencyIF
{
  /**
   * The component that declares the dependency.
   */
  public J2EEComponentIF getComponent ();
  public J2EEComponentIF getResolvingComponent ();
  /**
   * Set when the dependency is resolved through a resource reference rather than by another
   * component.
   */
  public J2EEResourceReferenceIF getResolvingReference();
  public String getRefName();
  public String getRefType();
  public ManagedEntity getManagedEntity ();
}

package com.renvolin.model;

/**
 * Description of a J2EE container.
 */
public interface J2EEContainerDescriptionIF extends ArchiveContainerIF
{
  /** TYPE_J2EE_CONTAINER = "J2EE.Container" */
  public static final String TYPE_J2EE_CONTAINER = "J2EE.Container";

  /**
   * Each J2EE Container will have a directly representitive Application Server.
   * This method returns it's ID. Additionally, if this object does represent a server,
   * then this will just be the respective servers id.
   *
   * @return String
   */
  public String getRepresentativeContainerId();

  /**
   * Method to get the Container that this description represents.
   *
   * @return J2EEContainer
   */
  public J2EEContainer getContainer();
}

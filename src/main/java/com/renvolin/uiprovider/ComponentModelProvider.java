package com.renvolin.uiprovider;

/**
 * Interface to ad-hoc build the component models.
 *
 */
public interface ComponentModelProvider
{
  /**
   * Returns component model.
   */
  Object getComponentModel();
}

/*
 * Marker interface with no members, implemented by the model manager controller.
 */
package com.renvolin.model;

public interface MMControllerClientIF {
}

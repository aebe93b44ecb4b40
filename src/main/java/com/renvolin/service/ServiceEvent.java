/*
 * Serializable event posted through service callbacks, built from a source object.
 */
package com.renvolin.service;

import com.renvolin.util.BaseEvent;

import java.io.Serializable;

public class ServiceEvent extends BaseEvent implements Serializable {
  public ServiceEvent(Object source) {
    super(source);
  }
}

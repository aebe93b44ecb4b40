/*
 * Carries a change log ID, fixed at construction, alongside the source handed to ServiceEvent.
 */
package com.renvolin.service;

import java.io.Serializable;

public class EntityTreeChangeEvent extends ServiceEvent implements Serializable {
  private long _changeLogID;
 
  public EntityTreeChangeEvent(Object source, long changeLogID) {
	  super(source);
	  _changeLogID = changeLogID;
  }

  public long getChangeLogID() {
	  return _changeLogID;
  }
  

}

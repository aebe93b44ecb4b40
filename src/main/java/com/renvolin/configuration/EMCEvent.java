/*
 * Immutable record of one change to an entity match config, pairing the config metadata with a
 * managed entity and one of three event codes.
 */
package com.renvolin.configuration;

import com.renvolin.model.meta.ManagedEntity;

public class EMCEvent
{

   /**
    * Event codes for create, delete and update; the constructor accepts any int without checking
    * it against these.
    */
   public static final int EVENT_CREATE = 0;
   public static final int EVENT_DELETE = 1;
   public static final int EVENT_UPDATE = 2;

   private EMCMetaData _emcMetaData;
   private ManagedEntity _managedEntity;
   private int _event;

   public EMCEvent(EMCMetaData emcMetaData, ManagedEntity managedEntity, int event)
   {
      _emcMetaData = emcMetaData;
      _managedEntity = managedEntity;
      _event = event;
   }

   public int getEvent()
   {
      return _event;
   }

   public ManagedEntity getManagedEntity()
   {
      return _managedEntity;
   }

   public EMCMetaData getEMCMetaData()
   {
      return _emcMetaData;
   }
}

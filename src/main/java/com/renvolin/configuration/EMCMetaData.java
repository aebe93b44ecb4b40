/*
 * Mutable holder for one entity match config: identity, display text, the entity selections it
 * applies to, and a free-form map of config data. Its ID is derived once from the source ID and
 * the GUID, then cached.
 */
package com.renvolin.configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMCMetaData
{
   /**
    * New configs start out enabled.
    */
   private boolean _enabled = true;

   protected String _guid;

   protected String _displayName;

   protected String _description;

   protected List _entitySelections;

   protected Map _configDataMap;

   protected String _id;

   protected String _sourceID;

   /**
    * Both collections start empty and non-null; the setters can later replace them with any list
    * or map, including null.
    */
   public EMCMetaData()
   {
      _entitySelections = new ArrayList();
      _configDataMap = new HashMap();
   }

   public void setGUID(String guid)
   {
      _guid = guid;
   }

   public String getGUID()
   {
      return _guid;
   }

   public boolean isEnabled()
   {
      return _enabled;
   }

   public void setEnabled(boolean enabled)
   {
      _enabled = enabled;
   }

   public void setDisplayName(String displayName)
   {
      _displayName = displayName;
   }

   public String getDisplayName()
   {
      return _displayName;
   }

   public void setDescription(String description)
   {
      _description = description;
   }

   public String getDescription()
   {
      return _description;
   }

   public Map getConfigDataMap()
   {
      return _configDataMap;
   }

   public void setConfigDataMap(Map configDataMap)
   {
      _configDataMap = configDataMap;
   }

   public List getEntitySelections()
   {
      return _entitySelections;
   }

   public void setEntitySelections(List entitySelections)
   {
      _entitySelections = entitySelections;
   }

/**
 * get the config data from the config data map as a string
 */
   public String getConfigData(String key)
   {
      // Any stored object is returned through toString, and a missing key gives null; for example,
      // a stored Integer 5 comes back as "5".
      Object obj = _configDataMap.get(key);
      return obj == null ? null : obj.toString();
   }

   public void setSourceID(String sourceID)
   {
      _sourceID = sourceID;
   }

   public String getSourceID()
   {
      return _sourceID;
   }

   /**
    * The ID is built on the first call and cached. With source "s1" and GUID "g7" it is "s1-g7",
    * and if either part is null the literal text "null" takes its place. Changing the source ID or
    * GUID later does not change an ID that was already built.
    */
   public String getID()
   {
      // generate a unique ID
      if (_id == null)
      {
         _id = _sourceID + "-" + _guid;
      }
      return _id;
   }
}

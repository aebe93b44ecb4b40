/*
 * Singleton manager for the entity match configs in the entity metadata file. The first
 * getInstance call runs init, which loads the file through EntityMetadataConfigDataHandler
 * (registering its root), builds metadata for every config through inherited loading, and
 * registers each one with the entity selection manager under the type "emd". findEMCMetaData
 * reduces a caller's context map to either an entity's identity keys or its non-meta keys, then
 * returns every config whose selections include at least one that matches the reduced context.
 * store writes back through the handler that init created, so it depends on init having run.
 */
package com.renvolin.configuration;

import com.renvolin.model.meta.Repository;
import com.renvolin.xmlbinding.xsd.EntityMatchConfigType;
import com.renvolin.xpath.DataTreeException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntityMetadataConfigManager extends AbstractSimpleEMCConfigManager
{
   private static final String LOG_TAG = EntityMetadataConfigManager.class.getName();

   /**
    * Resolves to "entityMetadata/entityMatchConfig", the path that selects every entity match
    * config in the registered tree.
    */
   private static final String ALL_EMC = EntityMetadataConfigDataHandler.ENTITY_METADATA_ROOT_NAME + "/entityMatchConfig";

   private static EntityMetadataConfigManager _instance;

   private EntityMetadataConfigDataHandler _emcHandler;

   /**
    * Private constructor to prevent instantiation
    */
   private EntityMetadataConfigManager()
   {
   }

    /**
    * Obtain a reference to the singleton EntityMetadataConfigManager instance.
    */
   public synchronized static EntityMetadataConfigManager getInstance()
   {
      if (_instance == null)
      {
         _instance = new EntityMetadataConfigManager();
         // init runs inside the synchronized getInstance, so no other thread receives the instance
         // before loading completes.
         _instance.init();
      }
      return _instance;
   }

   protected void init()
   {
      try
      {
         _emcHandler = new EntityMetadataConfigDataHandler();
         // Loading registers the tree in DataRoot under the name returned by getJAXBRoot, and that
         // happens before the inherited loading step runs.
         _emcHandler.load();

         List emcList = loadAllEntityMatchConfigData();
         EntitySelectionManager esManager = EntitySelectionManager.getInstance();
         Iterator iter = emcList.iterator();
         while (iter.hasNext())
         {
            EMCMetaData emc = (EMCMetaData) iter.next();
            // Each config is registered under the "emd" type tag.
            esManager.registerEMCMetaData(emc, getEMCType());
         }
      }
      catch (IOException e)
      {
         // IOException and DataTreeException are wrapped as RuntimeException, so failures surface
         // from getInstance without checked exceptions.
         throw new RuntimeException(e);
      }
      catch (DataTreeException e)
      {
         throw new RuntimeException(e);
      }
   }

   /**
    * Zero matches return null, exactly one returns that config, and more than one throws
    * IllegalStateException that includes the path.
    */
   protected EntityMatchConfigType loadEMCTypeByXPath(String emcPath)
   {
      List mccTypeList = loadEMCTypeListByXPath(emcPath);
      Iterator it = mccTypeList.iterator();
      EntityMatchConfigType emcType;
      if (it.hasNext())
      {
         emcType = (EntityMatchConfigType) it.next();
         if (it.hasNext())
         {
            throw new IllegalStateException("xpath returned more than one result: " + emcPath);
         }
      }
      else
      {
         emcType = null;
      }
      return emcType;

   }


   /**
    * An entity context (one whose "entityTypeID" is a String) keeps only that type's identity keys
    * that have non-null values. Any other context keeps every entry except repository meta keys.
    * For example, {a:1, m:2} with meta keys {m} becomes {a:1}.
    */
   public List findEMCMetaData(Map context)
   {
      Map mask = null;
      HashMap newContext = new HashMap();
      if (context.get("entityTypeID") instanceof String)
      {
         // context represents an entity
         String entityType = (String) context.get("entityTypeID");
         Set idKeys = Repository.getInstance().getEntityIdentityKeys(entityType);
         Iterator iter = idKeys.iterator();
         while (iter.hasNext())
         {
            String key = (String) iter.next();
            Object value = context.get(key);
            if (value != null)
            {
               newContext.put(key, value);
            }
         }
      }
      else
      {
         // this context is not an entity
         Set metaKeys = Repository.getInstance().getMetaKeys();
         Iterator iter = context.entrySet().iterator();
         while (iter.hasNext())
         {
            Map.Entry entry = (Map.Entry) iter.next();
            if (!metaKeys.contains(entry.getKey()))
            {
               newContext.put(entry.getKey(), entry.getValue());
            }
         }
      }

      List emcList = new ArrayList();
      // Checks every held config in the iteration order of the map's values.
      Iterator iter = _emcMetaDataMap.values().iterator();
      while (iter.hasNext())
      {
         EMCMetaData emc = (EMCMetaData) iter.next();
         Iterator esIter = emc.getEntitySelections().iterator();
         while (esIter.hasNext())
         {
            EntitySelection es = (EntitySelection) esIter.next();
            if (EntitySelectionManager.getInstance().match(es, newContext))
            {
               emcList.add(emc);
               // The first matching selection is enough, so a config is never added twice.
               break;
            }
         }
      }
      return emcList;
   }

   public EMCMetaData createEMCMetaData()
   {
      return new EMCMetaData();
   }

   protected String getEMCType()
   {
      // Tag that separates entity metadata configs from other types in the entity selection
      // manager.
      return "emd";
   }

   protected String getJAXBRoot()
   {
      return EntityMetadataConfigDataHandler.ENTITY_METADATA_ROOT_NAME;
   }

   protected String getJAXBRootPath()
   {
      return ALL_EMC;
   }

   protected void store() throws DataTreeException, IOException
   {
      // Saves through the handler instance that init loaded.
      _emcHandler.store();
   }
}

/*
 * Singleton manager for the dashboard's entity match configs. On first use, init loads and
 * registers the dashboard file through DashboardConfigDataHandler, turns each entity match config
 * into metadata through inherited loading, and registers each one with the entity selection
 * manager under the type "dbc". findEMCMetaData narrows a caller's context map to the relevant
 * keys and returns every held config that has at least one entity selection matching that narrowed
 * context. Saving is delegated to the same handler instance, so the handler must be created by
 * init before store is called.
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

public class DashboardConfigManager extends AbstractSimpleEMCConfigManager
{
   private static final String LOG_TAG = DashboardConfigManager.class.getName();

   /**
    * Resolves to "dashboardEntity/entityMatchConfig", which addresses every entity match config
    * under the registered root.
    */
   private static final String ALL_EMC = DashboardConfigDataHandler.DASHBOARD_ROOT_NAME + "/entityMatchConfig";

   private static DashboardConfigManager _instance;

    private DashboardConfigDataHandler _emcHandler;

   /**
    * Private constructor to prevent instantiation
    */
   private DashboardConfigManager()
   {
   }

    /**
    * Obtain a reference to the singleton DashboardConfigManager instance.
    */
   public synchronized static DashboardConfigManager getInstance()
   {
      if (_instance == null)
      {
         _instance = new DashboardConfigManager();
         // init runs while the class lock is held, so it completes before any other thread can
         // obtain the instance.
         _instance.init();
      }
      return _instance;
   }

   protected void init()
   {
      try
      {
         _emcHandler = new DashboardConfigDataHandler();
         // The handler is loaded first because load registers the tree in DataRoot under the same
         // name this manager returns from getJAXBRoot.
         _emcHandler.load();

         List emcList = loadAllEntityMatchConfigData();
         EntitySelectionManager esManager = EntitySelectionManager.getInstance();
         Iterator iter = emcList.iterator();
         while (iter.hasNext())
         {
            EMCMetaData emc = (EMCMetaData) iter.next();
            // Every loaded config is registered under the type tag returned by getEMCType.
            esManager.registerEMCMetaData(emc, getEMCType());
         }
      }
      catch (IOException e)
      {
         // Checked load failures are rethrown unchecked so that getInstance keeps a plain
         // signature.
         throw new RuntimeException(e);
      }
      catch (DataTreeException e)
      {
         throw new RuntimeException(e);
      }
   }

   /**
    * Expects at most one match: zero results give null, one gives that config, and two or more
    * throw IllegalStateException naming the path.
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
    * If "entityTypeID" is a String, only that type's identity keys with non-null values are kept.
    * For example, the context {entityTypeID:"host", name:"a", other:1} with identity keys {name}
    * becomes {name:"a"}. Otherwise every entry whose key is not a repository meta key is copied.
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
      // Scans every held config; the result follows the order of the map's values, not the file
      // order.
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
               // Stops at the first matching selection, so each config appears at most once in the
               // result.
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
      // Tag that separates dashboard configs from other config types when they are registered with
      // the entity selection manager.
      return "dbc";
   }

   protected String getJAXBRoot()
   {
      return DashboardConfigDataHandler.DASHBOARD_ROOT_NAME;
   }

   protected String getJAXBRootPath()
   {
      return ALL_EMC;
   }

   protected void store() throws DataTreeException, IOException
   {
      // Writes through the same handler that init loaded, so the saved file is the one that was
      // read.
      _emcHandler.store();
   }

}

/*
 * Singleton lookup table of database definitions keyed by name, filled from a parsed schema
 * through setDBSchema. Lookups return null for names that were never loaded.
 */
package com.renvolin.configuration;

import com.renvolin.service.Codes;
import com.renvolin.xmlbinding.xsd.DBDefinitionType;
import com.renvolin.xmlbinding.xsd.DBDefinitionsType;
import com.renvolin.xmlbinding.xsd.DbSchema;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DBSchemaRepository implements Codes
{
   private static final String LOG_TAG = "DBConfigSchemaRepository";
   
   private static DBSchemaRepository _instance;
    
   /**
    * Maps definition name to definition. It is not cleared between calls to setDBSchema, so
    * definitions added earlier stay unless a later one has the same name.
    */
   private Map _dbDefinitionMap;

    /**
    * Private constructor to prevent instantiation
    */
   private DBSchemaRepository()
   {
      _dbDefinitionMap = new HashMap();
   }

    /**
    * Obtain a reference to the singleton DBSchemaRepository instance.
    */
   public synchronized static DBSchemaRepository getInstance()
   {
      // Creation and the first init run under the class lock, so concurrent first callers share a
      // single instance.
      if (_instance == null)
      {
         _instance = new DBSchemaRepository();
         _instance.init();
      }
      return _instance;
   }
   
   private void init()
   {
   }

   public void setDBSchema(DbSchema dbSchema)
   {
      processDBDefs(dbSchema.getDbDefinitions());
   }

   public DBDefinitionType getDBDefinition(String name)
   {
      return (DBDefinitionType)_dbDefinitionMap.get(name);
   }

   public Set getDBNames()
   {
      // Returns the map's own key view rather than a copy, so it reflects later calls to
      // setDBSchema.
      return _dbDefinitionMap.keySet();
   }

   private void processDBDefs(DBDefinitionsType dbDefsType)
   {
      List dbDefList = dbDefsType.getDbDefinition();
      Iterator iter = dbDefList.iterator();
      while(iter.hasNext())
      {
         DBDefinitionType dbDef = (DBDefinitionType)iter.next();
         // A duplicate name replaces the earlier definition; the last one in list order wins.
         _dbDefinitionMap.put(dbDef.getName(), dbDef);
      }
   }
}

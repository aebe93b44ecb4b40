/*
 * Describes how one business object maps to storage: its properties by name, table, implementation
 * class names, relationships and named queries. From the properties it builds select-by-key,
 * select-all, insert, update and delete SQL, each built on first request and cached in a field.
 * Only properties with a non-null DB name become columns, and the column-listing statements walk
 * the property map in its iteration order, so parameters must be bound in the order of
 * getPropertyMap().values(). Statements are not rebuilt when properties or the table change after
 * first use.
 */
package com.renvolin.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class BusinessObjectMetadata {

   private String                 name              = null;

   private String                 databaseTable     = null;

   /**
    * Property name to PropertyMetadata; getPropertyMap hands out this live map, so changes made
    * through it affect statements not yet built.
    */
   private HashMap                attributeList;

   private String                 busObjClass       = null;

   private String                 valueObjClass     = null;

   private ArrayList              relationshipList;

   private HashMap                queryList;

   private String                 ejbHome           = null;

   private String                 selectSQL         = null;

   private String                 selectAllSQL      = null;

   private String                 insertSQL         = null;

   private String                 updateSQL         = null;

   private String                 deleteSQL         = null;

   private PropertyMetadata       keyField          = null;

   public BusinessObjectMetadata() {
      attributeList = new HashMap();
      relationshipList = new ArrayList();
      queryList = new HashMap();
   }

   public String getName() {
      return name;
   }

   public void setName(String value) {
      name = value;
   }

   public String getDatabaseTable() {
      return databaseTable;
   }

   public void setDatabaseTable(String value) {
      databaseTable = value;
   }

   public PropertyMetadata getProperty(String propertyName) {
      return (PropertyMetadata) attributeList.get(propertyName);
   }

   public void setProperty(String propertyName, PropertyMetadata prop) {
      attributeList.put(propertyName, prop);
   }

   public HashMap getPropertyMap() {
      return attributeList;
   }

   public String getBusObjClass() {
      return busObjClass;
   }

   public void setBusObjClass(String value) {
      busObjClass = value;
   }

   public String getValueObjClass() {
      return valueObjClass;
   }

   public void setValueObjClass(String value) {
      valueObjClass = value;
   }

   public String getEJBHomeClass() {
      return ejbHome;
   }

   public void setEJBHomeClass(String value) {
      ejbHome = value;
   }

   /**
    * Example: properties with DB names a and b, key column a and table T give "select a, b from T
    * where a = ? ", with a and b in map iteration order.
    */
   public String getSelectSQL() {
      if ( selectSQL == null ) {
         StringBuffer buffer = new StringBuffer("select ");

         // generate column list from attribute metadata
         boolean bFirst = true;
         Iterator iter = attributeList.values().iterator();
         while ( iter.hasNext() ) {
            PropertyMetadata prop = (PropertyMetadata) iter.next();
            String dbname = prop.getDBName();
            if ( dbname != null ) {
               if ( bFirst ) {
                  bFirst = false;
                  buffer.append(dbname);
               }
               else {
                  buffer.append(", ");
                  buffer.append(dbname);
               }
            }
         }

         buffer.append(" from ");
         buffer.append(databaseTable);
         buffer.append(" where ");
         buffer.append(getKeyField().getDBName());
         buffer.append(" = ? ");

         selectSQL = buffer.toString();
      }
      return selectSQL;
   }

   /**
    * Same column list as getSelectSQL with no where clause, so the example above gives "select a,
    * b from T".
    */
   public String getSelectAllSQL() {
      if ( selectAllSQL == null ) {
         StringBuffer buffer = new StringBuffer("select ");

         // generate column list from attribute metadata
         String dbname;
         boolean bFirst = true;
         Iterator iter = attributeList.values().iterator();
         while ( iter.hasNext() ) {
            PropertyMetadata prop = (PropertyMetadata) iter.next();
            dbname = prop.getDBName();
            if ( dbname != null ) {
               if ( bFirst ) {
                  bFirst = false;
                  buffer.append(dbname);
               }
               else {
                  buffer.append(", ");
                  buffer.append(dbname);
               }
            }
         }

         buffer.append(" from ");
         buffer.append(databaseTable);

         selectAllSQL = buffer.toString();
      }
      return selectAllSQL;
   }

   /**
    * Counts the columns while listing them, then emits one placeholder per column: columns a and b
    * on table T give "insert into T ( a, b ) values (  ? , ?  )", and no columns give "insert into
    * T (  ) values (  )".
    */
   public String getInsertSQL() {
      if ( insertSQL == null ) {
         StringBuffer buffer = new StringBuffer("insert into ");
         buffer.append(databaseTable);
         buffer.append(" ( ");

         // generate column list from attribute metadata
         String dbname;
         int count = 0;
         boolean bFirst = true;
         Iterator iter = attributeList.values().iterator();
         while ( iter.hasNext() ) {
            PropertyMetadata prop = (PropertyMetadata) iter.next();
            dbname = prop.getDBName();
            if ( dbname != null ) {
               count++;
               if ( bFirst ) {
                  bFirst = false;
               }
               else {
                  buffer.append(", ");
               }
               buffer.append(dbname);
            }
         }

         buffer.append(" ) values ( ");

         for ( int i = 0; i < count; i++ ) {
            if ( i == count - 1 ) {
               // last column
               buffer.append(" ? ");
            }
            else {
               buffer.append(" ? ,");
            }
         }

         buffer.append(" )");
         insertSQL = buffer.toString();
      }
      return insertSQL;
   }

   /**
    * The key column, when it has a DB name, appears in the set clause as well as the where clause,
    * so columns a and b with key a on table T give "update T set a = ? , b = ?  where a = ? ",
    * taking one more parameter than there are columns.
    */
   public String getUpdateSQL() {
      if ( updateSQL == null ) {
         StringBuffer buffer = new StringBuffer("update ");
         buffer.append(databaseTable);
         buffer.append(" set ");

         // generate column list from attribute metadata
         String dbname;
         boolean bFirst = true;
         Iterator iter = attributeList.values().iterator();
         while ( iter.hasNext() ) {
            PropertyMetadata prop = (PropertyMetadata) iter.next();
            dbname = prop.getDBName();
            if ( dbname != null ) {
               if ( bFirst ) {
                  bFirst = false;
               }
               else {
                  buffer.append(", ");
               }
               buffer.append(dbname);
               buffer.append(" = ? ");
            }
         }

         buffer.append(" where ");
         buffer.append(getKeyField().getDBName());
         buffer.append(" = ? ");
         updateSQL = buffer.toString();
      }
      return updateSQL;
   }

   public String getDeleteSQL() {
      if ( deleteSQL == null ) {
         StringBuffer buffer = new StringBuffer("delete from ");
         buffer.append(databaseTable);
         buffer.append(" where ");
         buffer.append(getKeyField().getDBName());
         buffer.append(" = ? ");
         deleteSQL = buffer.toString();
      }
      return deleteSQL;
   }

   /**
    * Scans every property without stopping, so when several are flagged as key the last in
    * iteration order wins; with none flagged it returns null and rescans on each call. A found key
    * is cached, so flagging another key later has no effect.
    */
   public PropertyMetadata getKeyField() {
      if ( keyField == null ) {
         Iterator iter = attributeList.values().iterator();
         while ( iter.hasNext() ) {
            PropertyMetadata prop = (PropertyMetadata) iter.next();
            if ( prop.isKey() ) {
               keyField = prop;
            }
         }
      }
      return keyField;
   }

   public void addRelationship(RelationshipMetadata relationshipMetadata) {
      relationshipList.add(relationshipMetadata);
   }

   /**
    * Returns the live list, in the order relationships were added.
    */
   public Collection getRelationships() {
      return relationshipList;
   }

   /**
    * A second query under the same id replaces the first; getQuery returns null for an unknown id.
    */
   public void addQuery(String queryId, String query) {
      queryList.put(queryId, query);
   }

   public String getQuery(String queryId) {
      return (String) queryList.get(queryId);
   }

}

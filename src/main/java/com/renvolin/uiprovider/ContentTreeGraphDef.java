/*
 * Describes a tree graph view element by a schema name, context key, query name and style string,
 * all set once in the constructor and read through getters; operations and id come from
 * ContentViewElementDef.
 */
package com.renvolin.uiprovider;

public class ContentTreeGraphDef extends ContentViewElementDef {
   
   private String _schemaName;
   private String _contextKey;
   private String _queryName;
   private String _style;
   
   public ContentTreeGraphDef(String schemaName, String contextKey, String queryName, String style) { 
      
      _schemaName = schemaName;
      _contextKey = contextKey;
      _queryName = queryName;
      _style = style;
   }
   
   public String getSchemaName() {
      
      return _schemaName;
   }
   
   public String getContextKey( ) {
      
      return _contextKey;
   }
   
   public String getQueryName( ) {
      
      return _queryName;
   }
   
   public String getStyle( ) {
      
      return _style;
   }
}

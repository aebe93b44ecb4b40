/*
 * Holds one text column's width, label, template and query name, fixed at construction, plus a
 * list of MetaClass properties that grows through addProperty.
 */
package com.renvolin.uiprovider;

import com.renvolin.model.meta.MetaClass;

import java.util.ArrayList;
import java.util.List;

public class ContentTextColumnDef {
   //Column Def
   private String _width;
   private String _label;
   private String _template;
   private String _queryName;
   private List _properties;
   
   //Construct
   public ContentTextColumnDef(String width, String label, String template, String queryName) {
      
      _width = width;
      _label = label;
      _template = template;
      _queryName = queryName;
   }
   
   //Access
   public String getWidth( ) {
      
      return _width;
   }
   
   public String getLabel( ) {
      
      return _label;
   }
   
   public String getTemplate( ) {
      
      return _template;
   }
   
   public String getQueryName( ) {
      
      return _queryName;
   }
   
   //Column Properties
   public void addProperty(MetaClass property) {
      
      // The list is created lazily on the first addProperty, so getProperties returns null, not an
      // empty list, for a column that never had a property added.
      if(_properties == null) {
         _properties = new ArrayList();
      }
      _properties.add(property);
   }
   
   public List getProperties( ) {
      return _properties;
   }
}

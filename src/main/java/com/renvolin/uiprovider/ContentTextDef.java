package com.renvolin.uiprovider;

import java.util.List;

/**
 * Describes a result set which is to display as text 
 */
public class ContentTextDef {
   //Column Defs
   private List _columns;
   
   /**
    * The list is kept as given, not copied, so later changes by the caller show through.
    */
   public ContentTextDef(List columns) {
      
      _columns = columns;
   }
   
   public List getColumns( ) {
      
      return _columns;
   }
}

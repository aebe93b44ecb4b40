/*
 * Pairs a managed entity type name with its list of context keys; the constructor stores the list
 * as given and the getter returns that same list.
 */
package com.renvolin.model.meta;

import java.util.List;

/**
 * ManagedEntity type name together with its context keys.
 */
public class RelatedType {

   private String _name;
   private List _contextKeys;
   
   RelatedType(String name, List contextKeys) {
      _name = name;
      _contextKeys = contextKeys;
   }
   
   public String getName() {
      return _name;
   } 
   
   public List getContextKeys() {
      return _contextKeys;
   }
   
 
}

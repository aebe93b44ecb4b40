package com.renvolin.model.meta;

import java.util.HashMap;
import java.util.Map;

/**
 * This class holds the properties of a managed entity represented as a Map
 * and its ManagedEntity
 */
public class PropertyDescriptor {
   
   private ManagedEntity _me;
   private Map _propertyMap;
   
   /**
    * The property map starts empty and is filled through put.
    */
   public PropertyDescriptor(ManagedEntity me) {
      _me = me;
      _propertyMap = new HashMap();
   }
   
   public ManagedEntity getManagedEntity() {
      return _me;
   }
   
   /**
    * The live map is returned, so changes made by callers are seen here.
    */
   public Map getPropertyMap() {
      return _propertyMap;
   }
   
   /**
    * Keys are MetaClass objects, not property names.
    */
   public Object put(MetaClass metaClass, Object value) {
      return _propertyMap.put(metaClass, value);
   }
  
}

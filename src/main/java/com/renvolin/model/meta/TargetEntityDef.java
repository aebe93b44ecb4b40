package com.renvolin.model.meta;

import java.util.Map;

/**
 * Definition of a target entity type of a relation
 */
public class TargetEntityDef {
   
   private String _targetEntityType;  // id of target managed entity
   private Map _relationKeyMap;       // containing RelationKey

   protected TargetEntityDef(String targetEntityType, Map relationKeyMap) {
      _targetEntityType = targetEntityType;
      // The map is stored as given rather than copied.
      _relationKeyMap = relationKeyMap;
   }
     
   public String getTargetEntityType() {
      return _targetEntityType;
   }
   
   /**
    * returns a map of relation keys to the target entity type
    */
   public Map getRelationKeyMap() {
      return _relationKeyMap;
   }
}

package com.renvolin.model.meta;

/**
 * Virtual key representing a target ManagedEntity given a
 * local key (key) and a common key (commonKey)
 */
public class VirtualKey {
   
   private String _key;
   private String _commonKey;
   private String _targetEntityType;
   
   /**
    * The argument order is key, target type, common key, which differs from the field order.
    */
   public VirtualKey(String key, String targetEntityType, String commonKey) {
      _key = key;
      _targetEntityType = targetEntityType;
      _commonKey = commonKey;
   }
   
   public String getKey() {
      return _key;
   }
   
   public String getCommonKey() {
      return _commonKey;
   }
   
   public String getTargetEntityType() {
      return _targetEntityType;
   }
}

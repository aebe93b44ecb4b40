/*
 * Serializable agent identity holding the full name, a read-only view of its properties and a
 * source stamp, and splitting the name into node name and IP. Equality needs the same stamp, name
 * and properties, while the hash uses only name and stamp.
 */
package com.renvolin.common;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public class AgentID implements Serializable
{

   private final Map _propertyMap;
   
   private final long _sourceStamp;

   private String _name;
   
   private String _nodeName;
   
   private String _nodeIP;

   public AgentID(String name, Map propertyMap, long sourceStamp) {
      _name = name;
      // unmodifiableMap wraps rather than copies, so later changes to the caller's map still show
      // through; a null map throws here.
      _propertyMap = Collections.unmodifiableMap(propertyMap);
      _sourceStamp = sourceStamp;
      // Everything from the first ':' on is dropped before the split. For example, "a/b:c" gives
      // node "a" and IP "b", while "a:c" gives "a" for both.
      int idx = name.indexOf(':');
      if (idx >= 0)
         name = name.substring(0,idx);
      idx = name.indexOf('/');
      if (idx >= 0) {
         _nodeName = name.substring(0,idx);
         _nodeIP = name.substring(idx+1);
      }
      else {
         _nodeIP = name;
         _nodeName = name;
      }
   }

   public String getName() {
      return _name;
   }
   
   public String getNodeName() {
      return _nodeName;
   }
   
   public String getNodeIP() {
      return _nodeIP;
   }

   public Map getPropertyMap() {
      return _propertyMap;
   }
   
   public boolean isSource(long otherStamp) {
      return otherStamp == _sourceStamp;
   }

   @Override
   public int hashCode() {
      // The cast keeps only the stamp's low 32 bits; equal IDs share name and stamp, so their
      // hashes agree.
      return _name.hashCode() ^ (int) _sourceStamp;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == null)
         return false;
      if (obj.getClass() != getClass())
         return false;

      AgentID other = (AgentID) obj;

      if (_sourceStamp != other._sourceStamp)
         return false;
      if (!_name.equals(other._name))
         return false;
      if (!_propertyMap.equals(other._propertyMap))
         return false;
      
      return true;
   }

   @Override
   public String toString() {
      return _name;
   }

}

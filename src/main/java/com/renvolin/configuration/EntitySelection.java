/*
 * Describes which entities a config targets: an entity type, per-type filter values, and whether
 * the selection applies to the type's children instead of the type itself. Equality and hashing
 * use those three fields. A rank computed once in the constructor from the type's entity path
 * orders selections by how many path levels carry a concrete, non-wildcard filter, and by how deep
 * those levels are.
 */
package com.renvolin.configuration;

import com.renvolin.model.meta.Repository;
import com.renvolin.util.Log;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntitySelection implements Serializable, Comparable
{
   private static final String LOG_TAG = "EntitySelection";

   private String _entityType;

   private boolean _targetChildren;

   /**
    * Keyed by entity type name, with a collection of filter values for each; a collection
    * containing "*" counts as a wildcard when the rank is computed.
    */
   private Map _filterMap;

   /**
    * Fixed at construction; setEntityType and setTargetChildren do not recompute it.
    */
   private long _rank;

   public EntitySelection(String entityType, Map filterMap, boolean targetChildren)
   {
      _entityType = entityType;
      _filterMap = filterMap;
      _targetChildren = targetChildren;

      _rank = computeRank();
   }

   public String getEntityType()
   {
      return _entityType;
   }

   public void setEntityType(String entityType)
   {
      _entityType = entityType;
   }

   public Map getFilterMap()
   {
      return _filterMap;
   }

   public boolean isTargetChildren()
   {
      return _targetChildren;
   }

   public void setTargetChildren(boolean targetChildren)
   {
      _targetChildren = targetChildren;
   }

   /** returns a Set of entity types resulted from target children evaluation
    */
   public Set getTargetEntityTypes()
   {
      Set set = new HashSet();
      if (!_targetChildren)
      {
         set.add(_entityType);
      }
      else
      {
         // With children targeted, the result is the child types known to the entity selection
         // manager, or the type itself if none are known.
         Set childTypes = EntitySelectionManager.getInstance().getChildrenTypes(_entityType);
         if (childTypes != null)
         {
            set.addAll(childTypes);
         }
         else
         {
            Log.info.msg(LOG_TAG, "No child for " + _entityType);
            set.add(_entityType);
         }
      }
      return set;
   }

   public int hashCode()
   {
      // Uses the same three fields as equals, so equal selections hash alike.
      return _entityType.hashCode() + 7 * _filterMap.hashCode() + (_targetChildren ? 1 : 0);
   }

   public boolean equals(Object obj)
   {
      if (obj instanceof EntitySelection)
      {
         EntitySelection es = (EntitySelection) obj;
         if (!es._entityType.equals(_entityType))
         {
            return false;
         }
         else if (es._targetChildren != _targetChildren)
         {
            return false;
         }
         else if (!es._filterMap.equals(_filterMap))
         {
            return false;
         }
         else
         {
            return true;
         }
      }
      else
      {
         return false;
      }
   }

   /** each non-wildcard filter along the entity path sets the bit for its level
    */
   private long computeRank()
   {
      // Bit i is set when the i-th type on the path has a filter without "*". For example, path
      // [a, b, c] with filters {a:[x], b:[*], c:[y]} gives 1 + 4 = 5, and types with no filter add
      // nothing.
      List entityPath = Repository.getInstance().getEntityPathAsList(_entityType);
      long rank = 0;
      int i = 0;
      Iterator iter = entityPath.iterator();
      while (iter.hasNext())
      {
         String type = (String) iter.next();
         Collection filterValues = (Collection) _filterMap.get(type);
         if (filterValues != null && !filterValues.contains("*"))
         {
            rank += (1 << i);
         }
         i++;
      }

      return rank;
   }

   public long getRank()
   {
      return _rank;
   }

   public int compareTo(Object o)
   {
      EntitySelection es = (EntitySelection) o;
      // Orders selections by ascending rank; for example, ranks 5 and 3 compare as 2, so the
      // rank-3 selection sorts first.
      return (int) (getRank() - es.getRank());
   }
}

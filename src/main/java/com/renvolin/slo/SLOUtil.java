package com.renvolin.slo;

import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.EntitySelectionModel;
import com.renvolin.uiprovider.MEUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SLOUtil
{
   /**
    * Placeholder value for a contribution key that no selected entity uses; mergeMaps drops it as
    * soon as a real value joins the set.
    */
   public static final String NO_MATCH_STRING     = "#@#@#";

   /**
    * Create a map from an ME's properties which depend on the contribution context
    * @param me
    * @return Map from property names to property values
    */
   public static Map getContributionContext(ManagedEntity me)
   {
      Map context = new HashMap();
      String entityType = me.getIDProperty("entityTypeID");
      Set keys = Repository.getInstance().getEntityContributionKeys(entityType);
      Map meProp = me.getPropertyMap();
      for (Iterator iter = keys.iterator(); iter.hasNext();)
      {
         String key = (String) iter.next();
         Object value = meProp.get(key);
         // Null-valued properties are left out, so the context holds only keys the entity actually
         // has.
         if (value != null)
            context.put(key, value);
      }
      return context;
   }

   /**
    * Create a map from an ME's properties which depend on the contribution context,
    * restricted to the metric keys of the entity type
    * @param me
    * @return Map from property names to property values
    */
   public static Map getMetricContributionContext(ManagedEntity me)
   {
      Map context = new HashMap();
      String entityType = me.getIDProperty("entityTypeID");
      Set keys = Repository.getInstance().getEntityContributionKeys(entityType);
      Set metricKeys = Repository.getInstance().getMetricKeys(entityType);
      Map meProp = me.getPropertyMap();
      for (Iterator iter = keys.iterator(); iter.hasNext();)
      {
         String key = (String) iter.next();
         // A null metric key set means no restriction: every contribution key is kept.
         if((metricKeys != null) && !metricKeys.contains(key))
            continue;
         Object value = meProp.get(key);
         if (value != null)
            context.put(key, value);
      }
      return context;
   }

   /**
    * Merge map2 into map1
    * The value of a key in the output map is Union(map1[key], map2[key])
    * @param map1
    * @param map2
    */
   @SuppressWarnings("unchecked")
   public static void mergeMaps(Map map1, Map map2)
   {
      for (Iterator iter = map2.entrySet().iterator(); iter.hasNext();)
      {
         Map.Entry entry = (Map.Entry) iter.next();
         String key = (String) entry.getKey();
         Object value = entry.getValue();

         Object value2 = map1.get(key);
         Collection valueSet = null;

         // A collection value from map2 is reused and mutated in place, so map2 may change too.
         // Scalars are wrapped in a new HashSet. Example: map1 {k:"a"}, map2 {k:"b"} gives map1
         // {k:{"a","b"}}.
         if (value instanceof Collection)
            valueSet = (Collection) value;
         else
         {
            valueSet = new HashSet();
            valueSet.add(value);
         }

         if (value2 instanceof Collection)
            valueSet.addAll((Collection) value2);
         else if (value2 != null)
            valueSet.add(value2);

         // The placeholder survives only while it is the sole value; {"#@#@#","x"} becomes {"x"}.
         if (valueSet.size() > 1 && valueSet.contains(SLOUtil.NO_MATCH_STRING))
            valueSet.remove(SLOUtil.NO_MATCH_STRING);
         map1.put(key, valueSet);
      }
   }
   /**
    * A wildcard is defined as an empty collection, or "*"
    * @param valueList
    * @return True if any value is a wildcard
    */
   public static boolean isWildCard(Collection valueList)
   {
      // An empty collection counts as match-all, the same as a "*" entry.
      if (valueList.isEmpty())
         return true;
      for (Iterator iter = valueList.iterator(); iter.hasNext();)
      {
         Object value = iter.next();
         if ("*".equals(value))
            return true;
      }
      return false;
   }
   
   public static boolean contains(Map map, Set keySet)
   {
      
      for (Iterator iter = keySet.iterator(); iter.hasNext();)
      {
         // A key whose value is null counts as missing, the same as an absent key.
         if(map.get(iter.next()) == null)
            return false;
      }
      return true;
   }
   
   public static boolean containsAny(Map map, Set keySet)
   {
      for (Iterator iter = keySet.iterator(); iter.hasNext();)
      {
         if(map.get(iter.next()) != null)
            return true;
      }
      return false;
   }

   public static boolean containsAny(Set keySet1, Set keySet2)
   {
      for (Iterator iter = keySet2.iterator(); iter.hasNext();)
      {
         if(keySet1.contains(iter.next()))
            return true;
      }
      return false;
   }
   
   
   public static Map createPredicateMap(Map entityFilterMap)
   {
      Map predicateMap = new HashMap();
      for (Iterator iter = entityFilterMap.entrySet().iterator(); iter.hasNext();)
      {
         Map.Entry entry = (Map.Entry) iter.next();
         String entityType = (String) entry.getKey();
         Collection valueList = (Collection) entry.getValue();
         // Wildcard entity types add nothing, so they do not narrow the predicate.
         if(!SLOUtil.isWildCard(valueList))
         {
            Map context = new HashMap();
            List meList = EntitySelectionModel.queryEntities(entityType,new HashMap());
            for (Iterator iter2 = meList.iterator(); iter2.hasNext();) 
            {
               ManagedEntity me = (ManagedEntity) iter2.next();
               if(valueList.contains(MEUtil.getCompositeKey(me)))
               {
                  Map meProp = me.getPropertyMap();
                  // Each entity is tested against the predicate built from earlier entity types,
                  // so map order affects the result.
                  if(match(meProp, predicateMap))
                     SLOUtil.mergeMaps(context,SLOUtil.getMetricContributionContext(me));
               }
            }
            //If no contribution used in any entity, add a dummy NO_MATCH_STRING
            if(context.isEmpty())
            {
               Set keys = Repository.getInstance().getEntityContributionKeys(entityType);
               Set metricKeys = Repository.getInstance().getMetricKeys(entityType);
               for (Iterator iter2 = keys.iterator(); iter2.hasNext();)
               {
                  String key = (String) iter2.next();
                  if((metricKeys != null) && metricKeys.contains(key))
                     context.put(key,SLOUtil.NO_MATCH_STRING);
               }
            }
            SLOUtil.mergeMaps(predicateMap,context);
         }
      }
      return predicateMap;
   }   

   /**
    * 
    * @param meProp Property map of a ME
    * @param context Context map
    * @return True if context match a property
    */
   public static boolean match(Map meProp, Map context)
   {
      for (Iterator iter = context.entrySet().iterator(); iter.hasNext();)
      {
         Map.Entry entry = (Map.Entry) iter.next();
         String key = (String) entry.getKey();
         Object value = entry.getValue();
         Object propValue = meProp.get(key);
         // Null value matches any context key
         if(propValue == null)
            continue;
         if(value instanceof Collection)
         {
            Collection c = (Collection) value;
            // "*" anywhere in the allowed set matches any value.
            if(c.contains("*"))
               continue;
            if(!c.contains(propValue))
               return false;                     
         }
         else
         {
            if(!("*".equals(value)) && !propValue.equals(value))
               return false;
         }
      }
      return true;
   }
}

/*
 * Decides how well a property map fits a predicate whose allowed values are wildcard patterns, and
 * ranks predicates by which entity types along an entity path their keys touch. getMatchCount
 * checks each predicate key in turn against the map. A "*" in a key's value set matches anything,
 * even an absent property, and "$" matches any present value. Other values are patterns in which
 * "*" spans any characters and "." is literal. getRank computes its number once and caches it
 * until checkModifiable resets it, and compareTo orders predicates by that rank.
 */
package com.renvolin.model.meta;

import com.renvolin.util.Debug;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Managed entity predicate whose values are wildcard patterns, ordered by rank.
 */
public class PatternMatchPredicate extends ManagedEntityPredicate implements Comparable {
   private static final String LOG_TAG = "PatternMatchPredicate";
      
   /**
    * Cached rank; -1 means not yet computed, and checkModifiable sets it back to -1.
    */
   private long _rank = -1L;

   public PatternMatchPredicate() {
      super();
   }
   
   public PatternMatchPredicate(Map propertyMap) {
      super(propertyMap);
   }
  
   /**
    * This method returns the number of matching keys for this predicate.
    * It ensures that all predicate keys are set. If failFast is set to true, the first
    * unmatched key causes the method to return.
    * @param propertyMap - Map containing property values keyed by key name
    */
   public int getMatchCount(Map propertyMap, boolean failFast, String logTag) {
      checkSetKeys(_predicateMap);
      int matches = 0;
      for (int k = 0; k < _keys.length; k++) {
         String keyName = _keys[k];       // this contains the name of the key
         Set valueSet = _valueSets[k];
         // A value set containing "*" counts the key as matched without reading the property map,
         // so it matches even when the property is absent.
         if (valueSet.contains("*")) {
            matches +=1;
            if (logTag != null) {
              Debug.info.msg(logTag,"getMatchCount: match ", keyName," = ", "*");
            }
          } else {
            String s = (String) propertyMap.get(keyName);
            // An absent property is never counted; with failFast the count so far is returned,
            // otherwise the remaining keys are still checked.
            if (s == null) {
               if (logTag != null) {
                 Debug.info.msg(logTag,"getMatchCount: noMatch ",keyName, " not found");
               }
               if (failFast) {
                  return matches;
               }
            } else {
               boolean contained = contains(valueSet, s);
               // Holding "$" accepts any non-null value, so the key matches even when no pattern
               // does.
               boolean hardwc = valueSet.contains("$");
               if (contained || hardwc) {
                  if (logTag != null) {
                    String v = contained? s: "$";
                    Debug.info.msg(logTag,"getMatchCount: match ", keyName," = ", v);
                  }
                  matches +=1;
               } else {
                  if (failFast) {
                     if (logTag != null) {
                       Debug.info.msg(logTag,"getMatchCount: noMatch ", keyName," != ", s);
                     }
                     return matches;
                  }
               }
            }
       }
     }
     // In failFast mode every unmatched key returns early, so reaching here means all keys
     // matched; under _trace that is checked and a mismatch throws.
     if (_trace && failFast) {
        if (matches != _keys.length) {
           throw new IllegalArgumentException("matches not same as keys.length: " + matches + " != " + _keys.length);
        }
     }
     return matches;
   }
   
   
   private boolean contains(Set valueSet, String s) {
     Iterator iter = valueSet.iterator();
     while(iter.hasNext()) {
        String pattern = (String)iter.next();
        if (match(pattern, s)) {
          return true;
        }
     }
     return false;
  }
  
  /**
   * Uses matches(), so the whole value must fit: "a*" accepts "abc" but not "xabc".
   */
  private boolean match(String pattern, String s) {
    pattern = toRegexPattern(pattern);
    Pattern p = Pattern.compile(pattern);
    Matcher m = p.matcher(s);
    return m.matches();
    
  }
  
  
  private String toRegexPattern(String pattern) {

    // escape any period, e.g. a.b-c to a\.b-c
    pattern = pattern.replaceAll("\\.", "\\\\.");
    // substitute wildcard for literal *, e.g. a*b to a.*b
    pattern = pattern.replaceAll("\\*", ".*");
    return pattern;

  }
  
  protected void checkModifiable() {
      super.checkModifiable();
      _rank = -1L;
   }
  
   public long getRank() {
      if (_rank >= 0) {
         return _rank;
      }
      String entityType = getEntityType();
      List entityPath = Repository.getInstance().getEntityPathAsList(entityType);
      _rank = 0;
      int i = 0;
      for(Iterator iter = entityPath.iterator(); iter.hasNext(); ) {
         String entityType2 = (String)iter.next();
         Set keys = Repository.getInstance().getEntityContributionKeys(entityType2);
         // Copied so retainAll leaves the predicate's own key set unchanged.
         Set set = new HashSet(_predicateMap.keySet());
         set.retainAll(keys);
         if (set.size() > 0) {
            // Bit i records that some predicate key is contributed by the i-th type on the path;
            // with path [A, B, C] and overlaps at A and C the rank is 1 + 4 = 5.
            _rank += 1 << i;
         }
         i++;
      }
      return _rank;
   }

   public int compareTo(Object o) {
      PatternMatchPredicate predicate = (PatternMatchPredicate)o;
      return (int)(getRank() - predicate.getRank());
   }
 
}

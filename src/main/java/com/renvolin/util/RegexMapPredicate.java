package com.renvolin.util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A RegexMapPredicate is a MapPredicate that supports set membership
 * predicates for Strings using regular expressions as well as specific values.
 * See SimpleMapPredicate for details.
 */
public class RegexMapPredicate extends SimpleMapPredicate {
  private static final String LOG_TAG = "RegexMapPredicate";

  public static boolean _trace = PropertyFile.getBoolean(
      "RegexMapPredicate.Trace", false);

  protected Map _regexMap = new HashMap();

  /**
   * Constructs a predicate with no keys.
   */
  public RegexMapPredicate() {
    super();
  }

  /**
   * Constructs the predicate from the entries contained in the propertyMap.
   */
  public RegexMapPredicate(Map propertyMap) {
    this();
    setPredicates(propertyMap);
  }

  /**
   * Should be called after completing modifications to disallow subsequent
   * changes via mutator methods.
   */
  @Override
  public void markImmutable() {
    // Wrapping only once keeps repeated calls from nesting unmodifiable views.
    if (!isImmutable()) {
      // The Pattern map becomes immutable as well
      _regexMap = Collections.unmodifiableMap(_regexMap);
    }
    super.markImmutable();
  }

  /**
   * Sets the Collection as the match set for the specified key; throws an
   * Exception if the collection is empty.
   * <p>
   * Elements contained in the collection that are instances of Pattern are
   * removed from the collection and kept in a separate map, so that values
   * can be matched against them.
   */
  @Override
  public void setPredicate(String key, Collection orPredicate) {
    checkModifiable();
    if (orPredicate.isEmpty()) {
      throw new IllegalArgumentException(
          "RegexMapPredicate:setPredicate: empty Collection for key: " + key);
    }
    // Patterns must be pulled out before super stores the collection, as getPatternSet removes
    // them from it.
    Set patternSet = getPatternSet(orPredicate);
    super.setPredicate(key, orPredicate);
    // With no Patterns, any earlier Pattern set for this key is removed from the map.
    if (patternSet != null) _regexMap.put(key, patternSet);
    else _regexMap.remove(key);
  }

  /**
   * Identifies and removes any elements from the predColl that are instances of
   * Pattern and returns them as a Set, or null if none found.
   */
  private Set getPatternSet(Collection predColl) {
    Set patternSet = null;
    Iterator it = predColl.iterator();
    while (it.hasNext()) {
      Object value = it.next();
      if (value instanceof Pattern) {
        if (patternSet == null) patternSet = new HashSet();
        it.remove();
        patternSet.add(value);
      }
    }
    return patternSet;
  }

  /**
   * Sets the Pattern to be matched for the specified key instead of a
   * collection of values, and throws an Exception if the Pattern is null.
   */
  public void setPredicate(String key, Pattern predicate) {
    checkModifiable();
    if (predicate == null) {
      throw new IllegalArgumentException(
          "RegexMapPredicate:setPredicate: null Pattern for key: " + key);
    }
    // The empty value set makes isSetMatch rely on the Pattern alone for this key.
    super.setPredicate(key, Collections.EMPTY_SET);
    _regexMap.put(key, Collections.singleton(predicate));
  }

  /**
   * Equivalent to calling setPredicates() of super, after moving the Patterns
   * found in the values of the predicateMap into the Pattern map. A value that
   * is a single Pattern is replaced by an empty set in the predicateMap.
   * <p>
   * Refer to the base class for further detail regarding setPredicates()
   */
  @Override
  public void setPredicates(Map predicateMap, boolean excluded) {
    checkModifiable();

    Map newMap = null;
    for (Iterator it = predicateMap.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      String key = (String) entry.getKey();
      Object value = entry.getValue();
      if (value instanceof Collection) {
        Set patternSet = getPatternSet((Collection) value);
        if (patternSet != null) {
          if (newMap == null) newMap = new HashMap();
          newMap.put(key, patternSet);
        }
      } else if (value instanceof Pattern) {
        if (newMap == null) newMap = new HashMap();
        newMap.put(key, Collections.singleton(value));
        // The caller's map is changed in place here, which needs a mutable map; replacing a value
        // of an existing key while iterating entries does not change the map's structure.
        predicateMap.put(key, Collections.EMPTY_SET);
      }
    }

    // Patterns are added only after super succeeds, so a failing super call leaves the Pattern map
    // untouched.
    super.setPredicates(predicateMap, excluded);
    if (newMap != null) _regexMap.putAll(newMap);
  }

  /**
   * Succeeds if the value is contained in the match set or matches one of the
   * Patterns for the key.
   */
  @Override
  protected boolean isSetMatch(String key, Set valueSet, String value) {

    // An exact value match is tried first, which spares regex evaluation.
    if (valueSet.contains(value)) return true;

    // See if we have a Pattern set
    Set patternSet = (Set) _regexMap.get(key);
    if (patternSet == null) return false;

    Iterator it = patternSet.iterator();
    while (it.hasNext()) {
      Pattern p = (Pattern) it.next();
      Matcher m = p.matcher(value);
      // matches() requires the whole value to match, not a substring.
      if (m.matches()) return true;
    }

    return false;
  }

  /**
   * Returns a Map containing the match sets and Patterns of this Predicate.
   * When only Patterns are configured, the Pattern map itself is returned,
   * unmodifiable.
   */
  @Override
  public Map getPredicateMap() {
    Map mergedMap = null;
    if (_regexMap.isEmpty()) {
      return super.getPredicateMap();
    } else if (_predicateMap.isEmpty()) {
      // This map holds Pattern sets, not value sets, so its values differ in type from the merged
      // case.
      return isImmutable() ? _regexMap : Collections.unmodifiableMap(_regexMap);
    } else {
      mergedMap = new HashMap();
      mergedMap.putAll(_predicateMap);
      // On a key present in both maps the Pattern set and the value set are combined in the result.
      for (Iterator it = _regexMap.entrySet().iterator(); it.hasNext();) {
        Map.Entry entry = (Map.Entry) it.next();
        Set merged = new HashSet((Collection) entry.getValue());
        Collection valueSet = (Collection) _predicateMap.get(entry.getKey());
        if (valueSet != null) merged.addAll(valueSet);
        mergedMap.put(entry.getKey(), merged);
      }
      return mergedMap;
    }
  }

  /**
   * Returns true iff the specified object is a RegexMapPredicate with identical
   * Patterns and (key, value set) entries as this Predicate.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof RegexMapPredicate)) return false;
    RegexMapPredicate other = (RegexMapPredicate) obj;
    if (!_regexMap.equals(other._regexMap)) return false;
    // The value sets are compared directly, as getPredicateMap merges the Patterns into them.
    return _predicateMap.equals(other._predicateMap);
  }

  /**
   * Appends the quoted Patterns followed by the quoted values for the key,
   * output wrapped in parenthesis if more than one.
   */
  @Override
  protected void appendSet(StringBuffer sb, String key, Set valueSet) {
    Set patternSet = (Set) _regexMap.get(key);
    if (patternSet == null) {
      super.appendSet(sb, key, valueSet);
      return;
    }
    // The parentheses count Patterns and values together, e.g. one Pattern and one value gives
    // size 2 and wraps.
    int size = patternSet.size() + valueSet.size();
    if (size > 1) sb.append('(');
    for (Iterator it = patternSet.iterator(); it.hasNext();) {
      String value = ((Pattern) it.next()).pattern();
      sb.append('"').append(value).append('"');
      if (it.hasNext()) sb.append(',');
    }
    for (Iterator it = valueSet.iterator(); it.hasNext();) {
      String value = (String) it.next();
      // The leading comma follows the last Pattern, which is always present here, since this
      // branch has a non-null Pattern set.
      sb.append(',');
      sb.append('"').append(value).append('"');
    }
    if (size > 1) sb.append(')');
  }

}

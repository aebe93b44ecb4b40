/*
 * Tests property maps against predicates that map each key to a set of allowed values; the special
 * members "*", "$" and "!" change how a key is tested. The setters copy their input into HashSets
 * held in an insertion-ordered map. getMatchCount first turns that map into two parallel arrays of
 * keys and value sets, and every mutator discards those arrays so they are rebuilt on the next
 * use. markImmutable wraps the map as unmodifiable and caches its hash code. After that, checked
 * setters throw IllegalStateException, while addPredicate fails with UnsupportedOperationException
 * from the wrapped map.
 */
package com.renvolin.util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The predicate treats a Map as a predicate by checking whether properties in a
 * given property Map match the predicate :
 * <ul>
 * <li>predicate key=value, target value must be one of the predicate values</li>
 * <li>predicate key=* always matches, whether or not the target has the key</li>
 * <li>predicate key=$ matches any target value for a key that is present</li>
 * <li>predicate key=(!,value) target value must be present and not match value</li>
 * </ul>
 *
 * The predicate implementation will work with Strings or Collections of
 * Strings as predicate values.
 */
public class SimpleMapPredicate implements PropertyMapPredicate
{
    private static final String LOG_TAG = "SimpleMapPredicate";

    /**
     * Read once, when the class loads, with a default of false. When true, a fail-fast
     * getMatchCount that finishes with fewer matches than keys throws.
     */
    public  static boolean _trace = PropertyFile.getBoolean("SimpleMapPredicate.Trace", false);

    /**
     * After any setter, each value in this map is a Set. LinkedHashMap keeps insertion order,
     * which fixes the order in which keys are tested and printed.
     */
    protected Map    _predicateMap = new LinkedHashMap();
    /**
     * _keys and _valueSets are a cached copy of _predicateMap built lazily; every mutator must
     * clear them, through checkModifiable or, in addPredicate, directly.
     */
    protected String[] _keys;
    protected Set   [] _valueSets;
    private  boolean _locked;
    /**
     * Stays 0 until markImmutable stores the map's hash code here.
     */
    private  int     _hashCode;

    public SimpleMapPredicate ()
    {
        _locked = false;
    }

    /**
     * Copies the map entries only; the value Sets themselves are shared with the source predicate.
     */
    public SimpleMapPredicate (SimpleMapPredicate pred)
    {
        _predicateMap = new LinkedHashMap (pred.getPredicateMap());
        _locked = false;
    }

    /**
     * Values may be Strings or Collections, and are added without the "!" exclusion marker.
     */
    public SimpleMapPredicate (Map propertyMap)
    {
        this();
        setPredicates(propertyMap);
    }

    public void markImmutable ()
    {
        if (!_locked)
        {
            // From here on the field itself holds the read-only view, so getPredicateMap can
            // return it directly.
            _predicateMap = Collections.unmodifiableMap(_predicateMap);
            _locked       = true;
            _hashCode     = _predicateMap.hashCode();
        }
    }

    protected boolean isImmutable ()
    {
        return _locked;
    }

    // ------------------------------------------------------------------------
    //                                setters and getters
    // ------------------------------------------------------------------------

    public void setPredicate (String key, Collection orPredicate)
    {
        // Fails while locked and clears the cached arrays. The collection is copied into a new
        // HashSet, so later changes to the caller's collection have no effect here.
        checkModifiable();
        if (orPredicate.isEmpty())
            throw new IllegalArgumentException ("SimpleMapPredicate:setPredicate: empty Collection for key: " + key);

        _predicateMap.put (key, new HashSet(orPredicate));
    }

    /**
     * An empty String is rejected; otherwise the value is handed on as a one-element collection.
     */
    public void setPredicate (String key, String predicate)
    {
        checkModifiable();
        if (predicate.length() == 0)
            throw new IllegalArgumentException ("SimpleMapPredicate:setPredicate: empty String for key: " + key);
        setPredicate (key, Collections.singleton(predicate));
    }

    // returns the previous predicate, or null if there was none.
    public Object removePredicate(String key)
    {
        // Returns the previous value Set for the key, or null if there was none.
        checkModifiable();
        return _predicateMap.remove(key);
    }

    public void setPredicates (Map predicateMap)
    {
        setPredicates(predicateMap, false);
    }

    public void setExcludedPredicates (Map predicateMap)
    {
        setPredicates(predicateMap, true);
    }

    /**
     * With excluded true, "!" is added to every value set. For example, {"os":"linux"} becomes
     * os={"linux","!"}, which getMatchCount reads as "present and not linux".
     */
    public void setPredicates (Map predicateMap, boolean excluded)
    {
        checkModifiable();
        for (Iterator it = predicateMap.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry  = (Map.Entry)it.next();
            String    key    = (String)entry.getKey();
            Object    value  = entry.getValue();

            Set   valueSet;
            if (value instanceof Collection)
            {
                valueSet = new HashSet((Collection)value); // copy input
                if (excluded)
                    valueSet.add("!");
                setPredicate(key, valueSet);
            }
            else if (value instanceof String)
            {
                valueSet = new HashSet();
                valueSet.add(value);
                if (excluded)
                    valueSet.add("!");
                setPredicate(key, valueSet);
            }
            else if (value == null)
            {
                throw new IllegalArgumentException ("Null predicate value for key: " + key);
            }
            else
                throw new IllegalArgumentException ("Unsupported predicate value type for key " + key + " : " + value.getClass().getName());
        }
    }

    // ------------------------------------------------------------------------
    //                                    predicate matching
    // ------------------------------------------------------------------------

    public boolean matches (SimpleMapPredicate smp)
    {
        return matches(smp.getPredicateMap());
    }

    // result matching, returns true if all predicates in the match subject (predicate) are true in the supplied map (the adjunct)
    public boolean matches (Map propertyMap)
    {
        // True only when every key is counted; fail-fast stops at the first key that misses. An
        // empty predicate matches any map, because 0 == 0.
        return _predicateMap.size() == getMatchCount(propertyMap, true);
    }

    // returns the number of predicates that match
    public int getMatchCount (Map propertyMap, boolean failFast)
    {
        return getMatchCount(propertyMap, failFast, null);
    }

    // returns the number of predicates that match, writes trace text to logTag if
    // a property matches or does not match
    public int getMatchCount (Map propertyMap, boolean failFast, String logTag)
    {
        // Rebuilds the parallel arrays if a mutator has cleared them.
        checkSetKeys(_predicateMap);
        int matches = 0;
        for (int k = 0; k < _keys.length; k++)
        {
            String keyName  = _keys[k];
            Set    valueSet = _valueSets[k];

            // "*" is checked before the target is looked up, so it counts even when the target
            // does not have the key at all.
            if (valueSet.contains("*"))
            {
                // predicate key=* always counts as a match
                matches++;
                if (logTag != null)
                    Debug.info.msg(logTag, "getMatchCount: match ", keyName, " = ", "*");
                continue;
            }


            // Target values are cast to String; a missing key gives null.
            String s = (String)propertyMap.get(keyName);
            if (s == null)
            {
                if (logTag != null)
                    Debug.info.msg(logTag, "getMatchCount: noMatch ", keyName, " not found");
                // Without fail-fast, a missing key is simply not counted and the loop goes on.
                if (failFast)
                    return matches;
            }
            else
            {
                // Exclusion case. With set {"linux","!"}, target "win" is counted and target
                // "linux" is not. A missing key never reaches this branch, so the key must be
                // present. This branch writes no trace.
                if (valueSet.contains("!"))
                {
                    if (isSetMatch (keyName, valueSet, s))
                    {
                        if (failFast)
                            return matches;
                    }
                    else
                    {
                        matches++;
                    }
                }
                else if (isSetMatch (keyName, valueSet, s) || valueSet.contains("$")) // $ matches any target value
                {
                    if (logTag != null)
                    {
                        // The trace shows the actual value when it is listed, otherwise "$". For
                        // example, set {"$"} with target "x" logs "$".
                        String v = valueSet.contains(s) ? s : "$";
                        Debug.info.msg(logTag, "getMatchCount: match ", keyName, " = ", v);
                    }
                    matches++;
                }
                else if (failFast)
                {
                    if (logTag != null)
                        Debug.info.msg(logTag, "getMatchCount: noMatch ", keyName, " != ", s);
                    return matches;
                }
            }
        }
        // With fail-fast, reaching this line means no key returned early; the comparison runs only
        // when _trace is on.
        if (_trace && failFast && matches != _keys.length)
        {
            throw new IllegalArgumentException ("matches not same as keys.length: " + matches + " != " + _keys.length);
        }
        return matches;
    }

    /**
     * Overridable test. The default accepts a target value only if it is an exact member of the
     * set.
     */
    protected boolean isSetMatch (String key, Set valueSet, String s)
    {
        return valueSet.contains(s);
    }

    // ------------------------------------------------------------------------
    //                                    utilities
    // ------------------------------------------------------------------------

    protected void checkModifiable ()
    {
        // Every checked setter calls this first, so a locked predicate throws before anything
        // changes, and the cached arrays are cleared before the map is edited.
        if (_locked)
            throw new IllegalStateException ("predicate is marked immutable");
        _keys      = null;
        _valueSets = null;
    }

    protected void checkSetKeys (Map map)
    {
        if (_keys == null)
        {
            // Arrays are sized to the map and filled in its iteration order, so index k in both
            // arrays refers to the same entry.
            _keys      = new String[map.size()];
            _valueSets = new Set   [map.size()];
            int k      = 0;
            for (Iterator it = map.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry)it.next();
                _keys     [k] = (String)entry.getKey();
                _valueSets[k] = (Set)  entry.getValue(); // value is a Set(String) or a Set(Object)
                k++;
            }
        }
    }

    /**
     * Always read-only; once locked, the field is already the wrapped view.
     */
    public Map getPredicateMap ()
    {
        if (_locked)
            return _predicateMap;
        else
            return Collections.unmodifiableMap(_predicateMap);
    }

    public boolean isEmpty ()
    {
        return _predicateMap.isEmpty();
    }

    public int size()
    {
        return _predicateMap.size();
    }

    public int hashCode ()
    {
        // Once locked, the cached value is returned. Before that, the hash is recomputed on each
        // call and follows changes to the map. A cached value of 0 also falls back to recomputing.
        if (_hashCode != 0)
            return _hashCode;
        else
            return _predicateMap.hashCode();
    }

    public boolean equals (Object o)
    {
        if (this == o)
            return true;
        else if (o instanceof SimpleMapPredicate)
        {
            // Compares the two maps entry by entry; Set equality ignores element order.
            Map otherMap = ((SimpleMapPredicate)o).getPredicateMap();
            if (_predicateMap.equals(otherMap))
                return true;
        }
        return false;
    }

    /**
     * Produces text such as {os="linux",arch=("a","b")}, with parentheses only around sets of more
     * than one value.
     */
    public String toString()
    {
        checkSetKeys(_predicateMap);

        StringBuffer sb = new StringBuffer();
        sb.append("{");
        for (int k = 0; k < _keys.length; k++)
        {
            if (k > 0)
                sb.append(',');
            String key = _keys[k];
            sb.append(key).append('=');
            appendSet (sb, key, _valueSets[k]);
        }
        sb.append("}");
        return sb.toString();
    }

    protected void appendSet (StringBuffer sb, String key, Set valueSet)
    {
        if (valueSet.size() > 1) sb.append('(');
        for (Iterator it = valueSet.iterator(); it.hasNext();)
        {
            // Each value is cast to String, so sets holding other kinds of object cannot be
            // printed.
            String value = (String)it.next();
            sb.append('"').append(value).append('"');
            if (it.hasNext())
                sb.append(',');
        }
        if (valueSet.size() > 1) sb.append(')');
    }

    /**
     * Add a predicate.
     *
     * @param key
     * @param value
     */
    public void addPredicate(String key, String value)
    {
        // Wraps the value as a one-element collection and merges it into any values already held
        // for the key.
        addPredicate(key, Collections.singleton(value));
    }

    /**
     * Add a predicate to an existing list of predicates.
     *
     * @param key
     * @param pred
     */
    public void addPredicate(final String key, final Collection pred)
    {
        // This path does not call checkModifiable, so it clears the cached arrays itself.
        _keys      = null;
        _valueSets = null;
        Object obj = _predicateMap.get(key);

        if (obj instanceof Collection)
        {
            // Merges into a new set, so os={"linux"} plus "win" gives {"linux","win"}. The old Set
            // object is replaced, not changed.
            Collection values = new HashSet((Collection)obj);

            values.addAll(pred);

            _predicateMap.put(key, values);
        }
        else
        {
            Set values = new HashSet();

            // When there is no existing value (obj is null), the new set holds only pred's values.
            if (obj != null) {
                values.add(obj);
            }
            values.addAll(pred);

            _predicateMap.put(key, values);
        }
    }

    public void addPredicate(final Map predicates)
    {
        for (Iterator it = predicates.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry   entry = (Map.Entry) it.next();
            Object      value = entry.getValue();

            if (value instanceof Collection)
            {
                addPredicate((String) entry.getKey(), (Collection) value);
            }
            else
            {
                // Any value that is not a Collection is cast to String, so other types fail here.
                addPredicate((String) entry.getKey(), (String) value);
            }
        }
    }

    /**
     * Add a predicate if no predicate exists for the given key.
     *
     * @param key
     * @param value
     */
    public void addIfAbsent(String key, String value)
    {
        addIfAbsent(key, Collections.singleton(value));
    }

    public void addIfAbsent(String key, Collection pred)
    {
        // Adds only when the key is absent; values already held for a key stay as they are.
        if (!_predicateMap.containsKey(key))
        {
            addPredicate(key, pred);
        }
    }
}

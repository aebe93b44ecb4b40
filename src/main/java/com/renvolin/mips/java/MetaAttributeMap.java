/*
 * Indexes MetaObjects by the rule description of the SpecRule they implement, keeping three maps
 * in step: description to list of MetaObjects, MetaObject back to its SpecRule, and description to
 * the SpecRule first added for it. addRuleMapping grows these maps and warns when MetaObjects
 * sharing a rule disagree on entity type. removeRuleMapping and removeMetaObject shrink them and
 * drop a description once its list is empty. getMetaProps picks, among a rule's MetaObjects, the
 * property map that best fits a template and counts ties, which reportMetaMatches later folds into
 * running totals and logs. A separate set records known abstract type names.
 */
package com.renvolin.mips.java;

import com.renvolin.common.SpecRule;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.util.Debug;
import com.renvolin.util.GenericLog;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

class MetaAttributeMap {

  private static final String LOG_TAG = "MetaAttributeMap";

  /**
   * These flags are read once from PropertyFile when the class loads; _trace gates the detailed
   * Debug output throughout the class.
   */
  public static final boolean _trace = PropertyFile.getBoolean (
    LOG_TAG + ".Trace",false
  );

  /**
   * When false, isValidAbstractType accepts every name, so the set built by addAbstractType is not
   * consulted.
   */
  public static final boolean VALIDATE_ABSTRACT_TYPES = PropertyFile.getBoolean (
    LOG_TAG + ".ValidateAbstractTypes.Trace",true
  );

  /**
   * When true, getMetaProps logs a warning each time a rule ends up with tied best matches.
   */
  public static final boolean METAOBJECT_MATCH_VERBOSE = PropertyFile.getBoolean (
    LOG_TAG + ".MetaObjectMatchVerbose",false
  );

  private static final String UNKNOWN = "{unknown}";

  private static String concreteName (String callerClassName, String callerMethodName,
                                      String calleeClassName, String calleeMethodName)
  {
    synchronized (_sb) {
      _sb.setLength(0);
      if (callerClassName != null) {
        _sb.append(callerClassName).append('#').append(callerMethodName).append('@');
      }
      _sb.append(calleeClassName).append('#').append(calleeMethodName);
      return _sb.toString();
    }
  }

  private static final StringBuffer _sb = new StringBuffer();

  /**
   * Keyed by rule description; each value is a List of MetaObjects in insertion order, and
   * removeRuleMapping drops the key once its last object is taken out.
   */
  private Map _ruleToMetas = new HashMap();
  /**
   * Reverse index in which each MetaObject maps to one SpecRule; a second add for the same object
   * replaces the earlier rule.
   */
  private Map _metaToRule = new HashMap();
  /**
   * Holds the SpecRule passed with the first MetaObject for a description; later adds under the
   * same description do not replace it.
   */
  private Map _ruleDescToSpecRule = new HashMap();

  // Set of known abstract types
  private Set _abstractTypeSet = new HashSet ();

  /**
   * Counters for tied matches in getMetaProps: the Incr pair covers the current pass and is reset
   * by reportMetaMatches, while the Total pair accumulates across passes.
   */
  private int _mismatchTotal;
  private int _maxDupsTotal;
  private int _mismatchIncr;
  private int _maxDupsIncr;

  void addAbstractType (String abstractType) {
    _abstractTypeSet.add (abstractType);
  }

  boolean isValidAbstractType (String abstractType) {

    // validation disabled
    if (! VALIDATE_ABSTRACT_TYPES) {
      return true;
    }

    return _abstractTypeSet.contains (abstractType);
  }

  /**
   * Add the <code>SpecRule</code> / <code>MetaObject</code> pair
   * to the rule/meta map.
   *
   * <p>Gather all the implementations of the rule keyed on the
   * rule description. Validate that all meta-objects implementing
   * a rule have equivalent meta-properties, specifically:</p>
   *
   * <ul>
   *   <li>The value of <code>ManagedEntityProperties</code>.</li>
   *   <li>The value of property <code>entityTypeID</code></li>
   * </ul>
   *
   * @return true if a new rule has been added to the map
   *         false if this is an addition to existing rule
   */
  boolean addRuleMapping (SpecRule specRule, MetaObject metaObj) {

    boolean isNew = false;
    String ruleDesc = specRule.getRuleDesc ();

    if (_trace) {
      Debug.info.msg (LOG_TAG,"addRuleMapping: ",ruleDesc);
      Debug.info.msg (LOG_TAG,"addRuleMapping: ",metaObj.toString ());
    }

    Map propMap = metaObj.getManagedEntityProperties ();
    if (propMap == null) {
      Debug.warn.msg (LOG_TAG,"addRuleMapping: no ME properties for ",metaObj.toString ());
    } else if (propMap.size () == 0) {
      Debug.warn.msg (LOG_TAG,"addRuleMapping: empty ME properties for ",metaObj.toString ());
    } else if (_trace) {
      Debug.info.msg (LOG_TAG,"addRuleMapping: ",Util.mapToString (propMap));
    }

    // A description seen for the first time gets a new list and records this SpecRule, and isNew
    // reports that to the caller.
    List metaList = (List) _ruleToMetas.get (ruleDesc);
    if (metaList == null) {
      metaList = new ArrayList ();
      _ruleToMetas.put (ruleDesc,metaList);
      _ruleDescToSpecRule.put (ruleDesc,specRule);
      isNew = true;
    }

    if (metaList.size () > 1) {
      MetaObject oldMeta = (MetaObject) metaList.get (0);
      Map oldPropMap = oldMeta.getManagedEntityProperties ();

      if (! Objects.equals (oldPropMap,propMap)) {

        if (_trace) {
          Debug.warn.msg (LOG_TAG,"addRuleMapping: meta property mismatch for ",ruleDesc);
          Util.reportMapDelta (Log.warn,LOG_TAG,"addRuleMapping: ",
            "old",oldPropMap,"new",propMap
          );
        }

        // getEntityType substitutes {unknown} for a missing map or key, so the equals test below
        // never receives null.
        String oldEntityType = getEntityType (oldPropMap);
        String newEntityType = getEntityType (propMap);

        // Warn if the entityType does not match exactly
        // and it's not one of the EJB combination cases

        if (! newEntityType.equals (oldEntityType)) {
          if (oldEntityType.indexOf("EJB") > 0 && newEntityType.indexOf("EJB") > 0) {
            // Both are EJB types; no action required
          } else {
            // Names the mismatching object by its callee property, falling back to its ID when
            // that property is absent.
            String detail = metaObj.getProperty ("callee");
            if (detail == null) {
              detail = metaObj.getID ();
            }

            Log.warn.msg (LOG_TAG,"addRuleMapping: entityType mismatch, old ",
                                  oldEntityType," this ",newEntityType," for ",detail);
          }
        }
      }
    }

    // The object is appended even after a mismatch warning; these warnings never block the
    // mapping.
    metaList.add (metaObj);

    // put returns the previous rule for this object. The same rule means a repeated add, so the
    // list now holds the object twice. A different rule means the object stays listed under the
    // old description too, while _metaToRule points only to the new rule.
    Object oldRule = _metaToRule.put (metaObj,specRule);
    if (oldRule != null) {
      if (oldRule.equals (specRule)) {
        Debug.warn.msg (LOG_TAG,"addRuleMapping: meta-object already mapped: ",metaObj.toString ());
      } else {
        Debug.err.msg (LOG_TAG,"addRuleMapping: existing rule ",oldRule.toString (),
                       " for meta-object ",metaObj.toString ()
        );
      }
    }

    return isNew;
  }

  /**
   * Remove the <code>SpecRule</code> / <code>MetaObject</code> pair
   * from the rule/meta map.
   *
   * @return true if an empty rule was removed from the map
   *         false if no rule was empty
   */
  boolean removeRuleMapping (SpecRule specRule, MetaObject metaObj) {

    boolean isRemoved = false;
    String ruleDesc = specRule.getRuleDesc ();

    if (_trace) {
      Debug.info.msg (LOG_TAG,"removeRuleMapping: ",ruleDesc);
      Debug.info.msg (LOG_TAG,"removeRuleMapping: ",metaObj.toString ());
    }

    // A description with no list counts as removed, so the result is true both when nothing was
    // mapped and when the last MetaObject was taken out.
    List metaList = (List) _ruleToMetas.get (ruleDesc);
    if (metaList == null) {
      isRemoved = true;
    } else {
      // List.remove drops only the first equal entry, so an object added twice stays listed once.
      if (! metaList.remove (metaObj)) {
        Log.err.msg (LOG_TAG,"removeRuleMapping: no such mapping: rule ",
                     ruleDesc," meta ",metaObj.toString ());
      }
      // Dropping the SpecRule entry together with the list keeps getAllRules limited to
      // descriptions that still have MetaObjects.
      if (metaList.isEmpty ()) {
        _ruleToMetas.remove (ruleDesc);
        _ruleDescToSpecRule.remove (ruleDesc);
        isRemoved = true;
      }
    }

    // The reverse entry is removed even when the object was not found in the list.
    if (_metaToRule.remove (metaObj) == null) {
      Debug.warn.msg (LOG_TAG,"removeRuleMapping: no rule for meta ",
                      metaObj.toString ());
    }

    return isRemoved;
  }

  /**
   * Remove the mapping of the MetaObject from its rule.
   *
   * @return the SpecRule formerly mapped to this MetaObject.
   */
  SpecRule removeMetaObject (MetaObject metaObj) {

    // The rule is found through the reverse map, so callers need only the MetaObject; the boolean
    // result of removeRuleMapping is discarded.
    SpecRule specRule = (SpecRule) _metaToRule.get (metaObj);
    if (specRule == null) {
      Debug.err.msg (LOG_TAG,"removeMetaObject: no SpecRule for ",
                     metaObj.toString ());
      return null;
    }

    // Reached only when a rule is mapped, so specRule is not null here.
    removeRuleMapping (specRule,metaObj);

    return specRule;
  }

  /**
   * Get the SpecRule mapped to a MetaObject.
   */
  SpecRule getRule (MetaObject metaObj) {

    return (SpecRule) _metaToRule.get (metaObj);
  }

  /**
   * Return all the rules indexed by the rule description.
   */
  Collection getAllRules () {

    // Returns the map's live values view, so later adds and removes show through it; changing the
    // maps while iterating it fails as for any HashMap.
    return _ruleDescToSpecRule.values ();
  }

  /**
   * @return the "entityTypeID" attribute, or {unknown}.
   */
  private String getEntityType (Map propMap) {

    if (propMap == null) {
      return UNKNOWN;
    }

    String entityType = (String) propMap.get ("entityTypeID");
    if (entityType == null) {
      return UNKNOWN;
    }

    return entityType;
  }

  /**
   * @param template the partial set of property values used to determine the best
   *                 matching property set
   * @return null if no match, otherwise the most precise matching property set
   */
  Map getMetaProps (String ruleDesc, Map template, int[] dups)
  {
    // dups, when non-null, is an out-parameter whose first slot receives the number of other
    // property maps that tie with the chosen one.
    List metaObjList = (List) _ruleToMetas.get (ruleDesc);
    if (metaObjList == null) {
      Log.warn.msg (LOG_TAG,"getMetaProps: no MetaObjects for rule: ",ruleDesc);
      return null;
    }

    int len = metaObjList.size ();

    // A lone MetaObject is returned without consulting the template, and dups is left unwritten on
    // this path.
    if (len == 1) {
      MetaObject metaObj =(MetaObject) metaObjList.get (0);
      return metaObj.getManagedEntityProperties ();
    }

    // When the template names an entityTypeID, only MetaObjects with exactly that type compete; if
    // none do, the result is the empty map rather than null.
    String entityType = (String) template.get ("entityTypeID");
    SimpleMapPredicate pred = new SimpleMapPredicate (template);

    int[] matches = new int[len];

    // maxMatches starts at -1 so the first candidate that is scored becomes the best, even with a
    // score of 0.
    int maxMatches = -1;
    int maxIdx = 0;
    int maxDups = 0;
    Map bestPropMap = Collections.EMPTY_MAP;

    for (int k = 0; k < len; ++k) {

      MetaObject metaObj = (MetaObject) metaObjList.get (k);
      Map propMap = metaObj.getManagedEntityProperties ();

      if (entityType != null) {
        String metaType = (String) propMap.get ("entityTypeID");

        if (! entityType.equals (metaType)) {
          if (_trace) {
            Debug.info.msg (LOG_TAG,"getMetaProps: entityType mismatch, need ",
                            entityType," found ",metaType);
          }
          continue;
        }
      }

      int matchCount = pred.getMatchCount (propMap,false);
      matches[k] = matchCount;

      // A higher score wins outright and clears the tie count; on an equal score the map with more
      // keys wins, and only an equal score with an equal key count is a tie. Example: scores 3, 3,
      // 2 with sizes 5, 5, 4 keep the first map with maxDups 1, while sizes 5, 6, 4 choose the
      // second map with maxDups 0.
      if (matchCount > maxMatches) {
        maxMatches = matches[k];
        maxIdx = k;
        bestPropMap = propMap;
        maxDups = 0;
      } else if (matchCount == maxMatches) {

        if (propMap.size () > bestPropMap.size ()) {
          if (_trace) {
            Debug.info.msg (LOG_TAG,"getMetaProps: more keys, was: ",
                            Util.mapToString (bestPropMap));
            Debug.info.msg (LOG_TAG,"getMetaProps: more keys, now: ",
                            Util.mapToString (propMap));
          }

          maxIdx = k;
          bestPropMap = propMap;
          maxDups = 0;
        }

        else if (propMap.size () == bestPropMap.size ()) {
          ++maxDups;
        }
      }
    }

    String logTag2 = "getMetaProps: ";

    // Each call that ends with ties adds one to _mismatchIncr, and _maxDupsIncr keeps the largest
    // tie count seen in this pass.
    if (maxDups > 0) {

      ++_mismatchIncr;

      if (maxDups > _maxDupsIncr) {
        _maxDupsIncr = maxDups;
      }

      if (METAOBJECT_MATCH_VERBOSE) {
        Debug.warn.msg (LOG_TAG,"getMetaProps: ",maxDups," other matches for rule ",
                        ruleDesc," ",Util.mapToString (template));
      }

      if (_trace) {

        // Trace output compares the winner with each other equally scored map that is at least as
        // large and differs in content.
        for (int k = 0; k < len; ++k) {

          if ((k != maxIdx) && (matches[k] == maxMatches)) {

              MetaObject otherMetaObj = (MetaObject) metaObjList.get (k);
              Map otherPropMap = otherMetaObj.getManagedEntityProperties ();

              if ((otherPropMap.size () >= bestPropMap.size ()) &&
                  (! otherPropMap.equals (bestPropMap))
              ) {
                Debug.info.msg (LOG_TAG,"getMetaProps: template ",
                                Util.mapToString (template));

                Util.reportMapDelta (Debug.info,LOG_TAG,logTag2,
                  " best(" + maxMatches + ")",bestPropMap,
                  " [" + k + "] ",otherPropMap
                );
              }
          }
        }
      }
    }

    if (dups != null) {
      dups[0] = maxDups;
    }

    if (_trace) {
      Debug.info.msg (LOG_TAG,"getMetaProps: template ",Util.mapToString (template));
      Debug.info.msg (LOG_TAG,"getMetaProps: bestMatch ",Util.mapToString (bestPropMap));
    }

    return bestPropMap;
  }

  void reportMetaMatches () {

    // Folds this pass's counters into the totals, logs at warn level if any ties occurred since
    // the last call and at info otherwise, then resets the pass counters; call it once per pass
    // after the getMetaProps calls.
    _mismatchTotal += _mismatchIncr;

    if (_maxDupsIncr > _maxDupsTotal) {
      _maxDupsTotal = _maxDupsIncr;
    }

    GenericLog log = (_mismatchIncr > 0) ? Log.warn : Log.info;
    log.msg (LOG_TAG,"metaObject duplicate matches: this pass ",_mismatchIncr,
        " maxDups ",_maxDupsIncr," total ",_mismatchTotal," maxDups ",_maxDupsTotal);

    _mismatchIncr = 0;
    _maxDupsIncr = 0;
  }

  /**
   * @param metricSuffix the final part of the MetaObject IDMetaType.
   */
  MetaObject findMetaObject (String ruleDesc, String metricSuffix)
  {
    List metaObjList = (List) _ruleToMetas.get (ruleDesc);
    if (metaObjList == null) {
      Log.warn.msg (LOG_TAG,"findMetaObject: no MetaObjects for rule: ",ruleDesc);
      return null;
    }

    int len = metaObjList.size ();
    // Scans in insertion order and returns the first MetaObject whose IDMetaType ends with the
    // suffix, so an earlier entry shadows later ones that also match; returns null when none
    // matches.
    for (int k = 0; k < len; ++k) {

      MetaObject metaObj = (MetaObject) metaObjList.get (k);
      String concreteType = metaObj.getIDMetaType ();

      if (concreteType.endsWith (metricSuffix)) {
        return metaObj;
      }
    }

    return null;
  }

}

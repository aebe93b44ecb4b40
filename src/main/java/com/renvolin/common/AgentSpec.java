/*
 * Indexes include rules by class basename and answers, for a given caller/callee pair, which rule
 * (if any) applies, along with a sampling rate and a zero-value reporting flag. init must run
 * first, since it creates the transient maps that addInclude fills and getRuleMatch reads. Each
 * included rule goes into one caller or callee map, and also into explicit, derived and wildcard
 * name maps that expose rule lists by class name. Lookup tries the callee map, then the caller
 * map, each time falling back to the "*" entry, and then lets the exclude maps veto the hit.
 * Serialization writes the shared MetricControlRegistry and all maps into a separate byte buffer,
 * and reading restores both.
 */
package com.renvolin.common;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * AgentSpec holds a set of SpecRules together with the sampling rate.
 * Rules contain caller and callee class/method parts and are stored
 * in include/exclude maps for callers and callees.
 * Rule lists are indexed by class basename.
 */
public class AgentSpec extends ProviderData {
    /**
     * Read once at class load, so changing the property later has no effect on tracing.
     */
    public static final boolean _trace = PropertyFile.getBoolean("AgentSpec.Trace", false);
    private static final String LOG_TAG = "AgentSpec";
    private static final String WILDCARD = "*";
    private static final String CALLER_SEPARATOR = "@";
    private static final String METHOD_SEPARATOR = "#";
    /**
     * Source of spec IDs; the first init in a JVM gets 1, the next gets 2, and so on.
     */
    private static long _nextSpecStamp = 1;
    /**
     * The transient maps stay null until init or readObject assigns them, so every lookup method
     * depends on one of those having run.
     */
    private transient Map _explicitNameToRuleMap;
    private transient Map _derivedNameToRuleMap;
    private transient Map _wildcardNameToRuleMap;
    private transient Map _calleeIncludeMap;
    private transient Map _calleeExcludeMap;
    private transient Map _callerIncludeMap;
    private transient Map _callerExcludeMap;
    // Serializable non-transient data
    private Object _specID;
    /**
     * Counts only rules that addRule accepted; a rule rejected with an exception is not counted.
     */
    private int _ruleCount;
    /**
     * Length of the longest rule list stored under a single basename, kept up to date by addMap.
     */
    private int _maxRulesPerEntry;
    /**
     * The match counters and the two compare counters accumulate across getRuleMatch calls until
     * getCompStats reports them and resets them to zero.
     */
    private int _matchTries;
    private int _matches;
    private int _compares;
    private int _maxCompares;
    private int _samplingRateSeconds;
    private boolean _reportZeroValues;

    public AgentSpec() {
	super(PD_AGENTSPEC);
    }

    @Override
    public String getName() {
	return LOG_TAG;
    }

    //*******  Initialization section  *******

    public void init(int samplingRateSeconds) {
	// Guards against a second init, which would otherwise replace the maps and lose every rule
	// already added.
	if (_specID != null) throw new IllegalStateException("specID already set");
	_specID = new Long(_nextSpecStamp++);
	_explicitNameToRuleMap = new HashMap();
	_derivedNameToRuleMap = new HashMap();
	_wildcardNameToRuleMap = new HashMap();
	_calleeIncludeMap = new HashMap();
	_calleeExcludeMap = new HashMap();
	_callerIncludeMap = new HashMap();
	_callerExcludeMap = new HashMap();
	_samplingRateSeconds = samplingRateSeconds;
    }

    //*******  Data retrieval section  *******

    public Object getID() {
	return _specID;
    }

    public int size() {
	return _ruleCount;
    }

    public int getSamplingRateSeconds() {
	return _samplingRateSeconds;
    }

    public boolean isReportZeroValues() {
	return _reportZeroValues;
    }

    public void setReportZeroValues(boolean reportZeroValues) {
	_reportZeroValues = reportZeroValues;
    }

    public Collection getDerivedNames() {
	Debug.info.msg(LOG_TAG,"getBaseNames: derivedNames ",_derivedNameToRuleMap.size());
    	return _derivedNameToRuleMap.keySet();
    }

    public List getDerivedRules(String derivedName) {
	return (List)_derivedNameToRuleMap.get(derivedName);
    }

    public Collection getExplicitNames() {
	Debug.info.msg(LOG_TAG,"getBaseNames: explicitNames ",_explicitNameToRuleMap.size());
    	return _explicitNameToRuleMap.keySet();
    }

    public List getExplicitRules(String explicitName) {
	return (List)_explicitNameToRuleMap.get(explicitName);
    }

    public Collection getWildcardNames() {
	Debug.info.msg(LOG_TAG,"getBaseNames: wildcardNames ",_wildcardNameToRuleMap.size());
    	return _wildcardNameToRuleMap.keySet();
    }

    public List getWildcardRules(String wildcardName) {
	return (List)_wildcardNameToRuleMap.get(wildcardName);
    }

    /**
     * addRule runs first, so a rule that it rejects by throwing never reaches the name maps
     * either.
     */
    public void addInclude(SpecRule specRule) {
	addRule(_calleeIncludeMap,_callerIncludeMap,specRule,"addInclude");

	// Add in names to access map
	List explicitNameList = specRule.getExplicitNames();
	updateNameMaps(_explicitNameToRuleMap,specRule,explicitNameList);
	List derivedNameList = specRule.getDerivedNames();
	updateNameMaps(_derivedNameToRuleMap,specRule,derivedNameList);
	List wildcardNameList = specRule.getWildcardNames();
	updateNameMaps(_wildcardNameToRuleMap,specRule,wildcardNameList);
    }

    /**
     * Add class names into access map.
     */
    private void updateNameMaps(Map nameToRuleMap, SpecRule specRule, List nameList) {
	// A rule with no names of a given kind simply adds nothing to that map.
	if (nameList == null) return;
	for (int k=0; k<nameList.size(); k++) {
	    String name = (String)nameList.get(k);
	    List ruleList = (List)nameToRuleMap.get(name);
	    if (ruleList == null) {
		ruleList = new ArrayList();
		nameToRuleMap.put(name,ruleList);
	    }
	    if (_trace) Debug.info.msg(LOG_TAG,"updateNameMaps: rule ",specRule.toString()," className ",name);
	    // Duplicates are kept, so adding the same rule twice lists it twice under each of its
	    // names.
	    ruleList.add(specRule);
	}
    }

    public void removeInclude(SpecRule specRule) {
    }

    public void addExclude(SpecRule specRule) {
	throw new UnsupportedOperationException("Exclude rules not currently supported");
    }

    /**
     * Routes the rule by kind: a callee rule is keyed by its callee basename; a caller-wildcard
     * rule also goes into the callee map under its callee basename; every other rule goes into the
     * caller map under its caller basename.
     */
    private void addRule(Map calleeRuleMap, Map callerRuleMap, SpecRule specRule, String tag) {
	if (specRule.isCalleeRule()) {
	    String calleeBaseName = specRule.getCalleeBasename();
	    // A callee rule whose basename is "*" is rejected before anything is stored or counted.
	    if (WILDCARD.equals(calleeBaseName)) {
		// TODO - how to do callee wildcard rules?
		throw new UnsupportedOperationException("Callee wildcard not currently supported");
	    }
	    addMap(calleeRuleMap,calleeBaseName,specRule,tag,"callee");
	} else if (specRule.isCallerWildcard()) {
	    // TODO - implement wildcards
	    if (specRule.isCalleeWildcard()) {
		throw new UnsupportedOperationException("Caller wildcard *:* not currently supported");
	    }
	    addMap(calleeRuleMap,specRule.getCalleeBasename(),specRule,tag,"callee");
	} else {
	    addMap(callerRuleMap,specRule.getCallerBasename(),specRule,tag,"caller");
	}
	if (_trace) Debug.info.msg(LOG_TAG,tag," ",specRule.toString());
	_ruleCount++;
    }

    /**
     * Each key maps to an insertion-ordered list, and findRuleFromList returns the first match, so
     * rules added earlier win.
     */
    private void addMap(Map map, String key, SpecRule rule, String tag1, String tag2) {
	List ruleList = (List)map.get(key);
	if (ruleList == null) {
	    if (_trace) Debug.info.msg(LOG_TAG,"addMap: ",tag1," ",tag2," ",key);
	    ruleList = new ArrayList();
	    map.put(key,ruleList);
	}
	ruleList.add(rule);
	if (ruleList.size() > _maxRulesPerEntry) _maxRulesPerEntry = ruleList.size();
    }

    /**
     * Include lookup tries the callee map keyed by calleeBaseName, then the caller map keyed by
     * callerBaseName, and any exclude hit in either exclude map turns the result into null.
     */
    public SpecRule getRuleMatch(String callerBaseName, String callerClassName, String callerMethodName,
      String calleeBaseName, String calleeClassName, String calleeMethodName, int callIndex) {
	_matchTries++;
	int comparesBefore = _compares;
	SpecRule rule = findRuleFromMap(_calleeIncludeMap,calleeBaseName,callerBaseName,callerClassName,callerMethodName,
	  calleeBaseName,calleeClassName,calleeMethodName,callIndex,"include");
	// A null callerBaseName skips both caller-map lookups, so only callee-keyed rules can match.
	if ((rule == null) && (callerBaseName != null)) {
	    rule = findRuleFromMap(_callerIncludeMap,callerBaseName,callerBaseName,callerClassName,callerMethodName,
	      calleeBaseName,calleeClassName,calleeMethodName,callIndex,"include");
	}
	if (rule != null) {
	    SpecRule rule2 = findRuleFromMap(_calleeExcludeMap,calleeBaseName,callerBaseName,callerClassName,callerMethodName,
	      calleeBaseName,calleeClassName,calleeMethodName,callIndex,"exclude");
	    if (rule2 != null) rule = null;
	    if ((rule != null) && (callerBaseName != null)) {
		rule2 = findRuleFromMap(_callerExcludeMap,callerBaseName,callerBaseName,callerClassName,callerMethodName,
		  calleeBaseName,calleeClassName,calleeMethodName,callIndex,"exclude");
		if (rule2 != null) rule = null;
	    }
	    if (rule != null) _matches++;
	}
	// The compare count for this one call is the growth of the shared counter. For example, going
	// from 40 to 47 gives 7, which raises _maxCompares if it was below 7.
	int thisCompares = _compares - comparesBefore;
	if (thisCompares > _maxCompares) _maxCompares = thisCompares;
	return rule;
    }

    /**
     * baseName picks the list to search, while the full caller and callee details are still passed
     * to each rule's isMatch.
     */
    private SpecRule findRuleFromMap(Map ruleMap, String baseName, String callerBaseName, String callerClassName,
      String callerMethodName, String calleeBaseName, String calleeClassName, String calleeMethodName, int callIndex,
      String tag) {
	SpecRule rule = null;
	List ruleList = (List)ruleMap.get(baseName);
	if (ruleList == null) {
	    if (_trace) Debug.info.msg(LOG_TAG,"findRuleFromMap: no ",tag," basename rule list for ",baseName);
	} else {
	    rule = findRuleFromList(ruleList,callerBaseName,callerClassName,callerMethodName,calleeBaseName,
	      calleeClassName, calleeMethodName, callIndex);
	    if (_trace) {
		if (rule != null) Debug.info.msg(LOG_TAG,"findRuleFromMap: found ",tag," basename rule for ",baseName);
		else Debug.info.msg(LOG_TAG,"findRuleFromMap: no ",tag," basename rule for ",baseName);
	    }
	}
	// The "*" list is searched only when the exact basename list is missing or has no match, so a
	// specific rule always takes precedence over a wildcard one.
	if (rule == null) {
	    ruleList = (List)ruleMap.get(WILDCARD);
	    if (ruleList == null) {
		if (_trace) Debug.info.msg(LOG_TAG,"findRuleFromMap: no ",tag," wildcard rule list for ",baseName);
	    } else {
		rule = findRuleFromList(ruleList,callerBaseName,callerClassName,callerMethodName,calleeBaseName,
		  calleeClassName, calleeMethodName, callIndex);
		if (_trace) {
		    if (rule != null) Debug.info.msg(LOG_TAG,"findRuleFromMap: found ",tag," wildcard rule for ",baseName);
		    else Debug.info.msg(LOG_TAG,"findRuleFromMap: no ",tag," wildcard rule for ",baseName);
		}
	    }
	}
	return rule;
    }

    private SpecRule findRuleFromList(List rules, String callerBaseName, String callerClassName, String callerMethodName,
      String calleeBaseName, String calleeClassName, String calleeMethodName, int callIndex) {
	Iterator it = rules.iterator();
	while (it.hasNext()) {
	    SpecRule rule = (SpecRule)it.next();
	    // Counted before the test, so a match found at the third rule adds 3 compares.
	    _compares++;
	    if (rule.isMatch(callerBaseName,callerClassName,callerMethodName,calleeBaseName,calleeClassName,calleeMethodName,
	    	callIndex)) {
		return rule;
	    }
	    if (_trace) {
		Debug.info.msg(LOG_TAG,"No rule match: ",rule.toString());
		Debug.info.msg(LOG_TAG," callerBaseName ",callerBaseName," callerClassName ",callerClassName,
		  " callerMethodName ",callerMethodName);
		Debug.info.msg(LOG_TAG," calleeBaseName ",calleeBaseName," calleeClassName ",calleeClassName,
		  " calleeMethodName ",calleeMethodName);
	    }
	}
	return null;
    }

    public String getRuleStats() {
    	StringBuffer sb = new StringBuffer();
	sb.append(" rules ").append(_ruleCount);
	int entries = _calleeIncludeMap.size() + _calleeExcludeMap.size() + _callerIncludeMap.size()
	  + _callerExcludeMap.size();
	sb.append(" baseNames ").append(entries);
	// Rounds the mean rules per basename entry to the nearest integer. For example, 10 rules over
	// 4 entries gives 2.5 + 0.5 = 3.0, which is 3.
	int avgRules = (int)((float)_ruleCount/(float)entries + 0.5);
	sb.append(" avgRules ").append(avgRules);
	sb.append(" maxRules ").append(_maxRulesPerEntry);
	return sb.toString();
    }

    public String getCompStats() {
    	StringBuffer sb = new StringBuffer();
	sb.append(" tries ").append(_matchTries);
	sb.append(" matches ").append(_matches);
	sb.append(" compares ").append(_compares);
	// Adding 0.5 before the truncating cast rounds half up. For example, 7 compares over 3 tries
	// gives 2.33 + 0.5, which truncates to 2.
	int avgCompares = (int)((float)_compares/(float)_matchTries + 0.5);
	sb.append(" avgComps ").append(avgCompares);
	sb.append(" maxComps ").append(_maxCompares);
	// Reporting also clears the counters, so each call describes only the activity since the
	// previous one.
	_matchTries = 0;
	_matches = 0;
	_compares = 0;
	_maxCompares = 0;
	return sb.toString();
    }

    //*******  Serialization section  *******
    /*
     * Serialization strategy -
     * Do default write for other fields.
     * Serialize registry and maps into a separate buffer.
     * Then write the buffer size and the buffer to the stream.
     */

    private void writeObject(ObjectOutputStream out) throws IOException {
	try {
	    // Serialize non-transient fields
	    out.defaultWriteObject();
	    // Separately serialize MetricControlRegistry and maps
	    MetricControlRegistry registry = MetricControlRegistry.getInstance();
	    registry.dump();
	    // Only the starting capacity; the stream grows as needed.
	    int estSize = 64 * 1024;
	    TransparentByteArrayOutputStream trans = new TransparentByteArrayOutputStream(estSize);
	    ObjectOutputStream oos = new ObjectOutputStream(trans);
	    int oldSize = 0;
	    int cacheSize = registry.size();
	    oos.writeObject(registry);
	    int serialSize = trans.size();
	    // Each size difference gives the bytes that one object added to the buffer, and is logged
	    // per section.
	    Debug.info.msg(LOG_TAG, "writeObject: mcCache entries ", cacheSize, " bytes ", serialSize-oldSize);
	    oldSize = serialSize;
	    // readObject reads these objects in exactly this order: registry, explicit, derived,
	    // wildcard, calleeInclude, calleeExclude, callerInclude, callerExclude. Both methods must
	    // change together.
	    oos.writeObject(_explicitNameToRuleMap);
	    serialSize = trans.size();
	    Debug.info.msg(LOG_TAG, "writeObject: explicitMap entries ", _explicitNameToRuleMap.size(), " bytes ", serialSize-oldSize);
	    oldSize = serialSize;
	    oos.writeObject(_derivedNameToRuleMap);
	    serialSize = trans.size();
	    Debug.info.msg(LOG_TAG, "writeObject: derivedMap entries ", _derivedNameToRuleMap.size(), " bytes ", serialSize-oldSize);
	    oldSize = serialSize;
	    oos.writeObject(_wildcardNameToRuleMap);
	    serialSize = trans.size();
	    Debug.info.msg(LOG_TAG, "writeObject: wildcardMap entries ", _wildcardNameToRuleMap.size(), " bytes ", serialSize-oldSize);
	    oldSize = serialSize;
	    oos.writeObject(_calleeIncludeMap);
	    serialSize = trans.size();
	    Debug.info.msg(LOG_TAG,"writeObject: calleeIncludeMap entries ", _calleeIncludeMap.size(), " bytes ", serialSize-oldSize);
	    oldSize = serialSize;
	    oos.writeObject(_calleeExcludeMap);
	    serialSize = trans.size();
	    Debug.info.msg(LOG_TAG,"writeObject: calleeExcludeMap ",serialSize-oldSize);
	    oldSize = serialSize;
	    oos.writeObject(_callerIncludeMap);
	    serialSize = trans.size();
	    Debug.info.msg(LOG_TAG,"writeObject: callerIncludeMap ",serialSize-oldSize);
	    oldSize = serialSize;
	    oos.writeObject(_callerExcludeMap);
	    serialSize = trans.size();
	    Debug.info.msg(LOG_TAG,"writeObject: callerExcludeMap ",serialSize-oldSize);
	    oldSize = serialSize;
	    // Closing flushes the object stream, so the size read next covers every byte written.
	    oos.close();
	    // Write separately serialized fields to stream (size and buffer)
	    serialSize = trans.size();
	    // The size is written because the raw buffer returned below can be longer than the bytes
	    // actually used; readObject reads only serialSize bytes from it.
	    out.writeInt(serialSize);
	    // Returns the internal array without copying it, so its length is the capacity and not the
	    // data length.
	    byte[] serialBuf = trans.getBuffer();
	    out.writeObject(serialBuf);
	    trans.close();
	    Debug.info.msg(LOG_TAG, "writeObject, size ", serialSize, " buf ", serialBuf.length);
	} catch(IOException ioe) {
	    Log.recordException(ioe, LOG_TAG);
	    throw ioe;
	} catch(Throwable th) {
	    Log.recordException(th, LOG_TAG);
	    // Any non-IO failure is wrapped so that the method throws only IOException.
	    throw new IOException(th);
	}
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	try {
	    in.defaultReadObject();
	    // Unserialize certain fields separately
	    int serialSize = in.readInt();
	    byte[] serialBuf = (byte[])in.readObject();
	    Debug.info.msg(LOG_TAG, "readObject, size ", serialSize, " buf ", serialBuf.length);
	    // Limits the inner stream to the valid prefix, ignoring unused capacity at the end of the
	    // array.
	    ByteArrayInputStream bais = new ByteArrayInputStream(serialBuf, 0, serialSize);
	    ObjectInputStream ois = new ObjectInputStream(bais);
	    // The outer stream's deserialization filter is applied to the inner stream too, so the
	    // nested objects are checked in the same way.
	    ObjectInputFilter filter = in.getObjectInputFilter();
	    if (filter != null) ois.setObjectInputFilter(filter);
	    // Update MetricControlRegistry
	    MetricControlRegistry registry = MetricControlRegistry.getInstance();
	    MetricControlRegistry newRegistry = (MetricControlRegistry)ois.readObject();
	    // Merges the serialized registry into the process-wide instance instead of replacing it.
	    registry.update(newRegistry);
	    // Set other fields unserialized separately
	    _explicitNameToRuleMap = (Map)ois.readObject();
	    _derivedNameToRuleMap = (Map)ois.readObject();
	    _wildcardNameToRuleMap = (Map)ois.readObject();
	    _calleeIncludeMap = (Map)ois.readObject();
	    _calleeExcludeMap = (Map)ois.readObject();
	    _callerIncludeMap = (Map)ois.readObject();
	    _callerExcludeMap = (Map)ois.readObject();
	    ois.close();
	    bais.close();
	} catch(IOException ioe) {
	    Log.recordException(ioe, LOG_TAG);
	    throw ioe;
	} catch(ClassNotFoundException cnfe) {
	    Log.recordException(cnfe, LOG_TAG);
	    throw cnfe;
	} catch(Throwable th) {
	    Log.recordException(th, LOG_TAG);
	    throw new IOException(th);
	}
    }

    /**
     * Subclass to access protected buffer array in ByteArrayOutputStream
     */
    private static class TransparentByteArrayOutputStream extends ByteArrayOutputStream {
	/**
	 * getBuffer exposes ByteArrayOutputStream's protected buf field, letting writeObject avoid the
	 * copy that toByteArray makes.
	 */
	TransparentByteArrayOutputStream(int initialSize) {
	    super(initialSize);
	}
	byte[] getBuffer() {
	    return buf;
	}
    }

    //*******  Display methods section  *******

    @Override
    public String toString() {
	// Shows only the sampling rate, not any rules or counters.
	StringBuffer sb = new StringBuffer("SamplingRateSeconds = ").append(_samplingRateSeconds);
	return sb.toString();
    }

}

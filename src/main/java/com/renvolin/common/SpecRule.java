package com.renvolin.common;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A <em>SpecRule</em> represents a data collection rule that selects a set
 * of methods ("callees") for which trace data is collected and/or a set
 * of method calls ("callers") with corresponding callees for which data
 * is associated.
 *
 * <p>A class name starting with '+' selects the <em>derived</em> category,
 * a class name ending with '*' selects the <em>wildcard</em> category and
 * a callee of the form "callIndex/className" selects an <em>indexed</em> callee.
 *
 * <p>The callerClass may be null for callee-only rules.  A missing
 * method name defaults to "*".
 */
public class SpecRule implements Serializable
{
	private static final String LOG_TAG = "SpecRule";

	public static boolean _trace = PropertyFile.getBoolean("SpecRule.Trace",false);

	/**
	 * Category codes are distinct bits below 16, so MASK extracts one packed category after a
	 * shift by CALLER_SHIFT.
	 */
	private final static int NONE = 0;
	private final static int EXPLICIT = 1;
	private final static int DERIVED = 2;
	private final static int WILDCARD = 4;
	private final static int MASK = 15;

	// bit shift lengths
	private final static int CALLEE_SHIFT = 0;
	/**
	 * Caller category sits in bits 4..7 and callee in bits 0..3; for example EXPLICIT caller with
	 * DERIVED callee packs to (1 << 4) | 2 = 18.
	 */
	private final static int CALLER_SHIFT = 4;

	// indexed callee methods
	private final static int INDEXED = 256;

	/** rule key is rule type in canonical form */
	private final static int[] RULE_PRECEDENCE = {
		// NONE rules
		buildRuleKey(NONE,EXPLICIT),
		buildRuleKey(NONE,DERIVED),
		buildRuleKey(NONE,WILDCARD),
		buildRuleKey(NONE,INDEXED),

		// Callee EXPLICIT, Rule Key {EXPLICIT,DERIVED,WILDCARD} x EXPLICIT
		buildRuleKey(EXPLICIT,EXPLICIT),
		buildRuleKey(DERIVED,EXPLICIT),
		buildRuleKey(WILDCARD,EXPLICIT),

		// EXPLICIT caller with DERIVED or WILDCARD callee, then other callers with DERIVED callee
		buildRuleKey(EXPLICIT,DERIVED),
		buildRuleKey(EXPLICIT,WILDCARD),
		buildRuleKey(DERIVED,DERIVED),
		buildRuleKey(WILDCARD,DERIVED),

		// Callee WILDCARD, Rule Key {DERIVED,WILDCARD} x WILDCARD
		buildRuleKey(DERIVED,WILDCARD),
		buildRuleKey(WILDCARD,WILDCARD)
	};

	/**
	 * INDEXED (256) does not fit the four-bit field, so an indexed callee yields the bare INDEXED
	 * key whatever the caller category is, and the caller category is lost from the key.
	 */
	private static int buildRuleKey(int callerType, int calleeType)
	{
		// indexed case
		if (calleeType == INDEXED) { return INDEXED; }
		return (callerType << CALLER_SHIFT) | (calleeType << CALLEE_SHIFT);
	}

	/** creates a callee-only rule */
	public SpecRule(MetricControlList mcList, String calleeClass, String calleeMethod)
	{
		this(mcList,null,null,calleeClass,calleeMethod);
	}

	/** creates a standard rule */
	public SpecRule(MetricControlList mcList, String callerClass, String callerMethod, String calleeClass, String calleeMethod)
	{
		_metricControlList = mcList;

		// caller method canonicalizations
		int callerType = getType(callerClass,callerMethod);
		// A wildcard caller matches every caller method, so its method becomes "*".
		switch (callerType)
		{
		case EXPLICIT:
			break;
		case DERIVED:
			// Drops the leading '+' so the stored name compares directly against the base name
			// passed to isMatch.
			callerClass = callerClass.substring(1);
			break;
		case WILDCARD:
			callerMethod = "*";
			break;
		}
		// Defaulting applies only when a caller class exists; callee-only rules keep a null caller
		// method.
		if (callerClass != null)
		{
			if (callerMethod == null || callerMethod.length() == 0)
			{
				// search entire class
				callerMethod = "*";
			}
		}

		_callerClass = callerClass;
		_callerMethod = callerMethod;

		// callee canonicalizations
		int calleeType = getType(calleeClass,calleeMethod);
		if (calleeType == NONE)
			throw new IllegalArgumentException("empty callee descriptor");

		int offset = 1;
		int callIndex = -1;
		switch (calleeType)
		{
		case EXPLICIT:
			break;
		case INDEXED:
			// For "12/Foo" the offset is 2, callIndex is 12 and the class becomes "Foo"; getType
			// only returns INDEXED when '/' sits after a leading digit, so offset is at least 1.
			offset = calleeClass.indexOf("/");
			String s = calleeClass.substring(0,offset);
			// Falls through so the DERIVED substring call strips the "index/" prefix; for a
			// DERIVED callee the default offset of 1 strips the '+'.
			callIndex = Util.atoi(s);
			offset++;
			// drop into derived case
		case DERIVED:
			calleeClass = calleeClass.substring(offset);
			break;
		case WILDCARD:
			if (calleeClass.equals("*"))
			{
				// search entire class
				calleeMethod = "*";
			}
			break;
		}
		_calleeClass = calleeClass;
		_callIndex = callIndex;
		if (calleeMethod == null || calleeMethod.length() == 0)
			calleeMethod = "*";
		_calleeMethod = calleeMethod;

		// The rule type is the position of the key in RULE_PRECEDENCE, so reordering that table
		// changes every rule's type number.
		_ruleKey = buildRuleKey(callerType,calleeType);
		int ruleType = -1;
		for (int k = 0; k < RULE_PRECEDENCE.length; k++)
		{
			if (RULE_PRECEDENCE[k] ==  _ruleKey)
			{
				ruleType = k;
				break;
			}
		}
		// Any caller and callee pair not listed in RULE_PRECEDENCE, such as a DERIVED caller with
		// a NONE callee, fails construction here.
		if (ruleType < 0) throw new IllegalStateException("bad rule key " + _ruleKey);
		_ruleType = ruleType;
	}

	/** returns the metric control list with this specification rule */
	public MetricControlList getMetricControlList() { return _metricControlList; }

	/** returns the rule type as a number determined by the callee and caller categories */
	public int getRuleType() { return _ruleType; }

	/** returns true for callee-only rules */
	public boolean isCalleeRule() { return getCallerType() == NONE; }

	/** returns true if the caller is a wildcard */
	public boolean isCallerWildcard() { return getCallerType() == WILDCARD; }

	/** returns true if the callee is a wildcard */
	public boolean isCalleeWildcard() { return getCalleeType() == WILDCARD; }

	/** returns the caller basename */
	public String getCallerBasename() { return _callerClass; }

	/** returns the callee basename */
	public String getCalleeBasename() { return _calleeClass; }

	/** returns caller type */
	private int getCallerType() {
		// An indexed key carries no caller bits, so the caller is reported as NONE when there is
		// no caller class and as EXPLICIT otherwise.
		if (_ruleKey == INDEXED) {
			return (_callerClass == null) ? NONE : EXPLICIT;
		} else {
			return (_ruleKey >> CALLER_SHIFT) & MASK;
		}
	}

	/** returns callee type */
	private int getCalleeType() {
		if (_ruleKey == INDEXED) {
			return INDEXED;
		} else {
			return (_ruleKey >> CALLEE_SHIFT) & MASK;
		}
	}

	/** returns an English description of the rule with the callee and caller data types */
	public String getRuleDesc() { return toString(); }

	/** returns a list of explicit classes from this rule or null if none */
	public List getExplicitNames()
	{
		List nameList = null;
		nameList = addExplicitName(getCallerType(),_callerClass,nameList);
		nameList = addExplicitName(getCalleeType(),_calleeClass,nameList);
		return nameList;
	}

	/** returns a list of derived classes from this rule or null if none */
	public List getDerivedNames()
	{
		List nameList = null;
		nameList = addDerivedName(getCallerType(),_callerClass,nameList);
		nameList = addDerivedName(getCalleeType(),_calleeClass,nameList);
		return nameList;
	}

	/** returns a list of wildcard classes from this rule or null if none */
	public List getWildcardNames()
	{
		List nameList = null;
		nameList = addWildcardName(getCallerType(),_callerClass,nameList);
		nameList = addWildcardName(getCalleeType(),_calleeClass,nameList);
		return nameList;
	}

	/**
	 * Returns true if an argument function and its callees match this rule's specification.
	 * Caller arguments may be null if this type of rule does not require them.
	 * A callee-only rule matches if the caller class and method arguments are both null.
	 *
	 * @param callerBaseName  caller basename excluding any prefix added for hierarchical class matches
	 * @param callerClassName caller class name used to match the name in the rule
	 * @param callerMethodName
	 * @param calleeBaseName  callee basename excluding any prefix added for hierarchical class matches
	 * @param calleeClassName callee class name used to match the name in the rule
	 * @param calleeMethodName
	 * @param callIndex callee internal method index
	 * @return true if arguments match this rule
	 */
	public boolean isMatch(
		String callerBaseName,
		String callerClassName, String callerMethodName,
		String calleeBaseName,
		String calleeClassName, String calleeMethodName,
		int callIndex)
	{
		// A caller method is normalized only when non-empty; null stays null so NONE and method
		// checks can still test for it.
		if (callerMethodName != null && callerMethodName.length() != 0)
		{
			callerMethodName = normalizeMethodName(callerMethodName);
		}

		// Unlike the caller method, a callee method is required; null or empty input never matches
		// and is logged.
		if (calleeMethodName == null)
		{
			Debug.err.msg(LOG_TAG,"isMatch: null calleeMethodName, baseName ", calleeBaseName,
				" className ", calleeClassName);
			return false;
		}

		if (calleeMethodName.length() == 0)
		{
			Debug.err.msg(LOG_TAG,"isMatch: zero-length calleeMethodName, baseName ", calleeBaseName,
				" className ", calleeClassName);
			return false;
		}
		calleeMethodName = normalizeMethodName(calleeMethodName);

		boolean callerMatch = isMatch0(getCallerType(),
			callerBaseName,
			callerClassName,callerMethodName,
			-1,
			_callerClass,_callerMethod);
		boolean calleeMatch = isMatch0(getCalleeType(),
			calleeBaseName,
			calleeClassName,calleeMethodName,
			callIndex,
			_calleeClass,_calleeMethod);
			// Both sides must match; for a callee-only rule the caller side matches only when the
			// caller class and method are both null.
			return (callerMatch && calleeMatch);
	}

	/** returns null or a callIndex alias if this is an indexed callee */
	public String getAlias()
	{
		if (_ruleKey == INDEXED)
		{
			// The buffer is created lazily without a lock, so two threads may each create one;
			// each call clears it before use.
			if (_sb == null) _sb = new StringBuffer();
			synchronized (_sb)
			{
				_sb.setLength(0);
				// Passing -1 leaves out the "index/" prefix, so the alias shows the class and
				// method without the call index.
				appendDescriptor(-1,_sb);
				return _sb.toString();
			}
		}
		else
		{
			return null;
		}
	}

	/** returns a brief English description of the rule */
	public String toString()
	{
		if (_sb == null) _sb = new StringBuffer();
		synchronized (_sb)
		{
			_sb.setLength(0);
			appendRule(_sb);
			_sb.append(" ");
			appendDescriptor(_callIndex,_sb);
			return _sb.toString();
		}
	}

	private void appendDescriptor(int callIndex, StringBuffer sb)
	{
		if (_callerClass != null)
		{
			sb.append(_callerClass).append('#').append(_callerMethod).append('@');
		}
		// Only positive indexes are written; -1 from non-indexed rules prints nothing.
		if (callIndex > 0)
		{
			sb.append(callIndex).append('/');
		}
		sb.append(_calleeClass).append('#').append(_calleeMethod);
	}

	private final MetricControlList _metricControlList;
	private final String _callerClass;
	private final String _callerMethod;
	private final String _calleeClass;
	private final String _calleeMethod;
	private final int _callIndex;
	// caller and callee types packed by shift except for INDEXED
	private final int _ruleKey;
	private final int _ruleType;
	/**
	 * Transient, so after deserialization it is null and is rebuilt on the next toString or
	 * getAlias call.
	 */
	private transient StringBuffer _sb;

	private int getType(String className, String methodName)
	{
		if (className == null || className.length() == 0)
		{
			return NONE;
		}
		else if (className.endsWith("*"))
		{
			return WILDCARD;
		}
		else
		{
			char c = className.charAt(0);
			if (c == '+')
			{
				return DERIVED;
			}
			else if (Character.isDigit(c))
			{
				// A leading digit with no '/' after it is treated as an ordinary explicit class
				// name.
				if (className.indexOf('/') > 0)
				{
					return INDEXED;
				}
			}
			return EXPLICIT;
		}
	}

	private List addExplicitName(int callType, String className, List nameList)
	{
		switch (callType)
		{
		case EXPLICIT:
		case INDEXED:
			if (_trace) Debug.info.msg(LOG_TAG,"addExplicitName: adding ", className);
			if (nameList == null) nameList = new ArrayList();
			nameList.add(className);
			break;
		}
		return nameList;
	}

	private List addDerivedName(int callType, String className, List nameList)
	{
		switch (callType)
		{
		case DERIVED:
			if (_trace) Debug.info.msg(LOG_TAG,"addDerivedName: adding ", className);
			if (nameList == null) nameList = new ArrayList();
			nameList.add(className);
			break;
		}
		return nameList;
	}

	private List addWildcardName(int callType, String className, List nameList)
	{
		switch (callType)
		{
		case WILDCARD:
			// The bare "*" names no class, so it is left out of the returned list.
			if (className.equals("*")) break; // skip global wildcard
			if (_trace) Debug.info.msg(LOG_TAG,"addWildcardName: adding ", className);
			if (nameList == null) nameList = new ArrayList();
			nameList.add(className);
			break;
		}
		return nameList;
	}

	/** Case analysis for rule-to-argument matching */
	private boolean isMatch0(int rule,
		String baseName,
		String argClassName, String argMethodName, int callIndex,
		String ruleClassName, String ruleMethodName)
	{
		boolean isMatch = false;
		switch(rule)
		{
		case NONE:
			// A side with no rule matches only when both argument class and method are absent.
			if (argClassName == null && argMethodName == null)
				isMatch = true;
			else
			{
				if (_trace) Debug.info.msg(LOG_TAG,"isMatch NONE: no match: baseName ", baseName,
					" argClassName ", argClassName,
					" argMethodName ", argMethodName);
			}
			break;
		case EXPLICIT:
			if (ruleClassName.equals(argClassName) && isMethodMatch(argMethodName,ruleMethodName))
				isMatch = true;
			else
			{
				if (_trace) Debug.info.msg(LOG_TAG,"isMatch EXPLICIT: no match: ruleClassName ", ruleClassName,
					" argClassName ", argClassName,
					" ruleMethodName ", ruleMethodName,
					" argMethodName ", argMethodName);
			}
			break;
		case DERIVED:
			// A derived rule compares against the base name, not the argument class name.
			if (ruleClassName.equals(baseName) && isMethodMatch(argMethodName,ruleMethodName))
				isMatch = true;
			else
			{
				if (_trace) Debug.info.msg(LOG_TAG,"isMatch DERIVED: no match: ruleClassName ", ruleClassName,
					" baseName ", baseName,
					" ruleMethodName ", ruleMethodName,
					" argMethodName ", argMethodName);
			}
			break;
		case WILDCARD:
			// A wildcard ignores the rule names; any present class and method match.
			if (argClassName != null && argMethodName != null)
				isMatch = true;
			else
			{
				if (_trace) Debug.info.msg(LOG_TAG,"isMatch WILDCARD: no match: argClassName ", argClassName,
					" argMethodName ", argMethodName);
			}
			break;
		case INDEXED:
			// Matches only a positive index equal to the rule's index, so a parsed index of 0 or
			// below never matches.
			if (_callIndex > 0 && _callIndex == callIndex)
				isMatch = true;
			else
			{
				if (_trace) Debug.info.msg(LOG_TAG,"isMatch INDEXED: no match: callIndex ", _callIndex,
					" argCallIndex ", callIndex);
			}
		}
		if (rule == INDEXED && _trace)
		{
			Debug.info.msg(LOG_TAG,"getMatch0: ", argClassName, "#", argMethodName," ", toString(), " "+isMatch);
		}
		return isMatch;
	}

	private boolean isMethodMatch(String argMethod, String ruleMethod)
	{
		// a null argument method matches any rule method
		if (argMethod == null) { return true; }

		// check match methods
		if (ruleMethod.equals("*")) { return true; } // all methods
		if (ruleMethod.equals(argMethod)) { return true; } // method match
		return false;
	}

	/**
	 * Strips a trailing "(digits)" suffix from a method name
	 * @return normalized name
	 */
	private String normalizeMethodName(String name)
	{
		// Callers pass non-empty names; an empty name would make charAt throw.
		int len = name.length();
		len--;

		// require ) at end
		if (name.charAt(len) != ')')
		{
			return name;
		}
		len--;

		// require digit in digit group(s)
		if (!Character.isDigit(name.charAt(len)))
		{
			Log.err.msg(LOG_TAG,"normalizeMethodName: can't parse \"",name,"\"");
			return name;
		}
		// Example: "run(12)" passes the ')' and '2' checks, skips '1', finds '(' at 3 and returns
		// "run".
		len--;

		// move left past internal digits, using the fact that ( can't  be a digit
		while (Character.isDigit(name.charAt(len))) { len--; }

		// require ( at start digit group(s)
		if (name.charAt(len) != '(')
		{
			Log.err.msg(LOG_TAG,"normalizeMethodName: can't parse \"",name,"\"");
			return name;
		}
		String newName = name.substring(0,len);

		if (_trace) Debug.info.msg(LOG_TAG,"normalizeMethodName: ", name, " ==> ", newName);
		return newName;
	}

	/** appends the caller and callee categories of the rule */
	private void appendRule(StringBuffer sb)
	{
		if (_ruleKey == INDEXED)
		{
			sb.append("INDEXED");
		}
		else
		{
			int callerType = getCallerType();
			int calleeType = getCalleeType();
			sb.append(callToString(callerType)).append(',').append(callToString(calleeType));
		}
	}

	private String callToString(int callType)
	{
		switch (callType)
		{
		case NONE: return "NONE";
		case EXPLICIT: return "EXPLICIT";
		case DERIVED: return "DERIVED";
		case WILDCARD: return "WILDCARD";
		default:
			return "UNKNOWN";
		}
	}

	/**
	 * Count of valid rule types, i.e. the range of getRuleType is 0 to this value minus one.
	 */
	public static int getRuleTypes() {
		return RULE_PRECEDENCE.length;
	}
}

package com.renvolin.common;

import com.renvolin.util.Log;
import com.renvolin.util.Properties;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Rule properties mainly used for configuration of the Java engine.
 */
public class RuleProperty implements Comparable, Serializable {
    /**
     * Property keys have the form instrumenter.action.type.seqNum, for example
     * "JavaInstrumenter.hook.include.3". The instrumenter, action and type fields hold indexes
     * into the arrays below, so the order of each array is also the sort order used by compareTo.
     */
    private static final String LOG_TAG = "RuleProperty";

    public static final String INSTRUMENTER_JAVA       = "JavaInstrumenter";
    public static final String INSTRUMENTER_ASPECTJ    = "AspectJInstrumenter";
    public static final String INSTRUMENTER_WLDF       = "WLDFInstrumenter";
    public static final String INSTRUMENTER_EXTERNAL   = "ExternalInstrumenter";
    public static final String INSTRUMENTER_CALL       = "CallInstrumenter";
    private static final String[] INSTRUMENTERS = {
        INSTRUMENTER_JAVA,
        INSTRUMENTER_ASPECTJ,
        INSTRUMENTER_WLDF,
        INSTRUMENTER_EXTERNAL,
        INSTRUMENTER_CALL,
    };
    private static final int DEFAULT_INSTRUMENTER = 0;

    private static final String[] ACTIONS = {
        "skip", "dump", "hook", "parse",
    };
    private static final int DEFAULT_ACTION = 2;

    private static final String[] TYPES = {
        "include", "exclude",
    };
    private static final int TYPE_INCLUDE = 0;
    private static final int TYPE_EXCLUDE = 1;

//--- factory methods:

    /**
     * Load the hook properties file.  Only rules with the "hook"
     * action are kept.
     */
    public static List loadHookRules(String fileName) throws IOException {
        List ruleList = loadFile(fileName, false);
        ruleList = filterRuleList(ruleList, null, "hook", null);
        return ruleList;
    }

    /**
     * Load the named file as a PropertyFile and create a RuleProperty
     * list for each rule found in the Properties loaded.
     *
     */
    public static List loadFile(String fileName, boolean logWarnings)
            throws IOException {
        Properties properties = PropertyFile.loadProperties(fileName, false);
        return createRulePropertyList(properties, logWarnings);
    }

    /**
     * Store a rule list in the file.  The old file is preserved as file + ".last".
     * An exception is thrown when any errors occur.
     */
    public static Properties storeFile(String fileName, List ruleList,
            String header) throws IOException {
        // The new content is written to fileName + ".new" first. The live file is rotated to
        // ".last" only after that store succeeds, so a failed store leaves the old file in place.
        Properties newProperties = PropertyFile.loadProperties(
                fileName + ".new", true);
        // This sorts the caller's list in place, so keys are written in instrumenter, action,
        // type, seqNum order.
        Collections.sort(ruleList);
        for (int k = 0; k < ruleList.size(); k++) {
            RuleProperty ruleProp = (RuleProperty) ruleList.get(k);
            String key = ruleProp.getPropertyKey();
            String value = ruleProp.getPropRule();
            newProperties.setProperty(key, value);
        }
        newProperties.store(header);
        File oldPropFile = PropertyFile.getPropertiesFile(fileName, false);
        makeRoom(fileName, oldPropFile);
        File newPropFile = newProperties.getFile();
        // If this rename fails, the live file has already moved to ".last" and fileName is missing
        // until it is restored by hand.
        if (! newPropFile.renameTo(oldPropFile)) {
            throw new IOException("Unable to rename " + fileName + ".new" +
                    " to " + fileName);
        }
        return newProperties;
    }

    private static void makeRoom(String fileName, File oldPropFile) throws IOException {
        File lastPropFile = new File(oldPropFile.getPath() + ".last");
        // An existing ".last" is deleted first, because File.renameTo may fail when the target
        // exists. Only one backup generation is kept.
        if (lastPropFile.exists() && !lastPropFile.delete()) {
            throw new IOException("Unable to delete previous " + fileName + ".last");
        }
        if (oldPropFile.exists() && !oldPropFile.renameTo(lastPropFile)) {
            throw new IOException("Unable to rename " + oldPropFile.getName() +
                " to " + lastPropFile.getName());
        }
    }

    /**
     * Create a list of RuleProperty instance, one for each rule found
     * in Properties.  Invalid keys (name/values not matching rule properties
     * name/value pattern) are ignored, and logged as warnings when
     * logWarnings is set.
     *
     * @return a list of RuleProperty instances
     */
    public static List createRulePropertyList(Properties ruleProps,
            boolean logWarnings) {
        List ruleList = new ArrayList();
        if (ruleProps == null) {
            Log.warn.msg(LOG_TAG, "getRuleList(): null rule Properties");
            return ruleList;
        }
        Iterator it = ruleProps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            RuleProperty ruleProp = createRuleProperty(key, value);
            if (ruleProp == null) {
                if (logWarnings) {
                    Log.warn.msg(LOG_TAG, "createPropertRuleList: not a rule property: ",
                            key, " = ", value);
                }
                continue;
            }
            ruleList.add(ruleProp);
        }
        return ruleList;
    }

    /**
     * Returns null rather than throwing for any key without three dots, with an unknown
     * instrumenter, action or type, or with a non-numeric sequence number. Everything after the
     * third dot must parse as an int, so a key such as "a.hook.include.1.2" is rejected.
     */
    public static RuleProperty createRuleProperty(String key, String value) {
        int dot1idx = key.indexOf('.');
        if (dot1idx < 0) {
            return null;
        }
        int dot2idx = key.indexOf('.', dot1idx + 1);
        if (dot2idx < 0) {
            return null;
        }
        int dot3idx = key.indexOf('.', dot2idx + 1);
        if (dot3idx < 0) {
            return null;
        }
        String instrumenter = key.substring(0, dot1idx);
        String action = key.substring(dot1idx + 1, dot2idx);
        try {
            findIndex(ACTIONS, action, "action");
        } catch (Exception ex) {
            return null;
        }
        String type = key.substring(dot2idx + 1, dot3idx);
        try {
            int seqNum = Integer.parseInt(key.substring(dot3idx + 1));
            return new RuleProperty(instrumenter, action, type, seqNum, value);
        } catch (IllegalArgumentException iae) {
            return null;
        }
    }

    public static List filterRuleList(List rulePropList, String instrumenter,
            String action, String type) {
        // A null filter value matches every rule for that field. An unknown non-null value maps to
        // -1 and so matches no rule.
        int instIdx = findIndex(INSTRUMENTERS, instrumenter, null);
        int actIdx = findIndex(ACTIONS, action, null);
        int typeIdx = findIndex(TYPES, type, null);
        List filteredList = new ArrayList();
        int size = rulePropList.size();
        for (int k = 0; k < size; k++) {
            RuleProperty ruleProp = (RuleProperty) rulePropList.get(k);
            if ((instrumenter != null ) && (ruleProp._instrumenter != instIdx)) {
                continue;
            }
            if ((action != null ) && (ruleProp._action != actIdx)) {
                continue;
            }
            if ((type != null ) && (ruleProp._type != typeIdx)) {
                continue;
            }
            filteredList.add(ruleProp);
        }
        return filteredList;
    }

    private static int findIndex(String[] elements, String s, String tag) {
        for (int k = 0; k < elements.length; k++) {
            if (elements[k].equals(s)) {
                return k;
            }
        }
        // A null tag means lookup mode and gives -1 for a missing element. Any other tag throws,
        // naming that tag in the message.
        if (tag == null) {  // without a tag, do not throw an exception
            return -1;
        }
        throw new IllegalArgumentException("no such " + tag + ": " + s);
    }

//--- class data:

    private int _instrumenter = DEFAULT_INSTRUMENTER;
    private int _action = DEFAULT_ACTION;
    private int _type = TYPE_INCLUDE;
    private int _seqNum;
    private String _propRule;
    private String _callerPart;
    private MethodListDescriptor _callerMethodDesc;
    private boolean _isCallerDerived;
    private String _calleePart;
    private MethodListDescriptor _calleeMethodDesc;
    private boolean _isCalleeDerived;

//--- constructors:

    public RuleProperty() {

    }

    /**
     * The sequence number is -1 here, so getPropertyKey throws until setSeqNum assigns one.
     */
    public RuleProperty(String instrumenter, String metaRule) {
        _instrumenter = findIndex(INSTRUMENTERS, instrumenter, "instrumenter");
        _action = DEFAULT_ACTION;
        _type = TYPE_INCLUDE;
        _seqNum = -1;
        setMetaRule(metaRule);
    }

    public RuleProperty(String instrumenter, String action, String type,
            int seqNum, String rule) {
        _instrumenter = findIndex(INSTRUMENTERS, instrumenter, "instrumenter");
        _action = findIndex(ACTIONS, action, "action");
        _type = findIndex(TYPES, type, "type");
        _seqNum = seqNum;
        setMetaRule(rule);
    }

//--- equals:

    public boolean equals(Object obj) {
        try {
            RuleProperty other = (RuleProperty) obj;
            checkPropRule();
            if (!_propRule.equals(other._propRule)) {
                return false;
            }
            if (_instrumenter != other._instrumenter) {
                return false;
            }
            if (_action != other._action) {
                return false;
            }
            if (_type != other._type) {
                return false;
            }
            // do not compare seqNums here
            return true;
        } catch (ClassCastException cce) {
            return false;
        } catch (NullPointerException npe) {
            return false;
        }
    }

//--- access:

    public String getInstrumenter() {
        return INSTRUMENTERS[_instrumenter];
    }

    public void setInstrumenter(String instrumenter) {
        _instrumenter = findIndex(INSTRUMENTERS, instrumenter, "instrumenter");
    }

    public String getAction() {
        return ACTIONS[_action];
    }

    public String getType() {
        return TYPES[_type];
    }

    public int getSeqNum() {
        return _seqNum;
    }

    public void setSeqNum(int seqNum) {
        _seqNum = seqNum;
    }

    /**
     * The key under which it gets stored in the instrumenter's
     * properties file.
     */
    public String getPropertyKey() {
        // A negative seqNum means the rule was never given a position in a file and cannot be
        // stored.
        if (_seqNum < 0) {
            throw new IllegalStateException("seqNum not set");
        }
        return INSTRUMENTERS[_instrumenter] + "." +
               ACTIONS[_action] + "." +
               TYPES[_type] + "." +
               _seqNum;
    }

    /**
     * The value under which it gets stored in the instrumenter's
     * properties file.
     */
    public String getPropRule() {
        checkPropRule();
        return _propRule;
    }

    /**
     * For debug and display.
     */
    public String toString() {
        return getPropertyKey() + " = " +
               getPropRule();
    }

    /**
     * A RuleProperty is the key plus the value of the rule property.
     * The value contains caller plus callee parts separated by an '@'
     * character.  The meta rule, i.e., the property value is set here.
     */
    public void setMetaRule(String metaRule) {
        // A leading '!' marks an exclude rule no matter what type the key named, so "!x@y" stored
        // under an include key becomes an exclude rule.
        if (metaRule.startsWith(String.valueOf('!'))) {
            _type = TYPE_EXCLUDE;
            metaRule = metaRule.substring(1);
        }
        // Only the first '@' splits the value. Without one, the caller part is null and the whole
        // value is the callee, so "A@B@C" gives caller "A" and callee "B@C".
        int idx = metaRule.indexOf('@');
        String callerPart = (idx < 0) ? null : metaRule.substring(0, idx);
        setCallerPart(callerPart);
        String calleePart = (idx < 0) ? metaRule : metaRule.substring(idx + 1);
        setCalleePart(calleePart);
        _propRule = null;    // setter methods reset it
    }

    public void setExclude() {
        _type = TYPE_EXCLUDE;
    }

    public String getCallerPart() {
        return _callerPart;
    }

    /**
     * Null if the caller part has no '#' method list.
     */
    public MethodListDescriptor getCallerMethodDesc() {
        return _callerMethodDesc;
    }

    public void setCallerMethodDesc(MethodListDescriptor methodDesc) {
        _callerMethodDesc = methodDesc;
        _propRule = null;
    }

    public boolean isCallerDerived() {
        return _isCallerDerived;
    }

    public void setCallerPart(String callerPart) {
        _isCallerDerived = false;
        int idx = -1;
        int start = 0;
        if (callerPart != null) {
            // A leading '+' sets the derived flag. The text between it and the first '#' is the
            // class part, and the rest is parsed as a method list, so "+A#m" gives part "A" plus a
            // method list for "m".
            if (callerPart.startsWith(String.valueOf('+'))) {
                _isCallerDerived = true;
                start = 1;
            }
            idx = callerPart.indexOf('#');
        }
        if (idx < 0) {
            if (start > 0) {
                _callerPart = callerPart.substring(start);
            } else {
                _callerPart = callerPart;
            }
            _callerMethodDesc= null;
        } else {
            _callerPart = callerPart.substring(start, idx);
            _callerMethodDesc =
                    new MethodListDescriptor(callerPart.substring(idx + 1));
        }
        _propRule = null;    // setter methods reset it
    }

    public String getCalleePart() {
        return _calleePart;
    }

    /**
     * Null if the callee part has no '#' method list.
     */
    public MethodListDescriptor getCalleeMethodDesc() {
        return _calleeMethodDesc;
    }

    public boolean isCalleeDerived() {
        return _isCalleeDerived;
    }

    public void setCalleeMethodDesc(MethodListDescriptor methodDesc) {
        _calleeMethodDesc = methodDesc;
        _propRule = null;
    }

    public void setCalleePart(String calleePart) {
        _isCalleeDerived = false;
        int idx = -1;
        int start = 0;
        if (calleePart != null) {
            if (calleePart.startsWith(String.valueOf('+'))) {
                _isCalleeDerived = true;
                start = 1;
            }
            idx = calleePart.indexOf('#');
        }
        if (idx < 0) {
            if (start > 0) {
                _calleePart = calleePart.substring(start);
            } else {
                _calleePart = calleePart;
            }
            _calleeMethodDesc = null;
        } else {
            _calleePart =  calleePart.substring(start, idx);
            _calleeMethodDesc =
                    new MethodListDescriptor(calleePart.substring(idx + 1));
        }
        _propRule = null;    // setter methods reset it
    }

//--- private methods:

    /**
     * Rebuilds the rule pattern from its parts when it has been reset.
     */
    private void checkPropRule() {
        // The cache is rebuilt in the order +caller#methods@ then +callee#methods, which is the
        // inverse of setMetaRule. A leading '!' is never written back, because exclusion lives in
        // the key's type. With a null callee part the text "null" is appended.
        if (_propRule == null) {
            StringBuffer sb = new StringBuffer();
            if (_callerPart != null) {
                if (_isCallerDerived) {
                    sb.append('+');
                }
                sb.append(_callerPart);
                if (_callerMethodDesc != null) {
                    sb.append('#');
                    sb.append(_callerMethodDesc.toString());
                }
                sb.append('@');
            }
            if (_isCalleeDerived) {
                sb.append('+');
            }
            sb.append(_calleePart);
            if (_calleeMethodDesc != null) {
                sb.append('#');
                sb.append(_calleeMethodDesc.toString());
            }
            _propRule = sb.toString();
        }
    }

//--- implements Comparable:

    /**
     * @see java.lang.Comparable
     * @param obj must be an instance of RuleProperty
     * @return -1 if this is less than obj and 1 if this is greater than obj;
     * an IllegalStateException is thrown if they compare equal
     */
    public int compareTo(Object obj) {
        RuleProperty other = (RuleProperty) obj;
        int rc;
        rc = intCompareTo(_instrumenter, other._instrumenter);
        if (rc != 0) {
            return rc;
        }
        rc = intCompareTo(_action, other._action);
        if (rc != 0) {
            return rc;
        }
        rc = intCompareTo(_type, other._type);
        if (rc != 0) {
            return rc;
        }
        rc = intCompareTo(_seqNum, other._seqNum);
        if (rc != 0) {
            return rc;
        }
        // Two rules with the same instrumenter, action, type and seqNum make the sort throw, so
        // storeFile fails on such a list. Rules built by the two-argument constructor all have
        // seqNum -1 and would collide.
        throw new IllegalStateException("RuleProperty objects should never compare equal");
    }

    private int intCompareTo(int from, int to) {
        if (from < to) {
            return -1;
        } else if (from > to) {
            return 1;
        } else {
            return 0;
        }
    }
}

/*
 * Extends the shared configuration metadata with up to two rule definitions, one for entry points
 * and one for callees, a map from class-name keys to integer ranks, and a no-operation flag.
 * getRules returns only the rules that are set, entry-point rule first.
 */
package com.renvolin.mcc;

import com.renvolin.configuration.EMCMetaData;

import java.util.HashMap;
import java.util.Map;

public class MCCMetaData extends EMCMetaData
{
    private MCCRuleDef  _entryPointRule;
    private MCCRuleDef  _calleeRule;
    private Map         _classMap = new HashMap();
    private boolean     _noOperation;

    public MCCMetaData()
    {
    }

    public void setEntryPointRule(MCCRuleDef entryPointRule)
    {
        _entryPointRule = entryPointRule;
    }

    public MCCRuleDef getEntryPointRule()
    {
        return _entryPointRule;
    }

    public void setCalleeRule(MCCRuleDef calleeRule)
    {
        _calleeRule = calleeRule;
    }

    public MCCRuleDef getCalleeRule()
    {
        return _calleeRule;
    }

    public MCCRuleDef[] getRules()
    {
        // Counts the non-null rules first so the array has no null slots; with only the callee
        // rule set, the array has length 1 and holds that rule at index 0.
        int numRules = 0;
        if(_entryPointRule != null)
            numRules++;
        if(_calleeRule != null)
            numRules++;
        MCCRuleDef[] rules = new MCCRuleDef[numRules];
        numRules = 0;
        if(_entryPointRule != null)
            rules[numRules++] = _entryPointRule;
        if(_calleeRule != null)
            rules[numRules] = _calleeRule;
        return rules;
    }

    public Map getClassMap()
    {
        return _classMap;
    }

    public void addClass(String key, int value)
    {
        _classMap.put(key, new Integer(value));
    }

    public int getClassRank(String key)
    {
        // A key that was never added yields rank 0, the same as a key added with value 0.
        Integer rank = (Integer)_classMap.get(key);
        return rank != null ? rank.intValue() : 0;
    }

    public boolean isNoOperation()
    {
        return _noOperation;
    }

    public void setNoOperation(boolean b)
    {
        _noOperation = b;
    }
}

/*
 * Parses a two-argument derivation description into a mean or concat DerivedMetric and records it
 * by its pair of argument types. One lazily created instance holds the operator-to-rule table and
 * the pair registry, so getDerivedFromRaw finds only metrics built earlier by getDerivedMetric on
 * that instance.
 */
package com.renvolin.datamanager;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.TupleMap;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Create Derived Metrics.
 *
 */
public class DerivedMetricFactory {
    private static final String LOG_TAG = DerivedMetricFactory.class.getSimpleName();

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static DerivedMetricFactory getInstance() {
        if (_factory == null) {
            _factory = new DerivedMetricFactory();
        }
        return _factory;
    }
    private static final boolean _trace =
        PropertyFile.getBoolean("DerivedMetricFactory.Trace",
                                      false);
    private static DerivedMetricFactory _factory = null;
    /**
     * Maps operator characters to rule names; filled by the instance initializer below.
     */
    private final Map _ruleMap = new HashMap();
    {
        // Initialize the Rule operators map.
        _ruleMap.put(DerivedMetric.OP_MEAN, DerivedMetric.RULE_MEAN);
        _ruleMap.put(DerivedMetric.OP_CONCAT, DerivedMetric.RULE_CONCAT);
    }

    private final TupleMap _rawToDerivedMap = new TupleMap();
    
    private DerivedMetricFactory() {
    }

    public DerivedMetric getDerivedMetric(String abstractType, String derivationDesc) {
        /*  Derivation Description similar to "[datacenter/domain]",
         *  where datacenter and domain are abstract type aliases.
         *      /  is the mean derivation rule.
         *      #  is the concat derivation rule.
         *      [ ]  enclose the two types whose measures are to be merged.
         *  "abstractType" is the meta-type of the derived metric.
         */  
        final StringTokenizer st = new StringTokenizer(derivationDesc, "/#[ ]", true);
        // Delimiters come back as tokens, so "[datacenter/domain]" yields "[", "datacenter", "/",
        // "domain", "]"; any space also becomes a token and changes the count. With assertions
        // enabled, a wrong count fails at the assert before the exception check.
        assert st.countTokens() == 5;
        if (st.countTokens() != 5) {
            throw new IllegalArgumentException("Illegal derived metric syntax: \"" + derivationDesc + "\"");
        }
        // The bracket and operator positions are checked only by asserts; with assertions off,
        // "[a]b]" has five tokens, takes "]" as its operator and is rejected by the rule lookup
        // below.
        final String openBrack = st.nextToken();
        assert openBrack.equals("[");
        final String argType0 = st.nextToken();
        final String op = st.nextToken();
        assert DerivedMetric.OP_ALL.indexOf(op) >= 0;
        final String argType1 = st.nextToken();
        final String closeBrack = st.nextToken();
        assert closeBrack.equals("]");
        
        final String rule = (String) _ruleMap.get(op);
        if (rule == null) {
            throw new IllegalArgumentException("Unknown derived metric op \"" + op + "\"");
        }
        DerivedMetric dm = null; 
        if (rule.equals(DerivedMetric.RULE_MEAN)) {
            if (_trace) {
                Debug.info.msg(LOG_TAG, "MeanDerivedMetric: ", abstractType, " ", argType0, " ", argType1);
            }
            dm = new MeanDerivedMetric(abstractType, argType0, argType1);
        }
        else if (rule.equals(DerivedMetric.RULE_CONCAT)) {
            if (_trace) {
                Debug.info.msg(LOG_TAG, "ConcatDerivedMetric: ", abstractType, " ", argType0, " ", argType1);
            }
            dm = new ConcatDerivedMetric(abstractType, argType0, argType1);
        }
        
        if (dm != null) {
            // Registered under the pair in description order: argType0 first, then argType1.
            _rawToDerivedMap.put(argType0, argType1, dm);
        } else {
            Log.err.msg(LOG_TAG, "getDerivedMetric: unknown rule \"", rule, "\"");
        }

        return dm;
    }

    /**
     * Looks up by the pair in the same order that getDerivedMetric registered it.
     */
    public DerivedMetric getDerivedFromRaw(String absType0, String absType1) {
        return (DerivedMetric) _rawToDerivedMap.get(absType0, absType1);
    }

} // DerivedMetricFactory

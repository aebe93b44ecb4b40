/*
 * Holds one filter criterion: a property name, a list of values and an operator code, all set once
 * in the constructor and read back through getters. Nothing here checks the operator or the
 * values; the list is kept as passed.
 */
package com.renvolin.uiprovider;

import java.io.Serializable;
import java.util.List;

/**
 * Class used to define filtering criteria for an attribute.
 *
 */

public class PropertyFilter implements Serializable {
    /**
     * Short operator codes, passed as the third constructor argument; the class stores whichever
     * string it is given.
     */
    public static final String OPERATOR_EQUAL = "eq"; //$NON-NLS-1$
    public static final String OPERATOR_NOT_EQUAL = "ne"; //$NON-NLS-1$
    public static final String OPERATOR_LESS_THAN = "lt"; //$NON-NLS-1$
    public static final String OPERATOR_GREATER_THAN = "gt"; //$NON-NLS-1$
    public static final String OPERATOR_LESS_OR_EQUAL = "le"; //$NON-NLS-1$
    public static final String OPERATOR_GREATER_OR_EQUAL = "ge"; //$NON-NLS-1$
    public static final String OPERATOR_IS_NULL = "isnull"; //$NON-NLS-1$
    public static final String OPERATOR_IS_EMPTY = "isempty"; //$NON-NLS-1$
    public static final String OPERATOR_NOT_EMPTY = "notempty"; //$NON-NLS-1$
    public static final String OPERATOR_CONTAINS = "contains"; //$NON-NLS-1$

    private String _operator;
    private String _propertyName;
    private List _values;

    /**
     * The argument order is name, values, operator, which differs from the field order, so a
     * mistake here silently swaps the strings.
     */
    public PropertyFilter( String propertyName, List values, String operator) {
        _propertyName = propertyName;
        _values = values;
        _operator = operator;
    }

    public String getOperator() {
        return _operator;
    }

    public String getPropertyName() {
        return _propertyName;
    }

    public List getValues() {
        return _values;
    }
}

/*
 * Holds one typed value: an int, long, double, String or Comparable object. The first setter
 * chooses the type and then locks it, so every later setter or typed getter checks it through
 * checkType and throws IllegalStateException on a mismatch. Int and long share one long field. The
 * protected _intValue, _longValue and _doubleValue getters let subclasses implement the abstract
 * public accessors. Metadata and tooltip text are optional and fall back to the string value, or
 * to the _toString rendering, when unset. Equality, hashing and ordering are all derived from the
 * stored fields, and ordering works only between cells of the same class.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.Cell;

import java.io.Serializable;

public abstract class AbstractCell
        implements Cell, Serializable {

    /**
     * Type names used only in error messages, indexed by the current type code.
     */
    private static final String[] _types =
            {"none", "int", "long", "String", "Object", "double"};

    private long _lvalue;
    private double _dvalue;
    private String _str;
    private Comparable _obj;
    private int _type;
    private Serializable _metaData;
    private String _toolTipValue;

    /**
     * T_NONE allows one later setter call to pick any type.
     */
    protected AbstractCell() {
        _type = T_NONE;
    }

    AbstractCell(int intValue) {
        setInt(intValue);
    }

    AbstractCell(long longValue) {
        setLong(longValue);
    }

    AbstractCell(String str) {
        setString(str);
    }

    AbstractCell(Comparable obj) {
        setObject(obj);
    }

    public void setInt(int intValue) {
        // Passes only for an untyped cell or one already holding an int; calling setInt on a cell
        // set by setLong throws, even though both store into _lvalue.
        checkType(T_NONE, T_INT);
        _lvalue = intValue;
        _type = T_INT;
    }

    public void setLong(long longValue) {
        checkType(T_NONE, T_LONG);
        _lvalue = longValue;
        _type = T_LONG;
    }

    public void setDouble(double dValue) {
        checkType(T_NONE, T_DOUBLE);
        _dvalue = dValue;
        _type = T_DOUBLE;
    }

    public void setString(String str) {
        checkType(T_NONE, T_STRING);
        _str = str;
        _type = T_STRING;
    }

    public void setObject(Comparable obj) {
        checkType(T_NONE, T_OBJECT);
        _obj = obj;
        _type = T_OBJECT;
    }

    public abstract int intValue();

    public abstract long longValue();

    public abstract double doubleValue();

    public String stringValue() {
        checkType(T_STRING);
        return _str;
    }

    protected final int _intValue() {
        checkType(T_INT);
        checkInt(_lvalue);
        return (int) _lvalue;
    }

    protected final long _longValue() {
        checkType(T_LONG);
        return _lvalue;
    }

    protected final double _doubleValue() {
        checkType(T_DOUBLE);
        return _dvalue;
    }

    public Object getObject() {
        switch (_type) {
            case T_NONE:
                return null;
            case T_INT:
                // Boxes through the abstract accessors, so the result is whatever the subclass
                // reports rather than the raw stored field.
                return new Integer(intValue());
            case T_LONG:
                return new Long(longValue());
            case T_STRING:
                return _str;
            case T_OBJECT:
                return _obj;
            case T_DOUBLE:
                return new Double(doubleValue());
            default:
                throw new IllegalStateException("Unknown cell type " + _type);
        }
    }

    public int getType() {
        return _type;
    }

    public Serializable setMetadata(Serializable meta) {
        Serializable oldMeta = _metaData;
        _metaData = meta;
        return oldMeta;
    }

    public Serializable getMetadata() {
        if (_metaData != null) {
            return _metaData;
        }
        // stringValue throws unless this is a String cell or a subclass overrides it, so other
        // types fall back to the _toString rendering.
        try {
            return stringValue();
        } catch (Exception e) {
            return _toString();
        }
    }

    public String setToolTipValue(String tip) {
        String oldValue = _toolTipValue;
        _toolTipValue = tip;
        return oldValue;
    }

    public String getToolTipValue() {
        if (_toolTipValue != null) {
            return _toolTipValue;
        }
        try {
            return stringValue();
        } catch (Exception e) {
            return _toString();
        }
    }

    public String toString() {
        return _toString();
    }

    protected String _toString() {
        switch (_type) {
            case T_NONE:
                return "null";
            case T_INT:
            case T_LONG:
                return String.valueOf(_lvalue);
            case T_STRING:
                return _str;
            case T_OBJECT:
                return _obj.toString();
            case T_DOUBLE:
                return String.valueOf(_dvalue);
            default:
                return "unknown";
        }
    }

    /**
     * Guards a later narrowing cast: 3000000000 exceeds Integer.MAX_VALUE and throws
     * ArithmeticException rather than wrapping to a negative int.
     */
    protected final void checkInt(long iValue) {
        if ((iValue > Integer.MAX_VALUE) || (iValue < Integer.MIN_VALUE)) {
            throw new ArithmeticException("value out of range: " + iValue);
        }
    }

    private final void checkType(int type) {
        if (_type != type) {
            throw new IllegalStateException("AbstractCell: \""
                    + _toString()
                    + "\" type "
                    + _types[_type]);
        }
    }

    private final void checkType(int type1, int type2) {
        if ((_type != type1)
                && (_type != type2)) {
            throw new IllegalStateException("AbstractCell: \""
                    + _toString()
                    + "\" type "
                    + _types[_type]);
        }
    }

    public int hashCode() {
        switch (_type) {
            case T_INT:
            case T_LONG:
                // Int and long cells hash to the low 32 bits of the value, so a long of 4294967297
                // hashes to 1. Double and untyped cells all hash to 0. This agrees with equals,
                // because equal cells share type and fields.
                return (int) _lvalue;
            case T_STRING:
                return _str.hashCode();
            case T_OBJECT:
                return _obj.hashCode();
            default:
                return 0;
        }
    }

    /**
     * Equality also needs the same exact class and matching metadata and tooltip; the double field
     * is compared as well.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj.getClass() == getClass()) {
            AbstractCell other = (AbstractCell) obj;
            // Fields that a type never sets keep their default values, so comparing every field
            // comes down, for each type, to that type's value field.
            if (other._type != _type) {
                return false;
            } else if (other._lvalue != _lvalue) {
                return false;
            } else if (Double.compare(other._dvalue, _dvalue) != 0) {
                return false;
            } else if (!checkObj(_str, other._str)) {
                return false;
            } else if (!checkObj(_obj, other._obj)) {
                return false;
            } else if (!checkObj(_metaData, other._metaData)) {
                return false;
            } else if (!checkObj(_toolTipValue, other._toolTipValue)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Null-tolerant equality: two nulls match, a single null does not, and otherwise equals
     * decides.
     */
    private boolean checkObj(Object obj, Object otherObj) {
        if ((obj == null) != (otherObj == null)) {  // one null, the other non-null
            return false;
        } else if (obj != null && !obj.equals(otherObj)) {  // both non-null and not equals
            return false;
        }
        return true;
    }

    public int compareTo(Object obj) {
        // Only cells of the exact same class can be ordered; a String cell and a long cell of that
        // class are rejected by the null-status checks below.
        if (obj.getClass() != getClass()) {
            throw new IllegalArgumentException("bad class for method: "
                    + obj.getClass().getName());
        }
        AbstractCell other = (AbstractCell) obj;
        if ((_str == null) != (other._str == null)) {  // one null, the other non-null
            throw new IllegalArgumentException("incompatible String status");
        } else if ((_obj == null) != (other._obj == null)) {  // one null, the other non-null
            throw new IllegalArgumentException("incompatible Object status");
        } else if (_str != null) {
            return stringValue().compareTo(other.stringValue());
        } else if (_obj != null) {
            return _obj.compareTo(other._obj);
        } else if (getType() == T_DOUBLE) {
            double dValue = doubleValue();
            double otherDValue = other.doubleValue();
            if (dValue > otherDValue)
                return +1;
            else if (dValue < otherDValue)
                return -1;
            else
                return 0;
        } else {    // both _lvalue
            long value = longValue();
            long otherValue = other.longValue();
            if (value > otherValue)
                return +1;
            else if (value < otherValue)
                return -1;
            else
                return 0;
        }
    }

    /**
     * Returns null if Object.clone throws CloneNotSupportedException, which it does unless the
     * runtime class implements Cloneable.
     */
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException cnse) {
        }
        return obj;
    }

}

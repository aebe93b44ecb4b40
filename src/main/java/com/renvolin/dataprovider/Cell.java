package com.renvolin.dataprovider;

import java.io.Serializable;

/**
 * Cell declares a container of an object that behaves like a data value.
 * A Cell has semantics depending on the context of its container
 */
public interface Cell extends Cloneable, Comparable
{
    /**
     * Type codes returned by getType; T_NONE means the cell holds no value.
     */
    public static final int T_NONE = 0;
    public static final int T_INT = 1;
    public static final int T_LONG = 2;
    public static final int T_STRING = 3;
    public static final int T_OBJECT = 4;
    public static final int T_DOUBLE = 5;

    /**
     * Sets the Cell value to the value of the integer argument.
     */
    public void setInt(int i);

    /**
     * Sets the Cell value to the value of the long argument.
     */
    public void setLong(long l);

    /**
     * Sets the Cell value to the value of the double argument.
     */
    public void setDouble(double d);

    /**
     * Sets the Cell value to the value of the String argument.
     */
    public void setString(String s);

    /**
     * Sets the Cell value to the value of the argument.
     */
    public void setObject(Comparable o);

    /**
     * Returns the value of this Cell as a int.
     */
    public int intValue();

    /**
     * Returns the value of this Cell as a long.
     */
    public long longValue();

    /**
     * Returns the value of this Cell as a double.
     */
    public double doubleValue();

    /**
     * Returns the value of this Cell as a String.
     */
    public String stringValue();

    /**
     * Returns the value of this Cell as an Object value.
     */
    public Object getObject();

    /**
     * Returns the type of the object contained in the cell (T_NONE, T_INT, T_LONG, ...).
     */
    public int getType();

    /**
     * Attaches side data to the cell apart from its value; it returns a Serializable whose meaning
     * the implementation defines.
     */
    public Serializable setMetadata(Serializable ser);

    public Serializable getMetadata();
    
    /**
     * Tooltip text kept apart from the value, so the display can differ from stringValue.
     */
    public String setToolTipValue(String s);
    
    public String getToolTipValue();

    /**
     * Public clone so that callers through the interface can copy cells.
     */
    public Object clone();
}

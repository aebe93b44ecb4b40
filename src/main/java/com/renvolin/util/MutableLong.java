/*
 * Wraps a long that set, inc and dec change in place, for use wherever a Number is expected. The
 * narrower accessors are plain casts, so 300 gives a byteValue of 44.
 */
package com.renvolin.util;

public class MutableLong extends Number {
    private long _value;

    public MutableLong(long value) {
	_value = value;
    }

    public final void set(long value) {
	_value = value;
    }

    public final byte byteValue() {
	return (byte)_value;
    }

    public final double doubleValue() {
	return (double)_value;
    }

    public final float floatValue() {
	return (float)_value;
    }

    public final int intValue() {
	return (int)_value;
    }

    public final long longValue() {
	return _value;
    }

    public final short shortValue() {
	return (short)_value;
    }

    public void inc(long delta) {
	_value += delta;
    }

    public void dec(long delta) {
	_value -= delta;
    }

    public String toString() {
	return String.valueOf(_value);
    }

}

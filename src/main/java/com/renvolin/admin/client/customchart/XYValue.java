/*
 * A KeyValue with a Number X as key and a Number Y as value, read back as doubles.
 */
package com.renvolin.admin.client.customchart;

import com.renvolin.admin.KeyValue;

public class XYValue extends KeyValue {
	public XYValue(Number x, Number y) {
		super(x, y);
	}
	
	public double getX() {
		return ((Number)key).doubleValue();
	}
	
	public double getY() {
		return ((Number)value).doubleValue();
	}
	
	public String toString() {
		return "x="+key+", y="+value;
	}
}

/*
 * Stores X as the date's milliseconds in a Double, and getXValue turns it back into a Date.
 */
package com.renvolin.admin.client.customchart;

import java.util.Date;

public class XYDateValue extends XYValue {
	public XYDateValue(Date date, Number y) {
		super(new Double(date.getTime()), y);
	}
	
	public Date getXValue() {
		double x = super.getX();
		return new Date((long)x);
	}
}

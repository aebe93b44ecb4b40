package com.renvolin.admin.callgraph;

import java.util.Date;

/**
 * this time data item contain date-time and data associated with that date-time
 * The data may be numeric, string or a custom data (object)
 */
public class LayeredGraphTimeDataItem implements LayeredGraphDataItem {

	public Date time;

	public Object data;

	public LayeredGraphTimeDataItem() {
	}

	public LayeredGraphTimeDataItem(Date time, Object data) {
		this.time = time;
		this.data = data;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * False when data is null.
	 */
	public boolean isNumberData() {
		if (data instanceof Number) {
			return true;
		}
		return false;
	}

	public boolean isStringData() {
		if (data instanceof String) {
			return true;
		}
		return false;
	}

	/**
	 * True also when data is null, since null is neither a Number nor a String.
	 */
	public boolean isCustomData() {
		if (isNumberData()) {
			return false;
		}

		if (isStringData()) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		// Throws NullPointerException when time or data is null.
		return time.toString() + "," + data.toString();
	}

}

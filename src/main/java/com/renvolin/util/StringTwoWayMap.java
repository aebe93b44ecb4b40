/*
 * Two-way map between String names and long values, built on TwoWayMap; int values are widened to
 * long before use. put() looks up the name already stored for the value and, if it equals the new
 * name, logs a duplicate warning and skips the insert.
 */
package com.renvolin.util;

import java.io.Serializable;

public class
StringTwoWayMap
extends TwoWayMap
implements Serializable
{
	private static final String LOG_TAG = "StringTwoWayMap";

	public StringTwoWayMap()
	{
		super();
	}

	public StringTwoWayMap(int initialCapacity)
	{
		super(initialCapacity);
	}

	public int getInt(String key)
	{
		return super.getInt(key);
	}

	public long getLong(String key)
	{
		return super.getLong(key);
	}

	public String getString(int key)
	{
		return (String)super.getObject((long)key);
	}

	public String getString(long key)
	{
		return (String)super.getObject(key);
	}

	public void put(String name, int val)
	{
		this.put(name, (long)val);
	}

	public void put(String name, long val)
	{
		String existingVal = getString(val);
		if (existingVal != null && existingVal.equals(name))
		{
			Debug.warn.msg(LOG_TAG, "duplicate entry ", name, ":", val);
			return;
		}
		super.put(name, val);
	}

	public String[]	getStrings()
	{
		// The array is sized to the map so getObjects can fill it in place.
		return (String[])super.getObjects(new String[super.size()]);
	}
}

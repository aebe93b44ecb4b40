/*
 * Maps keys, in the order given, to colors, cycling through a palette when there are more keys
 * than colors. The one-argument factory uses the built-in hex code table and the two-argument one
 * uses a caller-supplied array. Both store the pairs in an OrderedMap that getColor and getKey
 * read, and clean empties it.
 */
package com.renvolin.admin.client.customchart.view;

import com.renvolin.admin.OrderedMap;

import java.awt.Color;
import java.io.Serializable;
import java.util.Iterator;

public class Colors implements Serializable
{
	private static final String[] colorCodes = {
		"#999900", "#9933FF", "#99CC99", "#FFFF00", "#9900CC",
		"#FF9933", "#663300", "#336600", "#330033", "#663399",
		"#0033FF", "#339900", "#FFCC00", "#99FF00", "#FF99FF",
		"#666666", "#CCCC33", "#330099", "#00CC99", "#660066",
		"#000000", "#FF3399", "#003366", "#CC00CC", "#0099CC",
		"#66CC66", "#999999", "#FF3300", "#CC6600", "#CC0033"};
	
	/**
	 * Palette decoded once when the class loads, in colorCodes order.
	 */
	public static Color[] seriesColors = new Color[colorCodes.length];
	
	static
	{
		for(int i = 0; i < seriesColors.length; i++)
		{
			seriesColors[i] = Color.decode(colorCodes[i]);
		}
	}
	
	private final OrderedMap colorMap = new OrderedMap();

	public static final Colors getInstance(Object[] keys)
	{
		return new Colors(keys);
	}
	
	public static final Colors getInstance(Object[] keys, Color[] colors)
	{
		return new Colors(keys, colors);
	}

	private Colors(Object[] keys, Color[] colors)
	{
		for (int i = 0, colorIndex = 0; keys != null && i < keys.length; i++)
		{
			Object aKey = keys[i];
			// wrap around when there are more keys than colors
			if (colorIndex > colors.length - 1)
			{
				colorIndex = 0;
			}
			Color aColor = colors[colorIndex++];
			colorMap.put(aKey, aColor);
		}
	}

	private Colors(Object[] keys)
	{
		createColorMap(keys);
	}

	private void createColorMap(Object[] keys)
	{
		for (int i = 0, colorIndex = 0; keys != null && i < keys.length; i++)
		{
			Object aKey = keys[i];
			// wrap around when there are more keys than colors
			if (colorIndex > colorCodes.length - 1)
			{
				colorIndex = 0;
			}
			String aColorCode = colorCodes[colorIndex++];
			
			Color aColor = Color.decode(aColorCode);
			// A new Color with alpha 255 is made for each key, so every key gets its own opaque
			// instance even when two keys share a code.
			aColor = new Color(aColor.getRed(), aColor.getGreen(), aColor.getBlue(), 255);
			colorMap.put(aKey, aColor);
		}
	}
	
	public void clean()
	{
		colorMap.clear();
	}

	public Color getColor(Object aKey)
	{
		return (Color) colorMap.getValue(aKey);
	}
	
	/**
	 * Returns the key mapped to the given color instance, or null if none.
	 */
	public Object getKey(Color color)
	{
		int idx = -1;
		int index = 0;

		for(Iterator colorIter = colorMap.getValues(); colorIter != null && colorIter.hasNext();)
		{
			Object c = colorIter.next();
			// Matches by identity, not equals, so only the instance returned by getColor finds its
			// key; an equal Color built elsewhere yields null.
			if(c == color)
			{
				idx = index;
				break;
			}
			index++;
		}
		
		if(idx >= 0)
		{
			// The position in the value iteration is used as the key index, which relies on
			// OrderedMap keeping keys and values in the same order.
			return colorMap.getKey(idx);
		}
		
		return null;
	}

}

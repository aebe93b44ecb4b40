package com.renvolin.admin.client.customchart.view;

import java.util.Vector;

/**
 * Passes the list of bar items straight to the SeriesGraphic constructor.
 */
public class CategorySeriesGraphic extends SeriesGraphic
{
	public CategorySeriesGraphic(Vector categoryGraphicItems)
	{
		super(categoryGraphicItems);
	}
	
}

/*
 * Holds localized names of time units, each looked up once by key from the message resource when
 * the class is first initialized. Because the fields are static final, later changes in the
 * resource do not reach these constants.
 */
package com.renvolin.admin.client.customchart.view;

import com.renvolin.admin.resource.ResourceManager;

import java.io.Serializable;

public class ChartConstants implements Serializable
{
	public static final String YEARS_STRING = ResourceManager.MESSAGE_RESOURCE.getText("YEARS");
	public static final String MONTHS_STRING = ResourceManager.MESSAGE_RESOURCE.getText("MONTHS");
	public static final String DAYS_STRING = ResourceManager.MESSAGE_RESOURCE.getText("DAYS");
	public static final String HOURS_STRING = ResourceManager.MESSAGE_RESOURCE.getText("HOURS");
	public static final String MINUTES_STRING = ResourceManager.MESSAGE_RESOURCE.getText("MINUTES");
	public static final String SECONDS_STRING = ResourceManager.MESSAGE_RESOURCE.getText("SECONDS");
	public static final String MILLISECONDS_STRING = ResourceManager.MESSAGE_RESOURCE.getText("MILLISECONDS");
}

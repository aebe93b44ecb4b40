package com.renvolin.admin.client.customchart.view;

import com.renvolin.admin.resource.ResourceManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class calculates the steps for x axis for a time series.
 * 
 */

public class TimeSeriesStepCalculator extends StepCalculator {

	/**
	 * Unit names come from ChartConstants so the duration text uses one shared set of labels.
	 */
	public static final String YEARS_STRING = ChartConstants.YEARS_STRING;

	public static final String MONTHS_STRING = ChartConstants.MONTHS_STRING;

	public static final String DAYS_STRING = ChartConstants.DAYS_STRING;

	public static final String HOURS_STRING = ChartConstants.HOURS_STRING;

	public static final String MINUTES_STRING = ChartConstants.MINUTES_STRING;

	public static final String SECONDS_STRING = ChartConstants.SECONDS_STRING;

	public static final String MILLISECONDS_STRING = ChartConstants.MILLISECONDS_STRING;
	
	/**
	 * This constant equals one second, not one millisecond; the step tables below use SECOND and
	 * literal millisecond values instead.
	 */
	public static final long MILLISECOND = 1000L;

	public static final long SECOND = 1 * 1000L;

	public static final long MINUTE = 60 * SECOND;

	public static final long HOUR = 60 * MINUTE;

	public static final long DAY = 24 * HOUR;

	public static final long WEEK = 7 * DAY;

	/**
	 * Fixed approximations: 30-day months and 365-day years, so durations ignore calendar length
	 * and leap years.
	 */
	public static final long MONTH = 30 * DAY;

	public static final long YEAR = 365 * DAY;

	/**
	 * Set only by populateSteps; null until the superclass has called it.
	 */
	protected String format;

	protected String majorFormat;

	/**
	 * Constructs a TimeSeriesStepCalculator for the given minimum and maximum
	 * values.
	 * 
	 * @param minimumValue
	 *            the minimum axis value for which the steps are needed.
	 * @param maximumValue
	 *            the maximum axis value for which the steps are needed.
	 */
	public TimeSeriesStepCalculator(double minimumValue, double maximumValue) {
		super(minimumValue, maximumValue);
	}

	/**
	 * Returns the format of the date time string corresponding to a step of
	 * this time series.
	 * 
	 * @return the format of the date time string corresponding to a step of
	 *         this time series.
	 */
	public String getFormatString() {
		return format;
	}

	/**
	 * Returns the format of the date time string corresponding to a major step
	 * of this time series.
	 * 
	 * @return the format of the date time string corresponding to a major of
	 *         this time series.
	 */
	public String getMajorFormatString() {
		return majorFormat;
	}

	/**
	 * Calculates and returns the possible steps for this time series.
	 * 
	 * @return the possible steps for this time series.
	 */
	@Override
	protected List populateSteps() {
	    // The major pattern follows the message resource locale, so end labels change with the UI
	    // language.
	    Locale locale = ResourceManager.MESSAGE_RESOURCE.getLocale();
		List list = new ArrayList();
		// The range picks both the candidate steps and the tick pattern; each band keeps labels
		// short enough to span it, for example 2 hours uses "HH:mm".
		double range = Math.abs(maximumValue - minimumValue);
		/* The step values are in milliseconds:
		 * 1000 1 second
		 * 60000 1 minute
		 * 3600000 1 hour
		 * 86400000 1 day
		 * 604800000 1 week
		 * 2592000000 1 month = 30 days
		 * 31536000000 1 year = 365 days
		 */
		
		if (range >= 0.0 && range <= 1000.0) {
				// Sub-millisecond steps down to 0.1 ms cover very short ranges; "SSS" shows only
				// the millisecond field.
				addStepValues(0.1, 1.0, 0.1, list);
				addStepValues(5.0, 1000.0, 5.0, list);
				format = "SSS";
				// The cast assumes the JDK returns a SimpleDateFormat here, which the standard
				// locales do.
				SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
				majorFormat = df.toPattern();
		} else if (range > 1000.0 && range <= 60000.0) {
			addStepValues(5.0 , 1000.0, 5.0, list);
			addStepValues(5 * SECOND, MINUTE, 5 * SECOND, list);
			format = "ss:SSS";
			SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
			majorFormat = df.toPattern();
		} else if (range > 60000.0 && range <= 3600000.0) {
			addStepValues(5 * SECOND, MINUTE, 5 * SECOND, list);
			addStepValues(5 * MINUTE, HOUR, 5 * MINUTE, list);
			format = "mm:ss";
			SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
			majorFormat = df.toPattern();
		} else if (range > 3600000.0 && range <= 3.6E06 * 24) {
			addStepValues(5 * MINUTE, HOUR, 5 * MINUTE, list);
			addStepValues(2 * HOUR, DAY, 2 * HOUR, list);
			format = "HH:mm";
			SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
			majorFormat = df.toPattern();
		} else if (range > 3.6E06 * 24 && range <= 604800000.0) {
			addStepValues(4 * HOUR, DAY, 4 * HOUR, list);
			addStepValues(6 * HOUR, WEEK, 6 * HOUR, list);
			addStepValues(12 * HOUR, WEEK, 12 * HOUR, list);
			format = "EEE,HH:mm";
			SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
			majorFormat = df.toPattern();
		} else if (range > 604800000.0 && range <= 2592000000.0) {
			addStepValues(12 * HOUR, WEEK, 12 * HOUR, list);
			addStepValues(48 * HOUR, MONTH, 48 * HOUR, list);
			addStepValues(120 * HOUR, MONTH, 120 * HOUR, list);
			format = "EEE,dd HH:mm";
			SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
			majorFormat = df.toPattern();
		} else if (range > 2592000000.0) {
			// Above 30 days only 5 and 10 day steps exist, so multi-year ranges get many ticks
			// unless the superclass limits their count.
			addStepValues(5 * DAY, YEAR, 5 * DAY, list);
			addStepValues(10 * DAY, YEAR, 10 * DAY, list);
			format = "MMM,dd yyyy";
			SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
			majorFormat = df.toPattern();
		} else {
			//  Only reached for an invalid range (e.g. NaN); no steps are
			//  added, but the formats are still set.
			format = "HH:mm";
			SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
			majorFormat = df.toPattern();
		}

		return list;
	}

}

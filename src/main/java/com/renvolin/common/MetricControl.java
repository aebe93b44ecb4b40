package com.renvolin.common;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.Util;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Metric control for recording or reporting metrics by transaction point, event, and trace group.
 * <p>
 * <code>MetricControl</code> does not itself record metrics in memory or in persistent form.
 * It stores a description of:
 * <ul>
 * <li> which metrics are to be collected </li>
 * <li> the circumstances under which they will be recorded or reported </li>
 * </ul>
 * Metric groups:
 * <ol>
 * <li><b>Metric </b> point metric reporting control</li>
 * <li><b>Event </b> event metric reporting control</li>
 * <li><b>Trace </b> trace start, trace event and trace report control</li>
 * </ol>
 * <p>
 * The metrics are described by:
 * <ol>
 * <li> {@link #isReportBase reportBase}
 * <li> {@link #getOpControl opControl} - what point in application flow relative to entry point and whether controlled by transaction context
 * <li> {@link #getMetricSet metricSet} - the statistics to be collected
 * <li> {@link #getDepthLimit depthLimit} - how many levels of depth to report for a call flow tree
 * <li> {@link #getMetricSuffixes metricSuffixes} - to distinguish different metrics recorded by the same statistics accumulator.
 * </ol>
 */
public class MetricControl implements Serializable
	{
	/**
	 * Tag passed to every log and debug call made by this class.
	 */
	private static final String LOG_TAG = "MetricControl";
	
	/* Debug flag */
	public static final boolean _trace = PropertyFile.getBoolean("MetricControl.Trace", false);

	/**
	 * Property read once at class load. Any value >= 0 replaces every instance's own forwarding
	 * state in getForwardingState; the default -1 leaves instances in control.
	 */
	private static final int OVERRIDE_FORWARDING_STATE = PropertyFile.getInt("MetricControl.TraceForwardingState", -1);

	/*
	 * Primary control directives for reporting metrics. Associated with
	 * metric control object at reporting point.
	 */
	/**
	 * opControl role bit: report if point is an entry point.
	 */
	public static final int OP_ENTRY = 1;
	
	/**
	 * opControl role bit: report if point is not an entry point.
	 */
	public static final int OP_NOTENTRY = 2;
	
	/**
	 * opControl role bits: report whether or not point is an entry point.
	 */
	public static final int OP_ALLPOINTS = 3;
	
	/**
	 * opControl role bit: report if there is a transaction context. 
	 */
	public static final int OP_CONTEXT = 0x4;
	
	/**
	 * opControl role bit: report if there is no transaction context. 
	 */
	public static final int OP_NOCONTEXT = 0x8;

	/**
	 * Bit pattern to report whether or not there is a transaction context.
	 */
	public static final int OP_ANYCONTEXT = OP_CONTEXT | OP_NOCONTEXT;

	/**
	 * Bit pattern to report at any point, with or without a transaction context.
	 */
	public static final int OP_ANY = OP_ANYCONTEXT | OP_ALLPOINTS;
	
	/**
	 * opControl bit: report base.
	 */
	public static final int OP_REPORTBASE = 0x10;

	/*
	 * Indexes of the metrics that can be reported.
	 */

	/** Number of arrivals (events) **/
	public static final int MS_ARRIVALS = 0;
	
	/** Visit count **/
	public static final int MS_VISITCOUNT = 1;
	
	/** Mean response time for arrivals measured over interval **/
	public static final int MS_RESPONSETIME = 2;
	
	/** Response time minimum **/
	public static final int MS_MIN = 3;
	
	/** Response time maximum **/
	public static final int MS_MAX = 4;
	
	/** Response time sum of squares by low and high word **/
	public static final int MS_SSQ = 5;
	
	/** Error count metric for specified errors **/
	public static final int MS_ERRORS = 6;
	
	/** Response time threshold, with multiple sub-categories **/
	public static final int MS_THRESHOLD = 7;
	
	/** Other metrics, e.g. reported event types */
	public static final int MS_OTHER = 8;
	
	/**
	 * MS_ARRIVALS bit in metric control object.  See {@link #MS_ARRIVALS}.
	 */
	public static final int MS_ARRIVALS_BIT = 1 << MS_ARRIVALS;
	
	/**
	 * MS_VISITCOUNT bit in metric control object.  See {@link #MS_VISITCOUNT}.
	 */
	public static final int MS_VISITCOUNT_BIT = 1 << MS_VISITCOUNT;
	
	/**
	 * MS_RESPONSETIME bit in metric control object.  See {@link #MS_RESPONSETIME}.
	 */
	public static final int MS_RESPONSETIME_BIT = 1 << MS_RESPONSETIME;
	
	/**
	 * MS_MIN bit in metric control object.  See {@link #MS_MIN}.
	 */
	public static final int MS_MIN_BIT = 1 << MS_MIN;
	
	/**
	 * MS_MAX bit in metric control object.  See {@link #MS_MAX}.
	 */
	public static final int MS_MAX_BIT = 1 << MS_MAX;
	
	/**
	 * MS_SSQ bit in metric control object.  See {@link #MS_SSQ}.
	 */
	public static final int MS_SSQ_BIT = 1 << MS_SSQ;
	
	/**
	 * MS_ERRORS bit in metric control object.  See {@link #MS_ERRORS}.
	 */
	public static final int MS_ERRORS_BIT = 1 << MS_ERRORS;
	
	/**
	 * MS_THRESHOLD bit in metric control object.  See {@link #MS_THRESHOLD}.
	 */
	public static final int MS_THRESHOLD_BIT = 1 << MS_THRESHOLD;
	
	/**
	 * MS_OTHER bit in metric control object. See {@link #MS_OTHER}. 
	 */
	public static final int MS_OTHER_BIT = 1 << MS_OTHER;
	
	/**
	 * Bit pattern representing all metrics.
	 */
	public static final int MS_ALL_BITS = MS_ARRIVALS_BIT | MS_VISITCOUNT_BIT | MS_RESPONSETIME_BIT |
		MS_MIN_BIT | MS_MAX_BIT | MS_SSQ_BIT | MS_ERRORS_BIT | MS_THRESHOLD_BIT | MS_OTHER_BIT;
	
	/**
	 * Bit pattern representing all metrics that need a visit count.
	 */
	public static final int MS_VISITCOUNT_ALLBITS = MS_RESPONSETIME_BIT |
		MS_MIN_BIT | MS_MAX_BIT | MS_SSQ_BIT;
	
	/**
	 * Bit pattern representing all basic response time metrics.
	 */
	public static final int MS_RTMETRIC_BITS = MS_VISITCOUNT_BIT | MS_RESPONSETIME_BIT |
		MS_MIN_BIT | MS_MAX_BIT | MS_SSQ_BIT | MS_THRESHOLD_BIT;
	
	/*
	 * Reporting options
	 */

	/** Index of metric control for all metrics **/
	public static final int MC_METRICS = -5;
	
	/** Index of metric control for event metrics **/
	public static final int MC_EVENTS = -4;

	/** Index of metric control for trace start metrics **/
	public static final int MC_TRACE_START = -3;

	/** Index of metric control for trace events created **/
	public static final int MC_TRACE_EVENT = -2;

	/** Index of metric control for trace report records **/
	public static final int MC_TRACE_REPORT = -1;
	
	/** Trace forwarding state NONE. Default state. */
	public static final int MC_TRACE_FORWARD_NONE = 0;
	/** Trace forwarding state FORCE. */
	public static final int MC_TRACE_FORWARD_FORCE = 1;
	/** Trace forwarding state NOCONTEXT. */
	public static final int MC_TRACE_FORWARD_NOCONTEXT = 2;
	/** Trace forwarding state SUPPRESS. */
	public static final int MC_TRACE_FORWARD_SUPPRESS = 3;
	/** Trace forwarding state RESET. */
	public static final int MC_TRACE_FORWARD_RESET = 4;
	
	/** Strings associated with state numeric state values. */
	public static final String TRACE_FORWARDING_STATES[] =
		{
			"NONE", "FORCE", "NOCONTEXT", "SUPPRESS", "RESET"
		};

	/**
	 * Name of the predicate triggering transaction trace by context.
	 */
	public static final String PRED_TRACE_START_CONTEXT = "traceStartContext";
	
	/**
	 * Name of the predicate triggering transaction trace by attributes.
	 */
	public static final String PRED_TRACE_START_ATTRIBUTES = "traceStartAttributes";
	
	/**
	 * Names of HTTP-related attribute sources. No code in this class reads them, so their meaning
	 * depends on the callers that use them as keys.
	 */
	public static final String AC_HTTP_REQUEST = "httpRequest";
	public static final String AC_HTTP_REQUEST_ATTRIBUTES = "httpRequestAttributes";
	public static final String AC_HTTP_SESSION_ATTRIBUTES = "httpSessionAttributes";
	public static final String AC_HTTP_REQUEST_PARAMETERS = "httpRequestParameters";

	/** Integer index for MC_METRICS **/
	private static final int MC_METRICS_IDX = MC_METRICS + -MC_METRICS;
	
	/** Integer index for MC_EVENTS **/
	private static final int MC_EVENTS_IDX = MC_EVENTS + -MC_METRICS;

	/** Integer index for MC_TRACE_START **/
	private static final int MC_TRACE_START_IDX = MC_TRACE_START + -MC_METRICS;

	/** Integer index for MC_TRACE_EVENT **/
	private static final int MC_TRACE_EVENT_IDX = MC_TRACE_EVENT + -MC_METRICS;

	/** Integer index for MC_TRACE_REPORT **/
	private static final int MC_TRACE_REPORT_IDX = MC_TRACE_REPORT + -MC_METRICS;

	/** Number of group index values 0..n */
	private static final int MC_NGROUPS = MC_TRACE_REPORT_IDX + 1;
	
	/**
	 * Property prefix for each group, indexed by group + 5. The three trace groups share "Trace.",
	 * so they read the same default properties and share one default error and threshold.
	 */
	private static final String MC_GROUP_PFX[] =
		{
			"Metric.", "Event.", "Trace.", "Trace.", "Trace."
		};

	/** Suffixes of the metrics, by metric index */
	private static final String METRIC_SUFFIXES[][] =
	{
		{ ".Arrivals" },
		{ ".VisitCount" },
		{ ".ResponseTime" },
		{ ".ResponseTimeMin" },
		{ ".ResponseTimeMax" },
		{ ".ResponseSSQLow", ".ResponseSSQHigh" },
		{ ".Errors" },
		{ ".ResponseTimeThreshold0" },
	};

	/**
	 * Fully qualified suffixes: threshold values.
	 */
	private static final String THRESHOLD_SUFFIXES[] =
	{
		".ResponseTimeThreshold0",
		".ResponseTimeThreshold1",
		".ResponseTimeThreshold2",
		".ResponseTimeThreshold3",
	};

	/**
	 * Per-group tables indexed by group + 5 (MC_METRICS maps to 0, MC_TRACE_REPORT to 4).
	 * allowedOps is filled here but nothing in this class checks it.
	 */
	private final static int allowedOps[] = new int[MC_NGROUPS]; // OR of opControl bits for this group
	private final static int defaultOps[] = new int[MC_NGROUPS]; // default values
	private final static int allowedMetrics[] = new int[MC_NGROUPS]; // OR of metric bits for this group
	private final static int defaultMetrics[] = new int[MC_NGROUPS]; // default values
	/**
	 * Holds null for groups whose allowed metrics exclude MS_ERRORS; createDefault only reads it
	 * for groups that allow errors.
	 */
	private final static String defaultError[] = new String[MC_NGROUPS]; // Default error class reported.
	/**
	 * Left at 0 for groups that do not allow thresholds. For the others it comes from
	 * "MetricControl.<pfx>Threshold0"; createDefault installs it only when it is >= 0.
	 */
	private final static int defaultThreshold0[] = new int[MC_NGROUPS]; // Default threshold value.

	// Static initialization.
	static
		{
		// Catches Throwable so a property or logging failure cannot stop the class from loading.
		// Any table entries not yet filled stay 0 or null, so later groups then get empty
		// defaults.
		try
			{
			// The metrics group alone permits OP_REPORTBASE. Including the composite patterns adds
			// no bits; the OR result is 0x1F.
			allowedOps[MC_METRICS_IDX] =
				OP_ENTRY | OP_NOTENTRY | OP_ALLPOINTS | OP_CONTEXT | OP_NOCONTEXT | OP_ANY | OP_REPORTBASE;
			allowedMetrics[MC_METRICS_IDX] = MS_ALL_BITS;
			// OP_ANY is 0xF, so the event and trace groups permit every point and context bit but
			// not OP_REPORTBASE.
			allowedOps[MC_EVENTS_IDX] = OP_ANY;
			allowedMetrics[MC_EVENTS_IDX] =
				MS_ARRIVALS_BIT | MS_RESPONSETIME_BIT | MS_ERRORS_BIT | MS_THRESHOLD_BIT;
			allowedOps[MC_TRACE_START_IDX] = OP_ANY;
			// The three trace groups copy the event group's metric set, so a change to the event
			// entry above also changes them. Their order must follow the event assignment.
			allowedMetrics[MC_TRACE_START_IDX] = allowedMetrics[MC_EVENTS_IDX];
			allowedOps[MC_TRACE_EVENT_IDX] = OP_ANY;
			allowedMetrics[MC_TRACE_EVENT_IDX] = allowedMetrics[MC_EVENTS_IDX];
			// Copies the event group's allowed ops, which equals OP_ANY, just as the two trace
			// groups above use.
			allowedOps[MC_TRACE_REPORT_IDX] = allowedOps[MC_EVENTS_IDX];
			allowedMetrics[MC_TRACE_REPORT_IDX] = allowedMetrics[MC_EVENTS_IDX];

			/* Get the defaults */

			for (int i = 0; i < MC_NGROUPS; i++)
				{
				// Groups share prefixes, so trace groups read identical properties and get
				// identical defaults.
				String pfx = MC_GROUP_PFX[i];
				defaultOps[i] = getDefaultOpControl(pfx);
				// Uses the allowed set for this group, so a property enabling a metric the group
				// cannot carry is ignored.
				defaultMetrics[i] = getDefaultMetrics(allowedMetrics[i], pfx);

				if ((allowedMetrics[i] & MS_ERRORS_BIT) != 0)
					{
					// A value starting with "+" is later registered as a derived error (with the
					// "+" removed); any other non-empty value is registered as explicit. Null or
					// empty means no default error.
					defaultError[i] = PropertyFile.getString("MetricControl." + pfx + "Error");
					Log.info.msg(LOG_TAG, pfx, ": defaultError ", defaultError[i]);
					}

				if ((allowedMetrics[i] & MS_THRESHOLD_BIT) != 0)
					{
					// Read with no fallback, so the result for a missing property depends on
					// PropertyFile.getInt. Only values >= 0 install a threshold.
					defaultThreshold0[i] = PropertyFile.getInt("MetricControl." + pfx + "Threshold0");
					Log.info.msg(LOG_TAG, pfx, ": defaultThreshold0 ", defaultThreshold0[i]);
					}
				}
			}
		catch (Throwable th)
			{
			Debug.recordException(th, LOG_TAG);
			}
		}

	/**
	 * Builds the default metric set for one group from "MetricControl.<pfx>Report*" booleans, each
	 * defaulting to false. Only the response time, arrivals, min, max and SSQ bits can be enabled
	 * here; visit count, errors, threshold and other are never set by properties. A flag is
	 * honoured only if allowedMetrics contains its bit.
	 */
	private static int getDefaultMetrics(final int allowedMetrics, final String pfx)
		{
		Debug.info.msg(LOG_TAG, "getDefaultMetrics: ", pfx, " allowed: ", metricSetToString(allowedMetrics, null));

		// With no properties set the result is 0, which prints as MS_NONE.
		int metricSet = 0;

		if ((allowedMetrics & MS_RESPONSETIME_BIT) != 0)
			{
			boolean reportResponseTime =
				PropertyFile.getBoolean(
					"MetricControl." + pfx + "ReportResponseTime",
					false);
			if (reportResponseTime)
				{
				metricSet |= MS_RESPONSETIME_BIT;
				}
			}

		if ((allowedMetrics & MS_ARRIVALS_BIT) != 0)
			{
			boolean reportArrivals =
				PropertyFile.getBoolean(
					"MetricControl." + pfx + "ReportArrivals",
					false);
			if (reportArrivals)
				{
				metricSet |= MS_ARRIVALS_BIT;
				}
			}

		if ((allowedMetrics & MS_MIN_BIT) != 0)
			{
			boolean reportMin = PropertyFile.getBoolean("MetricControl." + pfx + "ReportMin", false);
			if (reportMin)
				{
				metricSet |= MS_MIN_BIT;
				}
			}

		if ((allowedMetrics & MS_MAX_BIT) != 0)
			{
			boolean reportMax = PropertyFile.getBoolean("MetricControl." + pfx + "ReportMax", false);
			if (reportMax)
				{
				metricSet |= MS_MAX_BIT;
				}
			}

		// For the event and trace groups SSQ, min and max are outside the allowed set, so these
		// flags are ignored there.
		if ((allowedMetrics & MS_SSQ_BIT) != 0)
			{
			boolean reportSSQ = PropertyFile.getBoolean("MetricControl." + pfx + "ReportSSQ", false);
			if (reportSSQ)
				{
				metricSet |= MS_SSQ_BIT;
				}
			}

		Debug.info.msg(LOG_TAG, "getDefaultMetrics: ", pfx, " default: ", metricSetToString(metricSet, null));

		return (metricSet);
		}

	/**
	 * Builds the default opControl for one group. "ReportAny" wins outright and skips the four
	 * individual flags. The result never contains OP_REPORTBASE.
	 */
	private static int getDefaultOpControl(final String pfx)
		{
		// Stays 0 (report nothing) if no flag is set.
		int opControl = 0;
		/*
		 * Establish default reporting models
		 */
		boolean reportAny =
			PropertyFile.getBoolean("MetricControl." + pfx + "ReportAny",
			false);
		// OP_ANY sets both point bits and both context bits, so isReporting is true for every
		// combination.
		if (reportAny)
			{
			opControl = OP_ANY;
			}
		else
			{
			boolean reportEntryPoints =
				PropertyFile.getBoolean(
					"MetricControl."
					+ pfx
					+ "ReportEntryPoints",
					false);
			// An entry-point flag alone is not enough to report: isReporting needs a matching
			// context bit as well. For example, only ReportEntryPoints gives 0x1, and every
			// isReporting call then returns false.
			if (reportEntryPoints)
				{
				opControl |= OP_ENTRY;
				}

			boolean reportNotEntryPoints =
				PropertyFile.getBoolean(
					"MetricControl."
					+ pfx
					+ "ReportNotEntryPoints",
					false);
			if (reportNotEntryPoints)
				{
				opControl |= OP_NOTENTRY;
				}

			boolean reportContext =
				PropertyFile.getBoolean(
					"MetricControl." + pfx + "ReportContext",
					false);
			if (reportContext)
				{
				opControl |= OP_CONTEXT;
				}

			boolean reportNoContext =
				PropertyFile.getBoolean(
					"MetricControl." + pfx + "ReportNoContext",
					false);
			if (reportNoContext)
				{
				opControl |= OP_NOCONTEXT;
				}
			}
		Debug.info.msg(
			LOG_TAG,
			"getDefaultOpControl: ",
			pfx,
			": default ",
			opControlToString(opControl));

		return (opControl);
		}

	/**
	 * Get the name of the forwarding state value.
	 * 
	 * @param state State value.
	 * 
	 * @return Forwarding state name. Throws IllegalArgumentException if no state has the value specified. 
	 */
	public static String getForwardingStateName(int state)
		{
		// Valid states are 0..4, the indexes of TRACE_FORWARDING_STATES; anything else throws
		// instead of returning a name.
		if (state < 0 || state >= TRACE_FORWARDING_STATES.length)
			{
			throw new IllegalArgumentException("illegal setting " + state);
			}
		return TRACE_FORWARDING_STATES[state];
		}
	
	/**
	 * Get the numeric value of a forwarding state name.
	 * 
	 * @param name State name.
	 * 
	 * @return Forwarding state numeric value, or -1 if no state with the name specified. 
	 */
	public static int getForwardingState(final String name)
		{
		// Match is case-sensitive and uses the upper-case names. A null name throws
		// NullPointerException. traceSetForwardingByName upper-cases its argument before calling
		// this.
		for (int k = 0; k < TRACE_FORWARDING_STATES.length; k++)
			{
			if (name.equals(TRACE_FORWARDING_STATES[k]))
				{
				return k;
				}
			}
		// -1 is the "not found" signal that traceSetForwardingByName turns into an exception.
		return -1;
		}

	/** Metric controls objects for different reporting points. **/
	private final MetricCtl[] mcs = new MetricCtl[MC_NGROUPS];

	/** RT value in seconds for a stalled trace */
	private int stallThresholdSeconds;
	/** RT value in milliseconds for a stalled trace */
	private int stallThresholdMillis;
	/** Maximum count of stalled traces to report. */
	private int stallLimit = -1;

	/** Trace forwarding stuff, instantiated only if needed. */
    private TraceForwarding traceForwarding;
    
    /** Attribute configuration for events reported from local system. */
    private Map attributeConfigMap;
    
    /** Predicates for transaction start and event trace. */
    private Map predicateMap;
    
    /** Opaque object map. */
    private Map opaqueMap;

	/** Event types to be reported as aggregates. */
	private java.util.List eventTypeList;

    /** Hash code for this object - memoized **/
    private int hashCode = 0;

    /** Map to save threshold values associated with HTTP request values. */
    private Map httpRequestThreshold = new HashMap();

    /**
	 * Create a new MetricControl object with default controls for:
	 * <ol>
	 * <li> Point metrics. </li>
	 * <li> Event metrics. </li>
	 * <li> Transaction trace start. </li>
	 * <li> Transaction trace events. </li>
	 * <li> Transaction trace reporting. </li>
	 * </ol>
	 */
	public MetricControl()
		{
		// Every group gets a control, so the getters' null branches are not reached for objects
		// built by this constructor.
		for (int i = 0; i < MC_NGROUPS; i++)
			{
			mcs[i] = createDefault(i);
			}
		}

	/**
	 * Maps the negative group constants to array slots: index = group + 5, so MC_METRICS (-5)
	 * becomes 0 and MC_TRACE_REPORT (-1) becomes 4. Any other value throws
	 * IllegalArgumentException.
	 */
	private MetricCtl getGroupControl(final int group)
		{
		// Subtracting a negative constant adds 5; this relies on MC_METRICS being the lowest group
		// value.
		final int index = group - MC_METRICS;
		if (index < 0 || index >= MC_NGROUPS)
			{
			throw new IllegalArgumentException("Illegal group value " + group);
			}
		return mcs[index];
		}

	/**
	 * Same as getGroupControl(int), but when create is true an empty slot is filled with the
	 * group's defaults. All setters use this form, so they never see null.
	 */
	private MetricCtl getGroupControl(final int group, final boolean create)
		{
		MetricCtl mc = getGroupControl(group);
		if (mc == null && create)
			{
			// Recomputed here because the one-argument overload does not return the index.
			final int index = group - MC_METRICS;
			mc = createDefault(index);
			mcs[index] = mc;
			}
		return mc;
		}

	/**
	 * Get the prefix for getting metrics configuration properties.
	 */
	public String getPrefix(final int group)
		{
		// Same bounds rule as getGroupControl.
		final int index = group - MC_METRICS;
		if (index < 0 || index >= MC_NGROUPS)
			{
			throw new IllegalArgumentException("Illegal group value " + group);
			}
		return MC_GROUP_PFX[index];
		}

	/**
	 * Get number of metric types. Useful to establish array allocation.
	 * 
	 * @return Number of metric types.
	 */
	public int getTypeCount()
		{
		// Returns 8, the number of rows in METRIC_SUFFIXES. MS_OTHER (index 8) has no row, so it
		// is not counted.
		return METRIC_SUFFIXES.length;
		}

	/**
	 * No-op.
	 * @return This object.
	 */
	public MetricControl setDefault()
		{
		return this;
		}

	/**
	 * Builds a group control from the static defaults. Adding a default error also sets
	 * MS_ERRORS_BIT, and installing a threshold sets MS_THRESHOLD_BIT, even if the
	 * property-derived metric set had neither.
	 */
	private MetricCtl createDefault(final int index)
		{
		MetricCtl mc = new MetricCtl();
		mc.opControl = defaultOps[index];
		mc.metricSet = defaultMetrics[index];
		// Groups without MS_ERRORS in their allowed set never receive a default error, even if a
		// property names one.
		if ((allowedMetrics[index] & MS_ERRORS_BIT) != 0)
			{
			String errorClass = defaultError[index];
			if (errorClass != null && errorClass.length() > 0)
				{
				// A leading "+" selects derivation. For example, "+java.lang.RuntimeException"
				// registers "java.lang.RuntimeException" as derived, while
				// "java.lang.RuntimeException" registers it as explicit.
				if (errorClass.startsWith("+"))
					{
					/* Strip leading + */
					errorClass = errorClass.substring(1);
					mc.addDerivedError(errorClass, null);
					}
				else
					{
					mc.addExplicitError(errorClass, null);
					}
				}
			}
		if ((allowedMetrics[index] & MS_THRESHOLD_BIT) != 0)
			{
			int threshold0 = defaultThreshold0[index];
			// A negative default means no threshold, so MS_THRESHOLD stays clear for that group.
			if (threshold0 >= 0)
				{
				mc.setResponseTimeThreshold(threshold0, null);
				}
			}
		// Clears the memoized hash because a group control has changed. A new control may differ
		// from the one it replaces.
		hashCode = 0;
		return mc;
		}

	/**
	 * Throws IllegalArgumentException for an unknown group.
	 */
	public boolean isReportBase(final int group)
		{
		MetricCtl mc = getGroupControl(group);
		return ((mc.opControl & OP_REPORTBASE) != 0);
		}

	/**
	 * Returns true if the combination of entry point and context is to be reported.
	 * 
	 * @param isEntryPoint true if the point making the request is an entry point.
	 * @param hasContext true if the transaction context is available.
	 * @return true if metrics are reported for the combination of entry point and context.
	 */
	public boolean isReporting(final int group, final boolean isEntryPoint, final boolean hasContext)
		{
		// Builds the two bits describing this point: one point bit and one context bit.
		MetricCtl mc = getGroupControl(group);
		int bits = isEntryPoint ? OP_ENTRY : OP_NOTENTRY;
		bits |= hasContext ? OP_CONTEXT : OP_NOCONTEXT;
		// Both bits must be present in opControl. Example: opControl 0x5 (ENTRY|CONTEXT) gives
		// true for an entry point with context (bits 0x5), but false for an entry point without
		// context (bits 0x9).
		return ((mc.opControl & bits) == bits);
		}

	/**
	 * Get the set of metrics to be reported by a group.
	 * The visit count bit is added if any metric needing a visit count is set.
	 * 
	 * @param group Group type
	 * @return Bitmap of collected metrics.
	 */
	public int getMetricSet(final int group)
		{
		// The result may contain MS_VISITCOUNT_BIT even though it is not stored in the group
		// control.
		int bits = 0;
		MetricCtl mc = getGroupControl(group);
		if (mc == null)
			{
			// Fallback to the static defaults if the slot is empty. Note that getGroupControl has
			// already range-checked the group.
			final int index = group - MC_METRICS;
			bits = defaultMetrics[index];
			}
		else
			{
			bits = mc.metricSet;
			}
		// Response time, min, max and SSQ all need a visit count, so it is reported with them.
		// Example: stored set 0x4 (response time) returns 0x6.
		if ((bits & MS_VISITCOUNT_ALLBITS) != 0)
			{
			bits |= MS_VISITCOUNT_BIT;
			}
		return bits;
		}

	/**
	 * Return the opControl bits of a group.
	 */
	public int getOpControl(final int group)
		{
		MetricCtl mc = getGroupControl(group);
		if (mc == null)
			{
			final int index = group - MC_METRICS;
			return defaultOps[index];
			}
		else
			{
			return mc.opControl;
			}
		}

	/**
	 * Return true if we need to track visit counts.
	 */
	public boolean needVisitCount(final int group)
		{
		// Unlike getMetricSet, an empty slot returns false here rather than consulting the
		// defaults.
		MetricCtl mc = getGroupControl(group);
		if (mc == null)
			{
			return false;
			}
		else
			{
			return ((mc.metricSet & MS_VISITCOUNT_ALLBITS) != 0);
			}
		}
	/**
	* Return true if we need to track any of the metrics specified.
	*/
	public boolean isAnyMetric(final int bits)
		{
		// Looks across every group, so a bit enabled in any one of them gives true.
		for (int i = 0; i < MC_NGROUPS; i++)
			{
			MetricCtl mc = mcs[i];
			if (mc != null)
				{
				// Tests stored sets only; the visit count implied by getMetricSet is not included
				// here.
				if ((mc.metricSet & bits) != 0)
					{
					return true;
					}
				}
			}
		return false;
		}
	/**
	 * Return array of suffix strings for the selected metrics for a group. One of these strings will be added to determine the
	 * key to access the recorder for the metric value.
	 * 
	 * @param metricNbr
	 *                  Index of metric identifier for which the suffix is needed.
	 * 
	 * @return Array of suffix identifier Strings, or null if the index is out of range. Caller can safely use
	 * 		the suffixes in the array but must not modify any element in the array.
	 */
	public String[] getMetricSuffixes(
		final int group,
		final int metricNbr)
		{
		// The group is range-checked even when metricNbr is out of range.
		MetricCtl mc = getGroupControl(group);
		String suffixes[] = null;
		if (metricNbr >= 0 && metricNbr < METRIC_SUFFIXES.length)
			{
			// Threshold suffixes depend on how many thresholds the group has; this is null until
			// thresholds are set.
			if (metricNbr == MS_THRESHOLD)
				{
				suffixes = mc.thresholdSuffixes;
				}
			else
				{
				// Returns the shared static array, so callers must not change it. MS_SSQ yields
				// two suffixes, low then high.
				suffixes = METRIC_SUFFIXES[metricNbr];
				}
			}
		return suffixes;
		}

	/**
	 * Returns transaction depth; -1 means no depth limit.
	 */
	public int getDepthLimit(int group)
		{
		// -1 means no depth limit; only traceSetDepth changes it, and only for the trace start
		// group.
		MetricCtl mc = getGroupControl(group);
		if (mc == null)
			{
			return -1;
			}
		else
			{
			return mc.depth;
			}
		}

	/**
	 * Set or clear one or more control bits to implement reporting options.
	 * 
	 * @param opBits
	 *            Control bits to set or clear.
	 * @param report
	 *            true to set the bits, false to clear them.
	 * 
	 * @see MetricControl#reportIfEntryPoint
	 * @see MetricControl#reportIfContext
	 * @see MetricControl#reportIfAnyContext
	 * @see MetricControl#reportIfAnyPoint
	 */
	public void setOpControl(final int group, final int opBits, boolean report)
		{
		// opBits may be a composite such as OP_ANY; the whole pattern is set or cleared together.
		MetricCtl mc = getGroupControl(group, true);
		if (report)
			{
			mc.opControl |= opBits;
			}
		else
			{
			mc.opControl &= ~opBits;
			}
		// Any change to a group invalidates the memoized hash; the same reset follows every setter
		// below.
		mc.hashCode = 0;
		hashCode = 0;
		}
	/**
	 * Set or clear metric bits for a group.
	 *
	 * @param metricBits Metric bits to set or clear.
	 * @param report true to report the metrics.
	 */
	public void setMetrics(
		final int group,
		final int metricBits,
		boolean report)
		{
		// No check against allowedMetrics is made here, so any bit can be set for any group.
		MetricCtl mc = getGroupControl(group, true);
		if (report)
			{
			mc.metricSet |= metricBits;
			}
		else
			{
			mc.metricSet &= ~metricBits;
			}
		mc.hashCode = 0;
		hashCode = 0;
		}

	/**
	* Set response time threshold value. Overrides previous values.
	* A map of attribute name/value pairs can be provided to add selectivity
	* when deciding whether to increment the threshold accumulators.
	* @param group Reporting group of interest
	*  @param threshold Response time in milliseconds for the first and only threshold.
	*  @param eventAttributeMap
	*                           Map of name/value pairs defining attributes of interest. May be null.
	*/
	public void setResponseTimeThreshold(
		final int group,
		final int threshold,
		final Map eventAttributeMap)
		{
		// Replaces any earlier thresholds for the group with a single threshold.
		MetricCtl mc = getGroupControl(group, true);
		mc.setResponseTimeThreshold(threshold, eventAttributeMap);
		hashCode = 0;
		}

	/**
	 * Set multiple response time threshold values.
	 * <p>
	 * A parallel array of attribute name/value maps may also be provided.
	 * Each map is a restriction that must be satisfied in order to increment
	 * the corresponding threshold count.
	 *
	 * @param group Group of interest
	 * @param thresholds RT value in milliseconds for all threshold values in ascending order.
	 * @param eventAttributeMaps
	 *                           Array of maps of name/value pairs defining attributes of interest. Order must correspond to
	 * 						thresholds array. Must be null if thresholds is null.
	 * 
	 * @see #getMetricSuffixes
	 * @see #setResponseTimeThreshold(int,int,Map)
	 */
	public void setResponseTimeThresholds(
		final int group,
		final int thresholds[],
		final Map eventAttributeMaps[])
		{
		// At most four thresholds are possible because THRESHOLD_SUFFIXES has four entries. A null
		// or empty array clears thresholds and the MS_THRESHOLD bit.
		MetricCtl mc = getGroupControl(group, true);
		mc.setResponseTimeThresholds(thresholds, eventAttributeMaps);
		hashCode = 0;
		}

	/**
	 * Get the number of threshold values.
	 * @return Count of values.
	 */
	public int getThresholdCount(int group)
		{
		MetricCtl mc = getGroupControl(group);
		// 0 when no thresholds have been set.
		return (mc.thresholds == null ? 0 : mc.thresholds.length);
		}

	/**
	 * Get the index of the response time threshold which pertains to a specific response time value.
	 * 
	 * @param group Group of interest
	 * @param rtValue Response time in milliseconds.
	 * 
	 * @return Index of the threshold bucket for the value. The first threshold is bucket zero.
	 * 	A return value of -1 means the value is less than the first threshold value.
	 * 	If thresholds have not been set, always returns -1.
	 */
	public int getThresholdIndex(int group, int rtValue)
		{
		// Buckets are lower-inclusive at the first threshold and upper-inclusive after it.
		MetricCtl mc = getGroupControl(group);
		if (mc.thresholds == null)
			{
			return -1;
			}
		// Below the first threshold there is no bucket.
		if (rtValue < mc.thresholds[0])
			{
			return -1;
			}
		// Example with thresholds {100, 500, 1000}: 99 gives -1; 100 and 500 give 0; 501 and 1000
		// give 1; 1001 gives 2. Ascending order is assumed; nothing here sorts or checks it.
		for (int k = 1; k < mc.thresholds.length; k++)
			{
			if (rtValue <= mc.thresholds[k])
				{
				return k - 1;
				}
			}
		// At or above the last threshold, the value belongs to the last bucket.
		return mc.thresholds.length - 1;
		}

	/**
	 * Get the attribute name/value pairs associated with a threshold value.
	 *
	 * @param group Group of interest
	 * @param index Index value returned by {@link #getThresholdIndex(int,int)}.
	 *
	 * @return A Map of name/value pairs, or null if no specific attributes are needed to increment the threshold.
	 */
	public Map getThresholdAttributeMap(int group, int index)
		{
		MetricCtl mc = getGroupControl(group);
		// Throws if thresholds were never set or the index is out of range; -1 from
		// getThresholdIndex is not a valid index here.
		return mc.getThresholdAttributeMap(index);
		}

	/**
	 * Get the value of a threshold.
	 * 
	 * @return The RT value, in milliseconds.
	 */
	public int getThresholdValue(int group, int index)
		{
		MetricCtl mc = getGroupControl(group);
		if (mc.thresholds == null)
			{
			throw new IllegalArgumentException("no thresholds set");
			}
		// Only the upper bound is checked; a negative index fails on the array access instead.
		if (index >= mc.thresholds.length)
			{
			throw new IllegalArgumentException(
				"illegal index "
					+ index
					+ " max allowed "
					+ mc.thresholds.length);
			}
		return mc.thresholds[index];
		}

	/**
	 * Clear error collectors so that no errors are collected.
	 */
	public void clearErrors(int group)
		{
		// Creates the group if needed, then drops all error classes and attribute maps.
		MetricCtl mc = getGroupControl(group, true);
		mc.clearErrors();
		// The bit is cleared after clearErrors because the MetricCtl add methods set it. Adding an
		// error afterwards sets it again.
		mc.metricSet &= ~MS_ERRORS_BIT;
		hashCode = 0;
		}

	/**
	 * Add a program error class to be recorded and reported explicitly.
	 *
	 * @param className
	 *            The object class of a specific sub-class of
	 * 	Exception, e.g. java.lang.NullPointerException.
	 *
	 * @see #addDerivedError
	 */
	public void addExplicitError(int group, final String className)
		{
		MetricCtl mc = getGroupControl(group, true);
		mc.addExplicitError(className, null);
		hashCode = 0;
		}
	/**
	 * Add a program error class to be recorded by derivation. The accumulator for the error type counts every exception
	 * error that derives from specified class.
	 *
	 * @param className
	 *            The object class, typically some super-class of
	 * 	Exception.
	 *
	 * @see #addExplicitError
	 */
	public void addDerivedError(int group, final String className)
		{
		MetricCtl mc = getGroupControl(group, true);
		mc.addDerivedError(className, null);
		hashCode = 0;
		}

	/**
	 * Add a program error class to be recorded and reported explicitly.
	 * <p>
	 * A map of attribute name/value pairs can be provided.
	 *
	 * @param className
	 *            The object class of a specific sub-class of
	 * 	Exception, e.g. java.lang.NullPointerException.
	 * @param attributeMap
	 * 	Map of name/value pairs defining attributes of interest. May be null.
	 *
	 * @see #addDerivedError
	 */
	public void addExplicitError(int group, final String className, final Map attributeMap)
		{
		MetricCtl mc = getGroupControl(group, true);
		mc.addExplicitError(className, attributeMap);
		hashCode = 0;
		}
	/**
	* Add a program error class to be recorded by derivation. The accumulator for the error type counts every exception
	 * error that derives from specified class.
	 * <p>
	 * A map of attribute name/value pairs can be provided.
	 *
	 * @param className
	 *            The object class, typically some super-class of
	 * 	Exception.
	 * @param attributeMap
	 *  	Map of name/value pairs defining attributes of interest. May be null.
	 *
	 * @see #addExplicitError
	 */
	public void addDerivedError(int group, final String className, final Map attributeMap)
		{
		MetricCtl mc = getGroupControl(group, true);
		mc.addDerivedError(className, attributeMap);
		hashCode = 0;
		}

	/**
	 * Returns the live list, not a copy, or null when no explicit error has been added.
	 */
	public java.util.List getExplicitErrorList(int group)
		{
		MetricCtl mc = getGroupControl(group);
		if (mc == null)
			{
			Debug.warn.msg(LOG_TAG, "getExplicitErrorList: null mc for group ", group);
			return null;
			}
		return mc.explicitErrorList;
		}

	/**
	 * Returns the live list, or null when no derived error has been added.
	 */
	public java.util.List getDerivedErrorList(int group)
		{
		MetricCtl mc = getGroupControl(group);
		if (mc == null)
			{
			Debug.warn.msg(LOG_TAG, "getDerivedErrorList: null mc for group ", group);
			return null;
			}
		return mc.derivedErrorList;
		}

	/**
	 * Returns null when the group has no error attribute map or when the name has no attributes.
	 */
	public Map getErrorAttributeMap(int group, final String errorName)
		{
		MetricCtl mc = getGroupControl(group);
		if (mc == null)
			{
			Debug.warn.msg(LOG_TAG, "getErrorAttributeMap: null mc for group ", group);
			return null;
			}
		if (mc.errorToAttributeMap == null)
			{
			return null;
			}
		return (Map) mc.errorToAttributeMap.get(errorName);
		}
	/**
	 * Returns the report base flag of the metrics group.
	 * 
	 * @return true if the OP_REPORTBASE bit is set. 
	 */
	public boolean isReportBase()
		{
		return isReportBase(MC_METRICS);
		}
	/**
	 * Returns true if the combination of entry point and context is to be reported.
	 * 
	 * @param isEntryPoint true if the point making the request is an entry point.
	 * @param hasContext true if the transaction context is available.
	 * @return true if metrics are reported for the combination of entry point and context.
	 */
	public boolean isReporting(final boolean isEntryPoint, final boolean hasContext)
		{
		return isReporting(MC_METRICS, isEntryPoint, hasContext);
		}
	/**
	* Get the set of metric identifiers (bitmap) to be reported at the metric level.
	 * @return Bitmap of collected metrics.
	 */
	public int getMetricSet()
		{
		return getMetricSet(MC_METRICS);
		}

	public int getOpControl()
		{
		return getOpControl(MC_METRICS);
		}
	/**
	 * Return true if we need to track visit counts.
	 */
	public boolean needVisitCount()
		{
		return needVisitCount(MC_METRICS);
		}

	/**
	*
	* Return array of suffix strings for the selected metrics. One of these strings will be added to the prefix string, to determine the
	* key to access the recorder for the metric value.
	*
	* @param metricNbr
	*                  Index of metric identifier for which the suffix is needed.
	*
	* @return Array of strings or null if the index is out of range.
	*         Caller can safely use the strings in the array but must not modify any element of the
	*         array.
	*/
	public String[] getMetricSuffixes(int metricNbr)
		{
		return getMetricSuffixes(MC_METRICS, metricNbr);
		}

	/**
	 * Enable/disable collection of arrival counts. MS_ARRIVALS.
	 *
	 * @see #getMetricSuffixes
	 * @see #eventArrivals
	 */
	public void metricArrivals(boolean report)
		{
		setMetrics(MC_METRICS, MS_ARRIVALS_BIT, report);
		}
	/**
	 * Enable/disable collection of visit counts. MS_VISITCOUNT.
	 *
	 */
	public void metricVisitCount(boolean report)
		{
		setMetrics(MC_METRICS, MS_VISITCOUNT_BIT, report);
		}
	/**
	 * Enable/disable collection of response time metrics. MS_RESPONSETIME.
	 *
	 * @see #getMetricSuffixes
	 * @see #eventResponseTime
	 */
	public void metricResponseTime(boolean report)
		{
		setMetrics(MC_METRICS, MS_RESPONSETIME_BIT, report);
		}

	/**
	*
	* Enable/disable collection of response time minimum. MS_MIN.
	*
	* @see #getMetricSuffixes
	*/
	public void metricResponseTimeMin(boolean report)
		{
		setMetrics(MC_METRICS, MS_MIN_BIT, report);
		}

	/**
	*
	* Enable/disable collection of response time maximum. MS_MAX.
	*
	* @see #getMetricSuffixes
	*/
	public void metricResponseTimeMax(boolean report)
		{
		setMetrics(MC_METRICS, MS_MAX_BIT, report);
		}

	/**
	*
	* Enable/disable collection of response time sum of squares. MS_SSQ.
	*
	* @see #getMetricSuffixes
	*/
	public void metricResponseTimeSSQ(boolean report)
		{
		setMetrics(MC_METRICS, MS_SSQ_BIT, report);
		}

	/**
	 * Set response time threshold value. Overrides previous values. 
	 * @see #setResponseTimeThreshold(int, int, Map)
	 * @param threshold Response time in milliseconds for the first and only threshold.
	 */
	public void metricResponseTimeThreshold(final int threshold)
		{
		setResponseTimeThreshold(MC_METRICS, threshold, null);
		}

	/**
	* Set multiple response time threshold values.
	*
	* @see #getMetricSuffixes
	*/
	public void metricResponseTimeThresholds(final int thresholds[])
		{
		setResponseTimeThresholds(MC_METRICS, thresholds, null);
		}

	/**
	* Get the number of threshold values.
	* @return Count of values.
	*/
	public int getThresholdCount()
		{
		return getThresholdCount(MC_METRICS);
		}

	/**
	 * Get the index of the response time threshold which pertains to a specific response time value.
	 * 
	 * @param rtValue Response time in milliseconds.
	 * 
	 * @return Index of the threshold bucket for the value. The first threshold is zero.
	 * 	A return value of -1 means the value is less than the first threshold value.
	 * 	If thresholds have not been set, always returns -1.
	 */
	public int getThresholdIndex(int rtValue)
		{
		return getThresholdIndex(MC_METRICS, rtValue);
		}

	/**
	 * Clear error collectors so that no errors are collected.
	 *
	 * @see #addExplicitError(String)
	 * @see #addDerivedError(String)
	 */
	public void clearErrors()
		{
		clearErrors(MC_METRICS);
		}

	/**
	 * Add a program error class to be recorded and reported explicitly.
	 *
	 * @param className
	 *                  Fully qualified class name for an error.
	 */
	public void addExplicitError(final String className)
		{
		addExplicitError(MC_METRICS, className, null);
		}
	/**
	 * Add a program error class to be recorded and reported by derivation. The accumulator for the error type counts every exception
	 * error that derives from specified class.
	 *
	 * @param className
	 *                  Fully qualified class name of an error class.
	 */
	public void addDerivedError(final String className)
		{
		addDerivedError(MC_METRICS, className, null);
		}

	public java.util.List getExplicitErrorList()
		{
		return getExplicitErrorList(MC_METRICS);
		}

	public java.util.List getDerivedErrorList()
		{
		return getDerivedErrorList(MC_METRICS);
		}
	/**
	 * Set control for reporting if the sample point is an entry point.
	 * 
	 * @param report If true, mark point for reporting if it is an entry point.
	 */
	public void reportIfEntryPoint(boolean report)
		{
		setOpControl(MC_METRICS, OP_ENTRY, report);
		}

	/**
	 * Set control for reporting if the sample point is NOT an entry point.
	 * 
	 * @param report If true, mark point for reporting if it is not an entry point.
	 */
	public void reportIfNotEntryPoint(boolean report)
		{
		setOpControl(MC_METRICS, OP_NOTENTRY, report);
		}
	/**
	 * Set control for reporting at any point, with or without a transaction context.
	 * 
	 * @param report If true, set all point and context bits; otherwise clear them.
	 */
	public void reportIfAnyPoint(boolean report)
		{
		setOpControl(MC_METRICS, OP_ANY, report);
		}

	/**
	 * Set control for reporting when in a transaction context.
	 * 
	 * @param report If true, a transaction context must be available.
	 */
	public void reportIfContext(boolean report)
		{
		setOpControl(MC_METRICS, OP_CONTEXT, report);
		}

	/**
	 * Set control for reporting when there is no transaction context.
	 * 
	 * @param report If true, report when a transaction context is NOT available.
	 */
	public void reportIfNoContext(boolean report)
		{
		setOpControl(MC_METRICS, OP_NOCONTEXT, report);
		}

	/**
	 * Set control for reporting when there is or is not a transaction context.
	 *
	 * @param report If true, report whether or not a transaction context is available.
	 */
	public void reportIfAnyContext(boolean report)
		{
		setOpControl(MC_METRICS, OP_ANYCONTEXT, report);
		}
	/**
	 * Set the report base bit of the metrics group.
	 * 
	 * @param report If true, set the OP_REPORTBASE bit; otherwise clear it.
	 */
	public void reportWithNoContext(boolean report)
		{
		setOpControl(MC_METRICS, OP_REPORTBASE, report);
		}

	/**
	 * Clear the report base bit of the metrics group; opposite sense of {@link #reportWithNoContext}.
	 *
	 * @param report If true, clear the OP_REPORTBASE bit; otherwise set it.
	 */
	public void reportWithContext(boolean report)
		{
		// Inverted sense: true clears OP_REPORTBASE, false sets it.
		setOpControl(MC_METRICS, OP_REPORTBASE, !report);
		}
	/**
	 * Enable/disable collection of event arrival counts. MS_ARRIVALS.
	 *
	 * @see #getMetricSuffixes
	 * @see #metricArrivals
	 */
	public void eventArrivals(boolean report)
		{
		setMetrics(MC_EVENTS, MS_ARRIVALS_BIT, report);
		}

	/**
	 * Enable/disable collection of event visit counts. MS_VISITCOUNT.
	 *
	 * @see #getMetricSuffixes
	 * @see #eventArrivals
	 */
	public void eventVisitCount(boolean report)
		{
		setMetrics(MC_EVENTS, MS_VISITCOUNT_BIT, report);
		}

	/**
	 * Enable/disable collection of event response time. MS_RESPONSETIME.
	 */
	public void eventResponseTime(boolean report)
		{
		setMetrics(MC_EVENTS, MS_RESPONSETIME_BIT, report);
		}

	/**
	 * Enable/disable collection of response time minimum. MS_MIN.
	 */
	public void eventResponseTimeMin(boolean report)
		{
		setMetrics(MC_EVENTS, MS_MIN_BIT, report);
		}

	/**
	 * Enable/disable collection of response time maximum. MS_MAX.
	 */
	public void eventResponseTimeMax(boolean report)
		{
		setMetrics(MC_EVENTS, MS_MAX_BIT, report);
		}

	/**
	 * Add an event type to be reported as aggregated count of events generated.
	 */
	public void eventReportEventType(String eventType)
		{
		// Accepts only names beginning with "." or "Event."; a null name throws
		// NullPointerException.
		if (!(eventType.startsWith(".") || eventType.startsWith("Event.")))
			{
			throw new IllegalArgumentException(
				"illegal event type: " + eventType);
			}
		// Setting MS_OTHER_BIT makes getEventTypes return the list.
		setMetrics(MC_EVENTS, MS_OTHER_BIT, true);
		if (eventTypeList == null)
			{
			eventTypeList = new java.util.ArrayList();
			}
		// Duplicates are kept; the list is not changed by clearing the bit.
		eventTypeList.add(eventType);
		}

	/**
	 * Return list of event types to be reported as aggregates.
	 */
	public java.util.List getEventTypes()
		{
		int metrics = getMetricSet(MC_EVENTS);
		// Hides the list while MS_OTHER is clear, even if types were added before.
		if ((metrics & MS_OTHER_BIT) == 0)
			{
			return null;
			}
		return eventTypeList;
		}

	/**
	 * Set response time threshold value. Overrides previous values.
	 */
	public void eventResponseTimeThreshold(final int threshold)
		{
		setResponseTimeThreshold(MC_EVENTS, threshold, null);
		}

	/**
	 * Set multiple response time threshold values.
	 *
	 */
	public void eventResponseTimeThresholds(final int thresholds[])
		{
		setResponseTimeThresholds(MC_EVENTS, thresholds, null);
		}

	public void eventAddExplicitError(final String className)
		{
		addExplicitError(MC_EVENTS, className, null);
		}

	public void eventAddDerivedError(final String className)
		{
		addDerivedError(MC_EVENTS, className, null);
		}

	/**
	 * Set control for reporting if the sample point is an entry point. Equivalent to {@link #reportIfEntryPoint reportIfEntryPoint} for events.
	 *
	 */
	public void eventReportIfEntryPoint(boolean report)
		{
		setOpControl(MC_EVENTS, OP_ENTRY, report);
		}

	/**
	 * Set control for reporting if the sample point is NOT an entry point.
	 *
	 */
	public void eventReportIfNotEntryPoint(boolean report)
		{
		setOpControl(MC_EVENTS, OP_NOTENTRY, report);
		}

	/**
	 * Set control for reporting whether or not the sample point is an entry point.
	 *
	 */
	public void eventReportIfAnyPoint(boolean report)
		{
		// Only the point bits are set or cleared; context bits are left as they are.
		setOpControl(MC_EVENTS, OP_ALLPOINTS, report);
		}

	/**
	 * Set control for reporting when in a transaction context.
	 */
	public void eventReportIfContext(boolean report)
		{
		setOpControl(MC_EVENTS, OP_CONTEXT, report);
		}

	/**
	 * Set control for reporting when there is no transaction context.
	 *
	 * @param report If true, report when a transaction context is NOT available.
	 */
	public void eventReportIfNoContext(boolean report)
		{
		setOpControl(MC_EVENTS, OP_NOCONTEXT, report);
		}

	/**
	 * Set control for reporting when there is or is not a transaction context.
	 *
	 * @param report If true, report whether or not a transaction context is available.
	 */
	public void eventReportIfAnyContext(boolean report)
		{
		setOpControl(MC_EVENTS, OP_ANYCONTEXT, report);
		}
	/**
	 * Set the report base bit of the events group.
	 *
	 * @param suppress If true, set the OP_REPORTBASE bit; otherwise clear it.
	 */
	public void eventReportWithNoContext(boolean suppress)
		{
		setOpControl(MC_EVENTS, OP_REPORTBASE, suppress);
		}

	/**
	 * Clear the report base bit of the events group; opposite sense of {@link #eventReportWithNoContext}.
	 *
	 * @param suppress If true, clear the OP_REPORTBASE bit; otherwise set it.
	 */
	public void eventReportWithContext(boolean suppress)
		{
		setOpControl(MC_EVENTS, OP_REPORTBASE, !suppress);
		}

	/**
	 * Set control for starting transaction trace if the sample point is an entry point.
	 *
	 * @param start Set control to start or disable transaction trace if sample point is a transaction entry point.
	 */
	public void traceStartIfEntryPoint(boolean start)
		{
		setOpControl(MC_TRACE_START, OP_ENTRY, start);
		}

	/**
	 * Set control for starting transaction trace if the sample point is NOT an entry point.
	 *
	 * @param start Set to start or disable transaction trace if sample point is NOT an entry point.
	 */
	public void traceStartIfNotEntryPoint(boolean start)
		{
		setOpControl(MC_TRACE_START, OP_NOTENTRY, start);
		}
	
	/**
	 * Set control for starting transaction trace whether or not the sample point is an entry point. 
	 *
	 *  @param start Start or disable transaction trace if sample point is a transaction entry point or not.
	 */
	public void traceStartIfAnyPoint(boolean start)
		{
		setOpControl(MC_TRACE_START, OP_ALLPOINTS, start);
		}

	/**
	 * Set control for starting transaction trace if there is a transaction context.
	 *
	 *  @param start Start or disable if there is a transaction context. 
	 */
	public void traceStartIfContext(boolean start)
		{
		setOpControl(MC_TRACE_START, OP_CONTEXT, start);
		}

	/**
	 * Set control for starting transaction trace when there is no transaction context.
	 *  @param start Start or disable transaction trace if there is NO transaction context.
	 */
	public void traceStartIfNoContext(boolean start)
		{
		setOpControl(MC_TRACE_START, OP_NOCONTEXT, start);
		}

	/**
	 * Set control for starting transaction trace when there is or is not a transaction context. Equivalent to setting 
	 * {@link #traceStartIfContext} and {@link #traceStartIfNoContext}.
	 *  @param start Start or disable transaction trace whether or not there is a transaction context.
	 */
	public void traceStartIfAnyContext(boolean start)
		{
		setOpControl(MC_TRACE_START, OP_ANYCONTEXT, start);
		}

	/**
	 * Set the predicate deciding whether traces are started.
	 * Identical to traceStartIfContextMatch.
	 * @param predicate Predicate to be tested when evaluating if traces should be started.
	 */
	public void traceStartIfMatch(final PropertyMapPredicate predicate)
		{
		traceStartIfContextMatch(predicate);
		}
	
	/**
	 * Set the context predicate deciding whether traces are started.
	 * @param predicate Predicate to be tested when evaluating if traces should be started.
	 */
	public void traceStartIfContextMatch(final PropertyMapPredicate predicate)
		{
		// Stored in the instance predicate map, not in the trace start group control. An empty
		// predicate throws.
		setPredicate(PRED_TRACE_START_CONTEXT, predicate);
		}

	/**
	 * Set the attribute predicate deciding whether traces are started.
	 * @param predicate Predicate to be tested when evaluating if traces should be started.
 	 */
	public void traceStartIfAttributeMatch(final PropertyMapPredicate predicate)
		{
		setPredicate(PRED_TRACE_START_ATTRIBUTES, predicate);
		}

	/**
	 * Set the depth level at which tracing stops. By default, there is no depth limit. 
	 *
	 * @param depth The depth limit. Depth must be >= 0.
	 */
	public void traceSetDepth(int depth)
		{
		// Depth 0 is allowed; only negatives are rejected.
		if (depth < 0)
			{
			throw new IllegalArgumentException(
				"depth " + depth + " must be >= 0");
			}
		MetricCtl mc = getGroupControl(MC_TRACE_START, true);
		// A depth of -1 means unset; setting twice only logs a warning, and the new value wins.
		if (mc.depth >= 0)
			{
			Debug.warn.msg(
				LOG_TAG,
				"traceSetDepth: depth already set, was ",
				mc.depth,
				" now ",
				depth);
			}
		// The memoized hash is not reset here, and MetricCtl.hashCode does not include depth.
		mc.depth = depth;
		}
	/**
	 * Set control for generating trace events if the sample point is an entry point.
	 *
	 * @param gen
	 *            Enable or disable generation of trace events.
	 */
	public void traceEventIfEntryPoint(boolean gen)
		{
		setOpControl(MC_TRACE_EVENT, OP_ENTRY, gen);
		}
	/**
	 * Set control for generating trace events if the sample point is NOT an entry point.
	 */
	public void traceEventIfNotEntryPoint(boolean gen)
		{
		setOpControl(MC_TRACE_EVENT, OP_NOTENTRY, gen);
		}
	/**
	 * Set control for generating trace events whether or not the sample point is an entry point.
	 */
	public void traceEventIfAnyPoint(boolean gen)
		{
		setOpControl(MC_TRACE_EVENT, OP_ALLPOINTS, gen);
		}

	/**
	 * Set control for generating trace events if there is a transaction context.
	 */
	public void traceEventIfContext(boolean gen)
		{
		setOpControl(MC_TRACE_EVENT, OP_CONTEXT, gen);
		}

	/**
	 * Set control for generating trace events if there is no transaction context.
	 */
	public void traceEventIfNoContext(boolean gen)
		{
		setOpControl(MC_TRACE_EVENT, OP_NOCONTEXT, gen);
		}

	/**
	 * Set control for generating trace events whether or not there is a transaction context.
	 *
	 * @see #traceEventIfAnyPoint
	 * @see #traceEventIfEntryPoint
	 * @see #traceEventIfNoContext
	 */
	public void traceEventIfAnyContext(boolean gen)
		{
		setOpControl(MC_TRACE_EVENT, OP_ANYCONTEXT, gen);
		}

	/**
	 * Set the predicate deciding whether trace events are generated.
	 * Identical to traceEventIfContextMatch.
	 * 
	 * @param predicate Predicate to be tested when evaluating if trace events should be generated.
	 * 
	 */
	public void traceEventIfMatch(final PropertyMapPredicate predicate)
		{
		traceEventIfContextMatch(predicate);
		}

	/**
	 * Set the predicate of the trace event group. Replaces any predicate set before.
	 * @param predicate Predicate to be tested when evaluating if trace events should be generated.
	 * 
	 */
	public void traceEventIfContextMatch(final PropertyMapPredicate predicate)
		{
		// Stored on the trace event group control, unlike the trace start predicates, which go
		// into predicateMap.
		MetricCtl mc = getGroupControl(MC_TRACE_EVENT, true);
		if (mc.predicate != null)
			{
			Debug.warn.msg(
				LOG_TAG,
				"traceStartIfMatch: predicate already set");
			}
		mc.setPredicate(predicate);
		hashCode = 0;
		}

	/**
	 * Set response time threshold value. Overrides previous values.
	 */
	public void traceReportResponseTimeThreshold(final int threshold)
		{
		setResponseTimeThreshold(MC_TRACE_REPORT, threshold, null);
		}
	/**
	 * Set a threshold with attributes that must be met to count threshold occurrence in a transaction trace.
	 *
	* @param attributeMap
	 *  	Map of name/value pairs defining attributes of interest. May be null.
	 */
	public void traceReportResponseTimeThreshold(
		final int threshold,
		final Map attributeMap)
		{
		setResponseTimeThreshold(MC_TRACE_REPORT, threshold, attributeMap);
		}

	/**
	 * Add a program error class to be recorded and reported explicitly.
	 *
	 * @param className
	 *  	Fully qualified class name of an error class.
	 */
	public void traceReportAddExplicitError(final String className)
		{
		addExplicitError(MC_TRACE_REPORT, className, null);
		}
	/**
	 * Add a program error class to be recorded and reported explicitly.
	 *
	 * @param className
	 *                  Fully qualified class name for an error.
	 * @param attributeMap
	 *  	Map of name/value pairs defining attributes of interest
	 */
	public void traceReportAddExplicitError(
		final String className,
		final Map attributeMap)
		{
		addExplicitError(MC_TRACE_REPORT, className, attributeMap);
		}
	/**
	 * Add a program error class to be recorded and reported by derivation. The accumulator for the error type counts every exception
	 * error that derives from specified class.
	 *
	 * @param className
	 *            The object class, typically some super-class of
	 * 	Exception.
	 */
	public void traceReportAddDerivedError(final String className)
		{
		addDerivedError(MC_TRACE_REPORT, className, null);
		}

	/**
	 * Add a program error class to be recorded and reported by derivation. The accumulator for the error type counts every exception
	 * error that derives from specified class.
	 *
	 * @param className
	 *            The object class, typically some super-class of
	 * 	Exception.
	 * @param attributeMap
	 *  	Map of name/value pairs defining attributes of interest
	 */
	public void traceReportAddDerivedError(
		final String className,
		final Map attributeMap)
		{
		addDerivedError(MC_TRACE_REPORT, className, attributeMap);
		}

	/**
	 * Set the time after which a trace is considered stalled.
	 * 
	 * @param stallSeconds
	 *            Time spent in trace before it is stalled, in seconds. Values <= 0 are kept as they are.
	 */
	public void traceSetStallThresholdSeconds(int stallSeconds)
		{
		this.stallThresholdSeconds = stallSeconds;
		// Values <= 0 are copied unchanged; positives are scaled. Example: 30 becomes 30000 ms.
		// int arithmetic overflows above 2147483 seconds.
		this.stallThresholdMillis =
			stallSeconds <= 0 ? stallSeconds : stallSeconds * 1000;
		}

	/**
	 * Get the stall threshold in milliseconds.
	 * @return Timeout stalled traces over this many milliseconds. 
	 */
	public int getStallThresholdMillis()
		{
		return this.stallThresholdMillis;
		}
	/**
	 * Set maximum number of stalled traces that are reported. The default value is -1.
	 * 
	 * @param limit
	 *            Maximum count of stalled traces to report.
	 */
	public void traceSetStallReportingLimit(int limit)
		{
		this.stallLimit = limit;
		}

	/**
	 * Get the limit on count of stalled traces that are reported.
	 * @return Maximum count of stalled traces. -1 if not set. 
	 */
	public int getStalledTraceLimit()
		{
		return this.stallLimit;
		}

	/**
	 * Set the trace forwarding state.
	 * 
	 * @param state
	 *            One of the values {@link #MC_TRACE_FORWARD_NONE MC_TRACE_FORWARD_NONE}, {@link #MC_TRACE_FORWARD_NOCONTEXT MC_TRACE_FORWARD_NOCONTEXT},
	 *            {@link #MC_TRACE_FORWARD_FORCE MC_TRACE_FORWARD_FORCE}, {@link #MC_TRACE_FORWARD_SUPPRESS MC_TRACE_FORWARD_SUPPRESS},
	 * 	{@link #MC_TRACE_FORWARD_RESET MC_TRACE_FORWARD_RESET} 
	 */
	public void traceSetForwarding(final int state)
		{
		// Same 0..4 range as TRACE_FORWARDING_STATES.
		if (state < 0 || state >= TRACE_FORWARDING_STATES.length)
			{
			throw new IllegalArgumentException("illegal setting " + state);
			}
        // NONE is the default reported when no forwarding object exists, so setting NONE does not
        // create one.
        if (traceForwarding == null && state != MC_TRACE_FORWARD_NONE)
            {
            traceForwarding = new TraceForwarding();
            }
        if (traceForwarding != null)
        	{
			traceForwarding.traceForwardingState = state;
        	}
		hashCode = 0;
		}

	/**
	 * Set trace forwarding mode via a string rather than a numeric code. 
	 * @param name Forwarding state name.
	 * 
	 * @see #traceSetForwarding(int)
	 */
	public void traceSetForwardingByName(final String name)
		{
		// Upper-casing makes the lookup case-insensitive; a null name throws NullPointerException.
		int newState = MetricControl.getForwardingState(name.toUpperCase());
		if (newState < 0)
			{
			throw new IllegalArgumentException("illegal setting " + name);
			}
		traceSetForwarding(newState);
		}

	/**
	 * Get trace forwarding level.
	 * 
	 * @return State of trace forwarding switch.
	 */
	public int getForwardingState()
	{
		// The property override from class load takes precedence over this instance's setting.
		if (OVERRIDE_FORWARDING_STATE >= 0)
			{
			return OVERRIDE_FORWARDING_STATE;
			}
		return traceForwarding == null ? MC_TRACE_FORWARD_NONE : traceForwarding.traceForwardingState;
	}
		
	/**
	 * Get string name of trace forwarding level.
	 *
	 * @return State of trace forwarding switch.
	 */
	public String getForwardingStateName()
	{
		final int state = getForwardingState();
		// The state is used directly as an index, so it must lie in 0..4.
		return TRACE_FORWARDING_STATES[state];
	}

	/**
	 * Set depth limit for transaction forwarding.
	 * 
	 * @param limit
	 *            Depth limit. Must not be 0.          
	 */
	public void traceSetTransactionDepthLimit(final int limit)
		{
		// Only zero is rejected; negative limits are stored as given.
		if (limit == 0)
			{
			throw new IllegalArgumentException("illegal transactionDepthLimit: " + limit);
			}
        if (traceForwarding == null)
            {
            traceForwarding = new TraceForwarding();
            }
		traceForwarding.transactionDepthLimit = limit;
		hashCode = 0;
		}
		
	/**
	 * Set breadth limit for transaction forwarding.
	 * 
	 * @param limit
	 *            Breadth limit. Must not be 0.          
	 */
	public void traceSetTransactionBreadthLimit(final int limit)
		{
		if (limit == 0)
			{
			throw new IllegalArgumentException("illegal transactionBreadthLimit: " + limit);
			}
        if (traceForwarding == null)
            {
            traceForwarding = new TraceForwarding();
            }
		traceForwarding.transactionBreadthLimit = limit;
		hashCode = 0;
		}

	/**
	 * Define the attributes for a transaction to be forwarded.
	 *
	 * @param attributeMap Map with key as attribute name.
	 */
	public void traceSetTransactionAttributes(final Map attributeMap)
		{
        if (traceForwarding == null)
            {
            traceForwarding = new TraceForwarding();
            }
		// Stores the caller's map reference; later changes to that map are seen here.
		traceForwarding.attributeMap = attributeMap;
		hashCode = 0;
		}
	
	/**
	 * Get the trace forwarding configuration data structure if in use.
	 * 
	 * @return Trace forwarding settings or null if never set.
	 */
	public TraceForwarding getTraceForwarding()
		{
		return traceForwarding;
		}

	/**
	* Set a new set of attribute names for a configuration name. The names are stored with null values.
	*
	* @param name
	*            Configuration name.
	* @param attributeSet
	*            Set of attribute names. Must not be empty.
	* @return Any previous set of names, or null.
	*/
	public Set setAttributeConfiguration(final String name, final Set attributeSet)
		{
		// An empty set throws; a null set throws NullPointerException.
		if (attributeSet.isEmpty())
			{
			throw new IllegalArgumentException("empty attribute set");
			}
		Map attributeMap = new HashMap();
		for (Iterator it = attributeSet.iterator(); it.hasNext(); )
			{
			// Names are stored as keys with null values so the map form of this method can hold
			// them.
			attributeMap.put(it.next(), null);
			}
		Map result = setAttributeConfiguration(name, attributeMap);
		// Returns the earlier map's key set, so a previous map with values loses them in this
		// view.
		return result == null ? null : result.keySet();
		}

	/**
	* Set a new map of attributes for a configuration name.
	*
	* @param name
	*            Configuration name.
	* @param attributeMap
	*            Map with key as the attribute name. Must not be empty.
	* @return Any previous map, or null.
	*/
	public Map setAttributeConfiguration(final String name, final Map attributeMap)
		{
		if (attributeMap.isEmpty())
			{
			throw new IllegalArgumentException("empty attribute map");
			}
		if (attributeConfigMap == null)
			{
			attributeConfigMap = new HashMap();
			}
		// Replaces any earlier configuration of the same name.
		Object oldAttributeMap = attributeConfigMap.put(name, attributeMap);
		hashCode = 0;
		if (oldAttributeMap == null)
			{
			return null;
			}
		return (Map) oldAttributeMap;
		}

	/**
	 * Returns the set of attribute names of a configuration, or null if there are no attributes.
	 */
	public Set getAttributeConfiguration(final String intf)
		{
		if (attributeConfigMap == null)
			{
			return null;
			}
		Object attributeSet = attributeConfigMap.get(intf);
		if (attributeSet == null)
			{
			return null;
			}
		// Values are always Maps because both setters store maps.
		return ((Map) attributeSet).keySet();
		}
		
	/**
	 * Returns the map of attributes of a configuration, or null if there are no attributes.
	 */
	public Map getAttributeConfigurationMap(final String intf)
		{
		if (attributeConfigMap == null)
			{
			return null;
			}
		Object attributeMap = attributeConfigMap.get(intf);
		if (attributeMap == null)
			{
			return null;
			}
		return (Map) attributeMap;
		}
	/**
	 * Associate a response time threshold with an HTTP request value.
	 * <pre>
	 * MetricControl mc = ...;
	 * mc.setHttpRequestThreshold("get.jsp", 3);
	 * </pre>
	 * @param paramValue Value to associate with this threshold value. 
	 * @param threshold RT value, in milliseconds
	 */
	public void setHttpRequestThreshold(final String paramValue, final int threshold)
		{
		// The threshold is boxed; a repeated value replaces the earlier threshold. The memoized
		// hash is not reset, and this map is not part of equals or hashCode.
		httpRequestThreshold.put(paramValue, new Integer(threshold));
		}
	/**
	 * Get the response time threshold value associated with an HTTP request value.
	 * <pre>
	 * MetricControl mc = ...;
	 * int value = mc.getHttpRequestThreshold("get.jsp");
	 * </pre>
	 * @param paramValue Value associated with the threshold value. 
	 * @return RT value in milliseconds, or -1 if none.
	 */
	public int getHttpRequestThreshold(final String paramValue)
		{
		Integer result = (Integer) httpRequestThreshold.get(paramValue);
		// -1 signals that no threshold is associated with the value.
		return (result == null) ? -1 : result.intValue();
		}

	/**
	 * Set a named predicate.
	 * 
	 * @param name Name of the predicate.
	 * @param predicate Predicate. Must not be empty. 
	 * @return Previous predicate of that name, or null.
	 * 
	 * @see #PRED_TRACE_START_CONTEXT
	 * @see #PRED_TRACE_START_ATTRIBUTES
	 */
	public PropertyMapPredicate setPredicate(final String name, final PropertyMapPredicate predicate)
		{
		// An empty predicate throws; a null predicate throws NullPointerException.
		if (predicate.isEmpty())
			{
			throw new IllegalArgumentException("empty predicate");
			}
		if (predicateMap == null)
			{
			predicateMap = new HashMap();
			}
		Object oldPredicate = predicateMap.put(name, predicate);
		hashCode = 0;
		return (PropertyMapPredicate) oldPredicate;
		}
		
	/**
	 * Returns the named predicate, or null.
	 */
	public PropertyMapPredicate getPredicate(final String name)
		{
		if (predicateMap == null)
			{
			return null;
			}
		Object predicate = predicateMap.get(name);
		if (predicate == null)
			{
			return null;
			}
		return (PropertyMapPredicate) predicate;
		}
	/**
	 * Set a named opaque object.
	 * 
	 * @param obj Reference to object that extends Serializable
	 * @return Previous object, if any. 
	 */
	public Object setOpaque(final String name, final Serializable obj)
		{
		if (opaqueMap == null)
			{
			opaqueMap = new HashMap();
			}
		// Reads the old value before put so it can be returned; a null object is stored as given.
		Object oldObj = opaqueMap.get(name);
		opaqueMap.put(name, obj);
		hashCode = 0;
		return oldObj;
		}
		
	/**
	 * Returns the named opaque object, or null.
	 */
	public Object getOpaque(final String name)
		{
		if (opaqueMap == null)
			{
			return null;
			}
		return opaqueMap.get(name);
		}
	/**
	 * Return the memoized hashCode value, computed from the group controls and the maps.
	 */
	public int hashCode()
		{
		// 0 means "not computed". A combination that XORs to 0 is recomputed on every call.
		if (hashCode == 0)
			{
			for (int i = 0; i < MC_NGROUPS; i++)
				{
				if (mcs[i] != null)
					{
					// XOR makes the result independent of order, so equal parts in different
					// groups can cancel each other out.
					hashCode ^= mcs[i].hashCode();
					}
				}
            if (traceForwarding != null)
                {
                hashCode ^= traceForwarding.hashCode();
                }
            if (attributeConfigMap != null)
                {
                hashCode ^= attributeConfigMap.hashCode();
                }
            if (predicateMap != null)
                {
                hashCode ^= predicateMap.hashCode();
                }
            if (opaqueMap != null)
                {
                hashCode ^= opaqueMap.hashCode();
                }
	
			}
		return hashCode;
		}

	/**
	 * Compare metric control items. Return true if both are equal in all
	 * essential particulars.
	 * 
	 * @param obj
	 *            Object to be compared with this object.
	 * 
	 * @return true if the argument is a MetricControl with equal contents.
	 */
	public boolean equals(final Object obj)
		{
		if (obj == this)
			{
			return true;
			}
		if (obj == null)
			{
			return false;
			}
		try
			{
			// A non-MetricControl argument throws ClassCastException here, which the catch turns
			// into false.
			MetricControl other = (MetricControl) obj;
			for (int i = 0; i < MC_NGROUPS; i++)
				{
				// A group present on only one side makes the objects unequal.
				if ((mcs[i] == null) != (other.mcs[i] == null))
					{
					return false;
					}
				if (mcs[i] != null)
					{
					if (!mcs[i].equals(other.mcs[i]))
						{
						return false;
						}
					}
				}
			// Milliseconds are derived from seconds, so comparing seconds is enough.
			if (stallThresholdSeconds != other.stallThresholdSeconds ||
				stallLimit != other.stallLimit)
				{
				return false;
				}
				
			// True when exactly one side is null, so the objects are unequal.
			if ((traceForwarding != null) == (other.traceForwarding == null))
				{
				return false;
				}
			if (traceForwarding != null)
				{
				if (!traceForwarding.equals(other.traceForwarding))
                    {
					return false;
                    }
				}
			if ((attributeConfigMap != null) == (other.attributeConfigMap == null))
                {
				return false;
                }
			if (attributeConfigMap != null)
                {
				if (!attributeConfigMap.equals(other.attributeConfigMap))
                    {
					return false;
                    }
                }
			if ((predicateMap != null) == (other.predicateMap == null))
				{
				return false;
				}
			if (predicateMap != null)
				{
				if (!predicateMap.equals(other.predicateMap))
					{
					return false;
					}
				}
			if ((opaqueMap != null) == (other.opaqueMap == null))
				{
				return false;
				}
			if (opaqueMap != null)
				{
				if (!opaqueMap.equals(other.opaqueMap))
					{
					return false;
					}
				}
			return true;
			}
		catch (ClassCastException cce)
			{
			return false;
			}
		}

	/**
	* Get a string representation of the object.
	*
	* @return String description of the object.
	 */
	public String toString()
		{
		StringBuffer sb = new StringBuffer();
		appendString(sb);
		return sb.toString();
		}

	/**
	* Append a verbose string representation.
	*
	* @param sb
	* 		StringBuffer to contain description.
	*/
	public void appendString(final StringBuffer sb)
		{
		// Assumes every group slot is filled, as the constructor ensures.
		for (int i = 0; i < MC_NGROUPS; i++)
			{
			MetricCtl mc = mcs[i];
			String pfx = MC_GROUP_PFX[i];
			sb.append(pfx).append(' ');
			mc.appendString(sb);
			}
		// Tests the millisecond value but prints the second value.
		if (stallThresholdMillis != 0)
			{
			sb.append(" STS:").append(stallThresholdSeconds);
			}
		if (stallLimit >= 0)
			{
			sb.append(" STL:").append(stallLimit);
			}
		if (traceForwarding != null)
			{
			sb.append(" TF: ").append(traceForwarding);
			}
		if (attributeConfigMap != null)
			{
			sb.append(" ACMap: ").append(Util.mapToString(attributeConfigMap));		
			}
		if (predicateMap != null)
			{
			sb.append(" PMAP: ").append(Util.mapToString(predicateMap));		
			}
		if (opaqueMap != null)
			{
			sb.append(" OMAP: ").append(Util.mapToString(opaqueMap));		
			}
		}
	/**
	* Convert metric set bitmap to string.
	* @param metricSet Metric set bitmap.
	* @param thresholds Array of RT values. May be null.
	*/
	public static String metricSetToString(final int metricSet, final int[] thresholds)
		{
		StringBuffer sb = new StringBuffer();
		appendMetricSet(sb, metricSet, thresholds, null);
		return sb.toString();
		}
	/**
	* Convert operation control bitmap to string.
	*/
	public static String opControlToString(final int ops)
		{
		StringBuffer sb = new StringBuffer();
		appendOpControl(sb, ops);
		return sb.toString();
		}
	/**
	 * Decodes each known bit; any leftover unnamed bits are printed in hex. Thresholds are listed
	 * only when MS_THRESHOLD is set in the original argument.
	 */
	private static void appendMetricSet(
		final StringBuffer sb,
		final int argMetricSet,
		final int[] thresholds,
		final Map[] attributeMaps)
		{
		int metricSet = argMetricSet;
		if (argMetricSet == 0)
			{
			sb.append("MS_NONE");
			}
		else
			{
			metricSet = appendIfBit(sb, metricSet, MS_ARRIVALS_BIT, "MS_ARRIVALS");
			metricSet = appendIfBit(sb, metricSet, MS_VISITCOUNT_BIT, "MS_VISITCOUNT");
			metricSet =
				appendIfBit(
					sb,
					metricSet,
					MS_RESPONSETIME_BIT,
					"MS_RESPONSETIME");
			metricSet = appendIfBit(sb, metricSet, MS_MIN_BIT, "MS_MIN");
			metricSet = appendIfBit(sb, metricSet, MS_MAX_BIT, "MS_MAX");
			metricSet = appendIfBit(sb, metricSet, MS_SSQ_BIT, "MS_SSQ");
			metricSet = appendIfBit(sb, metricSet, MS_ERRORS_BIT, "MS_ERRORS");
			metricSet =
				appendIfBit(
					sb,
					metricSet,
					MS_THRESHOLD_BIT,
					"MS_THRESHOLD");
					// Passing the remainder as both map and pattern always matches, so the
					// leftover prints as hex. Example: MS_OTHER alone prints "100".
					if (metricSet != 0)
				{
				appendIfBit(
					sb,
					metricSet,
					metricSet,
					Integer.toHexString(metricSet));
				}
			if ((argMetricSet & MS_THRESHOLD_BIT) != 0)
				{
				appendThresholds(sb, thresholds, attributeMaps);
				}
			}
		}
	
	/**
	 * Composite patterns are tested before their single bits so they print as one name. Example:
	 * 0x7 prints "OP_ALLPOINTS|OP_CONTEXT"; OP_REPORTBASE is left over and prints as hex "10".
	 */
	private static void appendOpControl(final StringBuffer sb, final int ops)
		{
		int opControl = ops;
		if (opControl == 0)
			{
			sb.append("OP_NONE");
			}
		else
			{
			opControl = appendIfBit(sb, opControl, OP_ALLPOINTS, "OP_ALLPOINTS");
			opControl = appendIfBit(sb, opControl, OP_ENTRY, "OP_ENTRY");
			opControl = appendIfBit(sb, opControl, OP_NOTENTRY, "OP_NOTENTRY");
			opControl = appendIfBit(sb, opControl, OP_ANYCONTEXT, "OP_ANYCONTEXT");
			opControl = appendIfBit(sb, opControl, OP_CONTEXT, "OP_CONTEXT");
			opControl = appendIfBit(sb, opControl, OP_NOCONTEXT, "OP_NOCONTEXT");
			if (opControl != 0)
				{
				appendIfBit(
					sb,
					opControl,
					opControl,
					Integer.toHexString(opControl));
				}
			}
		}
		
	/**
	* Append list of keys.
	* @param sb StringBuffer to contain description.
	* @param attributeMap Map of attributes.
	*/
	private static void appendAttributeKeys(final StringBuffer sb, final Map attributeMap)
		{
		Set attributeKeys = attributeMap.keySet();
		sb.append("=(");
		boolean first = true;
		for (Iterator it = attributeKeys.iterator(); it.hasNext();)
			{
			String attrKey = (String) it.next();
			if (!first)
				{
				sb.append(',');
				}
			sb.append(attrKey);
			first = false;
			}
		sb.append(')');
		}
	
	/**
	 * Matches only if every bit of the pattern is present. It then removes those bits and adds "|"
	 * when bits remain.
	 */
	private static int appendIfBit(final StringBuffer sb, final int bitmap, final int bits, final String tag)
		{
		int test = bitmap;
		if ((test & bits) == bits)
			{
			sb.append(tag);
			/* Strip this bit pattern from the map */
			test &= ~(bits);
			if (test != 0)
				{
				sb.append('|');
				}
			}
		return test;
		}

	private static void appendThresholds(
		final StringBuffer sb,
		final int[] thresholds,
		final Map[] attributeMaps)
		{
		if (thresholds == null)
			{
			return;
			}
		sb.append(" Thresholds[");
		for (int i = 0; i < thresholds.length; i++)
			{
			if (i > 0)
				{
				sb.append(',');
				}
			sb.append(thresholds[i]);
			// attributeMaps must be at least as long as thresholds when it is not null.
			if (attributeMaps != null && attributeMaps[i] != null)
				{
				appendAttributeKeys(sb, attributeMaps[i]);	
				}
			}
		sb.append("]");
		}
	/**
	 * Settings for one reporting group: op bits, metric bits, error classes, thresholds, predicate
	 * and depth. The hash is memoized and reset by each mutator.
	 */
	private static class MetricCtl implements Serializable
		{
		private int metricSet;
		private int opControl;
		private java.util.List explicitErrorList;
		private java.util.List derivedErrorList;
		private Map errorToAttributeMap;
		private int[] thresholds;
		private String[] thresholdSuffixes;
		private Map[] thresholdAttributeMaps;
		private PropertyMapPredicate predicate;
		/**
		 * -1 means no depth limit.
		 */
		private int depth = -1;
		private int hashCode;
		
		public void clearErrors()
			{
			derivedErrorList = null;
			explicitErrorList = null;
			errorToAttributeMap = null;
			hashCode = 0;
			}
		
		/**
		 * Duplicates are appended again; a repeated class name with a map replaces the earlier map
		 * and logs a warning.
		 */
		public void addExplicitError(final String className, final Map attributeMap)
			{
			if (explicitErrorList == null)
				{
				explicitErrorList = new java.util.ArrayList();
				}
			// The error map is created even when no attribute map is given, so later lookups find
			// a non-null map.
			explicitErrorList.add(className);
			checkErrorMaps();
			if (attributeMap != null)
				{
				if (_trace)
					{
					Debug.info.msg(
						LOG_TAG,
						"addExplicitError: ",
						className,
						" ",
						Util.mapToString(attributeMap));
					}
				Map oldMap =
					(Map) errorToAttributeMap.put(className, attributeMap);
				if (oldMap != null)
					{
					Debug.warn.msg(
						LOG_TAG,
						"addExplicitError: attributes changed, was ",
						Util.mapToString(oldMap),
						" now ",
						Util.mapToString(attributeMap));
					}
				}
			// Adding any error turns on error reporting for the group.
			metricSet |= MS_ERRORS_BIT;
			hashCode = 0;
			}
			
		public void addDerivedError(final String className, final Map attributeMap)
			{
			if (derivedErrorList == null)
				{
				derivedErrorList = new java.util.ArrayList();
				}
			derivedErrorList.add(className);
			checkErrorMaps();
			if (attributeMap != null)
				{
				if (_trace)
					{ 
					Debug.info.msg(
						LOG_TAG,
						"addDerivedError: ",
						className,
						" ",
						Util.mapToString(attributeMap));
					}
				Map oldMap =
					(Map) errorToAttributeMap.put(className, attributeMap);
				if (oldMap != null)
					{
					Debug.warn.msg(
						LOG_TAG,
						"addDerivedError: attributes changed, was ",
						Util.mapToString(oldMap),
						" now ",
						Util.mapToString(attributeMap));
					}
				}
			metricSet |= MS_ERRORS_BIT;
			hashCode = 0;
			}
			
		/**
		 * Lazily creates the map that links error names to their attribute maps.
		 */
		private void checkErrorMaps()
			{
			if (errorToAttributeMap == null)
				{
				errorToAttributeMap = new HashMap();
				}
			}
			
		public void setResponseTimeThreshold(final int threshold, final Map attributeMap)
			{
			if (_trace)
				{
				if (attributeMap != null)
					{
					Debug.info.msg(
						LOG_TAG,
						"setResponseTimeThreshold: ",
						threshold,
						" ",
						Util.mapToString(attributeMap));
					}
				}
			// Wraps the single threshold in one-element arrays so both paths share one validation.
			int[] thresholds = new int[1];
			thresholds[0] = threshold;
			Map[] attributeMaps = new Map[1];
			attributeMaps[0] = attributeMap;
			setResponseTimeThresholds(thresholds, attributeMaps);
			hashCode = 0;
			}
			
		public void setResponseTimeThresholds(
			final int[] argThresholds,
			final Map[] attributeMaps)
			{
			// Both arrays must be null together or non-null together.
			if ((argThresholds == null) != (attributeMaps == null))
				{
				throw new IllegalArgumentException(
					"thresholds "
						+ argThresholds
						+ " maps "
						+ attributeMaps);
				}
			// An empty or null list clears thresholds and the threshold bit; suffixes and maps are
			// left as they were.
			if ((argThresholds == null) || (argThresholds.length == 0))
				{
				Debug.warn.msg(
					LOG_TAG,
					"setResponseTimeThresholds: zero length");
				thresholds = null;
				metricSet &= ~MS_THRESHOLD_BIT;
				}
			else
				{
				int length = argThresholds.length;
				// Each threshold needs exactly one map slot; null slots are allowed.
				if (length != attributeMaps.length)
					{
					throw new IllegalArgumentException(
						"length mismatch: thresholds "
							+ length
							+ " maps "
							+ attributeMaps.length);
					}
				// Copies are taken so later changes to the caller's arrays do not alter these
				// thresholds.
				thresholds = new int[length];
				System.arraycopy(argThresholds, 0, thresholds, 0, length);
				thresholdAttributeMaps = new Map[length];
				if (attributeMaps != null)
					{
					System.arraycopy(
						attributeMaps,
						0,
						thresholdAttributeMaps,
						0,
						length);
					}
				else
					{
					Arrays.fill(attributeMaps, null);
					}
				metricSet |= MS_THRESHOLD_BIT;
	
				thresholdSuffixes = new String[length];
				// Copies only the first length suffixes; more than four thresholds throws
				// IndexOutOfBoundsException, after the thresholds were already replaced.
				System.arraycopy(THRESHOLD_SUFFIXES, 0, thresholdSuffixes, 0, length);
				}
				hashCode = 0;
			}
			
		public Map getThresholdAttributeMap(int index)
			{
			// Throws if thresholds were never set or the index is outside 0..length-1.
			return thresholdAttributeMaps[index];
			}

		public void setPredicate(final PropertyMapPredicate predicate)
			{
			this.predicate = predicate;
			hashCode = 0;
			}

		public int hashCode()
			{
			if (hashCode == 0)
				{
				// Shifting the metric bits up 16 keeps them from overlapping the op bits, which
				// use the low five bits.
				hashCode = (metricSet << 16) ^ opControl;
				// Error lists are only included when errors are enabled, which matches equals.
				if ((metricSet & MS_ERRORS_BIT) != 0)
					{
					if (explicitErrorList != null)
						{
						hashCode ^= explicitErrorList.hashCode();
						}
					if (derivedErrorList != null)
						{
						hashCode ^= derivedErrorList.hashCode();
						}
					if (errorToAttributeMap != null)
						{
						hashCode ^= errorToAttributeMap.hashCode();
						}
					}
				if (predicate != null)
				    {
				    hashCode ^= predicate.hashCode();
				    }
				}
			return hashCode;
			}
		public boolean equals(final Object obj)
			{
			if (obj == this)
				{
				return true;
				}
			// A non-MetricCtl argument throws ClassCastException; the outer equals catches it.
			MetricCtl other = (MetricCtl) obj;
			if (metricSet != other.metricSet)
				{
				return false;
				}
			if (opControl != other.opControl)
				{
				return false;
				}
			if ((metricSet & MS_ERRORS_BIT) != 0)
				{
				if ((explicitErrorList == null) != (other.explicitErrorList == null))
					{
					return false;
					}
				if (explicitErrorList != null)
					{
					if (!explicitErrorList.equals(other.explicitErrorList))
						{
						return false;
						}
					}
				if ((derivedErrorList == null) != (other.derivedErrorList == null))
					{
					return false;
					}
				if (derivedErrorList != null)
					{
					if (!derivedErrorList.equals(other.derivedErrorList))
						{
						return false;
						}
					}
				if ((errorToAttributeMap == null)
					!= (other.errorToAttributeMap == null))
					{
					return false;
					}
				if (errorToAttributeMap != null)
					{
					if (!errorToAttributeMap
						.equals(other.errorToAttributeMap))
						{
						return false;
						}
					}
				}
			// Thresholds count only while the bit is set, so stale thresholds after clearing do
			// not affect equality.
			if ((metricSet & MS_THRESHOLD_BIT) != 0)
				{
				if (thresholds.length != other.thresholds.length)
					{
					return false;
					}
				if (!Arrays.equals(thresholds, other.thresholds))
					{
					return false;
					}
				if (!Arrays
					.equals(thresholdAttributeMaps, other.thresholdAttributeMaps))
					{
					return false;
					}
				}
			if ((predicate == null) != (other.predicate == null))
			    {
			    return false;
			    }
			if (predicate != null)
			    {
			    if (!predicate.equals(other.predicate))
			        {
			        return false;
			        }
			    }
			if (depth != other.depth)
				{
				return false;
				}
			return true;
			}
		public String toString()
			{
			StringBuffer sb = new StringBuffer();
			appendString(sb);
			return sb.toString();
			}
			
		private void appendString(final StringBuffer sb)
			{
			appendOpControl(sb, opControl);
			sb.append(':');
			appendMetricSet(sb, metricSet, thresholds, thresholdAttributeMaps);
			appendErrorControl(sb);
			sb.append("; ");
			}
		
		/**
		 * Explicit names print bare and derived names print with "+", the same syntax the default
		 * error property uses.
		 */
		private void appendErrorControl(final StringBuffer sb)
			{
			if (explicitErrorList != null || derivedErrorList != null)
				{
				sb.append(" {");
				boolean first = true;
				if (explicitErrorList != null)
					{
					for (int k = 0; k < explicitErrorList.size(); k++)
						{
						if (!first)
							{
							sb.append(',');
							}
						String errorName = (String) explicitErrorList.get(k);
						sb.append(errorName);
						checkAppendAttributeKeys(
							sb,
							errorToAttributeMap,
							errorName);
						first = false;
						}
					}
				if (derivedErrorList != null)
					{
					for (int k = 0; k < derivedErrorList.size(); k++)
						{
						if (!first)
							{
							sb.append(',');
							}
						String errorName = (String) derivedErrorList.get(k);
						sb.append('+').append(errorName);
						checkAppendAttributeKeys(
							sb,
							errorToAttributeMap,
							errorName);
						first = false;
						}
					}
				sb.append("}");
				}
			}
		
		private static void checkAppendAttributeKeys(final StringBuffer sb, final Map map, final String key)
			{
			// map must be non-null; the add methods always create it before adding a name.
			Map attributeMap = (Map) map.get(key);
			if (attributeMap != null)
				{
				appendAttributeKeys(sb, attributeMap);
				}
			}
		}

}

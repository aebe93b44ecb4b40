package com.renvolin.common;

import com.renvolin.util.Util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** stores a trace forwarding state and map of context attributes */
public class TraceForwarding implements Serializable
{
	/** creates an empty default context */
	public TraceForwarding()
	{
		this.traceForwardingState = MetricControl.MC_TRACE_FORWARD_NONE;
		// no limit
		this.transactionDepthLimit = -1;
		this.transactionBreadthLimit = -1;
	}

	/** parses map of attributes and builds full forwarding state using defaults */
	public TraceForwarding(Map parentContext)
	{
		String stateName = (String) parentContext.get("traceForwardingState");
		// A missing state becomes MC_TRACE_FORWARD_NONE, which update treats as no change.
		this.traceForwardingState = (stateName == null) ? MetricControl.MC_TRACE_FORWARD_NONE : MetricControl.getForwardingState(stateName);

		// -1 limit has special meaning
		int limit = -1;
		String tdlString = (String) parentContext.get("transactionDepthLimit");
		if (tdlString != null)
		{
			limit = Integer.parseInt(tdlString);
			// The stored depth limit is one less than the configured value, e.g. "5" is stored as
			// 4; toContextMap writes the stored value back without adding one.
			limit--;
		}
		this.transactionDepthLimit = limit;

		limit = -1;
		String tblString = (String) parentContext.get("transactionBreadthLimit");
		if (tblString != null)
		{
			limit = Integer.parseInt(tblString);
		}
		this.transactionBreadthLimit = limit;

		// Copying lets the known keys be removed without changing the caller's map; an empty
		// remainder is stored as null.
		Map attributeMap = new HashMap(parentContext);
		attributeMap.remove("traceForwardingState");
		attributeMap.remove("transactionDepthLimit");
		attributeMap.remove("transactionBreadthLimit");
		this.attributeMap = (attributeMap.isEmpty()) ? null : attributeMap;
	}

	/** copies the values of an existing context, including a copy of its attribute map */
	public TraceForwarding(TraceForwarding source)
	{
		this.traceForwardingState = source.traceForwardingState;
		this.transactionDepthLimit = source.transactionDepthLimit;
		this.transactionBreadthLimit = source.transactionBreadthLimit;
		if (source.attributeMap != null) {
			this.attributeMap = new HashMap(source.attributeMap);
		}
	}

	/**
	 * Uses only the forwarding state, which equals compares, so equal objects share a hash code.
	 */
	public int hashCode()
	{
		// depth/breadth limits are less significant
		return traceForwardingState << 23;
	}

	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (obj == null) return false;

		try
		{
			TraceForwarding other = (TraceForwarding) obj;
			if (
				traceForwardingState != other.traceForwardingState ||
				transactionDepthLimit != other.transactionDepthLimit ||
				transactionBreadthLimit != other.transactionBreadthLimit)
			{
				return false;
			}

			// compare Maps including null values
			if (!((attributeMap == null) == (other.attributeMap == null))) return false;
			if (attributeMap == null) return true;

			return attributeMap.equals(other.attributeMap);
		} catch (ClassCastException cce) {
			return false;
		}
	}

	/**
	 * updates context with the delta's trace forwarding state (0 means no change),
	 * transaction limits and attributes.
	 */
	public void update(TraceForwarding delta) {
		if (delta.traceForwardingState != MetricControl.MC_TRACE_FORWARD_NONE)
		{
			// global none does not override process and other negative values
			if (delta.traceForwardingState == MetricControl.MC_TRACE_FORWARD_RESET)
			{
				this.traceForwardingState = MetricControl.MC_TRACE_FORWARD_NONE;
			}
			else
			{
				this.traceForwardingState = delta.traceForwardingState;
			}
		}
		// A limit of 0 is never replaced by a delta; any other current value, including -1, takes
		// the delta's value.
		if (this.transactionDepthLimit != 0) {
			this.transactionDepthLimit = delta.transactionDepthLimit;
		}
		if (this.transactionBreadthLimit != 0) {
			this.transactionBreadthLimit = delta.transactionBreadthLimit;
		}
		// always allow updates
		this.attributeMap = updateMap(this.attributeMap,delta.attributeMap);
	}

	private Map updateMap(Map sourceMap, Map deltaMap) {
		// Mutates and returns the existing map, so a map obtained from getAttributeMap sees the
		// merged entries.
		if (deltaMap == null || deltaMap.isEmpty()) { return sourceMap; }
		if (sourceMap == null) { sourceMap= new HashMap(); }
		sourceMap.putAll(deltaMap);
		return sourceMap;
	}

	/** the trace forwarding state returns the old state */
	public int setTraceForwardingState(int traceForwardingState) {
		int oldState = this.traceForwardingState;
		this.traceForwardingState = traceForwardingState;
		return oldState;
	}

	/** returns the trace forwarding state */
	public int getTraceForwardingState() { return traceForwardingState; }

	/** returns the transaction depth limit */
	public int getTransactionDepthLimit() { return transactionDepthLimit; }

	/** returns the transaction breadth limit */
	public int getTransactionBreadthLimit() { return transactionBreadthLimit; }

	/** returns the context application/vendor attribute map */
	public Map getAttributeMap() { return attributeMap; }

	/** builds map of auxilary context properties including attributes */
	public Map toContextMap()
	{
		Map contextMap = new HashMap();
		contextMap.put("traceForwardingState",MetricControl.getForwardingStateName(this.traceForwardingState));
		contextMap.put("transactionDepthLimit",Integer.toString(this.transactionDepthLimit));
		contextMap.put("transactionBreadthLimit",Integer.toString(this.transactionBreadthLimit));

		if (attributeMap != null)
		{
			contextMap.putAll(attributeMap);
		}
		return contextMap;
	}

	public String toString()
	{
		return "TFS:" + traceForwardingState
			+ " TDL:" + transactionDepthLimit
			+ " TBL:" + transactionBreadthLimit
			+ " " + Util.mapToString(attributeMap);
	}

	int traceForwardingState;
	int transactionDepthLimit;
	int transactionBreadthLimit;

	Map attributeMap;
}

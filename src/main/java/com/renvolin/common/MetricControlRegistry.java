package com.renvolin.common;

import com.renvolin.util.Debug;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.TwoWayMap;

import java.io.Serializable;
import java.util.HashMap;

public class MetricControlRegistry implements Serializable
{

	private static final String LOG_TAG = "MetricControlRegistry";
	private static final boolean _trace = PropertyFile.getBoolean ("MetricControlRegistry.Trace");



	private static MetricControlRegistry _registry;



	/**
	 * Lazily created; there is no synchronization, so concurrent first calls could each create
	 * one.
	 */
	public static MetricControlRegistry getInstance ()
	{
		if (_registry == null)
			_registry = new MetricControlRegistry ();
		return (_registry);
	}



	/**
	 * Maps each MetricControl to an int ID both ways; IDs start at 1, so a result of 0 or less
	 * means a miss.
	 */
	private TwoWayMap mcCache = new TwoWayMap ();
	/**
	 * Only allocated when tracing is on, and used only under that same flag.
	 */
	private HashMap hashCheck;
	private int maxID = 0;



	//
	// Private constructor, to enforce the use of getInstance().
	//
	private MetricControlRegistry ()
	{
		if (_trace)
			hashCheck = new HashMap ();
	}



	//
	// Combine another registry with this one.
	//
	public void update (MetricControlRegistry newRegistry)
	{
		// Copies the other registry's ID mappings; maxID is raised to cover them.
		mcCache.putAll (newRegistry.mcCache);
		maxID = Math.max (maxID, newRegistry.maxID);
	}



	//
	// Public utility to get my size.
	//
	public int size ()
	{
		return (mcCache.size ());
	}



	//
	// Convert a MetricControl to its cached form, caching the caller's
	// object on a miss.
	//
	public MetricControl getCached (MetricControl mc)
	{
		// The lookup relies on MetricControl equals and hashCode, which tracing checks for
		// consistency.
		int ID = mcCache.getInt (mc);
		if (ID <= 0)
		{
			//
			// Cache miss: store our argument under a new ID.
			//
			ID = ++maxID;
			// The caller's object becomes the canonical instance for every equal control that
			// follows.
			mcCache.put (mc, ID);

			if (_trace)
			{
				//
				// Check that instances with the same string form also have
				// the same hash code.
				//
				String toString = mc.toString ();
				Debug.info.msg (LOG_TAG, "getCached: ", ID, " ", toString);
				MetricControl existing = (MetricControl)hashCheck.get (toString);
				if (existing == null)
					hashCheck.put (toString, mc);
				else
				{
					if (mc.hashCode () != existing.hashCode ())
						Debug.err.msg (LOG_TAG, "hashCode differs ", toString);
				}
			}
			return (mc);
		}
		else
			return ((MetricControl)mcCache.getObject (ID));
	}



	//
	// Getter for the reverse direction - get the MetricControl from the ID.
	//
	public MetricControl getCached (int ID)
	{
		MetricControl mc = (MetricControl)mcCache.getObject (ID);
		if (mc == null)
			Debug.warn.msg (LOG_TAG, "no cache for ID ", ID);
		return (mc);
	}



	//
	// Getter for the forward direction - get the ID from the MetricControl.
	//
	public int getCacheID (MetricControl mc)
	{
		int ID = mcCache.getInt (mc);
		// A result of 0 or less is returned as is and logged.
		if (ID <= 0)
			Debug.warn.msg (LOG_TAG, "not cached: ", mc.toString ());
		return (ID);
	}



	//
	// Dump my content for debug.
	//
	public void dump ()
	{
		if (_trace)
		{
			// IDs are dense from 1 to maxID.
			for (int k = 1; k <= maxID; k++)
			{
				MetricControl mc = (MetricControl)mcCache.getObject (k);
				//
				// This case should never occur.
				//
				if (mc == null)
					Debug.warn.msg (LOG_TAG, "dump: no cache for ID ", k);
				else
					Debug.info.msg (LOG_TAG, "dump ID ", k, " ", mc.toString ());
			}
		}
	}

} // End class MetricControlRegistry.

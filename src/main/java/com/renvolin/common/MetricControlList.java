package com.renvolin.common;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class MetricControlList implements Serializable
{

	private static final String LOG_TAG = "MetricControlList";
	/**
	 * Trace flag read once at class load.
	 */
	private static final boolean _trace = PropertyFile.getBoolean ("MetricControlList.Trace");



	public static final MetricControlList EMPTY_METRICCONTROLLIST = new MetricControlList ();



	/**
	 * Shared registry; entries are stored in cached form so serialization can refer to them by ID.
	 */
	public static final MetricControlRegistry mcRegistry = MetricControlRegistry.getInstance ();



	/**
	 * The bucket count must equal opControls.length and the four indices built by
	 * getMetricControl.
	 */
	private static final int NBUCKETS = 4; // matches opControls, below
	//
	// Operating-control bit masks for the buckets, in bucket order.
	//
	private static int[] opControls = new int[] { 10, 6, 9, 5 };



	/**
	 * Transient: writeObject stores cache IDs instead, and readObject maps them back through the
	 * registry.
	 */
	private transient MetricControl[] metricControls = new MetricControl[NBUCKETS];
	private transient int size;



	//
	// Note that any given opControl may enable multiple buckets.
	//
	public MetricControlList addMetricControl (MetricControl mc)
	{
		//
		// Convert to the cached form for use here.
		//
		mc = mcRegistry.getCached (mc);

		// A control whose opControl holds every bit of a bucket's mask fills that bucket; for
		// example 15 covers all four.
		int opControl = mc.getOpControl ();
		for (int k = 0; k < NBUCKETS; k++)
		{
			int bucketOpControl = opControls[k];
			//
			// Store any MC that enables the bucket.
			//
			if ((opControl & bucketOpControl) == bucketOpControl)
			{
				MetricControl bucketMC = metricControls[k];
				if (bucketMC == null)
				{
					metricControls[k] = mc;
					// Size counts filled buckets, so a replacement in a filled bucket leaves it
					// unchanged.
					++size;
				}
				//
				// If we find an MC that has already been stored, we decide what
				// to keep based on which one matches better.
				//
				else
				{
					// Both scores are zero or negative, so the higher score is the closer match.
					int oldMatchCount = matchCount (bucketMC.getOpControl (), bucketOpControl);
					int newMatchCount = matchCount (opControl, bucketOpControl);
					String action = null;
					//
					// Keep the one with the best match. In case of a tie, we
					// retain the old one.
					//
					if (newMatchCount > oldMatchCount)
					{
						metricControls[k] = mc;
						Debug.warn.msg (LOG_TAG, "addMetricControl, replacing bucket ", k, " old ", bucketMC.toString (), " new ", mc.toString ());
					}
					else
					{
						Debug.warn.msg (LOG_TAG, "addMetricControl, retaining bucket ", k, " old ", bucketMC.toString (), " new ", mc.toString ());
					}
				}
			}
		}
		return (this);
	}

	//
	// How well does the argument opControl match the target bucket?
	//
	// 0 means exact match. Otherwise, the value is the number of differing
	// bits, as a negative number.
	//
	private int matchCount (int argOpControl, int targetOpControl)
	{
		if (argOpControl == targetOpControl)
			return (0);

		argOpControl = argOpControl ^ targetOpControl;
		int count = 0;
		int bit = 1;
		while (argOpControl != 0)
		{
			if ((argOpControl & bit) != 0)
			{
				argOpControl &= ~bit;
				count--;
			}
			bit <<= 1;
		}
		return (count);
	}

	//
	// Identification of the one that applies to a given entity.
	//
	public MetricControl getMetricControl (boolean isEntryPoint, boolean hasContext)
	{
		//
		// Construct index to find the right bucket.
		//
		int idx = (isEntryPoint ? 2 : 0) | (hasContext ? 1 : 0);
		return (metricControls[idx]);
	}

	//
	// Identification of whether any bucket references a given event type.
	//
	public boolean isMatchingEventType (String eventType)
	{
		for (int k = 0; k < NBUCKETS; k++)
		{
			MetricControl mc = metricControls[k];
			if (mc != null)
			{
				List eventTypeList = mc.getEventTypes ();
				if (eventTypeList != null)
				{
					if (eventTypeList.contains (eventType))
						return (true);
				}
			}
		}
		return (false);
	}



	public int size ()
	{
		return (size);
	}



	public boolean equals (Object obj)
	{
		if (obj == this)
			return (true);

		// Size is not compared; bucket contents alone decide equality.
		if (!(obj instanceof MetricControlList))
			return (false);

		MetricControlList other = (MetricControlList)obj;
		for (int k = 0; k < NBUCKETS; k++)
		{
			//
			// Handle four cases for each bucket, depending on nulls.
			//
			MetricControl thisMC = metricControls[k];
			MetricControl otherMC = other.metricControls[k];
			if (thisMC == null)
			{
				if (otherMC != null)
					return (false);
			}
			else
			{
				if (otherMC == null)
					return (false);
				if (!thisMC.equals (otherMC))
					return (false);
			}
		}
		return (true);
	}

	public String toString ()
	{
		//
		// Use a semi-colon separator, since we don't want confusion with
		// newlines. This is a very dense representation.
		//
		StringBuffer sb = new StringBuffer ();
		for (int k = 0; k < NBUCKETS; k++)
		{
			if (k > 0)
				sb.append (';');
			MetricControl mc = metricControls[k];
			if (mc != null)
				mc.appendString (sb);
		}
		return (sb.toString ());
	}



	private void writeObject (ObjectOutputStream out) throws IOException
	{
		try
		{
			out.defaultWriteObject ();
			//
			// Write the bucket count, so the reader can verify it.
			//
			out.writeInt (NBUCKETS);
			// Each bucket is written as its registry ID, or -1 if empty, so the reading side must
			// have a matching registry.
			for (int k = 0; k < NBUCKETS; k++)
			{
				MetricControl mc = metricControls[k];
				if (mc == null)
					out.writeInt (-1);
				else
				{
					//
					// Use the cache ID.
					//
					int ID = mcRegistry.getCacheID (mc);
					out.writeInt (ID);
				}
			}
		}
		catch (IOException ioe)
		{
			Log.recordException (ioe, LOG_TAG);
			throw (ioe);
		}
	}

	private void readObject (ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		try
		{
			in.defaultReadObject ();
			// A stream written with a different bucket count is rejected rather than misread.
			int nbuckets = in.readInt ();
			if (nbuckets != NBUCKETS)
				throw (new IOException ("bad bucket count, expecting " + NBUCKETS + ", got " + nbuckets));

			// Rebuilt here because transient fields are not restored by default deserialization.
			metricControls = new MetricControl[NBUCKETS];
			for (int k = 0; k < NBUCKETS; k++)
			{
				//
				// Read the cache ID, then interpret.
				//
				int ID = in.readInt ();
				if (ID < 0)
					metricControls[k] = null;
				else
				{
					MetricControl mc = mcRegistry.getCached (ID);
					if (mc == null)
						throw (new IOException ("no MetricControl fro ID " + ID));
					else
					{
						metricControls[k] = mc;
						// Size is recounted from the buckets filled.
						++size;
					}
				}
			}
		}
		catch (IOException ioe)
		{
			Log.recordException (ioe, LOG_TAG);
			throw (ioe);
		}
	}

} // End class MetricControlList.

/*
 * Keeps one shared registry of AnalysisSpec objects keyed by analysis name, filled from an
 * AnalysisSchema and queried by name.
 */
package com.renvolin.analytics;

import com.renvolin.xmlbinding.xsd.AnalysisDefType;
import com.renvolin.xmlbinding.xsd.AnalysisSchema;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnalysisManager
{
	// ------------------------------------------------------------------------
	// Statics
	// ------------------------------------------------------------------------
	static final String LOG_TAG = "AnalysisManager";

	private static AnalysisManager _instance;

	/**
	 * Synchronized so that concurrent first calls create a single instance; init runs once, inside
	 * the lock, before any caller receives the instance.
	 */
	public static synchronized AnalysisManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new AnalysisManager();
			_instance.init();
		}

		return _instance;
	}

	// ------------------------------------------------------------------------
	// Instance
	// ------------------------------------------------------------------------
	private Map _analysesMap = new HashMap();

	private AnalysisManager()
	{
	}

	public void init()
	{
	}

	/**
	 * Registers each analysis definition by name; duplicate names are rejected.
	 */
	private void processAnalyses(List analysisDefs)
	{
		Iterator iterI = analysisDefs.iterator();

		while (iterI.hasNext())
		{
			AnalysisDefType analysisDef = (AnalysisDefType) iterI.next();

			String name = analysisDef.getName();

			// On a duplicate, the exception stops the loop, but specs registered earlier in the
			// same call stay in the map. A second setAnalysisSchema with the same names also
			// throws.
			if (_analysesMap.containsKey(name))
				throw new IllegalStateException("Duplicate analysis: " + name);

			AnalysisSpec spec = new AnalysisSpec(analysisDef);
			_analysesMap.put(name, spec);
		}
	}

	public void setAnalysisSchema(AnalysisSchema analysisSchema)
	{
		processAnalyses(analysisSchema.getAnalyses().getAnalysis());
	}

	/**
	 * Returns null for a name that was never registered.
	 */
	public AnalysisSpec getAnalysisSpecByName(String name)
	{
		return (AnalysisSpec) _analysesMap.get(name);
	}
}

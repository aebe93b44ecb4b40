/*
 * Holds the start conditions of a trace: four flags plus two filter maps. Each map goes from
 * predicate key to a Set of allowed values. When built by MCManager, neither map is null; an
 * absent match element gives an immutable empty map.
 */
package com.renvolin.mcconfig;

import java.util.Map;

public class TraceStartDef 
{		
	    private boolean _context;
	    private boolean _noContext;
	    private boolean _entryPoint;
	    private boolean _notEntryPoint;
	    /**
	     * Built from the start element's context match. The getter exposes it as
	     * getContextFilterMap().
	     */
	    private Map _filterMap;
	    private Map _attributeFilterMap;
	    
	    public TraceStartDef(boolean context, boolean noContext, boolean entryPoint, boolean notEntryPoint, Map filterMap, Map attributeFilterMap)
		{
			_context = context;
			_noContext = noContext;
			_entryPoint = entryPoint;
			_notEntryPoint = notEntryPoint;
			_filterMap = filterMap;
			_attributeFilterMap = attributeFilterMap;
		}
	    
	    public boolean isContext()
		{
			return _context;
		}
	    
	    public boolean isNoContext()
		{
			return _noContext;
		}
	    
	    public boolean isEntryPoint()
		{
			return _entryPoint;
		}
	    
	    public boolean isNotEntryPoint()
		{
			return _notEntryPoint;
		}
	    
	    public Map getContextFilterMap()
	    {
	    	return _filterMap;
	    }
	    
	    public Map getAttributeFilterMap()
	    {
	    	return _attributeFilterMap;
	    }
}

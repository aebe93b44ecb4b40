/*
 * Loads a single event, identified by ev_root_trans_id and ev_id in the view's query context, and
 * turns its first result row into four maps stored in the view context. These are managed-entity
 * attributes keyed by display name, the event attributes, key values under localized labels, and
 * an error map holding a reformatted stack trace. When the query returns null or no rows, the view
 * context comes back unchanged.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ViewContext;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.AbstractContextProcessor;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.EventQueryUtil;
import com.renvolin.uiprovider.StringManager;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventRedirectProcessor extends AbstractContextProcessor
{
	public ViewContext process(ViewContext viewContext)
	{
		ResultData resultData = executeEventQuery(viewContext);
		
		if(resultData != null && resultData.rowCount() > 0)
		{	
			// Only row 0 is used, and both cells are expected to hold Maps.
			int meColNum = resultData.getColumnNumber("managed_entity");
			int evColNum = resultData.getColumnNumber("event_attributes");
			Cell meCell = resultData.getRowData(0)[meColNum];
			Cell evCell = resultData.getRowData(0)[evColNum];
	    	Map meMap = (Map)meCell.getObject();
	    	Map evMap = (Map)evCell.getObject();
	    	
			// Key column names and row-0 key values line up by index. Columns not in KEY_LABEL_MAP
			// are skipped, and the rest are stored under their localized label.
			String[] cols = resultData.getKeyColumnNames(); 
	    	String[] keys = resultData.getRowKeys(0);
	    	Map keyMap = new HashMap();
	    	for(int i = 0 ; i < cols.length ; i++)
	    	{
	    		if(EventQueryUtil.KEY_LABEL_MAP.containsKey(cols[i]))
	    		{
	    			String keyName = BaseFormPlugin.getString((String)EventQueryUtil.KEY_LABEL_MAP.get(cols[i]));
	    			// These two time columns hold epoch milliseconds as text; for example "1000"
	    			// becomes a Date one second after the epoch, formatted as a long date and time
	    			// in the UI locale.
	    			if("event_start_time".equals(cols[i]) || 
	    			   "ev_complete".equals(cols[i]))
	    			{
	    				Date d = new Date(Long.parseLong(keys[i]));
	    				DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, StringManager.getInstance().getLocale());
	    				keyMap.put(keyName, df.format(d));
	    			}
	    			else
	    			{
		    			keyMap.put(keyName, keys[i]);
	    			}
	    		}
	    	}

	    	//replace the context keys of the returned Map with their display names,
	    	//keeping the corresponding values
	    	Map newMEMap = new HashMap();
			Iterator iter = meMap.entrySet().iterator();
			while(iter.hasNext())
			{
				Map.Entry entry = (Map.Entry)iter.next();
				String key = (String)entry.getKey();
				// entityTypeID gets the UI.View.EntityType label rather than a repository display
				// name; any other key whose display name comes back null is dropped.
				if("entityTypeID".equals(key))
					key = BaseFormPlugin.getString("UI.View.EntityType");
				else
					key = Repository.getInstance().getContextKeyDisplayName(key);
				if(key != null)
					newMEMap.put(key, entry.getValue());
			}
			
			Map errorMap = new HashMap();
			// Removing the entry takes the stack trace out of the event attribute map held in the
			// cell. A line break is put after every semicolon so each semicolon-separated part
			// starts a new line.
			String stackTrace = (String) evMap.remove("stackTrace");
			if(stackTrace != null)
			{
				stackTrace = stackTrace.replaceAll(";", ";\n\r");
				errorMap.put("stackTrace", stackTrace);
			}
			viewContext.setContext("EV_ME_CONTEXT", newMEMap);
			viewContext.setContext("EV_ATTR_CONTEXT", evMap);
			viewContext.setContext("EV_KEY_CONTEXT", keyMap);
			viewContext.setContext("EV_ERROR_CONTEXT", errorMap);
		}
		return viewContext;
	}

    public String getRedirectViewName(ViewContext viewContext)
	{
		return null;
	}

    private ResultData executeEventQuery(ViewContext viewContext)
	{
		Map queryContext = viewContext.getQueryContext();
		String root_trans_id = (String)queryContext.get("ev_root_trans_id");
		String ev_id = (String)queryContext.get("ev_id");
		EventQueryUtil eqUtil = new EventQueryUtil();
		return eqUtil.executeEventQuery(root_trans_id, ev_id);
	}
}

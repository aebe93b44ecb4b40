/*
 * Stops transaction tracing on the methods behind a service entry. It uses the same parameter
 * parsing as the start command and the same two-step lookup: web service methods first, then
 * instrumentable web application methods by context root and servlet path. It calls
 * InstrumentationManager with the last flag false. Unlike the start command it writes no log
 * entry.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.infrastructure.InstrumentationManager;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StopTransactionCommand extends ServiceCommand
{	
	private static final String LOG_TAG = "StopTransactionCommand";	
	public static ServiceCommand COMMAND = new StopTransactionCommand();
	
	protected StopTransactionCommand()
	{
		super("TransactionTrace.Stop");
	}	

	@Override
	public void executeCommand(InfrastructureModel model, ValueObject argList, QueryRequestResponse queryReqResp) throws ServiceExecutionException
	{			
		String applicationID = argList.getProperty("applicationID");
		String serviceID = argList.getProperty("ServiceEntry");
		
		String paramStr = argList.getProperty("paramMap");
		
		Map params = Util.stringToMap(paramStr);
		
		argList.getProperty("StartTime");
		argList.getProperty("duration");
		
		// check if ServiceEntry is of webservice entry
		Map predicate = new HashMap();
			
		if (applicationID != null)	{
			predicate.put("applicationID", applicationID);
		}
			
		// serviceID is stored even when null; the fallback below removes it again before the
		// second search.
		predicate.put("serviceID", serviceID);
			
		predicate.put("entityTypeID", "WebService.PortComponent.Method");
			
		List meList = model.searchManagedEntityByIDMap(predicate);
		
		if (meList.isEmpty()) {
			predicate.remove("serviceID");
			
			if (serviceID != null) {
				String contextRoot = "/";
				String servletID = "";
				
				if (!serviceID.startsWith("/")) {
					serviceID = "/" + serviceID;
				}
				
				// A service ID with no second slash, such as "checkout", becomes "/checkout" and
				// is used whole as the servlet ID, with no context root in the predicate.
				int next = serviceID.indexOf("/", 1); 
				if (next == -1) {
					servletID = serviceID;
				} else {
					contextRoot = serviceID.substring(0, next);
					servletID = serviceID.substring(next, serviceID.length());
					predicate.put("contextRootID", contextRoot);
				}							
				
				Set servletIDs = new HashSet();
				servletIDs.add(servletID);
							
				//if servletID starts with / add servletID without / as well
				if ((servletID.length() > 0) && servletID.startsWith("/"))	{
					servletIDs.add(servletID.substring(1));			
				}
				
				predicate.put("servletID", servletIDs);
			}
			
			predicate.put("entityTypeID", "J2EE.Component.WebApp.Instrumentable.Method");
			
			meList = model.searchManagedEntityByIDMap(predicate);
		}
		
		// A null threshold and the false flag are passed, and nothing is set on the request as a
		// result.
		InstrumentationManager.getInstance().processRequests(meList, params, null, false);		
	}
}

/*
 * Starts transaction tracing on the methods behind a service entry. The "paramMap" argument
 * becomes a map through Util.stringToMap. Matching managed entities are looked up as web service
 * methods and, failing that, as instrumentable web application methods by context root and servlet
 * path. The list goes to InstrumentationManager with no threshold and the last flag true.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.infrastructure.InstrumentationManager;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StartTransactionCommand extends ServiceCommand
{	
	private static final String LOG_TAG = "StartTransactionCommand";	
	public static ServiceCommand COMMAND = new StartTransactionCommand();
	
	protected StartTransactionCommand()
	{
		super("TransactionTrace.Start");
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
		
		Log.info.msg(LOG_TAG, "Argument: applicationID=" + applicationID + " serviceID=" + serviceID + " paramStr=" + paramStr);
		
		// check if ServiceEntry is of webservice entry
		Map predicate = new HashMap();
			
		if (applicationID != null)	{
			predicate.put("applicationID", applicationID);
		}
			
		// serviceID is stored even when null, while applicationID is added only when present.
		predicate.put("serviceID", serviceID);
			
		predicate.put("entityTypeID", "WebService.PortComponent.Method");
			
		List meList = model.searchManagedEntityByIDMap(predicate);
		
		if (meList.isEmpty()) {
			// On fallback the service ID is replaced by context root and servlet criteria; the
			// application filter stays.
			predicate.remove("serviceID");
			
			if (serviceID != null) {
				String contextRoot = "/";
				String servletID = "";
				
				if (!serviceID.startsWith("/")) {
					serviceID = "/" + serviceID;
				}
				
				// Example: "app/servlet" becomes "/app/servlet", the next slash is at index 4, so
				// contextRoot is "/app" and servletID is "/servlet", and both "/servlet" and
				// "servlet" are searched.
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
		
		Log.info.msg(LOG_TAG, "Start transaction on " + meList);
		
		// The true flag is the only difference from the stop command's call, which makes the same
		// lookup and passes false.
		InstrumentationManager.getInstance().processRequests(meList, params, null, true);		
	}
}

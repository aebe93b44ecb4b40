/*
 * Applies instrumentation request settings to the methods behind a service entry. The "paramMap"
 * argument is parsed into a key/value map. Matching managed entities are first looked up as web
 * service port component methods. If none match, they are looked up as instrumentable web
 * application methods, addressed by context root and servlet path. The list, the parameters and
 * the threshold then go to InstrumentationManager with the last flag false.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.infrastructure.InstrumentationManager;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SetRequestsCommand extends ServiceCommand {
	private static final String LOG_TAG = "SetRequestsCommand";
	public static ServiceCommand COMMAND = new SetRequestsCommand();

	protected SetRequestsCommand() {
		super("InstrumentationManager.SetRequests");
	}

	@Override
	public void executeCommand(InfrastructureModel model,
			ValueObject argList, QueryRequestResponse queryReqResp)
			throws ServiceExecutionException {
		String applicationID = argList.getProperty("applicationID");
		String serviceID = argList.getProperty("ServiceEntry");

		String paramStr = argList.getProperty("paramMap");

		Map params = new HashMap();

		// paramMap is expected as "{key=value,key=value,...}"
		if ((paramStr != null) && paramStr.startsWith("{")
				&& paramStr.endsWith("}")) {
			paramStr = paramStr.substring(1, paramStr.length() - 1);

			String[] arr = paramStr.split(",");

			for (int i = 0; i < arr.length; i++) {
				String s = arr[i];

				s = s.trim();

				// A pair is kept only if it splits into exactly two parts; "a", "a=" and "a=b=c"
				// are dropped without notice, and values containing commas were already broken
				// apart by the earlier split.
				String[] vArr = s.split("=");

				if (vArr.length == 2) {
					params.put(vArr[0], vArr[1]);
				}
			}
		}

		String threshold = argList.getProperty("threshold");

		Log.info.msg(LOG_TAG, "argument: applicationID=" + applicationID
				+ " serviceID=" + serviceID + " paramStr=" + paramStr
				+ " parsed Map:" + params + " threshold = " + threshold);

		// check if address is of webservice entry
		Map predicate = new HashMap();

		if (applicationID != null) {
			predicate.put("applicationID", applicationID);
		}

		// Unlike applicationID, serviceID is stored even when it is null.
		predicate.put("serviceID", serviceID);

		predicate.put("entityTypeID",
				"WebService.PortComponent.Method");

		List meList = model.searchManagedEntityByIDMap(predicate);

		if (meList.isEmpty()) {
			// The fallback drops serviceID but keeps applicationID; without a service ID it
			// filters only by application and entity type.
			predicate.remove("serviceID");

			if (serviceID != null) {
				String contextRoot = "/";
				String servletID = "";

				if (!serviceID.startsWith("/")) {
					serviceID = "/" + serviceID;
				}

				// Example: "shop/cart/add" becomes "/shop/cart/add", the next slash is at index 5,
				// so contextRoot is "/shop" and servletID is "/cart/add"; "/status" has no second
				// slash, so servletID is "/status" and no contextRootID is set.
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

				// if servletID starts with / add servletID without / as well
				if ((servletID.length() > 0) && servletID.startsWith("/")) {
					servletIDs.add(servletID.substring(1));
				}

				predicate.put("servletID", servletIDs);
			}

			predicate.put("entityTypeID",
					"J2EE.Component.WebApp.Instrumentable.Method");

			meList = model.searchManagedEntityByIDMap(predicate);
		}

		Log.info.msg(LOG_TAG, "setting requests on " + meList + " params:" + params + " threshold:" + threshold);

		// The list may be empty if neither search matched; it is passed on unchanged.
		InstrumentationManager.getInstance().processRequests(meList, params, threshold, false);
	}
}

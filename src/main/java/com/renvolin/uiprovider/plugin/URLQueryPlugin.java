/*
 * Resolves a URL to a managed entity and shows it. queryButtonAction reads the URL from the form
 * and runs an "UrlQuery" command on the "Model" service for the default infrastructure. It then
 * opens a window view picked by getWindowViewName, or the "View.URLQuery.NoResult" content view
 * when nothing is found or the query fails. The entity's property map travels in the view
 * context's "resultEntityProperties" parameter, which init reads back. The URL travels as
 * "urlString", where UrlStringHandler looks for it.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.GenericURL;
import com.renvolin.util.Log;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

public class URLQueryPlugin extends BaseFormPlugin {
	private static String LOG_TAG = "URLQueryPlugin";
	private static String PARAM_RESULT_ENTITY_PROPERTIES = "resultEntityProperties";
	private static String PARAM_URL_STRING = "urlString";
	/**
	 * Maps an entity type to the ID property whose value picks a more specific result view; only
	 * the servlet mapping type has an entry.
	 */
	private static Map _entityTypeKeyMap;
	
	private String _url = null;
	private Map _resultEntityPropertyMap = null;
	
	static {
		_entityTypeKeyMap = new HashMap();
		_entityTypeKeyMap.put("J2EE.Jar.WebApp.ServletMapping", "servletFunctionID");
	}
	
	public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams) {
		super.init(contentView, contentViewDef, userID, pluginParams);
		// Reads back the property map that a previous query put into the view context.
		setResultEntityProperties((Map) contentView.getViewContext().getParameters().get(PARAM_RESULT_ENTITY_PROPERTIES));
	}
	
	public String getUrlString() {
		return _url;
	}
	
	public void setUrlString(String url) {
		_url = url;
	}
	
	public Map getResultEntityProperties() {
		return _resultEntityPropertyMap;
	}
	
	public void setResultEntityProperties(Map resultEntityPropertyMap) {
		_resultEntityPropertyMap = resultEntityPropertyMap;
	}
	
	public Object queryButtonAction() {
		loadFormRoot();
		syncToSource();
		syncFromSource();
		String url = getUrlString();
		
		// set up the parameter
		Map parameters = new HashMap(this.getParameters());
		// The parameters are copied with the URL added and set on the current view context, so the
		// URL stays available to UrlStringHandler.
		parameters.put(PARAM_URL_STRING, url);
		this.getViewContext().setParameters(parameters);
		
		// execute the query
		String viewName = "View.URLQuery.NoResult";
		String windowView = null;
		ViewContext viewContext = new ViewContext(this.getContentView().getViewContext());
		
		// A null URL skips the query, leaving windowView null and the no-result view as the
		// answer.
		if (url != null) {
			try {
				ServiceData serviceData = new ServiceData("Model");
				ArgumentList argList = new ArgumentList();
				argList.setProperty("Command", "UrlQuery");
				argList.setProperty("Model", "InfrastructureModel");
				argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
				argList.setProperty("UrlString", url);
				serviceData.setArgumentList(argList);
				QueryRequestResponse queryReqResp = new QueryRequestResponse();
				serviceData.addInputData(queryReqResp);
				try {
					MMController.getInstance().getClientServiceRef().execute(serviceData);
				} catch (Exception ex) {
					Log.recordException(ex, LOG_TAG);
					throw ex;
				}
				// The result map is keyed by the URL string itself. With no entry, or after any
				// exception, windowView stays null and the no-result content view is returned.
				Map resultMap = queryReqResp.getResultMap();
				
				// get the result
				ManagedEntity me = (ManagedEntity) resultMap.get(url);
				if (me != null) {
					// set the result entity property map
					viewContext.getParameters().put(PARAM_RESULT_ENTITY_PROPERTIES, me.getPropertyMap());
					// determine the result window view
					windowView = getWindowViewName(me);
					// When no type-specific view exists, the generic result window view is used.
					if (windowView == null)
						windowView = "WindowView.URLQuery.Result";
					Map context = new HashMap(me.getPropertyMap());
					viewContext.setQueryContext(context);
				}
			} catch (ServiceExecutionException be) {
				Log.recordException(be, LOG_TAG);
			} catch (Exception e) {
				Log.recordException(e, LOG_TAG);
			}
		}
		
		// create the result view
		if (windowView != null) {
			return createWindowView(windowView, viewContext);
		} else {
			return createContentView(viewName, viewContext);
		}
	}
	
	/**
	 * Returns the most specific window view name that exists. For a servlet mapping whose
	 * servletFunctionID is f1, it checks
	 * "WindowView.URLQuery.Result.J2EE.Jar.WebApp.ServletMapping.f1" and then the same name
	 * without ".f1". Other types check only the name built from the entity type. Null means none
	 * of the checked names exists.
	 */
	private String getWindowViewName(ManagedEntity me) {
		String entityType = me.getIDProperty("entityTypeID");
		// check if this entity type has a key property for a more specific view
		String key = (String) _entityTypeKeyMap.get(entityType);
		String value = key != null ? me.getIDProperty(key) : null;
		String windowView = null;
		if (value != null) {
			// check if the view exists
			windowView = "WindowView.URLQuery.Result." + entityType + "." + value;
			if (UIProviderManager.getInstance().hasWindowView(windowView))
				return windowView;
			else
				windowView = "WindowView.URLQuery.Result." + entityType;
		} else {
			windowView = "WindowView.URLQuery.Result." + entityType;
		}
		
		// check that the view exists
		if (!UIProviderManager.getInstance().hasWindowView(windowView)) {
			windowView = null;
		}
		
		return windowView;
	}
	
	private WindowViewPane createWindowView(String contentViewName, ViewContext viewContext) {
		return UIProviderManager.getInstance().getWindowView(contentViewName, viewContext);
	}
	
	public class UrlStringHandler extends BaseControlHandler {
		/**
		 * @see com.renvolin.uiprovider.IControlHandler#setup()
		 */
		public void setup() {
			// Prefers the "urlString" parameter and falls back to the query context's
			// "referenceID"; with neither, the field keeps its value.
			TextFieldAttribute control = (TextFieldAttribute) this.getControl();
			String url = (String) getParameters().get(PARAM_URL_STRING);
			Map queryContext = getQueryContext();
			if (url == null && queryContext != null)
				url = (String) queryContext.get("referenceID");
			if (url != null)
				control.setValue(url);
		}
		/**
		 * @see com.renvolin.uiprovider.IControlHandler#validate()
		 */
		public void validate() {
			TextFieldAttribute control = (TextFieldAttribute) this.getControl();
			String urlString = control.getValue();
			// Blank or whitespace-only input gets the required message. Other text must build a
			// GenericURL without a MalformedURLException.
			if (urlString == null || urlString.trim().length() == 0) {
				control.setErrorMessage(BaseFormPlugin.getString("CODE.URLQueryPlugin.URLIsRequired"));
			} else {
				try {
					new GenericURL(urlString);
				} catch (MalformedURLException ex) {
					control.setErrorMessage(BaseFormPlugin.getString("CODE.URLQueryPlugin.InvalidURL"));
				}
			}
		}
	}
}

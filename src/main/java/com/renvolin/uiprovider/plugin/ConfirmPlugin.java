/*
 * On OK, opens the next view named by the plugin parameters and passes it a copy of the current
 * view context: a window view when WINDOW_VIEW_NAME is set, otherwise the content view named by
 * VIEW_NAME.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.UIProviderManager;

import java.util.Map;

public class ConfirmPlugin extends BaseFormPlugin
{
	private static String LOG_TAG = "ConfirmPlugin";
	private static String PARAM_VIEW_NAME = "VIEW_NAME";
	private static String PARAM_WINDOW_VIEW_NAME = "WINDOW_VIEW_NAME";
	
	public Object okAction()
	{
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		Map params = super.getPluginParameters();
		String windowView = (String) params.get(PARAM_WINDOW_VIEW_NAME);
		String viewName = (String) params.get(PARAM_VIEW_NAME);
		
		// If both names are set, the window view wins.
		if (windowView != null)
		{
			return createWindowView(windowView, viewContext);
		}
		else
		{
			return createContentView(viewName, viewContext);
		}
	}
	
	private WindowViewPane createWindowView(String contentViewName, ViewContext viewContext)
	{
		// Window views are obtained from the UIProviderManager singleton.
		return UIProviderManager.getInstance().getWindowView(contentViewName, viewContext);
	}
}

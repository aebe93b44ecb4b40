/*
 * Contract for objects that take parameters through init, rework a view context and may name
 * another view to redirect to.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.ViewContext;

import java.util.Map;

public interface ContextProcessor 
{
	public void init(Map params);
	public ViewContext process(ViewContext viewContext);
	public String getRedirectViewName(ViewContext viewContext);
	public void setOriginalViewName(String viewName);
	public String getOriginalViewName(String viewName);
	public void setWindowView(boolean windowView);
	public boolean isWindowView();
}

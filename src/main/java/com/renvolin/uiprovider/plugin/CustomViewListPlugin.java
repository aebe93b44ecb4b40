/*
 * Backs the dashboard view-list form. ViewListHandler fills the "viewList" control with the user's
 * private and shared views, and each option value encodes the view's source, type and name. The
 * action methods decode the selected value and open the editor, share, delete or preview screens,
 * passing the view's serialized XML and identifying flags as ViewContext parameters. Deletion
 * takes two steps: deleteViewAction checks access and opens a confirmation screen, then
 * confirmDeleteAction reads back the same viewName, viewSource and viewType parameters to remove
 * the view and refresh the session UI.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.acl.RenvolinSessionManager;
import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.ui.v1.TabbedViewType;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class CustomViewListPlugin extends BaseFormPlugin {

	/**
	 * Parameter key for the selected view's name; deleteViewAction sets it and confirmDeleteAction
	 * reads it back.
	 */
	public static final String VIEW_NAME = "viewName";
	
    // Public methods
    public ContentView viewListAction() {
    	// Choosing a view from the list behaves exactly like pressing edit.
    	return editViewAction();
    }
    
    /**
     * Opens the template list screen with a new ViewContext built from the current one.
     */
    public ContentView createViewAction() {
    	ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    	
    	String viewName = "Configuration.Dashboard.ListTemplates";
    	return this.createContentView(viewName, viewContext);
    }
    
    /**
     * Starts a new tabbed view: an empty TabbedViewType with a blank name is serialized into the
     * xmlObject parameter and opened in the same EditTabbedView screen used for existing tabbed
     * views; unlike editViewAction, no viewSource parameter is set.
     */
    public ContentView createTabbedViewAction() {
    	TabbedViewType tabViewXml = TabbedViewType.Factory.newInstance();
    	
    	tabViewXml.setName("");
    	
    	ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    	viewContext.getParameters().put(VIEW_NAME, "");
    	
    	String s = this.toXmlString(tabViewXml);
    	viewContext.getParameters().put("xmlObject", s);
    	
    	String viewName = "Configuration.Dashboard.EditTabbedView";
    	return this.createContentView(viewName, viewContext);
    }
    
    /**
     * Decodes the selected option value as a source char, a type char, then the name; for example
     * "10Sales" gives source '1' (shared), type '0' (regular view) and name "Sales". Shared views
     * are looked up with "write" access while the list shows them with "read" access, so a shared
     * view not in the writable set is not found and the error label is set instead. A null
     * selection or a type other than '0' or '1' leaves the current view in place.
     */
    public ContentView editViewAction() {
    	ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    	
    	Attribute control = getContentView().getControl("viewList");
    	String value = (String)control.getValueObject();
    	if (value != null) {
    		// Needs at least two characters; every option value built by ViewListHandler starts
    		// with a two-digit prefix.
    		char source = value.charAt(0);
    		char type = value.charAt(1);
    		String view = value.substring(2);
    		
    		if (type == '0') {
    			XmlObject[] views = null;
    			// '0' marks the user's own views; any other source char is treated as shared.
    			if (source == '0') {
    				views = UIMetaDataManager.getInstance().getViewXml(getUserID());
    			} else {
        			views = UIMetaDataManager.getInstance().getSharedViewXml(getUserID(), "write");
    			}
    			
				XmlObject xml = null;
				// Linear match on the name attribute; the first definition with that name wins.
				for (int i = 0; i < views.length; i++) {
					String name = XmlBeansUtil.getAttributeValue(views[i], "name");
					if (name.equals(view)) {
						xml = views[i];
						break;
					}
				}
				
				if (xml == null) {
					Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
					String msg = "You don't have permission to edit the selected view.";
					errorMsgControl.setErrorMessage(msg);
					return getContentView();
				}
				
    			// Passes the matched definition as text, together with its name and its source
    			// char, e.g. "1" for a shared view.
    			String s = this.toXmlString(xml);
    	    	viewContext.getParameters().put("xmlObject", s);
    	    	viewContext.getParameters().put(VIEW_NAME, view);
    	    	viewContext.getParameters().put("viewSource", String.valueOf(source));
    	    	
    	    	// we know this is a user defined view, so we want to edit the user attributes
    	    	String viewName = "Configuration.Dashboard.EditView";
    	    	return this.createContentView(viewName, viewContext);
    		} else if (type == '1') {
    			XmlObject[] views = null;
    			if (source == '0') {
    				views = UIMetaDataManager.getInstance().getTabbedViewXml(getUserID());
    			} else {
    				views = UIMetaDataManager.getInstance().getSharedTabbedViewXml(getUserID(), "write");
    			}
 
				XmlObject xml = null;
				for (int i = 0; i < views.length; i++) {
					String name = XmlBeansUtil.getAttributeValue(views[i], "name");
					if (name.equals(view)) {
						xml = views[i];
						break;
					}
				}
				
				if (xml == null) {
					Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
					String msg = "You don't have permission to edit the selected view.";
					errorMsgControl.setErrorMessage(msg);
					return getContentView();
				}
				
    			String s = this.toXmlString(xml);
    	    	viewContext.getParameters().put("xmlObject", s);
    	    	viewContext.getParameters().put(VIEW_NAME, view);
    	    	viewContext.getParameters().put("viewSource", String.valueOf(source));
    	    	
    	    	// we know this is a user defined view, so we want to edit the user attributes
    	    	String viewName = "Configuration.Dashboard.EditTabbedView";
    	    	return this.createContentView(viewName, viewContext);
    		}
    	}
    	
    	return getContentView();
    }
    
    /**
     * Serializes an XMLBeans object to a string so it can travel as a view parameter;
     * setUseDefaultNamespace makes the saved document use an unprefixed default namespace rather
     * than a generated prefix.
     */
    protected String toXmlString(XmlObject xml) {
    	StringWriter writer = new StringWriter();
    	XmlOptions options = new XmlOptions();
    	options.setUseDefaultNamespace();
    	try {
			xml.save(writer, options);
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return writer.getBuffer().toString();
    }
    
    /**
     * Resolves the selected view like editViewAction, but with one shared permission check after
     * the type branch, and the ShareView screen gets viewType and viewSource rather than the view
     * name.
     */
    public ContentView shareViewAction() {
    	ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    	 
    	Attribute control = getContentView().getControl("viewList");
    	String value = (String)control.getValueObject();
    	if (value != null) {
    		XmlObject xml = null;
    		char source = value.charAt(0);
    		char type = value.charAt(1);
    		String view = value.substring(2);
    		
    		if (type == '0') {
    			XmlObject[] views = null;
    			if (source == '0') {
    				views = UIMetaDataManager.getInstance().getViewXml(getUserID());
    			} else {
        			views = UIMetaDataManager.getInstance().getSharedViewXml(getUserID(), "write");
    			}
				for (int i = 0; i < views.length; i++) {
					String name = XmlBeansUtil.getAttributeValue(views[i], "name");
					if (name.equals(view)) {
						xml = views[i];
						break;
					}
				}
    		} else if (type == '1') {
    			XmlObject[] views = null;
    			if (source == '0') {
    				views = UIMetaDataManager.getInstance().getTabbedViewXml(getUserID());
    			} else {
    				views = UIMetaDataManager.getInstance().getSharedTabbedViewXml(getUserID(), "write");
    			}
				for (int i = 0; i < views.length; i++) {
					String name = XmlBeansUtil.getAttributeValue(views[i], "name");
					if (name.equals(view)) {
						xml = views[i];
						break;
					}
				}
    		}
    		
			// Reached when the name was not in the writable list, or when the type char is neither
			// '0' nor '1' and no lookup ran.
			if (xml == null) {
				Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
				String msg = BaseFormPlugin.getString("CODE.CustomViewListPlugin.NoPermission");
				errorMsgControl.setErrorMessage(msg);
				return getContentView();
			}

			String s = this.toXmlString(xml);
			viewContext.getParameters().put("xmlObject", s);
	    	viewContext.getParameters().put("viewSource", String.valueOf(source));
	    	viewContext.getParameters().put("viewType", String.valueOf(type));
	    	
	    	String viewName = "Configuration.Dashboard.ShareView";
	    	return this.createContentView(viewName, viewContext);
    	}
    	
    	return getContentView();
    }
    
    /**
     * Checks access and opens the DeleteView confirmation screen; nothing is deleted here. Only
     * shared views (source '1') are looked up with "write" access; for private views the name,
     * source and type go to the confirmation screen without a lookup.
     */
    public ContentView deleteViewAction() {
    	ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    	
    	Attribute control = getContentView().getControl("viewList");
    	String value = (String)control.getValueObject();
    	if (value != null) {
    		XmlObject xml = null;
    		char source = value.charAt(0);
    		char type = value.charAt(1);
    		String view = value.substring(2);
    		
    		if (source == '1') { // private deletion is handled in method confirmDeleteAction()
        		if (type == '0') {
        			XmlObject[] views = UIMetaDataManager.getInstance().getSharedViewXml(getUserID(), "write");
    				for (int i = 0; i < views.length; i++) {
    					String name = XmlBeansUtil.getAttributeValue(views[i], "name");
    					if (name.equals(view)) {
    						xml = views[i];
    						break;
    					}
    				}
        			
        		} else if (type == '1') {
        			XmlObject[] views = UIMetaDataManager.getInstance().getSharedTabbedViewXml(getUserID(), "write");
    				for (int i = 0; i < views.length; i++) {
    					String name = XmlBeansUtil.getAttributeValue(views[i], "name");
    					if (name.equals(view)) {
    						xml = views[i];
    						break;
    					}
    				}
        		}
        		
    			if (xml == null) {
    				Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
    				String msg = BaseFormPlugin.getString("CODE.CustomViewListPlugin.NoPermission");
    				errorMsgControl.setErrorMessage(msg);
    				return getContentView();
    			}
    		}
    		
    	 	// These are the three parameters confirmDeleteAction expects; for example "01Sales"
    	 	// yields viewName "Sales", viewSource "0" and viewType "1".
    	 	viewContext.getParameters().put(VIEW_NAME, view);
        	viewContext.getParameters().put("viewSource", String.valueOf(source));
        	viewContext.getParameters().put("viewType", String.valueOf(type));
        	
        	String viewName = "Configuration.Dashboard.DeleteView";
        	return this.createContentView(viewName, viewContext);
    	}
    	
    	return getContentView();
    }
    
    /**
     * Runs after confirmation and picks the delete call from the type and source strings; for
     * example type "1" with source "0" means a private tabbed view and calls deleteTabbedView. If
     * any of the three parameters is missing nothing is deleted, yet the method still returns to
     * the ListViews screen.
     */
    public ContentView confirmDeleteAction() {
    	String view = (String)getParameters().get(VIEW_NAME);
    	String source = (String)getParameters().get("viewSource");
    	String type = (String)getParameters().get("viewType");
    	
    	if (view != null && source != null && type != null) {
    		try {
    			if (type.equals("0")) { // regular view
	    			if (source.equals("0")) { // private
	    				UIMetaDataManager.getInstance().deleteView(getUserID(), view);
	    			} else if (source.equals("1")) { // shared
	    				UIMetaDataManager.getInstance().deleteSharedView(getUserID(), view);
	    			}
    			} else if (type.equals("1")) { // tabbed view
    				if (source.equals("0")) { // private
	    				UIMetaDataManager.getInstance().deleteTabbedView(getUserID(), view);
	    			} else if (source.equals("1")) { // shared
	    				UIMetaDataManager.getInstance().deleteSharedTabbedView(getUserID(), view);
	    			}
    			}
    			
    			// This check runs for any type and source, even when no delete branch matched.
    			// Clearing the setting to an empty string makes DashboardViewPlugin fall back to
    			// its default dashboard view.
    			if (view.equals(UIMetaDataManager.getInstance().getDashboardView(getUserID()))) {
    				UIMetaDataManager.getInstance().setDashboardView(getUserID(), "");
    			}
    			
    			// Called after both the delete and the dashboard reset, so the session is
    			// refreshed against the final stored state.
    			RenvolinSessionManager.getInstance().updateSessionUI();
    		} catch (IOException e) {
    			// A storage failure is rethrown unchecked, so the ListViews screen is not returned
    			// in that case.
    			throw new RuntimeException(e);
    		}
    	}
    	
    	String viewName = "Configuration.Dashboard.ListViews";
    	return this.createPreviousContentView(viewName);
    }
 
    /**
     * Returns Object because a valid selection yields a WindowViewPane, while anything else yields
     * the current ContentView. The preview context is built fresh: only the time context is
     * carried over, the query context is an empty map, and the sole parameter is viewName.
     */
    public Object previewViewAction() {
    	ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        
    	Attribute control = getContentView().getControl("viewList");
    	String value = (String)control.getValueObject();
    	if (value != null) {    		
    		char source = value.charAt(0);
    		char type = value.charAt(1);
    		String view = value.substring(2);
    		
     		if (type == '0') {
    			TimeContext timeContext = viewContext.getTimeContext();
    			viewContext = new ViewContext();
    			viewContext.setTimeContext(timeContext); 
				viewContext.setQueryContext(new HashMap());
    	    	viewContext.getParameters().put("viewName", view);
    	    	
    	    	String windowView = "WindowView.Preview";
    	    	return this.createWindowView(windowView, viewContext);
    		} else if (type == '1') {
    			TimeContext timeContext = viewContext.getTimeContext();
    			viewContext = new ViewContext();
    			viewContext.setTimeContext(timeContext); 
				viewContext.setQueryContext(new HashMap());
    	    	viewContext.getParameters().put("viewName", view);
    	    	
    	    	String windowView = "WindowView.TabPreview";
    	    	return this.createWindowView(windowView, viewContext);
    		}
     	} 
    	
    	return getContentView();
    }
    
	private WindowViewPane createWindowView(String contentViewName, ViewContext viewContext) {

		return UIProviderManager.getInstance().getWindowView(contentViewName, viewContext);
	}	
 
    /**
     * Fills the viewList control in a fixed order: private views, private tabbed views, then
     * shared views and shared tabbed views. Each option value is a two-char prefix plus the name,
     * with source '0' private or '1' shared, then type '0' regular or '1' tabbed; the action
     * methods decode this prefix. Labels for tabbed and shared entries get suffixes looked up by
     * resource key.
     */
    public class ViewListHandler extends BaseControlHandler {
        public void setup() {
        	ListAttribute viewListControl = (ListAttribute) getControl();
        	
        	List viewNames = new ArrayList();
        	
        	String userID = CustomViewListPlugin.this.getUserID();
        	
        	UIMetaDataManager mgr = UIMetaDataManager.getInstance();        	
        	
        	XmlObject[] viewXml = mgr.getViewXml(userID);
        	XmlObject[] tabbedViewXml = mgr.getTabbedViewXml(userID);
        	
        	// A null array from the metadata manager is skipped rather than iterated.
        	if (viewXml != null) {
	        	for (int i = 0; i < viewXml.length; i++) {
	        		String name = XmlBeansUtil.getAttributeValue(viewXml[i], "name");
	        		viewNames.add(new OptionItem(name, "00" + name));
	        	}
        	}
        	
        	if (tabbedViewXml != null) {
	        	for (int i = 0; i < tabbedViewXml.length; i++) {
	        		String name = XmlBeansUtil.getAttributeValue(tabbedViewXml[i], "name");
	        		viewNames.add(new OptionItem(name + " " + BaseFormPlugin.getString("CODE.CustomViewListPlugin.TabbedView"), "01" + name));
	        	} 
        	}

        	// Shared views are listed with "read" access, whereas the actions look them up again
        	// with "write" access.
        	viewXml = mgr.getSharedViewXml(userID, "read");
        	tabbedViewXml = mgr.getSharedTabbedViewXml(userID, "read");
        	
        	if (viewXml != null) {
	        	for (int i = 0; i < viewXml.length; i++) {
	        		String name = XmlBeansUtil.getAttributeValue(viewXml[i], "name");
	        		viewNames.add(new OptionItem(name + " " + BaseFormPlugin.getString("CODE.CustomViewListPlugin.Shared"), "10" + name));
	        	}
        	}
        	
        	if (tabbedViewXml != null) {
	        	for (int i = 0; i < tabbedViewXml.length; i++) {
	        		String name = XmlBeansUtil.getAttributeValue(tabbedViewXml[i], "name");
	        		viewNames.add(new OptionItem(name + " " + BaseFormPlugin.getString("CODE.CustomViewListPlugin.TabbedView") 
	        				+ " " + BaseFormPlugin.getString("CODE.CustomViewListPlugin.Shared"), "11" + name));
	        	}         	
        	}
        	
        	viewListControl.setOptions(viewNames);
        }
    }
    
}

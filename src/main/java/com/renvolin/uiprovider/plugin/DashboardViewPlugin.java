/*
 * Chooses the content view definition for the current user's dashboard: the stored dashboard view
 * name, or "View.Dashboard.Tabbed" when none is stored or it is empty, resolved through the
 * session's UI metadata.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.acl.RenvolinSessionManager;
import com.renvolin.acl.Session;
import com.renvolin.admin.ViewContext;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;

public class DashboardViewPlugin extends BaseFormPlugin {

    public Object getViewDef(ViewContext viewContext) {
    	String defaultView = "View.Dashboard.Tabbed";
    	
        Session session = RenvolinSessionManager.getCurrentSession();
        String userID = session.getUser().getUserid();

    	String dashboardView = UIMetaDataManager.getInstance().getDashboardView(userID);
    	// An empty string is what CustomViewListPlugin stores after deleting the user's dashboard
    	// view.
    	if (dashboardView == null || dashboardView.length() == 0) {
        	dashboardView = defaultView;
    	} 
    	
    	return session.getUIMetadata().getContentViewDefByName(dashboardView);
    }
}

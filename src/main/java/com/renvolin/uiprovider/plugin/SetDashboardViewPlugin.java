/*
 * Lets a user choose their dashboard view. The list handler collects the user's own plain and
 * tabbed views plus shared ones with write access, tags tabbed and shared entries in their labels,
 * and puts a system default entry, valued "", first. setViewAction saves the chosen name through
 * UIMetaDataManager and re-syncs the form.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

public class SetDashboardViewPlugin extends BaseFormPlugin
{
    /**
     * Label of the default entry, read once when the class loads.
     */
    private static String SYSTEM_DEFAULT_DASHBOARD = BaseFormPlugin.getString("CODE.SetDashboardViewPlugin.Default");

    public ContentView setViewAction()
    {
        loadFormRoot();
        syncToSource();

        ListAttribute viewList = (ListAttribute)getContentView().getControl("viewList");
        String viewName = (String)viewList.getValueObject();
        if (viewName != null)
        {
            try
            {
                // A null selection saves nothing; an IOException from saving is rethrown
                // unchecked.
                UIMetaDataManager.getInstance().setDashboardView(getUserID(), viewName);
            }
            catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        syncFromSource();

        return getContentView();
    }

    public class ViewListHandler extends BaseControlHandler
    {
        public void setup()
        {
            ListAttribute viewListControl = (ListAttribute)getControl();

            String userID = getUserID();
            // Keyed by view name, so later groups replace earlier entries with the same name:
            // shared views override the user's own, and tabbed views override plain ones within
            // each group. Because it is a HashMap, the options after the default come in no set
            // order.
            Map viewMap = new HashMap();
            UIMetaDataManager mgr = UIMetaDataManager.getInstance();
            XmlObject[] viewXml = mgr.getViewXml(userID);
            XmlObject[] tabbedViewXml = mgr.getTabbedViewXml(userID);
            if (viewXml != null)
            {
                for (int i = 0; i < viewXml.length; i++)
                {
                    String name = XmlBeansUtil.getAttributeValue(viewXml[i], "name");
                    viewMap.put(name, new OptionItem(name, name));
                }
            }
            if (tabbedViewXml != null)
            {
                for (int i = 0; i < tabbedViewXml.length; i++)
                {
                    String name = XmlBeansUtil.getAttributeValue(tabbedViewXml[i], "name");
                    viewMap.put(name, new OptionItem(name + " " + getString("CODE.CustomViewListPlugin.TabbedView"), name));
                }
            }
            viewXml = mgr.getSharedViewXml(userID, "write");
            tabbedViewXml = mgr.getSharedTabbedViewXml(userID, "write");
            if (viewXml != null)
            {
                for (int i = 0; i < viewXml.length; i++)
                {
                    String name = XmlBeansUtil.getAttributeValue(viewXml[i], "name");
                    viewMap.put(name, new OptionItem(name + " " + getString("CODE.CustomViewListPlugin.Shared"), name));
                }
            }
            if (tabbedViewXml != null)
            {
                for (int i = 0; i < tabbedViewXml.length; i++)
                {
                    String name = XmlBeansUtil.getAttributeValue(tabbedViewXml[i], "name");
                    viewMap.put(name, new OptionItem(name + " " + getString("CODE.CustomViewListPlugin.TabbedView") + " " + getString("CODE.CustomViewListPlugin.Shared"), name));
                }
            }

            List viewNames = new ArrayList();
            viewNames.add(new OptionItem(SYSTEM_DEFAULT_DASHBOARD, ""));
            Iterator iter = viewMap.values().iterator();
            while (iter.hasNext())
            {
                viewNames.add(iter.next());
            }

            viewListControl.setOptions(viewNames);
            // With no stored view, the empty string selects the system default entry, whose value
            // is also "".
            String defaultDashboardView = UIMetaDataManager.getInstance().getDashboardView(getUserID());
            if (defaultDashboardView == null) {
                defaultDashboardView = "";
            }
            viewListControl.setValueObject(defaultDashboardView);
        }
    }
}

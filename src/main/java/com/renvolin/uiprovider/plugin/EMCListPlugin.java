/*
 * Fills the list of existing EMC records and routes from it to the definition and selection views.
 * The handler builds one option per record display name, found by a query that is narrowed to
 * identity keys when the view context names an entity type. Choosing an entry maps its display
 * name back to a GUID, and that GUID is passed as a parameter to the definition view.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.DashboardConfigManager;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMCListPlugin extends BaseFormPlugin {

    private static final String LOG_TAG = EMCListPlugin.class.getName();

    // controls/attributes
    //
    public static final String EMC_LIST_CONTROL = "EMCList";

    // parameters
    //
    public static final String GUID = "guid";

    public void init(ContentView contentView, ContentViewDef contentViewDef,
                     String userID, Map pluginParams) {
        super.init(contentView, contentViewDef, userID, pluginParams);
    }

    /**
     * Option labels are record display names; EMCListAction later turns the chosen label back into
     * a GUID, relying on names being unique.
     */
    public class EMCListHandler extends BaseControlHandler {
        public void setup() {
            List options = new ArrayList();
            ListAttribute entityListControl = (ListAttribute)getControl();

            List emcList = EMCListPlugin.this.findEMCMetaData();
            for (Iterator iter = emcList.iterator(); iter.hasNext(); ) {
                EMCMetaData emc = (EMCMetaData)iter.next();
                String name = emc.getDisplayName();
                options.add(new OptionItem(name));
            }
            entityListControl.setOptions(options);
        }
    }

    public ContentView EMCListAction() {
        // A copy of the current view context is passed on, so parameters added here do not change
        // this view's own context.
        ViewContext viewContext =
            new ViewContext(getContentView().getViewContext());

        // store the selected EMC's guid in the parameters so that
        // EMCDefinitionPlugin can retrieve the stored data
        //
        ListAttribute control =
            (ListAttribute)getContentView().getControl(EMC_LIST_CONTROL);
        int[] idx = control.getSelectedIndices();
        // If nothing is selected, the current view is returned and no navigation happens.
        if (idx != null && idx.length > 0) {
            String displayName = (String)control.getValueObject();
            String guid = DashboardConfigManager.getInstance().
                getGUIDForDisplayName(displayName);
            viewContext.getParameters().put(GUID, guid);
            String viewName ="Configuration.EMC.Definition";
            return createContentView(viewName, viewContext);
        }
        return getContentView();
    }


    /**
     * When the query context names an entity type that has metric entities, the context is cut
     * down to the identity keys all those metric types share. For example, types A {k1,k2} and B
     * {k2,k3} give {k2}, so a context {entityTypeID, k2, k4} becomes {k2}. If no entity type is
     * given, or it has no metric entity list, the context is passed on unchanged.
     */
    protected List findEMCMetaData() {
        // restrict the query context to the identity keys shared by
        // all metric entity types of the selected entity type
        //
        Map queryContext = getQueryContext();

        String entityType =
            (String)queryContext.get("entityTypeID");
        if (entityType != null) {
            List metricEntities =
                Repository.getInstance().getMetricEntities(entityType);
            if (metricEntities != null) {
                Set keySet = new HashSet();
                for (Iterator iter = metricEntities.iterator(); iter.hasNext(); ) {
                    String type = (String)iter.next();
                    Set idKeys =
                        Repository.getInstance().getEntityIdentityKeys(type);
                    if (keySet.isEmpty()) {
                        keySet.addAll(idKeys);
                    } else {
                        keySet.retainAll(idKeys);
                    }
                }

                Map oldMap = queryContext;
                queryContext = new HashMap();
                for (Iterator iter = oldMap.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry entry = (Map.Entry)iter.next();
                    String key = (String)entry.getKey();
                    if (keySet.contains(key)) {
                        queryContext.put(key, entry.getValue());
                    }
                }
            }
        }

        List mccList =
            DashboardConfigManager.getInstance().findEMCMetaData(queryContext);
        return mccList;
    }


    public ContentView createNewEMCAction() {
        ViewContext viewContext =
            new ViewContext(getContentView().getViewContext());
        return createContentView("Configuration.EMC.Selection", viewContext);
    }

    /**
     * Editing uses the same route as choosing an entry from the list.
     */
    public ContentView editEMCAction() {
        return EMCListAction();
    }
}

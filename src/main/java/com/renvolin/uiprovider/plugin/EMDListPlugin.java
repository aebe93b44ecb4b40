/*
 * Lists the stored entity metadata configurations by display name and routes to their definition
 * or to the view that creates a new one. EMCListHandler fills the list from findEMCMetaData, which
 * narrows the query context to the identity keys shared by the metric entity types of the
 * requested entity type. EMCListAction maps the selected display name back to a GUID and opens the
 * definition view with it.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.configuration.EntityMetadataConfigManager;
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

/**
 * EMDListPlugin class which implements methods to display the existing list
 * of EMC in the system.
 */
public class EMDListPlugin extends BaseFormPlugin {
    private static final String LOG_TAG =
        EMDListPlugin.class.getName();

    public static final String EMC_LIST_CONTROL = "EMCList";
    public static final String GUID = "guid";

    public void init(
        ContentView contentView, ContentViewDef contentViewDef,
        String userID, Map pluginParams) {
        super.init(contentView, contentViewDef, userID, pluginParams);
    }

    /*===============================================================*
     *                         Handlers                              *
     *===============================================================*/
    public class EMCListHandler extends BaseControlHandler {

        public void setup() {
            List options = new ArrayList();
            ListAttribute entityListControl = 
                (ListAttribute) getControl();
            // Options carry only the display name, so EMCListAction has to look the GUID up again
            // by name.
            List emcList = EMDListPlugin.this.findEMCMetaData();
            Iterator iter = emcList.iterator();
            while (iter.hasNext()) {
                EMCMetaData emc = (EMCMetaData) iter.next();
                String name = emc.getDisplayName();
                options.add(new OptionItem(name));
            }
            entityListControl.setOptions(options);
        }
    }

    /**
     * Forwards view to the display view of the selected EMC List.
     *
     * @return the ContentView
     */
    public ContentView EMCListAction() {
        ViewContext viewContext = 
            new ViewContext(getContentView().getViewContext());
        ListAttribute control = (ListAttribute)
            getContentView().getControl(EMC_LIST_CONTROL);
        int[] idx = control.getSelectedIndices();
        // With nothing selected the current view is returned unchanged.
        if (idx != null && idx.length > 0) {
            String displayName = (String) control.getValueObject();
            EntityMetadataConfigManager emcm =
                EntityMetadataConfigManager.getInstance();
            // The GUID is what EMDDefinitionPlugin reads from its parameters to load an existing
            // configuration.
            String guid = emcm.getGUIDForDisplayName(displayName);
            viewContext.getParameters().put(GUID, guid);
            String viewName =
                "Configuration.EMD.Definition";
            return createContentView(viewName, viewContext);
        }
        return getContentView();
    }

    /**
     * Forwards the view to create a new EMD.
     *
     * @return the ContentView
     */
    public ContentView createNewEMCAction() {
        // A copy of the current view context is passed on, so parameters added by the next view do
        // not change this one.
        ViewContext viewContext = 
            new ViewContext(getContentView().getViewContext());
        return createContentView(
            "Configuration.EMD.Selection", viewContext);
    }

    /**
     * Returns a list of EMCMetadata objects matching the query context
     * given in this plugin's parameters.
     *
     * @return the matching monitor configuration contexts
     */
    protected List findEMCMetaData() {
        Map queryContext = getQueryContext();
        String entityType =
            (String) queryContext.get("entityTypeID");
        // Without an "entityTypeID" entry the query context is passed to the manager unchanged.
        if (entityType != null) {
            List metricEntities =
                Repository.getInstance().getMetricEntities(entityType);
            if (metricEntities != null) {
                Set keySet = new HashSet();
                Iterator iter = metricEntities.iterator();
                while (iter.hasNext()) {
                    String type = (String) iter.next();
                    Set idKeys =
                        Repository.getInstance().
                            getEntityIdentityKeys(type);
                    // Each type's identity keys seed the set while it is empty and narrow it
                    // otherwise; for example, types with {host, port} and {host, db} leave {host}.
                    if (keySet.isEmpty()) {
                        keySet.addAll(idKeys);
                    } else {
                        keySet.retainAll(idKeys);
                    }
                }
                // Only entries whose key is in the shared set are kept, so "entityTypeID" itself
                // is dropped unless it is an identity key; if the metric entity list is null, no
                // filtering happens.
                Map oldMap = queryContext;
                queryContext = new HashMap();
                Iterator iter1 = oldMap.entrySet().iterator();
                while (iter1.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter1.next();
                    String key = (String) entry.getKey();
                    if (keySet.contains(key)) {
                        queryContext.put(key, entry.getValue());
                    }
                }
            }
        }

        List mccList =
            EntityMetadataConfigManager.getInstance()
                .findEMCMetaData(queryContext);
        return mccList;
    }
}

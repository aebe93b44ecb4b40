/*
 * Backs a form that lists MCC meta data for the current query context and opens the
 * "Configuration.MCC.Definition" view, either for a chosen entry or for a new MCC. MCCListHandler
 * fills the list with display names, and MCCListAction maps the chosen name back to a guid through
 * MCConfigManager. createNewMCCAction reads "entityTypeID" from the query context and queries that
 * type's entities with queryEntities. It then turns each entity into an EntitySelection with
 * getEntitySelection and passes the list to the next view. Both actions build a new ViewContext
 * from the current one before adding their parameters.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.mcc.MCConfigManager;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.MEUtil;
import com.renvolin.uiprovider.QueryDef;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.uiprovider.UIProviderManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * List existing MCC to choose for editing, or create a new one.
 */
public class MCCListPlugin extends BaseFormPlugin {
    /** name of the MCC list control */
    public static final String MCC_LIST_CONTROL = "MCCList";

    /** prefix for synthetic query names */
    private static final String LOG_TAG = MCCListPlugin.class.getName();

    /** see base class */
    @Override
    public void init(ContentView contentView, ContentViewDef contentViewDef,
                     String userID, Map pluginParams) {
        super.init(contentView, contentViewDef, userID, pluginParams);
    }

    /**
     * Handler for the MCC list control. Lists the MCC meta data found
     * for the current query context.
     */
    public class MCCListHandler extends BaseControlHandler {
        /** see base class */
        @Override
        public void setup() {
            // Each option uses the display name as both its label and its value, so the selected
            // value is a display name rather than an identifier.
            List options = new ArrayList();
            ListAttribute entityListControl = (ListAttribute) getControl();
            List mccList = findMCCMetaData();
            Iterator iter = mccList.iterator();
            while (iter.hasNext()) {
                EMCMetaData mcc = (EMCMetaData) iter.next();
                String name = mcc.getDisplayName();
                options.add(new OptionItem(name, name));

            }
            entityListControl.setOptions(options);
        }
    }


    /** Action call back. */
    public ContentView MCCListAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        ListAttribute control = (ListAttribute) getContentView().getControl(MCC_LIST_CONTROL);

        // A missing or empty index array means nothing is selected; the method then falls through
        // and returns the current view unchanged.
        int[] idx = control.getSelectedIndices();
        if (idx != null && idx.length > 0) {
            // only use the first one
            String displayName = (String) control.getValueObject();
            // The list holds display names, so the guid has to be looked up by name before the
            // definition view can be opened.
            String guid = MCConfigManager.getInstance().getGUIDForDisplayName(displayName);
            // setting parameters
            viewContext.getParameters().put("guid", guid);
            String viewName = "Configuration.MCC.Definition";
            return createContentView(viewName, viewContext);
        }
        return getContentView();
    }

    /** action call back */
    public ContentView createNewMCCAction() {
        // load all EntitySelection
        List entitySelectionList = new ArrayList();
        // The query context is the only source of the entity type, and nothing can be created
        // without it.
        Map queryContext = getQueryContext();
        String entityType = (String) queryContext.get("entityTypeID");
        // A missing "entityTypeID" is treated as a broken context and raises IllegalStateException
        // instead of returning a view.
        if (entityType == null) {
            throw new IllegalStateException("No entityType in query context.");
        }

        // queryEntities never returns null, so the null check is only a guard; an empty result
        // also fails with IllegalStateException.
        List entityList = queryEntities(entityType, queryContext);
        if (entityList == null || entityList.isEmpty()) {
            throw new IllegalStateException("No entity found.");
        }
        Iterator iter = entityList.iterator();
        while (iter.hasNext()) {
            ManagedEntity me = (ManagedEntity) iter.next();
            // Every entity found gets its own selection with targetChildren set to true, in the
            // order queryEntities returned the keys.
            entitySelectionList.add(getEntitySelection(me, true));
        }
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        viewContext.getParameters().put("entitySelectionList", entitySelectionList);
        
        String viewName = "Configuration.MCC.Definition";
        return createContentView(viewName, viewContext);

    }

    /**
     * Based on context, find MCC meta data.
     * 
     * @return EMCMetaData list
     */
    protected List findMCCMetaData() {
        // All matching is done by MCConfigManager against the plugin's query context, so the list
        // depends entirely on that context.
        return MCConfigManager.getInstance().findMCCMetaData(getQueryContext());
    }
    
    protected EntitySelection getEntitySelection(ManagedEntity me, boolean targetChildren) {
        // get parents in reverse order and add current entity to the front
        List instancePath = UIProviderManager.getInstance().getAllParents(me);
        // Putting the entity first and then reversing moves it to the end; if getAllParents gives
        // [p, gp], the path becomes [gp, p, me].
        instancePath.add(0, me);
        Collections.reverse(instancePath);
        String entityType = me.getIDProperty("entityTypeID");
        // A LinkedHashMap keeps the path order from the first ancestor down to the entity; if two
        // path entries share a type, the later composite key replaces the earlier one in that
        // key's original slot.
        Map filterMap = new LinkedHashMap();
        Iterator iter = instancePath.iterator();
        while (iter.hasNext()) {
            ManagedEntity entity = (ManagedEntity) iter.next();
            String type = entity.getIDProperty("entityTypeID");
            // Each type maps to a one-element set that holds the composite key of the entity on
            // the path.
            Set valueSet = new HashSet();
            valueSet.add(MEUtil.getCompositeKey(entity));
            filterMap.put(type, valueSet);
        }
        return new EntitySelection(entityType, filterMap, targetChildren);
    }
    
    protected List queryEntities(String entityType, Map queryContext) {
        QueryDef queryDef = new QueryDef(LOG_TAG + " synthetic query");
        List keyList = new ArrayList();
        // Results are aggregated by "elementID".
        keyList.add("elementID");
        queryDef.setAggregationKey(keyList);
        // to retrieve entity, have to include ALL context keys in QueryDef
        Map contextKeys = new HashMap(Repository.getInstance().getSLOContextKeyMaskByEntityType(entityType));
        Map contextKeyMap = new HashMap();
        contextKeyMap.put("QUERY_CONTEXT", contextKeys);
        queryDef.setContextKeys(contextKeyMap);
        queryDef.addAbstractType(entityType);
        queryDef.addColumnName(entityType);
        // remove all the meta properties in context.
        Map origMap = queryContext;
        // The filtered copy goes into a fresh map, so the caller's context map is never modified
        // by the removal or the put below.
        queryContext = new HashMap();
        Iterator iter = origMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (Repository.getInstance().isMetaKey((String) entry.getKey())) {
                // skip
            } else {
                queryContext.put(entry.getKey(), entry.getValue());
            }
        }
        // Set after filtering, so the requested type overrides any "entityTypeID" that came from
        // the caller's context.
        queryContext.put("entityTypeID", entityType);
        queryContext = ManagedEntity.contextKeyMask(queryContext, true);
        GenericQuery query = new GenericQuery(queryDef, null, queryContext);
        QueryResult queryResult = query.executeEntityQuery(false);
        List resultList = new ArrayList();
        Map resultMap = queryResult.getValueMap();
        if(resultMap != null) {
            // The entities are the keys of the result's value map; a null map yields an empty
            // list.
            resultList.addAll(resultMap.keySet());
        }
        return resultList;
    }
}

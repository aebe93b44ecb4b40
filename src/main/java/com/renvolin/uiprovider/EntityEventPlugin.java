package com.renvolin.uiprovider;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ViewContext;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntityEventPlugin extends BaseFormPlugin {

    private static final String LOG_TAG = "EntityEventPlugin";

    /**
     * Name of the control used to specify the event type.
     */
    public static final String EVENT_TYPE_CONTROL_NAME = "eventType";

    /** The table's query, built from createQueryDef so that the view's filters apply. */
    public Query createQueryInstance(String queryName) {
        QueryDef queryDef = (QueryDef)createQueryDef(queryName);
        ViewContext viewContext = getViewContext();
        return new GenericQuery(queryDef, viewContext.getTimeContext(), viewContext.getContextMap());
    }

    /**
     * Works on a clone of the query definition so that filters for a single view do not alter the
     * shared definition.
     */
    public AbstractQueryDef createQueryDef(String queryName) {
        AbstractQueryDef superQueryDef = super.createQueryDef(queryName);
        if (superQueryDef == null) {
            throw new IllegalStateException("Could not find queryDef: " + queryName);
        }
        QueryDef queryDefCopy = (QueryDef)superQueryDef.clone();

        // Clone the queryContext and remove names we don't need
        Map newQueryContext = new HashMap(getQueryContext());
        // EventSemantic is taken out of the context and used as an event key constraint instead.
        String eventSemantic = (String)newQueryContext.remove("EventSemantic");
        Set metaKeys = Repository.getInstance().getMetaKeys();
        // Meta keys are removed so that only context keys remain as filters.
        for (Iterator iter = metaKeys.iterator(); iter.hasNext(); ) {
            // Remove attributes that represent meta keys
            newQueryContext.remove(iter.next());
        }
        // The entity type narrows the entities, as in EventListPlugin (an SLO event's AbstractType
        // is its metric type).
        Object entityTypeFilter = getViewContext().getParameters().get("entityTypeID");
        if (entityTypeFilter != null) {
            newQueryContext.put("entityTypeID", entityTypeFilter.toString());
        }
        Map contextKeyMap = new HashMap();
        contextKeyMap.put("QUERY_CONTEXT", newQueryContext);
        queryDefCopy.setContextKeys(contextKeyMap);
        // clean out old event types and use the one specified
        Object eventTypeFilter = getViewContext().getParameters().get(EVENT_TYPE_CONTROL_NAME);
        // The value "*" means all event types, so the defined types are kept in that case.
        if (eventTypeFilter != null && ! eventTypeFilter.equals("*")) {
            queryDefCopy.getEventTypes().clear();
            queryDefCopy.getEventTypes().add(eventTypeFilter.toString());
        }

        // Set the semantic constraints
        Map map = new HashMap();
        if (eventSemantic != null) {
            map.put("EventSemantic", eventSemantic);
        }
        queryDefCopy.setEventKeyConstraints(map);

        return queryDefCopy;
    }

    /**
     * Dynamically constructs the content table definition by interpreting
     * the managed entities in the result data.
     *
     * @param origTableDef The table definition to extend.
     * @param resultData The resultData to interpret.
     * @return A copy of the table with a column for each context key found.
     */
    public ContentTableDef processTable(ContentTableDef origTableDef, ResultData resultData) {

        // Make a copy of original table def so we don't
        // overlay contexts
        ContentTableDef contentTableDef = (ContentTableDef) origTableDef.clone();

        // Holds the union of context keys found across all rows, which decides which columns get
        // added.
        Set foundContextKeys = new HashSet();

        // Get the columns representing the meID
        int meColNum = resultData.getColumnNumber("managed_entity");
        
        // Collect the context keys present in each row's managed entity
        int rowCount = resultData.rowCount();
        for (int i = 0; i < rowCount; i ++) {
            // This requires a managed_entity column whose cell holds a Map.
            Cell meCell =  resultData.getRowData(i)[meColNum];
            Map meMap = (Map) meCell.getObject();
            try {

                Map mask = ManagedEntity.contextKeyMask(meMap,false);
                foundContextKeys.addAll(mask.keySet());

            } catch (IllegalArgumentException e) {
                // A row whose entity map is rejected is logged and skipped, and the other rows are
                // still processed.
                Log.warn.msg(LOG_TAG, e.getMessage());
            }
        }

        // Add columns to the contentTableDef for the found context IDs
        List sortedContextKeys = getSortedContextKeys(foundContextKeys);

        for(Iterator it=sortedContextKeys.iterator(); it.hasNext(); ) {
            String idPropertyName = (String) it.next();
            String displayName =
                AbstractSLOSelectionPlugin.getDisplayNameForIDPropertyName(idPropertyName);

            // Skip meta keys if they don't have a user friendly display name
            if (displayName == null) continue;

            // Add a new column for this context key if it doesn't
            // already exist.
            if (contentTableDef.getColumnByLabel(displayName) == null) {
                CellTableObjectToString evalObjectToString = new CellTableObjectToString();
                evalObjectToString.setKey(idPropertyName);
                ContentColumnDef colDef = new ContentColumnDef("10%", displayName, null, null, "managed_entity", null, null, "n/a", null, null, null, evalObjectToString, null, null, null, null, false, false, null);
                contentTableDef.getColumns().add(colDef);
            }
        }
        
        return contentTableDef;

    }

    /**
     * Returns a list of context key sorted by the order in
     * AbstractSLOSelectionPlugin. Only keys from the foundContextKeys
     * set are returned.
     * @param foundContextKeys
     * @return sortedContextKeys
     */
    private List getSortedContextKeys(Set foundContextKeys) {
        // Follows the order of AbstractSLOSelectionPlugin's key list, so keys missing from that
        // list are dropped.
        List sortedContextKeys = new ArrayList();
        List allContextKeys = AbstractSLOSelectionPlugin.getContextKeyList();
        for(Iterator it=allContextKeys.iterator(); it.hasNext(); ) {
            String keyName = (String) it.next();
            if(foundContextKeys.contains(keyName)) {
                sortedContextKeys.add(keyName);
            }
        }
        return sortedContextKeys;
    }

    /**
     * Handles the filter action on the Entity Details page.
     */
    public ContentView filterAction() {
        // The form is loaded and synchronised both ways before the view context is copied, so the
        // new view sees the current filter values.
        loadFormRoot();
        syncToSource();
        syncFromSource();
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());

        return createContentView("Search.Entity.Events", viewContext);
    }

    protected boolean sloOnly() {
        return false;
    }

}

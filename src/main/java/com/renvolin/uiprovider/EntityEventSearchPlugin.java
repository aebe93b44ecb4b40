/*
 * Builds the search form for entity events and turns a submitted search into an events view. The
 * inner handlers fill the entity-type and event-type drop-downs, and createFilterControls adds one
 * filter row per context key of the chosen entity type. On search, searchAction syncs the form,
 * then builds a new view context. That context carries the predicate's key values as the query
 * context and the chosen event type as the "eventType" parameter. That parameter, or a selection
 * kept by EventTypeHandler.store, is what EventTypeHandler.setup preselects the next time the form
 * is built.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.Repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Non-SLO capable Selector Plugin
public class EntityEventSearchPlugin extends AbstractSLOSelectionPlugin {
    private static final String LOG_TAG = EntityEventSearchPlugin.class.getName();
    private static final String SEARCH = "search";
    /**
     * Last event type captured by EventTypeHandler.store. When set, it wins over the "eventType"
     * view parameter in EventTypeHandler.setup, so a value the user picked survives rebuilding the
     * form.
     */
    private Object _eventTypeSelection = null;

    /**
     * Starts from a HashMap copy of the view's query context, so the view context's own map is not
     * changed. Each predicate key except entityTypeID then adds or replaces one entry, e.g.
     * {hostID=[h1]} yields hostID -> h1.
     */
    private Map getQueryContextFromPredicate() {
        Map queryContext = new HashMap(getViewContext().getQueryContext());
        ManagedEntityPredicate mep = getManagedEntityPredicate();

        Iterator it = mep.getPredicateMap().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            // The entity type is not treated as a query key here, matching createFilterControls,
            // which builds no filter row for it.
            if ("entityTypeID".equals(key)) continue;

            Set set = (Set) entry.getValue();
            // Which element counts as first depends on the set's iteration order, and an empty set
            // makes get(0) throw IndexOutOfBoundsException.
            List predicate = new ArrayList(set);  // only the first item of the set is used
            Object value = predicate.get(0);

            queryContext.put(key, value);
        }
        return queryContext;
    }

    public ContentView searchAction() {
        // The form is loaded and synced both ways before reading controls, so the predicate and
        // the eventType control reflect what was submitted.
        loadFormRoot();
        syncToSource();
        syncFromSource();

        // The new context's table context is emptied before the query context and parameters are
        // set on it.
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        viewContext.getTableContext().clear();

        Map queryContext = getQueryContextFromPredicate();
        viewContext.setQueryContext(queryContext); // must set up the query context

        DropDownAttribute eventTypeControl = (DropDownAttribute) getContentView().getControl("eventType");
        // Stored under "eventType", the same parameter name EventTypeHandler.setup reads when it
        // has no stored selection.
        viewContext.getParameters().put("eventType", eventTypeControl.getValue());
        return createContentView("View.Entity.Events", viewContext);
    }

    protected void createFilterControls(ContainerAttribute containerAttribute, ControlDef cd) {
        LabelFieldControlDef labelDef = (LabelFieldControlDef) getContentViewDef().getControlDef("contextKeyTemplateLabel");
        String entityType = getEntityType();
        if (entityType == null)
            return; // should never be here.

        // No key mask for the entity type means no filter rows are added.
        Map mask = getKeyMask(entityType);
        if (mask == null) return;
        // Rows are placed from the control definition's row onward, one per created control.
        int rowIndex = cd.getRowIndex();

        Iterator it = mask.keySet().iterator();
        while (it.hasNext()) {
            String idPropertyName = (String) it.next();
            if ("entityTypeID".equals(idPropertyName)) continue;

            // rowIndex and the container's row count advance only when a control was actually
            // created, so skipped keys leave no empty rows. For example, keys {entityTypeID,
            // hostID, portID} starting at row 3 put hostID at row 3 and portID at row 4, adding 2
            // rows.
            boolean controlCreated = createFilterControl(idPropertyName, rowIndex, containerAttribute, cd, labelDef);

            if (controlCreated) {
                containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
                rowIndex++;
            }
        }
    }
    /**
     * Lookup of the context key mask comes straight from the Repository singleton on each call,
     * with no caching here.
     */
    public Map getKeyMask(String entityType) {
        return Repository.getInstance().getContextKeyMaskByEntityType(entityType);
    }

    public class EntityTypeHandler extends BaseControlHandler {
        public void setup() {
            String selectedEntityType = getEntityType();
            // filter on node type if top-of-tree - not a selected entityType and there is a start node.
            String targetNodeID = getViewContext().getNodeID();
            // With a node ID, the options are that node's contained entity types, sorted, minus
            // ENTITYTYPE_STOP_LIST. Without one, the list holds at most the already selected type.
            List options;
            if (targetNodeID != null) {
                Collection containedEntityTypes = UIProviderManager.getInstance().
                        getContainedEntityTypesByNodeID(targetNodeID);

                options = new ArrayList(containedEntityTypes);
                Collections.sort(options);
                // Removing after sorting keeps the remaining order, e.g. [Host, Port, X] with X
                // stopped gives [Host, Port].
                options.removeAll(ENTITYTYPE_STOP_LIST);
            } else {
                options = new ArrayList();
                // we are usually enforced to have entity type selected before
                if (selectedEntityType != null) {
                    options.add(selectedEntityType);
                }
            }
            // "*" is inserted after sorting so it always stays the first option, e.g. [*, Host,
            // Port].
            options.add(0, "*");
            DropDownAttribute entityTypeControl = (DropDownAttribute) getControl();
            entityTypeControl.setOptions(stringToOptionItem(options));

            // The current entity type is preselected only if there is one; otherwise the drop-down
            // keeps its default value.
            if (selectedEntityType != null) {
                entityTypeControl.setValueObject(selectedEntityType);
            }
        }
    }
    public class EventTypeHandler extends BaseControlHandler {
        public void setup() {
            // The options are the names of every meta event from the Repository, sorted, with "*"
            // placed first.
            Map eventMap = Repository.getInstance().getMetaEventMap();
            List options = new ArrayList();
            options.addAll(eventMap.keySet());
            Collections.sort(options);
            options.add(0, "*");

            DropDownAttribute entityTypeControl = (DropDownAttribute) getControl();
            entityTypeControl.setOptions(stringToOptionItem(options));
            // Priority for the preselected value is the stored selection first, then the
            // "eventType" view parameter, otherwise no preselection.
            if (_eventTypeSelection != null) {
                entityTypeControl.setValueObject(_eventTypeSelection);
            } else {
                Object selectedEventType = getViewContext().getParameters().get("eventType");
                if (selectedEventType != null) {
                    entityTypeControl.setValueObject(selectedEventType);
                }
            }
        }

        /**
         * Keeps the drop-down's current value in the plugin field, so the next setup can restore
         * it.
         */
        public void store() {
            _eventTypeSelection = getControl().getValueObject();
        }
    }
    /**
     * Returns false, so this selector does not restrict itself to SLO selections.
     */
    protected boolean sloOnly() {
        return false;
    }
}

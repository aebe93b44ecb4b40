/*
 * Edits one entity selection (an entity type plus per-type filter values) inside the configuration
 * object held by the plugin base class, serializing that configuration to an XML string in the
 * view parameters after each change. init picks or appends the entity selection being edited, and
 * createControl swaps the single template control for one label and one list per related entity
 * type. The handlers fill those lists from an EntitySelectionModel, narrowing each list by the
 * other lists' selections. Selections live in view-state maps keyed by control name. commitAction
 * turns them back into filter predicates and returns to the entity selection view.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.common.v1.PredicateType;
import com.renvolin.configuration.EntitySelectionManager;
import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOUtil;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.EntitySelectionModel;
import com.renvolin.uiprovider.LabelFieldControlDef;
import com.renvolin.uiprovider.ListFieldControlDef;
import com.renvolin.uiprovider.MEUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MCCEditEntitySelectionPlugin extends AbstractMCCPlugin
{
    private static final String LOG_TAG = "MCCEditorPlugin";

    public static final String LABEL_POSTFIX = "Label";
    public static final String FILTER_POSTFIX = "Filter";

    /**
     * Name of the control definition that is never rendered itself; createControl replaces it with
     * the generated filter controls.
     */
    public static final String CONTEXT_KEY_TEMPLATE = "contextKeyTemplate";
    /**
     * Name of the label definition used as the prototype for each generated filter label;
     * createControl returns no control for it directly.
     */
    public static final String CONTEXT_KEY_TEMPLATE_LABEL = "contextKeyTemplateLabel";

    /**
     * View-state keys for the two maps this plugin keeps across requests.
     */
    public static final String USER_SELECTION_MAP = "userSelectionMap";
    public static final String FILTER_SELECTION_MAP = "filterSelectionMap";

    private String _entityType;

    /**
     * Model for the current entity type, rebuilt whenever its entity type no longer matches
     * getEntityType(); shared by createFilterControls and every ContextKeyTemplateHandler.
     */
    private EntitySelectionModel _esModel;

    /**
     * Predicate map built by _esModel from the saved filter selections; rebuilt together with
     * _esModel.
     */
    private Map _filterContext;

    /**
     * Position of the edited entry in the config's entity selection array; all reads and writes of
     * the entry go through this index.
     */
    private int _entitySelectionIndex;

    public void init(ContentView contentView,
                     ContentViewDef contentViewDef,
                     String userID,
                     Map pluginParams)
    {
        super.init(contentView, contentViewDef, userID, pluginParams);

        // The parameter is required; parseInt throws if it is absent or not a number.
        String        indexStr    = (String)getParameters().get("entitySelectionIndex");

        _entitySelectionIndex = Integer.parseInt(indexStr);
        // A negative index means a new selection is being added. It is appended with an empty
        // entity type, so with two existing entries the array grows to three and the index becomes
        // 2. The resolved index and the updated XML are written back to the parameters so later
        // requests edit the same entry instead of appending again.
        if(_entitySelectionIndex < 0)
        {
            MCConfigType                mcConfigType  = getMCConfigType();
            EntitySelectionType         esType        = mcConfigType.addNewEntitySelection();

            esType.setEntityType("");
            _entitySelectionIndex = mcConfigType.getEntitySelectionArray().length - 1;
            getParameters().put("entitySelectionIndex", String.valueOf(_entitySelectionIndex));
            String   xmlObject = toXmlString(getMCConfigType());

            getParameters().put("xmlObject", xmlObject);
        }

        _entityType = getEntitySelectionType().getEntityType();
    }

    public String getEntityType()
    {
        return _entityType;
    }

    public void setEntityType(String entityType)
    {
        _entityType = entityType;
    }

    /**
     * Reads the live array element, so changes made through getMCConfigType() are visible without
     * re-reading parameters.
     */
    private EntitySelectionType getEntitySelectionType()
    {
        return getMCConfigType().getEntitySelectionArray()[_entitySelectionIndex];
    }

    private boolean validate()
    {
        return true;
    }

    private String toString(EntitySelectionType esType)
    {
        return esType.getEntityType();
    }

    public class EntityTypeHandler extends BaseControlHandler
    {
        /**
         * Fills the entity type drop-down with the sorted MC entity types, with a blank first
         * choice at index 0. It selects the current type when one is set, otherwise that blank
         * entry.
         */
        public void setup()
        {
            Set         entityTypeSet = Repository.getInstance().getMCEntities();
            List        options       = new ArrayList();

            options.addAll(entityTypeSet);
            Collections.sort(options);
            options.add(0, "");

            DropDownAttribute entityTypeControl = (DropDownAttribute)getControl();

            entityTypeControl.setOptions(stringToOptionItem(options));

            String      entityType = getEntityType();

            if(entityType != null)
            {
                entityTypeControl.setValueObject(entityType);
            }
            else if(options.size() > 0)
            {
                entityTypeControl.setSelectionIndex(0);
            }
        }
    }

    protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd)
    {
        String      name = cd.getName();

        // Returning null for both template names keeps the base class from adding them; the filter
        // rows are added by createFilterControls instead.
        if(name.equals(CONTEXT_KEY_TEMPLATE))
        {
            createFilterControls(containerAttribute, cd);

            return null;
        }
        else if(name.equals(CONTEXT_KEY_TEMPLATE_LABEL))
        {
            return null;
        }

        return super.createControl(containerAttribute, cd);
    }

    /**
     * Adds one label and list pair per entity type from the model, starting at the template's row
     * and growing the container's row count by one per pair. For example, starting at row 4 with
     * two types that have display names, rows 4 and 5 are used and the row count rises by 2. Types
     * without a display name take no row. Nothing is added until an entity type is chosen.
     */
    protected void createFilterControls(ContainerAttribute containerAttribute, ControlDef cd)
    {
        LabelFieldControlDef    labelDef = (LabelFieldControlDef)getContentViewDef().getControlDef(CONTEXT_KEY_TEMPLATE_LABEL);
        String          entityType = getEntityType();
        int             rowIndex   = cd.getRowIndex();

        if((entityType == null) ||
           (entityType.length() == 0))
        {
            return;    // Nothing to do here
        }

        // The returned list is ignored
        Repository.getInstance().getMetricKeys(entityType);

        // A new model also reseeds the user selection map from its predicate map, discarding
        // selections made for a previous entity type.
        if((_esModel == null) ||
           (!_esModel.getEntityType().equals(entityType)))
        {
            _esModel = new EntitySelectionModel(entityType, getQueryContext(), null);
            _filterContext = _esModel.createPredicateMap(getEntityFilterMap());

            // Reset the selection set
            getUserSelectionMap().clear();
            getUserSelectionMap().putAll(_filterContext);
        }

        List        entityTypeList = _esModel.getEntityTypeList();
        Iterator    iter    = entityTypeList.iterator();

        while(iter.hasNext())
        {
            String      et = (String)iter.next();

            if(createFilterControl(et, rowIndex, containerAttribute, cd, labelDef))
            {
                containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
                rowIndex += 1;
            }
        }
    }

    /**
     * Builds the control names from the entity type with dots replaced by underscores, so "a.b"
     * yields "a_bFilterLabel" and "a_bFilter". The list has a server action so each change submits
     * the form and the other lists can be refreshed. Returns false, adding nothing, when the
     * repository has no display name for the type.
     */
    protected boolean createFilterControl(String entityType, int rowIndex, ContainerAttribute containerAttribute, ControlDef cd, ControlDef labelDef)
    {
        String      idDisplayName = Repository.getInstance().getEntityTypeDisplayName(entityType);

        if(idDisplayName == null)
        {
            return false;
        }

        LabelAttribute  label = (LabelAttribute)labelDef.newControl();
        String          entityTypeString = entityType.replace('.', '_');

        label.setName(entityTypeString + FILTER_POSTFIX + LABEL_POSTFIX);
        label.setLabel(idDisplayName);
        label.setRowIndex(rowIndex);
        containerAttribute.addControl(label);

        ListAttribute attribute = (ListAttribute)cd.newControl();

        attribute.setName(entityTypeString + FILTER_POSTFIX);
        attribute.setLabel(idDisplayName);
        attribute.setRowIndex(rowIndex);
        attribute.setServerAction(true);    // Force a submit for a filter
        containerAttribute.addControl(attribute);

        return true;
    }

    /**
     * Runs when the entity type drop-down changes. The entry at the edited index is replaced by a
     * fresh selection holding only the entity type and its targetChildren flag, so any filters
     * saved for the earlier type are dropped. The view is then rebuilt from the new XML so the
     * filter rows match the new type.
     */
    public ContentView entityTypeAction()
    {
        loadFormRoot();
        syncToSource();

        Attribute   control = getContentView().getControl(getContentView().getActionControl());
        String      entityType = (String)control.getValueObject();

        getParameters().put("entityTypeID", entityType);

        EntitySelectionType     esType = EntitySelectionType.Factory.newInstance();

        esType.setEntityType(getEntityType());

        Set         childrenTypes    = EntitySelectionManager.getInstance().getChildrenTypes(esType.getEntityType());
        // targetChildren is true only when the entity type has a non-empty set of child types; a
        // null set counts as none.
        boolean     targetChildren   = childrenTypes != null && !childrenTypes.isEmpty();

        esType.setTargetChildren(targetChildren);
        getMCConfigType().getEntitySelectionArray(_entitySelectionIndex).set(esType);

        ViewContext viewContext = new ViewContext(getViewContext());
        String      xmlObject   = toXmlString(getMCConfigType());

        viewContext.getParameters().put("xmlObject", xmlObject);

        return createContentView(getContentViewDef().getName(), viewContext);
    }

    public class ContextKeyTemplateHandler extends BaseControlHandler
    {
        /**
         * Rebuilds the option list and selection of one filter list. The entity type is recovered
         * from the control name by dropping FILTER_POSTFIX and turning underscores back into dots,
         * e.g. "a_bFilter" to "a.b".
         */
        private void setupData()
        {
            ListAttribute   control = (ListAttribute)getControl();
            String          controlName = control.getName();
            String          entityType = controlName.substring(0, controlName.length() - FILTER_POSTFIX.length());

            entityType = entityType.replace('_', '.');

            List            options = new ArrayList();

            if((_esModel == null) ||
               (!_esModel.getEntityType().equals(getEntityType())))
            {
                _esModel = new EntitySelectionModel(getEntityType(), getQueryContext(), null);
                _filterContext = _esModel.createPredicateMap(getEntityFilterMap());

                // Reset the selection set
                getUserSelectionMap().clear();
                getUserSelectionMap().putAll(_filterContext);
            }

            // The copy leaves _filterContext untouched. Removing this type's own keys means the
            // list is narrowed only by the other filters, so its own current choice does not hide
            // its alternatives.
            Map         selectionContext = new HashMap(_filterContext);
            Set         keySet = _esModel.getKeys(entityType);
            Iterator    iter = keySet.iterator();

            while(iter.hasNext())
            {
                String      key = (String)iter.next();

                selectionContext.remove(key);
            }

            List        meList = _esModel.getEntityList(entityType, selectionContext);
            List        selectedDisplayNameList = (List)getFilterSelectionMap().get(controlName);

            if(selectedDisplayNameList == null)
            {
                selectedDisplayNameList = new ArrayList();
            }

            Set         keys = new HashSet();
            Iterator    meIt = meList.iterator();

            // Options show the display label but carry the composite key as the value; the keys
            // set records every value offered for the pruning step below.
            while(meIt.hasNext())
            {
                ManagedEntity   me = (ManagedEntity)meIt.next();
                String          displayName = MEUtil.getDisplayLabel(me);
                String          compositeKey = MEUtil.getCompositeKey(me);

                // Skip duplicates
                if(keys.contains(compositeKey))
                {
                    continue;
                }

                options.add(new OptionItem(displayName, compositeKey));
                keys.add(compositeKey);
            }

            Collections.sort(options);

            // If we are filtering out keys, don't enable
            if(SLOUtil.containsAny(getQueryContext(), keySet))
            {
                control.setNotEditable(true);
                control.setNotEnabled(true);

                selectedDisplayNameList.clear();

                Iterator    optionIter = options.iterator();

                while(optionIter.hasNext())
                {
                    OptionItem  item = (OptionItem)optionIter.next();

                    selectedDisplayNameList.add(item.getValue());
                }
            }
            else
            {
                options.add(0, new OptionItem("*", "*"));
            }

            control.setOptions(options);

            // Iterates backwards so remove(i) does not shift entries not yet checked. Values no
            // longer offered are dropped; "*" is not in keys, so it is removed here and re-added
            // below only if nothing else remains.
            for(int i = selectedDisplayNameList.size() - 1; i >= 0; i--)
            {
                if(!keys.contains(selectedDisplayNameList.get(i)))
                {
                    selectedDisplayNameList.remove(i);
                }
            }

            if(selectedDisplayNameList.isEmpty())
            {
                selectedDisplayNameList.add("*");
            }

            control.setValueObject(selectedDisplayNameList);

            ListFieldControlDef listDef = (ListFieldControlDef)getControlDef();

            // Visible rows equal the option count, capped at the definition's visible row count;
            // with 12 options and a cap of 8, 8 rows show.
            if(control.getOptions().size() > listDef.getVisibleRowCount())
            {
                control.setVisibleRowCount(listDef.getVisibleRowCount());
            }
            else
            {
                control.setVisibleRowCount(control.getOptions().size());
            }

            // The list is stored back under the control name so the next setup, store and
            // getEntityFilterMap all see the pruned selection.
            getFilterSelectionMap().put(controlName, selectedDisplayNameList);
        }

        public void setup()
        {
            setupData();
        }

        /**
         * Saves the list's submitted selection. An empty selection becomes the only option's value
         * when exactly one option exists, otherwise "*".
         */
        public void store()
        {
            ListAttribute   control = (ListAttribute)getControl();
            String          controlName = control.getName();
            List            displayNameList = (List)control.getValueObject();

            if(displayNameList.isEmpty())
            {
                if(control.getOptions().size() == 1)
                {
                    Object  option = control.getOptions().get(0);

                    // The singleton list is copied into an ArrayList because setupData later calls
                    // clear() and remove() on whatever is in the filter map.
                    displayNameList = new ArrayList(Collections.singletonList(option instanceof OptionItem ? ((OptionItem)option).getValue() : option));
                }
                else
                {
                    displayNameList = new ArrayList(Collections.singletonList("*"));
                }
            }

            getFilterSelectionMap().put(controlName, displayNameList);
        }
    }

    /**
     * Created lazily on first use from the saved filter predicates of the edited entry and then
     * cached in view state, so later requests keep the user's edits rather than reloading the
     * saved ones. A LinkedHashMap keeps the predicate order.
     */
    protected Map getFilterSelectionMap()
    {
        Map     filterSelection = (Map)getViewState().get(FILTER_SELECTION_MAP);

        if(filterSelection == null)
        {
            filterSelection = new LinkedHashMap();
            EntitySelectionType     esType = getEntitySelectionType();
            PredicateType[]         predicates = esType.getFilterArray();

            if(predicates != null)
            {
                for(int i = 0; i < predicates.length; i++)
                {
                    String      key = predicates[i].getKey();
                    String[]    values = predicates[i].getValueArray();
                    List        list = new ArrayList();

                    for(int j = 0; j < values.length; j++)
                    {
                        list.add(values[j]);
                    }

                    // Stored under the control name form (key with '.' replaced by '_', plus
                    // FILTER_POSTFIX) so the list controls and store() read and write the same entry.
                    filterSelection.put(key.replace('.', '_') + FILTER_POSTFIX, list);
                }
            }

            getViewState().put(FILTER_SELECTION_MAP, filterSelection);
        }

        return filterSelection;
    }

    /**
     * Returns the filter selections keyed by entity type instead of control name, e.g. "a_bFilter"
     * becomes "a.b", in the form createPredicateMap receives.
     */
    protected Map getEntityFilterMap()
    {
        Map             filterSelection = getFilterSelectionMap();
        Map             filterMap = new LinkedHashMap();
        Iterator        iter = filterSelection.entrySet().iterator();

        while(iter.hasNext())
        {
            Map.Entry   entry = (Map.Entry)iter.next();
            String      key = (String)entry.getKey();
            String      entityType = key.substring(0, key.length() - FILTER_POSTFIX.length());

            entityType = entityType.replace('_', '.');

            filterMap.put(entityType, entry.getValue());
        }

        return filterMap;
    }

    /**
     * Created empty on first use and kept in view state; the model code clears and refills it when
     * the entity type changes.
     */
    protected Map getUserSelectionMap()
    {
        Map     userSelection = (Map)getViewState().get(USER_SELECTION_MAP);

        if(userSelection == null)
        {
            userSelection = new LinkedHashMap();

            getViewState().put(USER_SELECTION_MAP, userSelection);
        }

        return userSelection;
    }

    /**
     * Runs when a filter list changes: the submitted values are stored first, then every control
     * is refreshed so the other lists are re-narrowed by the new selection.
     */
    public ContentView contextKeyTemplateAction()
    {
        loadFormRoot();
        syncToSource();

        syncFromSource();   // Refresh the controls from the updated source

        return getContentView();
    }

    public ContentView previousAction()
    {
        return createPreviousContentView("View.MCC.EntitySelection");
    }

    /**
     * Writes the edited selection back as a fresh entry built only from the entity type,
     * targetChildren and the current filter lists. Filters for types not on the entity type's path
     * are skipped, so lists left over from other types are not saved.
     */
    public ContentView commitAction()
    {
        loadFormRoot();
        syncToSource();

        Map                     filterMap = getFilterSelectionMap();
        EntitySelectionType     esType = EntitySelectionType.Factory.newInstance();

        esType.setEntityType(getEntityType());

        Set         childrenTypes    = EntitySelectionManager.getInstance().getChildrenTypes(esType.getEntityType());
        boolean     targetChildren   = childrenTypes != null && !childrenTypes.isEmpty();

        esType.setTargetChildren(targetChildren);

        // Only keep types that are in the path
        Set         types = Repository.getInstance().getEntityTypesInPath(esType.getEntityType());
        Iterator    iter = filterMap.entrySet().iterator();

        while(iter.hasNext())
        {
            Map.Entry   entry = (Map.Entry)iter.next();
            String      key = (String)entry.getKey();

            // The control name is the entity type with '.' replaced by '_' plus FILTER_POSTFIX.
            key = key.substring(0, key.length() - FILTER_POSTFIX.length()).replace('_', '.');

            if(!types.contains(key))
            {
                continue;
            }

            Object          value = entry.getValue();
            PredicateType   predicate = esType.addNewFilter();

            predicate.setKey(key);

            // List selections become a value array; any other value is stored as a single string
            // value.
            if(value instanceof Collection)
            {
                predicate.setValueArray((String[])((Collection)value).toArray(new String[0]));
            }
            else
            {
                predicate.addValue((String)value);
            }
        }

        getMCConfigType().getEntitySelectionArray(_entitySelectionIndex).set(esType);

        ViewContext viewContext = new ViewContext(getViewContext());

        String      xmlObject = toXmlString(getMCConfigType());

        viewContext.getParameters().put("xmlObject", xmlObject);
        // The entity type ID parameter set by entityTypeAction is removed before returning to the
        // entity selection view.
        viewContext.getParameters().remove("entityTypeID");

        return createContentView("View.MCC.EntitySelection", viewContext);
    }
}

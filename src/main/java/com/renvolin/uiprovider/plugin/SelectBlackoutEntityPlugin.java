/*
 * Edits which entities a blackout targets. The user picks an entity type, then narrows it with one
 * generated multi-select filter list per related entity type, and the result is written back as
 * the blackout's entity selection. init restores the type from an "entityTypeID" parameter or from
 * the blackout's first stored selection, and seeds the view-state filter map keyed by control
 * name, such as "Renvolin_HostFilter". createControl expands the filter template into those lists,
 * ContextKeyTemplateHandler fills and stores them, and selectEntityAction turns the map into
 * predicates. An EntitySelectionModel is cached in _esModel and rebuilt whenever the entity type
 * changes.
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
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOUtil;
import com.renvolin.slobo.v1.BlackoutType;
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

public class SelectBlackoutEntityPlugin extends AbstractBlackoutEditorPlugin {
    /**
     * Lists every child entity type of "Renvolin.Resource" in sorted order, with a "*" entry at the
     * top whose value is empty.
     */
    public class EntityTypeHandler extends BaseControlHandler {
        /**
         * Shows the current entity type as selected. With no type yet, index 0 (the "*" entry) is
         * chosen, but only if at least one child type exists. "*" carries the empty value, which
         * createFilterControls and selectEntityAction treat as no type.
         */
        public void setup() {
            Set entityTypeSet = Repository.getInstance().getAllChildEntityTypes("Renvolin.Resource");
            List options = new ArrayList();
            options.addAll(entityTypeSet);
            Collections.sort(options);
            List optionItems = stringToOptionItem(options);
            optionItems.add(0, new OptionItem("*", ""));
            DropDownAttribute entityTypeControl = (DropDownAttribute) getControl();
            entityTypeControl.setOptions(optionItems);
            String entityType = getEntityType();
            if (entityType != null) {
                entityTypeControl.setValueObject(entityType);
            } else if (options.size() > 0) {
                entityTypeControl.setSelectionIndex(0);
            }
        }
    }

    /**
     * Handles one generated filter list per entity type. The control name encodes the type, so
     * "Renvolin_Host" + "Filter" maps back to "Renvolin.Host".
     */
    public class ContextKeyTemplateHandler extends BaseControlHandler {
        /**
         * Candidates are entities matching the filter context with this list's own keys removed,
         * so a list is not narrowed by its own selection. Duplicate composite keys keep the first
         * display label. If the query context already fixes any of this type's keys, the list is
         * locked with every option selected; otherwise "*" is put first.
         */
        private void setupData() {
            ListAttribute control = (ListAttribute) getControl();
            String controlName = control.getName();
            String entityType = controlName.substring(0, controlName.length() - FILTER_POSTFIX.length()).replace('_', '.');
            List options = new ArrayList();
            // Uses the same rebuild rule as createFilterControls. Whichever runs first for a new
            // type creates the model, derives the predicate context from the stored filters, and
            // resets the user-selection map to it.
            if (_esModel == null || !_esModel.getEntityType().equals(getEntityType())) {
                _esModel = new EntitySelectionModel(getEntityType(), getQueryContext(), null);
                _filterContext = _esModel.createPredicateMap(getEntityFilterMap());
                getUserSelectionMap().clear();
                getUserSelectionMap().putAll(_filterContext);
            }
            Map selectionContext = new HashMap(_filterContext);
            Set keySet = _esModel.getKeys(entityType);
            for (Iterator iter = keySet.iterator(); iter.hasNext();) {
                String key = (String) iter.next();
                selectionContext.remove(key);
            }
            List meList = _esModel.getEntityList(entityType, selectionContext);
            List selectedDisplayNameList = (List) getFilterSelectionMap().get(controlName);
            if (selectedDisplayNameList == null) {
                selectedDisplayNameList = new ArrayList();
            }
            Set keys = new HashSet();
            for (Iterator meIt = meList.iterator(); meIt.hasNext();) {
                ManagedEntity me = (ManagedEntity) meIt.next();
                String displayName = MEUtil.getDisplayLabel(me);
                String compositeKey = MEUtil.getCompositeKey(me);
                if (!keys.contains(compositeKey)) {
                    options.add(new OptionItem(displayName, compositeKey));
                    keys.add(compositeKey);
                }
            }
            Collections.sort(options);
            if (SLOUtil.containsAny(getQueryContext(), keySet)) {
                control.setNotEditable(true);
                control.setNotEnabled(true);
                selectedDisplayNameList.clear();
                for (Iterator optionIter = options.iterator(); optionIter.hasNext();) {
                    OptionItem item = (OptionItem) optionIter.next();
                    selectedDisplayNameList.add(item.getValue());
                }
            } else {
                options.add(0, new OptionItem("*", "*"));
            }
            control.setOptions(options);
            // Walks backwards so removal by index skips nothing. Values that are no longer option
            // keys are dropped. "*" is never a key, so it goes too and returns only if nothing
            // survives: stored ["*", "k1", "gone"] with options k1 and k2 becomes ["k1"].
            for (int i = selectedDisplayNameList.size() - 1; i >= 0; i--) {
                if (!keys.contains(selectedDisplayNameList.get(i))) {
                    selectedDisplayNameList.remove(i);
                }
            }
            if (selectedDisplayNameList.isEmpty()) {
                selectedDisplayNameList.add("*");
            }
            control.setValueObject(selectedDisplayNameList);
            ListFieldControlDef listDef = (ListFieldControlDef) getControlDef();
            // Shows at most the definition's visible row count, or fewer when there are fewer
            // options; the "*" entry counts as an option.
            if (control.getOptions().size() > listDef.getVisibleRowCount()) {
                control.setVisibleRowCount(listDef.getVisibleRowCount());
            } else {
                control.setVisibleRowCount(control.getOptions().size());
            }
            // Stores the cleaned list under the control name, where getEntityFilterMap and store
            // read it.
            getFilterSelectionMap().put(controlName, selectedDisplayNameList);
        }
        public void setup() {
            setupData();
        }
        
        /**
         * Saves the selected values under the control name. An empty selection becomes the sole
         * option's value when there is exactly one option, such as a locked list with one entity;
         * otherwise it becomes "*".
         */
        public void store() {
            ListAttribute control = (ListAttribute) getControl();
            String controlName = control.getName();
            List displayNameList = (List) control.getValueObject();
            if (displayNameList.isEmpty()) {
                if (control.getOptions().size() == 1) {
                    displayNameList = new ArrayList(Collections.singletonList(((OptionItem) control.getOptions().get(0)).getValue()));
                } else {
                    displayNameList = new ArrayList(Collections.singletonList("*"));
                }
            }
            getFilterSelectionMap().put(controlName, displayNameList);
        }
    }

    public static final String LABEL_POSTFIX = "Label";

    /**
     * Joins entity types to control names: "Renvolin.Host" gives list "Renvolin_HostFilter" and
     * label "Renvolin_HostFilterLabel". Decoders strip the suffix by length and turn "_" back into
     * ".".
     */
    public static final String FILTER_POSTFIX = "Filter";

    /**
     * Template definition names. The list template is expanded into per-type lists, and the label
     * template is the prototype for their labels.
     */
    public static final String CONTEXT_KEY_TEMPLATE = "contextKeyTemplate";

    public static final String CONTEXT_KEY_TEMPLATE_LABEL = "contextKeyTemplateLabel";

    /**
     * View-state keys. The user-selection map is reset to the model's predicate context on each
     * rebuild, and the filter-selection map holds each list's chosen values.
     */
    public static final String USER_SELECTION_MAP = "userSelectionMap";

    public static final String FILTER_SELECTION_MAP = "filterSelectionMap";

    /**
     * Selected entity type: "" comes from the "*" entry and null means none chosen yet.
     */
    private String _entityType;

    /**
     * Rebuilt when its entity type differs from the selected one.
     */
    private EntitySelectionModel _esModel;

    /**
     * Predicate map the model derived from the stored filters; copied per list in setupData.
     */
    private Map _filterContext;

    public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams) {
        super.init(contentView, contentViewDef, userID, pluginParams);
        // An explicit "entityTypeID" parameter wins. Otherwise the first stored entity selection
        // restores both the type and its filters, keyed as "<key>Filter" with dots turned into
        // underscores to match the control names.
        _entityType = (String) getParameters().get("entityTypeID");
        // Only this branch replaces the filter map, so a reload carrying "entityTypeID" keeps the
        // filter map already in view state.
        if (_entityType == null) {
            BlackoutType blackoutType = getBlackoutType();
            EntitySelectionType[] esTypes = blackoutType.getEntitySelectionArray();
            if (esTypes != null && esTypes.length > 0) {
                _entityType = esTypes[0].getEntityType();
                Map filterSelection = new LinkedHashMap();
                PredicateType[] predicates = esTypes[0].getFilterArray();
                if (predicates != null) {
                    for (int i = 0; i < predicates.length; i++) {
                        String key = predicates[i].getKey();
                        String[] values = predicates[i].getValueArray();
                        List list = new ArrayList();
                        // Values go into a mutable list, which setupData later prunes and extends
                        // in place.
                        for (int j = 0; j < values.length; j++) {
                            list.add(values[j]);
                        }
                        filterSelection.put(key.replace('.', '_') + FILTER_POSTFIX, list);
                    }
                }
                getViewState().put(FILTER_SELECTION_MAP, filterSelection);
            }
        }
    }

    public String getEntityType() {
        return _entityType;
    }

    public void setEntityType(String entityType) {
        _entityType = entityType;
    }

    public ContentView previousAction() {
        return createPreviousContentView("Configuration.SLOBlackout.Definition");
    }

    /**
     * The filter map is emptied before the base sync, so entries left from an earlier rendering,
     * such as lists of a former entity type, do not carry over.
     */
    protected void syncToSource() {
        Map filterSelection = (Map) getViewState().get(FILTER_SELECTION_MAP);
        if (filterSelection != null) {
            filterSelection.clear();
        }
        super.syncToSource();
    }

    /**
     * Replaces all entity selections with at most one. The "" type gets none; any other type gets
     * a selection with targetChildren false and one predicate per filter list.
     * "Renvolin_HostFilter" → ["k1","k2"] gives key "Renvolin.Host" with values k1 and k2, and "*"
     * values are written unchanged.
     */
    public ContentView selectEntityAction() {
        loadFormRoot();
        syncToSource();
        Map filterMap = getFilterSelectionMap();
        BlackoutType blackoutType = getBlackoutType();
        EntitySelectionType[] esTypes = blackoutType.getEntitySelectionArray();
        if (esTypes != null) {
            // Removes from the last index down so the remaining indexes stay valid.
            for (int i = esTypes.length - 1; i >= 0; i--) {
                blackoutType.removeEntitySelection(i);
            }
        }
        if (!"".equals(getEntityType())) {
            EntitySelectionType esType = blackoutType.addNewEntitySelection();
            esType.setEntityType(getEntityType());
            esType.setTargetChildren(false);
            for (Iterator iter = filterMap.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                key = key.substring(0, key.length() - FILTER_POSTFIX.length()).replace('_', '.');
                Object value = entry.getValue();
                PredicateType predicate = esType.addNewFilter();
                predicate.setKey(key);
                if (value instanceof Collection) {
                    predicate.setValueArray((String[]) ((Collection) value).toArray(new String[0]));
                } else {
                    predicate.addValue((String) value);
                }
            }
        }
        // The updated blackout goes to the definition view as XML, and "entityTypeID" is dropped
        // from the copied context.
        ViewContext viewContext = new ViewContext(getViewContext());
        String xml = toXmlString(getBlackoutXml());
        viewContext.getParameters().put("xmlObject", xml);
        viewContext.getParameters().remove("entityTypeID");
        return createContentView("Configuration.SLOBlackout.Definition", viewContext);
    }

    /**
     * Neither template definition yields a control of its own: the list template becomes the
     * generated per-type controls, and the label template is used only as their prototype.
     */
    protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
        String name = cd.getName();
        if (name.equals(CONTEXT_KEY_TEMPLATE)) {
            createFilterControls(containerAttribute, cd);
            return null;
        } else if (name.equals(CONTEXT_KEY_TEMPLATE_LABEL)) {
            return null;
        } else {
            return super.createControl(containerAttribute, cd);
        }
    }

    /**
     * Adds filter rows starting at the template's row. The selected type always gets a list.
     * Another type in the model gets one only if its keys overlap the type's metric keys or, when
     * there are none, the query context. Each created list adds a row and moves the next one down.
     */
    protected void createFilterControls(ContainerAttribute containerAttribute, ControlDef cd) {

        LabelFieldControlDef labelDef = (LabelFieldControlDef) getContentViewDef().getControlDef(CONTEXT_KEY_TEMPLATE_LABEL);
        String entityType = getEntityType();
        int rowIndex = cd.getRowIndex();
        // An empty type, from "*", or no type yet produces no filter lists.
        if (entityType == null || entityType.length() == 0) {
            return;
        }
        Set metricKeys = Repository.getInstance().getMetricKeys(entityType);
        if (_esModel == null || !_esModel.getEntityType().equals(entityType)) {
            _esModel = new EntitySelectionModel(entityType, getQueryContext(), null);
            _filterContext = _esModel.createPredicateMap(getEntityFilterMap());
            getUserSelectionMap().clear();
            getUserSelectionMap().putAll(_filterContext);
        }
        List entityTypeList = _esModel.getEntityTypeList();
        for (Iterator iter = entityTypeList.iterator(); iter.hasNext();) {
            String et = (String) iter.next();
            Set keySet = _esModel.getKeys(et);
            boolean showFilter = false;
            if (entityType.equals(et)) {
                showFilter = true;
            } else if (metricKeys == null) {
                showFilter = SLOUtil.containsAny(getQueryContext(), keySet);
            } else {
                showFilter = SLOUtil.containsAny(metricKeys, keySet);
            }
            if (showFilter) {
                if (createFilterControl(et, rowIndex, containerAttribute, cd, labelDef)) {
                    containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
                    rowIndex++;
                }
            }
        }
    }

    /**
     * Creates a label and a list on one row, named from the type with dots as underscores so
     * ContextKeyTemplateHandler and getEntityFilterMap can decode them. A type without a display
     * name gets nothing and returns false, so no row is added.
     */
    protected boolean createFilterControl(String entityType, int rowIndex, ContainerAttribute containerAttribute, ControlDef cd,
            ControlDef labelDef) {
        String idDisplayName = Repository.getInstance().getEntityTypeDisplayName(entityType);
        if (idDisplayName != null) {
            LabelAttribute label = (LabelAttribute) labelDef.newControl();
            String entityTypeString = entityType.replace('.', '_');
            label.setName(entityTypeString + FILTER_POSTFIX + LABEL_POSTFIX);
            label.setLabel(idDisplayName);
            label.setRowIndex(rowIndex);
            containerAttribute.addControl(label);
            ListAttribute control = (ListAttribute) cd.newControl();
            control.setName(entityTypeString + FILTER_POSTFIX);
            control.setLabel(idDisplayName);
            control.setRowIndex(rowIndex);
            control.setServerAction(true);
            containerAttribute.addControl(control);
            return true;
        }
        return false;
    }

    /**
     * Stores the dropdown's value as "entityTypeID" and recreates this same view. init reads that
     * key first, so the filter lists are regenerated for the new type.
     */
    public ContentView entityTypeAction() {
        loadFormRoot();
        syncToSource();
        Attribute control = getContentView().getControl(getContentView().getActionControl());
        String entityType = (String) control.getValueObject();
        getParameters().put("entityTypeID", entityType);
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        return createContentView(getContentViewDef().getName(), viewContext);
    }

    /**
     * Created on first use as a LinkedHashMap, so entries keep insertion order, which is also the
     * order selectEntityAction writes predicates.
     */
    protected Map getFilterSelectionMap() {
        Map filterSelection = (Map) getViewState().get(FILTER_SELECTION_MAP);
        if (filterSelection == null) {
            filterSelection = new LinkedHashMap();
            getViewState().put(FILTER_SELECTION_MAP, filterSelection);
        }
        return filterSelection;
    }

    /**
     * Re-keys the filter selections by entity type ("Renvolin_HostFilter" → "Renvolin.Host") for
     * createPredicateMap. The value lists are shared with the filter map, not copied.
     */
    protected Map getEntityFilterMap() {
        Map filterSelection = getFilterSelectionMap();
        Map filterMap = new LinkedHashMap();
        for (Iterator iter = filterSelection.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String entityType = key.substring(0, key.length() - FILTER_POSTFIX.length()).replace('_', '.');
            filterMap.put(entityType, entry.getValue());
        }
        return filterMap;
    }

    protected Map getUserSelectionMap() {
        Map userSelection = (Map) getViewState().get(USER_SELECTION_MAP);
        if (userSelection == null) {
            userSelection = new LinkedHashMap();
            getViewState().put(USER_SELECTION_MAP, userSelection);
        }
        return userSelection;
    }

    /**
     * Stores every control's selection, then re-populates the controls from the stored state and
     * returns the same view.
     */
    public ContentView contextKeyTemplateAction() {
        loadFormRoot();
        syncToSource();
        syncFromSource();
        return getContentView();
    }
}

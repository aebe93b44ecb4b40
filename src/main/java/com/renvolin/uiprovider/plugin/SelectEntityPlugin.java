/*
 * Edits the entity selection of the dashboard table or chart named by the "componentId" parameter:
 * the user picks an entity type from a drop-down, and a filter list is generated for each related
 * entity type that passes the key checks. Filter choices live in view state, keyed by control
 * names ending in FILTER_POSTFIX. The first read of that map seeds it from the first entity
 * selection's predicates, and each read drops entries whose type is not in the current
 * EntitySelectionModel. entityTypeAction re-creates the view for a new type, and
 * contextKeyTemplateAction re-syncs the form. selectEntityAction writes the type and filters back
 * as an entity selection and returns to the table or chart editor.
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
import com.renvolin.ui.v1.CustomChartDefType;
import com.renvolin.ui.v1.CustomTableDefType;
import com.renvolin.ui.v1.EntitySelectionListType;
import com.renvolin.ui.v1.SeriesType;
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

import org.apache.xmlbeans.XmlObject;

public class SelectEntityPlugin extends AbstractViewEditorPlugin
{
    /**
     * Appended after FILTER_POSTFIX to name the label placed beside each generated filter list.
     */
    public static final String LABEL_POSTFIX = "Label";
    /**
     * Appended to an entity type whose dots become underscores, naming both the filter list and
     * its view-state key, e.g. "A.B" gives "A_BFilter".
     */
    public static final String FILTER_POSTFIX = "Filter";
    /**
     * Names of template control definitions: the first is expanded into per-type filter controls
     * and the second supplies their label definition; neither is rendered itself.
     */
    public static final String CONTEXT_KEY_TEMPLATE = "contextKeyTemplate";
    public static final String CONTEXT_KEY_TEMPLATE_LABEL = "contextKeyTemplateLabel";
    /**
     * View-state keys for the predicate map built by the model and for the per-control filter
     * selections.
     */
    public static final String USER_SELECTION_MAP = "userSelectionMap";
    public static final String FILTER_SELECTION_MAP = "filterSelectionMap";

    /**
     * init sets exactly one of _table and _chart, from the selected component's type.
     */
    private CustomTableDefType _table;
    private CustomChartDefType _chart;
    private String _entityType;
    /**
     * Cached model for one entity type; when the current type differs it is rebuilt, together with
     * _filterContext and the user selection map.
     */
    private EntitySelectionModel _esModel;
    private Map _filterContext;
    /**
     * View to return to, both on previous and after the selection is applied.
     */
    private String _componentEditorView;

    /**
     * Any component other than a table or chart throws. The type comes from "entityTypeID", else
     * from the first existing entity selection, else stays null.
     */
    public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams)
    {
        super.init(contentView, contentViewDef, userID, pluginParams);

        String componentId = (String)getParameters().get("componentId");
        XmlObject object = getSelectedComponent(componentId);
        if (object instanceof CustomTableDefType) {
            _table = (CustomTableDefType)object;
            _componentEditorView = "Configuration.Dashboard.EditTable";
        }
        else if (object instanceof CustomChartDefType) {
            _chart = (CustomChartDefType)object;
            _componentEditorView = "Configuration.Dashboard.EditChart";
        }
        else {
            throw new IllegalStateException("Unsupported Type: " + object.getClass().getName());
        }

        _entityType = (String)getParameters().get("entityTypeID");
        if (_entityType == null) {
            EntitySelectionType[] esTypes = getEntitySelectionList().getEntitySelectionArray();
            if (esTypes != null && esTypes.length > 0) {
                _entityType = esTypes[0].getEntityType();
            }
        }
    }

    /**
     * Returns null only if neither component is set, which cannot happen once init has completed.
     */
    private EntitySelectionListType getEntitySelectionList() {
        if (_table != null) {
            return _table.getEntitySelections();
        }
        else if (_chart != null) {
            return _chart.getEntitySelections();
        }
        return null;
    }

    public CustomTableDefType getCustomTable() {
        return _table;
    }

    public CustomChartDefType getCustomChart() {
        return _chart;
    }

    public String getEntityType() {
        return _entityType;
    }

    public void setEntityType(String entityType) {
        _entityType = entityType;
    }

    public ContentView previousAction() {

        return createPreviousContentView(_componentEditorView);
    }

    /**
     * Rebuilds one entity selection from the chosen type and the stored filter selections, then
     * opens the component editor.
     */
    public ContentView selectEntityAction()
    {
        loadFormRoot();
        syncToSource();

        // Read before the old selection is removed, because an uncached filter map is seeded from
        // that selection's predicates.
        Map filterMap = getFilterSelectionMap();
        int n = getEntitySelectionList().sizeOfEntitySelectionArray();
        String oldEntityType = null;
        if (n > 0) {
            oldEntityType = getEntitySelectionList().getEntitySelectionArray(0).getEntityType();
            getEntitySelectionList().removeEntitySelection(0);
        }
        EntitySelectionType esType = getEntitySelectionList().addNewEntitySelection();
        esType.setEntityType(getEntityType());
        esType.setTargetChildren(false);

        // Aggregation keys refer to the previous type, so a type change drops them; for a chart,
        // only when its time-series or pie series mode is KEYS.
        if (!getEntityType().equals(oldEntityType)) {
            if (_table != null) {
                if (_table.isSetAggregationKeys()) {
                    _table.unsetAggregationKeys();
                }
            }
            else if (_chart != null) {
                String series = null;
                if (_chart.getTimeSeries() != null) {
                    series = _chart.getTimeSeries().getSeries().toString();
                } else if (_chart.getPie() != null) {
                    series = _chart.getPie().getSeries().toString();
                }
                if (SeriesType.KEYS.toString().equals(series) && _chart.isSetAggregationKeys()) {
                    _chart.unsetAggregationKeys();
                }
            }
        }
        Iterator iter = filterMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            String key = (String)entry.getKey();
            // Strips the suffix, keeping the underscored type as predicate key, e.g. "A_BFilter"
            // gives "A_B"; getFilterSelectionMap re-appends the suffix when reading it back.
            key = key.substring(0, key.length() - FILTER_POSTFIX.length());
            Object value = entry.getValue();
            PredicateType predicate = esType.addNewFilter();
            predicate.setKey(key);
            // A collection becomes a multi-value predicate, written as stored, including a "*"
            // entry.
            if (value instanceof Collection) {
                predicate.setValueArray((String[])((Collection)value).toArray(new String[0]));
            }
            else {
                predicate.addValue((String)value);
            }
        }

        // The editor receives the edited XML as "xmlObject"; "entityTypeID" is removed from the
        // copied context.
        ViewContext viewContext = new ViewContext(getViewContext());
        String s = toXmlString(getViewXml());
        viewContext.getParameters().put("xmlObject", s);
        viewContext.getParameters().remove("entityTypeID");

        return createContentView(_componentEditorView, viewContext);
    }

    /**
     * Fills the drop-down with the sorted child types of "Renvolin.Resource" behind a leading
     * empty option, then selects the current type, or the empty first entry when there is none.
     */
    public class EntityTypeHandler extends BaseControlHandler
    {
        public void setup()
        {
            Set entityTypeSet = Repository.getInstance().getAllChildEntityTypes("Renvolin.Resource");
            List options = new ArrayList();
            options.addAll(entityTypeSet);
            Collections.sort(options);
            options.add(0, "");

            DropDownAttribute entityTypeControl = (DropDownAttribute)getControl();
            entityTypeControl.setOptions(stringToOptionItem(options));

            String entityType = getEntityType();
            if (entityType != null) {
                entityTypeControl.setValueObject(entityType);
            }
            else if (options.size() > 0) {
                entityTypeControl.setSelectionIndex(0);
            }
        }
    }

    /**
     * Expands the template into filter controls and suppresses the label template, returning null
     * for both; every other definition goes to the base class.
     */
    protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd)
    {
        String name = cd.getName();

        if (name.equals(CONTEXT_KEY_TEMPLATE)) {

            createFilterControls(containerAttribute, cd);
            return null;
        }
        else if (name.equals(CONTEXT_KEY_TEMPLATE_LABEL)) {
            return null;
        }
        return super.createControl(containerAttribute, cd);
    }

    protected void createFilterControls(ContainerAttribute containerAttribute, ControlDef cd)
    {
        LabelFieldControlDef labelDef =
           (LabelFieldControlDef)getContentViewDef().getControlDef(CONTEXT_KEY_TEMPLATE_LABEL);

        String entityType = getEntityType();
        int rowIndex = cd.getRowIndex();

        // No filter controls exist until an entity type is chosen.
        if (entityType == null || entityType.length() == 0) {
            return;
        }

        Set metricKeys = Repository.getInstance().getMetricKeys(entityType);
        // _esModel is assigned before getEntityFilterMap runs, so stored selections are pruned
        // against the new model's types before the predicate map is built.
        if (_esModel == null || !_esModel.getEntityType().equals(entityType)) {
            _esModel = new EntitySelectionModel(entityType, getQueryContext(), null);
            _filterContext = _esModel.createPredicateMap(getEntityFilterMap());
            getUserSelectionMap().clear();
            getUserSelectionMap().putAll(_filterContext);
        }

        List entityTypeList = _esModel.getEntityTypeList();
        Iterator iter = entityTypeList.iterator();
        while (iter.hasNext()) {
            String et = (String)iter.next();
            Set keySet = _esModel.getKeys(et);
            // A related type gets a filter when it is the chosen type itself, or when its keys
            // overlap the chosen type's metric keys; with no metric keys, the query context is
            // checked instead.
            boolean showFilter = false;
            if (entityType.equals(et)) {
                showFilter = true;
            }
            else if (metricKeys == null) {
                showFilter = SLOUtil.containsAny(getQueryContext(), keySet);
            }
            else {
                showFilter = SLOUtil.containsAny(metricKeys, keySet);
            }
            if (showFilter)
            {
                // Rows advance only for types that produced controls, so skipped types leave no
                // gap: starting at row 3 with two shown types uses rows 3 and 4 and adds two to
                // the row count.
                if (createFilterControl(et, rowIndex, containerAttribute, cd, labelDef)) {
                    containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
                    rowIndex += 1;
                }
            }
        }
    }

    /**
     * Adds a label and a server-action list on one row, named from the underscored type, e.g.
     * "A.B" gives "A_BFilterLabel" and "A_BFilter". A type without a display name gets no controls
     * and returns false.
     */
    protected boolean createFilterControl(String entityType, int rowIndex, ContainerAttribute containerAttribute, ControlDef cd, ControlDef labelDef)
    {
        String entityTypeString = entityType.replace('.', '_');
        String idDisplayName =
           Repository.getInstance().getEntityTypeDisplayName(entityType);

        if (idDisplayName != null)
        {
            LabelAttribute label = (LabelAttribute)labelDef.newControl();
            label.setName(entityTypeString + FILTER_POSTFIX + LABEL_POSTFIX);
            label.setLabel(idDisplayName);
            label.setRowIndex(rowIndex);
            containerAttribute.addControl(label);

            ListAttribute control = (ListAttribute)cd.newControl();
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
     * Puts the chosen type in "entityTypeID" and re-creates this same view with a copy of the
     * current view context.
     */
    public ContentView entityTypeAction()
    {
        loadFormRoot();
        syncToSource();

        Attribute control = getContentView().getControl(getContentView().getActionControl());
        String entityType = (String)control.getValueObject();
        getParameters().put("entityTypeID", entityType);
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());

        return createContentView(getContentViewDef().getName(), viewContext);
    }

    /**
     * Backs each generated filter list: setup fills its options and selection, and store writes
     * the edited selection back to view state.
     */
    public class ContextKeyTemplateHandler extends BaseControlHandler
    {
        /**
         * Lists entities of the type encoded in the control name, filtered by every current
         * predicate except those on that type's own keys, so a list is not narrowed by its own
         * choices.
         */
        private void setupData()
        {
            ListAttribute control = (ListAttribute)getControl();
            String controlName = control.getName();
            // Reverses the naming, e.g. "A_BFilter" gives "A.B".
            String entityType =
               controlName.substring(0, controlName.length() - FILTER_POSTFIX.length()).replace('_', '.');
            List options = new ArrayList();
            if (_esModel == null || !_esModel.getEntityType().equals(getEntityType())) {
                _esModel = new EntitySelectionModel(getEntityType(), getQueryContext(), null);
                _filterContext = _esModel.createPredicateMap(getEntityFilterMap());
                getUserSelectionMap().clear();
                getUserSelectionMap().putAll(_filterContext);
            }
            // Copied so that removing this type's keys leaves _filterContext intact.
            Map selectionContext = new HashMap(_filterContext);
            Set keySet = _esModel.getKeys(entityType);

            Iterator iter = keySet.iterator();
            while (iter.hasNext()) {
                String key = (String)iter.next();
                selectionContext.remove(key);
            }
            List meList = _esModel.getEntityList(entityType, selectionContext);
            List selectedDisplayNameList = (List)getFilterSelectionMap().get(controlName);
            if (selectedDisplayNameList == null) {
                selectedDisplayNameList = new ArrayList();
            }
            else {
                // the stored list may be unmodifiable, and it is edited below
                selectedDisplayNameList = new ArrayList(selectedDisplayNameList);
            }

            Set keys = new HashSet();
            Iterator meIt = meList.iterator();
            while (meIt.hasNext())
            {
                ManagedEntity me = (ManagedEntity)meIt.next();
                String displayName = MEUtil.getDisplayLabel(me);
                String compositeKey = MEUtil.getCompositeKey(me);
                // Entities sharing a composite key become one option, shown by display label and
                // valued by that key.
                if (!keys.contains(compositeKey)) {
                    options.add(new OptionItem(displayName, compositeKey));
                    keys.add(compositeKey);
                }
            }
            Collections.sort(options);

            // If the query context already fixes any of this type's keys, the list is locked with
            // every option selected; otherwise a "*" option heads the list.
            if (SLOUtil.containsAny(getQueryContext(), keySet)) {
                control.setNotEditable(true);
                control.setNotEnabled(true);
                selectedDisplayNameList.clear();
                iter = options.iterator();
                while (iter.hasNext()) {
                    OptionItem item = (OptionItem)iter.next();
                    selectedDisplayNameList.add(item.getValue());
                }
            }
            else {
                options.add(0, new OptionItem("*", "*"));
            }
            control.setOptions(options);

            // Drops stored values that are not entity keys, iterating backwards so removals do not
            // shift unvisited indexes; "*" is removed too and restored only when nothing remains,
            // e.g. ["*", "k1"] with k1 present becomes ["k1"].
            for (int i = selectedDisplayNameList.size() - 1; i >= 0; i--) {
                if (!keys.contains(selectedDisplayNameList.get(i))) {
                    selectedDisplayNameList.remove(i);
                }
            }
            if (selectedDisplayNameList.isEmpty()) {
                selectedDisplayNameList.add("*");
            }
            control.setValueObject(selectedDisplayNameList);

            ListFieldControlDef listDef = (ListFieldControlDef)getControlDef();
            // Visible rows are capped at the definition's count: 12 options with a limit of 8 show
            // 8 rows, and 3 options show 3.
            if (control.getOptions().size() > listDef.getVisibleRowCount()) {
                control.setVisibleRowCount(listDef.getVisibleRowCount());
            }
            else {
                control.setVisibleRowCount(control.getOptions().size());
            }


            // The cleaned list replaces the stored one, so later reads see only valid keys.
            getFilterSelectionMap().put(controlName, selectedDisplayNameList);
        }

        public void setup()
        {
            setupData();
        }

        /**
         * An empty selection is stored as the value of the sole option when there is exactly one,
         * otherwise as "*".
         */
        public void store()
        {
            ListAttribute control = (ListAttribute)getControl();
            String controlName = control.getName();

            List displayNameList = (List)control.getValueObject();
            if (displayNameList.isEmpty()) {
                if (control.getOptions().size() == 1) {
                    displayNameList = Collections.singletonList(((OptionItem)control.getOptions().get(0)).getValue());
                }
                else {
                    displayNameList = Collections.singletonList("*");
                }
            }
            getFilterSelectionMap().put(controlName, displayNameList);
        }
    }

    /**
     * On first use the map is seeded from the first entity selection's predicates, keyed as
     * predicate key plus suffix. Once a model exists, only entries whose type is in its entity
     * type list are kept, and the filtered map replaces the stored one, so selections for
     * unrelated types are lost after a type change.
     */
    protected Map getFilterSelectionMap()
    {
        Map filterSelection = (Map)getViewState().get(FILTER_SELECTION_MAP);

        if (filterSelection == null) {
            filterSelection = new LinkedHashMap();

            EntitySelectionType[] esTypes = getEntitySelectionList().getEntitySelectionArray();
            if (esTypes != null && esTypes.length > 0) {
                PredicateType[] predicates = esTypes[0].getFilterArray();
                if (predicates != null) {
                    for (int i = 0; i < predicates.length; i++) {
                        String key = predicates[i].getKey();
                        String[] values = predicates[i].getValueArray();
                        List list = new ArrayList();
                        for (int j = 0; j < values.length; j++) {
                            list.add(values[j]);
                        }
                        filterSelection.put(key + FILTER_POSTFIX, list);
                    }
                }
            }
        }

        Map newSelection = null;
        if (_esModel != null) {
            List etList = _esModel.getEntityTypeList();
            newSelection = new LinkedHashMap();
            Iterator iter = filterSelection.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry)iter.next();
                String key = (String)entry.getKey();
                key = key.substring(0, key.length() - FILTER_POSTFIX.length());
                if (etList.contains(key.replace('_', '.'))) {
                    newSelection.put(entry.getKey(), entry.getValue());
                }
            }
        }
        else {
            newSelection = filterSelection;
        }
        getViewState().put(FILTER_SELECTION_MAP, newSelection);

        return newSelection;
    }

    /**
     * Re-keys the filter selections by dotted entity type, e.g. "A_BFilter" becomes "A.B", in the
     * form passed to createPredicateMap.
     */
    protected Map getEntityFilterMap()
    {
        Map filterSelection = getFilterSelectionMap();
        Map filterMap = new LinkedHashMap();

        Iterator iter = filterSelection.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            String key = (String)entry.getKey();
            String entityType = key.substring(0, key.length() - FILTER_POSTFIX.length()).replace('_', '.');
            filterMap.put(entityType, entry.getValue());
        }
        return filterMap;
    }

    /**
     * Created empty and stored on first access, so callers can clear and refill it in place.
     */
    protected Map getUserSelectionMap()
    {
        Map userSelection = (Map)getViewState().get(USER_SELECTION_MAP);
        if (userSelection == null) {

            userSelection = new LinkedHashMap();
            getViewState().put(USER_SELECTION_MAP, userSelection);
        }
        return userSelection;
    }


    /**
     * Syncs form values to the source and straight back, then returns the same view.
     */
    public ContentView contextKeyTemplateAction()
    {
        loadFormRoot();
        syncToSource();

        syncFromSource();

        return getContentView();
    }
}

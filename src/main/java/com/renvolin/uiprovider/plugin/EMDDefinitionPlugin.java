/*
 * Builds and saves the definition form for one entity metadata configuration (EMC), either one
 * already stored under a GUID or a new one built from entity selections passed in by the previous
 * view. initView copies the GUID, selections and name from the plugin parameters into view state,
 * and the getters read them back from there. While controls are created, one template control is
 * expanded into a read-only filter list per entity type taken from the first selection's filter
 * map. commitAction loads or creates the metadata, copies the form into it, stores it and returns
 * to the EMC list; deleteAction removes it by GUID. NameHandler fills and checks the name field.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.configuration.EntityMetadataConfigManager;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.FormValidationException;
import com.renvolin.uiprovider.LabelFieldControlDef;
import com.renvolin.uiprovider.MEUtil;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The EMDDefinitionPlugin class is responsible for loading, saving and checking
 * the validity of an EMC definition for a given selection of EntitySelection objects.
 */
public class EMDDefinitionPlugin extends BaseFormPlugin {
    public static final String NAME = "name";
    public static final String GUID = "guid";

    private static final String LOG_TAG =
        EMDDefinitionPlugin.class.getName();

    private static final String FILTER_POSTFIX = "Filter";
    private static final String LABEL_POSTFIX = "Label";

    private static final String CONTEXT_KEY_TEMPLATE = "contextKeyTemplate";
    private static final String CONTEXT_KEY_TEMPLATE_LABEL =
        "contextKeyTemplateLabel";

    public static final String ENTITY_SELECTION_LIST = "entitySelectionList";

    public static final int MAX_SLO_NAME_LENGTH = 200;

    public ContentView initView() {
        // The GUID is present only when an existing configuration is opened; a new one arrives
        // with an entity selection list instead.
        String guid = (String) getParameters().get(GUID);
        if (guid != null) {
            setGUID(guid);
        }
        // initViewState reads the GUID from the parameters, not from view state, so it does not
        // depend on the setGUID call above.
        initViewState();
        String name = (String) getParameters().get(NAME);
        if (name != null) {
            setName(name);
        }
        // State is set up before the base view is built, so handlers run during setup (such as
        // NameHandler.setup) can already read the name, GUID and selections.
        return super.initView();
    }

    public void setGUID(String guid) {
        getViewState().put(GUID, guid);
    }

    public String getGUID() {
        return (String) getViewState().get(GUID);
    }

    public void setName(String name) {
        getViewState().put(NAME, name);
    }

    public String getName() {
        return (String) getViewState().get(NAME);
    }

    protected void setEntitySelectionList(List entitySelectionList) {
        getViewState().put(ENTITY_SELECTION_LIST, entitySelectionList);
    }

    /**
     * Falls back to rebuilding from the parameters when view state has no list yet, so callers get
     * the selections even if initView has not run.
     */
    protected List getEntitySelectionList() {
        List selectionList = (List) getViewState().get(ENTITY_SELECTION_LIST);
        if (selectionList == null) {
            initViewState();
            selectionList =
                (List) getViewState().get(ENTITY_SELECTION_LIST);
        }
        return selectionList;
    }

    /**
     * The first selection stands for the whole configuration, so the list must hold at least one
     * entry.
     */
    protected String getEntityType() {
        EntitySelection es =
            (EntitySelection) getEntitySelectionList().get(0);
        return es.getEntityType();
    }

    /**
     * Initializes this UI plugin's view state data.
     */
    protected void initViewState() {
        String guid = (String) getParameters().get(GUID);
        List selectionList;
        // For an existing configuration the stored selections are used and any list in the
        // parameters is ignored.
        if (guid != null) {
            EMCMetaData emcMetaData =
                EntityMetadataConfigManager.getInstance()
                .getEMCMetaData(guid);
            selectionList = emcMetaData.getEntitySelections();
        } else {
            selectionList =
                (List) getParameters().get(ENTITY_SELECTION_LIST);
        }
        setEntitySelectionList(selectionList);
    }

    /**
     * Must run before syncToSource and storeFormRoot, which work on the form root set here.
     */
    protected void loadFormRoot() {
        EMCMetaData emcMetaData;
        if (getGUID() != null) {
            emcMetaData =
                EntityMetadataConfigManager.getInstance()
                .getEMCMetaData(getGUID());
        } else {
            // A new configuration gets the selections from view state, since the form has no
            // control that carries them.
            emcMetaData =
                EntityMetadataConfigManager.getInstance()
                .createEMCMetaData();
            emcMetaData.setEntitySelections(getEntitySelectionList());
        }
        setFormRoot(emcMetaData);
    }

    protected void syncToSource() {
        // Invalid input stops the copy into the form root by throwing, which also keeps
        // commitAction from reaching the store step.
        if (getContentView().isValid()) {
            super.syncToSource();
        } else {
            throw new FormValidationException(
                getContentViewDef().getName());
        }
    }

    /**
     * Checks validity again before writing, and turns the IOException from the store into an
     * unchecked exception so the action signature stays free of it.
     */
    protected void storeFormRoot() {
        try {
            EMCMetaData emcMetaData = (EMCMetaData) getFormRoot();
            if (getContentView().isValid()) {
                EntityMetadataConfigManager.getInstance().storeEMCMetaData(
                    emcMetaData);
            } else {
                throw new FormValidationException(
                    getContentViewDef().getName());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates a corresponding AttributeType for the given ContentViewDef
     * and adds it to this plugin's ContentView object.
     * 
     * @param containerAttribute the parent of the control to be created.
     * @param cd the definition of the control object to be created.
     */
    protected Attribute createControl(
        ContainerAttribute containerAttribute,
        ControlDef cd) {
        // The template control is never shown itself: it is expanded into one filter row per
        // entity type. Its label definition returns null too, because createFilterControl builds a
        // label next to each generated list.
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

    /**
     * Creates a group of filter controls for the given ContainerAttribute.
     * 
     * @param containerAttribute the parent of the controls to be created.
     * @param cd the definition of a filter control.
     */
    private void createFilterControls(
        ContainerAttribute containerAttribute,
        ControlDef cd) {

        // Every generated row uses this label definition as its prototype.
        LabelFieldControlDef labelDef = (LabelFieldControlDef)
            getContentViewDef().getControlDef(CONTEXT_KEY_TEMPLATE_LABEL);

        // Rows start at the template's position and move down one per row added, with the
        // container's row count grown to match.
        int rowIndex =  cd.getRowIndex();
        int n = 0;
        EntitySelection es =
            (EntitySelection) getEntitySelectionList().get(0);
        Map filterMap = es.getFilterMap();
        Iterator iter = filterMap.entrySet().iterator();
        while (iter.hasNext()) {
            // Each key is an entity type; the value is either one composite key or a collection of
            // them, and both forms are brought into one list.
            Map.Entry entry = (Map.Entry) iter.next();
            String entityType = (String) entry.getKey();
            Object value = entry.getValue();
            List displayNames = new ArrayList();
            if (value instanceof Collection) {
                displayNames.addAll((Collection) value);
            } else {
                displayNames.add(value);
            }
            // Entries with no values or a "*" wildcard are skipped unless they belong to the
            // configuration's own entity type, so wildcard filters on other types show no row.
            if ((displayNames.size() == 0 || displayNames.contains("*"))
                && !entityType.equals(getEntityType())) {
            } else if (createFilterControl(
                entityType, rowIndex, containerAttribute,
                cd, labelDef, displayNames)) {
                containerAttribute.setRowCount(
                    containerAttribute.getRowCount() + 1);
                rowIndex += 1;
                n += 1;
            }
        }
        // A wildcard row for the own entity type is added when no row was made or the map has no
        // entry for it. For example, with own type "a.B" and a map of {"x.Y": ["*"]}, the first
        // loop adds nothing, and one "a.B" row with "*" is added here.
        if (n == 0 || !filterMap.containsKey(getEntityType())) {
            List displayNames = new ArrayList();
            displayNames.add("*");
            if (createFilterControl(
                getEntityType(), rowIndex, containerAttribute,
                cd, labelDef, displayNames)) {
                containerAttribute.setRowCount(
                    containerAttribute.getRowCount() + 1);
                rowIndex += 1;
                n += 1;
            }
        }
    }

    /**
     * Returns true if, for every key in the given key set, the corresponding
     * value in the given map is null or is a collection containing the
     * given pattern.
     *
     * @param map a map containing key-value pairs where the values are
     *     patterns or collections of patterns.
     * @param keySet a set of keys (strings) for which all keys are tested.
     * @param pattern the string looked up in the values of the given map.
     *
     * @return true if every tested value matches; false, otherwise.
     */
    private boolean contains(Map map, Set keySet, String pattern) {
        Iterator iter = keySet.iterator();
        while (iter.hasNext()) {
            Object value = map.get(iter.next());
            if (value != null
                && (!(value instanceof Collection)
                || !((Collection) value).contains(pattern))) {
                if (!value.equals(pattern)) {
                    return false;
                }
                return false;
            }
        }
        return true;
    }

    protected boolean createFilterControl(
        String entityType,
        int rowIndex,
        ContainerAttribute containerAttribute,
        ControlDef cd,
        ControlDef labelDef,
        List meList) {

        // An empty value list still produces one placeholder option, so the list is never empty.
        List options = new ArrayList();
        if (meList.size() == 0) {
            options.add(new OptionItem("******", "******"));
        } else {
            Iterator iter = meList.iterator();
            while (iter.hasNext()) {
                String compositeKey = (String) iter.next();
                // Each option shows the "label" part of its composite key and keeps the whole
                // composite key as its value.
                String displayName = MEUtil.getValueFromCompositeKey(
                    compositeKey, "label");
                options.add(new OptionItem(displayName, compositeKey));
            }
        }
        String displayName = Repository.getInstance().
            getEntityTypeDisplayName(entityType);
        LabelAttribute label = (LabelAttribute) labelDef.newControl();

        // Dots are replaced to build control names, e.g. type "a.B" gives the list "a_BFilter" and
        // its label "a_BFilterLabel"; two types that differ only in '.' versus '_' would get the
        // same names.
        String entityTypeString = entityType.replace('.', '_');
        label.setName(new StringBuilder()
                      .append(entityTypeString)
                      .append(FILTER_POSTFIX)
                      .append(LABEL_POSTFIX).toString());
        // The label and the list share one row index, so they are laid out side by side.
        label.setLabel(displayName);
        label.setRowIndex(rowIndex);
        containerAttribute.addControl(label);

        ListAttribute control = (ListAttribute) cd.newControl();
        control.setName(entityTypeString + FILTER_POSTFIX);
        control.setLabel(displayName);
        control.setRowIndex(rowIndex);
        control.setServerAction(false);
        control.setOptions(options);
        control.setValue(null);
        // The visible height is capped at the option count; for example, 5 visible rows with 2
        // options becomes 2.
        if (control.getVisibleRowCount() >
            control.getOptions().size()) {
            control.setVisibleRowCount(control.getOptions().size());
        }

        // The filter is shown for reference only: the list can't be edited or enabled, and
        // setValue(null) leaves nothing selected.
        control.setNotEditable(true);
        control.setNotEnabled(true);
        containerAttribute.addControl(control);
        return true;
    }

    public ContentView deleteAction()
            throws IOException {
        String guid = getGUID();
        // The configuration is removed by the GUID in view state; the parameters are cleared so
        // the list view does not inherit this GUID or selections.
        EntityMetadataConfigManager.getInstance()
            .removeEMCMetaData(guid);
        getParameters().clear();
        return createPreviousContentView(
            "Configuration.EMD.EMDList");
    }

    public ContentView previousAction() {
        getParameters().clear();
        return createPreviousContentView(
            "Configuration.EMD.EMDList");
    }

    public ContentView commitAction() {
        // The order matters: the form root must exist before the view is copied into it, storing
        // needs the copied values, and syncFromSource shows what was stored.
        loadFormRoot();
        syncToSource();
        storeFormRoot();
        syncFromSource();
        getParameters().clear();
        return createPreviousContentView(
            "Configuration.EMD.EMDList");
    }

    /*===============================================================*
     *                         Handlers                              *
     *===============================================================*/
    public class NameHandler extends BaseControlHandler {
        /**
         * When editing, the stored name fills the field; otherwise the base handler's default
         * setup runs.
         */
        public void setup() {
            String name = EMDDefinitionPlugin.this.getName();
            if (name != null) {
                TextFieldAttribute nameControl =
                    (TextFieldAttribute) getControl();
                nameControl.setValueObject(name);
            } else {
                super.setup();
            }
        }

        public void validate() {
            // No name checks are made when the user leaves through the "previous" or "metricType"
            // action controls.
            String viewName = getContentView().getActionControl();
            if ("previous".equals(viewName) ||
                "metricType".equals(viewName)) {
                return;
            }
            TextFieldAttribute nameControl =
                (TextFieldAttribute) getControl();
            String name = nameControl.getValue();
            if (name != null && name.trim().length() != 0) {
                // Length is measured after trimming; for example, 201 characters fail with a
                // message formatted with 200, while 200 pass.
                if (name.trim().length() > MAX_SLO_NAME_LENGTH) {
                    MessageFormat mf = BaseFormPlugin.getMessageFormat(
                        "CODE.Plugin.NameSizeMessage");
                    Object[] args = {
                        Integer.valueOf(MAX_SLO_NAME_LENGTH) };
                    nameControl.setErrorMessage(mf.format(args));
                } else {
                    EntityMetadataConfigManager mcm =
                        EntityMetadataConfigManager.getInstance();
                    // A name held by another configuration is rejected, but this configuration's
                    // own GUID matches, so saving it again under its current name passes.
                    String guid = mcm.getGUIDForDisplayName(name);
                    if (guid != null && !guid.equals(EMDDefinitionPlugin.this.getGUID())) {
                        nameControl.setErrorMessage(BaseFormPlugin
                            .getString("CODE.Plugin.NameTaken"));
                    }
                }
            } else {
                // A null name or one that is only whitespace counts as missing.
                nameControl.setErrorMessage(BaseFormPlugin
                    .getString("CODE.Plugin.NameIsRequired"));
            }
        }
    }
}

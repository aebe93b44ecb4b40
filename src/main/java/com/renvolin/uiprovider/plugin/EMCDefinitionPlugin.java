/*
 * Backs the form that defines or edits a single EMC record, stored as EMCMetaData through
 * DashboardConfigManager. A GUID parameter selects an existing record; without one, a new record
 * is built from the entity selection list that EMCSelectionPlugin passes in. The GUID, name and
 * selection list live in view state, so later requests do not depend on the parameters. The
 * context key template control is expanded into one read-only filter row per entity type of the
 * first selection. Commit validates, stores the record and returns to the EMC list view.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.configuration.DashboardConfigManager;
import com.renvolin.configuration.EMCMetaData;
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

public class EMCDefinitionPlugin extends BaseFormPlugin {

    public static final String NAME = "name";
    public static final String GUID = "guid";

    private static final String LOG_TAG =
        EMCDefinitionPlugin.class.getName();

    private static final String FILTER_POSTFIX = "Filter";
    private static final String LABEL_POSTFIX = "Label";

    private static final String CONTEXT_KEY_TEMPLATE = "contextKeyTemplate";
    private static final String CONTEXT_KEY_TEMPLATE_LABEL = "contextKeyTemplateLabel";

    // interface to EMCSelectionPlugin
    //
    public static final String ENTITY_SELECTION_LIST = "entitySelectionList";

    // maximum length of a name
    public static final int MAX_SLO_NAME_LENGTH = 200;


    /**
     * The GUID is copied into view state before initViewState runs, and the name after it; both
     * come from the request parameters.
     */
    public ContentView initView() {
        String guid = (String) getParameters().get(GUID);
        if (guid != null) {
            setGUID(guid);
        }
        initViewState();

        String name = (String) getParameters().get(NAME);
        if (name != null) {
            setName(name);
        }
        return super.initView();
    }


    // Properties
    //
    public void setGUID(String guid) {
        getViewState().put(GUID, guid);
    }

    public String getGUID() {
        return (String)getViewState().get(GUID);
    }

    public void setName(String name) {
        getViewState().put(NAME, name);
    }

    public String getName() {
        return (String)getViewState().get(NAME);
    }

    protected void setEntitySelectionList(List entitySelectionList) {
        getViewState().put(ENTITY_SELECTION_LIST, entitySelectionList);
    }

    /**
     * If view state has lost the list, it is rebuilt from the parameters by initViewState; that
     * yields null once the parameters have been cleared.
     */
    protected List getEntitySelectionList() {
        List selectionList = (List) getViewState().get(ENTITY_SELECTION_LIST);
        if (selectionList == null) {
            initViewState();
            selectionList = (List) getViewState().get(ENTITY_SELECTION_LIST);
        }
        return selectionList;
    }

    /**
     * Retrieves the entity type managed by this EMC.
     */
    protected String getEntityType() {
        // Only the first selection counts; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        EntitySelection es = (EntitySelection)getEntitySelectionList().get(0);
        return es.getEntityType();
    }

    /**
     * The source is chosen by the GUID parameter: an existing record supplies its stored
     * selections, otherwise the list placed in the parameters by EMCSelectionPlugin is used as is.
     */
    protected void initViewState() {
        List selectionList = null;
        String guid = (String) getParameters().get(GUID);
        if (guid != null) {
            EMCMetaData emcMetaData =
                DashboardConfigManager.getInstance().
                getEMCMetaData(guid);
            selectionList = emcMetaData.getEntitySelections();
        }
        else {
            selectionList =
                (List)getParameters().get(ENTITY_SELECTION_LIST);
        }
        setEntitySelectionList(selectionList);
    }


    /**
     * An existing GUID loads the stored record; otherwise a fresh record is created and given the
     * selection list, so storeFormRoot saves the user's entity selection with it.
     */
    protected void loadFormRoot() {
        EMCMetaData emcMetaData;
        if (getGUID() != null) {
            emcMetaData =
                DashboardConfigManager.getInstance().getEMCMetaData(getGUID());
        } else {
            emcMetaData =
                DashboardConfigManager.getInstance().createEMCMetaData();
            emcMetaData.setEntitySelections(getEntitySelectionList());
        }

        setFormRoot(emcMetaData);
    }


    protected void syncToSource() {
        // An invalid view stops the sync by throwing, so form values that failed validation never
        // reach the form root.
        if (getContentView().isValid()) {
            super.syncToSource();
        } else {
            throw new FormValidationException(getContentViewDef().getName());
        }
    }


    /**
     * Validity is checked again here so nothing is stored from an invalid view; an IOException
     * from storage is rethrown unchecked because the method declares none.
     */
    protected void storeFormRoot() {
        try {
            EMCMetaData emcMetaData = (EMCMetaData)getFormRoot();
            if (!getContentView().isValid()) {
                throw new FormValidationException(getContentViewDef().getName());
            }
            DashboardConfigManager.getInstance().storeEMCMetaData(emcMetaData);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Create controls for each of the currently selected entity filters.
     *
     */
    protected Attribute createControl(ContainerAttribute containerAttribute,
                                      ControlDef cd) {
        // Both template definitions return null, so the base class adds no control for them. The
        // template is expanded by createFilterControls, and the label definition serves only as
        // the prototype for each row's label.
        String name = cd.getName();

        // tricky!
        // We replace with hack below so to avoid the default method for
        // creating the container. Rather, the controls for the container are
        // explicitly created instead for each of the selected contexts.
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
     * Iterates over the filter map of the first entity selection and
     * creates a control for each of its entries.
     */
    private void createFilterControls(ContainerAttribute containerAttribute,
                                      ControlDef cd) {

        // Each row gets a label from this definition and a list control from cd, both at the same
        // row index.
        LabelFieldControlDef labelDef = (LabelFieldControlDef)
            getContentViewDef().getControlDef(CONTEXT_KEY_TEMPLATE_LABEL);

        int rowIndex = cd.getRowIndex();

        int n = 0;
        EntitySelection es = (EntitySelection)getEntitySelectionList().get(0);
        Map filterMap = es.getFilterMap();

        // Each entry is one entity type and its selected values; a single non-collection value is
        // wrapped in a list so both forms are handled the same way.
        for (Iterator iter =
                 filterMap.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry entry = (Map.Entry)iter.next();
            String entityType = (String)entry.getKey();
            Object value = entry.getValue();

            List displayNames = new ArrayList();
            if (value instanceof Collection) {
                displayNames.addAll((Collection)value);
            } else {
                displayNames.add(value);
            }

            // An empty or wildcard value list is skipped unless it belongs to the managed type.
            // For managed type "host" and map {host: ["*"], disk: ["a"], net: []}, rows are made
            // for host and disk, and net is skipped.
            if (((displayNames.size() == 0 || displayNames.contains("*")) &&
                 !entityType.equals(getEntityType())) ||
                !createFilterControl(entityType, rowIndex, containerAttribute,
                                     cd, labelDef, displayNames)) {
                continue;
            }

            // Each row that is built grows the container by one row and moves the next row down.
            containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
            rowIndex++;
            n++;
        }

        // if no filter controls were created or the managed entity type
        // has no filter, add a wildcard filter for it
        if (n == 0 || !filterMap.containsKey(getEntityType())) {
            List displayNames = new ArrayList();
            displayNames.add("*");

            if (createFilterControl(getEntityType(), rowIndex,
                                    containerAttribute, cd,
                                    labelDef, displayNames)) {
                containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
                rowIndex++;
                n++;
            }
        }
    }


    /**
     * Tests to see if the predicate in question is already contained
     * in the selected slos.
     */
    private boolean contains(Map map, Set keySet, String pattern) {
        for (Iterator iter = keySet.iterator(); iter.hasNext(); ) {
            Object value = map.get(iter.next());
            if (value == null ||
                (value instanceof Collection &&
                 ((Collection)value).contains(pattern))) {
                continue;
            }
            else if (value.equals(pattern)) {
                return false;
            }
            else {
                return false;
            }
        }
        return true;
    }


    protected boolean createFilterControl(String entityType, int rowIndex,
                                          ContainerAttribute containerAttribute,
                                          ControlDef cd, ControlDef labelDef,
                                          List meList) {

        // An empty list still yields one option, with the same fixed string as label and value, so
        // the control never shows no options at all.
        List options = new ArrayList();

        if (meList.size() == 0) {
            options.add(new OptionItem("******", "******"));
        }
        else {
            for (Iterator iter = meList.iterator(); iter.hasNext(); ) {
                String compositeKey = (String)iter.next();
                // Each entry is a composite key; its label part becomes the shown text while the
                // whole key stays the option value.
                String displayName =
                    MEUtil.getValueFromCompositeKey(compositeKey, "label");
                options.add(new OptionItem(displayName, compositeKey));
            }
        }

        String displayName =
            Repository.getInstance().getEntityTypeDisplayName(entityType);

        LabelAttribute label = (LabelAttribute)labelDef.newControl();
        // Dots become underscores in control names, so entity type "a.b" yields controls
        // "a_bFilterLabel" and "a_bFilter".
        String entityTypeString = entityType.replace('.', '_');
        label.setName(entityTypeString + FILTER_POSTFIX + LABEL_POSTFIX);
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

        // The visible height is capped at the option count; with three options and a visible count
        // of five, the list shows three rows.
        if (control.getVisibleRowCount() > control.getOptions().size()) {
            control.setVisibleRowCount(control.getOptions().size());
        }
        // The list only displays the chosen filter: it cannot be edited or enabled, sends no
        // server action, and has no selected value.
        control.setNotEditable(true);
        control.setNotEnabled(true);

        containerAttribute.addControl(control);

        return true;
    }


    public class NameHandler extends BaseControlHandler {

        /**
         * A name held in view state takes precedence over the base class setup; that setup runs
         * only when no name was passed in.
         */
        public void setup() {
            String name = EMCDefinitionPlugin.this.getName();
            if (name != null) {
                TextFieldAttribute nameControl =
                    (TextFieldAttribute)getControl();
                nameControl.setValueObject(name);
            } else {
                super.setup();
            }
        }

        public void validate() {
            // Validation is skipped for the "previous" and "metricType" actions, so the user can
            // leave the view or switch metric type without a valid name.
            if ("previous".equals(getContentView().getActionControl())) {
                return;
            }

            if ("metricType".equals(getContentView().getActionControl())) {
                return;
            }

            TextFieldAttribute nameControl = (TextFieldAttribute)getControl();
            String name = nameControl.getValue();
            // The name is checked after trimming: blank or all spaces means missing, and more than
            // MAX_SLO_NAME_LENGTH characters fails the length check.
            if (name == null || name.trim().length() == 0) {
                nameControl.setErrorMessage(
                    BaseFormPlugin.getString("CODE.Plugin.NameIsRequired"));
            }
            else if (name.trim().length() > MAX_SLO_NAME_LENGTH) {
                MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.Plugin.NameSizeMessage");
                Object[] args = {new Integer(MAX_SLO_NAME_LENGTH)};
                nameControl.setErrorMessage(mf.format(args));
            }
            else {
                // now check to see if name already exists
                //
                String guid = DashboardConfigManager.getInstance().
                    getGUIDForDisplayName(name);
                // A name is taken only if it maps to another record's GUID; when an EMC is edited
                // and its name is kept, the lookup returns its own GUID and no error is set.
                if (guid != null && !guid.equals(EMCDefinitionPlugin.this.getGUID())) {
                    nameControl.setErrorMessage(
                        BaseFormPlugin.getString("CODE.Plugin.NameTaken"));
                }
            }
        }
    }


    public ContentView deleteAction() throws IOException {
        String guid = getGUID();
        DashboardConfigManager.getInstance().removeEMCMetaData(guid);
        // Parameters are cleared so the deleted GUID and the selection list are not carried into
        // the list view.
        getParameters().clear();
        return createPreviousContentView("Configuration.EMC.EMCList");
    }

    public ContentView previousAction() {
        getParameters().clear();
        return createPreviousContentView("Configuration.EMC.EMCList");
    }

    /**
     * Overridden to send user back to list page after commit.
     */
    public ContentView commitAction() {
        // The order matters: the record must be loaded before the form is synced into it,
        // syncToSource throws on invalid input before anything is stored, and syncFromSource
        // refreshes the form from the stored record.
        loadFormRoot();
        syncToSource();
        storeFormRoot();
        syncFromSource();
        getParameters().clear();
        return createPreviousContentView("Configuration.EMC.EMCList");
    }
}

/*
 * Backs an editing form for a tabbed view definition held as an XmlBeans TabbedViewType. init
 * gathers the view's plain tabs and nested tabbed views into one list, ordered by their index
 * attribute. createControl expands the "controlTemplateOrder" template into one row of controls
 * per tab, with control names suffixed by the tab's list position. The add, delete, move and save
 * actions first call loadFormRoot and syncToSource so typed labels reach the XML, then change the
 * list or XML. The add, delete and move actions end by serializing the whole view into the
 * "xmlObject" parameter for the next content view. saveViewAction validates and then stores the
 * view through UIMetaDataManager, as a shared view when "viewSource" is "1".
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.acl.RenvolinSessionManager;
import com.renvolin.admin.Attribute;
import com.renvolin.admin.ButtonActionAttribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.ui.v1.TabbedContentViewType;
import com.renvolin.ui.v1.TabbedViewType;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ButtonActionDef;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.LabelFieldControlDef;
import com.renvolin.uiprovider.TextFieldControlDef;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * plugin for editing a tabbed view
 */
public class TabbedViewEditorPlugin extends AbstractViewEditorPlugin {
    private static final String LOG_TAG = "TabbedViewEditorPlugin";

    /**
     * Name edited on the form; syncToSource and saveViewAction copy it into the XML.
     */
    private String _viewName;
    /**
     * Holds TabbedContentViewType and TabbedViewType children in display order. A tab's position
     * here is the numeric suffix of its row's control names, such as "tabName2" or "up2".
     */
    private List _tabs;

    @Override
    public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams) {
        super.init(contentView, contentViewDef, userID, pluginParams);
        // The view name is read from the XML before the tab list is built.
        _viewName = getTabbedViewType().getName();
        _tabs = new ArrayList();
        TabbedViewType tabViewType = (TabbedViewType) getViewXml();
        // Plain tabs are added before nested tabbed views, and sortTabs then interleaves them by
        // index.
        TabbedContentViewType[] tcv = tabViewType.getTabArray();
        if (tcv != null) {
            for (int i = 0; i < tcv.length; i++) {
                _tabs.add(tcv[i]);
            }
        }
        TabbedViewType[] tv = tabViewType.getTabbedViewArray();
        if (tv != null) {
            for (int i = 0; i < tv.length; i++) {
                _tabs.add(tv[i]);
            }
        }

        // Collections.sort is stable, so tabs with equal or missing index keep insertion order,
        // with plain tabs before nested views. Example: tab A index 2, tab B with no index, nested
        // view C index 1 sorts to B(0), C(1), A(2).
        sortTabs();
    }

    /**
     * sort tabs based on value of 'index' attributes
     */
    private void sortTabs() {
        // A missing index, or an object of neither tab type, counts as 0.
        Comparator comparator = new Comparator() {
            public int compare(Object o1, Object o2) {
                int v1 = 0;
                int v2 = 0;
                BigInteger v = null;

                if (o1 instanceof TabbedContentViewType) {
                    v = ((TabbedContentViewType) o1).getIndex();
                    v1 = (v != null) ? v.intValue() : 0;
                } else if (o1 instanceof TabbedViewType) {
                    v = ((TabbedViewType) o1).getIndex();
                    v1 = (v != null) ? v.intValue() : 0;
                }

                if (o2 instanceof TabbedContentViewType) {
                    v = ((TabbedContentViewType) o2).getIndex();
                    v2 = (v != null) ? v.intValue() : 0;
                } else if (o2 instanceof TabbedViewType) {
                    v = ((TabbedViewType) o2).getIndex();
                    v2 = (v != null) ? v.intValue() : 0;
                }

                return v1 - v2;
            }
        };
        Collections.sort(_tabs, comparator);
    }

    /**
     * set the 'index' attributes of the tabs
     */
    private void setTabIndexes() {
        // Rewrites each tab's index to its list position 0..n-1. The XML elements keep their
        // document position; only the index attribute records the new order, and sortTabs reads it
        // back on the next init.
        for (int i = 0; i < _tabs.size(); i++) {
            Object o = _tabs.get(i);
            if (o instanceof TabbedContentViewType) {
                ((TabbedContentViewType) o).setIndex(BigInteger.valueOf(i));
            } else if (o instanceof TabbedViewType) {
                ((TabbedViewType) o).setIndex(BigInteger.valueOf(i));
            }
        }
    }

    public TabbedViewType getTabbedViewType() {
        // The cast holds because parseViewXml parses the definition as a TabbedViewType.
        return (TabbedViewType) getViewXml();
    }

    public String getViewName() {
        return _viewName;
    }

    public void setViewName(String viewName) {
        _viewName = viewName;
    }

    /**
     * tabs of the view
     */
    public List getTabs() {
        return _tabs;
    }

    public ContentView saveViewAction() {
        loadFormRoot();
        syncToSource();

        TabbedViewType tvType = getTabbedViewType();
        // A non-blank "viewName" parameter means an existing view of that name is being edited and
        // is updated; otherwise the view is added as new.
        String oldName = (String) getParameters().get("viewName");
        if (validate()) {
            tvType.setName(getViewName());
            try {
                String viewSource = (String) getParameters().get("viewSource");
                if (oldName != null && oldName.trim().length() > 0) {
                    // "1" in "viewSource" selects the shared view store, any other value the
                    // per-user store.
                    if ("1".equals(viewSource)) {
                        UIMetaDataManager.getInstance().updateSharedTabbedView(getUserID(), oldName, tvType);
                    } else {
                        UIMetaDataManager.getInstance().updateTabbedView(getUserID(), oldName, tvType);
                    }
                } else {
                    if ("1".equals(viewSource)) {
                        UIMetaDataManager.getInstance().addSharedTabbedView(getUserID(), tvType);
                    } else {
                        UIMetaDataManager.getInstance().addTabbedView(getUserID(), tvType);
                    }
                }

                // The session UI is refreshed only after the store succeeds, and the user is then
                // sent back to the view list.
                RenvolinSessionManager.getInstance().updateSessionUI();
                String viewName = "Configuration.Dashboard.ListViews";
                return createPreviousContentView(viewName);
            } catch (IOException e) {
                // The checked IOException from the store is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }

        // When validation fails, the same content view is returned so the message set on
        // "errorMsgLabel" is shown.
        return getContentView();
    }

    public ContentView addTabAction() {
        loadFormRoot();
        syncToSource();
        String viewName = "Configuration.Dashboard.AddTab";
        // The XML, including labels just synced from the form, is passed to the add-tab view as a
        // string.
        String s = toXmlString(getViewXml());
        getParameters().put("xmlObject", s);
        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView(viewName, viewContext);
    }

    public ContentView deleteTabAction() {
        loadFormRoot();
        syncToSource();

        String controlName = getContentView().getActionControl();
        // The pressed control is named "delete" plus the row index, so "delete2" yields tab 2,
        // matching the names built in createTabControls.
        String idx = controlName.substring("delete".length());
        int i = Integer.parseInt(idx);
        // Removing from the list alone would leave the element in the XML, so the cursor below
        // deletes it from the view document too. The remaining tabs keep their index values, and
        // sorting needs only their relative order.
        XmlObject obj = (XmlObject) _tabs.remove(i);

        XmlCursor cursor = obj.newCursor();
        cursor.removeXml();
        cursor.dispose();

        String s = toXmlString(getViewXml());
        getParameters().put("xmlObject", s);
        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("Configuration.Dashboard.EditTabbedView", viewContext);
    }

    public ContentView upTabAction() {
        loadFormRoot();
        syncToSource();

        String controlName = getContentView().getActionControl();
        // "up3" yields i = 3. The tab is reinserted at 2, swapping it with the tab above; row 0's
        // up button is disabled.
        String idx = controlName.substring("up".length());
        int i = Integer.parseInt(idx);

        XmlObject obj = (XmlObject) _tabs.remove(i);
        _tabs.add(i - 1, obj);
        // Indexes are renumbered so the new order survives serialization.
        setTabIndexes();

        String s = toXmlString(getViewXml());
        getParameters().put("xmlObject", s);
        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("Configuration.Dashboard.EditTabbedView", viewContext);
    }

    public ContentView downTabAction() {
        loadFormRoot();
        syncToSource();

        String controlName = getContentView().getActionControl();
        // "down1" yields i = 1 and moves that tab to position 2; the last row's down button is
        // disabled.
        String idx = controlName.substring("down".length());
        int i = Integer.parseInt(idx);

        XmlObject obj = (XmlObject) _tabs.remove(i);
        _tabs.add(i + 1, obj);
        setTabIndexes();

        String s = toXmlString(getViewXml());
        getParameters().put("xmlObject", s);
        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("Configuration.Dashboard.EditTabbedView", viewContext);
    }

    @Override
    public ContentView previousAction() {
        // Returns to the view list without syncing the form into the XML.
        return createPreviousContentView("Configuration.Dashboard.ListViews");
    }

    /**
     * parse view definition xml
     *
     * @param xmlString view definition xml string
     * @return XmlObject object
     */
    @Override
    protected XmlObject parseViewXml(String xmlString) {
        XmlObject xml = null;

        try {
            // The definition must parse as a TabbedViewType.
            xml = TabbedViewType.Factory.parse(xmlString);
            XmlOptions validateOptions = new XmlOptions();
            ArrayList errorList = new ArrayList();
            validateOptions.setErrorListener(errorList);
            // A validation failure is only logged, line, column and message per error, and the
            // parsed object is still returned.
            if(!xml.validate(validateOptions)) {
                Log.err.msg(LOG_TAG, "xml error");
                for(int i=0; i<errorList.size(); i++) {
                    XmlError error = (XmlError)errorList.get(i);
                    Log.err.msg(LOG_TAG, "Line: " + error.getLine() + ", Column: " + error.getColumn());
                    Log.err.msg(LOG_TAG, "Message: " + error.getMessage());
                }
            }
        } catch (XmlException e) {
            // On a parse failure the exception is logged and null is returned.
            Log.err.recordException(e, LOG_TAG);
        }

        return xml;
    }

    /**
     * synchronize changes from form to view definition object
     */
    @Override
    protected void syncToSource() {
        super.syncToSource();

        TabbedViewType tvType = getTabbedViewType();
        // The name field goes into the XML on every sync, before any validation.
        tvType.setName(getViewName());

        for (int i = 0; i < _tabs.size(); i++) {
            // Expects one "tabName" + i control per tab, which holds because the form rows were
            // built from this same list.
            Attribute control = getContentView().getControl("tabName" + i);
            String tabName = (String) control.getValueObject();
            Object obj = _tabs.get(i);
            if (obj instanceof TabbedViewType) {
                ((TabbedViewType) obj).setLabel(tabName);

            } else if (obj instanceof TabbedContentViewType) {
                ((TabbedContentViewType) obj).setLabel(tabName);
            }
        }
    }

    /**
     * this function overrides the same one in AbstractViewEditorPlugin
     * adds support for creating controls for tabs.
     *
     * @param containerAttribute the container where new control is added
     * @param cd control definition object which defines controls
     * @return the new control
     */
    @Override
    protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
        String name = cd.getName();
        // The order template triggers building every per-tab row. It returns null so the template
        // itself is not added.
        if (name.equals("controlTemplateOrder")) {
            createTabControls(containerAttribute, cd);
            return null;
        }

        // The other templates only serve as prototypes that createTabControls looks up by name.
        if (name.startsWith("controlTemplate")) {
            //do not add this node to tree
            return null;
        }

        return super.createControl(containerAttribute, cd);
    }

    /**
     * create controls according to the tab list.  controls are added to
     * conatinerAttribute
     *
     * @param containerAttribute parent node for the new controls
     * @param cd control definition object which defines controls
     */
    protected void createTabControls(ContainerAttribute containerAttribute, ControlDef cd) {
        // The template's row is the first tab row; tab i goes on row rowIndex + i.
        int rowIndex = cd.getRowIndex();

        for (int i = 0; i < _tabs.size(); i++) {
            Object obj = _tabs.get(i);

            String tabName = null;
            String viewName = null;
            if (obj instanceof TabbedContentViewType) {
                tabName = ((TabbedContentViewType) obj).getLabel();
                viewName = ((TabbedContentViewType) obj).getView();
            } else if (obj instanceof TabbedViewType) {
                // Nested tabbed views have no single target view, so their view-name column is
                // blank.
                tabName = ((TabbedViewType) obj).getLabel();
                viewName = "";
            }

            LabelFieldControlDef orderDef = (LabelFieldControlDef) getContentViewDef().getControlDef("controlTemplateOrder");
            LabelFieldControlDef viewNameDef = (LabelFieldControlDef) getContentViewDef().getControlDef("controlTemplateTabViewName");
            TextFieldControlDef tabNameDef = (TextFieldControlDef) getContentViewDef().getControlDef("controlTemplateTabName");
            ButtonActionDef upDef = (ButtonActionDef) getContentViewDef().getControlDef("controlTemplateUp");
            ButtonActionDef downDef = (ButtonActionDef) getContentViewDef().getControlDef("controlTemplateDown");
            ButtonActionDef deleteDef = (ButtonActionDef) getContentViewDef().getControlDef("controlTemplateDelete");

            LabelAttribute label = (LabelAttribute) orderDef.newControl();
            label.setName("order" + i);
            // The displayed order is 1-based, while control names use the 0-based list position.
            label.setLabel(String.valueOf(i + 1));
            label.setRowIndex(rowIndex + i);
            containerAttribute.addControl(label);

            TextFieldAttribute textField = (TextFieldAttribute) tabNameDef.newControl();
            textField.setName("tabName" + i);
            textField.setValue(tabName);
            textField.setRowIndex(rowIndex + i);
            containerAttribute.addControl(textField);

            label = (LabelAttribute) viewNameDef.newControl();
            label.setName("tabViewName" + i);
            label.setLabel(viewName);
            label.setRowIndex(rowIndex + i);
            containerAttribute.addControl(label);

            ButtonActionAttribute button = (ButtonActionAttribute) upDef.newControl();
            button.setName("up" + i);
            button.setActionCmd("upTab");
            button.setRowIndex(rowIndex + i);
            containerAttribute.addControl(button);
            // The first row cannot move up. With a single tab, both its up and down buttons are
            // disabled.
            if (i == 0) {
                button.setNotEnabled(true);
            }

            button = (ButtonActionAttribute) downDef.newControl();
            button.setName("down" + i);
            button.setActionCmd("downTab");
            button.setRowIndex(rowIndex + i);
            containerAttribute.addControl(button);
            if (i == _tabs.size() - 1) {
                button.setNotEnabled(true);
            }

            button = (ButtonActionAttribute) deleteDef.newControl();
            button.setName("delete" + i);
            button.setActionCmd("deleteTab");
            button.setRowIndex(rowIndex + i);
            containerAttribute.addControl(button);

            // The container gains one row per tab.
            containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
        }
    }

    /**
     * validate user entered data
     *
     * @return true if no error is found, otherwise return false.
     */
    private boolean validate() {
        // Errors are reported through the "errorMsgLabel" control, and the first failing check
        // stops validation.
        Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
        String oldName = (String) getParameters().get("viewName");
        String viewSource = (String) getParameters().get("viewSource");

        String viewName = getViewName();
        if (viewName != null) {
            viewName = viewName.trim();
        }
        // A null, empty or whitespace-only name is rejected.
        if (viewName == null || viewName.length() == 0) {
            errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.TabbedViewEditorPlugin.ViewNameIsRequired"));
            return false;

        } else {
            boolean nameAvailable = true;
            // Availability is checked only when the name differs from the one being edited, so
            // saving under the current name passes.
            if (!viewName.equals(oldName)) {
                // Shared views are checked globally, per-user views against this user's names.
                if ("1".equals(viewSource)) {
                    nameAvailable = UIMetaDataManager.getInstance().checkSharedViewName(viewName);
                } else {
                    nameAvailable = UIMetaDataManager.getInstance().checkViewName(getUserID(), viewName);
                }
            }

            if (!nameAvailable) {
                errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.TabbedViewEditorPlugin.ViewNameIsTaken"));
                return false;
            }

            // A tabbed view must have at least one tab.
            if (_tabs.size() == 0) {
                errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.TabbedViewEditorPlugin.NoTab"));
                return false;
            }

            for(int i=0; i<_tabs.size(); i++) {
                Object tab = _tabs.get(i);
                // Any tab that is not a TabbedViewType is treated as a TabbedContentViewType.
                String tabLabel = (tab instanceof TabbedViewType)
                        ? ((TabbedViewType) tab).getLabel()
                        : ((TabbedContentViewType) tab).getLabel();
                // Each label must pass Util.isEmpty; the first failing tab stops validation.
                if(Util.isEmpty(tabLabel)) {
                    errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.TabbedViewEditorPlugin.TabLabelEmpty"));
                    return false;
                }
            }

            return true;
        }
    }
}

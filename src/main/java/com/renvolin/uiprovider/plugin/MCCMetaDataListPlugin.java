/*
 * Drives a set of MCC forms: a list of existing MCC meta data to view, edit or copy, a file
 * selection step, and the start of a new MCC. Viewing and editing open "View.MCC.Definition" with
 * the MCC serialized to XML and its source file. Copying and creating both open
 * "View.MCC.SelectFile" with "ACTION_TYPE" set to "copy" or "create". selectMCCFileAction then
 * validates the chosen or typed file, remembers it in the session under LAST_MCC_FILE, and
 * branches on that parameter. The default MCC file is labelled read only in the list, is left out
 * of the file choices, and is refused as a new file name. The plugin parameter MCC_BY_ENTITY_TYPE
 * narrows the list to MCCs that select that entity type.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.acl.RenvolinSessionManager;
import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.mcc.MCCManager;
import com.renvolin.mcc.MCCMetaData;
import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.FormValidationException;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.MEUtil;
import com.renvolin.uiprovider.QueryDef;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * List existing MCC to choose for modifying/copying/viewing.
 */
public class MCCMetaDataListPlugin extends BaseFormPlugin {
    /** session key of the last selected MCC file */
    public static final String LAST_MCC_FILE = "Last_MCC_File";

    /** name of the MCC list control */
    public static final String MCC_LIST_CONTROL = "MCCList";

    /** plugin parameter restricting the list to MCCs of one entity type */
    public static final String MCC_BY_ENTITY_TYPE = "MCC_By_Entity_Type";

    /** prefix for synthetic query names */
    private static final String LOG_TAG = MCCMetaDataListPlugin.class.getName();

    /** name of the existing file drop down control */
    private static final String FILE_LIST = "fileList";

    /** name of the new file text field control */
    private static final String NEW_FILE = "newFile";


    /** see base class */
    @Override
    public void init(ContentView contentView, ContentViewDef contentViewDef,
                     String userID, Map pluginParams) {
        super.init(contentView, contentViewDef, userID, pluginParams);
    }

    /**
     * Handler for the MCC list control. Lists the MCC meta data found
     * for the current query context, marking the default file as read only.
     */
    public class MCCListHandler extends BaseControlHandler {
        /** see base class */
        @Override
        public void setup() {
            // Each label is "sourceID, displayName", so a source "a.xml" with display name "Disk"
            // shows as "a.xml, Disk". The option value is the MCC ID, and the actions below use it
            // for lookup.
            List options = new ArrayList();
            ListAttribute entityListControl = (ListAttribute) getControl();
            List mccList = findMCCMetaData();
            Iterator iter = mccList.iterator();
            while (iter.hasNext()) {
                MCCMetaData mcc = (MCCMetaData) iter.next();
                String id = mcc.getID();
                String label = mcc.getSourceID() + ", " + mcc.getDisplayName();
                // An MCC that comes from the default file gets the localized read-only suffix
                // appended to its label; its value is unchanged.
                if (MCCManager.getDefaultMCCFile().equals(mcc.getSourceID())) {
                    label += " " + BaseFormPlugin.getString("CODE.MCCMetaDataListPlugin.ReadOnly");
                }
                options.add(new OptionItem(label, id));

            }
            entityListControl.setOptions(options);
        }
    }

    /** action call back */
    public ContentView MCCListAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        ListAttribute control = (ListAttribute) getContentView().getControl(MCC_LIST_CONTROL);

        // A null or empty index array means no selection and leads to the error-message branch at
        // the end of the method.
        int[] idx = control.getSelectedIndices();
        if (idx != null && idx.length > 0) {
            String value = (String) control.getValueObject();
            // The selected value is an MCC ID, which is used both to fetch the meta data for its
            // source file and to fetch the configuration object itself.
            MCCMetaData mcc = (MCCMetaData) MCCManager.getInstance().getEMCMetaData(value);
            MCConfigType xml = MCCManager.getInstance().getMCConfigType(value);
            // The configuration is passed to the next view as a pretty-printed XML string, not as
            // the object.
            viewContext.getParameters().put("xmlObject", toXmlString(xml));
            viewContext.getParameters().put("EMCFile", mcc.getSourceID());
            String viewName = "View.MCC.Definition";
            return createContentView(viewName, viewContext);

        }
        // With no selection, the message is shown on the "errorMessage" control and the same view
        // is returned.
        Attribute errorMsgControl = getContentView().getControl("errorMessage");
        errorMsgControl.setErrorMessage(getString("CODE.MCCMetaDataListPlugin.NeedToSelectMCC"));
        return getContentView();
    }

    /** action call back */
    public ContentView editMCCAction() {
        // Editing opens exactly the same definition view as viewing.
        return MCCListAction();
    }

    /** action call back */
    public ContentView copyMCCAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        ListAttribute control = (ListAttribute) getContentView().getControl(MCC_LIST_CONTROL);

        int[] idx = control.getSelectedIndices();
        if (idx != null && idx.length > 0) {
            String value = (String) control.getValueObject();
            // Only the ID is recorded here; selectMCCFileAction reads "ACTION_TYPE" and
            // "COPY_MCC_ID" back from its own view context after a target file is chosen.
            viewContext.getParameters().put("ACTION_TYPE", "copy");
            viewContext.getParameters().put("COPY_MCC_ID", value);
            String viewName = "View.MCC.SelectFile";
            return createContentView(viewName, viewContext);
        }
        Attribute errorMsgControl = getContentView().getControl("errorMessage");
        errorMsgControl.setErrorMessage(getString("CODE.MCCMetaDataListPlugin.NeedToSelectMCC"));
        return getContentView();
    }

    /** action call back: the new file field is only enabled when no existing file is selected */
    public ContentView fileListAction() {
        // The two fields exclude each other: a blank drop-down choice (the empty option added by
        // FileListHandler) enables the new-file field, and any real choice clears that field and
        // disables it.
        TextFieldAttribute fileField = (TextFieldAttribute) getContentView().getControl(NEW_FILE);
        DropDownAttribute fileListField = (DropDownAttribute) getContentView().getControl(
                FILE_LIST);
        String oldFile = fileListField.getValueObject().toString();
        oldFile = oldFile.trim();
        if (oldFile.length() == 0) {
            fileField.setNotEnabled(false);
        } else {
            fileField.setValue("");
            fileField.setNotEnabled(true);
        }
        return getContentView();
    }

    /** select an existing file handler */
    public class FileListHandler extends BaseControlHandler {
        /** see base class */
        @Override
        public void setup() {
            // The options are copied into a new list so the blank entry and the removal do not
            // touch the collection MCCManager returns.
            List options = new ArrayList(MCCManager.getInstance().getMCCFiles());
            // also add a blank one to the top.
            options.add(0, "");
            String defaultFile = MCCManager.getDefaultMCCFile();
            // The default file is dropped so it cannot be chosen as a target file; the plain
            // strings are then wrapped by stringToOptionItem.
            options.remove(defaultFile);
            DropDownAttribute fileListTypeControl = (DropDownAttribute) getControl();
            fileListTypeControl.setOptions(stringToOptionItem(options));
        }
    }

    /** enter a new file name handler */
    public class NewFileHandler extends BaseControlHandler {
        /** see base class */
        @Override
        public void setup() {
            // The field is prefilled with the file chosen last in this session; without one it
            // falls back to the first non-default MCC file, or to "" when no other file exists.
            String fileName = (String) RenvolinSessionManager.getCurrentSession()
                .getSessionData(LAST_MCC_FILE);
            if (fileName == null) {
                fileName = "";
                List options = new ArrayList(MCCManager.getInstance().getMCCFiles());
                String defaultFile = MCCManager.getDefaultMCCFile();
                options.remove(defaultFile);
                if (!options.isEmpty()) {
                    fileName = (String) options.get(0);
                }
            }
            TextFieldAttribute fileControl = (TextFieldAttribute) getControl();
            fileControl.setValue(fileName);
        }
    }

    /** action call back */
    public ContentView cancelMCCFileAction() {
        // Cancelling returns to the previous view without saving a file choice.
        return super.previousAction();
    }

    /** action call back */
    public ContentView selectMCCFileAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        TextFieldAttribute fileField = (TextFieldAttribute) getContentView().getControl(NEW_FILE);
        DropDownAttribute fileListField = (DropDownAttribute) getContentView().getControl(
                FILE_LIST);
        String oldFile = fileListField.getValueObject().toString();
        // A typed name wins over the drop-down when both are filled; the drop-down value is used
        // only when the typed name is empty.
        String newFile = fileField.getValue();
        oldFile = oldFile.trim();
        // A null text value counts as empty, so an untouched field behaves like a blank one.
        newFile = newFile == null ? "" : newFile.trim();
        if (newFile.length() == 0 && oldFile.length() == 0) {
            // set error message
            fileField.setErrorMessage(getString("CODE.MCCMetaDataListPlugin.ErrorMessage1"));
            // Both empty is a validation failure: the message is set on the new-file field and
            // FormValidationException stops the action.
            throw new FormValidationException("File selection error.");
        } else if (newFile.length() > 0) {
            // The name is checked before ".xml" is added, so the check sees exactly what was
            // typed, only trimmed.
            if (checkFileName(newFile) == false) {
                fileField.setErrorMessage(getString("CODE.Plugin.FileNameErrorMessage"));
                throw new FormValidationException("File selection error.");
            }
            // The extension test ignores case, so "rules" becomes "rules.xml" while "Rules.XML" is
            // kept as typed.
            if (!newFile.toLowerCase().endsWith(".xml")) {
                newFile += ".xml";
            }
            // The comparison ignores case, so a name that differs from the default file only in
            // letter case is still refused.
            if (newFile.equalsIgnoreCase(MCCManager.getDefaultMCCFile())) {
                fileField.setErrorMessage(getString("CODE.MCCMetaDataListPlugin.ErrorMessage2"));
                throw new FormValidationException("File selection error.");
            }
            // A file is created only when the exact name is not already known; an existing name is
            // reused as it is.
            if (!MCCManager.getInstance().getMCCFiles().contains(newFile)) {
                MCCManager.getInstance().createNewFile(newFile);
            }
            viewContext.getParameters().put("EMCFile", newFile);
            // Storing the name here lets NewFileHandler prefill it the next time the file
            // selection view is set up.
            RenvolinSessionManager.getCurrentSession().putSessionData(LAST_MCC_FILE, newFile);
        } else {
            viewContext.getParameters().put("EMCFile", oldFile);
            RenvolinSessionManager.getCurrentSession().putSessionData(LAST_MCC_FILE, oldFile);
        }

        // Only "create" goes on to entity type selection; any other value, including "copy", takes
        // the copy branch.
        if ("create".equals(viewContext.getParameters().get("ACTION_TYPE"))) {
            return createContentView("Configuration.MCC.SelectEntityType", viewContext);
        } else {
            // copy: drop the guid so the copy gets a new identity
            String mccID = (String) viewContext.getParameters().get("COPY_MCC_ID");
            MCConfigType xml = MCCManager.getInstance().getMCConfigType(mccID);
            // The XmlBeans copy is detached from the stored configuration, so removing the
            // attribute changes only the copy.
            MCConfigType mcConfigType = (MCConfigType) xml.copy();
            // The cursor is positioned on the guid attribute, removeXml deletes it, and dispose
            // releases the cursor.
            XmlCursor cursor = XmlBeansUtil.getAttribute(mcConfigType, "guid").newCursor();
            cursor.removeXml();
            cursor.dispose();
            String xmlString = toXmlString(mcConfigType);
            viewContext.getParameters().put("xmlObject", xmlString);
            return createContentView("View.MCC.Definition", viewContext);
        }


    }

    /** action call back */
    public ContentView createNewMCCAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        // Marks the flow so that selectMCCFileAction continues to entity type selection after a
        // file is picked.
        viewContext.getParameters().put("ACTION_TYPE", "create");
        return createContentView("View.MCC.SelectFile", viewContext);
    }

    /**
     * Based on context, find MCC meta data, optionally filtered by entity type.
     * 
     * @return MCCMetaData list
     */
    protected List findMCCMetaData() {
        List mccList = MCCManager.getInstance().findMCCMetaData(getQueryContext());
        // Without the plugin parameter, the full context-based list is returned unfiltered.
        String entityType = (String) getParameters().get(MCC_BY_ENTITY_TYPE);
        if (entityType == null) {
            return mccList;
        } else {
            List filteredList = new ArrayList();
            Iterator iter = mccList.iterator();
            while (iter.hasNext()) {
                MCCMetaData mcc = (MCCMetaData) iter.next();
                Iterator selectionIter = mcc.getEntitySelections().iterator();
                while (selectionIter.hasNext()) {
                    EntitySelection es = (EntitySelection) selectionIter.next();
                    if (es.getEntityType().equals(entityType)) {
                        filteredList.add(mcc);
                        // One matching selection is enough; the break keeps an MCC from being
                        // added once for each matching selection.
                        break;
                    }
                }
            }
            return filteredList;
        }
    }

    /** builds an entity selection filtering on the entity and all its parents */
    protected EntitySelection getEntitySelection(ManagedEntity me, boolean targetChildren) {
        // get parents in reverse order and add current entity to the front
        List instancePath = UIProviderManager.getInstance().getAllParents(me);
        // Inserting at the front and reversing puts the entity last; if getAllParents gives [p,
        // gp], the path becomes [gp, p, me].
        instancePath.add(0, me);
        Collections.reverse(instancePath);
        String entityType = me.getIDProperty("entityTypeID");
        // Insertion order follows the path from the first ancestor to the entity; a repeated type
        // replaces the earlier set but keeps its position.
        Map filterMap = new LinkedHashMap();
        Iterator iter = instancePath.iterator();
        while (iter.hasNext()) {
            ManagedEntity entity = (ManagedEntity) iter.next();
            String type = entity.getIDProperty("entityTypeID");
            Set valueSet = new HashSet();
            valueSet.add(MEUtil.getCompositeKey(entity));
            filterMap.put(type, valueSet);
        }
        return new EntitySelection(entityType, filterMap, targetChildren);
    }

    /** queries the entities of the given type under the query context */
    protected List queryEntities(String entityType, Map queryContext) {
        QueryDef queryDef = new QueryDef(LOG_TAG + " synthetic query");
        List keyList = new ArrayList();
        // Query results are aggregated on "elementID".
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
        // Meta keys are filtered into a new map, so the caller's map is left unchanged.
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
        // Written after filtering, so the requested type always overrides any "entityTypeID"
        // already in the context.
        queryContext.put("entityTypeID", entityType);
        queryContext = ManagedEntity.contextKeyMask(queryContext, true);
        GenericQuery query = new GenericQuery(queryDef, null, queryContext);
        QueryResult queryResult = query.executeEntityQuery(false);
        List resultList = new ArrayList();
        Map resultMap = queryResult.getValueMap();
        if (resultMap != null) {
            // The entities are the keys of the value map; a null map gives an empty list instead
            // of null.
            resultList.addAll(resultMap.keySet());
        }
        return resultList;
    }

    /** utility method to save xml to string */
    protected String toXmlString(XmlObject xml) {
        StringWriter writer = new StringWriter();
        XmlOptions options = new XmlOptions();
        // The output uses the default namespace and is pretty-printed, which is the form the
        // definition view receives in "xmlObject".
        options.setUseDefaultNamespace();
        options.setSavePrettyPrint();
        try {
            xml.save(writer, options);
        } catch (IOException e) {
            // An IOException while writing to the in-memory writer is rethrown unchecked, so
            // callers need no throws clause.
            throw new RuntimeException(e);
        }
        return writer.getBuffer().toString();
    }
}

/*
 * Drives the blackout list screen and the file-choice step that comes before creating a blackout.
 * BlackoutListHandler fills the list with blackout IDs behind "sourceID, displayName" labels. Edit
 * resolves the chosen ID through SLOBlackoutManager and opens the definition view with the
 * blackout's XML in "xmlObject" and its file in "SLOBlackoutFile". Delete takes two steps:
 * deleteBlackoutAction passes the ID to a confirmation view under SELECTED_BLACKOUT, and
 * confirmDeleteAction removes the blackout. Create picks or makes a file, then opens the
 * definition view on a new blackout with no guid.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.slo.blackout.SLOBlackout;
import com.renvolin.slo.blackout.SLOBlackoutManager;
import com.renvolin.slobo.v1.BlackoutType;
import com.renvolin.slobo.v1.PeriodType;
import com.renvolin.slobo.v1.ReoccuringType;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.FormValidationException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class SLOBlackoutListPlugin extends BaseFormPlugin {

    /**
     * Parameter key that carries the chosen blackout ID from deleteBlackoutAction to
     * confirmDeleteAction.
     */
    public static final String SELECTED_BLACKOUT = "selectedBlackout";

    /**
     * Control names on the file-choice view: the drop-down of existing files and the text field
     * for a new one.
     */
    private static final String FILE_LIST = "fileList";
    private static final String NEW_FILE = "newFile";

    /**
     * The list's default action behaves as edit.
     */
    public ContentView blackoutListAction() {
        return editBlackoutAction();
    }

    public ContentView createBlackoutAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        return createContentView("Configuration.SLOBlackout.SelectSLOBlackoutFile", viewContext);
    }

    public ContentView blackoutSummaryAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        return createContentView("Configuration.SLOBlackout.BlackoutSummaryList", viewContext);
    }

    public ContentView showBlackoutListAction() {
        return createPreviousContentView("Configuration.SLOBlackout.BlackoutList");
    }

    public ContentView editBlackoutAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        Attribute control = getContentView().getControl("blackoutList");
        // A null value means no row is selected, and the error is shown on this same view.
        String value = (String) control.getValueObject();
        if (value != null) {
            // The selected value is the blackout's ID ("fileName-guid"); file names and guids may
            // both hold "-", so the blackout gives its parts.
            SLOBlackout blackout = SLOBlackoutManager.getInstance().getBlackoutByID(value);
            String fileName = blackout.getSourceID();
            String guid = blackout.getGUID();
            // The XML bean is fetched from the manager by file and guid, so the definition view
            // edits the stored content.
            XmlObject xml = SLOBlackoutManager.getInstance().getBlackoutXmlByGUID(fileName, guid);
            String s = toXmlString(xml);
            viewContext.getParameters().put("xmlObject", s);
            // The definition plugin's save reads the target file from this key.
            viewContext.getParameters().put("SLOBlackoutFile", fileName);
            String viewName = "Configuration.SLOBlackout.Definition";
            return createContentView(viewName, viewContext);
        } else {
            Attribute errorMsgControl = getContentView().getControl("errorMessage");
            errorMsgControl.setErrorMessage(getString("CODE.SLOBlackoutListPlugin.NeedToSelectSLOBlackout"));
            return getContentView();
        }
    }

    public ContentView cancelSLOBlackoutFileAction() {
        return super.previousAction();
    }

    public ContentView selectSLOBlackoutFileAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());

        TextFieldAttribute fileField = (TextFieldAttribute) getContentView().getControl(NEW_FILE);
        DropDownAttribute fileListField = (DropDownAttribute) getContentView().getControl(FILE_LIST);
        // The drop-down's first option is "" (see FileListHandler), which stands for no existing
        // file chosen.
        String oldFile = fileListField.getValueObject().toString();
        String newFile = fileField.getValue();
        oldFile = oldFile.trim();
        newFile = newFile == null ? "" : newFile.trim();
        // A typed new file takes precedence over the drop-down; only when both are blank is it an
        // error. Each error sets the field's message and then aborts the action with
        // FormValidationException.
        if (newFile.length() == 0 && oldFile.length() == 0) {
            fileField.setErrorMessage(BaseFormPlugin.getString("CODE.SLOBlackoutListPlugin.ErrorMessage"));
            throw new FormValidationException("File selection error.");
        } else if (newFile.length() > 0) {
            if (!checkFileName(newFile)) {
                fileField.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.FileNameErrorMessage"));
                throw new FormValidationException("File selection error.");
            }
            // ".xml" is appended unless already present in any letter case: "maint" becomes
            // "maint.xml", while "Maint.XML" stays as typed.
            if (!newFile.toLowerCase().endsWith(".xml")) {
                newFile += ".xml";
            }
            // The file is created at once, before any blackout is saved into it.
            SLOBlackoutManager.getInstance().createNewFile(newFile);
            viewContext.getParameters().put("SLOBlackoutFile", newFile);
        } else {
            viewContext.getParameters().put("SLOBlackoutFile", oldFile);
        }
        // The new blackout has no guid, so saveAction in SLOBlackoutDefinitionPlugin adds it
        // rather than updating; its period starts with reoccurrence NONE.
        BlackoutType blackoutType = BlackoutType.Factory.newInstance();
        PeriodType periodType = blackoutType.addNewPeriod();
        periodType.setReoccuring(ReoccuringType.NONE);

        String s = toXmlString(blackoutType);
        viewContext.getParameters().put("xmlObject", s);
        String viewName = "Configuration.SLOBlackout.Definition";
        return createContentView(viewName, viewContext);
    }

    public ContentView deleteBlackoutAction() {
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        Attribute control = getContentView().getControl("blackoutList");
        String value = (String) control.getValueObject();
        if (value != null) {
            viewContext.getParameters().put(SELECTED_BLACKOUT, value);
            String viewName = "Configuration.SLOBlackout.DeleteBlackout";
            return createContentView(viewName, viewContext);
        } else {
            Attribute errorMsgControl = getContentView().getControl("errorMessage");
            errorMsgControl.setErrorMessage(getString("CODE.SLOBlackoutListPlugin.NeedToSelectSLOBlackout"));
            return getContentView();
        }
    }

    public ContentView confirmDeleteAction() {
        // Set by deleteBlackoutAction; when it is absent nothing is deleted and the previous view
        // is shown.
        String value = (String) getParameters().get(SELECTED_BLACKOUT);
        if (value != null) {
            // The blackout's ID, as in editBlackoutAction.
            SLOBlackout blackout = SLOBlackoutManager.getInstance().getBlackoutByID(value);
            String fileName = blackout.getSourceID();
            String guid = blackout.getGUID();
            try {
                SLOBlackoutManager.getInstance().deleteBlackout(fileName, guid);
            } catch (IOException e) {
                // A failed write is rethrown unchecked instead of being shown on the form.
                throw new RuntimeException(e);
            }
        }
        return previousAction();
    }

    /**
     * Saves with the default namespace and pretty printing; on a write error the stack trace is
     * printed and whatever was written so far is returned.
     */
    private String toXmlString(XmlObject xml) {
        StringWriter writer = new StringWriter();
        XmlOptions options = new XmlOptions();
        options.setUseDefaultNamespace();
        options.setSavePrettyPrint();
        try {
            xml.save(writer, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return writer.getBuffer().toString();
    }

    /**
     * This class handles generating the list of blackout names.
     */
    public class BlackoutListHandler extends BaseControlHandler {
        public void setup() {
            // load options for blackout list
            ListAttribute blackoutListControl = (ListAttribute) getControl();
            List blackoutNames = new ArrayList();
            List blackouts = SLOBlackoutManager.getInstance().getAllSLOBlackouts();
            Iterator iter = blackouts.iterator();
            while (iter.hasNext()) {
                SLOBlackout blackout = (SLOBlackout) iter.next();
                String label = blackout.getSourceID() + ", " + blackout.getDisplayName();
                // The display label is "sourceID, displayName", but the submitted value is the
                // blackout ID, by which the edit and delete actions look the blackout up.
                OptionItem item = new OptionItem(label, blackout.getID());
                blackoutNames.add(item);
            }
            blackoutListControl.setOptions(blackoutNames);
        }
    }

    public class FileListHandler extends BaseControlHandler {
        public void setup() {
            // Copies the manager's list so the leading "" option is not added to it; that empty
            // entry lets the user choose no existing file, which selectSLOBlackoutFileAction
            // treats as blank.
            List options = new ArrayList(SLOBlackoutManager.getInstance().getBlackoutFiles());
            options.add(0, "");
            DropDownAttribute fileListTypeControl = (DropDownAttribute) getControl();
            fileListTypeControl.setOptions(stringToOptionItem(options));
        }
    }
}

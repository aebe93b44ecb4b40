/*
 * Edits one SLO blackout, the XML bean returned by getBlackoutType(), by exposing its name,
 * description and period fields as strings for form binding and converting them to and from
 * BigInteger and ReoccuringType values. Each form action first calls loadFormRoot and
 * syncToSource. It then either saves the blackout through SLOBlackoutManager, adding it when it
 * has no guid and updating it otherwise, or serializes it into the "xmlObject" parameter and opens
 * an SLO, SLO-file or entity selection view. The selection actions rewrite the blackout's SLO
 * selections and return to the definition view. A selection with a name targets one SLO and one
 * with an empty name targets a whole file; the inner handlers fill lists and count labels from
 * that split.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.slo.SLOConfigManager;
import com.renvolin.slo.SLOMetaData;
import com.renvolin.slo.blackout.SLOBlackoutManager;
import com.renvolin.slobo.v1.BlackoutType;
import com.renvolin.slobo.v1.ReoccuringType;
import com.renvolin.slobo.v1.SLOSelectionType;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.io.IOException;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SLOBlackoutDefinitionPlugin extends AbstractBlackoutEditorPlugin {
    /**
     * Tag under which save failures are recorded with Log.err.
     */
    private static final String LOG_TAG = "SLOBlackoutDefinitionPlugin";

    /**
     * {@inheritDoc}
     */
    public void init(ContentView contentView,
                     ContentViewDef contentViewDef,
                     String userID,
                     Map pluginParams) {
        super.init(contentView, contentViewDef, userID, pluginParams);

    }


    public String getDisplayName() {
        return getBlackoutType().getDisplayName();
    }

    public void setDisplayName(String displayName) {
        // Trimmed so that "  Weekly  " is stored and later checked by validate as "Weekly"; null
        // is passed through unchanged.
        if (displayName != null) {
            displayName = displayName.trim();
        }
        getBlackoutType().setDisplayName(displayName);
    }

    public String getDescription() {
        return getBlackoutType().getDescription();
    }

    public void setDescription(String description) {
        getBlackoutType().setDescription(description);
    }

    public String getYear() {
        BigInteger value = getBlackoutType().getPeriod().getYear();
        // An unset year reads as "", which checkNumberField cannot parse, so a blackout with no
        // year fails validation.
        return value != null ? value.toString() : "";
    }

    public void setYear(String year) {
        getBlackoutType().getPeriod().setYear(toNumber(year));
    }

    public String getMonth() {
        BigInteger value = getBlackoutType().getPeriod().getMonth();
        return value != null ? value.toString() : "";
    }

    public void setMonth(String month) {
        getBlackoutType().getPeriod().setMonth(toNumber(month));
    }

    public String getDate() {
        BigInteger value = getBlackoutType().getPeriod().getDate();
        return value != null ? value.toString() : "";
    }

    public void setDate(String date) {
        getBlackoutType().getPeriod().setDate(toNumber(date));
    }

    public String getHour() {
        BigInteger value = getBlackoutType().getPeriod().getHour();
        // Unlike year, month, date and duration, an unset hour comes back as null;
        // checkNumberField rejects null just as it rejects "", so the hour is reported invalid.
        return value != null ? value.toString() : null;
    }

    public void setHour(String hour) {
        getBlackoutType().getPeriod().setHour(toNumber(hour));
    }

    public String getMinute() {
        BigInteger value = getBlackoutType().getPeriod().getMinute();
        return value != null ? value.toString() : null;
    }

    public void setMinute(String minute) {
        getBlackoutType().getPeriod().setMinute(toNumber(minute));
    }

    public String getDuration() {
        BigInteger value = getBlackoutType().getPeriod().getDuration();
        return value != null ? value.toString() : "";
    }

    public void setDuration(String duration) {
        getBlackoutType().getPeriod().setDuration(toNumber(duration));
    }

    public String getReoccuring() {
        ReoccuringType.Enum type = getBlackoutType().getPeriod().getReoccuring();
        // A period with no reoccurrence set reads as NONE, the same value setReoccuring stores for
        // unknown input.
        return type == null ? ReoccuringType.NONE.toString() : type.toString();
    }

    /**
     * Parses after trimming, so " 15 " becomes 15; null, blank or non-numeric text such as "3pm"
     * becomes null, which clears the field instead of throwing. BigInteger has no upper bound, so
     * a number too large for int is stored here and only rejected later by checkNumberField.
     */
    private BigInteger toNumber(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigInteger(value.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares against the enum constants' string forms exactly; any other text, including null or
     * a different letter case, stores NONE.
     */
    public void setReoccuring(String reoccuring) {
        if (ReoccuringType.DAILY.toString().equals(reoccuring)) {
            getBlackoutType().getPeriod().setReoccuring(ReoccuringType.DAILY);
        } else if (ReoccuringType.WEEKLY.toString().equals(reoccuring)) {
            getBlackoutType().getPeriod().setReoccuring(ReoccuringType.WEEKLY);
        } else if (ReoccuringType.BIWEEKLY.toString().equals(reoccuring)) {
            getBlackoutType().getPeriod().setReoccuring(ReoccuringType.BIWEEKLY);
        } else if (ReoccuringType.MONTHLY.toString().equals(reoccuring)) {
            getBlackoutType().getPeriod().setReoccuring(ReoccuringType.MONTHLY);
        } else if (ReoccuringType.BIMONTHLY.toString().equals(reoccuring)) {
            getBlackoutType().getPeriod().setReoccuring(ReoccuringType.BIMONTHLY);
        } else {
            getBlackoutType().getPeriod().setReoccuring(ReoccuringType.NONE);
        }
    }

    public ContentView saveAction() {
        // These two calls run before validate, which reads the values back through the getters
        // above.
        loadFormRoot();
        syncToSource();

        if (validate()) {
            // The list plugin put the target file name under this key when it opened the
            // definition view.
            String fileName = (String) getParameters().get("SLOBlackoutFile");
            BlackoutType blackoutType = getBlackoutType();
            try {
                // A blackout without a guid is new (the list plugin's create path builds one that
                // way), so it is added; otherwise the stored blackout with that guid is updated.
                if (blackoutType.getGuid() == null) {
                    SLOBlackoutManager.getInstance().addBlackout(fileName, blackoutType);
                } else {
                    SLOBlackoutManager.getInstance().updateBlackout(fileName, blackoutType);
                }
                String viewName = "Configuration.SLOBlackout.BlackoutList";
                return createPreviousContentView(viewName);
            } catch (IOException e) {
                Log.err.recordException(e, LOG_TAG);
                Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
                errorMsgControl.setErrorMessage("Error in saving SLO blackout configuration.");
                return getContentView();
            }

        } else {
            return getContentView();
        }
    }

    /**
     * Nothing here syncs or saves, so edits made on this form are not written.
     */
    public ContentView cancelBlackoutAction() {
        String viewName = "Configuration.SLOBlackout.BlackoutList";
        return createPreviousContentView(viewName);
    }

    public ContentView blackoutBySLOAction() {
        loadFormRoot();
        syncToSource();

        // The unsaved blackout is serialized into "xmlObject" before the view context is copied,
        // so the selection view starts from the edits made so far.
        String s = toXmlString(getBlackoutXml());
        getParameters().put("xmlObject", s);

        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("Configuration.SLOBlackout.SelectSLO", viewContext);
    }

    public ContentView blackoutBySLOFileAction() {
        loadFormRoot();
        syncToSource();

        String s = toXmlString(getBlackoutXml());
        getParameters().put("xmlObject", s);

        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("Configuration.SLOBlackout.SelectSLOFile", viewContext);
    }

    public ContentView blackoutByEntityAction() {
        loadFormRoot();
        syncToSource();
        String s = toXmlString(getBlackoutXml());
        getParameters().put("xmlObject", s);

        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("Configuration.SLOBlackout.SelectEntity", viewContext);
    }

    public ContentView selectSLOAction() {
        loadFormRoot();
        syncToSource();

        ListAttribute sloListControl = (ListAttribute) getContentView().getControl("SLOList");
        List sloList = sloListControl.getValue();
        BlackoutType blackoutType = getBlackoutType();
        SLOSelectionType[] ssTypes = blackoutType.getSLOSelectionArray();
        if (ssTypes != null) {
            // Walks backward so that removing index i leaves the indexes still to visit unchanged;
            // only named, single-SLO selections are dropped, and file-wide ones survive.
            for (int i = ssTypes.length - 1; i >= 0; i--) {
                if (!Util.isEmpty(ssTypes[i].getName())) {
                    blackoutType.removeSLOSelection(i);
                }
            }
        }
        Iterator iter = sloList.iterator();
        while (iter.hasNext()) {
            String value = (String) iter.next();
            // Each selected value is split at its first ", ": "sla.xml, Checkout Latency" gives
            // file "sla.xml" and name "Checkout Latency", the same "file, name" form
            // SLOListHandler uses for preselected items.
            int idx = value.indexOf(", ");
            String fileName = value.substring(0, idx);
            String sloName = value.substring(idx + 2);
            SLOSelectionType ssType = blackoutType.addNewSLOSelection();
            ssType.setFile(fileName);
            ssType.setName(sloName);
        }

        String s = toXmlString(getBlackoutXml());
        getParameters().put("xmlObject", s);

        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("Configuration.SLOBlackout.Definition", viewContext);
    }

    public ContentView selectSLOFileAction() {
        loadFormRoot();
        syncToSource();

        ListAttribute sloFileListControl = (ListAttribute) getContentView().getControl("SLOFileList");
        List sloFileList = sloFileListControl.getValue();
        BlackoutType blackoutType = getBlackoutType();
        SLOSelectionType[] ssTypes = blackoutType.getSLOSelectionArray();
        if (ssTypes != null) {
            // Mirror of selectSLOAction: only the whole-file selections, those with an empty name,
            // are removed, so chosen single SLOs survive a file reselection.
            for (int i = ssTypes.length - 1; i >= 0; i--) {
                if (Util.isEmpty(ssTypes[i].getName())) {
                    blackoutType.removeSLOSelection(i);
                }
            }
        }
        Iterator iter = sloFileList.iterator();
        while (iter.hasNext()) {
            // A file-wide selection carries a file and no name.
            SLOSelectionType ssType = blackoutType.addNewSLOSelection();
            ssType.setFile((String) iter.next());
        }
        String s = toXmlString(getBlackoutXml());
        getParameters().put("xmlObject", s);

        ViewContext viewContext = new ViewContext(getViewContext());
        return createContentView("Configuration.SLOBlackout.Definition", viewContext);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which writes its message to
     * errorMsgLabel: name present, name unique, then year, month, day, hour, minute and duration.
     * Every period field must parse as an integer, so none of them may be left empty.
     */
    private boolean validate() {
        Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
        if (Util.isEmpty(getDisplayName())) {//name cannot be empty
            errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.NameIsRequired"));
            return false;
        } else {
            BlackoutType blackoutType = getBlackoutType();
            // When an existing blackout keeps its own name, the uniqueness check is skipped.
            // Otherwise it would collide with itself. The name is compared with the stored copy's
            // (none once deleted elsewhere), since the blackout being edited holds the new name.
            BlackoutType stored = blackoutType.getGuid() == null ? null : (BlackoutType) SLOBlackoutManager.getInstance()
                    .getBlackoutXmlByGUID((String) getParameters().get("SLOBlackoutFile"), blackoutType.getGuid());
            if (stored != null && getDisplayName().equals(stored.getDisplayName())) {
                //check SLOBalackout Name, the name can be the same as before.
            } else {
                String fileName = (String) getParameters().get("SLOBlackoutFile");
                // A false result here is reported to the user as the name already being taken.
                if (!SLOBlackoutManager.getInstance().checkBlackoutName(fileName, getDisplayName())) {//check SLOBalackout Name
                    errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.NameTaken"));
                    return false;
                }
            }
        }

        // Ranges are inclusive: month 12 passes and 13 fails. Day 31 is accepted for any month,
        // because days are not checked against the month.
        if (!checkNumberField(getString("UI.View.SLO.Year"), getYear(), 0, 9999, errorMsgControl)) {
            return false;
        }
        if (!checkNumberField(getString("UI.View.SLO.Mon"), getMonth(), 1, 12, errorMsgControl)) {
            return false;
        }
        if (!checkNumberField(getString("UI.View.SLO.Day"), getDate(), 1, 31, errorMsgControl)) {
            return false;
        }
        if (!checkNumberField(getString("UI.View.SLO.Hour"), getHour(), 0, 23, errorMsgControl)) {
            return false;
        }
        if (!checkNumberField(getString("UI.View.SLO.Minute"), getMinute(), 0, 59, errorMsgControl)) {
            return false;
        }
        // Duration may range from 0 up to 9999999.
        if (!checkNumberField(getString("UI.View.SLO.Dur"), getDuration(), 0, 9999999, errorMsgControl)) {
            return false;
        }
        return true;
    }

    /**
     * Integer.parseInt throws for null, "", and values beyond int range; those cases and parsed
     * numbers outside min..max all fall through to one message naming the field's label. Example:
     * hour "24" parses but exceeds 23, so the hour is reported invalid.
     */
    private boolean checkNumberField(String field, String value, int min, int max, Attribute errorMsgControl) {
        try {
            int nvalue = Integer.parseInt(value);
            if (nvalue >= min && nvalue <= max) {
                return true;
            }
        } catch (Exception ex) {
            // Exception as invalid numeric value.
        }
        MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.SLOBlackoutDefinitionPlugin.Invalid");
        errorMsgControl.setErrorMessage(mf.format(new Object[]{field}));
        return false;
    }

    /**
     * Offers every SLO known to SLOConfigManager as "sourceID, displayName", sorted, and
     * preselects the named selections in the matching "file, name" form so selectSLOAction can
     * split them back.
     */
    public class SLOListHandler extends BaseControlHandler {
        public void setup() {
            // load options for SLO list
            ListAttribute sloListControl = (ListAttribute) getControl();
            List allSLOs = SLOConfigManager.getInstance().getAllSLOMetaDatas();
            List sloNames = new ArrayList();
            Iterator it = allSLOs.iterator();
            while (it.hasNext()) {
                SLOMetaData sloMetaData = (SLOMetaData) it.next();
                String label = sloMetaData.getSourceID() + ", " + sloMetaData.getDisplayName();
                OptionItem item = new OptionItem(label);
                sloNames.add(item);
            }
            Collections.sort(sloNames);
            sloListControl.setOptions(sloNames);
            List selectedItems = new ArrayList();
            BlackoutType blackoutType = getBlackoutType();
            SLOSelectionType[] ssTypes = blackoutType.getSLOSelectionArray();
            if (ssTypes != null) {
                for (int i = 0; i < ssTypes.length; i++) {
                    String fileName = ssTypes[i].getFile();
                    String sloName = ssTypes[i].getName();
                    if (!Util.isEmpty(sloName)) {
                        selectedItems.add(fileName + ", " + sloName);
                    }
                }
            }
            sloListControl.setValueObject(selectedItems);
        }
    }

    /**
     * Options are SLO file names in the order SLOConfigManager returns them; only selections with
     * an empty name are preselected, by their file name.
     */
    public class SLOFileListHandler extends BaseControlHandler {
        public void setup() {
            // load options for SLO file list
            ListAttribute sloListControl = (ListAttribute) getControl();
            List sloFiles = SLOConfigManager.getInstance().getSLOFiles();
            List options = new ArrayList();
            Iterator iter = sloFiles.iterator();
            while (iter.hasNext()) {
                OptionItem item = new OptionItem((String) iter.next());
                options.add(item);
            }
            sloListControl.setOptions(options);
            List selectedItems = new ArrayList();
            BlackoutType blackoutType = getBlackoutType();
            SLOSelectionType[] ssTypes = blackoutType.getSLOSelectionArray();
            if (ssTypes != null) {
                for (int i = 0; i < ssTypes.length; i++) {
                    String fileName = ssTypes[i].getFile();
                    String sloName = ssTypes[i].getName();
                    if (Util.isEmpty(sloName)) {
                        selectedItems.add(fileName);
                    }
                }
            }
            sloListControl.setValueObject(selectedItems);
        }
    }

    /**
     * Counts selections that name one SLO, excluding "*", and blanks the label when there are
     * none. Example: selections (a.xml, Latency), (b.xml, empty) and (c.xml, *) give 1 here and 2
     * in SloFileContentHandler.
     */
    public class SloContentHandler extends BaseControlHandler {
        public void setup() {
            LabelAttribute contentControl = (LabelAttribute) getControl();
            BlackoutType blackoutType = getBlackoutType();
            SLOSelectionType[] ssTypes = blackoutType.getSLOSelectionArray();
            int n = 0;
            if (ssTypes != null) {
                for (int i = 0; i < ssTypes.length; i++) {
                    String sloName = ssTypes[i].getName();
                    if (!Util.isEmpty(sloName) && !"*".equals(sloName)) {
                        n++;
                    }
                }
            }
            if (n > 0) {
                MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.SLOBlackoutDefinitionPlugin.NSLOs");
                contentControl.setLabel(mf.format(new Object[]{new Integer(n)}));
            } else {
                contentControl.setLabel("");
            }
        }
    }

    /**
     * Counts exactly the selections SloContentHandler skips, those with an empty or "*" name, so
     * each selection is counted by one of the two.
     */
    public class SloFileContentHandler extends BaseControlHandler {
        public void setup() {
            LabelAttribute contentControl = (LabelAttribute) getControl();
            BlackoutType blackoutType = getBlackoutType();
            SLOSelectionType[] ssTypes = blackoutType.getSLOSelectionArray();
            int n = 0;
            if (ssTypes != null) {
                for (int i = 0; i < ssTypes.length; i++) {
                    String sloName = ssTypes[i].getName();
                    if (Util.isEmpty(sloName) || "*".equals(sloName)) {
                        n++;
                    }
                }
            }
            if (n > 0) {
                MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.SLOBlackoutDefinitionPlugin.NSLOFiles");
                contentControl.setLabel(mf.format(new Object[]{new Integer(n)}));
            } else {
                contentControl.setLabel("");
            }
        }
    }

    /**
     * Shows how many entity selections the blackout holds, or blanks the label when there are
     * none.
     */
    public class EntityContentHandler extends BaseControlHandler {
        public void setup() {
            LabelAttribute contentControl = (LabelAttribute) getControl();
            BlackoutType blackoutType = getBlackoutType();
            EntitySelectionType[] esTypes = blackoutType.getEntitySelectionArray();
            if (esTypes.length > 0) {
                MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.SLOBlackoutDefinitionPlugin.NEntitySelections");
                contentControl.setLabel(mf.format(new Object[]{new Integer(esTypes.length)}));
            } else {
                contentControl.setLabel("");
            }
        }
    }
}

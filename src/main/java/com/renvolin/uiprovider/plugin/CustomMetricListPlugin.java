/*
 * Backs the list of custom metric definitions and the file selection that comes before creating
 * one. As in CustomMetricDefinitionPlugin, the configType plugin parameter chooses between the JMX
 * and plain metric flavours, which fixes the definition view, the file selection view and the
 * config manager. Editing passes the selected record's id to the definition view. Creating goes
 * through the file selection view, whose chosen or newly named file is passed on as EMCFile.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.AbstractEMCConfigManager;
import com.renvolin.configuration.CustomJMXConfigManager;
import com.renvolin.configuration.CustomMetricConfigManager;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.FormValidationException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomMetricListPlugin extends BaseFormPlugin
{

    private static final String LOG_TAG =
            CustomMetricListPlugin.class.getName();
    private static final String EMC_LIST_CONTROL = "EMCList";
    private static final String ID = "id";

    private static final String FILE_LIST = "fileList";
    private static final String NEW_FILE = "newFile";
    private String _definitionView = null;
    private String _selectFileView = null;
    private AbstractEMCConfigManager _configManager;

    public void init(
            ContentView contentView,
            ContentViewDef contentViewDef,
            String userID,
            Map pluginParams)
    {
        super.init(contentView, contentViewDef, userID, pluginParams);

        if (CustomMetricDefinitionPlugin.TYPE_CUSTOM_JMX.equals(
                pluginParams.get(CustomMetricDefinitionPlugin.CONFIG_TYPE)))
        {
            _definitionView = "Configuration.CustomJMX.Definition";
            _selectFileView = "View.CustomJMX.SelectFile";
            _configManager = CustomJMXConfigManager.getInstance();
        }
        else
        {
            _definitionView = "Configuration.CustomMetric.Definition";
            _selectFileView = "View.CustomMetric.SelectFile";
            _configManager = CustomMetricConfigManager.getInstance();
        }
    }

    public class EMCListHandler extends BaseControlHandler
    {
        /**
         * Each record becomes one option labelled with its source file and display name, for
         * example "metrics.xml, Heap Usage", whose value is the record id.
         */
        public void setup()
        {
            List options = new ArrayList();
            ListAttribute entityListControl =
                    (ListAttribute) getControl();
            List emcList = findEMCMetaData();
            Iterator iter = emcList.iterator();
            while (iter.hasNext())
            {
                EMCMetaData emc = (EMCMetaData)iter.next();
                String name = emc.getSourceID() +
                        ", " + emc.getDisplayName();
                options.add(new OptionItem(name, emc.getID()));
            }
            entityListControl.setOptions(options);
        }
    }

    public ContentView EMCListAction()
    {
        ViewContext viewContext =
                new ViewContext(getContentView().getViewContext());
        ListAttribute control = (ListAttribute) getContentView()
                .getControl(EMC_LIST_CONTROL);
        // With nothing selected the current view is returned unchanged; otherwise the selected
        // value, a record id, goes to the definition view as id.
        int[] idx = control.getSelectedIndices();
        if (idx != null && idx.length > 0)
        {
            String id = (String) control.getValueObject();
            viewContext.getParameters().put(ID, id);
            return createContentView(_definitionView, viewContext);
        }
        else
        {
            return getContentView();
        }
    }

    public ContentView createNewEMCAction()
    {
        ViewContext viewContext =
                new ViewContext(getContentView().getViewContext());
        return createContentView(_selectFileView, viewContext);
    }

    public ContentView editEMCAction()
    {
        return EMCListAction();
    }

    /**
     * Passes null to the config manager's lookup; being protected, subclasses may override the
     * list shown.
     */
    protected List findEMCMetaData()
    {
        return _configManager.findEMCMetaData(null);
    }

    public class FileListHandler extends BaseControlHandler
    {
        public void setup()
        {
            // The leading empty option stands for no existing file; selectFileAction treats an
            // empty selection as that case.
            List options = new ArrayList(_configManager.getEMCFiles());
            options.add(0, "");

            DropDownAttribute fileListTypeControl =
                    (DropDownAttribute) getControl();

            fileListTypeControl.setOptions(stringToOptionItem(options));
        }
    }

    public ContentView selectFileAction()
    {
        ViewContext viewContext =
                new ViewContext(getContentView().getViewContext());
        TextFieldAttribute fileField =
                (TextFieldAttribute) getContentView().getControl(NEW_FILE);
        DropDownAttribute fileListField =
                (DropDownAttribute) getContentView().getControl(FILE_LIST);

        // Both inputs are trimmed, and a missing new-file text counts as empty.
        String oldFile = fileListField.getValueObject().toString();
        String newFile = fileField.getValue();

        oldFile = oldFile.trim();
        newFile = (newFile == null) ? "" : newFile.trim();

        // At least one of the two must be given, and a typed new name takes precedence over the
        // drop-down.
        if (newFile.length() == 0 && oldFile.length() == 0)
        {
            fileField.setErrorMessage(
                    getString("CODE.CustomMetricListPlugin.ErrorMessage"));
            throw new FormValidationException("File selection error.");
        }
        if (newFile.length() > 0)
        {
            if (!isPlainFileName(newFile))
            {
                fileField.setErrorMessage(
                        getString("CODE.CustomMetricListPlugin.ErrorMessage"));
                throw new FormValidationException("File selection error.");
            }
            // The extension check ignores case: "jmx" becomes "jmx.xml", while "jmx.XML" is kept
            // as typed.
            if (!newFile.toLowerCase().endsWith(".xml"))
            {
                newFile += ".xml";
            }
            // obtain the handler for the new file
            try
            {
                // The handler is requested for the new file before moving on; any failure, checked
                // or not, surfaces as a RuntimeException.
                _configManager.getHandler(newFile, true);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
            viewContext.getParameters().put("EMCFile", newFile);

        }
        else
        {
            viewContext.getParameters().put("EMCFile", oldFile);
        }
        return createContentView(_definitionView, viewContext);
    }

    /**
     * Goes back through the base class's previous action.
     */
    public ContentView cancelFileAction()
    {
        return super.previousAction();
    }

    /**
     * Accepts only a bare name: any slash or backslash, "." or ".." is rejected, and java.io.File
     * must report the same string as its name, so "a.xml" passes while "dir/a.xml" does not.
     */
    private static boolean isPlainFileName(String fileName)
    {
        return fileName.indexOf('/') == -1
                && fileName.indexOf('\\') == -1
                && !fileName.equals(".")
                && !fileName.equals("..")
                && new File(fileName).getName().equals(fileName);
    }
}

/*
 * Backs the form that creates, edits and deletes one custom metric definition, held as an
 * EMCMetaData record. init picks one of two flavours from the configType plugin parameter, which
 * fixes both the list view returned to and the config manager that loads, stores and removes
 * records. The record id and name arrive as plugin parameters and are kept in view state, where
 * loadFormRoot and NameHandler read them. Committing loads the record, copies the form into it,
 * stores it and refreshes the controls, then returns to the list; the inner handlers trim and
 * check the individual fields.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.configuration.AbstractEMCConfigManager;
import com.renvolin.configuration.CustomJMXConfigManager;
import com.renvolin.configuration.CustomMetricConfigManager;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.FormValidationException;
import com.renvolin.uiprovider.UIProviderManager;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomMetricDefinitionPlugin extends BaseFormPlugin
{
    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String CONFIG_TYPE = "configType";
    public static final String TYPE_CUSTOM_METRIC = "CustomMetric";
    public static final String TYPE_CUSTOM_JMX = "CustomJMX";

    private static final String LOG_TAG =
            CustomMetricDefinitionPlugin.class.getName();
    private static final int MAX_SLO_NAME_LENGTH = 200;

    private String _type;
    private String _listView;
    private AbstractEMCConfigManager _configManager;

    public void init(
            ContentView contentView,
            ContentViewDef contentViewDef,
            String userID,
            Map pluginParams)
    {
        super.init(contentView, contentViewDef, userID, pluginParams);
        // Only the exact value CustomJMX selects the JMX flavour; any other value, or none, falls
        // back to CustomMetric.
        if (TYPE_CUSTOM_JMX.equals(pluginParams.get(CONFIG_TYPE)))
        {
            _type = TYPE_CUSTOM_JMX;
            _listView = "Configuration.CustomJMX.ConfigList";
            _configManager = CustomJMXConfigManager.getInstance();
        }
        else
        {
            _type = TYPE_CUSTOM_METRIC;
            _listView = "Configuration.CustomMetric.ConfigList";
            _configManager = CustomMetricConfigManager.getInstance();
        }
    }

    public ContentView initView()
    {
        // id and name are moved into view state before the base initView runs, so the handlers'
        // setup and loadFormRoot already see them.
        String id = (String) getParameters().get(ID);

        if (id != null)
        {
            setID(id);
        }
        String name = (String) getParameters().get(NAME);
        if (name != null)
        {
            setName(name);
        }
        return super.initView();
    }

    public void setID(String id)
    {
        getViewState().put(ID, id);
    }

    public String getID()
    {
        return (String) getViewState().get(ID);

    }

    /**
     * Trims the name before storing it in view state; null is stored as is.
     */
    public void setName(String name)
    {
        if (name != null)
        {
            name = name.trim();
        }
        getViewState().put(NAME, name);
    }

    public String getName()
    {
        return (String) getViewState().get(NAME);

    }


    protected void loadFormRoot()
    {
        EMCMetaData emcMetaData;
        // With an id an existing record is loaded; without one a new record is created and tied to
        // the file given in the EMCFile parameter, which CustomMetricListPlugin.selectFileAction
        // supplies.
        if (getID() != null)
        {
            emcMetaData = _configManager.getEMCMetaData(getID());
        }
        else
        {
            emcMetaData = _configManager.createEMCMetaData();
            emcMetaData.setSourceID((String) getParameters().get("EMCFile"));
        }
        setFormRoot(emcMetaData);
    }

    /**
     * Only a valid view is copied into the record, and afterwards configType is stamped into the
     * record's config data so the stored record says which flavour it belongs to. An invalid view
     * throws FormValidationException named after the view, and nothing is copied.
     */
    protected void syncToSource()
    {
        if (getContentView().isValid())
        {
            super.syncToSource();
            EMCMetaData emcMetaData = (EMCMetaData) getFormRoot();
            emcMetaData.getConfigDataMap().put(CONFIG_TYPE, _type);
        }
        else
        {
            throw new FormValidationException(getContentViewDef().getName());
        }
    }

    /**
     * Validity is checked again before storing; an IOException from the config manager is rethrown
     * unchecked, so callers such as commitAction need not declare it.
     */
    protected void storeFormRoot()
    {
        try
        {
            EMCMetaData emcMetaData = (EMCMetaData) getFormRoot();
            if (getContentView().isValid())
            {
                _configManager.storeEMCMetaData(emcMetaData);
            }
            else
            {
                throw new FormValidationException(
                        getContentViewDef().getName());
            }
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }


    /**
     * Removes the record by the id in view state and clears the plugin parameters before returning
     * to the list, so its id and name are not carried forward.
     */
    public ContentView deleteAction() throws IOException
    {
        String id = getID();
        _configManager.removeEMCMetaData(id);
        getParameters().clear();
        return createPreviousContentView(_listView);
    }

    public ContentView previousAction()
    {
        getParameters().clear();
        return createPreviousContentView(_listView);
    }

    /**
     * The order matters: the record is loaded fresh, filled from the form and stamped, stored,
     * then read back into the controls. A failed validation in syncToSource or storeFormRoot
     * throws before anything is stored.
     */
    public ContentView commitAction()
    {
        loadFormRoot();
        syncToSource();
        storeFormRoot();
        syncFromSource();
        getParameters().clear();
        return createPreviousContentView(_listView);
    }

    public class NameHandler extends BaseControlHandler
    {
        /**
         * Fills the field from the view-state name set by initView, otherwise from the control
         * default.
         */
        public void setup()
        {
            String name = CustomMetricDefinitionPlugin.this.getName();
            if (name != null)
            {
                TextFieldAttribute nameControl =
                        (TextFieldAttribute) getControl();
                nameControl.setValueObject(name);
            } else
            {
                super.setup();
            }
        }

        /**
         * Values are trimmed before being written to the record, matching the trimmed checks in
         * validate.
         */
        protected void storeValue(String controlDefName, Object value)
        {
            if (value != null)
            {
                value = value.toString().trim();
            }
            super.storeValue(controlDefName, value);
        }

        public void validate()
        {
            // No check when leaving the form or when the metricType control triggered the request.
            if ("previous".equals(getContentView().getActionControl()) ||
                    "metricType".equals(getContentView().getActionControl())
                    ) return;
            TextFieldAttribute nameControl =
                    (TextFieldAttribute) getControl();
            String name = nameControl.getValue();
            if (name == null || name.trim().length() == 0)
            {
                nameControl.setErrorMessage(
                        getString("CODE.Plugin.NameIsRequired"));
            }
            else
            {
                // The limit applies to the trimmed name: 200 characters pass, while 201 set the
                // NameSizeMessage error with 200 filled into its pattern.
                if (name.trim().length() > MAX_SLO_NAME_LENGTH)
                {
                    MessageFormat mf =
                            getMessageFormat("CODE.Plugin.NameSizeMessage");
                    Object obj[] = {new Integer(MAX_SLO_NAME_LENGTH)};
                    nameControl.setErrorMessage(mf.format(obj));
                }
            }
        }
    }

    public class ClassIDHandler extends BaseControlHandler
    {
        public void validate()
        {
            // Skipped for the previous and delete actions, since neither stores this value.
            if ("previous".equals(getContentView().getActionControl()) ||
                    "delete".equals(getContentView().getActionControl())
                    ) return;
            TextFieldAttribute nameControl =
                    (TextFieldAttribute) getControl();
            String name = nameControl.getValue();
            if (name == null || name.trim().length() == 0)
            {
                nameControl.setErrorMessage(
                        getString("CODE.CustomMetricDefinitionPlugin." +
                                        "ClassNameIsRequired"));
            }
            else
            {
                // After trimming, a name containing a space is rejected, and so is a lone "*"; a
                // value such as "Foo*" passes both checks.
                name = name.trim();
                if (name.indexOf(' ') != -1) nameControl.setErrorMessage(
                        getString("CODE.CustomMetricDefinitionPlugin." +
                                        "InvalidClassName"));

                int wildCardIndex = name.indexOf('*');
                if(name.equals("*"))
                {
                    nameControl.setErrorMessage(
                        getString("CODE.CustomMetricDefinitionPlugin." +
                                        "WildcardMessage"));
                }
            }
        }
        protected void storeValue(String controlDefName, Object value)
        {
            if (value != null)
            {
                value = value.toString().trim();
            }
            super.storeValue(controlDefName, value);
        }
    }

    public class MethodIDHandler extends BaseControlHandler
    {
        public void validate()
        {
            if ("previous".equals(getContentView().getActionControl()) ||
                    "delete".equals(getContentView().getActionControl())
                    ) return;
            TextFieldAttribute nameControl =
                    (TextFieldAttribute) getControl();
            String name = nameControl.getValue();
            // Only presence is checked here: a blank or whitespace-only method name sets
            // MethodNameIsRequired.
            if (name == null || name.trim().length() == 0)
            {
                nameControl.setErrorMessage(
                        getString("CODE.CustomMetricDefinitionPlugin." +
                                        "MethodNameIsRequired"));
            }
        }
        protected void storeValue(String controlDefName, Object value)
        {
            if (value != null)
            {
                value = value.toString().trim();
            }
            super.storeValue(controlDefName, value);
        }
    }

    public class MbeanIDHandler extends BaseControlHandler
    {
        public void validate()
        {
            if ("previous".equals(getContentView().getActionControl()) ||
                    "delete".equals(getContentView().getActionControl())
                    ) return;
            TextFieldAttribute nameControl =
                    (TextFieldAttribute) getControl();
            String name = nameControl.getValue();
            // Same presence rule for the MBean name, with MBeanNameIsRequired as the message.
            if (name == null || name.trim().length() == 0)
            {
                nameControl.setErrorMessage(
                        getString("CODE.CustomMetricDefinitionPlugin." +
                                        "MBeanNameIsRequired"));
            }
        }
        protected void storeValue(String controlDefName, Object value)
        {
            if (value != null)
            {
                value = value.toString().trim();
            }
            super.storeValue(controlDefName, value);
        }
    }
    public class MbeanAttributeIDHandler extends BaseControlHandler
    {
        public void validate()
        {
            if ("previous".equals(getContentView().getActionControl()) ||
                    "delete".equals(getContentView().getActionControl())
                    ) return;
            TextFieldAttribute nameControl =
                    (TextFieldAttribute) getControl();
            String name = nameControl.getValue();
            // Same presence rule for the attribute name, with AttributeNameIsRequired as the
            // message.
            if (name == null || name.trim().length() == 0)
            {
                nameControl.setErrorMessage(
                    getString("CODE.CustomMetricDefinitionPlugin." +
                                    "AttributeNameIsRequired"));
            }
        }
        protected void storeValue(String controlDefName, Object value)
        {
            if (value != null)
            {
                value = value.toString().trim();
            }
            super.storeValue(controlDefName, value);
        }
    }
    public class ResourceIDHandler extends BaseControlHandler
    {
        /**
         * Options are the resourceID of every Renvolin.Resource entity, found with an empty key map,
         * sorted, with "*" placed first. The sort runs before "*" is inserted, so "*" always stays
         * at the top.
         */
        public void init()
        {

            DropDownAttribute resourceControl =
                    (DropDownAttribute) this.getControl();
            List resourceOptions = new ArrayList();
            List resultList = UIProviderManager.getInstance()
                    .queryEntitiesByCompositeKeys(
                        "Renvolin.Resource",
                        new HashMap());

            Iterator iter = resultList.iterator();

            while (iter.hasNext())
            {
                ManagedEntity me = (ManagedEntity) iter.next();
                // Each resource entity contributes its resourceID property as one option value.
                resourceOptions.add(me.getIDProperty("resourceID"));
            }
            Collections.sort(resourceOptions);
            resourceOptions.add(0, "*");
            resourceControl.setOptions(stringToOptionItem(resourceOptions));
        }
        public void setup()
        {
            // Unlike the other handlers, the preselected value comes from the resourceID entry in
            // view state; without it the control's default is used.
            String resourceID =
                    (String) CustomMetricDefinitionPlugin.this.getViewState().get("resourceID");

            if (resourceID != null)
            {
                DropDownAttribute resourceControl =
                        (DropDownAttribute) this.getControl();
                resourceControl.setValueObject(resourceID);
            } else
            {
                super.setup();
            }
        }
    }
}

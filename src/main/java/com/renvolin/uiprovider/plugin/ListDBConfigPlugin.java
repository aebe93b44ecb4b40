/*
 * Runs a list screen of DBMS configurations. ConfigListHandler fills the list from the current
 * configuration and marks the active entry. Create, edit and delete actions copy the current view
 * context, add the marshalled configuration as "configData", and open their target view. The
 * enable action makes the selected entry the active DBMS, stores the form and reopens the list.
 * Actions that need a selection read the "configList" control. When nothing is selected, they put
 * a localized error on the "errorMessage" control and return the current view.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.xmlbinding.xsd.DBMSConfigType;
import com.renvolin.xmlbinding.xsd.DbConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListDBConfigPlugin extends AbstractDBConfigPlugin {
   /**
    * These three button names are matched in createControl to decide which buttons depend on there
    * being at least one DBMS config entry.
    */
   private static final String EDIT_DB_BUTTON = "editConfig";

   private static final String DELETE_DB_BUTTON = "deleteConfig";

   private static final String ENABLE_DB_BUTTON = "enableConfig";

   @Override
   protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
      String name = cd.getName();
      Attribute attr = super.createControl(containerAttribute, cd);
      if (EDIT_DB_BUTTON.equals(name) || DELETE_DB_BUTTON.equals(name) || ENABLE_DB_BUTTON.equals(name)) {
         DbConfig configuration = getConfiguration();
         List resources = configuration.getDbmsConfigs().getDbmsConfig();
         // If no DBMS configuration, hide the button
         if (resources.size() == 0) {
            attr.setNotVisible(true);
         }
      }
      return attr;
   }

   public ContentView configListAction() {
      ViewContext viewContext = new ViewContext(getContentView().getViewContext());
      viewContext.getParameters().put("configData", marshal(getConfiguration()));

      // The name comes from whichever control raised the action, not from "configList" by name as
      // in editConfigAction.
      Attribute control = getContentView().getControl(getContentView().getActionControl());
      String configName = (String) control.getValueObject();
      viewContext.getParameters().put("configName", configName);

      String viewName = "Configuration.EditDBConfig";
      DBMSConfigType configType = findDBMSConfig(configName);
      // The view is picked from the entry's dbType. An entry whose type is exactly "Oracle" gives
      // "Configuration.EditDBConfig.Oracle", and any other type keeps
      // "Configuration.EditDBConfig".
      if ("Oracle".equals(configType.getDbType())) {
         viewName = viewName + ".Oracle";
      }
      return createContentView(viewName, viewContext);
   }

   public ContentView createConfigAction() {
      ViewContext viewContext = new ViewContext(getContentView().getViewContext());
      viewContext.getParameters().put("configData", marshal(getConfiguration()));

      String viewName = "Configuration.CreateDBConfig";
      return createContentView(viewName, viewContext);
   }

   public ContentView editConfigAction() {
      ViewContext viewContext = new ViewContext(getContentView().getViewContext());
      viewContext.getParameters().put("configData", marshal(getConfiguration()));

      Attribute control = getContentView().getControl("configList");
      String configName = (String) control.getValueObject();

      // A null value means no list entry is selected, and control falls through to the error path
      // below.
      if (configName != null) {
         viewContext.getParameters().put("configName", configName);
         String viewName = "Configuration.EditDBConfig";
         DBMSConfigType configType = findDBMSConfig(configName);
         if ("Oracle".equals(configType.getDbType())) {
            viewName = viewName + ".Oracle";
         }
         return createContentView(viewName, viewContext);
      }
      Attribute errorMsgControl = getContentView().getControl("errorMessage");
      errorMsgControl.setErrorMessage(getString("CODE.ListDBConfigPlugin.NeedToSelectDBConfig"));
      // Returning the current view keeps the user on the list with the error shown.
      return getContentView();
   }

   public ContentView deleteConfigAction() {
      ViewContext viewContext = new ViewContext(getContentView().getViewContext());
      viewContext.getParameters().put("configData", marshal(getConfiguration()));

      Attribute control = getContentView().getControl("configList");
      String configName = (String) control.getValueObject();

      if (configName != null) {
         viewContext.getParameters().put("configName", configName);
         String viewName = "Configuration.DeleteDBConfig";
         return createContentView(viewName, viewContext);
      }
      Attribute errorMsgControl = getContentView().getControl("errorMessage");
      errorMsgControl.setErrorMessage(getString("CODE.ListDBConfigPlugin.NeedToSelectDBConfig"));
      return getContentView();
   }

   public ContentView enableConfigAction() {
      Attribute control = getContentView().getControl("configList");
      String configName = (String) control.getValueObject();
      if (configName != null) {
         // Makes the selected name the active DBMS, then calls loadFormRoot and storeFormRoot in
         // that order before the list view is rebuilt.
         this.getConfiguration().setDbms(configName);
         this.loadFormRoot();
         this.storeFormRoot();
         ViewContext viewContext = new ViewContext(getContentView().getViewContext());
         // Drops any configData copied from the current context, so the reopened list is not
         // handed the earlier marshalled configuration.
         viewContext.getParameters().remove("configData");
         String viewName = "Configuration.ListDBConfig";
         return createContentView(viewName, viewContext);
      }
      Attribute errorMsgControl = getContentView().getControl("errorMessage");
      errorMsgControl.setErrorMessage(getString("CODE.ListDBConfigPlugin.NeedToSelectDBConfig"));
      return getContentView();
   }

   /**
    * Gives one option per DBMS config entry, in list order. The value is the entry name, and the
    * label is the name plus a localized enabled marker when it equals the active dbms. For
    * example, with active "db1", entries "db1" and "db2" give labels "db1 (marker)" and "db2".
    */
   public class ConfigListHandler extends BaseControlHandler {

      @Override
      public void setup() {
         ListAttribute configListControl = (ListAttribute) getControl();

         DbConfig configuration = ListDBConfigPlugin.this.getConfiguration();
         String dbms = configuration.getDbms();
         List configs = configuration.getDbmsConfigs().getDbmsConfig();
         List configNames = new ArrayList();
         Iterator iter = configs.iterator();
         while (iter.hasNext()) {
            DBMSConfigType configType = (DBMSConfigType) iter.next();
            String configName = configType.getName();
            String label = configName;
            // Comparing from configName means a null active dbms simply marks no entry.
            if (configName.equals(dbms)) {
               label = label + " (" + BaseFormPlugin.getString("UI.View.Config.DB.Enabled") + ")";
            }
            configNames.add(new OptionItem(label, configName));
         }
         configListControl.setOptions(configNames);
      }
   }
}

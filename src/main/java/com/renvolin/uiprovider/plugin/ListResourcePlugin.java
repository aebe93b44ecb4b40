/*
 * Runs a list screen of resources taken from the first infrastructure of the configuration.
 * ResourceListHandler shows either only system resources or only non-system ones, as chosen by the
 * plugin parameter "Resource_Type", and marks enabled resources in the label. Create, edit and
 * delete actions open their views with the marshalled configuration as "configData", and edit and
 * delete also pass the selected "resourceName". Create is refused with a formatted error once the
 * resource limit is reached. Edit and delete buttons are hidden when the first infrastructure has
 * no resources.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.xmlbinding.xsd.Configuration;
import com.renvolin.xmlbinding.xsd.InfrastructureType;
import com.renvolin.xmlbinding.xsd.ResourceType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListResourcePlugin extends AbstractConfigPlugin {
   private static final String EDIT_RESOURCE_BUTTON = "editResource";

   private static final String DELETE_RESOURCE_BUTTON = "deleteResource";

   public ContentView resourceListAction() {
      ViewContext viewContext = new ViewContext(getContentView().getViewContext());
      viewContext.getParameters().put("configData", marshal(getConfiguration()));

      // The resource name comes from the control that raised the action, not from "resourceList"
      // by name.
      Attribute control = getContentView().getControl(getContentView().getActionControl());
      String resourceName = (String) control.getValueObject();
      viewContext.getParameters().put("resourceName", resourceName);

      String viewName = "Configuration.EditResource";
      return createContentView(viewName, viewContext);
   }

   public ContentView createResourceAction() {
      Configuration configuration = getConfiguration();
      // Only the first infrastructure is consulted. The count includes system and non-system
      // resources alike.
      List resources = ((InfrastructureType) configuration.getInfrastructures().getInfrastructure().get(0))
            .getResource();
      int resourceLimit = ConfigurationManager.getInstance().getResourceLimit();
      // A limit of zero or less means no limit. For example, with a limit of 5 and 5 existing
      // resources the create is refused, and 5 is passed as the message's only argument.
      if (resourceLimit > 0 && resources.size() >= resourceLimit) {
         Attribute errorMsgControl = getContentView().getControl("errorMessage");
         MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.ListResourcePlugin.CantCreateResource");
         Object[] args = { new Integer(resourceLimit) };
         errorMsgControl.setErrorMessage(mf.format(args));
         // The user stays on the list with the error set, and no create view is opened.
         return getContentView();
      }

      ViewContext viewContext = new ViewContext(getContentView().getViewContext());
      viewContext.getParameters().put("configData", marshal(getConfiguration()));

      String viewName = "Configuration.CreateResource";
      return createContentView(viewName, viewContext);
   }

   public ContentView editResourceAction() {
      ViewContext viewContext = new ViewContext(getContentView().getViewContext());
      viewContext.getParameters().put("configData", marshal(getConfiguration()));

      Attribute control = getContentView().getControl("resourceList");
      String resourceName = (String) control.getValueObject();

      // A null value means nothing is selected in "resourceList", which leads to the error path
      // below.
      if (resourceName != null) {
         viewContext.getParameters().put("resourceName", resourceName);
         String viewName = "Configuration.EditResource";
         return createContentView(viewName, viewContext);
      }
      Attribute errorMsgControl = getContentView().getControl("errorMessage");
      errorMsgControl.setErrorMessage(getString("CODE.ListResourcePlugin.NeedToSelectResource"));
      return getContentView();
   }

   public ContentView deleteResourceAction() {
      ViewContext viewContext = new ViewContext(getContentView().getViewContext());
      viewContext.getParameters().put("configData", marshal(getConfiguration()));

      Attribute control = getContentView().getControl("resourceList");
      String resourceName = (String) control.getValueObject();

      // Same selection rule as editResourceAction, but this opens the delete view.
      if (resourceName != null) {
         viewContext.getParameters().put("resourceName", resourceName);
         String viewName = "Configuration.DeleteResource";
         return createContentView(viewName, viewContext);
      }
      Attribute errorMsgControl = getContentView().getControl("errorMessage");
      errorMsgControl.setErrorMessage(getString("CODE.ListResourcePlugin.NeedToSelectResource"));
      return getContentView();
   }

   @Override
   protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
      String name = cd.getName();
      Attribute attr = super.createControl(containerAttribute, cd);
      // The emptiness check uses the unfiltered resource list, not the system or non-system split
      // that ResourceListHandler shows.
      if (EDIT_RESOURCE_BUTTON.equals(name) || DELETE_RESOURCE_BUTTON.equals(name)) {
         Configuration configuration = getConfiguration();
         List resources = ((InfrastructureType) configuration.getInfrastructures().getInfrastructure().get(0))
               .getResource();
         // If no resources, hide the button
         if (resources.size() == 0) {
            attr.setNotVisible(true);
         }
      }
      return attr;
   }

   /**
    * Builds options from the first infrastructure's resources in list order. The option value is
    * the resource name, and the label gets a localized enabled marker appended when the resource
    * is enabled.
    */
   public class ResourceListHandler extends BaseControlHandler {

      @Override
      public void setup() {
         ListAttribute resourceListControl = (ListAttribute) getControl();

         Configuration configuration = ListResourcePlugin.this.getConfiguration();
         List resources = ((InfrastructureType) configuration.getInfrastructures().getInfrastructure().get(0))
               .getResource();
         List resourceNames = new ArrayList();
         Iterator it = resources.iterator();
         while (it.hasNext()) {
            ResourceType resource = (ResourceType) it.next();
            boolean enabled = resource.isEnabled();
            // The plugin-level mode decides the branch. In system mode only system resources are
            // listed, otherwise only non-system ones, so no resource appears in both lists.
            if (ListResourcePlugin.this.isSystemResource()) {
               if (resource.isSystemResource()) {
                  String resourceName = resource.getName();
                  String label = resourceName;
                  if (enabled) {
                     label = label + " (" + BaseFormPlugin.getString("UI.View.Config.DB.Enabled") + ")";
                  }
                  resourceNames.add(new OptionItem(label, resourceName));
               }
            } else {
               if (!resource.isSystemResource()) {
                  String resourceName = resource.getName();
                  String label = resourceName;
                  if (enabled) {
                     label = label + " (" + BaseFormPlugin.getString("UI.View.Config.DB.Enabled") + ")";
                  }
                  resourceNames.add(new OptionItem(label, resourceName));
               }
            }
         }
         resourceListControl.setOptions(resourceNames);
      }
   }

   /**
    * True only when plugin parameters exist and "Resource_Type" maps to exactly "SystemResource".
    * Missing parameters, a missing key or any other value select non-system resources.
    */
   protected boolean isSystemResource() {
      if (getPluginParameters() != null && "SystemResource".equals(getPluginParameters().get("Resource_Type"))) {
         return true;
      }
      return false;
   }
}

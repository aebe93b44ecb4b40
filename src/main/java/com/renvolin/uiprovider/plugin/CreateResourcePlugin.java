/*
 * Drives the form that adds a resource to the configuration. The product and version drop-downs
 * and the name field take preset values from plugin parameters when present, otherwise their
 * control defaults. Choosing a product redisplays the same view with that product passed along, so
 * the version list follows it. Continuing looks up the resource definition for the chosen product
 * and version and creates a resource under the trimmed name. It appends that resource to the first
 * infrastructure and opens the edit view with the whole configuration marshalled into its context.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.ConfigSchemaRepository;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.xmlbinding.xsd.Configuration;
import com.renvolin.xmlbinding.xsd.InfrastructureType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreateResourcePlugin extends AbstractConfigPlugin
{
    public static final String NAME_CONTROL = "resourceName";
    public static final String VERSION_CONTROL = "version";
    public static final String PRODUCT_CONTROL = "product";

    private ResourceType _resource;
    private ResourceDefinitionType _resourceDef;
    private Map _mipProfiles = new HashMap();

    protected Attribute createControl(
            ContainerAttribute containerAttribute,
            ControlDef cd)
    {
        String name = cd.getName();
        Attribute attr = super.createControl(containerAttribute, cd);

        return attr;
    }

    /**
     * Builds the new resource from the current control values, not from plugin parameters. The
     * resource is appended before marshal runs, so the configData handed to
     * Configuration.EditResource already contains it. The trimmed name is passed as resourceName
     * alongside it.
     */
    public ContentView continueAction()
    {
        String product = getProductInput();
        String version = getVersionInput();
        ResourceDefinitionType resourceDef =
                ConfigSchemaRepository.getInstance()
                        .getResourceDefinition(product, version);

        ResourceType resourceType =
                ConfigurationManager.getInstance()
                        .createResourceType(resourceDef,
                                getResourceNameInput());

        getInfrastructure().getResource().add(resourceType);
        // A new context is built from the current one and receives the parameters below, which the
        // next view reads.
        ViewContext viewContext =
                new ViewContext(getContentView().getViewContext());
        viewContext.getParameters().put("configData",
                marshal(getConfiguration()));
        viewContext.getParameters().put("resourceName", getResourceNameInput());
        String viewName = "Configuration.EditResource";
        return createContentView(viewName, viewContext);
    }

    /**
     * Runs when the product drop-down fires its action. It redisplays Configuration.CreateResource
     * with product, resourceName and the marshalled configuration as parameters, so
     * VersionHandler.init lists versions for the new product and ResourceNameHandler.setup puts
     * the typed name back. The name validator skips this action, so an empty name does not block
     * switching products.
     */
    public ContentView productAction()
    {
        String product = getProductInput();
        String name = getResourceNameInput();
        ViewContext viewContext =
                new ViewContext(getContentView().getViewContext());
        Map parameters = viewContext.getParameters();
        parameters.put("configData", marshal(getConfiguration()));
        parameters.put("resourceName", name);
        parameters.put("product", product);
        String viewName = "Configuration.CreateResource";
        return createContentView(viewName, viewContext);
    }


    public ContentView previousAction()
    {
        return createPreviousContentView("Configuration.ListResource");
    }

    /**
     * Takes the first infrastructure of the configuration; new resources are always added there,
     * and the configuration must hold at least one.
     */
    private InfrastructureType getInfrastructure()
    {
        Configuration configuration = getConfiguration();
        return (InfrastructureType) configuration.getInfrastructures()
                .getInfrastructure().get(0);
    }

    /**
     * The parameter getters read values passed in by productAction or by the view that opened this
     * form; they return null when a key is absent, which the handlers treat as no preset.
     */
    private String getProduct()
    {
        return (String) getParameters().get("product");
    }

    private String getVersion()
    {
        return (String) getParameters().get("version");
    }

    private String getResourceName()
    {
        return (String) getParameters().get("resourceName");
    }

    private String getProductInput()
    {
        DropDownAttribute productControl = (DropDownAttribute) getContentView()
                .getControl(PRODUCT_CONTROL);
        return (String) productControl.getValueObject();
    }

    /**
     * Trims the typed name, so " web1 " is stored and passed on as "web1"; the field must hold a
     * value when this is called.
     */
    private String getResourceNameInput()
    {
        TextFieldAttribute nameControl = (TextFieldAttribute) getContentView()
                .getControl(NAME_CONTROL);
        return ((String) nameControl.getValueObject()).trim();
    }

    private String getVersionInput()
    {
        DropDownAttribute productControl = (DropDownAttribute) getContentView()
                .getControl(VERSION_CONTROL);
        return (String) productControl.getValueObject();
    }

    public class ResourceNameHandler extends BaseControlHandler
    {
        public void validate()
        {
            // Validation is skipped when leaving the form or when the product drop-down triggered
            // the request, since neither uses the name.
            if ("previous".equals(getContentView().getActionControl())
                    || PRODUCT_CONTROL.equals(getContentView()
                    .getActionPerformed())) return;
            TextFieldAttribute nameControl =
                    (TextFieldAttribute) getControl();
            String name = nameControl.getValue();
            // A blank or whitespace-only name is rejected. The duplicate check below receives the
            // trimmed value.
            if (name == null || name.trim().length() == 0)
            {
                nameControl.setErrorMessage(getString("CODE.Plugin.NameIsRequired"));
            }
            else
            {
                if (findResource(name.trim()) != null)
                    nameControl.setErrorMessage(getString("CODE.Plugin"
                            + ".NameTaken"));
            }
        }

        public void setup()
        {
            // get control value from the plugin parameters if there is any,
            // or call super to use default values

            String name = (String) CreateResourcePlugin.this.getParameters().get(NAME_CONTROL);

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
    }

    public class ProductHandler extends BaseControlHandler
    {
        /**
         * Offers each product known to the schema repository, using its string form as the option.
         */
        public void init()
        {
            DropDownAttribute productControl =
                    (DropDownAttribute) this.getControl();
            List productOptions = new ArrayList();

            Iterator iter = ConfigSchemaRepository.getInstance().getProducts()
                    .iterator();

            while (iter.hasNext())
            {
                productOptions.add(new OptionItem((iter.next()).toString()));
            }
            productControl.setOptions(productOptions);
        }

        public void setup()
        {
            // A product passed back by productAction is reselected, so the choice survives the
            // redisplay.
            String product = (String) CreateResourcePlugin.this.getParameters().get(PRODUCT_CONTROL);

            if (product != null)
            {
                DropDownAttribute productControl =
                        (DropDownAttribute) this.getControl();
                productControl.setValueObject(product);
            } else
            {
                super.setup();
            }
        }
    }

    public class VersionHandler extends BaseControlHandler
    {
        public void init()
        {
            DropDownAttribute versionControl =
                    (DropDownAttribute) this.getControl();
            // The version list depends on the product: the parameter set by productAction wins,
            // otherwise the product control's current value is used. Each resource definition for
            // that product contributes its version as one option.
            String product = getProduct();
            if (product == null)
            {
                product = getProductInput();
            }
            List list = ConfigSchemaRepository.getInstance()
                    .getResourceDefinitionsByProduct(product);
            List versionOptions = new ArrayList();
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                ResourceDefinitionType resourceDef =
                        (ResourceDefinitionType) iter.next();
                versionOptions.add(new OptionItem(resourceDef.getVersion()));
            }
            versionControl.setOptions(versionOptions);
        }

        public void setup()
        {
            // Reselects a version passed in through the parameters, else leaves the control's
            // default.
            String version = getVersion();

            if (version != null)
            {
                DropDownAttribute versionControl =
                        (DropDownAttribute) this.getControl();
                versionControl.setValueObject(version);
            } else
            {
                super.setup();
            }
        }
    }
}

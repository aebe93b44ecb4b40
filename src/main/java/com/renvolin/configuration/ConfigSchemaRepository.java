/*
 * Process-wide singleton that indexes a loaded config schema for lookup. setConfigSchema walks the
 * schema's MIP, model, resource definition and driver lists and fills name maps plus vendor and
 * product maps of lists, and the getters answer from those maps. Only enabled resource definitions
 * are indexed, while every driver is. No map is ever cleared, so each setConfigSchema call adds to
 * whatever earlier calls left. The maps are plain HashMaps with no locking of their own.
 */
package com.renvolin.configuration;

import com.renvolin.service.Codes;
import com.renvolin.xmlbinding.xsd.ConfigSchema;
import com.renvolin.xmlbinding.xsd.DriverType;
import com.renvolin.xmlbinding.xsd.DriversType;
import com.renvolin.xmlbinding.xsd.MIPType;
import com.renvolin.xmlbinding.xsd.MIPsType;
import com.renvolin.xmlbinding.xsd.ModelType;
import com.renvolin.xmlbinding.xsd.ModelsType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionsType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigSchemaRepository implements Codes {
    private static final String LOG_TAG = "ConfigSchemaRepository";

    private static ConfigSchemaRepository _instance;

    /**
     * MIP definitions by name; when a name repeats, the last definition is kept.
     */
    private Map _mipDefinitionMap = new HashMap();

    private Map _modelDefinitionMap = new HashMap();

    private Map _resourceDefinitionMap = new HashMap();

    /**
     * Vendor to a list of enabled resource definitions, in schema order.
     */
    private Map _resourceDefByVendorMap = new HashMap();

    /**
     * Product to a list of enabled resource definitions, in schema order; getProducts returns its
     * key set.
     */
    private Map _resourceDefByProductMap = new HashMap();

    private Map _driverMap = new HashMap();
    /**
     * Vendor to its drivers, in schema order; getDBVendors returns its key set.
     */
    private Map _driverByVendorMap = new HashMap();

    private ConfigSchemaRepository() {
    }

    /**
     * The method is synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ConfigSchemaRepository getInstance() {

        if (_instance == null) {
            _instance = new ConfigSchemaRepository();
            _instance.init();
        }

        return _instance;
    }

    private void init() {
    }

    /**
     * The four sections fill separate maps, so their order does not change the result; each
     * section object must be non-null.
     */
    public void setConfigSchema(ConfigSchema configSchema) {
        processMips(configSchema.getMips());
        processModels(configSchema.getModels());
        processResourceDefs(configSchema.getResourceDefinitions());
        processDrivers(configSchema.getDrivers());
    }

    public ResourceDefinitionType getResourceDefinition(String name) {
        return (ResourceDefinitionType) _resourceDefinitionMap.get(name);
    }

    
    public DriverType getDriver(String name) {
        return (DriverType) _driverMap.get(name);
    }
    
    
    /**
     * Scans the product's list in schema order and returns the first definition with an equal
     * version, or null when the product is unknown or no version matches; if product P has
     * versions 1.0 and 2.0, the call (P, 2.0) returns the second. Each definition must have a
     * non-null version.
     */
    public ResourceDefinitionType getResourceDefinition(String product, String version) {
        List list = (List) _resourceDefByProductMap.get(product);
        if (list != null) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ResourceDefinitionType resourceDef =
                    (ResourceDefinitionType) iter.next();
                if (resourceDef.getVersion().equals(version)) {
                    return resourceDef;
                }
            }
        }

        return null;
    }

    /**
     * Returns the live internal list, or null rather than an empty list for an unknown product.
     */
    public List /* ResourceDefinitionType */getResourceDefinitionsByProduct(String product) {
        return (List) _resourceDefByProductMap.get(product);
    }

    public MIPType getMIP(String name) {
        return (MIPType) _mipDefinitionMap.get(name);
    }

    /**
     * Live key set of the product map, which grows if setConfigSchema runs again.
     */
    public Set /* String */getProducts() {
        return _resourceDefByProductMap.keySet();
    }

    public List /* DriverType */getDriversByVendor(String vendor) {
        return (List) _driverByVendorMap.get(vendor);
    }

    public Set getDBVendors() {
        return _driverByVendorMap.keySet();
    }

    
    // Process Methods
    private void processMips(MIPsType mipsType) {
        List mipList = mipsType.getMip();
        Iterator iter = mipList.iterator();

        while (iter.hasNext()) {
            MIPType mipType = (MIPType) iter.next();
            _mipDefinitionMap.put(mipType.getName(), mipType);
        }
    }

    private void processModels(ModelsType modelsType) {
        List modelList = modelsType.getModel();
        Iterator iter = modelList.iterator();

        while (iter.hasNext()) {
            ModelType modelType = (ModelType) iter.next();
            _modelDefinitionMap.put(modelType.getName(), modelType);
        }
    }

    /**
     * Disabled definitions are skipped entirely, so none of the name, vendor or product lookups
     * see them.
     */
    private void processResourceDefs(ResourceDefinitionsType resourceDefsType) {
        List resourceDefList = resourceDefsType.getResourceDefinition();
        Iterator iter = resourceDefList.iterator();

        while (iter.hasNext()) {
            ResourceDefinitionType resourceDef = (ResourceDefinitionType) iter.next();
            if (resourceDef.isEnabled()) {
                _resourceDefinitionMap.put(resourceDef.getName(), resourceDef);
                indexResourceDefByVendor(resourceDef);
                indexResourceDefByProduct(resourceDef);
            }
        }
    }

    private void processDrivers(DriversType driversType) {
        List driverList = driversType.getDriverDef();
        Iterator iter = driverList.iterator();

        while (iter.hasNext()) {
            DriverType driverType = (DriverType) iter.next();
            _driverMap.put(driverType.getName(), driverType);
            indexDriverByVendor(driverType);
        }
    }

    //Index Methods
    private void indexDriverByVendor(DriverType driverType) {
        // Creates the vendor's list on first use; LinkedList keeps insertion order, so
        // getDriversByVendor lists drivers as they appear in the schema, and a null vendor becomes
        // a null key, which HashMap accepts.
        String vendor = driverType.getVendor();
        List list = (List) _driverByVendorMap.get(vendor);
        if (list == null) {
            list = new LinkedList();
            _driverByVendorMap.put(vendor, list);
        }

        list.add(driverType);
    }
    private void indexResourceDefByVendor(ResourceDefinitionType resourceDef) {
        // Same create-on-first-use indexing as for drivers, keyed by the definition's vendor.
        String vendor = resourceDef.getVendor();
        List list = (List) _resourceDefByVendorMap.get(vendor);
        if (list == null) {
            list = new LinkedList();
            _resourceDefByVendorMap.put(vendor, list);
        }

        list.add(resourceDef);
    }

    private void indexResourceDefByProduct(ResourceDefinitionType resourceDef) {
        // Creates the product's list on first use; the order here is the order
        // getResourceDefinition(product, version) scans.
        String product = resourceDef.getProduct();
        List list = (List) _resourceDefByProductMap.get(product);
        if (list == null) {
            list = new LinkedList();
            _resourceDefByProductMap.put(product, list);
        }

        list.add(resourceDef);
    }

}

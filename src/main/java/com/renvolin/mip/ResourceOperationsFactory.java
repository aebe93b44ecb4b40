/*
 * Hands out one ResourceOperationsIF per resource definition and builds it by reflection on first
 * use. The resource's JMX profile name selects an implementation class name from a static table.
 * That class is loaded through a class loader built from the definition's "classpath" property,
 * and the new instance is cached. Later requests for the same definition reuse the cached instance
 * after giving it the new ResourceType's parameters. getInstance must be called before any lookup,
 * since it fills the name table.
 */
package com.renvolin.mip;

import com.renvolin.ejb.Deployer.util.ResourceDefinitionQuery;
import com.renvolin.util.ClassLoaderHelper;
import com.renvolin.xmlbinding.xsd.ResourceType;

import java.lang.reflect.Constructor;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Hashtable;

public class ResourceOperationsFactory {
	
	private static final String LOG_TAG = "ResourceOperationsFactory";
	/**
	 * Maps JMX profile names to implementation class names and is filled only by init; both IBM
	 * profile names map to the same class.
	 */
	private static HashMap _resourceOpClassnameMap = new HashMap();
	private static Hashtable _resourceOpsMap = new Hashtable();
	private static ResourceOperationsFactory _factory;
		
	private ResourceOperationsFactory() {
	}
	
	private static void init() {
		_resourceOpClassnameMap.put("BEAJMXMIP","com.renvolin.jmx.WebLogicResourceOperations");
		_resourceOpClassnameMap.put("BEAJMXMIP9","com.renvolin.jmx.WebLogicResourceOperations9");
		_resourceOpClassnameMap.put("IBMJMXMIP","com.renvolin.jmx.WebSphereResourceOperations");
		_resourceOpClassnameMap.put("IBMJMXMIP6","com.renvolin.jmx.WebSphereResourceOperations");
		_resourceOpClassnameMap.put("ORAJMXMIP","com.renvolin.jmx.OracleResourceOperations");
	}	
	
	public static ResourceOperationsFactory getInstance() {
		if (_factory == null) {
			init();
			_factory = new ResourceOperationsFactory();
		}
		return _factory;
	}
	
	public ResourceOperationsIF getResourceOperations(ResourceType resourceType)  throws Exception {
		ResourceOperationsIF resourceOp = null;
		ResourceTypeHelper helper = new ResourceTypeHelper(resourceType);
		String resourceDef = helper.getResourceDefinition();
		String mipName = helper.getMipName();
		// The cache is keyed on the resource definition, not the profile name, so two definitions
		// with the same profile get separate instances, each with its own class loader.
		resourceOp = (ResourceOperationsIF)_resourceOpsMap.get(resourceDef);
		if (resourceOp == null) {
			String classname = (String)_resourceOpClassnameMap.get(mipName);
			// An unknown profile name, or none at all (getMipName returned null), leaves
			// resourceOp null, and null is returned without caching anything.
			if (classname != null) {
				ResourceDefinitionQuery query = ResourceDefinitionQuery.getInstance();
				String classpath = query.getResourceProperty(resourceDef,"classpath");
				// The definition string is passed as both product and version, and
				// createMIPClassLoader also uses it as resource name and vendor.
				MIPClassLoader classloader = createMIPClassLoader(resourceDef, resourceDef, classpath);
				Class[] classes = {ResourceType.class, MIPClassLoader.class};
				// The implementation class must expose a public constructor taking exactly
				// (ResourceType, MIPClassLoader), or getConstructor throws.
				Constructor constructor =
					(Class.forName(classname,true,classloader)).getConstructor(classes);
				Object[] parameters = {resourceType, classloader};
				resourceOp = (ResourceOperationsIF)constructor.newInstance(parameters);
				_resourceOpsMap.put(resourceDef, resourceOp);
			}
		}
		else {
			resourceOp.updateResourceConfigParameters(resourceType);
		}

		return resourceOp;
	}
	
	private static MIPClassLoader createMIPClassLoader(String product, String version, String classpath) {
		String resourceName = product;
		String vendor = product;

		// Build the classloader for this mip
		Thread currentThread = Thread.currentThread();

		ClassLoader defaultClassLoader = currentThread.getContextClassLoader();
		ClassLoaderHelper helper =
			new ClassLoaderHelper(classpath, resourceName, version, vendor, defaultClassLoader);

		URLClassLoader resourceClassLoader = helper.getClassLoader();
		// The cast only succeeds if ClassLoaderHelper returns a MIPClassLoader; any other
		// URLClassLoader causes a ClassCastException here.
		return (MIPClassLoader)resourceClassLoader;
	}	
}

/*
 * Holds one MIP's configuration: the constructor takes every setting, and the getters return them
 * as stored, keeping references to the passed list, map and descriptor without copying them. Three
 * getters do more than return a field: getConfigParams takes the first map from the parameter
 * list, and getMIPBindings and getEntityActions read through the held MipDescriptor. It also
 * defines the config-parameter keys and the MIP type names as shared constants.
 */
package com.renvolin.configuration;

import com.renvolin.xmlbinding.xsd.MIPBindingsType;
import com.renvolin.xmlbinding.xsd.MipDescriptor;

import java.util.List;
import java.util.Map;

/**
 * Class to encapsulate MIP configuration.
 */
public class MIPConfig {
   /**
    * Keys for entries in a config parameter map; note that the connection type is stored under
    * "protocol", not under a name matching the constant.
    */
   public static final String CONFIG_PROPERTY_CLASSPATH = "classpath";
   public static final String CONFIG_PROPERTY_DRIVER_NAME = "drivername";
   public static final String CONFIG_PROPERTY_DRIVER = "driver";
   public static final String CONFIG_PROPERTY_JNDI_NAME = "datasourcejndiname";
   public static final String CONFIG_PROPERTY_CONN_DATABASE = "connectiondatabase";
   public static final String CONFIG_PROPERTY_DATABASE_NAME = "databasename";
   public static final String CONFIG_PROPERTY_HOST = "host";
   public static final String CONFIG_PROPERTY_PORT = "port";
   public static final String CONFIG_PROPERTY_USERNAME = "username";
   public static final String CONFIG_PROPERTY_PASSWORD = "password";
   public static final String CONFIG_PROPERTY_VENDOR = "vendor";
   public static final String CONFIG_PROPERTY_URL = "url";
   public static final String CONFIG_PROPERTY_CONN_TYPE = "protocol";
   
   /**
    * Recognised values for the MIP type string passed to the constructor.
    */
   public static final String MIP_TYPE_JAVA = "Java";
   public static final String MIP_TYPE_JMX = "JMX";
   public static final String MIP_TYPE_OS = "OS";
   public static final String MIP_TYPE_MANAGER = "Manager";

   private String _name;
   private String _type;
   private String _descriptorName;
   private String _descriptorFile;
   private String _factory;
   private boolean _useRootLoader;
   private boolean _isSingleton;
   private String _resourceName;
   private String _resourceVersion;
   private String _infrastructureName;
   /**
    * A list whose elements are expected to be Maps, since getConfigParams casts the first element
    * to Map.
    */
   private List _configParamsList;
   private Map _defaultConfigParams;
   private MipDescriptor _mipDescriptor;

   /**
    * Every argument is stored as given, with no null checks or defensive copies, so later changes
    * to the caller's list or map show through the getters.
    */
   public MIPConfig(String name, String type, String descriptorName, 
                    String descriptorFile, String factory, 
                    boolean useRootLoader, boolean isSingleton, 
                    String resourceName, String resourceVersion,
                    String infrastructureName, List configParamsList, 
                    Map defaultConfigParams, MipDescriptor mipDescriptor) {
      _name = name;
      _type = type;
      _descriptorName = descriptorName;
      _descriptorFile = descriptorFile;
      _factory = factory;
      _useRootLoader = useRootLoader;
      _isSingleton = isSingleton;
      _resourceName = resourceName;
      _resourceVersion = resourceVersion;
      _infrastructureName = infrastructureName;
      _configParamsList = configParamsList;
      _defaultConfigParams = defaultConfigParams;
      _mipDescriptor = mipDescriptor;
   }

   public String getName() {
      return _name;
   }

   public String getType() {
      return _type;
   }

   public String getDescriptorName() {
      return _descriptorName;
   }

   public String getDescriptorFile() {
      return _descriptorFile;
   }

   public String getFactory() {
      return _factory;
   }
   
   public boolean isUseRootLoader() {
      return _useRootLoader;
   }

   public boolean isSingleton() {
      return _isSingleton;
   }
   
   public String getResourceName() {
      return _resourceName;
   }

   public String getResourceVersion() {
      return _resourceVersion;
   }

   public String getInfrastructureName() {
      return _infrastructureName;
   }
   
   public Map getConfigParams() {
      // Only the first parameter map is returned; an empty list throws IndexOutOfBoundsException
      // and a null list throws NullPointerException.
      return (Map) _configParamsList.get(0);
   }

   public List getConfigParamsList() {
      return _configParamsList;
   }
   
   public Map defaultConfigParams() {
      return _defaultConfigParams;
   }
   
   public MIPBindingsType getMIPBindings() {
      // Needs a non-null descriptor, or this throws NullPointerException.
      return _mipDescriptor.getBindings();
   }
   
   public List getEntityActions() {
      // Starts as null so that a descriptor without an entity-actions element yields null rather
      // than an empty list; callers must check for null.
      List entityActions = null;
      if (_mipDescriptor.getEntityActions() != null) {
         entityActions = _mipDescriptor.getEntityActions().getEntityAction();
      }
      return entityActions;
   }
}

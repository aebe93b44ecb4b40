/*
 * Describes one configured resource, such as an application server, together with its vendor,
 * version, classpath settings, MIP configurations and owning Infrastructure. Most values are fixed
 * by the constructor. The class loader is the only mutable state and starts as null until
 * setClassLoader is called. getResourceKey derives a vendor:version key from the stored fields.
 */
package com.renvolin.configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to encapsulate resource configuration.
 */
public class Resource {
   /**
    * Resource type and vendor names available for comparison against the type and vendor fields.
    */
   public static final String TYPE_APPSERVER = "ApplicationServer";

   public static final String VENDOR_APACHE = "Apache";
   public static final String VENDOR_BEA = "BEA";
   public static final String VENDOR_IBM = "IBM";
   public static final String VENDOR_JBOSS = "JBoss";
   public static final String VENDOR_ORACLE = "Oracle";

   private String _name;
   private String _type;
   private String _vendor;
   private String _version;
   private String _icon;
   private String _classpath;
   private String _vendorDir;
   private String _providerHomePropertyName;
   private String _providerLibDirs;
   private String _sealedJMXJars;
   private String _abstractType;
   /**
    * The initial empty HashMap is always replaced by the constructor argument, so this field is
    * null if the caller passes null.
    */
   private Map _mipConfig = new HashMap();
   private Infrastructure _infrastructure;

   /**
    * Not set by the constructor; it stays null until setClassLoader is called.
    */
   private ClassLoader _classLoader;

   public Resource(String name, String type, String vendor, String version,
                   String icon, String classpath, String vendorDir, 
                   String providerHomePropertyName, String providerLibDirs,
                   String sealedJMXJars, String abstractType, Map mipConfig, 
                   Infrastructure infrastructure) {
      _name = name;
      _type = type;
      _vendor = vendor;
      _version = version;
      _icon = icon;
      _classpath = classpath;
      _vendorDir = vendorDir;
      _providerHomePropertyName = providerHomePropertyName;
      _providerLibDirs = providerLibDirs;
      _sealedJMXJars = sealedJMXJars;
      _abstractType = abstractType;
      _mipConfig = mipConfig;
      _infrastructure = infrastructure;
   }

   public String getName() {
      return _name;
   }

   public String getType() {
      return _type;
   }

   public String getVendor() {
      return _vendor;
   }

   public String getVersion() {
      return _version;
   }

   public String getIcon() {
      return _icon;
   }

   public String getClasspath() {
      return _classpath;
   }

   public String getVendorDir() {
      return _vendorDir;
   }

   public String getProviderHomePropertyName() {
      return _providerHomePropertyName;
   }

   public String getProviderLibDirs() {
      return _providerLibDirs;
   }

   public String getSealedJMXJars() {
      return _sealedJMXJars;
   }

   public String getAbstractType() {
      return _abstractType;
   }

   public Map getMIPConfig() {
      return _mipConfig;
   }

   public Infrastructure getInfrastructure() {
      return _infrastructure;
   }

   public ClassLoader getClassLoader() {
      return _classLoader;
   }

   public void setClassLoader(ClassLoader classLoader) {
      _classLoader = classLoader;
   }

   /**
    * Create the key Name for the Resource. The key is Vendor:Version.
    */
   public String getResourceKey() {
      // Joins vendor and version with a colon, for example vendor "IBM" and version "6.0" give
      // "IBM:6.0". A null part appears as "null", and resources that differ only in name produce
      // the same key.
      return getVendor() + ":" + getVersion();
   }
}

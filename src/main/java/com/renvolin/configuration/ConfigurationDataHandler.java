/*
 * Loads and saves the main configuration document through the inherited JAXB tree handler.
 * Password-like configuration parameters are kept decrypted in memory and encrypted on disk. When
 * the shared database repository is in use, load first pulls the stored copy from the database
 * onto disk, or seeds the database from the local file when no copy is stored. Store pushes the
 * written file back to the database afterwards. After each load the root is registered under the
 * name "configuration" so other code can reach it, and store encrypts, writes, then decrypts
 * again.
 */
package com.renvolin.configuration;

import com.renvolin.crypto.TextEncryption;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.Configuration;
import com.renvolin.xmlbinding.xsd.InfrastructureType;
import com.renvolin.xmlbinding.xsd.InfrastructuresType;
import com.renvolin.xmlbinding.xsd.KeyValueType;
import com.renvolin.xmlbinding.xsd.MIPProfileType;
import com.renvolin.xmlbinding.xsd.ResourceType;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This object operates on the configuration.xml document using JAXB
 */
public class ConfigurationDataHandler extends JAXBDataTreeHandler {
   private static final String LOG_TAG = ConfigurationDataHandler.class.getName();
   private static final String PROPERTY_CONFIG_FILE = "ConfigurationManager.ConfigFile";
   private static final String DEFAULT_CONFIG_FILE = "configuration.xml";
   private static final String CONFIGURATION_ROOT_NAME = "configuration";
   private static final String PASSWORD = "password";	
   private static final String INFRA_NAME = "Oracle Enterprise Manager";

   private static final String CONFIG = "Config";

   private TextEncryption _textEncryption;

   /**
    * The document path comes from the property file key, falling back to configuration.xml. A
    * failure creating the encryption helper becomes an unchecked exception, so no handler exists
    * without one.
    */
   public ConfigurationDataHandler() throws DataTreeException, IOException {
      super(PropertyFile.getString(PROPERTY_CONFIG_FILE,
                                   DEFAULT_CONFIG_FILE));
      try {
         _textEncryption = new TextEncryption();
      }
      catch (Exception e) {
         throw new RuntimeException("Fail to create TextEncryption.");
      }
   }

    /**
     * Casts the current root, so load or setFormRoot must have supplied a Configuration first.
     */
    public InfrastructuresType getInfrastructures() {
        return (((Configuration)getRoot()).getInfrastructures());
    }
    
    
   /**
    * Load data into memory
    */
   public void load() throws DataTreeException,
                             IOException {
      Log.info.msg(LOG_TAG, "Loading configuration data from " + DEFAULT_CONFIG_FILE);

      // The database step must come before super.load. readFromDB writes each stored copy to the
      // file name it was saved under, so the load that follows reads the database version.
      if(ConfigurationUtil.useEmRepo()) {
         Log.info.msg(LOG_TAG, "Loading " + DEFAULT_CONFIG_FILE + " from EM Repo");
         boolean empty = ConfigurationUtil.readFromDB(CONFIG);

         // True means no row was read; the local file is then uploaded so later starts find it in
         // the database.
         if(empty) {
            Log.info.msg(LOG_TAG, "NO " + DEFAULT_CONFIG_FILE + " file in DB. Storing to DB");
            ConfigurationUtil.writeToDB(CONFIG, getConfigPath() + PropertyFile.getString(PROPERTY_CONFIG_FILE, DEFAULT_CONFIG_FILE));
         }
      }

      super.load();
      Configuration config = (Configuration)getRoot();

      // Passwords are kept encrypted in the file; decrypting here means the rest of the program
      // sees plain values in memory.
      decryptPasswordParameters(config);

      if (config.isVerbose()) {
         dumpConfiguration(config);
      }
      // Registration happens after decryption, so the registered tree holds decrypted values.
      DataRoot.register(CONFIGURATION_ROOT_NAME, getRoot());
   }

   /**
   * Write the current in-memory configuration to configuration.xml
   */
   public void store() throws DataTreeException,
                              IOException {
      Log.info.msg(LOG_TAG, "Storing configuration data to " + DEFAULT_CONFIG_FILE);

      Configuration config = (Configuration)getRoot();

      // Only values whose key contains "password" in any case, and that are not already encoded,
      // are encrypted; already-encoded values are left as they are.
      Iterator iter = getMipProfiles(config).iterator();
      while (iter.hasNext()) {
         encryptPasswordParameters((MIPProfileType)iter.next());
      } // while

      // The finally block decrypts again even when writing fails, so the in-memory tree does not
      // stay encrypted after this call.
      try {
         super.store();
      }
      finally {
         decryptPasswordParameters(config);
      }

      // The upload follows the file write so the database receives what was just stored.
      if(ConfigurationUtil.useEmRepo()) {
         ConfigurationUtil.writeToDB(CONFIG, getConfigPath() + PropertyFile.getString(PROPERTY_CONFIG_FILE, DEFAULT_CONFIG_FILE));
      }
   }

   /**
    * Walks every MIP profile of the configuration and decrypts its password parameters in place.
    */
   private void decryptPasswordParameters(Configuration config) {
      Iterator iter = getMipProfiles(config).iterator();
      while (iter.hasNext()) {
         decryptPasswordParameters((MIPProfileType)iter.next());
      } // while
   }

   /**
    * The MIP profiles of every resource of every infrastructure.
    */
   private static List getMipProfiles(Configuration config) {
      List profiles = new ArrayList();
      Iterator iter = config.getInfrastructures().getInfrastructure().iterator();
      while (iter.hasNext()) {
         InfrastructureType infType = (InfrastructureType)iter.next();
         Iterator iter2  = infType.getResource().iterator(); 
         while (iter2.hasNext()) {
            ResourceType resourceType = (ResourceType)iter2.next();
            profiles.addAll(resourceType.getMipProfiles().getMipProfile());
         } // while    
      } // while
      return profiles;
   }

   private void encryptPasswordParameters(MIPProfileType mipProfileType) {
      Iterator iter1 = mipProfileType.getConfigParameters().iterator(); 
      while (iter1.hasNext()) {
         ConfigParametersType cfgParams = (ConfigParametersType)iter1.next();
         Iterator iter2 = cfgParams.getConfigParameter().iterator();
         while (iter2.hasNext()) {
            KeyValueType keyValue = (KeyValueType)iter2.next();
            // Matching is a case-insensitive substring test, so keys such as "dbPassword" or
            // "PASSWORD_FILE" both count. An encryption error is logged and that value stays as it
            // was.
            if (keyValue.getKey().toLowerCase().indexOf(PASSWORD) != -1) {
               String value = keyValue.getValue();
               if(!TextEncryption.isEncoded(value)) {
                  try {
                     keyValue.setValue(_textEncryption.encrypt(value));
                  }
                  catch (Exception e) {
                     Log.recordException(e, LOG_TAG);
                  }
               }
            }				
         }  // while
      } // while
   }

   private void decryptPasswordParameters(MIPProfileType mipProfileType) {
      Iterator iter1 = mipProfileType.getConfigParameters().iterator(); 
      while (iter1.hasNext()) {
         ConfigParametersType cfgParams = (ConfigParametersType)iter1.next();
         Iterator iter2 = cfgParams.getConfigParameter().iterator();
         while (iter2.hasNext()) {
            KeyValueType keyValue = (KeyValueType)iter2.next();
            if (keyValue.getKey().toLowerCase().indexOf(PASSWORD) != -1) {
               String value = keyValue.getValue();
               // Only values recognised as encoded are decrypted, so plain values pass through
               // unchanged. A failed decryption is logged and leaves the value encoded.
               if(TextEncryption.isEncoded(value)) {
                  try {
                     keyValue.setValue(_textEncryption.decrypt(value));
                  }
                  catch (Exception e) {
                     Log.recordException(e, LOG_TAG);
                  }
               }
            }				
         }  // while
      } // while
   }

   /**
    * Logs each infrastructure's name and enabled flag followed by its resource names; load calls
    * it only when the verbose flag is set.
    */
   private void dumpConfiguration(Configuration config) {
           InfrastructuresType infs = config.getInfrastructures();
           Iterator iterI = infs.getInfrastructure().iterator();
           while (iterI.hasNext()) {
              InfrastructureType inf = (InfrastructureType)iterI.next();
              Log.info.msg(LOG_TAG, "Infrastructure: " + inf.getName() + " enabled: " + inf.isEnabled());
              Iterator iterJ = inf.getResource().iterator();
              while (iterJ.hasNext()) {   
                 ResourceType resource = (ResourceType)iterJ.next();
                 Log.info.msg(LOG_TAG, "Resource name:" + resource.getName());
              } // while
           } // while
        }

   /**
    * Replaces the root directly without decrypting or registering it, unlike load.
    */
   public void setFormRoot(Configuration root) {
        _root = root;
    }         
}

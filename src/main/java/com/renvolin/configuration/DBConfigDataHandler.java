/*
 * Loads the database connection configuration tree from an XML file and keeps every password-like
 * parameter decrypted in memory while writing it back encrypted. The file name comes from a
 * property with a fixed default, and the base tree handler parses and writes the file. load
 * decrypts after parsing and then registers the root under "dbconfig". store encrypts in place,
 * lets the base class write, and then decrypts again, so callers see plain text before and after a
 * save. The one encryptor created in the constructor is used in both directions.
 */
package com.renvolin.configuration;

import com.renvolin.crypto.TextEncryption;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.DBMSConfigType;
import com.renvolin.xmlbinding.xsd.DbConfig;
import com.renvolin.xmlbinding.xsd.KeyValueType;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;
import java.util.Iterator;

/**
 * This is the DBConfig data handler. It provides method for retrieving and updating data in dbconfig.xml.
 */

public class DBConfigDataHandler extends JAXBDataTreeHandler
{
   private static final String LOG_TAG = DBConfigDataHandler.class.getName();

   private static final String PROPERTY_CONFIG_FILE = "ConfigurationManager.DBConfigFile";
   private static final String DEFAULT_CONFIG_FILE = "dbconfig.xml";
   private static final String CONFIGURATION_ROOT_NAME = "dbconfig";
   /**
    * Matched as a substring of the lower-cased parameter key, so keys such as "dbPassword" or
    * "PASSWORD_2" (lower-cased to "dbpassword" and "password_2") are both treated as passwords.
    */
   private static final String PASSWORD = "password";

   /**
    * Created once per handler and shared by load and store; the constructor fails if it cannot be
    * built.
    */
   private TextEncryption _textEncryption;

   public DBConfigDataHandler()
      throws DataTreeException, IOException
   {
      // Uses the configured file name if the property is set, otherwise "dbconfig.xml".
      super(PropertyFile.getString(PROPERTY_CONFIG_FILE, DEFAULT_CONFIG_FILE));
      try
      {
         _textEncryption = new TextEncryption();
      }
      catch (Exception e)
      {
         // Any failure from the encryptor constructor becomes an unchecked exception, so callers
         // only declare the tree-loading exceptions.
         throw new RuntimeException("Fail to create TextEncryption.");
      }
   }

   public void load() throws DataTreeException, IOException
   {
      super.load();
      DbConfig config = (DbConfig) getRoot();
      Iterator iter = config.getDbmsConfigs().getDbmsConfig().iterator();
      while (iter.hasNext())
      {
         DBMSConfigType dbmsConfig = (DBMSConfigType) iter.next();
         decryptPasswordParameters(dbmsConfig);
      }
      // Registration comes after decryption, so anything that reads the "dbconfig" root sees
      // plain-text passwords.
      DataRoot.register(CONFIGURATION_ROOT_NAME, getRoot());
   }

   /**
    * override base class store() to ensure password fields are encrypted in the file
    */
   public void store() throws DataTreeException, IOException
   {
      // The encryption is done on the live in-memory objects, because the base store writes
      // whatever the root currently holds.
      DbConfig config = (DbConfig) getRoot();
      Iterator iter = config.getDbmsConfigs().getDbmsConfig().iterator();
      while (iter.hasNext())
      {
         DBMSConfigType dbmsConfig = (DBMSConfigType) iter.next();
         encryptPasswordParameters(dbmsConfig);
      }
      // At this point password values are encrypted, and that is the form written to the file.
      super.store();
      // Reverses the in-place encryption so that in-memory values are plain text again after the
      // save; without this, callers would read ciphertext after every store.
      Iterator afterIter = config.getDbmsConfigs().getDbmsConfig().iterator();
      while (afterIter.hasNext())
      {
         DBMSConfigType dbmsConfig = (DBMSConfigType) afterIter.next();
         decryptPasswordParameters(dbmsConfig);
      }
   }

   /**
    * Walks every parameter group of one DBMS config and encrypts each password-like value that is
    * not already encoded, so a second call leaves values unchanged instead of encrypting them
    * twice.
    */
   private void encryptPasswordParameters(DBMSConfigType dbmsConfig)
   {
      Iterator paramsIter = dbmsConfig.getConfigParameters().iterator();
      while (paramsIter.hasNext())
      {
         ConfigParametersType cfgParams = (ConfigParametersType) paramsIter.next();
         Iterator paramIter = cfgParams.getConfigParameter().iterator();
         while (paramIter.hasNext())
         {
            KeyValueType keyValue = (KeyValueType) paramIter.next();
            if (keyValue.getKey().toLowerCase().indexOf(PASSWORD) != -1)
            {
               // this is a password parameter
               String value = keyValue.getValue();
               if (!TextEncryption.isEncoded(value))
               {
                  try
                  {
                     keyValue.setValue(_textEncryption.encrypt(value));
                  }
                  catch (Exception e)
                  {
                     // If encryption fails, the failure is logged, the value keeps its plain text,
                     // and the remaining parameters are still processed.
                     Log.recordException(e, LOG_TAG);
                  }
               }
            }
         }
      }
   }

   /**
    * decrypt password fields so they are held in plain text in memory
    */
   private void decryptPasswordParameters(DBMSConfigType dbmsConfig)
   {
      Iterator paramsIter = dbmsConfig.getConfigParameters().iterator();
      while (paramsIter.hasNext())
      {
         ConfigParametersType cfgParams = (ConfigParametersType) paramsIter.next();
         Iterator paramIter = cfgParams.getConfigParameter().iterator();
         while (paramIter.hasNext())
         {
            KeyValueType keyValue = (KeyValueType) paramIter.next();
            if (keyValue.getKey().toLowerCase().indexOf(PASSWORD) != -1)
            {
               // this is a password parameter
               String value = keyValue.getValue();
               // Values that are not encoded, such as a password typed in plain text into the
               // file, are left as they are.
               if (TextEncryption.isEncoded(value))
               {
                  try
                  {
                     keyValue.setValue(_textEncryption.decrypt(value));
                  }
                  catch (Exception e)
                  {
                     // If decryption fails, the failure is logged, the value stays in its encoded
                     // form, and the loop continues.
                     Log.recordException(e, LOG_TAG);
                  }
               }
            }
         }
      }
   }

   /**
    * Replaces the root directly, without decrypting passwords or registering it under "dbconfig"
    * as load does.
    */
   public void setFormRoot(DbConfig root)
   {
      _root = root;
   }

}

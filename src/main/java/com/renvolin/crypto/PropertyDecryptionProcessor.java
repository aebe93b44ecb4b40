package com.renvolin.crypto;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * Runs when PropertyFile has loaded the settings and replaces every value in the encrypted form
 * of TextEncryption by its plain text, so readers of PropertyFile see plain values. It runs before
 * the log is set up, so problems go to the log when there is one, else to System.err.
 */
public class PropertyDecryptionProcessor implements PropertyFile.PostProcessor
{
   private static final String LOG_TAG = "PropertyDecryptionProcessor";

   /**
    * A value that cannot be decrypted is left encoded and reported; the other values are still
    * decrypted.
    */
   public void processProperties(String renvolinConfig, Properties properties)
   {
      TextEncryption textEncryption = null;
      // Walks a snapshot of the keys, so replacing values inside the loop cannot disturb the
      // iteration.
      for (Iterator it = new ArrayList(properties.keySet()).iterator(); it.hasNext();)
      {
         Object key = it.next();
         Object value = properties.get(key);
         if (!(value instanceof String) || !TextEncryption.isEncoded((String) value))
            continue;
         try
         {
            // The cipher is built only once an encoded value turns up, so a file without one needs
            // no key derivation; one instance then serves all values.
            if (textEncryption == null)
               textEncryption = new TextEncryption();
            properties.put(key, textEncryption.decrypt((String) value));
         }
         catch (Exception e)
         {
            // Failures are reported per value, including a JCE without AES-GCM from the
            // constructor; the loop goes on with the next key.
            report("Cannot decrypt \"" + key + "\" in " + renvolinConfig + ": " + e);
         }
      }
   }

   private static void report(String message)
   {
      if (Log.err != null)
         Log.err.msg(LOG_TAG, message);
      else
         System.err.println(LOG_TAG + ' ' + message);
   }
}

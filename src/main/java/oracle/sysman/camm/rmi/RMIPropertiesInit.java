/*
 * Prefixes the SSL key store and trust store property values with a directory path, through a
 * lazily created singleton whose constructor does the work. Both names are read before
 * PropertyFile.init(false) is called and written back after it.
 */
package oracle.sysman.camm.rmi;

import com.renvolin.rmi.RMISSLProperties;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.io.Serializable;

public class RMIPropertiesInit implements Serializable
{

    private static RMIPropertiesInit instance = null;

    private RMIPropertiesInit(String storePath)
        throws Exception 
    {
        init(storePath);
    }

    public static RMIPropertiesInit getInstance(String storePath)
        throws Exception
    {
        // Only the first call's storePath takes effect; later calls return the existing instance
        // unchanged.
        if(instance == null)
        {
            instance = new RMIPropertiesInit(storePath);
        }

        return instance;
    }

    private void init(String storePath) throws Exception {

        String keyStoreName = PropertyFile.getString("javax.net.ssl.keyStore");
        String trustStoreName = PropertyFile.getString("javax.net.ssl.trustStore");

        PropertyFile.init(false);
        RMISSLProperties.indicateStoreRelativePath(false);

        // A missing or empty store name is left as is. Otherwise storePath is joined without a
        // separator, so "conf/" plus "keys.jks" gives "conf/keys.jks".
        if(!Util.isEmpty(keyStoreName)) {
           PropertyFile.setString("javax.net.ssl.keyStore", storePath + keyStoreName);
        }

        if(!Util.isEmpty(trustStoreName)) {
           PropertyFile.setString("javax.net.ssl.trustStore", storePath + trustStoreName);
        }
    }
}

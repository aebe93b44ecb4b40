/*
 * Reads the install home, keystore and truststore file names and passwords, and the SSL key alias
 * from the global property file. It returns them in a result map with its own key names. The
 * request arguments are not used.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Log;
import com.renvolin.util.Properties;
import com.renvolin.util.PropertyFile;

import java.util.HashMap;
import java.util.Map;

public class ManagerPropertiesCommand extends ServiceCommand {
	private static final String LOG_TAG = "ManagerPropertiesCommand";
    public static ServiceCommand COMMAND = new ManagerPropertiesCommand();

    protected ManagerPropertiesCommand() {
        super("ManagerProperties.Get");
    }

    public void executeCommand(InfrastructureModel model, ValueObject argList, QueryRequestResponse queryReqResp) throws ServiceExecutionException {
    	Log.info.msg(LOG_TAG, "Requesting Manager poperties ...");
    	
    	// Each value is a single property lookup. For example, javax.net.ssl.trustStore is
    	// returned under trustStoreFileName, and SSL.KeyStoreAlias under keyStoreAlias.
    	Properties p = PropertyFile.getProperties();
    	String home = PropertyFile.getHome();
    	String keyStoreFileName = p.getProperty("javax.net.ssl.keyStore");
        String keyStorePassword = p.getProperty("javax.net.ssl.keyStorePassword");
        String trustStoreFileName = p.getProperty("javax.net.ssl.trustStore");
        String trustStorePassword = p.getProperty("javax.net.ssl.trustStorePassword");
        String keyStoreAlias = p.getProperty("SSL.KeyStoreAlias");
                
        Map resultMap = new HashMap();
        
        // The install home comes from PropertyFile.getHome(), not from the properties object.
        resultMap.put("InstallHome", home);
        resultMap.put("keyStoreFileName", keyStoreFileName);
        resultMap.put("keyStorePassword", keyStorePassword);
        resultMap.put("trustStoreFileName", trustStoreFileName);
        resultMap.put("trustStorePassword", trustStorePassword);
        resultMap.put("keyStoreAlias", keyStoreAlias);
        
        // The map always has the same six keys, whether or not the properties are set.
        queryReqResp.setResultMap(resultMap);
    }

}

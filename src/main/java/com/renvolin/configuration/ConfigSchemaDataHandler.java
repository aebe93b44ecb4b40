/*
 * Loads the configuration schema XML, taking the file name from a property that has a default;
 * after the base load it hands the root to ConfigSchemaRepository for indexing and registers it
 * with DataRoot under a private root name.
 */
package com.renvolin.configuration;

import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.ConfigSchema;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;

public class ConfigSchemaDataHandler extends JAXBDataTreeHandler {
    private static final String LOG_TAG = ConfigSchemaDataHandler.class.getName();

    private static final String PROPERTY_CONFIG_SCHEMA_FILE = "ConfigurationManager.ConfigSchemaFile";
    private static final String DEFAULT_CONFIG_SCHEMA_FILE = "configschema.xml";

    private static final String CONFIG_SCHEMA_ROOT_NAME = "configschema";
    
    public ConfigSchemaDataHandler() throws DataTreeException, IOException {
        super(PropertyFile.getString(PROPERTY_CONFIG_SCHEMA_FILE, DEFAULT_CONFIG_SCHEMA_FILE));
    }

    @Override
    public void load() throws DataTreeException, IOException {
        super.load();
        
        ConfigSchema configSchema = (ConfigSchema) getRoot();
        ConfigSchemaRepository.getInstance().setConfigSchema(configSchema);
        DataRoot.register(CONFIG_SCHEMA_ROOT_NAME, getRoot());
    }
    
}

/*
 * Loads the analysis schema XML, taking the file name from a property that has a default, and
 * after the base load publishes the root twice: AnalysisManager receives it as its schema, and
 * DataRoot registers it under the public root name for XPath access.
 */
package com.renvolin.configuration;

import com.renvolin.analytics.AnalysisManager;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.AnalysisSchema;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;

public class AnalysisSchemaDataHandler extends JAXBDataTreeHandler {

    private static final String LOG_TAG = AnalysisSchemaDataHandler.class
            .getName();

    private static final String PROPERTY_ANALYSIS_SCHEMA_FILE = "ConfigurationManager.AnalysisSchemaFile";
    private static final String DEFAULT_ANALYSIS_SCHEMA_FILE = "analysis.xml";
    
    public static final String ANALYSIS_SCHEMA_ROOT_NAME = "analysisschema";

    public AnalysisSchemaDataHandler() throws DataTreeException, IOException {
        // The file name is resolved once, when the handler is constructed, and passed to the base
        // class.
        super(PropertyFile.getString(PROPERTY_ANALYSIS_SCHEMA_FILE, DEFAULT_ANALYSIS_SCHEMA_FILE));
    }

    @Override
    public void load() throws DataTreeException, IOException {
        super.load();

        AnalysisSchema analysisSchema = (AnalysisSchema) getRoot();
        AnalysisManager.getInstance().setAnalysisSchema(analysisSchema);
        DataRoot.register(ANALYSIS_SCHEMA_ROOT_NAME, getRoot());
    }

}

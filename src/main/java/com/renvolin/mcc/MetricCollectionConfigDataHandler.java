/*
 * Loads the metric collection configuration file through the JAXB data tree handler. The file name
 * comes from the ConfigurationManager.MCCFile property and defaults to mcc.xml. After loading, the
 * root object is registered under "mcc" with DataRoot.
 */
package com.renvolin.mcc;

import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.EntityMatchConfigsType;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;

public class MetricCollectionConfigDataHandler extends JAXBDataTreeHandler
{
    private static final String PROPERTY_MCC_FILE = "ConfigurationManager.MCCFile";
    private static final String DEFAULT_MCC_FILE = "mcc.xml";
    public static final String MCC_ROOT_NAME = "mcc";

    public MetricCollectionConfigDataHandler()
        throws DataTreeException, IOException
    {
        super(PropertyFile.getString("ConfigurationManager.MCCFile", "mcc.xml"));
    }

    public void load()
        throws DataTreeException, IOException
    {
        super.load();
        // The cast requires the file's root to bind to EntityMatchConfigsType; any other root type
        // fails with ClassCastException.
        EntityMatchConfigsType emc = (EntityMatchConfigsType)getRoot();
        DataRoot.register("mcc", emc);
    }

}

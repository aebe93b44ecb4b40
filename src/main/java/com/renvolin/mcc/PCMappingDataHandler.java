/*
 * Binds the mapping file named by the ConfigurationManager.PCMappingFile property, or
 * pcmapping.xml by default, to a JAXB data tree; unlike MetricCollectionConfigDataHandler, it does
 * not override load to register a root.
 */
package com.renvolin.mcc;

import com.renvolin.util.PropertyFile;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;

public class PCMappingDataHandler extends JAXBDataTreeHandler
{
    private static final String PROPERTY_PCMAPPING_FILE = "ConfigurationManager.PCMappingFile";
    private static final String DEFAULT_PCMAPPING_FILE = "pcmapping.xml";

    public PCMappingDataHandler()
        throws DataTreeException, IOException
    {
        super(PropertyFile.getString("ConfigurationManager.PCMappingFile", "pcmapping.xml"));
    }
}

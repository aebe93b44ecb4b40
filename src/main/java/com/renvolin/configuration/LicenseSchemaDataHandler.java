/*
 * Loads a license schema through JAXBDataTreeHandler from a file name or a File; all behavior
 * comes from the base class.
 */
package com.renvolin.configuration;

import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.File;
import java.io.IOException;

public class LicenseSchemaDataHandler extends JAXBDataTreeHandler
{
    private static final String LOG_TAG = "LicenseSchemaDataHandler";
    public LicenseSchemaDataHandler(String filename) throws DataTreeException, IOException
    {
        super(filename);
    }
    
    public LicenseSchemaDataHandler(File file) throws DataTreeException
    {
        super(file);
    }
}

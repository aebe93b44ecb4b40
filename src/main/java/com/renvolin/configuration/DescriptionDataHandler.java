/*
 * Gives typed access to the root of the descriptions XML file. The file name comes from a
 * property, with "description.xml" as the default. Unlike the other handlers, it does not register
 * its root in DataRoot.
 */
package com.renvolin.configuration;

import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.Descriptions;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;

/**
 * This is the description data handler. It provides access to the data in description.xml.
 */

public class DescriptionDataHandler extends JAXBDataTreeHandler
{
   private static final String LOG_TAG = DescriptionDataHandler.class.getName();

   private static final String PROPERTY_DESCRIPTION_FILE = "ConfigurationManager.DescriptionFile";
   private static final String DEFAULT_DESCRIPTION_FILE = "description.xml";

   public DescriptionDataHandler()
      throws DataTreeException, IOException
   {
      super(PropertyFile.getString(PROPERTY_DESCRIPTION_FILE, DEFAULT_DESCRIPTION_FILE));
   }

   public Descriptions getDescriptions()
   {
      // Returns the base handler's current root, cast to Descriptions; a root of any other type
      // throws ClassCastException.
      return (Descriptions) getRoot();
   }
}

/*
 * Loads the SLO schema XML through the JAXB data-tree base class and exposes its root as an
 * SLOSchema. Each constructor resolves the file name through a property lookup. The no-argument
 * form uses a fixed property with a default file name.
 */
package com.renvolin.configuration;

import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.SLOSchema;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;

/**
 * Wrapper for the JAXBDataTree class for use by the ConfigurationManager.
 */
public class SLOSchemaDataHandler extends JAXBDataTreeHandler {
   private final static String LOG_TAG = SLOSchemaDataHandler.class.getName();
   
   private static final String PROPERTY_SLO_SCHEMA_FILE = "ConfigurationManager.SLOSchemaFile";
   private static final String DEFAULT_SLO_SCHEMA_FILE = "sloschema.xml";
   /**
    * A property name made public so that it can be passed to the single-argument constructor.
    */
   public static final String PROPERTY_CUSTOM_SLO_SCHEMA_FILE = "ConfigurationManager.CustomSLOSchemaFile";

   public SLOSchemaDataHandler() throws DataTreeException, IOException {
      // Uses the file named by the SLO schema property, or "sloschema.xml" if that property is
      // absent.
      super(PropertyFile.getString(PROPERTY_SLO_SCHEMA_FILE, DEFAULT_SLO_SCHEMA_FILE));
   }

   public SLOSchemaDataHandler(String filename) throws DataTreeException, IOException {
      // The argument is a property key, not a path: the file name is the value stored under that
      // key, and no default is supplied.
      super(PropertyFile.getString(filename));
   }
   
   public SLOSchema getSLOSchema() {
      // The cast assumes the loaded root is an SLOSchema; any other root type throws
      // ClassCastException.
      return (SLOSchema) getRoot();
   }
   
}

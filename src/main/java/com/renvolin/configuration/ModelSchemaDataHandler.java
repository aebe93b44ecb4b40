/*
 * Loads the model schema XML through the JAXB data-tree base class and exposes its root as a
 * ModelSchema. Unlike the other handlers, it is given a File directly rather than resolving a
 * filename from properties.
 */
package com.renvolin.configuration;

import com.renvolin.xmlbinding.xsd.ModelSchema;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.File;
import java.io.IOException;

/**
 * Wrapper for the JAXBDataTree class for use by the ConfigurationManager.
 */
public class ModelSchemaDataHandler extends JAXBDataTreeHandler {
   private final static String LOG_TAG = ModelSchemaDataHandler.class.getName();
   
   /**
    * Public property names and default values for the model schema file and directory; this class
    * itself does not read them, since its constructor takes a File.
    */
   public static final String PROPERTY_MODEL_SCHEMA_FILE = "ConfigurationManager.ModelSchemaFile";
   public static final String DEFAULT_MODEL_SCHEMA_FILE = "modelschema.xml";
   public static final String PROPERTY_MODEL_SCHEMA_DIR = "ConfigurationManager.ModelSchemaDirectory";
   public static final String DEFAULT_MODEL_SCHEMA_DIR = "config/modelschema";
   
   public ModelSchemaDataHandler(File file) throws DataTreeException, IOException {
      super(file);
   }

   public void load() throws DataTreeException, IOException {
      // Delegates straight to the base load with no extra indexing.
      super.load();
   }

   public ModelSchema getModelSchema() {
      // The cast assumes the loaded root is a ModelSchema; any other root type throws
      // ClassCastException.
      return (ModelSchema) getRoot();
   }
   
}

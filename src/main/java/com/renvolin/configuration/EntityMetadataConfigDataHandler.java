/*
 * Loads the entity metadata XML file, with the name taken from a property and "entityMetadata.xml"
 * as the default, and registers its entity-match-config root under "entityMetadata" for path-based
 * lookup.
 */
package com.renvolin.configuration;

import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.EntityMatchConfigsType;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;

public class EntityMetadataConfigDataHandler extends JAXBDataTreeHandler
{
   private static final String PROPERTY_ENTITY_METADATA_FILE = "ConfigurationManager.EntityMetadataConfigFile";
   private static final String DEFAULT_DENTITY_METADATA_FILE = "entityMetadata.xml";

   /**
    * Also used by EntityMetadataConfigManager both as its root name and as the prefix of its
    * entity-match-config path.
    */
   public static final String ENTITY_METADATA_ROOT_NAME = "entityMetadata";


   public EntityMetadataConfigDataHandler()
      throws DataTreeException, IOException
   {
      super(PropertyFile.getString(PROPERTY_ENTITY_METADATA_FILE, DEFAULT_DENTITY_METADATA_FILE));
   }

   public void load() throws DataTreeException, IOException
   {
      super.load();
      EntityMatchConfigsType emc = (EntityMatchConfigsType) getRoot();
      // The cast requires the root element to bind to EntityMatchConfigsType; any other root type
      // throws ClassCastException.
      DataRoot.register(ENTITY_METADATA_ROOT_NAME, emc);
   }
}

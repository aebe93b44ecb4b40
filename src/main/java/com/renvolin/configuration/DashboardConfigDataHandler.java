/*
 * Loads the dashboard XML file, with the name taken from a property and "dashboard.xml" as the
 * default, and registers its entity-match-config root under "dashboardEntity" so it can be reached
 * by path.
 */
package com.renvolin.configuration;

import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.EntityMatchConfigsType;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;

public class DashboardConfigDataHandler extends JAXBDataTreeHandler
{
   private static final String PROPERTY_DASHBOARD_FILE = "ConfigurationManager.DashboardConfigFile";
   private static final String DEFAULT_DASHBOARD_FILE = "dashboard.xml";

   /**
    * Also used by DashboardConfigManager both as its root name and as the prefix of its
    * entity-match-config path.
    */
   public static final String DASHBOARD_ROOT_NAME = "dashboardEntity";


   public DashboardConfigDataHandler()
      throws DataTreeException, IOException
   {
      super(PropertyFile.getString(PROPERTY_DASHBOARD_FILE, DEFAULT_DASHBOARD_FILE));
   }

   public void load() throws DataTreeException, IOException
   {
      super.load();
      EntityMatchConfigsType emc = (EntityMatchConfigsType) getRoot();
      // The cast requires the file's root element to bind to EntityMatchConfigsType; any other
      // root type throws ClassCastException.
      DataRoot.register(DASHBOARD_ROOT_NAME, emc);
   }
}

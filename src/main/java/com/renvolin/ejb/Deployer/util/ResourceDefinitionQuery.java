/*
 * Answers lookups against the configschema data tree through a shared JXPath context. getInstance
 * creates one instance on its first call. The constructor takes the context from DataRoot and
 * loads the configschema through ConfigSchemaDataHandler only when needPerformLoad finds no
 * verbose flag in it. Load failures are logged and swallowed, and both getResourceProperty
 * overloads build an XPath string and read the result from that context.
 */
package com.renvolin.ejb.Deployer.util;

import com.renvolin.configuration.ConfigSchemaDataHandler;
import com.renvolin.util.Log;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;

import java.io.IOException;

import org.apache.commons.jxpath.JXPathContext;

/**
 * Looks up resource definition properties in the configschema data tree.
 **/
public class ResourceDefinitionQuery {

  private static final 
                       String  LOG_TAG        = "ResourceDefinitionQuery";

  private ConfigSchemaDataHandler _configSchema;
  private static ResourceDefinitionQuery _query;
  private JXPathContext  _context;

  private ResourceDefinitionQuery() {
    try {
      _context = DataRoot.getContext(null);
      if(needPerformLoad()) {
        _configSchema = new ConfigSchemaDataHandler();
        _configSchema.load();
      }
    }
    catch(DataTreeException e) {
      Log.err.msg(LOG_TAG, "Failed to load configschema.");
      Log.recordException(e, LOG_TAG);
    } catch (IOException e) {
      Log.err.msg(LOG_TAG, "Failed to load configschema.");
      Log.recordException(e, LOG_TAG);
    }
  }

  public static ResourceDefinitionQuery getInstance() {
    if(_query == null)
      _query = new ResourceDefinitionQuery();
    return _query;
  }

  /**
   * Uses configschema/verbose as a marker that the schema is already in the tree. A Boolean value
   * means it is loaded, while null, a null context or any exception, including a non-Boolean value
   * failing the cast, means it must be loaded.
   */
  private boolean needPerformLoad() {
    try {
      String xpath = "configschema/verbose";
      Boolean propertyValue = null;
      if(_context != null) {
        propertyValue = 
            (Boolean) _context.getValue(xpath);
      }
      if(propertyValue != null) {
        return false;
      }
      else {
        return true;
      }
    }
    catch(Throwable t) {
      // configschema is not loaded yet
      return true;
    }
  }


  /**
   * Returns the named property of the resource definition matching
   * the given product and version.
   **/
  public String getResourceProperty(String product, 
                                    String version,
                                    String propertyName) {
    // For product X, version 7 and propertyName jndiName this yields
    // configschema/resourceDefinitions/resourceDefinition[product='X'][version='7']/jndiName, and
    // the value found is cast to String.
    String xpath = 
        "configschema/resourceDefinitions/resourceDefinition"+
        "[product='"+product+"']"+
        "[version='"+version+"']"+
        "/"+propertyName;
    
    return (String) _context.getValue(xpath);
  }
  
    /**
     * Selects the definition by its name element instead of by product and version.
     */
    public String getResourceProperty(String resourceDef, 
                                    String propertyName) {
    String xpath = 
        "configschema/resourceDefinitions/resourceDefinition"+
        "[name='"+resourceDef+"']"+
        "/"+propertyName;
    
    return (String) _context.getValue(xpath);
  }

}

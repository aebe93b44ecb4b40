/*
 * Holds a resource model's configuration as a plain value object: the constructor stores each
 * argument and the getters return the same references unchanged. It links the model to its
 * Infrastructure, its resource and MIP lists, its default parameters and its parsed
 * ModelDescriptor.
 */
package com.renvolin.configuration;

import com.renvolin.xmlbinding.xsd.ModelDescriptor;

import java.util.List;
import java.util.Map;

/**
 * Class to encapsulate resource model configuration.
 */
public class ModelConfig {
   private String _name;
   private String _descriptorName;
   private String _descriptorFile;
   private String _factory;
   /**
    * Shared by reference with whatever else holds this Infrastructure object.
    */
   private Infrastructure _infrastructure;
   private Map _defaultConfigParams;
   private List _resourceList;
   private List _mipList;
   
   private ModelDescriptor _modelDescriptor;

   public ModelConfig(String name, String descriptorName, String descriptorFile, 
                      String factory, Infrastructure infrastructure, 
                      Map defaultConfigParams, List resourceList, List mipList,
                      ModelDescriptor modelDescriptor) {
      // Nothing is validated or copied, so any argument may be null and the getters will then
      // return null.
      _name = name;
      _descriptorName = descriptorName;
      _descriptorFile = descriptorFile;
      _factory = factory;
      _infrastructure = infrastructure;
      _defaultConfigParams = defaultConfigParams;
      _resourceList = resourceList;
      _mipList = mipList;
      _modelDescriptor = modelDescriptor;
   }

   public String getName() {
      return _name;
   }

   public String getDescriptorName() {
      return _descriptorName;
   }

   public String getDescriptorFile() {
      return _descriptorFile;
   }

   public String getFactory() {
      return _factory;
   }
   
   public Infrastructure getInfrastructure() {
      return _infrastructure;
   }
   
   public Map getDefaultConfigParams() {
      return _defaultConfigParams;
   }
   
   public List getResourceList() {
      return _resourceList;
   }
   
   public List getMipList() {
      return _mipList;
   }

   public ModelDescriptor getModelDescriptor() {
      return _modelDescriptor;
   }
}

/*
 * Builds and holds the program's single configuration state: it loads the configuration schema,
 * the configuration tree, descriptions, DB schema and DB config, the model-schema directory, the
 * base and optional custom SLO schemas, the analysis schema and the operations. It then publishes
 * the model schemas, SLO schemas and descriptions to the Repository. Finally it turns the enabled
 * configuration entries into Infrastructure, Resource, ModelConfig and MIPConfig objects kept by
 * infrastructure name. Factory methods create new JAXB configuration elements filled with schema
 * defaults, optionally overlaid by caller values. A nested client service answers commands that
 * read this state, or that add or delete resources in the configuration tree and persist it.
 */
package com.renvolin.configuration;

import com.renvolin.admin.InfrastructureConfig;
import com.renvolin.admin.InfrastructureConfigData;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.ResourceConfig;
import com.renvolin.license.License;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ClientService;
import com.renvolin.service.ClientServiceRegistry;
import com.renvolin.service.Codes;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;
import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.DBDefinitionType;
import com.renvolin.xmlbinding.xsd.DBMSConfigType;
import com.renvolin.xmlbinding.xsd.DbConfig;
import com.renvolin.xmlbinding.xsd.InfrastructureType;
import com.renvolin.xmlbinding.xsd.InfrastructuresType;
import com.renvolin.xmlbinding.xsd.KeyValueType;
import com.renvolin.xmlbinding.xsd.MIPProfileType;
import com.renvolin.xmlbinding.xsd.MIPProfilesType;
import com.renvolin.xmlbinding.xsd.MIPType;
import com.renvolin.xmlbinding.xsd.MipDescriptor;
import com.renvolin.xmlbinding.xsd.ModelDescriptor;
import com.renvolin.xmlbinding.xsd.ModelSchema;
import com.renvolin.xmlbinding.xsd.ModelType;
import com.renvolin.xmlbinding.xsd.ParameterDefType;
import com.renvolin.xmlbinding.xsd.ParameterDefsType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.renvolin.xmlbinding.xsd.ResourceType;
import com.renvolin.xmlbinding.xsd.SLOSchema;
import com.renvolin.xmlbinding.xsd.impl.ConfigParametersTypeImpl;
import com.renvolin.xmlbinding.xsd.impl.DBMSConfigTypeImpl;
import com.renvolin.xmlbinding.xsd.impl.KeyValueTypeImpl;
import com.renvolin.xmlbinding.xsd.impl.MIPProfileTypeImpl;
import com.renvolin.xmlbinding.xsd.impl.MIPProfilesTypeImpl;
import com.renvolin.xmlbinding.xsd.impl.ResourceTypeImpl;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance per process, reached only through getInstance or getDeployInstance; every loaded
 * handler and the built infrastructure map live on that instance.
 */
public class ConfigurationManager
  implements Codes
{

  public static final String OPERATION_TYPE_MEASUREMENT = "OperationType.Measurement";

  /**
   * Property key for the resource limit; when the property is absent the limit is 1.
   */
  public static final String RESOURCE_LIMIT = "ConfigurationManager.ResourceLimit";

  private static final String LOG_TAG = 
    "ConfigurationManager";

  /**
   * Created lazily by whichever of getInstance or getDeployInstance runs first; the other accessor
   * then returns this same object without running its own initialisation, so the first caller
   * decides whether the full or the deploy-only state is loaded.
   */
  private static ConfigurationManager _instance;

  /**
   * Lock object for the GUID counter, so concurrent getGUID calls never read the same minor value.
   */
  private Object _guidSemaphore = new Object();

  /**
   * Fixed at construction, so GUIDs from one instance share this prefix and differ only in the
   * minor counter.
   */
  private long _guidMajor = System.currentTimeMillis();

  private int _guidMinor = 0;

  private ClientServiceRegistry _clientServiceRegistry;

  private Repository _repository;

  private ConfigSchemaDataHandler _configSchema;

  /**
   * Set only by init; stays null on an instance created through getDeployInstance, as do the
   * description, DB, SLO, analysis, operation and infrastructure fields.
   */
  private ConfigurationDataHandler _config;

  private ModelSchemaDataHandler _modelSchema;

  private ModelSchemaDataHandler _customModelSchema;

  private SLOSchemaDataHandler _sloSchema;

  /**
   * Assigned only when the ConfigurationManager.CustomSLOSchemaFile property names a non-blank
   * file.
   */
  private SLOSchemaDataHandler _customSLOSchema;

  private AnalysisSchemaDataHandler _analysisSchema;

  private OperationDataHandler _operations;

  private DescriptionDataHandler _descriptions;

  private LicenseSchemaDataHandler _license;

  private DBConfigDataHandler _dbConfig;

  private DBSchemaDataHandler _dbSchema;

  /**
   * Infrastructure name to Infrastructure, in insertion order; processConfigurations allows
   * exactly one configured infrastructure, so this holds one entry, or none when that
   * infrastructure is disabled.
   */
  private Map _configuredInfrastructures;

  private int _resourceLimit;

  /**
   * Name of the enabled infrastructure last processed by processConfigurations; null when none is
   * enabled.
   */
  private String _defaultInfrastructureName;

  private ConfigurationManager()
  {
  }

  /**
   * Runs the full init under the class lock, so concurrent first calls construct and load only
   * once.
   */
  public static synchronized ConfigurationManager getInstance()
  {
    if(_instance == null) {
      _instance = new ConfigurationManager();
      _instance.init();
    }
    return _instance;
  }

  /**
   * Loads only the resource limit, repository, license and configuration schema, then writes the
   * model schema hierarchies; it reads no configuration tree and builds no infrastructures.
   */
  public static synchronized ConfigurationManager getDeployInstance()
  {
    if(_instance == null) {
      _instance = new ConfigurationManager();
      _instance.initDeployer();
    }
    return _instance;
  }

  public ConfigurationDataHandler getConfigurationDataHandler()
  {
    return _config;
  }

  public ConfigSchemaDataHandler getConfigSchemaDataHandler()
  {
    return _configSchema;
  }

  public DBConfigDataHandler getDBConfigDataHandler()
  {
    return _dbConfig;
  }

  public DBSchemaDataHandler getDBSchemaDataHandler()
  {
    return _dbSchema;
  }

  private void initDeployer()
  {
    try {
      _resourceLimit = 
        PropertyFile.getInt(RESOURCE_LIMIT, 1);

      _repository = Repository.getInstance();
      PropertyFile.getHome();
      License.loadRenvolinLicense();


      _configSchema = new ConfigSchemaDataHandler();
      _configSchema.load();


    }
    catch(DataTreeException dte) {
      // Checked load failures become unchecked so callers of getDeployInstance need no throws
      // clause.
      throw new RuntimeException(dte);
    }
    catch (IOException ioe) {
      throw new RuntimeException(ioe);
    }

    // Placed after the try block, so it runs only when every load above has succeeded.
    _repository.writeModelSchemaHierarchies();
  }

  /**
   * Load order matters: _config is loaded before processConfigurations reads it at the end, and
   * the model and SLO schemas are published to the Repository only after all of them have loaded.
   */
  private void init()
  {

    try {
      _resourceLimit = 
        PropertyFile.getInt(RESOURCE_LIMIT, 1);

      _repository = Repository.getInstance();
      PropertyFile.getHome();
      License.loadRenvolinLicense();


      _configSchema = new ConfigSchemaDataHandler();
      _configSchema.load();


      _config = new ConfigurationDataHandler();
      _config.load();


      _descriptions = new DescriptionDataHandler();
      _descriptions.load();



      _dbSchema = new DBSchemaDataHandler();
      _dbSchema.load();


      _dbConfig = new DBConfigDataHandler();
      _dbConfig.load();


      List modelSchemaList = new ArrayList();

      // Resolved under the home directory; with the property unset this is home +
      // "/config/modelschema".
      String dirName = 
        PropertyFile.getHome() + 
        "/" + 
        PropertyFile.getString("ConfigurationManager.ModelSchemaDirectory", "config/modelschema");

      // Each XML file in the directory becomes one ModelSchema, loaded in the sorted order
      // returned by getFileList.
      List modelSchemaFiles = getFileList(dirName);

      Iterator iter = modelSchemaFiles.iterator();
      while(iter.hasNext()) {
        String fileName = (String)iter.next();

        ModelSchemaDataHandler handler = 
          new ModelSchemaDataHandler(new File(dirName + '/' + fileName));

        handler.load();
        modelSchemaList.add(handler.getModelSchema());
      }

      ModelSchema[] modelSchema = new ModelSchema[modelSchemaList.size()];
      modelSchema = (ModelSchema[])modelSchemaList.toArray(modelSchema);

      List sloSchemaList = new ArrayList();


      _sloSchema = new SLOSchemaDataHandler();
      _sloSchema.load();


      // The base SLO schema is always first in the array handed to the Repository; a custom one,
      // if any, comes second.
      sloSchemaList.add(_sloSchema.getSLOSchema());

      String customFile = 
        PropertyFile.getString("ConfigurationManager.CustomSLOSchemaFile");

      // A missing, empty or whitespace-only property skips the custom SLO schema entirely.
      if(customFile != null && customFile.trim().length() > 0) {

        _customSLOSchema = new SLOSchemaDataHandler(customFile);
        _customSLOSchema.load();


        sloSchemaList.add(_customSLOSchema.getSLOSchema());
      }

      SLOSchema[] sloSchema = 
        new SLOSchema[sloSchemaList.size()];
      sloSchema = 
        (SLOSchema[])sloSchemaList.toArray(sloSchema);


      Repository.getInstance().setModelSchema(modelSchema);


      Repository.getInstance().setSLOSchema(sloSchema);

      Repository.getInstance().setDescriptions(
        _descriptions.getDescriptions());

      _analysisSchema = new AnalysisSchemaDataHandler();
      _analysisSchema.load();


      _operations = new OperationDataHandler();
      _operations.load();



      _clientServiceRegistry = 
            ClientServiceRegistry.getInstance();
      // Makes the configuration commands handled by CMClientService reachable through the registry
      // under the name "Configuration".
      _clientServiceRegistry.registerClientServices(
            new CMClientService("Configuration"));


      // Built last because it reads the loaded configuration tree and fills the Repository with
      // model and MIP metadata.
      _configuredInfrastructures = processConfigurations();

    }
    catch(DataTreeException dte) {
      throw new RuntimeException(dte);
    }
    catch (IOException ioe) {
      throw new RuntimeException(ioe);
    }

    // Reached only when all loads above succeeded, since any failure has already been rethrown.
    _repository.writeModelSchemaHierarchies();
  }

  /**
   * Returns bare file names, not paths, of entries whose lower-cased name ends in ".xml", so
   * "Model.XML" is accepted. The list is sorted with natural String order, which is
   * case-sensitive: "B.xml" comes before "a.xml".
   */
  private List getFileList(
    String dirName)
  {
    List fileList = new ArrayList();

    File dir = new File(dirName);

    String[] files = dir.list(
      new FilenameFilter() {
        public boolean accept(File dir, String name) {
          name = name.toLowerCase();

          return name.endsWith(".xml");
        }
      });

    for(int i=0; i<files.length; i++) {
      fileList.add(files[i]);
    }

    Collections.sort(fileList);

    return fileList;
  }



  public int getResourceLimit()
  {
    return _resourceLimit;
  }

  /**
   * Produces "GUID" + major + "-" + minor and then advances minor under the lock; with major 12345
   * the first two calls return "GUID12345-0" and "GUID12345-1". The minor value is an int, so
   * after Integer.MAX_VALUE calls it wraps to a negative number.
   */
  public String getGUID()
  {
    String guid;

    synchronized(_guidSemaphore) {
      guid = "GUID" + _guidMajor + '-' + _guidMinor;
      _guidMinor++;
    }

    return guid;
  }

  public String getDefaultInfrastructureName()
  {
    return _defaultInfrastructureName;
  }

  /**
   * Delegates to the operations handler, which only init sets, so this needs the instance from
   * getInstance.
   */
  public Set getConfiguredOperations(
    String infrastructureName,
    String operationType)
  {
    return _operations.getConfiguredOperations(
              infrastructureName, operationType);
  }

  /**
   * Returns null for an unknown name, or when the configured infrastructure was disabled.
   */
  public Infrastructure getConfiguration(
    String name)
  {
    Map configs = getConfigurations();
    return (Infrastructure)configs.get(name);
  }

  /**
   * Returns the field itself, so callers see and share the same map that the nested service
   * iterates.
   */
  public Map getConfigurations()
  {
    return _configuredInfrastructures;
  }

  /**
   * Writes the in-memory configuration tree, including any changes made by the add and delete
   * commands, and rethrows failures unchecked.
   */
  public void storeConfiguration()
  {
    try {
      _config.store();
    }
    catch(DataTreeException dte) {
      throw new RuntimeException(dte);
    }
    catch (IOException ioe) {
      throw new RuntimeException(ioe);
    }

  }

  public void storeDBConfig()
  {
    try {
      _dbConfig.store();
    }
    catch(DataTreeException dte) {
      throw new RuntimeException(dte);
    }
    catch (IOException ioe) {
      throw new RuntimeException(ioe);
    }

  }

  public SLOSchemaDataHandler getSLOSchema()
  {
    return _sloSchema;
  }

  public AnalysisSchemaDataHandler getAnalysisSchema()
  {
    return _analysisSchema;
  }

  /**
   * Walks the configuration tree in this order: the single infrastructure, its enabled resources,
   * the model profiles of each resource definition, then the resource's enabled MIP profiles.
   * Models and MIPs whose descriptor file loads as null are left out. Their descriptors are
   * registered in the Repository as they are read.
   */
  public Map processConfigurations()
          throws DataTreeException, IOException
  {
    Map configurations = new LinkedHashMap();

    InfrastructuresType infs = _config.getInfrastructures();
    // Exactly one infrastructure entry is required; it counts even when disabled, and zero or two
    // entries throw before anything is built.
    if(infs.getInfrastructure().size() != 1) {
      throw new IllegalArgumentException("There can only be one infrastructure configured!");
    }


    Iterator iterI = infs.getInfrastructure().iterator();
    while(iterI.hasNext()) {
      InfrastructureType infConfig = (InfrastructureType)iterI.next();
      if(!infConfig.isEnabled()) {
        continue;
      }


      Map modelConfigMap = new LinkedHashMap();

      String name = infConfig.getName();
      if(configurations.containsKey(name)) {
        throw new IllegalStateException("Duplicate Infrastructure Name: " + name);
      }

      // Overwritten for every enabled infrastructure, so it names the last one processed.
      _defaultInfrastructureName = name;

      Infrastructure inf = new Infrastructure(name, 
                                          infConfig.isEnabled());

      List resourceList = new ArrayList();

      Iterator iterJ = infConfig.getResource().iterator();
      while(iterJ.hasNext()) {
        ResourceType resourceConfig = (ResourceType)iterJ.next();

        if(!resourceConfig.isEnabled()) {
          continue;
        }

        Map mipConfigMap = null;

        String targetResource = resourceConfig.getName();



        // Duplicate checks use resourceList, which only receives resources whose definition
        // exists; disabled resources and resources with an unknown definition are never recorded
        // there.
        if(resourceList.contains(targetResource)) {
          throw new IllegalStateException("Duplicate Resource Name: " +
            targetResource);
        }


        String resourceDefName = 
          resourceConfig.getResourceDefinition();

        ResourceDefinitionType resourceDef = 
          ConfigSchemaRepository.getInstance().
             getResourceDefinition(resourceDefName);

        // A resource naming an unknown definition is skipped silently rather than failing the
        // whole load.
        if(resourceDef == null) {
          continue;
        }


        resourceList.add(targetResource);

        // Model configs are keyed by model name across all resources of the infrastructure. A
        // later resource with a model of the same name replaces the earlier value, while the
        // LinkedHashMap keeps its first insertion position.
        Iterator iterK = 
          resourceDef.getModelProfiles().getModelProfile().iterator();
        while(iterK.hasNext()) {
          ModelType model = (ModelType)iterK.next();

          model.getName();

          Iterator iterL = model.getMipList().iterator();

          List mipList = new ArrayList();
          // Only MIPs enabled in the model profile are listed for the model; their names are
          // recorded, not the MIP objects.
          while(iterL.hasNext()) {
            MIPType mip = (MIPType)iterL.next();

            String mipName = mip.getName();
            if(mip.isEnabled()) {
              mipList.add(mipName);
            }
          }

          Map defaultModelConfigParams = new HashMap();

          ModelDescriptor modelDescriptor = 
            (ModelDescriptor)JAXBDataTreeHandler.jaxbLoadFile(
              model.getDescriptorFile());
          if(modelDescriptor != null) {

            // The descriptor's default parameters become the model's default parameter map; a
            // repeated key keeps its last value.
            iterL = modelDescriptor.getDefaultParameters().iterator();
            while(iterL.hasNext()) {
              KeyValueType keyValue = (KeyValueType)iterL.next();

              defaultModelConfigParams.put(
                keyValue.getKey(), keyValue.getValue());
            }




            _repository.addModelMetadata(model.getName(), 
              modelDescriptor);


            ModelConfig mc = new ModelConfig(model.getName(), 
                                             model.getDescriptorName(), 
                                             model.getDescriptorFile(),
                                             modelDescriptor.getFactory(),
                                             inf,
                                             defaultModelConfigParams,
                                             resourceList,
                                             mipList,
                                             modelDescriptor);





            modelConfigMap.put(mc.getName(), mc);
          }
        }


        mipConfigMap = new LinkedHashMap();

        // MIP profiles come from the resource's own configuration, not from the definition's model
        // profiles.
        MIPProfilesType mipProfilesConfig = resourceConfig.getMipProfiles();
        iterK = mipProfilesConfig.getMipProfile().iterator();
        while(iterK.hasNext()) {
          MIPProfileType mipProfileConfig = 
            (MIPProfileType)iterK.next();
          if(!mipProfileConfig.isEnabled()) {
            continue;
          }

          String mipName = mipProfileConfig.getMip();

          MIPType mipConfig = 
            ConfigSchemaRepository.getInstance().getMIP(mipName);
          // A profile naming a MIP missing from the schema aborts the load, unlike an unknown
          // resource definition, which is skipped.
          if(mipConfig == null) {
            throw new IllegalStateException("Undefined MIP: " + mipName);
          }

          if(!mipConfig.isEnabled()) {
            continue;
          }


          Map defaultMIPConfigParams = new HashMap();

          List paramsList =  mipProfileConfig.getConfigParameters();
          List mipConfigParamsList = new ArrayList();
          // Each configured parameter block becomes its own map, so a profile with two blocks
          // yields two maps in list order.
          if(paramsList != null && paramsList.size() > 0) {

            Iterator iterL = paramsList.iterator();
            while(iterL.hasNext()) {
              ConfigParametersType cfgParamTypes = (ConfigParametersType)iterL.next();

              Map mipConfigParams = new HashMap();

              Iterator iterM = cfgParamTypes.getConfigParameter().iterator();
              while(iterM.hasNext()) {
                KeyValueType keyValue = (KeyValueType)iterM.next();

                mipConfigParams.put(
                  keyValue.getKey(),keyValue.getValue());

              }

              mipConfigParamsList.add(mipConfigParams);
            }
          }



          // Schema defaults go in first and the descriptor parameters added below overwrite the
          // same keys; with timeout=10 in the schema and timeout=30 in the descriptor, the default
          // is 30.
          if(mipConfig.getConfigParameter() != null) {

            Iterator iterL = mipConfig.getConfigParameter().iterator();
            while(iterL.hasNext()) {
              KeyValueType keyValueType = (KeyValueType)iterL.next();

              String key = keyValueType.getKey();
              String value = keyValueType.getValue();


              defaultMIPConfigParams.put(key, value);
            }
          }
          
          // Ensures at least one parameter map, so a profile without parameter blocks still yields
          // a one-element list holding an empty map.
          if(mipConfigParamsList.size() == 0) {
          	mipConfigParamsList.add(new HashMap());
          }

          MipDescriptor mipDescriptor = 
            (MipDescriptor)JAXBDataTreeHandler.jaxbLoadFile(
              mipConfig.getDescriptorFile());
          if(mipDescriptor != null) {

            Iterator iterL = mipDescriptor.getConfigParameter().iterator();
            while(iterL.hasNext()) {
              KeyValueType keyValue = (KeyValueType)iterL.next();

              defaultMIPConfigParams.put(
                keyValue.getKey(), keyValue.getValue());
            }

            String configName = mipConfig.getName();

            _repository.addMIPMetadata(configName, 
              mipDescriptor);


            MIPConfig mc = new MIPConfig(mipConfig.getName(),
                                         mipConfig.getType(),
                                         mipConfig.getDescriptorName(), 
                                         mipConfig.getDescriptorFile(),
                                         mipDescriptor.getFactory(),
                                         mipConfig.isUseRootLoader(),
                                         mipConfig.isSingleton(),
                                         resourceConfig.getName(),
                                         resourceDef.getVersion(),
                                         inf.getName(),
                                         mipConfigParamsList,
                                         defaultMIPConfigParams,
                                         mipDescriptor);
            // Keyed by MIP name within this resource, so two profiles for the same MIP leave only
            // the later one.
            mipConfigMap.put(mc.getName(), mc);
          }
        }


        String abstractType = 
          resourceDef.getAbstractType();
        if(abstractType == null) {
          // Resources whose definition has no abstract type fall back to "Renvolin.Resource".
          abstractType = "Renvolin.Resource";
        }

        // Built even when no MIP config survived, so a resource can carry an empty MIP map.
        Resource res = new Resource(resourceConfig.getName(),
                                    resourceDef.getType(),
                                    resourceDef.getVendor(),
                                    resourceDef.getVersion(),
                                    resourceDef.getIcon(),
                                    resourceDef.getClasspath(),
                                    resourceDef.getVendorDir(),
                                    resourceDef.getProviderHomePropertyName(),
                                    resourceDef.getProviderLibDirs(),
                                    resourceDef.getSealedJMXJars(),
                                    abstractType,
                                    mipConfigMap,
                                    inf);





        inf.addResource(res);
      }

      // Set after every resource is processed, so the infrastructure receives the complete model
      // map.
      inf.setModelConfigMap(modelConfigMap);
      configurations.put(inf.getName(), inf);
    }

    return configurations;
  }



  /**
   * Builds a new enabled resource element for the given definition, with one MIP profile for each
   * distinct MIP referenced by the definition's model profiles. Each profile is filled from that
   * MIP's first parameter set.
   */
  public ResourceType createResourceType(
    ResourceDefinitionType resourceDef, 
    String name)
  {
    ResourceTypeImpl resourceType = new ResourceTypeImpl();
    resourceType.setName(name);
    resourceType.setEnabled(true);
    resourceType.setResourceDefinition(resourceDef.getName());

    Set mipSet = new HashSet();

    MIPProfilesTypeImpl mipProfiles = new MIPProfilesTypeImpl();
    resourceType.setMipProfiles(mipProfiles);

    Iterator iter = resourceDef.getModelProfiles().getModelProfile().iterator();
    while(iter.hasNext()) {
      ModelType modelType = (ModelType)iter.next();

      // Collecting into a HashSet adds MIPs the set treats as equal only once; profile order then
      // follows the set's iteration order, not the definition's order.
      mipSet.addAll(modelType.getMipList());
    }

    iter = mipSet.iterator();
    while(iter.hasNext()) {
      MIPType mipType = (MIPType)iter.next();

      mipProfiles.getMipProfile().add(
        createMIPProfileType(mipType, null));
    }

    return resourceType;
  }

  public MIPProfileType createMIPProfileType(
    MIPType mipType, String configName)
  {
    return createMIPProfileType(mipType, configName, null);
  }

  /**
   * Picks the MIP's first parameter definition set when configName is null, otherwise the set with
   * that name. Each declared parameter takes its value from map when map has the key, else its
   * default. With defaults host=localhost and port=8000 and map {host=hostA, user=x}, the result
   * is host=hostA and port=8000, and "user" is dropped because it is not declared.
   */
  public MIPProfileType createMIPProfileType(
    MIPType mipType, String configName, Map map)
  {
    MIPProfileTypeImpl mipProfile = new MIPProfileTypeImpl();
    mipProfile.setEnabled(mipType.isEnabled());
    mipProfile.setMip(mipType.getName());

    List list = mipType.getParameters();
    if(list != null && list.size() > 0) {

      ParameterDefsType paramDefsType = null;
      if(configName != null) {
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
          paramDefsType = (ParameterDefsType)iter.next();

          if(configName.equals(paramDefsType.getName())) {
            break;
          }

          // Resetting on each miss makes a scan that finds no matching name end with null,
          // producing a profile with no config name and no parameters.
          paramDefsType = null;
        }
      }
      else {

        paramDefsType = (ParameterDefsType)list.get(0);
      }

      if(paramDefsType != null) {
        mipProfile.setConfigName(paramDefsType.getName());

        ConfigParametersTypeImpl cfgParams = 
          new ConfigParametersTypeImpl();
        mipProfile.getConfigParameters().add(cfgParams);

        Iterator iter2 = paramDefsType.getParameter().iterator();
        while(iter2.hasNext()) {
          ParameterDefType paramDefType = 
            (ParameterDefType)iter2.next();
          KeyValueType keyValue = 
            new KeyValueTypeImpl();

          String key = paramDefType.getName();
          keyValue.setKey(key);
          if(map != null && map.containsKey(key)) {
            keyValue.setValue((String)map.get(key));
          }
          else {
            keyValue.setValue(paramDefType.getDefaultValue());
          }
          cfgParams.getConfigParameter().add(keyValue);

        }
      }
    }

    return mipProfile;
  }

  /**
   * Selects parameters and fills values like createMIPProfileType, but returns only the parameter
   * block, without a name. Returns null when the MIP declares no parameter sets or none matches
   * configName.
   */
  public ConfigParametersType createMIPParametersType(
    MIPType mipType, String configName, Map map)
  {
    ConfigParametersTypeImpl cfgParams = null;

    List list = mipType.getParameters();
    if(list != null && list.size() > 0) {

      ParameterDefsType paramDefsType = null;
      if(configName != null) {
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
          paramDefsType = (ParameterDefsType)iter.next();

          if(configName.equals(paramDefsType.getName())) {
            break;
          }

          paramDefsType = null;
        }
      }
      else {

        paramDefsType = (ParameterDefsType)list.get(0);
      }

      if(paramDefsType != null) {
        cfgParams = new ConfigParametersTypeImpl();

        Iterator iter2 = paramDefsType.getParameter().iterator();
        while(iter2.hasNext()) {
          ParameterDefType paramDefType =
            (ParameterDefType)iter2.next();
          KeyValueType keyValue =
            new KeyValueTypeImpl();

          String key = paramDefType.getName();
          keyValue.setKey(key);
          if(map != null && map.containsKey(key)) {
            keyValue.setValue((String)map.get(key));
          }
          else {
            keyValue.setValue(paramDefType.getDefaultValue());
          }
          cfgParams.getConfigParameter().add(keyValue);

        }
      }
    }

    return cfgParams;
  }

  public DBMSConfigType createDbmsType(
    DBDefinitionType dbDef, String name)
  {
    return createDbmsType(dbDef, name, null);
  }

  /**
   * Always uses the DB definition's first parameter set; the resulting parameter block is named
   * after the DBMS config, and map overrides defaults per key like the MIP factories.
   */
  public DBMSConfigType createDbmsType(
    DBDefinitionType dbDef, String name, Map map)
  {
    DBMSConfigType dbmsConfigType = 
      new DBMSConfigTypeImpl();
    dbmsConfigType.setName(name);
    dbmsConfigType.setDbType(dbDef.getName());

    List list = dbDef.getParameters();
    if(list != null && list.size() > 0) {

      ParameterDefsType paramDefsType = null;

      paramDefsType = (ParameterDefsType)list.get(0);



      if(paramDefsType != null) {
        ConfigParametersTypeImpl cfgParams = 
          new ConfigParametersTypeImpl();
        cfgParams.setName(name);
        dbmsConfigType.getConfigParameters().add(cfgParams);

        Iterator iter = paramDefsType.getParameter().iterator();
        while(iter.hasNext()) {
          ParameterDefType paramDefType = 
            (ParameterDefType)iter.next();
          KeyValueType keyValue = 
            new KeyValueTypeImpl();

          String key = paramDefType.getName();
          keyValue.setKey(key);
          if(map != null && map.containsKey(key)) {
            keyValue.setValue((String)map.get(key));
          }
          else {
            keyValue.setValue(paramDefType.getDefaultValue());
          }
          cfgParams.getConfigParameter().add(keyValue);

        }
      }
    }

    return dbmsConfigType;
  }

  /**
   * Returns the DBMS config whose name equals the dbms value of the DB config root, or null when
   * none matches.
   */
  public DBMSConfigType getCurrentDBMSConfig()
  {
    DbConfig dbConfig = (DbConfig)_dbConfig.getRoot();

    String configName = dbConfig.getDbms();

    Iterator iter = dbConfig.getDbmsConfigs().getDbmsConfig().iterator();
    while(iter.hasNext()) {
      DBMSConfigType configType = (DBMSConfigType)iter.next();
      if(configName.equals(configType.getName())) {
        return configType;
      }
    }

    return null;
  }


  /**
   * Inner, non-static class, so each command reads and changes the state of the enclosing manager.
   */
  public class CMClientService extends ClientService
  {

    CMClientService(String name)
    {
      super(name);
    }

    /**
     * Dispatches on the "Command" argument; a command matching none of the branches returns
     * without output.
     */
    public void execute(ServiceData serviceData)
      throws ServiceExecutionException
    {

      ValueObject argumentList = serviceData.getArgumentList();
      String command = argumentList.getProperty("Command");

      // Produces a summary of each built infrastructure and its resources, taken from the
      // processed objects, not from the raw configuration tree.
      if (command.equals("getConfiguration")) {
        InfrastructureConfigData configData = 
          new InfrastructureConfigData();


        Iterator iterI = getConfigurations().values().iterator();
        while(iterI.hasNext()) {
          Infrastructure inf = (Infrastructure)iterI.next();
          InfrastructureConfig infConfig = 
            new InfrastructureConfig(inf.getName(),
                                     inf.isEnabled());




          Iterator iterJ = inf.getResources().values().iterator();
          while(iterJ.hasNext()) {
            Resource resource = (Resource)iterJ.next();
            ResourceConfig resourceConfig = 
              new ResourceConfig(
                resource.getName(),
                resource.getType(),
                resource.getVendor(),
                resource.getVersion());

            infConfig.addResource(resourceConfig);
          }

          configData.addInfrastructureConfig(infConfig);
        }

        serviceData.addOutputData(configData);
      }
      else if(command.equals("getActiveConfiguration")) {

        // The caller must supply a QueryRequestResponse as input 0; the result is written into it
        // rather than added as output data.
        QueryRequestResponse queryReqResp = 
          (QueryRequestResponse)
            serviceData.getInputData(0);

        // Returns a map of resource names and their jmx config parameters
        Map result = new HashMap();

        Iterator iterI = getConfigurations().values().iterator();
        while(iterI.hasNext()) {
          Infrastructure inf = (Infrastructure)iterI.next();

          Iterator iterJ = inf.getResources().values().iterator();
          while(iterJ.hasNext()) {
            Resource resource = (Resource)iterJ.next();

          	Iterator iter = resource.getMIPConfig().values().iterator();
            while(iter.hasNext()) {
              MIPConfig mipConfig = (MIPConfig)iter.next();
            
              // Only MIPs of type "JMX" count; if one resource has several, the last one iterated
              // wins under that resource's name.
              if(mipConfig.getType().equals("JMX")) {
                result.put(resource.getName(), mipConfig.getConfigParams());
              }
            }
          }
        }
        queryReqResp.setResultMap(result);
      }
    	
      else if (command.equals("ConfigurationManager.AddResource")) {
    	// paramMap arrives as one string and is parsed into a map, which supplies host, httpHost
    	// and, for the duplicate check, port.
    	String resourceID = 
    		argumentList.getProperty("ResourceID");
    	String resType = 
    		argumentList.getProperty("resourceDef");
    	String paramStr = 
    		argumentList.getProperty("paramMap");
    	Map params = 
    		Util.stringToMap(paramStr);
    	String hostID = (String)params.get("host");
        // Both host values are normalised before they are written back into params, so the stored
        // profile, the default resource name and the duplicate check all use the normalised form.
        hostID = 
          Util.getValidIPv6Address(hostID);
        String httpHostID = (String)params.get("httpHost");
        httpHostID = 
             Util.getValidIPv6Address(httpHostID);
        params.put("host",hostID);
        params.put("httpHost",httpHostID);
        
        // The log copy drops the password key, so params itself still carries it into the JMX
        // profile.
        Map logMap = new HashMap(params);
        logMap.remove("password");
        Log.info.msg(LOG_TAG,
        	     "argument: res name="+ resourceID + " type="+resType+
        	     " params:"+ logMap);
        
        ConfigSchemaRepository schema = ConfigSchemaRepository.getInstance();
        ResourceDefinitionType resDef = 
        	schema.getResourceDefinition(resType);
        
        // With no ResourceID supplied, the name is derived from the definition and the normalised
        // host; "AppServer" and "hostA" give "AppServer_hostA".
        if(resourceID == null || resourceID.equals("")) {
          resourceID = resType + "_" + hostID;
        }
        ResourceType resourceType = 
          createResourceType(resDef, resourceID);
        
        // need to replace the default param with new values taken from user input
        List mips = resourceType.getMipProfiles().getMipProfile();
        // Only profiles whose MIP name contains "JMX" (case-sensitive) receive the caller's
        // values; other profiles keep the defaults from createResourceType.
        for(int i=0; i<mips.size(); i++) {
          MIPProfileType mipProfile = (MIPProfileType)mips.get(i);
          String mipName = mipProfile.getMip();
        	  if(mipName.indexOf("JMX") != -1) {
        		MIPType mipType = schema.getMIP(mipName);
        		MIPProfileType newJMX = createMIPProfileType(mipType, null, params);
        		// The rebuilt profile replaces the old one at the same index, so the walk
        		// neither skips nor revisits a profile.
        		resourceType.getMipProfiles().getMipProfile().set(i, newJMX);
        	  }
       }
        
       // need to check if the resoure already exists, i.e. duplicate. if it exists
        // by name or by host+port then don't add it.
        Iterator iter = getConfigurationDataHandler().getInfrastructures().getInfrastructure().iterator();
        // A duplicate found in any infrastructure returns at once, so nothing is stored.
        while(iter.hasNext()) {
          InfrastructureType infType = (InfrastructureType)iter.next();
          List resList = infType.getResource();
          for(int i=0; i<resList.size(); i++) {
            ResourceType resItem = (ResourceType)resList.get(i);
            if (resItem.getName().equals(resourceID)) {
	          Log.err.msg(LOG_TAG, "Duplicate resource name="+resourceID+ ". Not adding to configuration. ");
	          return;
	        }
            String host = null;
            String port = null;
            List mipProfiles = resItem.getMipProfiles().getMipProfile();
            for(int j=0; j<mipProfiles.size(); j++) {
              MIPProfileType jmxProfile =  (MIPProfileType)mipProfiles.get(j);
              String mipName = jmxProfile.getMip();
              if(mipName.indexOf("JMX") != -1) {
                // Reads only the first parameter block of each JMX profile and matches the keys
                // "host" and "port" exactly, including case.
                ConfigParametersTypeImpl cfParams = (ConfigParametersTypeImpl)jmxProfile.getConfigParameters().get(0);
                List cfParamList = cfParams.getConfigParameter();
                for(int k=0; k<cfParamList.size(); k++) {
                  KeyValueTypeImpl keyValue = (KeyValueTypeImpl)cfParamList.get(k);
                  if(keyValue.getKey().equals("host")) host = keyValue.getValue();
                  if(keyValue.getKey().equals("port")) port = keyValue.getValue();
                }
              
                if (host.equals((String)params.get("host")) &&
                    port.equals((String)params.get("port"))) {
                  Log.err.msg(LOG_TAG, "Duplicate resource for host="+host+ " port="+port+". Not adding to configuration. ");
                  return;
                }
              }
            }   
          }
          // Appended to each infrastructure once that infrastructure's scan finds no duplicate; it
          // affects only the in-memory tree until it is stored below.
          infType.getResource().add(resourceType);
        }
        
        // Persists the updated configuration tree; the built infrastructure map is not rebuilt
        // here.
        storeConfiguration();
        
    } else if (command.equals("ConfigurationManager.DeleteResource")) {
    	  String resourceID = argumentList.getProperty("ResourceID");
    	  argumentList.getProperty("resourceDef");
    	  String paramStr = argumentList.getProperty("paramMap");
    	  // Only host and port are taken from the parsed parameters; they identify a resource by
    	  // its JMX endpoint when the name does not match.
    	  Map params = Util.stringToMap(paramStr);
      
    	  String hostID = (String)params.get("host");
    	  String portID = (String)params.get("port");

      // only the first infrastructure is searched
      InfrastructureType infType = 
  	  (InfrastructureType)getConfigurationDataHandler()
  	  .getInfrastructures().getInfrastructure().iterator().next();
  
      List resourceList = infType.getResource();
      
      for(int i=0; i<resourceList.size(); i++) {
        ResourceType resource = (ResourceType)resourceList.get(i);
        // An exact name match removes that resource and ends the scan.
        if (resource.getName().equals(resourceID)){
          resourceList.remove(i);
          break;
        }
        List mips = resource.getMipProfiles().getMipProfile();
        for(int j=0; j<mips.size(); j++) {
          MIPProfileType mipProfile = (MIPProfileType)mips.get(j);
              String mipName = mipProfile.getMip();
              if(mipName.indexOf("JMX") != -1) {
                String host = null;
                String port = null;
                // Scans every parameter block of a JMX profile and compares keys
                // case-insensitively, unlike the add command's check; a repeated key keeps its
                // last value.
                Iterator iter1 = mipProfile.getConfigParameters().iterator();
                while(iter1.hasNext()) {
                  ConfigParametersType cfgParams = (ConfigParametersType)iter1.next();
                  Iterator iter2 = cfgParams.getConfigParameter().iterator();
                  while(iter2.hasNext()) {
                    KeyValueType keyValue = (KeyValueType)iter2.next();
                    if(keyValue.getKey().toLowerCase().equals("host")) host = keyValue.getValue();
                    if(keyValue.getKey().toLowerCase().equals("port")) port = keyValue.getValue();
                  }
                }
                // Both host and port must be present and equal to the supplied values; a profile
                // missing either never matches.
                if(host != null && host.equals(hostID) &&
                   port != null && port.equals(portID)) {
                  resourceList.remove(i);
                  break;
                }
              }
            } 
        } 
          // Writes the configuration whether or not a resource was removed.
          storeConfiguration();
    	}
      }
    }
  }

/*
 * Builds an in-memory view of one deployed application from index XML files and caches it. The
 * constructor loads the application's index into the main module and then loads each listed
 * component as its own module index, whose components become class-to-context maps. It then tries
 * to load the container's index from the archive directory. The lookup methods resolve a module id
 * against the main module's component cache, the main module and the container, and answer
 * class-membership questions from the loaded class sets. Instances come only from
 * loadApplicationDescriptor, which caches them per resourceID and name; storeApplicationDescriptor
 * rewrites the index and removes the cache entry first.
 */
package com.renvolin.model;

import com.renvolin.util.ArchiveDir;
import com.renvolin.util.Log;
import com.renvolin.xmlbinding.xsd.ArchiveFileIndex;
import com.renvolin.xmlbinding.xsd.Component;
import com.renvolin.xmlbinding.xsd.ComponentClass;
import com.renvolin.xmlbinding.xsd.CompositeEntry;
import com.renvolin.xmlbinding.xsd.FileEntry;
import com.renvolin.xmlbinding.xsd.FileLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;

public class J2EEApplicationDescriptor
{
  private static final String LOG_TAG = "J2EEApplicationDescriptor";
  /**
   * These type strings are given to the synthetic application and container components built in
   * the constructor.
   */
  public static  String TYPE_EAR_COMPONENT = "J2EE.DeploymentDescription.Component";
  public static  String TYPE_CONTAINER_COMPONENT = "J2EE.Container.Component";

  /**
   * Cached per "resourceID:name" for the life of the JVM; an entry is dropped only when its
   * deployment is stored again.
   */
  private static Map DESCRIPTORS = new HashMap();
  
  /**
   * Directory that holds the application's index file and the per-module index files named by its
   * components.
   */
  private String _modelDir;
  private Map _idMap;
  
  private J2EEModule _container; // refers to the appserver + list of deployed modules
  private J2EEModule _main; // refers to the app deployed in the container
  
  /**
   * Synthetic components for the application and the container as a whole; getComponentOfClass
   * returns them when the module resolves to _main or _container.
   */
  private J2EEComponent _mainComponent;
  private J2EEComponent _containerComponent;

  /**
   * One loaded index. In _main, componentCache maps component name to J2EEModule; in those nested
   * modules it maps to J2EEComponent. Empty-string defaults keep fields non-null when an index is
   * never read.
   */
  public static class J2EEModule
  {
    String id="";
    String displayName="";
    String path="";
    String type="";
    String relativePath="";
    HashMap componentCache=new HashMap(); // id -> J2EEComponent
    List classPath = new ArrayList();
    List targets = new ArrayList();
    Set classes = new HashSet();
  }
  
  public static class J2EEComponent
  {
    String id;
    String displayName;
    String type;
    /**
     * The context for each class is the string the index gives for it.
     */
    Map classes = new HashMap(); // class name -> context
  }
  
  private J2EEApplicationDescriptor(String modelDir, Map containerIDMap, Map idMap, String name) throws IOException, JAXBException
  {
    ArchiveFileIndex index = null;
    _container = new J2EEModule();
    
    _idMap = new HashMap (idMap);
    _modelDir = modelDir;  
    _main = new J2EEModule();
    String filename = _modelDir+File.separator+name+".xml";
    // if no index file exists under this name, retry with '_' replaced by '#':
    if (!new File (filename).exists() && name.indexOf("_") != -1)
    {
      name = name.replaceAll("_", "#");
      filename = _modelDir+File.separator+name+".xml";
    }
    index = ArchiveFileIndexFactory.getInstance().loadArchiveFileIndex(filename);
    // The main module is filled before the container is touched, so the container id can be read
    // from the application's own index.
    _loadModuleValues (index, _main);
 
    String containerId = index.getContainerName();
          
    for (Iterator it = index.getComponents().getComponent().iterator(); it.hasNext();)
    {
      Component com = (Component)it.next();
      // Each component of the application names its own index file, which is loaded as a nested
      // J2EEModule keyed by the component name.
      _main.componentCache.put (com.getName(), _loadModuleCache (_main, com.getIndexName()));
    }
    
    // The id is set before container.xml is read, so getModule can still match the container if
    // that load fails. Because of this order, _containerComponent gets the id but keeps the
    // default empty displayName.
    _container.id = containerId;
    _mainComponent = new J2EEComponent();
    _mainComponent.displayName = _main.displayName;
    _mainComponent.id = _main.id;
    _mainComponent.type = TYPE_EAR_COMPONENT;
    _containerComponent = new J2EEComponent();
    _containerComponent.displayName = _container.displayName;
    _containerComponent.id = _container.id;
    _containerComponent.type = TYPE_CONTAINER_COMPONENT;
    
    // load the container index if present:
    try
    {
      String ps = File.separator;
      // The resulting path is archiveDir/infrastructureID/resourceID/containerId/container.xml.
      String dir = ArchiveDir.getArchiveDir() + ps +
        (String)containerIDMap.get("infrastructureID") + ps +
        (String)containerIDMap.get("resourceID") + ps +
        containerId;
      
      String containerFile = dir + ps + "container.xml";
      
      index = ArchiveFileIndexFactory.getInstance().loadArchiveFileIndex (containerFile);
      // Any exception here is swallowed, so the container may be left with little more than its
      // id.
      _loadModuleValues (index, _container);
    }
    catch (Exception e)
    {
    }
  }
  
  /**
   * The index's class paths and targets lists must be non-null, because both are dereferenced
   * directly.
   */
  private void _loadModuleValues (ArchiveFileIndex index, J2EEModule module)
  {
    module.id = index.getName();
    module.path = index.getPath();
    module.displayName = index.getDisplayName();
    module.relativePath = index.getRelativePath();
    module.type = index.getType();
    module.classPath = ArchiveFileIndexFactory.toStringList (index.getClassPaths().getClassPath());
    module.targets = ArchiveFileIndexFactory.toStringList (index.getTargets().getClassPath());
    module.classes = _toClassList (index.getFileLayout());
  }
  
  private J2EEModule _loadModuleCache (J2EEModule main, String indexName) throws IOException, JAXBException
  {
    J2EEModule module = new J2EEModule();
    // indexName is used as given, with no ".xml" appended, unlike the application index.
    ArchiveFileIndex index = ArchiveFileIndexFactory.getInstance().loadArchiveFileIndex (_modelDir+File.separator+indexName);
    _loadModuleValues (index,  module);
    
    List components = index.getComponents().getComponent();
    for (Iterator compIt = components.iterator(); compIt.hasNext();)
    {
      Component com =  (Component)compIt.next();
      module.componentCache.put (com.getName(), _buildComponentCache (com));
    }
    return module;
  }
  
  private J2EEComponent _buildComponentCache (Component com)
  {
    J2EEComponent cache = new J2EEComponent();
    cache.id = com.getName();
    cache.type = com.getType();
    cache.displayName = com.getDisplayName();
    for (Iterator it = com.getClasses().iterator(); it.hasNext();)
    {
      ComponentClass clazz = (ComponentClass)it.next();
      cache.classes.put (clazz.getName(), clazz.getContext());
    }
    return cache;
  }
  
  public J2EEModule getContainerModule()
  {
    return _container;
  }
  
  /**
   * A path "com/x/Foo$Bar.class" becomes "com.x.Foo$Bar". A null layout yields the immutable empty
   * set, so callers must not add to module.classes.
   */
  private Set _toClassList (FileLayout layout)
  { 
    if (layout != null) 
    {
      HashSet classes = new HashSet();
      List compositeEntries = new ArrayList(); 
      compositeEntries.addAll (layout.getDirectory());
      compositeEntries.addAll (layout.getArchive());
    
      for (Iterator entryIt = compositeEntries.iterator(); entryIt.hasNext();)
      {
        CompositeEntry entry = (CompositeEntry)entryIt.next();
        for (Iterator fileIt = entry.getFile().iterator(); fileIt.hasNext();)
        {
          FileEntry file = (FileEntry)fileIt.next();
          if (file.getPath().endsWith(".class"))
          {
            String className = file.getPath().substring (0, file.getPath().length()-6);
            className = className.replaceAll ("/", ".");
            classes.add (className);
          }
        }
      }
      return classes;
    }
    return Collections.EMPTY_SET;
  }
  
  public List getContainerClasspath()
  {
    return null;
  }
  
  /**
   * Returns the user classpath as found in deployed EAR
   */
  public List getDeploymentClasspath()
  {
    return _main.classPath;
  }
  /**
   * The id is resolved in this order: exact component name, main id, container id, then the first
   * component key ending with moduleName (for example "app.war" matches "lib/app.war"). When
   * several keys match, HashMap order decides which one wins. A null or unknown name returns null.
   */
  public J2EEModule getModule (String moduleName)
  {
    J2EEModule module = (J2EEModule)_main.componentCache.get (moduleName);
    if (module != null)
      return module;
    if (_main.id.equals(moduleName)) return _main;
    if (_container.id.equals(moduleName)) return _container;
    if (moduleName != null)
    {
      // the module id may have some path info in front of it:
      for (Iterator it = _main.componentCache.entrySet().iterator(); it.hasNext();)
      {
        Map.Entry entry = (Map.Entry)it.next();
        if (((String)entry.getKey()).endsWith(moduleName))
          return (J2EEModule)entry.getValue();
      }
    }
    return null;
  }
  
  
  /**
   * Returns the module (ie: jar or war) classpath
   */

  public List getModuleClasspath (String moduleName)
  {
    // moduleName must resolve, because a null module makes this line throw; the same holds for
    // getClassesInModule, getComponents and getComponentClasses.
    return getModule(moduleName).classPath;
  }
  public List getDeploymentFullClasspath()
  {
    return null;
  }
  
  public List getModuleFullClassPath (String moduleName)
  {
    return null;
  }
  
  public Set getClassesInModule (String moduleName)
  {
    return getModule(moduleName).classes;
  }
  
  public List getModuleNames()
  {
    // Returns a new list, so changes to it leave the cache untouched.
    return new ArrayList (_main.componentCache.keySet());
  }
  
  /**
   * Returns all classes in deployment
   */
  public Set getClassesInDeployment()
  {
    return _main.classes;
  }

  public String getMetaDir()
  {
    return _modelDir;
  }
  
  public String getName()
  {
    return _main.id;
  }
    
  public J2EEModule getAppModule()
  {
    return _main;
  }
  
  /**
   * Returns the component of the deployed application
   */
  public J2EEComponent getAppComponent()
  {
    return _mainComponent;
  }
  
  public J2EEComponent getContainerComponent()
  {
    return _containerComponent;
  }
  
  public List getComponents (String moduleName)
  {
    return new ArrayList (getModule(moduleName).componentCache.keySet());
  }
  
  public Set getComponentClasses (String moduleName, String compName)
  {
    J2EEComponent comp = (J2EEComponent)getModule(moduleName).componentCache.get (compName);
    if (comp != null)
      return comp.classes.keySet();
    return Collections.EMPTY_SET;
  }
  
  public static J2EEApplicationDescriptor storeApplicationDescriptor (J2EEContainerDescriptionIF containerDesc, J2EEDeploymentDescriptionIF desc) throws JAXBException, IOException
  {
    // The cache key is built the same way as in loadApplicationDescriptor, from resourceID and
    // name.
    ArchiveFileIndexFactory.getInstance().createDeploymentIndex (desc.getModelMetaDir(), containerDesc, desc);
    // The index is written first and any cached descriptor is dropped, so the load that follows
    // reads the new index.
    DESCRIPTORS.remove ((String)containerDesc.getContainer().getIDMap().get ("resourceID") + ":" + desc.getName());
    return loadApplicationDescriptor (desc.getModelMetaDir(), containerDesc.getContainer().getIDMap(), desc.getManagedEntity().getPropertyMap(), desc.getName());
  }
  
  public static J2EEApplicationDescriptor loadApplicationDescriptor (String modelDir, Map containerIDMap, Map idMap, String name) throws IOException, JAXBException
  {
    // A missing resourceID is only logged, and the cache key then becomes "null:" followed by the
    // name.
    String resourceId = (String)containerIDMap.get ("resourceID");

    if (resourceId == null)
      Log.err.msg (LOG_TAG, "Expecting resourceId in containerIDMap " + containerIDMap);

    // A cache hit ignores modelDir and idMap, so a later call with the same resourceID and name
    // gets the first instance.
    J2EEApplicationDescriptor desc = (J2EEApplicationDescriptor)DESCRIPTORS.get(resourceId + ":" + name);
    if (desc == null)
    {
      desc = new J2EEApplicationDescriptor (modelDir, containerIDMap, idMap, name);
      DESCRIPTORS.put (resourceId + ":" + name, desc);
    }
    return desc;
  }

  /**
   * Returns the component where the className is defined, or null if unknown:
   */
  public J2EEComponent getComponentOfClass (String moduleId, String className)
  {
    J2EEModule module =  getModule(moduleId);
    if (module == null)
      return null;
    // The application and the container map to their synthetic components without checking
    // className.
    if (module == _main)
      return _mainComponent;
    if (module == _container)
      return _containerComponent;
    // first check caches for matching class names:
    for (Iterator it = module.componentCache.values().iterator(); it.hasNext();)
    {
      J2EEComponent comp = (J2EEComponent)it.next();
      if (comp.classes.containsKey (className))
        return comp;
    }
    // classes of the module not listed as part of any component belong to its only component:
    if (module.classes.contains(className) && module.componentCache.size() == 1)
      return (J2EEComponent)module.componentCache.values().iterator().next();
    return null;
  }
  
  public boolean isClassOfModule (String className, String moduleId)
  {
    J2EEModule module = getModule(moduleId);
    if (module != null)
    {
      // The module's own class set comes first; for nested modules the fallback also finds classes
      // listed only in a component's class map.
      if (module.classes.contains (className))
        return true;
      else if (module != _main && module != _container) // the class may not be listed in the module but be part of a component:
        return getComponentOfClass (module.id, className) != null;
    }
    return false;
  }
  
  /**
   * Returns the modules where 'className' is defined, or the container module if unknown.
   */
  public List getModulesForClass (String className, String moduleId)
  {
    // When moduleId resolves to nothing, module is null and the EJB search below still runs.
    J2EEModule module = getModule (moduleId);
    if (module != null && isClassOfModule (className, moduleId))
      return Collections.singletonList (module);
    // if we were not searching in the deployment or container, then we may be looking for an EJB component:
    if (module != _main && module != _container)
    {
      List results = new ArrayList();
      for (Iterator it = _main.componentCache.values().iterator(); it.hasNext();)
      {
        J2EEModule m = (J2EEModule)it.next();
        // Only nested modules typed "J2EE.ModuleDescription.EJB" are searched, and every one that
        // holds the class is returned.
        if (m.type.equals("J2EE.ModuleDescription.EJB") && isClassOfModule (className, m.id))
          results.add(m);
      }
      if (results.size() > 0)
        return results;
    }
    if (isClassOfModule (className, _main.id))
      return Collections.singletonList (_main);
    
    // The container is the final fallback even when the class is not among its classes.
    return Collections.singletonList (_container);
  }

}

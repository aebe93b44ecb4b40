/*
 * Reads saved model graphs back from zipped XML files in a metadata directory and turns each saved
 * vertex into a managed entity wrapped for the model. The public entry points (doUnmarshal,
 * dynamicUnmarshal, getEntityCount) first store their arguments in instance fields, and the
 * private steps then read those fields, so each public call must set them before unmarshalEntities
 * runs. unmarshalEntities opens a zip, binds its XML with JAXB into a ModelGraph and rejects it if
 * its schema version differs from the Repository's. It then hands each vertex to buildGraphVertex,
 * which builds the entity through buildManagedEntity and restores its typed properties.
 */
package com.renvolin.model.graph;

import com.renvolin.admin.portal.data.Portal;
import com.renvolin.model.AC;
import com.renvolin.model.MIPManagedEntityWrapper;
import com.renvolin.model.MMModelIF;
import com.renvolin.model.ManagedEntityGraph;
import com.renvolin.model.MarshalUtil;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.RestoredDynamicSource;
import com.renvolin.model.ValueObjectPropertyHelper;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaSourceIF;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.FlowGraphModel;
import com.renvolin.util.Base64;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.GraphManagedEntity;
import com.renvolin.xmlbinding.xsd.ModelGraph;
import com.renvolin.xmlbinding.xsd.NameValue;
import com.renvolin.xmlbinding.xsd.PersistValueProperty;
import com.renvolin.xmlbinding.xsd.PersistVertex;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class UnmarshalGraph {
  private final static String LOG_TAG = "UnmarshalGraph";
  
  /**
   * Filled by buildGraphVertex and replaced with a fresh list at the start of every
   * unmarshalEntities call, so a returned list is only valid until the next call.
   */
  private List _containedManagedEntities = null;
  
  private String _metadataDir;
  
  private long _startTime;
  
  /**
   * Handed to Repository.createManagedEntity as the source of every entity created; doUnmarshal
   * uses the containing model and dynamicUnmarshal a RestoredDynamicSource.
   */
  private MetaSourceIF _source;
  private boolean _singleCopy = false;
  
  private MMModelIF _mmModelIF;
  
  /**
   * Base name passed to MarshalUtil.getLastModified to pick the newest saved model file in the
   * metadata directory.
   */
  private String _filenameBase = "Entities";
  /**
   * A non-null value, or _singleCopy, is what makes unmarshalEntities build entities instead of
   * only checking the file.
   */
  private String _localCopy;
  private ManagedEntityGraph _managedEntityGraph;
  
  /**
   * Full path of the domain file currently being read; set in getDynamicEntities and read by
   * unmarshalEntities only when _singleCopy is true.
   */
  private String _filename;
  
  boolean _testing;
  
  /** restores geographic keys in the id maps of entities */
  private GeographicKeyFilter _filter = new GeographicKeyFilter();

  public UnmarshalGraph() {
    _testing = PropertyFile.getBoolean("PersistModel.Debug", false);
  }
  
  /**
   * Does a saved model exist on disk.
   * @param metadataDir base directory where the file exists.
   */
  public boolean modelExists(String metadataDir) {
    // The code treats an empty name from MarshalUtil as meaning no saved model file was found.
    String filename = MarshalUtil.getLastModified(metadataDir, _filenameBase);
    if (filename.equals("")) {
      return false;
    } else {
     return true;
    }
  }
  

  /**
   * Unmarshal domain entities for the given resource.
   * Do not need to unmarshal the overall model because all the managed entities are
   * easily handled in a FLAT way.
   * 
   * @param resource  The resource whose domain files are unmarshalled.
   * @return          List containing the restored entities.
   */
  private List getDynamicEntities(String resource) {
    List entities = new ArrayList();

    File dir = new File(_metadataDir);
    // Creating the directory first means listFiles gets an existing directory; for a path that is
    // not a directory listFiles returns null and the loop below would fail.
    dir.mkdirs();

    File[] files = dir.listFiles();

    // look for files of the form Domain_<resource>*.zip
    String domainBase = "Domain_" + resource;
    for (int i = 0; i < files.length; i++) {
      String filename = files[i].getName();
      if (filename.startsWith(domainBase) && filename.endsWith(".zip")) {
        // The path is built by plain concatenation, so _metadataDir must end with a separator:
        // "meta/" plus "Domain_R1.zip" gives "meta/Domain_R1.zip".
        _filename = _metadataDir + filename;
        // Each matching file is read on its own; a null result (version mismatch or read error) is
        // skipped, so the other files still contribute.
        List domainEntities = unmarshalEntities();
        if (domainEntities != null) {
          entities.addAll(domainEntities);
        }
      }
    }
    return entities;
  }

  /**
   * At startup DynamicModels must be unmarshalled with all the FlowGraph and GUIModel
   * stuff restored.
   */
  public List dynamicUnmarshal(String metadataDir, String name, MMModelIF mmModelIF,
                                  Map resources) {
    _metadataDir = metadataDir;
    // With _singleCopy set, unmarshalEntities reads _filename, the file picked in
    // getDynamicEntities, instead of the latest "Entities" file. doUnmarshal clears it again.
    _singleCopy = true;
    _source = new RestoredDynamicSource( name );
    _mmModelIF = mmModelIF;
    _localCopy = null;
    
    List entities = new ArrayList();

    // Only the keys of the resources map are used, as resource IDs; the values are not read.
    Iterator resIter = resources.keySet().iterator();
    while (resIter.hasNext()) {
      String resourceID = (String) resIter.next();

      List dynamicEntities = getDynamicEntities(resourceID);
      if (dynamicEntities != null) {
        entities.addAll(dynamicEntities);
      }
    }
    return entities;
  }
  
  public List doUnmarshal(String metadataDir, String localCopy, InfrastructureModel containingModel,
                          MMModelIF mmModelIF, Map geographicKeys) {
    // A missing directory or model yields an empty list, while a model without a graph yields null
    // below, so callers must handle both.
    if (metadataDir == null || containingModel == null) {
      return new ArrayList();
    }
    _startTime = System.currentTimeMillis();
    
    _managedEntityGraph = containingModel.getManagedEntityGraph();
    if (_managedEntityGraph == null) {
      return null;
    }
    
    _source = containingModel;
    _mmModelIF = mmModelIF;
    _localCopy = localCopy;
    _singleCopy = false;
    _metadataDir = metadataDir;
    // The keys must be in the filter before unmarshalEntities reaches buildManagedEntity, which
    // uses them to rebuild each id map.
    _filter.setGeographicKeys(geographicKeys);
    return unmarshalEntities();
  }

  private List unmarshalEntities() {
    String filename = null;
    _containedManagedEntities = new ArrayList();
    try {
      
        //get an XML file of model entities
      if (_singleCopy) {
        filename = _filename;
      } else {
        filename = MarshalUtil.getLastModified(_metadataDir, _filenameBase);
      }
      JAXBContext jc = JAXBContext.newInstance( "com.renvolin.xmlbinding.xsd" );
      Unmarshaller u = jc.createUnmarshaller();
      File file = new File( filename );
      
      // Only the first entry of the archive is read; any further entries are ignored.
      ZipFile zipFile = new ZipFile(file, ZipFile.OPEN_READ);
      Enumeration zipFileEntries = zipFile.entries();
      ZipEntry entry =  (ZipEntry) zipFileEntries.nextElement();
      BufferedInputStream bufin = new
          BufferedInputStream(zipFile.getInputStream(entry));
      
      ModelGraph local = (ModelGraph)u.unmarshal(bufin);
      bufin.close();
      zipFile.close();

      //leave if modelschema versions do not match.
      if (!local.getModelSchemaVersion().equals(Repository.getInstance().getModelSchemaVersion())) {
        Log.err.msg(LOG_TAG, "Modelschema versions do not match. Unmarshalling not done.");
        AC.recorder().msg(LOG_TAG,"Error: Modelschema versions do not match.");
        AC.recorder().msg(LOG_TAG,"Current version: "+
                          Repository.getInstance().getModelSchemaVersion()+
                          " Saved version: "+
                          local.getModelSchemaVersion());
        return null;
      }

      boolean buildList = true;
      
      // Vertices are only turned into entities when a local copy is named or when a single
      // domain file is read, as in dynamicUnmarshal.
      if (_localCopy != null || _singleCopy) {
        _containedManagedEntities = new ArrayList();
        buildContainedManagedEntityList(local);
      }
    } catch ( JAXBException je ) {
        Log.err.msg(LOG_TAG, "JAXB Exception: " + je ); 
      je.printStackTrace();
      return null;
    } catch (IOException io) {
      //do nothing
      return null;
    } catch (IllegalArgumentException ill) {
      Log.err.msg(LOG_TAG, 
                  "Unknown entity type found. Unmarshalling of "+filename+" aborted.");
      return null;
    }
    // Elapsed time is measured from _startTime, which doUnmarshal sets before calling here.
    Log.info.msg(LOG_TAG, "Unmarshaled: " + _containedManagedEntities.size() + " entities in: " + 
                 (System.currentTimeMillis() - _startTime) + " milliseconds from: "+filename);
    return _containedManagedEntities;
  }
  
  /**
   * Returns the number of saved vertices in the newest file, or -1 when an argument is null,
   * entities is empty, the model has no graph, the schema version differs or the file cannot be
   * read. Only the size of entities is checked, and the fields set below stay changed after the
   * call.
   */
  public int getEntityCount(String metadataDir, String localCopy, List entities,
                            InfrastructureModel containingModel) {
    if (localCopy == null || entities == null || entities.size() == 0 || containingModel == null) {
      return -1;
    }
    _managedEntityGraph = containingModel.getManagedEntityGraph();
    if (_managedEntityGraph == null) {
      return -1;
    }
    _metadataDir = metadataDir;
    _source =  containingModel;
    _localCopy = localCopy;
    
    String filename = null;
    ModelGraph local = null;
    int count = -1;
    try {
        //get an XML file of model entities
        filename = MarshalUtil.getLastModified(metadataDir, _filenameBase);
        
        JAXBContext jc = JAXBContext.newInstance( "com.renvolin.xmlbinding.xsd" );
        Unmarshaller u = jc.createUnmarshaller();
        File file = new File( filename );
        ZipFile zipFile = new ZipFile(file, ZipFile.OPEN_READ);
        Enumeration zipFileEntries = zipFile.entries();
        ZipEntry entry =  (ZipEntry) zipFileEntries.nextElement();
        BufferedInputStream bufin = new
            BufferedInputStream(zipFile.getInputStream(entry));
           
        local = (ModelGraph)u.unmarshal(bufin);
        bufin.close();
        zipFile.close();

        //
        // we don't want to use the model if the current SchemaVersion doesn't match
        // what we have in the model.
        if (!local.getModelSchemaVersion().equals(Repository.getInstance().
                                                  getModelSchemaVersion())) {
          return -1;
        }

        // All saved vertices are counted, including any that buildGraphVertex would later drop for
        // an unknown type or wrapper class.
        count = local.getVertices().size();
    } catch ( JAXBException je ) {
        Log.err.msg(LOG_TAG, "JAXB Exception: " + je); 
        je.printStackTrace();
        return -1;
    }catch (IOException io) {
      //do nothing
      return -1;
    }
    
    return count;
  }

  /**
   * Build the list of contained ManagedEntities from the saved vertices.
   * @param local
   */
  private void buildContainedManagedEntityList(ModelGraph local) {
    // Vertices are processed in saved order, so the returned list keeps that order minus any
    // skipped vertices.
    for (int i = 0; i < local.getVertices().size(); i++) {
      buildGraphVertex(((PersistVertex)local.getVertices().get(i)));
    }
  }

  /**
   * Restore one vertex with its properties and add the wrapped entity to the list.
   * @param local
   */
  private void buildGraphVertex(PersistVertex local) {
    ManagedEntity managedEntity = buildManagedEntity(local.getManagedEntity());
    // A vertex whose entity cannot be created is dropped entirely, together with its properties.
    if (managedEntity == null) {
      return;
    }
    String entityType = managedEntity.getType().getName();
    
    ValueObjectPropertyHelper valueObjectPropertyHelper = null;
    valueObjectPropertyHelper = new ValueObjectPropertyHelper(entityType);
    
    for (int i = 0; i < local.getProperties().size(); i++) {
      PersistValueProperty property = (PersistValueProperty)local.getProperties().get(i); 
      String name = property.getName();
      //strip off the meta type prefix and dot
      name = name.substring(entityType.length()+1);
      // Integer and String properties are chosen by their stored type; the serialized models below
      // are chosen by their full saved name.
      if (property.getType().equals("Integer")) {
        valueObjectPropertyHelper.addProperty(name, new Integer(property.getIntType()));
      } else if (property.getType().equals("String")) {
        valueObjectPropertyHelper.addProperty(name, property.getStrType());
      } else if (property.getName().equals("BEA.Control.Container.JPF.FlowGraph") ||
                 property.getName().equals("BEA.Control.Container.JPD.FlowGraph") ||
                 property.getName().equals("ADF.Taskflow.Taskflow.FlowGraph") ||
                 property.getName().equals("Apache.Struts.Description.FlowGraph")) {
        // The stored text is Base64-decoded and then read back with Java object deserialization as
        // a FlowGraphModel.
        String str = property.getFlowGraphModel();
        Base64 decode = new Base64();
        byte[] buffer = decode.decode(str);
        FlowGraphModel model = null;
        ByteArrayInputStream bis = null;
        ObjectInputStream in = null;
        try {
          bis = new ByteArrayInputStream(buffer);
          in = new ObjectInputStream(bis);
          model = (FlowGraphModel)in.readObject();
          in.close();
        } catch (IOException ex) {
          Log.recordException(ex, "Trying to decode FlowGraphModel");
        } catch (ClassNotFoundException ex) {
          Log.recordException(ex, "Trying to decode FlowGraphModel");
        }
        // On a decode failure the exception is recorded and the property is still added, with a
        // null model.
        valueObjectPropertyHelper.addProperty(name, model);
      } else if (property.getName().equals("BEA.PortalDesktop.GUIModel")) {
        // Restored the same way as the flow graphs, but the decoded object is read as a Portal.
        String str = property.getPortal();
        Base64 decode = new Base64();
        byte[] buffer = decode.decode(str);
        Portal portal = null;
        ByteArrayInputStream bis = null;
        ObjectInputStream in = null;
        try {
          bis = new ByteArrayInputStream(buffer);
          in = new ObjectInputStream(bis);
          portal = (Portal)in.readObject();
          in.close();
        } catch (IOException ex) {
          Log.recordException(ex, "Trying to decode GUIModel");
        } catch (ClassNotFoundException ex) {
          Log.recordException(ex, "Trying to decode GUIModel");
        }
        valueObjectPropertyHelper.addProperty(name, portal);
      } else {
        //for now skip all other null value types
        Log.info.msg(LOG_TAG, "Property "+property.getName()+" has null value and was not restored.");
      }
    }
 
    
    // TODO: see if we can't make ModelManagedEntityWrapper subclass MIPManagedEntityWrapper
    if (local.getManagedEntityClass().equals("com.renvolin.model.ModelManagedEntityWrapper")) {
       ModelManagedEntityWrapper wrapper = 
          new ModelManagedEntityWrapper(managedEntity, valueObjectPropertyHelper);
       _containedManagedEntities.add(wrapper);
    } else if (local.getManagedEntityClass().equals("com.renvolin.model.MIPManagedEntityWrapper")) {
      MIPManagedEntityWrapper wrapper = new MIPManagedEntityWrapper(managedEntity, _mmModelIF);
      _containedManagedEntities.add(wrapper);
    }
  }

  /**
   * Create the ManagedEntity described by the saved id map.
   * @param local
   */
  private ManagedEntity buildManagedEntity(GraphManagedEntity local) {
    if (local == null) {
      return null;
    }
    
    // Saved ids are name/value pairs; if a name repeats, the later value replaces the earlier one.
    Map idMap = new HashMap();
    List ids = local.getIdMap();
    for (int i = 0; i < ids.size(); i++) {
      NameValue id = (NameValue)ids.get(i);
      idMap.put(id.getName(), id.getValue());
    }
    
    // The filter returns the map to use from here on, with the geographic keys set in doUnmarshal
    // restored.
    idMap = _filter.reconstructWithGeographicKeys(idMap);
    
    // The entity type is read from the "entityTypeID" entry; a missing entry gives null here.
    String abstractType = (String)idMap.get("entityTypeID");
    ManagedEntity me = null;
    try {
       me = Repository.getInstance().createManagedEntity(idMap, abstractType, _source);
    } catch (IllegalArgumentException ill) {
      Log.err.msg(LOG_TAG, "Unknown entity type of type "+abstractType+" found.");
      return null;
    }
    return me;
  }
}

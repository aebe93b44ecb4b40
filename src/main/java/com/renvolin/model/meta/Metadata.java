package com.renvolin.model.meta;

import com.renvolin.util.Debug;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Metadata {
  
  private static final String LOG_TAG = "Metadata";
  
  /**
   * map of metaclasses, indexed by MetaType name.
   */
  private Map _metaClasses = new HashMap();
  
  /**
   * a map of metaclasses maps indexed by the common type source
   * resource name. In case there is no source resource (for eg. for relations)
   * we use map of {@link #_metaClasses}.
   */
  private Map _metaClassesByResourceIDMap = new HashMap();
  
  /**
   * Array of metaStrings
   */
  private String[] _metaStrings;
  
  public Metadata() {
    
  }
  
  public Metadata(Metadata metadata) {
    // Copies only the main map; the per-resource grouping of the source is not copied.
    add(metadata);
  }
  
  public void addMetaClasses(Map metaClasses) {
    Iterator iterI = metaClasses.values().iterator();
    while (iterI.hasNext()) {
      MetaClass mc = (MetaClass) iterI.next();
      add(mc);
    }
  }
  
  public void add(MetaClass metaClass) {
    // Keyed by name, so a class with an existing name replaces the earlier one.
    _metaClasses.put(metaClass.getName(), metaClass);
    _metaStrings = null;
  }
  
  public void add(MetaClass metaClass, String resourceID) {
    Map metaClasses = (Map) _metaClassesByResourceIDMap.get(resourceID);
    if (metaClasses == null) {
      metaClasses = new HashMap();
      _metaClassesByResourceIDMap.put(resourceID, metaClasses);
    }
    metaClasses.put(metaClass.getName(), metaClass);
    // add it in the main map as well.
    add(metaClass);
  }
  
  public void add(Metadata metadata) {
    // Merges only the main map; the other's per-resource map is ignored.
    _metaClasses.putAll(metadata._metaClasses);
    _metaStrings = null;
  }
  
  public void add(Metadata metadata, String resourceID) {
    // add it to main map
    add(metadata);
    // add it to the resourceID map
    Map metaClasses = (Map) _metaClassesByResourceIDMap.get(resourceID);
    if (metaClasses == null) {
      metaClasses = new HashMap();
      _metaClassesByResourceIDMap.put(resourceID, metaClasses);
    }
    metaClasses.putAll(metadata._metaClasses);
  }
  
  public void add(String type, MetaSourceIF source) {
    MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(type, source);
    // A null result from the repository is skipped silently.
    if (mc != null) {
      add(mc);
    }
  }
  
  public void add(String type) {
    add(type, null);
  }
  
  /**
   * Retrieves sub-metadata associated with the specified usage semantic
   */
  public Metadata extractByUsageSemantic(String usageSemantic) {
    Metadata metadata = new Metadata();
    // Once any class was added with a resourceID, only the per-resource map is searched, so
    // classes added without one are left out.
    if (_metaClassesByResourceIDMap.size() > 0) {
      // use the resource ID based map
      Iterator iterI = _metaClassesByResourceIDMap.entrySet().iterator();
      while (iterI.hasNext()) {
        Map.Entry entry = (Map.Entry) iterI.next();
        String resourceID = (String) entry.getKey();
        Map metaClasses = (Map) entry.getValue();
        Iterator iter = metaClasses.values().iterator();
        while (iter.hasNext()) {
          MetaClass mc = (MetaClass) iter.next();
          if (mc.getUsageSemantic().equals(usageSemantic)) {
            metadata.add(mc, resourceID);
          }
        }
      }
    } else {
      // use the main map
      Iterator iter = _metaClasses.values().iterator();
      while (iter.hasNext()) {
        MetaClass mc= (MetaClass) iter.next();
        if (mc.getUsageSemantic().equals(usageSemantic)) {
          metadata.add(mc);
        }
      }    
    } 
    return metadata;
  }
  
  /**
   * Retrieves sub-metadata associated with the specified usage semantics
   */
  public Metadata extractByUsageSemantic(String[] usageSemantics) {
    Metadata metadata = new Metadata();
    if (_metaClassesByResourceIDMap.size() > 0) {
      // use the resource ID based map
      Iterator iterI = _metaClassesByResourceIDMap.entrySet().iterator();
      while (iterI.hasNext()) {
        Map.Entry entry = (Map.Entry) iterI.next();
        String resourceID = (String) entry.getKey();
        Map metaClasses = (Map) entry.getValue();
        // A class matching several listed semantics is added again, which just overwrites the same
        // key.
        for (int i = 0; i < usageSemantics.length; i++) {
          Iterator iter = metaClasses.values().iterator();
          while (iter.hasNext()) {
            MetaClass mc = (MetaClass) iter.next();
            if (mc.getUsageSemantic().equals(usageSemantics[i])) {
              metadata.add(mc, resourceID);
            }
          }
        }
      }
    } else {
      // use the main map
      for (int i = 0; i < usageSemantics.length; i++) {
        Iterator iter = _metaClasses.values().iterator();
        while (iter.hasNext()) {
          MetaClass mc = (MetaClass) iter.next();
          if (mc.getUsageSemantic().equals(usageSemantics[i])) {
            metadata.add(mc);
          }
        }
      }    
    }
    return metadata;
  }
  
  /**
   * Checks for existence of objects of specified type, or of a sub-type.
   */
  public boolean containsType(String type) {
    // Prefix match on names: "Host" matches "HostGroup" too, and an empty type matches any class.
    Iterator iter = _metaClasses.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      String name = (String) entry.getKey();
      if (name.startsWith(type)) return true;
    }  
    return false;
  }
  
  public boolean containsType(MetaClass mc) {
    return containsType(mc.getName());
  }
  
  public void reset() {
    // Clears the main map, the per-resource map and the cached meta strings.
    _metaClasses.clear();
    _metaClassesByResourceIDMap.clear();
    _metaStrings = null;
  }
  
  public Map getMetaClasses() {
    return _metaClasses;
  }
  
  public Map getMetaClassesByResourceID() {
    return _metaClassesByResourceIDMap;
  }
  
  public String[] getMetaStrings() {
    // Cached on first call; the cache is dropped when classes are added or reset.
    if (_metaStrings == null) {
      _metaStrings = new String[_metaClasses.size()];
      int i = 0;
      Iterator iter = _metaClasses.values().iterator();
      while (iter.hasNext()) {
        MetaClass mc = (MetaClass) iter.next();
        _metaStrings[i] = mc.getName();
        i++;
      }
    }
    return _metaStrings;
  }
  
  public Metadata intersection(Metadata otherMetadata) {
    if (_metaClassesByResourceIDMap.size() > 0) {
      Metadata intersection = new Metadata();
      Iterator iterI = _metaClassesByResourceIDMap.entrySet().iterator();
      while (iterI.hasNext()) {
        Map.Entry entry = (Map.Entry) iterI.next();
        String resourceID = (String) entry.getKey();
        Map metaClassesMap = (Map) entry.getValue();
        Map otherMetaClasses =  (Map) otherMetadata.getMetaClassesByResourceID()
                              .get(resourceID);
        // if the otherMetaClasses is null then it could be a case that the other
        // metaclasses donot have associated types and hence we use the MetaClasses
        // map of these meta classes.
        if (otherMetaClasses == null) {
          // Falls back to the other's whole main map when it has no entry for this resource.
          otherMetaClasses = otherMetadata.getMetaClasses();
        }
        Iterator iterJ = metaClassesMap.values().iterator();
        while (iterJ.hasNext()) {
          MetaClass mc = (MetaClass) iterJ.next();
          String abstractType = mc.getName();
          if (otherMetaClasses.containsKey(abstractType)) {
            intersection.add(mc, resourceID);
          }
        }
      }
      return intersection;
    } else {
      Metadata intersection = new Metadata();
      Iterator iterI = _metaClasses.values().iterator();
      while (iterI.hasNext()) {
        MetaClass mc = (MetaClass) iterI.next();
        // Uses containsType, so a match is by name prefix in the other metadata, not exact name.
        if (otherMetadata.containsType(mc)) {
          intersection.add(mc);
        }
      }
      return intersection;
    }
  }
  
  public void dump()
  {
    Debug.info.msg(LOG_TAG, "Dumping metadata");
    Iterator iterI = _metaClasses.values().iterator();
    while (iterI.hasNext()) {
      MetaClass mc = (MetaClass) iterI.next();
      Debug.info.msg(LOG_TAG, "metaclass: " + mc);
    }
  }
}

/*
 * Accumulates managed entity definitions and exclusive abstract types from the SLO schemas passed
 * to addSLOSchema. Entity definitions are merged across calls in a map keyed by name, so a later
 * schema's entity with an existing name replaces the earlier one. Exclusive abstract types are not
 * merged: a schema that declares them replaces the whole set, while a schema without them leaves
 * it untouched. Both getters return the internal collections themselves rather than copies.
 */
package com.renvolin.model.meta;

import com.renvolin.xmlbinding.xsd.SLOAbstractTypesType;
import com.renvolin.xmlbinding.xsd.SLOEntityType;
import com.renvolin.xmlbinding.xsd.SLOManagedEntitiesType;
import com.renvolin.xmlbinding.xsd.SLOSchema;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the entities and exclusive abstract types of added SLOSchemas.
 */
public class SLOSchemaRepository {
    
    static final String LOG_TAG = "SLOSchemaRepository";

    /** Contains SLOEntityType objects keyed by their name */
    private Map _sloEntitiesMap = new HashMap(); 
    private Set  _sloExclusiveAbastratTypeSet = new HashSet();
    
    
    public void addSLOSchema(SLOSchema sloSchema) {
        processSLOEntities(sloSchema);
        processSLOExclusiveAbstractTypes(sloSchema);
    }

    
    private void processSLOExclusiveAbstractTypes(SLOSchema sloSchema) {
       SLOAbstractTypesType exclusiveTypes = sloSchema.getExclusiveTypes();
       if (exclusiveTypes != null) {
          // Clearing first is what lets the latest schema with exclusive types win; if that
          // schema's list is empty, the set ends up empty.
          _sloExclusiveAbastratTypeSet.clear();
          List types = exclusiveTypes.getAbstractType();
          Iterator iter = types.iterator();
          while (iter.hasNext()) {
             _sloExclusiveAbastratTypeSet.add(iter.next());
          }
       }
    }

    
    private void processSLOEntities(SLOSchema sloSchema) {
        SLOManagedEntitiesType sloEntities
           = sloSchema.getManagedEntities();
        if (sloEntities != null) {       
          List entityDefs = sloEntities.getManagedEntity();
          Iterator iterI = entityDefs.iterator();
          while (iterI.hasNext()) {
              SLOEntityType sloEntityDef = (SLOEntityType)iterI.next();
              String name = sloEntityDef.getName();
              _sloEntitiesMap.put(name, sloEntityDef);
          }
        }
     }   
    
    
    public Set getSLOExclusiveAbstractTypes() {
       return _sloExclusiveAbastratTypeSet; 
    }
  
    public Collection getSLOEntities() {
       return _sloEntitiesMap.values();
    }
}

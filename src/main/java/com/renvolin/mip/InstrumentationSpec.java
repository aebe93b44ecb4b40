/*
 * Pairs a name and an operation spec with a set of meta objects to instrument. duplicateByType
 * builds a narrowed copy for a given metadata and an optional resource ID, keeping the same name
 * and operation spec.
 */
package com.renvolin.mip;

import com.renvolin.model.meta.MetaObject;
import com.renvolin.model.meta.Metadata;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class InstrumentationSpec {
    private String _name;

    private Set _metaObjects;
    private OperationSpec _operationSpec;

    public InstrumentationSpec(String name, Set metaObjects, OperationSpec operationSpec) {
        _name = name;
        _metaObjects = metaObjects;
        _operationSpec = operationSpec;
    }
    
    public String getName() {
        return _name;
    }

    public Set getMetaObjects() {
        return _metaObjects;
    }

    public OperationSpec getOperationSpec() {
        return _operationSpec;
    }

    public InstrumentationSpec duplicateByType(Metadata metadata, String resourceID) {
        Set metrics = new HashSet();
        Iterator iter = _metaObjects.iterator();
        while(iter.hasNext()) {
            MetaObject mo = (MetaObject) iter.next();
            // With a resource ID, a meta object is dropped only when its own resourceID property
            // is set, is not "*", and differs. For a requested "r1", objects with "r1", "*" or no
            // property stay and "r2" is dropped.
            if(resourceID != null) {
                String targetResourceID = (String) mo.getManagedEntityProperties().get("resourceID");
                if(targetResourceID != null && !"*".equals(targetResourceID) && !resourceID.equals(targetResourceID)) {
                    continue;
                }
            }
            // Survivors are kept only if the given metadata contains their meta type.
            if(metadata.containsType(mo.getMetaType())) {
                metrics.add(mo);
            }
        }
        // An empty result returns null rather than an empty spec, so callers must check for it.
        if(metrics.size() == 0) {
            return null;
        }
        return new InstrumentationSpec(_name, metrics, _operationSpec);
    }
}

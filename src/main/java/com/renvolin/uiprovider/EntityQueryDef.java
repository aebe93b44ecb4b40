/*
 * Describes an entity query by adding property types, relation types and entity filters to the
 * base query definition. Each of the three is stored and returned by reference. EntityQuery sends
 * the property types with property requests, queries the relation types in place of the entity
 * type, and uses the entity filters as a composite-key lookup instead of a property query.
 */
package com.renvolin.uiprovider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntityQueryDef extends AbstractQueryDef {
    private List _propertyTypes;
    /**
     * When non-null, EntityQuery.execute looks entities up by composite key with this map as the
     * query context.
     */
    private Map _entityFilters;
    private List _relationTypes;

    public EntityQueryDef(String name) {
        super(name);
    }

    /**
     * Copies the three collections into new lists and a new map, so adding or removing entries on
     * the clone leaves the original unchanged. The elements themselves are shared, and a null
     * collection stays null.
     */
    public Object clone() {
        EntityQueryDef clonedThis = (EntityQueryDef) super.clone();
        clonedThis._propertyTypes = _propertyTypes == null ? null :  new ArrayList(_propertyTypes);
        clonedThis._relationTypes = _relationTypes == null ? null :  new ArrayList(_relationTypes);
        clonedThis._entityFilters = _entityFilters == null ? null : new HashMap(_entityFilters);
        return clonedThis;
    }

    public List getPropertyTypes() {
        return _propertyTypes;
    }

    public void setPropertyTypes(List propertyTypes) {
        _propertyTypes = propertyTypes;
    }

    public List getRelationTypes() {
        return _relationTypes;
    }

    public void setRelationTypes(List relationTypes) {
        _relationTypes = relationTypes;
    }

    public Map getEntityFilters() {
        return _entityFilters;
    }

    public void setEntityFilters(Map entityFilters) {
        _entityFilters = entityFilters;
    }
}

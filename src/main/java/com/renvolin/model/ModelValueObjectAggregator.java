/*
 * Builds one composite managed entity out of several contained entities, one for each type named
 * by the composite type's meta-class references. The constructor creates an empty slot for each
 * contained type name. addManagedEntity fills a slot and merges the entity's properties, keeping
 * only the values that agree. When the last slot is filled, the composite entity is created
 * through the Repository. removeManagedEntity empties a slot, clears the complete flag and
 * rebuilds the merged properties from the entities that remain. match tests a candidate entity
 * against the composite type's match patterns and this aggregator's query context.
 */
package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MatchEntry;
import com.renvolin.model.meta.MatchPattern;
import com.renvolin.model.meta.MetaComposite;
import com.renvolin.model.meta.Repository;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ModelValueObjectAggregator implements ModelValueObject {


    private static final String LOG_TAG =
        "ModelValueObjectAggregator";


    private String _compositeTypeName;

    private Map _queryContext;

    private InfrastructureModel _containingModel;

    private MetaComposite _compositeType;

    
    // Keys identified by String containedTypeName
    // Values identifies by ManagedEntityWrapper subjectWrapper
    private Map _wrappersByTypeMap = new TreeMap();

    // Keys identifed by ManagedEntity containedManagedEntity
    // Values identified by ManagedEntityWrapper containedManagedEntityWrapper
    private Map _containedManagedEntities = new HashMap();

    private ManagedEntityWrapper _managedEntityWrapper;

    private ManagedEntity _managedEntity;

    // Key: defined by the MetaClass element id
    // Value: defined by the element value
    private Map _mergedIDMap = new HashMap();

    private boolean _isComplete;

    /**
     * Incremented once for each meta-class reference the constructor walks.
     */
    private int _totalContaineeCount;

    /**
     * Counts the slots that are filled now; the composite completes when it equals
     * _totalContaineeCount.
     */
    private int _containeeCount;

    
    public ModelValueObjectAggregator
	(MetaComposite       compositeType, 
	 Map                 queryContext,
	 InfrastructureModel containingModel) 
    {
	_compositeType     = compositeType;
	_compositeTypeName = compositeType.getName();
	_queryContext      = queryContext;
	_containingModel   = containingModel;


	Iterator iterator = 
	    _compositeType.getMetaClassRefs().values().iterator();
	while(iterator.hasNext()) {

	    if (_compositeType.getMetaClassRefs().size() < 2) {
	    }

	    // The values of the meta-class reference map are cast to String and used as the contained
	    // type names.
	    String containedTypeName = (String)iterator.next();

	    _wrappersByTypeMap.put(containedTypeName, null);


	    ++_totalContaineeCount;

	}    
    
    }


    public String getName() {
	return _compositeTypeName;
    }



    private boolean readyToComplete() 
    {

	boolean allThere = false;

	// For example, with two contained types the second successful add raises the count to 2, which
	// equals the total, so the composite completes.
	if (_containeeCount == _totalContaineeCount) {
	     allThere = true;
	}
	

	return allThere;
    }



    public void addManagedEntity(ManagedEntityWrapper subjectWrapper) 
    {

	ManagedEntity subjectEntity = subjectWrapper.getManagedEntity();


	String targetType = subjectEntity.getType().getName();


	// check if contains subject type
	if (false == _wrappersByTypeMap.containsKey(targetType)) {
	    throw new IllegalArgumentException("Composite type: " + 
					       _compositeTypeName + 
					       " does not contain type: " +  
					       targetType);
	}


	// Check if the target type is already assigned

	ManagedEntityWrapper containedWrapper = 
	    (ManagedEntityWrapper)_wrappersByTypeMap.get(targetType);

	// The first entity of a type keeps its slot; a later entity of the same type is dropped
	// without being counted.
	if (containedWrapper != null) {
	    return;
	}


	// Add the subject object to the map by type
	_wrappersByTypeMap.put(targetType, subjectWrapper);

	// Merge property name/value pairs, dropping keys with conflicting values
	mergeProperties(subjectEntity);

	++_containeeCount;

	// complete once all contained types are supplied
	if (readyToComplete()) {
	    // Completion is triggered only from here, at the moment the filled count reaches the
	    // total.
	    completeComposite();
	}


    }


    // Merges the entity's properties into _mergedIDMap; used on add and when rebuilding on remove.
    private void mergeProperties(ManagedEntity entity)
    {

	Iterator iterator = entity.getPropertyMap().entrySet().iterator();

	while (iterator.hasNext()) {

	    Map.Entry entry = (Map.Entry) iterator.next();

	    String key = (String)entry.getKey();

	    String value = (String)entry.getValue();

	    String mergedValue = (String)_mergedIDMap.get(key);

	    // An absent key is taken as it stands. For example, A has host=h1 and B has host=h1, so
	    // the key is kept; if B had host=h2, the key would be removed. A key removed this way is
	    // then absent, so a later entity that has it adds it again.
	    if (null == mergedValue) {

		_mergedIDMap.put(key, value);
		
	    } else {

		if (mergedValue.equals(value)) {
		} else {
	
		    // inconsistent with the existing value: drop the property
		    _mergedIDMap.remove(key);
		}

	    }

	}
    }


    public void removeManagedEntity(ManagedEntity subjectEntity) 
    {

	String targetType = subjectEntity.getType().getName();

	// Only a filled slot is cleared and counted down; the merged properties are rebuilt from the
	// remaining entities and the complete flag is cleared.
	if (null == _wrappersByTypeMap.get(targetType)) {
	    return;
	}

	// The slot is set to null rather than removed, so containsKey in addManagedEntity still
	// accepts this type when it is added back.
	_wrappersByTypeMap.put(targetType, null);

	--_containeeCount;

	_isComplete = false;

	// The map is rebuilt from scratch because keys dropped on a conflict cannot be restored one
	// step at a time.
	_mergedIDMap.clear();

	Iterator wrapperIter = _wrappersByTypeMap.values().iterator();

	while (wrapperIter.hasNext()) {

	    ManagedEntityWrapper w = (ManagedEntityWrapper)wrapperIter.next();

	    if (w == null) {
		continue;
	    }

	    mergeProperties(w.getManagedEntity());
	}
    }
    

    public Map getWrappers()
    {
	return _wrappersByTypeMap;
    }

    private void completeComposite() 
    {

	createThisManagedEntity();

	_isComplete = true;
	
    }


    public boolean isComplete() 
    {
	return _isComplete;
    }


    public boolean isEmpty() 
    {
	boolean isEmpty = false;

	if (_containeeCount == 0) {
	    isEmpty = true;
	}

	return isEmpty;
    }


    public Map getQueryContext() 
    {
	return _queryContext;
    }



    public Map getContainedManagedEntities() 
    {
	return _containedManagedEntities;
    }


    private void addContainedManagedEntity
	(ManagedEntityWrapper managedEntityWrapper) 
    {
	_containedManagedEntities.put
	    (managedEntityWrapper.getManagedEntity(), 
	     managedEntityWrapper);

    }



    /**
     * Returns true when there are no patterns. In each pattern, an entry whose type equals the
     * subject's type checks the subject property at its context key; any other entry checks the
     * query context. A null entry value skips the equality test.
     */
    public boolean match(ManagedEntity subjectEntity)
    {

	String subjectType = subjectEntity.getType().getName();

	subjectEntity.getDisplayName();

	

	Iterator iterator = _compositeType.getMatchPatterns().iterator();
	
	while (iterator.hasNext()) {
	    
	    MatchPattern matchPattern = 
		(MatchPattern) iterator.next();
	    
	    String subjectValue  = null;
	    String instanceValue = null;

	
	    int comparandCount = 0;

	    Iterator entryIterator = 
		matchPattern.getMatchEntries().iterator();
	    
	    while (entryIterator.hasNext()) {
		
		MatchEntry matchEntry = 
		    (MatchEntry) entryIterator.next();
		
		if (matchEntry.getType().equals(subjectType)) {
		    
		    String subjectContextKey = 
			matchEntry.getContextKey();
		    
		    String subjectTargetValue =  
			matchEntry.getValue();
		    
		    subjectValue = 
			(String)subjectEntity.getPropertyMap().get(subjectContextKey);



		    if
			(null !=  subjectTargetValue) {

			if (!subjectTargetValue.equals(subjectValue)) {
			    return false;
			}


		    }
		    
		    ++comparandCount;
		    
		} else {
		    
		    String contextKey = matchEntry.getContextKey();
		    
		    String contextValue =  
			matchEntry.getValue();
		    
		    instanceValue = (String)_queryContext.get(contextKey);
		    
		    if (null != contextValue) {
			if (!contextValue.equals(instanceValue)) {
			    return false;
			}
		    }

		    ++comparandCount;

		}
		
	    }


	    // comparandCount counts every entry in the pattern. When it is exactly two, the last
	    // query-context value read must equal the last subject value read. For example, subject
	    // host=h1 and context host=h1 passes, but a missing context value fails.
	    if (comparandCount == 2) {
		if (instanceValue == null || !instanceValue.equals(subjectValue)) {
		    return false;
		}
	    }
	    
	}
	
	return true;
    }


    public ManagedEntity getManagedEntity() 
    {
	return _managedEntity;
    }



    public Object getProperty(String name) 
    {

	return null;

    }

    /**
     * Runs only when every slot is filled, so no wrapper read here is null.
     */
    private void createThisManagedEntity() 
    {

	Map idMap = null;
	idMap = new HashMap(_mergedIDMap);
	

	ManagedEntityWrapper containedWrapper = null;


	String elementID = null;
	
	Iterator iter = _wrappersByTypeMap.values().iterator();

	while (iter.hasNext()) {

	    ManagedEntityWrapper subjectWrapper = (ManagedEntityWrapper)iter.next();


	    String tmpID = subjectWrapper.getManagedEntity().getIDProperty("elementID");
	    
	    
	    if (null == elementID) {
		elementID = tmpID;
	    } else {
		// The elementIDs are joined with ':' in sorted type order. For example, types "A" and "B"
		// with ids "1" and "2" give "1:2".
		elementID += ':' + tmpID;       
	    }
	    
	    
	}

	idMap.put("elementID", (Object)elementID);


	String key = _compositeType.getDisplayNameIDKey();

	String abstractType = 
	    _compositeType.getDisplayNameIDAbstractType();
	
	// displayNameID comes from the contained entity whose type name equals the composite's
	// display-name abstract type, read under the configured key.
	containedWrapper = (ManagedEntityWrapper)_wrappersByTypeMap.get(abstractType);
	
	// Set the appropriate displayNameID to the one with the proper context
	
	elementID = containedWrapper.getManagedEntity().getIDProperty(key);
	
	idMap.put("displayNameID", (Object)elementID);


	// Initialize the composite managed entity
	_managedEntity = Repository.getInstance().createManagedEntity(idMap,
								      _compositeTypeName,
								      _containingModel);
	
	_managedEntityWrapper = new ModelManagedEntityWrapper(_managedEntity, null);


	// The new composite wrapper is registered under its own entity so that
	// getContainedManagedEntities can reach it.
	addContainedManagedEntity(_managedEntityWrapper);
    }


    public String toString() {

	// Lists each slot in sorted type order, and prints a missing-entity line for an empty slot.
	String str =  "Composite " + _compositeType.getName() + " contains: \n" + "    ";

	Iterator iter = _wrappersByTypeMap.keySet().iterator();

	while (iter.hasNext()) {
	    String type = (String)iter.next();

	  
	    ManagedEntityWrapper w = (ManagedEntityWrapper)_wrappersByTypeMap.get(type);

	    if (w != null) {
		str += w.getManagedEntity().getType().getName() + ',' +
		    w.getManagedEntity().getIDProperty("elementID") + "\n    ";
	    } else {
		str += "Missing entity for " + type + "\n   ";
	    }
	}

	return str;
    }

}

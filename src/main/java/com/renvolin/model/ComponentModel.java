package com.renvolin.model;

import com.renvolin.model.infrastructure.EntityEventProcessor;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Recorder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base class for creating different types of models.  This class is intended to
 * be extended via plugins.
 */
public abstract class ComponentModel
    implements EntityEventProcessor, ModelValueObject, ManagedEntitySet
{
    private static final String LOG_TAG = "ComponentModel";

    /**
     * One filter is shared by every model. It is loaded once, when the class is initialised, from
     * config/modelfilter.properties under the home directory.
     */
    private static EntityFilter _filter;
    /**
     * The name of this component
     */
    private String _name;
    /**
     * The type of this component
     */
    private String _type;
    /**
     * Instance of the model that completely contains this model.  Normally this
     * is an instance of a NetworkModel.
     */
    private InfrastructureModel _containingModel;
    /**
     * The manager for this model.  Used to coordinate discovery when plugins
     * create sub-models.
     */
    private ComponentModelManager _componentModelManager;
    /**
     * Indicates which managed entity of the containing model instigated the
     * discovery that produced this model.
     */
    private ManagedEntityWrapper _contextEntityWrapper;
    /**
     * The ManagedEntity representing this model.
     */
    private ManagedEntity _managedEntity;
    /**
     * The informational ManagedEntity for this model.
     */
    private ManagedEntityWrapper _managedEntityWrapper;
    /**
     * Memory list of all objects contained by the model
     */
    private List _containedManagedEntityList = new ArrayList();
    private List _containedManagedDownEntityList = new ArrayList();
    private List newDownEntities = new ArrayList();
	private List newUpEntities = new ArrayList();
    
    /**
     * Memory map of all objects contained by the model, keyed by entity ID.
     */
    private HashMap _containedManagedEntityMap = new HashMap();

    /** Keep the last update time for the model.*/
    private GregorianCalendar lastUpdateTime = null;
    private long totalManagedEntities = 0;

    /**
     * This is the baseline of the previous discovery round, and it is compared against the current
     * map.
     */
    private HashMap _lastDiscoveredManagedEntityWrapperMap = new HashMap();
    /**
     * Collects every unfiltered entity added during the current round, including repeats of IDs
     * already contained. It is cleared after each comparison.
     */
    private HashMap _currentDiscoveryManagedEntityMap = new HashMap();

    static {
    	_filter = new EntityFilter(PropertyFile.getHome() + File.separator + "config" + File.separator + "modelfilter.properties");
    }

    /**
     * The helper class responsible for handling variation in property sets among ComponentModel types.
     */
    protected ValueObjectPropertyHelper _valueObjectPropertyHelper;
    
    /**
     * Constructor for ComponentModel
     * @param name The name of this component
     * @param type The type of this component
     * @param containingModel Instance of the model that completely contains this model.  Normally this
     * is an instance of a <code>NetworkModel</code>.
     * @param componentModelManager The manager for this model.
     * @param contextEntityWrapper Indicates which managed entity of the containing model instigated
     * the discovery that produced this model.
     */
    public ComponentModel(String name,
                          String type,
                          InfrastructureModel containingModel,
                          ComponentModelManager componentModelManager,
                          ManagedEntityWrapper contextEntityWrapper)
    {
        _name = name;
        _type = type;
        _containingModel = containingModel;
        _componentModelManager = componentModelManager;
        _contextEntityWrapper = contextEntityWrapper;
        
        // The constructor calls an overridable method, so subclass fields are not yet initialised
        // when it runs. contextEntityWrapper must be non-null and carry a property map.
        createThisManagedEntity(_contextEntityWrapper.getManagedEntity().getPropertyMap());
    }

    /**
     * Returns the name of this component model.
     * @return  the name of this component model.
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Returns the type of this component model.
     * @return  the type of this component model.
     */
    public String getType()
    {
        return _type;
    }

    /**
     * Returns the infrastructure model that contains this component model.
     * @return The infrastructure model that contains this component model.
     */
    public InfrastructureModel getContainingModel()
    {
        return _containingModel;
    }

    /**
     * Returns the manager for this model.  Used to coordinate discovery when
     * plugins create sub-models.
     * @return The manager for this model.  Used to coordinate discovery when
     * plugins create sub-models.
     */
    public ComponentModelManager getComponentModelManager()
    {
        return _componentModelManager;
    }

    /**
     * Returns the managed entity wrapper of the containing model that instigated
     * the discovery of this model.
     * @return The context ManagedEntityWrapper instance.
     */
    public ManagedEntityWrapper getContextEntityWrapper()
    {
        return _contextEntityWrapper;
    }
    
    /**
     * Returns the representation of this component model as a ManagedEntity.
     * @return The representation of this component model as a ManagedEntity.
     */
    public ManagedEntity getManagedEntity()
    {
        return _managedEntity;
    }
    
    /**
     * Returns a ManagedEntityWrapper that wraps this ComponentModel.
     * @return The ManagedEntityWrapper for this ComponentModel.
     */
    public ManagedEntityWrapper getManagedEntityWrapper()
    {
        return _managedEntityWrapper;
    }

    /**
     * Adds an object contained by this component model.
     * @param mew The object contained by this component model.
     */
    public final void addContainedManagedEntity(ManagedEntityWrapper mew)
    {
        // A filter result of true means the entity is skipped entirely. Otherwise it always goes
        // into the current-round map, but the contained list and map get only the first wrapper
        // per entity ID.
        if(!_filter.filter(mew.getManagedEntity().getPropertyMap())){
        	_currentDiscoveryManagedEntityMap.put(mew.getManagedEntity().getEntityID(), mew);
        
	        // Add it to the list provided it is not already present
	        if(!isDuplicate(mew))
	        {
	            _containedManagedEntityList.add(mew);
	            _containedManagedEntityMap.put(mew.getManagedEntity().getEntityID(), mew);
	        }
        }else{
        	Log.info.msg(LOG_TAG, "Skipping "+mew.getManagedEntity());
        }
    }

    /**
     * Checks if the given entity is already part of the content of this object model. 
     * @param mew the entity to check
     * @return true if an entity with the same entity ID is already contained
     */
    private boolean isDuplicate(ManagedEntityWrapper mew) {
	    Object key = mew.getManagedEntity().getEntityID();
	    if(_containedManagedEntityMap.containsKey(key)){
	        return true;
	    }
	    return false;
	}

	/**
     * Adds one or more objects contained by this component model.
     * @param mews One or more objects contained by this component model.
     */
    public void addContainedManagedEntities(List mews)
    {
        for(int i  = 0; i < mews.size(); i++)
        {
            // Every element must be a ModelManagedEntityWrapper, or the cast throws.
            ModelManagedEntityWrapper mew = (ModelManagedEntityWrapper) mews.get(i);
            
            addContainedManagedEntity(mew);
        }
    }
    
    /**
     * Returns a list of all objects contained by this component model.
     * @return A list of all objects contained by this component model.
     */
    public List getContainedManagedEntities()
    {
        return _containedManagedEntityList;
    }

    /**
     * Returns a list of all objects down contained by this component model.
     * @return A list of all objects contained by this component model.
     */
    public List getContainedDownManagedEntities()
    {
        return _containedManagedDownEntityList;
    }

    /**
     * Sets a list of all down objects contained by this component model.
     * This list must be updated by all the implementing classes after successful discovery.
     * @param downEntities A list of all objects down  contained by this component model.
     */
    public void setContainedDownManagedEntities(List downEntities)
    {
        // This stores the caller's list itself, so later changes to that list show up here.
        this._containedManagedDownEntityList = downEntities;
    }

    /**
     * Instantiates a new ManagedEntity to represent this object.
     * @param propertyMap The property map of the parent model.
     */
    protected void createThisManagedEntity(Map propertyMap)
    {
        // Works on a copy so the parent's map is left unchanged. containerID and nodeID are
        // dropped and elementID is set to this model's name, which keeps the identity distinct
        // from the parent's.
        Map idMap = new HashMap(propertyMap);
        // Properties we no longer need - but are required to form a full set
        //  for identity identification
        idMap.remove("containerID");
        idMap.remove("nodeID");
        idMap.put("elementID", getName());
        ManagedEntity newMe = Repository.getInstance().createManagedEntity(idMap, getType(), _containingModel);
        _managedEntity = newMe;

        _valueObjectPropertyHelper = new ValueObjectPropertyHelper(getType());
        _valueObjectPropertyHelper.addProperty("Name", getName());
        
        // The model's own wrapper goes through the filter like any other entity and may be
        // skipped.
        _managedEntityWrapper = new ModelManagedEntityWrapper(_managedEntity, _valueObjectPropertyHelper);
        
        // Add ME Wrapper to contained entities
        addContainedManagedEntity(_managedEntityWrapper);
    }

    /**
     * Initializes the component model.   At this point the model should have
     * already been created, and all preexisting managed entities added to the
     * model.  Implementations should perform the actual autodiscovery during
     * this phase - along with any initial model configuration required to
     * create the subscriptions that will be used to keep the model up to date.
     */
    public abstract void init();

    /**
     * Shuts down the component model.   At this point the model is no longer
     * visible to the user, but remnants of the model may still be active.
     * Implementations should perform any cleanup necessary in this phase -
     * including shutting down running threads and any other resources that
     * might be in use.
     */
    
    public abstract void shutdown();
    
    /**
     * Gets the delta oldEntites-newEntities
     * @param oldEntities the old list of managedEntityWrappers
     * @param newEntities the new list of managedEntityWrappers
     * @return the delta
     */
    protected List diffForNewDownEntities(Map oldEntities, Map newEntities){
    	// Returns the wrappers whose IDs are in oldEntities but absent from newEntities. Keys must
    	// be Strings, or the cast throws.
    	List list = new ArrayList();
    	AC.recorder();
		Recorder.info.msg(LOG_TAG, "EntitiesDiff"+
				"- oldEntitiesSize=" + oldEntities.size() +
				" newEntitiesSize=" + newEntities.size());
    	for(Iterator itr = oldEntities.keySet().iterator(); itr.hasNext();){
    		String managedEntityId = (String)itr.next();
    		if(!newEntities.containsKey(managedEntityId)){
    			ManagedEntityWrapper o = (ManagedEntityWrapper)oldEntities.get(managedEntityId);
    			AC.recorder();
    			Recorder.info.msg(LOG_TAG, "EntitiesDiff"+
    					" - EntityDown: EntityID=" + managedEntityId);
    			list.add(o);
    		}
    	}
   		return list;
    }
    

    /**
     * Gets the list of new UP entities. The list from the delta
     * of new list that contains entities not in the existing list.
     * @param oldEntities the old list of managedEntityWrappers
     * @param newEntities the new list of managedEntityWrappers
     * @return the new UP entities
     */
    protected List diffForNewUpEntities(Map oldEntities, Map newEntities){
    	// Returns the wrappers whose IDs are in newEntities but absent from oldEntities.
    	List list = new ArrayList();
    	for(Iterator itr = newEntities.keySet().iterator(); itr.hasNext();){
    		String managedEntityId = (String)itr.next();
    		if(!oldEntities.containsKey(managedEntityId)){
    			AC.recorder();
    			Recorder.info.msg(LOG_TAG, "EntitiesDiff"+
    					" - New Entity Found: EntityID=" + managedEntityId);
    			ManagedEntityWrapper o = (ManagedEntityWrapper)newEntities.get(managedEntityId);
    			AC.recorder();
    			Recorder.info.msg(LOG_TAG, "EntitiesDiff"+
    					" - EntityDown: EntityID=" + managedEntityId);
    			list.add(o);
    		}
    	}
   		return list;
    }

    /**
     * Converts list of ME wrapper to a map for easy computing of a delta.
     * @param list the ME wrappers to convert
     * @return a map from entity ID to ME wrapper
     */
    protected Map convertListToMap(List list){
    	// A null list gives an empty map. When two wrappers share an ID, the later one wins.
    	if(null == list)
    		return new HashMap();
    	Map map = new HashMap();
    	for(int i = 0; i < list.size(); i++){
    		ManagedEntityWrapper o = (ManagedEntityWrapper)list.get(i);
    		map.put(o.getManagedEntity().getEntityID(), o);
    	}
    	return map;
    }

    public List getNewDownEntities() {
        return newDownEntities;
    }

    public void setNewDownEntities(List newDownEntities) {
        this.newDownEntities = newDownEntities;
    }

	public List getNewUpEntities() {
		return newUpEntities;
	}

	public void setNewUpEntities(List newUpEntities) {
		this.newUpEntities = newUpEntities;
	}

    public void clearNewUpEntities() {
    	newUpEntities.clear();
    }
    
    public GregorianCalendar getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(GregorianCalendar lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

    /**
     * Remove the entities that are active but are down from the set of the entities used to build the component model.
     */
    public void clearNewDownEntities() {
    	// Removes down entities from the ID map and from the contained list.
    	for(int i = 0; i < newDownEntities.size(); i++){
			ManagedEntityWrapper me = (ManagedEntityWrapper)newDownEntities.get(i);
			Object contained = _containedManagedEntityMap.remove(me.getManagedEntity().getEntityID());
			if(null != contained)
				_containedManagedEntityList.remove(contained);
    	}
    	newDownEntities.clear();
    }

    /**
     * Determines the list of up and down entities in the current models compared to discovery.
     * As part of this, the lists of newUpEntities and newDownEntities are updated for this model.
     * @param logTag - classes and packages where the log tag is defined.
     * @param componentDesc - component descriptions for logging - component type, component name, etc
     */
    public void determineEntityStatusChanges(String logTag, String componentDesc){
    	
    	// Add this model's own ME
		//  only if it doesn't already exist in the map
		if(!_currentDiscoveryManagedEntityMap.containsKey(_managedEntityWrapper.getManagedEntity().getID()))
			_currentDiscoveryManagedEntityMap.put(_managedEntityWrapper.getManagedEntity().getEntityID(), _managedEntityWrapper);
    	
    	// Always compares against the entities gathered since the last round.
    	determineEntitiesStatusChanges(_currentDiscoveryManagedEntityMap, logTag, componentDesc);
    }

    /**
     * Determines the list of up and down entities in the current models compared to newEntitySet.
     * As part of this, the lists of newUpEntities and newDownEntities are updated for this model.
     * @param newDiscoveryManagedEntityWrapperMap Discovered managed entities.
     * @param logTag - classes and packages where the log tag is defined.
     * @param componentDesc - component description for logging - component type, component name, etc
     */
	protected void determineEntitiesStatusChanges(HashMap newDiscoveryManagedEntityWrapperMap, String logTag, String componentDesc) {
		List newUpEntities;
        List downEntities;
    	if(null != newDiscoveryManagedEntityWrapperMap) { 
    		// Find new entities that are UP by comparing with existing entities
    		EntitiesUtil sceu = new EntitiesUtil(_lastDiscoveredManagedEntityWrapperMap, newDiscoveryManagedEntityWrapperMap);
    		sceu.computerNewUpAndDown();
	    	newUpEntities = sceu.getNewUp();
	        downEntities = sceu.getNewDown();
	        
			// The running total grows by the newly up entities only. Down entities never reduce
			// it.
			totalManagedEntities = totalManagedEntities + newUpEntities.size();
			AC.recorder().msg(logTag, "Found " + newUpEntities.size() + " new UP entities. " + componentDesc +" Total ManagedEntities="+totalManagedEntities);
			AC.recorder().msg(logTag, "Found " + newUpEntities.size() + " new UP entities. " + componentDesc);
			Log.info.msg(logTag, "Found " + newUpEntities.size() + " new UP entities. " + componentDesc);
			setNewUpEntities(newUpEntities);
			AC.recorder().msg(logTag, "Found " + downEntities.size() + " down entities. " + componentDesc);
			Log.info.msg(logTag, "Found " + downEntities.size() + " down entities. " + componentDesc);
			setNewDownEntities(downEntities);

			Log.info.msg(logTag, "entities update - added "  + newUpEntities.size() + " entities to model." +componentDesc);
			
			AC.recorder(); Recorder.info.msg(logTag, "entities update - added " + newUpEntities.size() + " new UP entities to model." + componentDesc);
				
			// The baseline is replaced only when something changed. putAll copies the entries, so
			// the clear that follows does not empty the baseline.
			if (newUpEntities.size() != 0 || downEntities.size() != 0) {
				_lastDiscoveredManagedEntityWrapperMap.clear();
				_lastDiscoveredManagedEntityWrapperMap.putAll(newDiscoveryManagedEntityWrapperMap);
			}
			// Runs on every non-null comparison, so the next round starts from an empty
			// collection.
			_currentDiscoveryManagedEntityMap.clear();
    	} 
    	else { // No discovered entities given
	        AC.recorder().msg(logTag, "entities update - entities null. No entities added to model." + componentDesc);
	    	Log.info.msg(logTag, "entities update - entities null. No entities added to model." + componentDesc);
	    }
	}
	/**
	 * Utility class that can compare results. Used to discover the UP and DOWN entities. 
	 */
    protected class EntitiesUtil {
    
        private HashMap existingEntityMap = new HashMap();
    	private HashMap newEntityMap = new HashMap();
    	private ArrayList newUp = new ArrayList();
    	private ArrayList newDown = new ArrayList();
        
        /**
         * A null argument leaves the corresponding empty map in place, so computing never meets
         * null.
         */
        public EntitiesUtil(HashMap existingEntityMap, HashMap newEntityMap) {
    		if(null != existingEntityMap){
    			this.existingEntityMap = existingEntityMap;
    		}
    		if(null != newEntityMap){
    			this.newEntityMap = newEntityMap;
    		}
        }
    
        public ArrayList getNewUp() {
			return newUp;
		}

		public ArrayList getNewDown() {
			return newDown;
		}

		/**
		 * If both maps are empty, both result lists stay empty. If only one map has entries, all
		 * of them become up or all of them become down. For example, old {a,b} and new {b,c} give
		 * down [a] and up [c].
		 */
		public void computerNewUpAndDown(){
			
			if(existingEntityMap.isEmpty() && !newEntityMap.isEmpty()){
				newUp = new ArrayList(Arrays.asList(newEntityMap.values().toArray()));
				return;
			}
			if(newEntityMap.isEmpty() && !existingEntityMap.isEmpty()){
					newDown = new ArrayList(Arrays.asList(existingEntityMap.values().toArray()));
				return;
			}
			if(!existingEntityMap.isEmpty() && !newEntityMap.isEmpty()){
				newDown = diffList(existingEntityMap.keySet(), existingEntityMap, newEntityMap.keySet());
				newUp = diffList(newEntityMap.keySet(), newEntityMap, existingEntityMap.keySet());
			}
		}
    
		/**
		 * Returns the map1 values for keys in original but not in current. The key set is copied
		 * first, so the maps' own key sets are left untouched.
		 */
		private ArrayList diffList(Set original, Map map1, Set current){
	    	ArrayList results = new ArrayList();
	    	Set originalSet = new HashSet(original);
	    	originalSet.removeAll(current);
	
	    	for (Iterator it = originalSet.iterator(); it.hasNext();) {
				Object key = it.next();
				results.add(map1.get(key));
			}
	    	
	    	return results;
		}
	}
}

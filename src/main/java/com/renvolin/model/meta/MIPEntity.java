/*
 * Describes one discovered entity kind: its name, abstract MetaClass, key, concrete ID and
 * container settings. It also holds the properties, relations and filters that package code
 * registers through the protected add methods. Each of those three collections is a map keyed by
 * one field of the created item, so a second add with the same key replaces the first. The entity
 * can also create its wrapper class by name through reflection, with or without a given class
 * loader.
 */
package com.renvolin.model.meta;

import com.renvolin.mip.MIPEntityWrapperIF;
import com.renvolin.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents an Entity that is discovered and managed by the MIP.
 * 
 */
public class MIPEntity {
	private String _name;

	private boolean _rediscover;

	private MetaClass _abstractType;

	private String _key;

	private String _concreteID;

	private String _containerName;

	private boolean _containeeRelation;

	private String _entityWrapper;

	/**
	 * Keyed by each MIPProperty's abstract type, which is what getProperty looks up.
	 */
	private Map _properties = new HashMap();

	/**
	 * This map, the key modifier map and the key values map stay null until their setters are
	 * called, while the properties, relations and filters maps start empty.
	 */
	private Map _mipEntityKeyMap;

	private Map _mipEntityKeyModifierMap;

	private Map _entityKeyValues;

	/**
	 * Keyed by each MIPRelation's containee name.
	 */
	private Map _relations = new HashMap();

	/**
	 * Keyed by filter name, which addFilter fills from its abstractType argument.
	 */
	private Map _filters = new HashMap();

	protected MIPEntity(String name, boolean rediscover,
			MetaClass abstractType, String key, String concreteID,
			String containerName, boolean containeeRelation,
			String entityWrapper) {
		_name = name;
		_rediscover = rediscover;
		_abstractType = abstractType;
		_key = key;
		_concreteID = concreteID;
		_containerName = containerName;
		_containeeRelation = containeeRelation;
		_entityWrapper = entityWrapper;
	}

	public String getName() {
		return _name;
	}

	public boolean isRediscover() {
		return _rediscover;
	}

	public MetaClass getAbstractType() {
		return _abstractType;
	}

	public String getKey() {
		return _key;
	}

	public String getConcreteID() {
		return _concreteID;
	}

	public String getContainerName() {
		return _containerName;
	}

	public boolean isContaineeRelation() {
		return _containeeRelation;
	}

	public void setMIPEntityKeys(Map mipEntityKeys) {
		_mipEntityKeyMap = mipEntityKeys;
	}

	public void setMIPEntityKeysModifier(Map mipEntityKeyModifierMap) {
		_mipEntityKeyModifierMap = mipEntityKeyModifierMap;
	}

	public Map getMIPEntityKeys() {
		return _mipEntityKeyMap;
	}

	public Map getMIPEntityKeysModifier() {
		return _mipEntityKeyModifierMap;
	}

	public void setEntityKeyValues(Map keyValueMap) {
		_entityKeyValues = keyValueMap;
	}

	public Map getEntityKeyValues() {
		return _entityKeyValues;
	}

	protected void addProperty(String abstractType, String concreteType,
			String concreteID, String cachePolicy, int cacheTime,
			String pattern, String replacement) {
		MIPProperty prop = new MIPProperty(abstractType, concreteType,
				concreteID, cachePolicy, cacheTime, pattern, replacement);
		_properties.put(prop.getAbstractType(), prop);
	}

	public MIPProperty getProperty(String name) {
		return (MIPProperty) _properties.get(name);
	}

	public Map getProperties() {
		return _properties;
	}

	protected void addRelation(String aggregationRule, String aggregateEntity,
			String entityFinder, String containeeName, String concreteType,
			String concreteID) {
		MIPRelation prop = new MIPRelation(aggregationRule, aggregateEntity,
				entityFinder, containeeName, concreteType, concreteID);
		_relations.put(prop.getContaineeName(), prop);
	}

	public Map getRelations() {
		return _relations;
	}

	/**
	 * concreteID comes second here but third in the MIPFilter constructor call, so the two are
	 * swapped on the way; the abstract type becomes the filter name.
	 */
	protected void addFilter(String abstractType, String concreteID,
			String concreteType) {
		MIPFilter filter = new MIPFilter(abstractType, concreteType, concreteID);
		_filters.put(filter.getFilterName(), filter);
	}

	public Map getFilters() {
		return _filters;
	}

	public MIPEntityWrapperIF getEntityWrapperRef() {
		return getEntityWrapperRef(null);
	}

	public String getEntityWrapper() {
		return _entityWrapper;
	}

	/**
	 * Creates a new wrapper instance on every call, using the class's no-argument constructor.
	 * Returns null when no wrapper class name is set. Also returns null when the class cannot be
	 * found, accessed or instantiated, after logging the exception under the Repository tag.
	 */
	public MIPEntityWrapperIF getEntityWrapperRef(ClassLoader loader) {

		if (_entityWrapper == null)
			return null;

		MIPEntityWrapperIF entityWrapperRef = null;
		try {
			// With a loader the class is loaded and initialized through it; otherwise the
			// one-argument forName uses the loader of this class.
			if (loader != null) {
				entityWrapperRef = (MIPEntityWrapperIF) Class.forName(
						_entityWrapper, true, loader).newInstance();
			} else {
				entityWrapperRef = (MIPEntityWrapperIF) Class.forName(
						_entityWrapper).newInstance();
			}
			return entityWrapperRef;
		} catch (ClassNotFoundException ex) {
			Log.recordException(ex, "Repository");
			return null;
		} catch (IllegalAccessException ex) {
			Log.recordException(ex, "Repository");
			return null;
		} catch (InstantiationException ex) {
			Log.recordException(ex, "Repository");
			return null;
		}
	}
}

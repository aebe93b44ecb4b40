/*
 * Builds one managed entity for a model from an ID map and a metadata source, either its own or
 * taken from a parent bean, and registers the result. Subclasses supply extra ID keys and display
 * properties through the two abstract hooks. createThisManagedEntity runs the sequence: copy the
 * base IDs, add the subclass's IDs, create the entity in the repository, wrap it with the
 * properties from getProperties, add the wrapper to the optional set, then call postProcess. A
 * child bean's parent must have created its entity first, because the child reads its base IDs
 * from that entity.
 */
package com.renvolin.model;

import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaSourceIF;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.ClassRecorder;
import com.renvolin.util.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class ModelBean implements ModelBeanIF {
	protected ManagedEntity _managedEntity;
	private Map _baseIDMap;
	private MetaSourceIF _metaSourceIF;
	private String _abstractType;
	private String _name;

	private ValueObjectPropertyHelper _valueObjectPropertyHelper;
	private ModelManagedEntityWrapper _managedEntityWrapper;
	private ManagedEntitySet _set;
	private ModelBeanIF _parent;


	/**
	 * Child form: no base map or meta source is kept here, so both are read from the parent when
	 * they are needed.
	 */
	public ModelBean(ManagedEntitySet set, String name, String abstractType, ModelBeanIF parent) {
		_set = set;
		_name = name;
		_abstractType = abstractType;
		_parent = parent;
	}
	
	/**
	 * Root form: there is no parent, so the base IDs and the meta source must be given here.
	 */
	public ModelBean(ManagedEntitySet set, String name, String abstractType, Map baseIDMap, MetaSourceIF metaSourceIF) {
		_set = set;
		_name = name;
		_abstractType = abstractType;
		_baseIDMap = baseIDMap;
		_metaSourceIF = metaSourceIF;
	}
		
	protected final void setBaseIDMap(Map idMap) {
		_baseIDMap = idMap;
	}
	
	/**
	 * With no map of its own, this returns the parent entity's property map, and the parent's
	 * getManagedEntity stays null until the parent has run createThisManagedEntity.
	 */
	protected final Map getBaseIDMap() {
		if (_baseIDMap != null) {
			return _baseIDMap;
		}
		return _parent.getManagedEntity().getPropertyMap();
	}
	
	protected final void setMetaSourceIF(MetaSourceIF metaSource) {
		_metaSourceIF = metaSource;
	}
	
	public final MetaSourceIF getMetaSourceIF() {
		if (_metaSourceIF != null) {
			return _metaSourceIF;
		}
		return _parent.getMetaSourceIF();
	}

	protected final String getAbstractType() {
		return _abstractType;
	}
	
	protected void setManagedEntitySet(ManagedEntitySet set) {
		_set = set;
	}
	
	protected final void setManagedEntity(ManagedEntity entity) {
	}

	public final String getName() {
		return _name;
	}

	protected final void setName(String name) {
		_name = name;
	}

	protected String getLogTag() {
	    // super.getClass() still yields the runtime subclass, so each concrete bean logs under its
	    // own class name.
	    return super.getClass().getName();
	}

	public void createThisManagedEntity() {
        Log.info.msg(getLogTag(),"Modeled by modelbean");
	    // The map is copied, so keys added by addIDProperties never land in the parent's or the
	    // caller's map.
	    Map idMap = new HashMap(getBaseIDMap());
	    addIDProperties(idMap);
	    _managedEntity = Repository.getInstance().createManagedEntity(idMap, getAbstractType(),
				getMetaSourceIF());
        J2EEUtil.dumpIDMap(getLogTag(), _managedEntity.getPropertyMap());
		ClassRecorder.getInstance().recordClass(super.getClass().getName(), _managedEntity.getSignature());
		_managedEntityWrapper = new ModelManagedEntityWrapper(_managedEntity, getProperties());
		if (_set != null) {
			_set.addContainedManagedEntity(_managedEntityWrapper);
		}
		postProcess();
	}

	/**
	 * A fresh helper is built on every call and kept in the field that addProperty writes to.
	 * DisplayName comes from the base map's displayNameID entry and is null if that entry is
	 * absent.
	 */
	public ValueObjectPropertyHelper getProperties() {
		_valueObjectPropertyHelper = new ValueObjectPropertyHelper(getAbstractType());
		_valueObjectPropertyHelper.addProperty("Name", getName());
		_valueObjectPropertyHelper.addProperty("DisplayName", getBaseIDMap().get("displayNameID"));
		addProperties(_valueObjectPropertyHelper);
		return _valueObjectPropertyHelper;
	}
	
	abstract protected void addIDProperties(Map idMap);
	
	abstract protected void addProperties(ValueObjectPropertyHelper helper);
	
	/**
	 * This works only while or after getProperties runs, because the helper field is null before
	 * that.
	 */
	protected void addProperty(String name, Object obj) {
		_valueObjectPropertyHelper.addProperty(name, obj);
	}

	public final ManagedEntity getManagedEntity() {
		return _managedEntity;
	}

	public final ModelManagedEntityWrapper getManagedEntityWrapper() {
		return _managedEntityWrapper;
	}

	protected void postProcess() {}

	protected final void setParent(ModelBeanIF bean) {
		_parent = bean;
	}
	
}

/*
 * Holds the settings of one table column, fixed at construction and read back through getters,
 * with no setters. The constructor derives extra state from its MetaClass arguments: a non-null
 * abstract type, property or entity sets the matching has-flag, and the property and entity also
 * have their names cached. ContentTableDef reads those flags and the context key to sort its
 * columns into lists, and takes the empty result value as each property column's default.
 */
package com.renvolin.uiprovider;

import com.renvolin.model.meta.MetaClass;

import java.util.Map;

/**
 * This class implements a buildtime definition of a table column in the UI.
 */

public class ContentColumnDef {
	private String     		_width;				// the width of the column
	private String     		_label;				// the label (heading) displayed in a table column
	private String    		_dataColumnName;
	private String    	    _template;
	private String     		_propertyName;
	private String     		_emptyResultValue; // value used when the column has no result
	private CellTableEvalClassIF _evalClassRef;
	private String     		_contextKey;
	private String     		_eventKey;
	/**
	 * Null when the column shows no property; then _propertyName also stays null and hasProperty
	 * returns false.
	 */
	private MetaClass  		_property;
	private MetaClass		_entity;
	private String     		_entityTypeName;
	/**
	 * Taken as given from the constructor's abstractTypeRef argument, not read from _abstractType,
	 * so either one can be null while the other is set.
	 */
	private String     		_abstractTypeName;
	private MetaClass  	    _abstractType;
	private String			_sortOrder;
	private boolean         _hasAbstractType = false;
	private boolean         _hasProperty = false;
	private String			_contentView;
	private boolean         _isSortWithEvalData;
	private Map             _columnContext;
	private boolean		    _hidden;
	private boolean			_hasEntity = false;
	private String      	_formula;
	private String          _status;

	/**
	 * Many arguments are Strings, so the compiler will not catch two that are swapped; entityType
	 * comes after emptyResultValue and before status and formula, which is not the order of the
	 * fields.
	 */
	public ContentColumnDef(String  width,
			                String  label,
			                MetaClass   abstractType,
			                String  abstractTypeRef,
			                String  dataColumnName,
			                String  template,
			                MetaClass property,
			                String  emptyResultValue,
			                MetaClass entityType,
			                String   status,
			                String  formula,
			                CellTableEvalClassIF evalClassRef,
			                String  contextKey,
			                String  eventKey,
			                String  sortOrder,
			                String  contentView,
			                boolean isSortWithEvalData,
			                boolean hidden,
			                Map     columnContext){
		_width          = width;
		_label          = label;
		_abstractType   = abstractType;
		if (_abstractType != null) {
			_hasAbstractType = true;
		}
		_abstractTypeName  = abstractTypeRef;
		_dataColumnName = dataColumnName;
		_template       = template;
		_property       = property;
		if (_property != null) {
			_hasProperty = true;
			// getName is called only after the null check passes, so a missing property leaves the
			// name null instead of throwing.
			_propertyName = _property.getName();
		}		
		_formula		= formula;
		_emptyResultValue = emptyResultValue;
		_evalClassRef   = evalClassRef;
		_contextKey     = contextKey;
		_eventKey       = eventKey;
		_sortOrder      = sortOrder;
		_isSortWithEvalData = isSortWithEvalData;
		_contentView	= contentView;
		_columnContext  = columnContext;
		_hidden		    = hidden;
		_entity		    = entityType;
		_status		    = status;
		if (_entity != null) {
			_hasEntity = true;
			_entityTypeName = _entity.getName();
		}
	}

	public String getWidth() {
		return _width;
	}

	public String getLabel() {
		return _label;
	}

	public MetaClass getAbstractType() {
		return _abstractType;
	}

	public String getAbstractTypeName() {
		return _abstractTypeName;
	}

	public String getDataColumnName() {
		return _dataColumnName;
	}

	public String getTemplate() {
		return _template;
	}

	public MetaClass getProperty() {
		return _property;
	}

	public String getPropertyName() {
		return _propertyName;
	}
	
	public String getEmptyResultValue() {
		return _emptyResultValue;
	}

	public CellTableEvalClassIF getEvalClassRef() {
		return _evalClassRef;
	}

	public String getContextKey() {
		return _contextKey;
	}

	public String getEventKey() {
		return _eventKey;
	}
	
	public String getSortOrder() {
		return _sortOrder;
	}

	public boolean hasAbstractType() {
		return _hasAbstractType;
	}
	
	public boolean hasProperty() {
		return _hasProperty;
	}
	
	public String getContentView() {
		return _contentView;
	}

	public boolean isSortWithEvalData() {
		return _isSortWithEvalData;
	}
	
	public Map getColumnContext() {
		return _columnContext;
	}
	
	public boolean isHidden() {
		return _hidden;
	}

	public boolean hasEntity() {
		return _hasEntity;
	}

	public MetaClass getEntity() {
		return _entity;
	}

	/**
	 * Returns the cached name string, not the MetaClass, which getEntity returns; null when no
	 * entity was given.
	 */
	public String getEntityType() {
		return _entityTypeName;
	}

	public String getStatus() {
		return _status;
	}
	
	public String getFormula() {
		return _formula;
	}
}

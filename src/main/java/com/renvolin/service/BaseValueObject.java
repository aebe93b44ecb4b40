/*
 * Metadata-driven data holder: each property's type comes from attributeMetadata, and values are
 * kept in attributes as strings made by the PropertyHandler cached under that type name in
 * PropertyTypeCache. setProperty converts a value and records the name in modifiedProperties, and
 * the getters convert back to strings, objects or display text. validate checks only the recorded
 * names for required values and valid data types, gathers all errors in one ErrorList and throws
 * once at the end. The same cache entry is cast to both PropertyHandler and PropertyValidator, so
 * a registered type must implement both.
 */
package com.renvolin.service;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class BaseValueObject implements ValueObject, Serializable {
	protected String objectName;

	protected HashMap attributes;

	/**
	 * Maps property names to PropertyMetadata; getPropertyMetadata reads it, so setProperty,
	 * getProperty and getDisplayProperty fail for names missing here.
	 */
	protected HashMap attributeMetadata;

	/**
	 * Names passed to setProperty, in first-set order and without duplicates; validation looks
	 * only at these, so a required property that was never set is not checked.
	 */
	protected ArrayList modifiedProperties;

	protected ErrorList errorList;

	protected String windowTitle;

	public BaseValueObject(String objectName) {
		try {
			attributes = new HashMap();

			this.objectName = objectName;

			modifiedProperties = new ArrayList();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getWindowTitle() {
		return windowTitle;
	}

	public void setWindowTitle(String windowTitle) {
		this.windowTitle = windowTitle;
	}

	public String getObjectName() {
		return objectName;
	}

	public HashMap getAttributeMetadata() {
		return attributeMetadata;
	}

	public HashMap getAttributeMap() {
		return attributes;
	}

	public void validate() throws ServiceExecutionException {
		// The list is cleared first so errors from an earlier validate call do not carry over; all
		// three checks then add to it and the single throw at the end reports them together.
		errorList = getErrorList();
		errorList.clear();

		// validate required fields
		this.validateRequiredFields();

		// validate property values
		this.validatePropertyValues();

		// perform any business layer specific validations.
		blfValidate();

		errorList.throwExceptionIfErrors();
	}

	// This is a method the developer can override to add business layer
	// specific validations
	public void blfValidate() throws ServiceExecutionException {
		// none
	}

	/**
	 * Reads the errorList field directly, so it relies on validate having created it first. A
	 * required property counts as missing when its value is null or empty, and a lookup that
	 * throws PropertyException counts as missing too.
	 */
	public void validateRequiredFields() throws ServiceExecutionException {

		String propName;
		PropertyMetadata prop;
		String value;

		Iterator iter = modifiedProperties.iterator();
		while (iter.hasNext()) {
			propName = (String) iter.next();
			prop = this.getPropertyMetadata(propName);

			if (prop.isRequired()) {
				value = null;

				try {
					value = getProperty(prop.getName());
				}
				catch (PropertyException ignore) {
				}

				if (value == null || value.equals("")) {
					errorList.addError("REQ_FIELD", prop.getName());
				}

			}

		}

	}

	// validates all modified properties against their respective datatypes,
	// any errors are collected in the error list
	public void validatePropertyValues() throws ServiceExecutionException {

		String propName;
		PropertyMetadata pmd;
		String propValue;
		Iterator iter = modifiedProperties.iterator();
		while (iter.hasNext()) {
			propName = (String) iter.next();
			pmd = this.getPropertyMetadata(propName);

			propValue = (String) attributes.get(pmd.getName());

			// Null and empty values pass here, leaving emptiness to the required check; a value
			// the validator rejects is reported under INVALID_VALUE with the raw value as
			// substitution.
			try {
				validatePropertyDataType(pmd.getType(), propValue);
			}
			catch (ServiceExecutionException be) {
				this.getErrorList().addError("INVALID_VALUE", propValue);
			}
		}

	}

	public void setProperty(String propertyName, Object value) throws PropertyException {

		// The name is recorded before the metadata lookup, so an unknown name stays in
		// modifiedProperties even though this call then throws PropertyException.
		if (!modifiedProperties.contains(propertyName)) {
			modifiedProperties.add(propertyName);
		}

		PropertyMetadata prop = getPropertyMetadata(propertyName);

		String propType = prop.getType();

		try {
			attributes.put(propertyName, convertToStringFormat(propType, value));
		}
		catch (ServiceExecutionException ex) {
			throw new PropertyException(ex.getMessage(), ex.getErrorList());
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new PropertyException(ex.getMessage());
		}

	}

	public String getProperty(String propertyName) throws PropertyException {

		Object obj = null;

		try {
			PropertyMetadata prop = getPropertyMetadata(propertyName);

			String type = prop.getType();

			String value = (String) attributes.get(propertyName);

			// The stored string goes through the type's string conversion again rather than being
			// returned raw; a null stored value stays null.
			obj = convertToStringFormat(type, value);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new PropertyException(ex.getMessage());
		}

		if (obj == null) {
			return (String) null;
		}
		else {

			return obj.toString();
		}
	}

	public int getIntProperty(String propertyName) throws PropertyException {
		String value = (String) attributes.get(propertyName);

		// Converts with the handler registered as "int"; the decimal and date getters below use
		// "Decimal" and "Date" the same way, without consulting the property's own metadata type.
		Integer number = (Integer) convertToObjectFormat("int", value);

		return number.intValue();
	}

	public java.math.BigDecimal getDecimalProperty(String propertyName) throws PropertyException {
		String value = (String) attributes.get(propertyName);

		return (BigDecimal) convertToObjectFormat("Decimal", value);

	}

	public java.util.Date getDateProperty(String propertyName) throws PropertyException {
		String value = (String) attributes.get(propertyName);

		return (Date) convertToObjectFormat("Date", value);

	}

	public String getDisplayProperty(String propertyName) throws PropertyException {

		String displayValue = null;

		try {
			PropertyMetadata prop = getPropertyMetadata(propertyName);

			String type = prop.getType();

			String value = (String) attributes.get(propertyName);

			// An unset property shows as an empty string instead of null.
			if (value == null) {
				return "";
			}

			displayValue = convertToDisplayFormat(type, value);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new PropertyException(ex.getMessage());
		}

		return displayValue;
	}

	public Object getObjectProperty(String propertyName, String type) throws PropertyException {
		return convertToObjectFormat(type, getProperty(propertyName));
	}

	public void validatePropertyDataType(String type, String value) throws ValidationException {

		if (value == null || value.equals(""))
			return;

		PropertyValidator validator = null;
		try {
			validator = (PropertyValidator) CacheList.getInstance().getObject("PropertyTypeCache", type);
		}
		catch (ServiceExecutionException ignoreForNow) {
		}

		if (validator == null) {
			throw new ValidationException("Property type " + type + " is not a defined type in the metadata.");
		}

		validator.validateProperty(value);
	}

	public PropertyMetadata getPropertyMetadata(String propertyName) throws PropertyException {
		PropertyMetadata prop = (PropertyMetadata) attributeMetadata.get(propertyName);

		if (prop == null) {
			throw new PropertyException(
					"The property " + propertyName + " does not exist on this business object.");
		}

		return prop;
	}

	public Object convertToObjectFormat(String type, Object value) throws PropertyException {

		if (value == null)
			return value;

		PropertyHandler handler = null;
		try {
			handler = (PropertyHandler) CacheList.getInstance().getObject("PropertyTypeCache", type);
		}
		catch (ServiceExecutionException ignoreForNow) {
		}

		if (handler == null) {
			throw new PropertyException("Property type " + type + " is not a defined type in the metadata.");
		}

		return handler.convertToObjectFormat(value);

	}

	public Object convertToStringFormat(String type, Object value) throws PropertyException {

		if (value == null)
			return null;

		PropertyHandler handler = null;
		try {
			handler = (PropertyHandler) CacheList.getInstance().getObject("PropertyTypeCache", type);
		}
		catch (ServiceExecutionException ignoreForNow) {
		}

		if (handler == null) {
			throw new PropertyException("Property type " + type + " is not a defined type in the metadata.");
		}

		return handler.convertToStringFormat(value);
	}

	public String convertToDisplayFormat(String type, Object value) throws PropertyException {

		if (value == null)
			return null;

		PropertyHandler handler = null;
		try {
			handler = (PropertyHandler) CacheList.getInstance().getObject("PropertyTypeCache", type);
		}
		catch (ServiceExecutionException ignoreForNow) {
		}

		if (handler == null) {
			throw new PropertyException("Property type " + type + " is not a defined type in the metadata.");
		}

		return handler.convertToDisplayFormat(value);
	}

	/**
	 * Created lazily and kept, so validate reuses one list per object and clears it on each run.
	 */
	protected ErrorList getErrorList() {
		if (errorList == null) {
			errorList = new ErrorList();
		}
		return errorList;
	}

	private String _msg;

	public String getMsg() {
		return _msg;
	}

	public void setMsg(String msg) {
		this._msg = msg;
	}
}

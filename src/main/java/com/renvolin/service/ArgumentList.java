/*
 * Name-to-value holder for service arguments that has no property metadata. Values go in through
 * setProperty as strings and come out as strings or converted by the handler cached under a type
 * name in PropertyTypeCache. setPropertyAsObject and getPropertyAsObject skip the string form and
 * share the same map.
 */
package com.renvolin.service;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class ArgumentList implements ValueObject, Serializable {
	protected HashMap attributes;

	public ArgumentList() {
		attributes = new HashMap();
	}

	public String getObjectName() {
		return "ArgumentList";
	}

	public HashMap getAttributeMetadata() {
		return new HashMap();
	}

	/**
	 * The value must be non-null, since its toString result is what gets stored.
	 */
	public void setProperty(String propertyName, Object value) throws PropertyException {
		attributes.put(propertyName, value.toString());
	}

	public String getProperty(String propertyName) throws PropertyException {
		return (String) attributes.get(propertyName);
	}

	public BigDecimal getDecimalProperty(String propertyName) throws PropertyException {
		String value = (String) attributes.get(propertyName);
		return (BigDecimal) convertToObjectFormat("Decimal", value);
	}

	public Date getDateProperty(String propertyName) throws PropertyException {
		String value = (String) attributes.get(propertyName);
		return (Date) convertToObjectFormat("Date", value);

	}

	public int getIntProperty(String propertyName) throws PropertyException {
		return 0;
	}

	public String getDisplayProperty(String propertyName) throws PropertyException {

		String value = getProperty(propertyName);

		if (value == null) {
			return "";
		}

		return value;
	}

	public Object getObjectProperty(String propertyName, String type) throws PropertyException {
		return convertToObjectFormat(type, getProperty(propertyName));
	}

	/**
	 * Stores the object as is, so getProperty and the typed getters, which cast to String, throw
	 * ClassCastException for a non-String value; read such entries with getPropertyAsObject.
	 */
	public void setPropertyAsObject(String prop, Object value) throws PropertyException {
		attributes.put(prop, value);
	}

	public Object getPropertyAsObject(String propertyName) throws PropertyException {
		return attributes.get(propertyName);
	}

	/**
	 * Null passes through unconverted; a type with no cache entry, or a failed cache lookup, ends
	 * in PropertyException.
	 */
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

	public void validate() throws ServiceExecutionException {
		// none
	}

}

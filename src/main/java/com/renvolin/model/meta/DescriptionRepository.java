/*
 * Collects type descriptions from a bound Descriptions document into one lookup by name, so a
 * caller can fetch a description whether it was declared as simple, composite or derived.
 */
package com.renvolin.model.meta;

import com.renvolin.xmlbinding.xsd.DescriptionType;
import com.renvolin.xmlbinding.xsd.Descriptions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Description Repository Handles the type descriptions of the meta model
 * 
 */
public class DescriptionRepository {
	/**
	 * Simple, composite and derived descriptions all share this one map, keyed by DescriptionType
	 * name.
	 */
	private Map _descriptionMap = new HashMap();

	/**
	 * Loads simple, then composite, then derived types, and a later put replaces an earlier one
	 * with the same name. A derived type therefore wins over a simple type of that name, and
	 * repeated calls merge into the existing entries.
	 */
	public void addDescriptions(Descriptions descriptions) {
		Iterator iter = descriptions.getSimpleType().iterator();
		while (iter.hasNext()) {
			DescriptionType description = (DescriptionType) iter.next();
			_descriptionMap.put(description.getName(), description);
		}

		iter = descriptions.getCompositeType().iterator();
		while (iter.hasNext()) {
			DescriptionType description = (DescriptionType) iter.next();
			_descriptionMap.put(description.getName(), description);
		}

		iter = descriptions.getDerivedType().iterator();
		while (iter.hasNext()) {
			DescriptionType description = (DescriptionType) iter.next();
			_descriptionMap.put(description.getName(), description);
		}

	}

	/**
	 * Returns null for a name that was never added.
	 */
	public DescriptionType getDescriptionType(String name) {
		return (DescriptionType) _descriptionMap.get(name);
	}
}

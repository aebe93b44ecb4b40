/*
 * Abstract, stateless set of static entry points that address business objects by object name.
 * They cover creating one, optionally filled from a ValueObject, finding one by a primary key
 * given as an object or a ValueObject, running a named query with criteria, and deleting by key.
 */
package com.renvolin.service;

import java.util.ArrayList;

public abstract class BusinessObjectFactory {

	public static Object create(String objectName) throws ServiceExecutionException {

		return null;
	}

	public static Object create(String objectName, ValueObject propSource)
			throws ServiceExecutionException {

		return null;

	}

	public static Object findByPrimaryKey(String objectName, Object keyObject)
			throws ServiceExecutionException {

		return null;
	}

	public static Object findByPrimaryKey(String objectName, ValueObject keyObject)
			throws ServiceExecutionException {
		return null;
	}

	public static Object find(String objectName, String queryId, ArrayList criteria)
			throws ServiceExecutionException {
		return null;
	}

	public static void delete(String objectName, ValueObject keyObject)
			throws ServiceExecutionException {

	}

	private static Object createObjectInstance(String className)
			throws ServiceExecutionException {
		return null;
	}

}

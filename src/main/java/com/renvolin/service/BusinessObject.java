/*
 * Contract for a persistent business object that is also a ValueObject. It covers creation from
 * scratch or from another value object's properties with matching post-create hooks, saving and
 * deleting, bulk property copy, named one-to-one and one-to-many links to other business objects,
 * and access to its metadata, value-object view and validation.
 */
package com.renvolin.service;

import java.util.Collection;

public interface BusinessObject extends ValueObject {

	public void create() throws ServiceExecutionException;

	public void create(ValueObject propSource) throws ServiceExecutionException;

	public void postCreate() throws ServiceExecutionException;

	public void postCreate(ValueObject propSource) throws ServiceExecutionException;

	public void save() throws ServiceExecutionException;

	public void delete() throws ServiceExecutionException;

	public void setProperties(ValueObject propSource) throws ServiceExecutionException;

	public void setRelationship(String relationshipName, BusinessObject child)
			throws ServiceExecutionException;

	public void setRelationship(String relationshipName, Collection children)
			throws ServiceExecutionException;

	public BusinessObject getOneToOneRelationship(String relationshipName)
			throws ServiceExecutionException;

	public Collection getOneToManyRelationship(String relationshipName)
			throws ServiceExecutionException;

	public BusinessObjectMetadata getMetadata();

	public ValueObject getValueObject();

	public void validate() throws ServiceExecutionException;
}

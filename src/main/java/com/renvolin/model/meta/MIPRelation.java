/*
 * Holds one relation's aggregation rule, aggregate entity, entity finder, containee name, concrete
 * type and concrete ID, all set once at construction and read through getters.
 */
package com.renvolin.model.meta;

/**
 * Represents a relation managed by the MIP
 * 
 */
public class MIPRelation {

	private String _aggregationRule;

	private String _aggregateEntity;

	private String _entityFinder;

	private String _containeeName;

	private String _concreteType;

	private String _concreteID;

	/**
	 * Built by MIPEntity.addRelation, which keys it by containee name, so a relation with a
	 * repeated containee name replaces the earlier one.
	 */
	protected MIPRelation(String aggregationRule, String aggregateEntity,
			String entityFinder, String containeeName, String concreteType,
			String concreteID) {
		_aggregationRule = aggregationRule;
		_aggregateEntity = aggregateEntity;
		_entityFinder = entityFinder;
		_containeeName = containeeName;
		_concreteType = concreteType;
		_concreteID = concreteID;
	}

	public String getAggregationRule() {
		return _aggregationRule;
	}

	public String getAggregateEntity() {
		return _aggregateEntity;
	}

	public String getEntityFinder() {
		return _entityFinder;
	}

	public String getContaineeName() {
		return _containeeName;
	}

	public String getConcreteType() {
		return _concreteType;
	}

	public String getConcreteID() {
		return _concreteID;
	}
}

package com.renvolin.model.meta;

import com.renvolin.util.SimpleMapPredicate;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * ManagedEntity Predicate The ManagedEntityPredicate introduces an 'exactly
 * once semantics' with respect to the concrete search on a managed entity.
 * Concrete entities must refer to a specific entity and not an entity type.
 */
public class ManagedEntityPredicate extends SimpleMapPredicate {
	private static final String LOG_TAG = "ManagedEntityPredicate";

	/**
	 * Constructor
	 */
	public ManagedEntityPredicate() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param propertyMap
	 *            predicate as map
	 */
	public ManagedEntityPredicate(Map propertyMap) {
		super(propertyMap);
	}

	/**
	 * Returns the entity type from the underlying query predicate
	 * 
	 * @return
	 */
	public String getEntityType() {
		Map predicateMap = super.getPredicateMap();
		Object entityTypeObj = predicateMap
				.get("entityTypeID");
		// Assumes the stored value is a Set; any other non-null type causes a ClassCastException
		// here, unlike the static variant.
		return getFirst((Set) entityTypeObj);

	}

	/**
	 * Extracts the entity type from the provided property map if present
	 * 
	 * @param map
	 * @return entity type as String
	 */
	public static String getEntityType(Map map) {
		Object entityTypePredicate = map.get("entityTypeID");

		// A collection yields its first element, which is null when the collection is empty; any
		// other value is cast to String.
		if (entityTypePredicate instanceof Collection)
			return getFirst((Collection) entityTypePredicate);
		else
			return (String) entityTypePredicate;
	}

	/**
	 * Evaluates the concrete entity type from a 'set' of entity types
	 * 
	 * @param stringColl
	 * @return
	 */
	private static String getFirst(Collection stringColl) {
		// For a HashSet, the first element is arbitrary, so only a single-valued set gives a
		// stable result.
		if (stringColl != null) {
			Iterator it = stringColl.iterator();
			if (it.hasNext())
				return (String) it.next();
		}
		return null;
	}

	/**
	 * Define a predicate on a named property. All possible values of the
	 * predicate are passed in as a collection. This is an OR type predicate.
	 * 
	 * @param key
	 * @param orPredicate
	 */
	@Override
	public void setPredicate(String key, Collection orPredicate) {
		// Copies the values into a set, which drops duplicates and gives later lookups a Set. A
		// null collection throws here.
		super.setPredicate(key, new HashSet(orPredicate));
	}

	/**
	 * Set a list of predicates for this instance
	 * 
	 * @param predicateMap
	 */
	@Override
	public void setPredicates(Map predicateMap) {
		// Passing a null mask makes the entity type decide which mask is applied.
		setPredicates(predicateMap, null);
	}

	/**
	 * Set a list of predicates for this instance
	 * 
	 * @param predicateMap
	 */
	public void setPredicates(Map predicateMap, Map keyMaskMap) {
		// we filter the map according to the entity type
		Map maskedPredicateMap = maskMapByEntityType(predicateMap, keyMaskMap);
		super.setPredicates(maskedPredicateMap);
	}

	/**
	 * {link SimpleMapPredicate#matches(Map)}
	 * 
	 * @see com.renvolin.util.SimpleMapPredicate#matches(Map)
	 */
	public boolean matches(ManagedEntity me) {
		// match by property map
		return super.matches(me.getPropertyMap());
	}

	/**
	 * Returns the context that defines a concrete entity type. The context will
	 * be used to mask all search criteria which can be applied to the entity
	 * type
	 * 
	 * @param sourceMap
	 * @param keyMaskMap
	 * @return masked map
	 */
	private Map maskMapByEntityType(Map sourceMap, Map keyMaskMap) {
		// Without any mask, the source map is passed through unchanged and is not copied.
		Map maskedMap = sourceMap;

		Map mask = keyMaskMap;

		// The entity type is looked up in the incoming map first, then in the predicates already
		// set.
		if (mask == null) {
			// first, check whether we find entityTypeID in the context of this
			// search action
			String entityType = getEntityType(sourceMap);
			// second, check the predicate entity of the predicate property
			// map
			if (entityType == null)
				entityType = getEntityType();
			if (entityType != null) {
				mask = Repository.getInstance().getContextKeyMaskByEntityType(
						entityType);
			}
		}
		if (mask != null) {
			maskedMap = ManagedEntity.contextKeyMask(sourceMap, mask);
			// The entityTypeID entry is put back after masking so that it survives even when the
			// mask would drop it.
			if (sourceMap.containsKey("entityTypeID"))
				maskedMap.put("entityTypeID", sourceMap
						.get("entityTypeID"));
		}
		return maskedMap;
	}

}

package com.renvolin.model.meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Represents meta data composed from other modelled meta data of type concrete
 * and abstract. The MetaComposite is utilized to model 'measurable' entities
 * which are composed of utilization and demand of entities which occupy the
 * lowest level of splitting (classification). MetaComposite cannot be used as a
 * 'split entity' but can in a sense be 'split' into its components. If
 * measurable entities on the abstract level are 'split', the result is a
 * partition of the abstract entity by grouping the entities of the different
 * types according to the match entries of the matchpattern.
 * 
 */
public class MetaComposite extends MetaClass {

	private String _displayNameIDKey;

	private String _displayNameIDAbstractType;

	private List _matchPatterns = new ArrayList();

	// information held on meta composite level
	private Map _metaClassRefs = new HashMap();

	// information held on meta composite level
	private Map _commonContextKeys = new HashMap();

	/**
	 * Constructor
	 * 
	 * @param name
	 * @param storageType
	 * @param aggregationMethod
	 * @param valueSemantic
	 * @param usageSemantic
	 * @param eventSemantic
	 * @param reportZero
	 * @param derivationRule
	 * @param displayNameIDKey
	 * @param displayNameIDAbstractType
	 * @param source
	 * @param unitType
	 * @param unit
	 */
	protected MetaComposite(String name, String storageType,
			String aggregationMethod, String valueSemantic,
			String usageSemantic, String eventSemantic, boolean reportZero,
			String derivationRule, String displayNameIDKey,
			String displayNameIDAbstractType, MetaSourceIF source,
			String unitType, String unit) {

		// A composite never has a call semantic.
		super(name, storageType, aggregationMethod, valueSemantic,
				usageSemantic, eventSemantic, null, reportZero, derivationRule,
				source, unitType, unit);
		_displayNameIDKey = displayNameIDKey;
		_displayNameIDAbstractType = displayNameIDAbstractType;
	}

	/**
	 * Copy constructor
	 * 
	 * @param mp
	 */
	public MetaComposite(MetaComposite mp) {
		this(mp.getName(), mp.getStorageType(), mp.getAggregationMethod(), mp
				.getValueSemantic(), mp.getUsageSemantic(), mp
				.getEventSemantic(), mp.isReportZero(), mp.getDerivationRule(),
				mp.getDisplayNameIDKey(), mp.getDisplayNameIDAbstractType(), mp
						.getSource(), mp.getUnitType(), mp.getUnit());
		// The match pattern list is shared with the original, not copied. The reference and
		// context-key maps start empty in the copy, because addMatchPattern is what fills them.
		_matchPatterns = mp._matchPatterns;
	}

	public String getDisplayNameIDKey() {
		return _displayNameIDKey;
	}

	public String getDisplayNameIDAbstractType() {
		return _displayNameIDAbstractType;
	}

	public void addMatchPattern(MatchPattern mp) {
		_matchPatterns.add(mp);
		Iterator iter = mp.getMatchEntries().iterator();
		while (iter.hasNext()) {
			MatchEntry entry = (MatchEntry) iter.next();
			// Both maps are used as sets, with each key mapped to itself.
			_metaClassRefs.put(entry.getType(), entry.getType());
			_commonContextKeys.put(entry.getContextKey(), entry.getContextKey());
		}
	}

	/**
	 * For each pattern with exactly two entries, this records the subject's ID values under the
	 * entries' context keys. Patterns of any other size are skipped. It returns null only when a
	 * shared-key pattern finds no value, and an empty map when nothing matched. Example: entries
	 * (A,host) and (B,server), with the subject of type A and host = h1, give host = h1 and server
	 * = h1.
	 */
	public Map createQueryContext(ManagedEntity subjectEntity) {

		Map queryContext = new HashMap();
		String subjectType = subjectEntity.getType().getName();
		Iterator iter = _matchPatterns.iterator();
		while (iter.hasNext()) {
			MatchPattern matchPattern = (MatchPattern) iter.next();
			List entries = matchPattern.getMatchEntries();
			if (entries.size() == 2) {
				MatchEntry first = (MatchEntry) entries.get(0);
				MatchEntry second = (MatchEntry) entries.get(1);
				String firstContextKey = first.getContextKey();
				String secondContextKey = second.getContextKey();
				if (firstContextKey.equals(secondContextKey)) {
					// in case we have two entries with referencing the same
					// context key the MetaComposite context can be fully
					// satisfied
					String value = subjectEntity
							.getIDProperty(firstContextKey);
					if (value == null)
						return null;
					queryContext.put(firstContextKey, value);
				} else {
					String firstType = first.getType();
					String secondType = second.getType();
					String firstValue = subjectEntity
							.getIDProperty(firstContextKey);
					String secondValue = subjectEntity
							.getIDProperty(secondContextKey);
					// The subject's own value is copied to both keys, so the other type is
					// searched under that same value. When neither branch matches, the pattern
					// adds nothing.
					if (subjectType.equals(firstType) && firstValue != null) {
						queryContext.put(firstContextKey, firstValue);
						queryContext.put(secondContextKey, firstValue);
					} else if (subjectType.equals(secondType)
							&& secondValue != null){
						queryContext.put(firstContextKey, secondValue);
						queryContext.put(secondContextKey, secondValue);
					}
				}
			}
		}

		return queryContext;
	}

	public List getMatchPatterns() {
		return _matchPatterns;
	}

	public Map getMetaClassRefs() {
		return _metaClassRefs;
	}

	public Map getCommonContextKeys() {
		return _commonContextKeys;
	}

	/**
	 * Check the integrity of the definition found in the xml file
	 * 
	 * @return
	 */
	public boolean isIntegrityOK() {
		// The definition is valid if at least one entry pairs the display-name key with the
		// display-name abstract type. A null context key in any entry checked before that match
		// throws.
		Iterator iter = _matchPatterns.iterator();
		while (iter.hasNext()) {
			MatchPattern matchPattern = (MatchPattern) iter.next();
			Iterator entryIter = matchPattern.getMatchEntries().iterator();
			while (entryIter.hasNext()) {
				MatchEntry matchEntry = (MatchEntry) entryIter.next();
				if (matchEntry.getContextKey().equals(_displayNameIDKey)
						&& matchEntry.getType().equals(
								_displayNameIDAbstractType))
					return true;
			}
		}
		return false;
	}

	/**
	 * toString
	 * 
	 * @return
	 */
	@Override
	public String toString() {
		return "MetaComposite::" + "type: " + getName();
	}
}

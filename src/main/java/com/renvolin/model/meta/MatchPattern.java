package com.renvolin.model.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A match pattern represents the links between type definitions that will be
 * used by the Flow model mechanism
 * 
 */
public class MatchPattern {

	/**
	 * Entries keep insertion order; MetaComposite reads positions 0 and 1 of this list.
	 */
	private List _matchEntries = new ArrayList();

	MatchPattern() {
	}

	void addMatchEntry(MatchEntry entry) {
		_matchEntries.add(entry);
	}

	public List getMatchEntries() {
		return _matchEntries;
	}

}

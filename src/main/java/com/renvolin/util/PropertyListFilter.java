package com.renvolin.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * A name is rejected if it matches any exclude pattern. Otherwise it passes when the include set
 * is empty or one include pattern matches.
 */
public class PropertyListFilter {

	// these Sets contain a list of regular expressions that describe
	// which items to include or exclude from a given set.
	private Set _includeSet;
	private Set _excludeSet;

	/**
	 * Default separator for a list of regular expressions in a string.
	 */
	public static final String STRING_SEPARATOR  =  ",";
	
	/**
	 * Constructor.
	 * 
	 * @param includeString
	 * 		List-as-a-string of regular expressions describing items to include.
	 * @param excludeString
	 * 		List-as-a-string of regular expressions describing items to exclude.
	 */
	public PropertyListFilter(String includeString, String excludeString)
	{
		// The arguments must not be null, because StringTokenizer throws on null. An empty string
		// gives an empty set.
		_includeSet  =  stringToSet(includeString, STRING_SEPARATOR);
		_excludeSet  =  stringToSet(excludeString, STRING_SEPARATOR);
	}
	
	/**
	 * Transform a string which is really a list into a Set.
	 * 
	 * @param  str          String to convert.
	 * @param  separator    Characters which separate entries in the list.
	 * @return              Set representation of string, with elements
	 * 						trimmed of all leading and trailing white space.
	 */
	private Set stringToSet(String str, String separator) {

		Set             result = new HashSet();
		// Each character of the separator splits the string, and empty items are skipped.
		// Duplicate patterns collapse into one entry of the set.
		StringTokenizer st     = new StringTokenizer(str, separator);

		while (st.hasMoreTokens()) {

			String   token  = st.nextToken();

			// Strip any surrounding white space
			result.add(token.trim());
		}

		return result;
	}

	/**
	 * Transform a string which is really a list into a List.
	 * 
	 * @param  str          String to convert.
	 * @param  separator    Characters which separate entries in the list.
	 * @return              List representation of string, with elements
	 * 						trimmed of all leading and trailing white space.
	 */
	private List stringToList(String str, String separator) {

		List            result = new ArrayList();
		StringTokenizer st     = new StringTokenizer(str, separator);

		while (st.hasMoreTokens()) {

			String   token  =  st.nextToken();
			result.add(token.trim());
		}

		return result;
	}

	/**
	 * Determine whether it is a match, based upon includes/excludes.
	 * 
	 * @param  itemName  Name of item to match against regular expressions.
	 * @return           TRUE  = no matches found in exclude list,
	 * 							 AND (include list empty
	 * 								  OR a match found in include list),
	 * 					           else  FALSE.
	 */
	public boolean match(String itemName){
		
		Iterator exclude = _excludeSet.iterator();
		Iterator include = _includeSet.iterator();
		
		// String.matches requires the whole name to match. For example, "foo" does not match
		// "foo.bar", but "foo.*" does. A malformed pattern throws PatternSyntaxException only when
		// match() is called.
		while(exclude.hasNext())
			if(itemName.matches((String)exclude.next()))
				return false;
		
		if ( _includeSet.size() > 0 ){
			while(include.hasNext())
				if(itemName.matches((String)include.next()))
					return true;
			
			return false;
		}
			
		return true;
		
	}

	public Set getExcludeSet() {
		return _excludeSet;
	}

	public Set getIncludeSet() {
		return _includeSet;
	}
	
	
}

package com.renvolin.common;

import com.renvolin.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MethodListDescriptor implements Serializable
{
	/**
	 * Final list; addMethod and checkRulePart change it in place, and callers of getMethodList
	 * receive the same list.
	 */
	private final List methodList = new ArrayList ();

	private final boolean isExclude;
	private String rulePart;



	public MethodListDescriptor (String rulePart)
	{
		// A leading '!' marks an exclude list and is stripped before the methods are split on '|'.
		isExclude = rulePart.startsWith (String.valueOf (Constants.NOT_PREFIX));
		if (isExclude)
			rulePart = rulePart.substring (1);

		Util.stringToList (rulePart, String.valueOf (Constants.METHOD_LIST_SEPARATOR), methodList);
	}

	/**
	 * Copies the given list's entries; rulePart stays null until first needed.
	 */
	public MethodListDescriptor (List methodList, boolean isExclude)
	{
		this.methodList.addAll (methodList);
		this.isExclude = isExclude;
	}

	public boolean isInclude ()
	{
		return (!isExclude);
	}

	public boolean isExclude ()
	{
		return (isExclude);
	}

	public List getMethodList ()
	{
		return methodList;
	}

	public void addMethod (String method)
	{
		methodList.add (method);
		// Clears the cached rule part so the next equals, hashCode or toString rebuilds it with
		// the new method.
		rulePart = null;
	}

	//
	// EQUALS AND UTILITIES
	//

	public boolean equals (Object obj)
	{
		// 
		// Comparing the normalized rule part handles all the order variations.
		//
		try
		{
			if (obj == this)
				return (true);

			if (obj == null)
				return (false);

			if (!(obj instanceof MethodListDescriptor))
				return (false);

			// Both sides are normalized first, so lists with the same methods in a different order
			// compare equal.
			checkRulePart ();
			MethodListDescriptor other = (MethodListDescriptor)obj;
			other.checkRulePart ();
			return (rulePart.equals (other.rulePart));
		}
		catch (ClassCastException cce)
		{
			return (false);
		}
		catch (NullPointerException npe)
		{
			return (false);
		}
	}

	/**
	 * Consistent with equals, since both use the normalized rule part.
	 */
	public int hashCode ()
	{
		//
		// The rule part handles it cleanly.
		//
		checkRulePart ();
		return (rulePart.hashCode ());
	}

	public String toString ()
	{
		//
		// The rule part is handy as well.
		//
		checkRulePart ();
		return (rulePart);
	}

	/**
	 * Rebuilds the normalized form only when it is null; note that this sorts methodList in place.
	 */
	private void checkRulePart ()
	{
		//
		// Callers must check rulePart before use, by calling this method; it
		// is rebuilt whenever it has been cleared.
		//
		if (rulePart == null)
		{
			//
			// Normalize the rule: annotation at the start, and the methods
			// separated by vertical bars.
			//
			StringBuffer sb = new StringBuffer ();
			if (isExclude)
				sb.append (Constants.NOT_PREFIX);

			//
			// Sort the methods so equal lists give equal rule parts.
			//
			Collections.sort (methodList);

			int size = methodList.size ();
			for (int k = 0; k < size; k++)
			{
				if (k > 0)
					sb.append (Constants.METHOD_LIST_SEPARATOR);
				sb.append (methodList.get (k));
			}
			rulePart = sb.toString ();
		}
	}

} // End class MethodListDescriptor.

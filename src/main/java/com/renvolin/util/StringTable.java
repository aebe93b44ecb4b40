/*
 * Interns strings with reference counts and small reusable integer ids. reference() finds or
 * creates an entry and raises its count. dereference() lowers the count and, at zero, removes the
 * entry from the string map and the id list and frees its slot in the bit set. New entries take
 * the lowest free id, so ids are reused after removal. Both maps and the bit set must change
 * together.
 */
package com.renvolin.util;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

public class
StringTable
{
	public static class
	StringRef
	{
		private final String 	_str;
		private final int 		_id;
		/**
		 * Raised only by reference() and lowered only by dereference(); the entry is dropped when
		 * it reaches zero.
		 */
		private int				_count;

		StringRef(String str, int id)
		{
			_str = str;
			_id = id;
		}

		public final String getString()
		{
			return _str;
		}

		public final int getId()
		{
			return _id;
		}

		public final int	getCount()
		{
			return _count;
		}
	}

	/**
	 * Maps each string to its StringRef; its size is the string count reported by getStats and
	 * getStringCount.
	 */
	private Map			_strMap = new HashMap();
	private ObjectList	_idToStrRef = new ObjectList();
	/**
	 * A set bit marks an id held by a live entry; removeEntry clears the bit so the id can be
	 * handed out again.
	 */
	private BitSet		_usedSlots = new BitSet();

	private StringRef getOrCreateRef(String str)
	{
		if (str != null)
		{
			StringRef ref = (StringRef)this._strMap.get(str);
			if (ref == null)
			{
				// Example: with ids 0, 1 and 2 in use and 1 freed, the next new string receives id
				// 1.
				int id = this._usedSlots.nextClearBit(0);//0 is always a valid slot, and int length will never be reached.
				this._usedSlots.set(id);
				ref = new StringRef(str, id);
				this._strMap.put(str, ref);
				this._idToStrRef.set(ref._id, ref);
			}

			return ref;
		}
		else
		{
			throw new IllegalArgumentException("Null is not an acceptable value");
		}
	}

	public StringRef getStringRef(String str)
	{
		return (StringRef)this._strMap.get(str);
	}

	public StringRef getStrinRef(int id)
	{
		return (StringRef)this._idToStrRef.get(id);
	}

	public synchronized StringRef reference(String str)
	{
		StringRef ref = this.getOrCreateRef(str);
		ref._count++;
		return ref;
	}

	public synchronized StringRef dereference(String str)
	{
		StringRef ref = (StringRef)this._strMap.get(str);
		if (ref != null)
		{
			ref._count--;
			// The removed ref is still returned, now with a count of 0, so its id may already
			// belong to another string.
			if (ref._count == 0)
			{
				this.removeEntry(str);
			}
		}
		else
		{
			// A string that is not in the table is rejected here rather than being treated as a
			// count of zero.
			throw new IllegalArgumentException("String \"" + str + "\" is never referenced");
		}

		return ref;
	}

	private void removeEntry(String str)
	{
		StringRef ref = (StringRef)this._strMap.remove(str);
		if (ref == null)
		{
			throw new IllegalStateException("Unknown string \"" + str + "\"");
		}

		this._idToStrRef.remove(ref._id);
		this._usedSlots.set(ref._id, false);
	}

	public synchronized int	getRefCount(String string)
	{
		StringRef ref = this.getStringRef(string);
		if (ref == null)
		{
			// Unknown strings report 0, the same value a fully dereferenced string would have had.
			return 0;
		}
		else
		{
			return ref._count;
		}
	}

	/**
	 * StringRef objects already handed out keep their ids, and those ids become free for new
	 * strings.
	 */
	public synchronized void clear()
	{
		this._idToStrRef.clear();
		this._strMap.clear();
		this._usedSlots.clear();
	}

	public String getStats()
	{
		StringBuffer sb = new StringBuffer("String count: " + this._strMap.size());
		return sb.toString();
	}

	public int getStringCount()
	{
		return this._strMap.size();
	}

	/**
	 * The 1000 references then 1000 dereferences should print a string count of 1000 and then 0.
	 */
	public static void main(String[] args)
	{
		System.out.println("Stats = ");
		StringTable st = new StringTable();
		for (int k = 0; k < 1000; k++)
		{
			st.reference(String.valueOf(k));
		}

		System.out.println("Stats = " + st.getStats());

		for (int k = 0; k < 1000; k++)
		{
			st.dereference(String.valueOf(k));
		}

		System.out.println("Stats = " + st.getStats());

		System.exit(0);
	}
}

/*
 * Associates an integer key with parallel arrays of names and values, with equality defined by the
 * key and both arrays element by element. The hash is the key alone, which stays consistent with
 * equals because equal mappings share a key. The arrays are stored and returned as given, not
 * copied.
 */
package com.renvolin.mips.java;

import java.util.Objects;

class IDMapping
{
  int _key;
  int[] _values;
  String[] _names;

  /**
   * Checks only that names is non-empty and both arrays have the same length; the key, the values
   * and individual names are not checked, and names may contain nulls.
   */
  IDMapping(int key, String[] names, int[] values)
  {
    if (names.length == 0)
      throw new IllegalArgumentException("null values");

    if (values.length != names.length)
    {
      throw new IllegalArgumentException(
         "length mismatch, names " + names.length + " values " + values.length);
    }

    _key = key;
    _names = names;
    _values = values;
  }

  /**
   * Single-entry form, stricter than the array form: the key and value must be positive and the
   * name non-empty.
   */
  IDMapping(int key, String name, int value)
  {
    if (key <= 0)
    {
      throw new IllegalArgumentException("illegal key " + key);
    }

    if (name == null)
    {
      throw new IllegalArgumentException("null name");
    }

    if (name.length() == 0)
    {
      throw new IllegalArgumentException("zero-length name");
    }

    if (value <= 0)
    {
      throw new IllegalArgumentException("illegal value " + value);
    }

    _key = key;
    _names = new String[1];
    _names[0] = name;
    _values = new int[1];
    _values[0] = value;
  }

  int getKey()
  {
    return _key;
  }

  int[] getValues()
  {
    return _values;
  }

  String[] getNames()
  {
    return _names;
  }

  /**
   * Skips null entries, which the array constructor allows; returns null only when every entry is
   * null.
   */
  String getName()
  {
    // first non-null name
    for (int k = 0; k < _names.length; k++)
    {
      if (_names[k] != null) 
        return _names[k];
    }

    return null;
  }

  @Override
  public int hashCode()
  {
    return _key;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    
    if (obj.getClass() != this.getClass())
      return false;

    IDMapping other = (IDMapping)obj;

    if (other._key != _key)
    {
      return false;
    }

    if (other._values.length != _values.length)
    {
      return false;
    }

    for (int k = 0; k < _values.length; k++)
    {
      if (other._values[k] != _values[k]) 
        return false;
    }

    if (other._names.length != _names.length)
    {
      return false;
    }
    
    for (int k = 0; k < _names.length; k++)
    {
      // A null name matches only a null name; getName() does allow null
      // entries.
      if (!Objects.equals(_names[k], other._names[k]))
      {
        return false;
      }
    }

    return true;
  }

} // class IDMapping

/*
 * Wraps a String array as a map key with element-wise, order-sensitive equality. The hash code is
 * computed once in the constructor from the array it was given, which is kept as is. Changing that
 * array's elements afterwards leaves the stored hash out of step with `equals`.
 */
package com.renvolin.analytics;

public class StringArrayKey {
  private static final int[] PRIMES = new int[] { 7, 17, 23, 31, 43, 57 };

  private String[] _keys;
  private int _hashCode;
  
  public StringArrayKey(String[] keys) { 
    _keys = keys;
    
    for(int i = 0; i < keys.length; i++) {
      // Weights each element's hash by a prime cycling through six values, so element 6 reuses 7.
      // For ["a","b"] the result is 97*7 + 98*17 = 2345. A null element throws
      // `NullPointerException`.
      _hashCode += keys[i].hashCode() * PRIMES[i % PRIMES.length];
    }    
  }
  
  public String[] getKeys() {
    return _keys;
  }
  
  public int hashCode() {
    return _hashCode;
  }
  
  public boolean equals(Object o) {
    if(!(o instanceof StringArrayKey)) {
      return false;
    }
    
    String[] otherKeys = ((StringArrayKey)o).getKeys();
    // Arrays of different lengths are unequal before any element is compared.
    if(otherKeys.length != _keys.length) {
      return false;
    }
    
    for (int i = 0; i < _keys.length; i++) {
      if (!_keys[i].equals(otherKeys[i])) {
        return false;
      }
    }

    return true;
  }
  
  public String toString() {
    StringBuffer buf = new StringBuffer();

    for (int i = 0; i < _keys.length; i++) {
      if (i > 0) {
        buf.append(" - ");
      }
      buf.append(_keys[i]);
    }
    
    return buf.toString();
  }
  
}

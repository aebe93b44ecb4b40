/*
 * Keeps keys and values in two parallel vectors that every method indexes in step, so position i
 * in one always matches position i in the other. Entries stay in insertion order, and lookups by
 * key scan linearly using equals.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public class OrderedMap implements Serializable {

  private Vector keys = new Vector();
  private Vector values = new Vector();

  private void setKey(int index, Object key) {
    keys.setElementAt(key, index);
  }

  private void setValue(int index, Object value) {
    values.setElementAt(value, index);
  }
  
  public boolean containsKey(Object key) {
    if (keys.contains(key)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Replaces the pair at an existing index; an index at or beyond size throws
   * ArrayIndexOutOfBoundsException.
   */
  public void setElementAt(int index, Object key, Object value) {
    this.setKey(index, key);
    this.setValue(index, value);
  }

  public void insertElementAt(int index, Object key, Object value) {
    this.insertKey(index, key);
    this.insertValue(index, value);
  }

  private void insertKey(int index, Object key) {
    keys.insertElementAt(key, index);
  }

  private void insertValue(int index, Object value) {
    values.insertElementAt(value, index);
  }

  /**
   * Only keys are checked for null; null values are stored.
   */
  public void put(Object key, Object value) {
    if (key == null) {
      throw new NullPointerException("null key is not allowed.");
    }
    // duplicate keys are allowed
    keys.add(key);
    values.add(value);
  }

  public int size() {
    return keys.size();
  }

  public Object getKey(int idx) {
    return keys.get(idx);
  }

  public Object getValue(int idx) {
    return values.get(idx);
  }

  /**
   * With duplicate keys this returns the value of the first match; a null result means either that
   * the key is absent or that its stored value is null.
   */
  public Object getValue(Object key) {
    int idx = keys.indexOf(key);
    if (idx >= 0) {
      return values.get(idx);
    }
    return null;
  }
  
  public Iterator getKeys() {
    return keys.iterator();
  }
  
  public Iterator getValues() {
    return values.iterator();
  }

  public void clear() {
    keys.clear();
    values.clear();
  }
  
  @Override
  public Object clone() {
    Vector keyCopies = (Vector) keys.clone();
    Vector valueCopies = (Vector) values.clone(); 
    OrderedMap copy = new OrderedMap(); 
    for (int i = 0; i < keyCopies.size(); i++) {
      Object key = keyCopies.get(i);
      Object value = valueCopies.get(i);
      // Inserting at i into the growing copy amounts to appending; the copy has its own vectors
      // but refers to the same key and value objects.
      copy.insertElementAt(i, key, value);
    }
    return copy;
  }

}

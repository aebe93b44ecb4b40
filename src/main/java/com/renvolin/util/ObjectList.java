/*
 * Int-indexed object slots in an array that starts at 1024 and grows in 1024-slot blocks, with
 * _size counting the filled slots.
 */
package com.renvolin.util;

/*
INT BASED
*/
public class ObjectList {
    private Object[] _content;
    private int _size;

    public ObjectList() {
	_content = new Object[1024];
	_size = 0;
    }

    public Object remove(int index) {
	// Indices past the array are treated as empty; negative ones throw
	// ArrayIndexOutOfBoundsException.
	if (index >= _content.length) {
	    return null;
	}
	Object oldElement = _content[index];
	if (oldElement != null) {
	    --_size;
	}
	_content[index] = null;
	return oldElement;
    }

    public void set(int index, Object element) {
	if (index >= _content.length) {
	    grow(index);
	}

	if (_content[index] == null) {
	    ++_size;
	}
	_content[index] = element;
    }

    public Object get(int index) {
	if (index >= _content.length) {
	    return null;
	}
	return _content[index];
    }

    private synchronized void grow(int index) {
	// Rounds up to the block holding the index: index 1500 gives (1 + 1) * 1024 = 2048 slots.
	int newSize = ((index / 1024) + 1) * 1024;
	Object[] newRepo = new Object[newSize];
	System.arraycopy(_content, 0, newRepo, 0, _content.length);
	_content = newRepo;
    }

    public void clear() {
	_content = new Object[10];
    }


    public BitIntSet getIntSet() {
	BitIntSet ids = new BitIntSet();
	// Collects the index of every non-null slot into the set.
	for (int n = 0, i = 0; i < _content.length && n < _size; ++i) {
	    if (_content[i] != null) {
		ids.add(i);
	    }
	}
	return ids;
    }

    public int[] getIntArray() {
	return getIntSet().toIntArray();
    }
}

package com.renvolin.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Sparse index-to-element store; unset slots hold null, and size counts only set ones.
 */
public class NumberedList {
    private List _data;
    private int _size = 0; // number of elements
    private int _maxIdx;

    public NumberedList() {
	_data = new ArrayList();
    }

    /**
     * It will be inserted in an order corresponding to the index
     * and its value will be returned if already present. 
     * @throws IllegalArgumentException if element is null.
     */
    public synchronized Object set(int index, Object element) {
	if (element == null) {
	    throw new IllegalArgumentException("Element must not be null");
	}

	// Pads with nulls so the index exists, e.g. index 5 on an empty list adds 6 slots.
	if (index >= _data.size()) {
	    int n = index - _data.size() + 1;
	    for (int i = 0 ; i < n; ++i) {
		_data.add(null);
	    }
	}

	Object oldElement = _data.set(index, element);
	if (oldElement == null) {
	    ++_size;
	}
	if (_maxIdx < index) {
	    _maxIdx = index;
	}
	return oldElement;
    }

    /**
     * Gets the element associated with the given index.
     * @return null if no element exists at the specified index.
     */
    public synchronized Object get(int index) {
	if (index >= _data.size()) {
	    return null;
	}
	return _data.get(index);
    }

    /**
     * Removes the element at the specified position.
     * @throws IllegalArgumentException if index is out of range
     */
    public synchronized Object remove(int index) {
	if (index >= _data.size()) {
	    throw new IllegalArgumentException("Illegal index "+ index);
	}
	// This leaves later elements at their indices, like set, and getMaxIndex is not lowered.
	Object oldElement = _data.set(index, null);
	if (oldElement != null) {
	    --_size;
	}
	return oldElement;
    }

    /**
     * @return number of defined elements (NOT maxIndex)
     */
    public int size() {
	return _size;
    }

    /**
     * @return an array contaning only the defined elements
     */
    public synchronized Object[] getElements() {
	Object[] objs = new Object[_size];
	int idx = 0;
	for (int i = 0; i < _data.size(); ++i) {
	    Object obj = _data.get(i);
	    if (obj != null) {
		objs[idx++] = obj;
	    }
	}
	return objs;
    }

    /**
     * Not synchronized and leaves the max index as it was.
     */
    public void clear() {
	_data = new ArrayList();
	_size = 0;
    }

    public int getMaxIndex() {
	return _maxIdx;
    }


}

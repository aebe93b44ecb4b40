/*
 * A FIFO queue of Objects in a circular array. _head is the next slot to dequeue and _tail the
 * next slot to fill, both wrapping to 0 at the end, while qEntries counts live items. enqueue adds
 * at the tail and prequeue pushes at the head, and each grows the array first when it is full.
 */
package com.renvolin.util;

public class Queue  {

    private static final int DEFAULT_INITIAL_CAPACITY = 10;

    private int _initial;
    private int _increment;
    private Object [] _entries;
    private int _head;
    private int _tail;
    private int qEntries;

    public Queue() {
        this(DEFAULT_INITIAL_CAPACITY);
    }

    public Queue(int initialCapacity) {
        this(initialCapacity, 0);
    }

    public Queue(int initialCapacity, int capacityIncrement) {
        _initial = initialCapacity;
        // A non-positive capacity falls back to 10, and a negative increment becomes 0, which
        // means doubling on growth.
        if (_initial <= 0) {
            _initial = DEFAULT_INITIAL_CAPACITY;
        }
        _increment = capacityIncrement;
        if (_increment < 0) {
            _increment = 0;
        }
        reset();
    }

    public void enqueue(Object obj) {
        // The count is raised before the check, so growth happens exactly when the array is
        // already full.
        if (++qEntries > _entries.length) {
            grow();
        }
        _entries[_tail++] = obj;
        if (_tail == _entries.length) {
            _tail = 0;
        }
    }

    public void prequeue(Object obj) {
        if (++qEntries > _entries.length) {
            grow();
        }
        // Wraps head to the end so the item goes into the last slot.
        if (_head == 0) {
            _head = _entries.length;
        }
        _entries[--_head] = obj;
    }

    public void add(Object obj) { enqueue(obj); }

    public Object dequeue() {
        if (qEntries == 0) {
            throw new ArrayIndexOutOfBoundsException(
                               "Tried to dequeue from empty queue");
        }
        --qEntries;
        Object obj = _entries[_head];
        // Nulls the slot so the queue keeps no reference to a removed item.
        _entries[_head++] = null;
        if (_head == _entries.length) {
            _head = 0;
        }
        return obj;
    }

    public Object remove() { return dequeue(); }

    public void clear() { reset(); }

    public boolean isEmpty() { return (qEntries == 0); }

    public int size() { return qEntries; }

    public Object peek() {
        if (qEntries == 0) {
            return null;
        }
        return _entries[_head];
    }

    private void reset() {
        // clear also lands here, dropping back to the initial capacity.
        _entries = new Object [_initial];
        _head = 0;
        _tail = 0;
        qEntries = 0;
    }

    private void grow() {
        Object [] oldEntries = _entries;
        if (_increment > 0) {
            _entries = new Object [_entries.length + _increment];
        }
        else {
            _entries = new Object [_entries.length * 2];
        }
        // Unrolls the full ring so that the oldest item lands at index 0: with capacity 4 and head
        // 2, slots 2 and 3 are copied and then slots 0 and 1. The old array was full, so tail
        // becomes its length.
        System.arraycopy(oldEntries, _head, _entries, 0, oldEntries.length - _head);
        System.arraycopy(oldEntries, 0, _entries, oldEntries.length - _head, _head);
        _head = 0;
        _tail = oldEntries.length;
    }

}

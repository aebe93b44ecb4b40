/*
 * Keeps a set of distinct ints sorted ascending in the first _length slots of a growable array,
 * with any slots past that left as spare capacity. Single adds, removes and lookups all run
 * binarySearch on that live prefix, then shift elements with System.arraycopy to open or close a
 * slot. Bulk add merges a sorted, deduplicated copy of the input with the current contents into a
 * new array. Bulk remove compacts the existing array in place. Every mutating method relies on the
 * prefix staying sorted and free of duplicates, and each one preserves that.
 */
package com.renvolin.util;

import java.util.Arrays;

/**
 *  A simple, and reasonably fast implementation of a set of integers.  This
 *  implementation does not follow the java.util Set API, but is used in 
 *  similar fashion.
 *
 *
 */ 
public class
IntSet
{
    private static final int REMOVED = Integer.MIN_VALUE+3;

    private static final int DEFAULT_INITIAL_SIZE = 10;

    /**
     * Backing store whose slots from _length up are ignored; clear and remove leave old values
     * there rather than zeroing them.
     */
    private int		_array[];

    /**
     * Count of live elements, which is also the index where a value larger than all others is
     * placed.
     */
    private int		_length		= 0;

    // ------------------------------------------------------------------------

    public
    IntSet()
    {
        this( DEFAULT_INITIAL_SIZE );
    }

    public
    IntSet( int initialSize )
    {
        // A size of zero is accepted, since grow turns an empty array into one of length 2 on the
        // first add.
        _array = new int[ initialSize ];
    }

    /**
     * Copies and sorts the input and drops duplicates, so {3,1,3} gives size 2 and keeps
     * the no-duplicates rule that add and remove depend on.
     */
    public
    IntSet( int values[] )
    {
        _array = new int[values.length];
        System.arraycopy( values, 0, _array, 0, values.length );
        Arrays.sort( _array );
        // Compacts the sorted copy in place: the write index _length never passes the read index
        // i, so no unread value is overwritten. For sorted {2,2,5,5,5}, only the first 2 and the
        // first 5 are kept.
        for ( int i = 0; i < _array.length; i++ ) {
            if ( _length == 0 || _array[i] != _array[_length - 1] ) {
                _array[_length++] = _array[i];
            }
        }
    }

    public int
    size()
    {
        return _length;
    }

    public boolean
    isEmpty()
    {
        return _length == 0;
    }

    public void
    clear()
    {
        // Only the length is reset; the capacity stays for later adds.
        _length = 0;
    }

    /**
     *  Add a new int to the set.  Returns the number of items added 
     *  to the set (0 or 1).  Returns 0 if the item is already in the set.
     */
    public int
    add( int value )
    {
        int idx;

        // A negative result means the value is absent and encodes where it belongs.
        idx = binarySearch( _array, _length, value );

        if ( idx >= 0 ) {
            return 0;
        }

        // Capacity is ensured before the shift, because the shift writes up to index _length.
        if ( _length >= _array.length ) {
            _array = grow( _array );
        }

        // Decodes the insertion point: in {2,5}, adding 3 gets -2 from binarySearch, so idx is 1
        // and 5 moves right.
        idx = -idx - 1;

        // A value larger than every element lands at _length and needs no shift.
        if ( idx < _length ) {
            System.arraycopy( _array, idx, _array, idx + 1, _length - idx );
        }

        _array[idx] = value;

        _length++;

        return 1;
    }

    /**
     *  Remove a item from the set.  Returns the number of items removed
     *  from the set (0 or 1).  Returns 0 if the item is not in the set.
     */
    public int
    remove( int value )
    {
        int idx;

        idx = binarySearch( _array, _length, value );

        if ( idx < 0 ) {
            return 0;
        }

        // Closes the gap by moving the tail one slot left; removing the last live value needs only
        // the length decrement. Capacity never shrinks.
        if ( idx < _length - 1 ) {
            System.arraycopy( _array, idx + 1, _array, idx, _length - idx - 1 );
        }

        _length--;

        return 1;
    }

    public int
    addAll( IntSet newSet )
    {
        // getArray yields a sorted, duplicate-free copy, meeting addSortedAll's precondition; the
        // result is the new size.
        return addSortedAll( newSet.getArray() );
    }

    public int
    addAll( int values[] )
    {
        int newLen;
        int newValues[];

        newLen = values.length;

        // Sorts a copy so the caller's array keeps its order while addSortedAll still gets sorted
        // input.
        newValues = new int[newLen];
        System.arraycopy( values, 0, newValues, 0, newLen );

        Arrays.sort( newValues );

        return addSortedAll( newValues );
    }

    /**
     * Merges the sorted input into the set by writing both into a new array of size input.length +
     * _length. Equal values are written once, so k can end below newLen. This returns the new
     * size, not the number added as add does, and the local done is unused. The input has to be
     * sorted; repeated values within it are skipped.
     */
    private int
    addSortedAll( int input[] )
    {
        int newLen = input.length + _length;
        int newArray[] = new int[newLen];

        int i = 0;
        int j = 0;
        int k = 0;

        boolean done = false;

        // Two-pointer merge over the set (i) and the input (j). For set {1,4} and input {1,2,2}: 1
        // matches and is written once, 2 is written, the second 2 is skipped, then 4 is copied, so
        // k ends at 3 in an array of length 5.
        while ( i < _length || j < input.length ) {

            // The j > 0 guard keeps input[j - 1] in range; each run of equal input values is
            // reduced to its first element.
            if ( j > 0 && j < input.length && input[j] == input[j - 1] ) {
                j++;
                continue;
            }

            if ( i < _length ) {
                if ( j < input.length ) {

                    int first  = _array[i];
                    int second = input[j];

                    if ( first < second ) {
                        newArray[k++] = first;
                        i++;
                    } 
                    else if ( first == second ) {
                        newArray[k++] = first;
                        i++;
                        j++;
                    } 
                    else {
                        newArray[k++] = second;
                        j++;
                    }
                }
                else {
                    newArray[k++] = _array[i++];
                }
            }
            else {
                newArray[k++] = input[j++];
            }
        }

        // Replaces the old store; slots beyond k become spare capacity.
        _array = newArray;
        _length = k;

        return _length; 
    }

    public int
    removeAll( IntSet newSet )
    {
        // removeSortedAll needs sorted input, and getArray's copy is already sorted.
        return removeSortedAll( newSet.getArray() );
    }

    public int
    removeAll( int values[] )
    {
        // Copied before sorting so the caller's array keeps its order.
        int sortedValues[] = new int[values.length];

        System.arraycopy( values, 0, sortedValues, 0, values.length );

        Arrays.sort( sortedValues );

        return removeSortedAll( sortedValues );
    }

    /**
     * Walks the set and the sorted input together, with idx only moving forward, so the cost is
     * linear in both lengths. leftShift counts the removed values and is also how far each kept
     * value moves left. For {1,2,3,4} minus {2,3,7,8}: 1 stays, 2 and 3 raise leftShift to 2, and
     * 4 is copied to index 1, leaving {1,4} and returning 2.
     */
    private int
    removeSortedAll( int intersect[] )
    {
        int idx = 0, i, 
            leftShift = 0;

        if ( intersect.length == 0 || _length == 0 ) {
            return 0;
        }

        for ( i = 0; i < _length; i++ ) {

            // Skips input values below the current element; they cannot match it or any later,
            // larger element.
            for( /* empty */; 
                 idx < intersect.length && 
                 intersect[idx] < _array[i];
                 idx++ ) 
            {
            }

            // idx stays put on a match; repeats of that input value are passed over by the skip
            // loop at the next, larger element.
            if ( idx < intersect.length && _array[i] == intersect[idx] ) {
                leftShift++;
            }
            else {
                // Nothing moves before the first removal, since every value up to then is already
                // in place.
                if ( leftShift > 0 ) {
                    _array[i - leftShift] = _array[i];
                }
            }
        }

        // Unlike addSortedAll, the return value is the number removed.
        _length -= leftShift;

        if ( _length < 0 ) {
            System.out.println( "Problem" );
        }

        return leftShift;
    }

    public int
    elementAt( int idx )
    {
        // Positions 0 through size() - 1 give the values in ascending order.
        return _array[idx];
    }

    public boolean
    contains( int value )
    {
        int idx;

        idx = binarySearch( _array, _length, value );

        return idx >= 0;
    }

    /**
     * Binary search over values[0, length). Returns the found index, or -(insertion point + 1),
     * which is negative even when the insertion point is 0.
     */
    private int
    binarySearch( int values[], int length, int key )
    {
        int low = 0;
        int high = length - 1;

        while ( low <= high ) {
            int mid = (low + high) >> 1;
            int midVal = values[mid];

            if ( midVal < key ) {
                low = mid + 1;
            }
            else 
                if ( midVal <= key ) {
                    // Reached only when midVal is neither below nor above key, so it equals key.
                    return mid;
                } 
                else {
                    high = mid - 1;
                }
        }

        // For key 3 in {2,5}: mid 0 holds 2, so low becomes 1; mid 1 holds 5, so high becomes 0;
        // the loop ends with low 1 and returns -2.
        return -(low + 1); 
    }

    private int[]
    grow( int values[] )
    {
        int oldvalues[] = values;

        // Doubles capacity; an empty array counts as length 1, so it becomes 2 rather than staying
        // 0.
        int n = (values.length == 0) ?  1 : values.length;

        values = new int[n*2];

        System.arraycopy( oldvalues, 0, values, 0, oldvalues.length );

        return values;
    }

    private int
    removeDups( int oldValues[], int oldLen, int newValues[], int newLen )
    {
        int removed = 0;

        for ( int k = 0; k < newLen; k++ ) {

            int idx;

            idx = binarySearch( oldValues, oldLen, newValues[k] );

            if ( idx >= 0 ) {
                newValues[k] = REMOVED;
                removed++;
            }
        }

        int len = compress( newValues, newLen );

        return len;
    }

    private int
    merge( int oldValues[], int oldLen, int newValues[], int newLen )
    {
        int dst = oldLen + newLen - 1;
        int src = oldLen - 1;
        int src2 = newLen - 1;

        while ( src2 >= 0 ) {

            if ( newValues[src2] > oldValues[src] ) {
                oldValues[dst--] = newValues[src2--];
            }
            else {
                oldValues[dst--] = oldValues[src--];
            }
        }

        return oldLen + newLen;
    }

    private int
    compress( int values[], int len )
    {
        int to = 0;
        int from = 0;

        for ( to = 0; to < len; to++ ) {
            if ( values[to] == REMOVED ) {
                break;
            }
        }

        from = to;

        while ( values[from] == REMOVED ) {
            from++;
        }

        while ( from < len ) {

            // Move good value

            values[to++] = values[from];
            values[from++] = REMOVED;

            while ( to < len ) {
                if ( values[to] == REMOVED ) {
                    break;
                }
                to++;
            }

            while ( from < len ) {
                if ( values[from] != REMOVED ) {
                    break;
                }
                from++;
            }
        }

        return to;
    }

    public int[]
    getArray()
    {
        // Returns a copy trimmed to size() and sorted ascending, so callers cannot change the set
        // through it.
        int array[] = new int[_length];

        System.arraycopy( _array, 0, array, 0, _length );

        return array;
    }

    public String
    toIntString()
    {
        // Formats as comma-separated values in brackets, e.g. {1,4} as [1,4] and an empty set as
        // [].
        StringBuffer sb = new StringBuffer("[");

        for( int i = 0; i < _length; i++ ) {
            sb.append(_array[i]);
            if ( i < _length - 1 ) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static void
    main( String argv[] )
        throws Exception
    {
        PropertyFile.init();

        // Starts from {1,2,3}. Adding 1 changes nothing and adding 4 gives {1,2,3,4}. Removing
        // {3,2,7,8} sorts that input first and leaves {1,4}, which is printed as [1,4].
        int test[] = { 1, 2, 3 };
        IntSet set = new IntSet(test);

        set.add(1);
        set.add(4);

        int test2[] = {3, 2, 7, 8};

        set.removeAll(test2);

        System.out.println( set.toIntString() ); 
    }
}

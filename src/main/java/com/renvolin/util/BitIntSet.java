/*
 * Stores a set of non-negative ints as bits in a java.util.BitSet and keeps a cached element
 * count. Single-id add, clear and remove update the count directly. Bulk operations (or, and,
 * andNot) mark it as -1, and size() then recounts the set bits and caches the result. Copies leave
 * through toIntArray and getBitSet.
 */
package com.renvolin.util;

import java.util.BitSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * This int set uses a Java bitset as the underlying implementation.
 */
public class BitIntSet {
    private BitSet _bits;
    // -1 means the size must be recalculated
    private int _size;

    /**
     * The count starts at 0, but addAll(BitIntSet) sets it to -1, so the first size() call
     * recounts.
     */
    public BitIntSet( BitIntSet ids )
    {
        _bits = new BitSet(  );
        _size = 0;
        addAll( ids );
    }

    public BitIntSet( int[] ids )
    {
        _bits = new BitSet(  );
        _size = 0;
        addAll( ids );
    }


    public BitIntSet( )
    {
        _bits = new BitSet(  );
        _size = 0;
    }

    public int[] toIntArray( )
    {
        IntSet set = new IntSet();
        // nextSetBit returns -1 after the last set bit, which ends the loop. Ids are visited in
        // ascending order.
        for ( int i=_bits.nextSetBit(0); i>=0; i=_bits.nextSetBit(i+1) )
        {
          set.add( i );
        }
        return set.getArray();
    }

    public boolean contains( int id )
    {
        return _bits.get( id );
    }

    /**
     * A negative id makes BitSet throw IndexOutOfBoundsException. The get check means a repeated
     * id is not counted twice: adding 5 twice leaves size 1.
     */
    public void add( int id )
    {
        if (!_bits.get( id ))
        {
            _bits.set( id );
            if ( _size != -1 ) ++_size;
        }
    }

    public void clear( int id )
    {
        if ( _bits.get( id ) )
        {
            _bits.clear( id );
            if ( _size != -1 ) --_size;
        }
    }

    /**
     * length() is the highest set bit plus one, so it is zero exactly when no bit is set, even
     * while the count is -1.
     */
    public boolean isEmpty( )
    {
        return _bits.length() == 0;
    }

    public int size( )
    {
        if ( _size == -1 )
        {
            _size = calculateSize( );
        }
        return _size;
    }

    private int calculateSize( )
    {
        int size = 0;
        for ( int i=_bits.nextSetBit(0); i>=0; i=_bits.nextSetBit(i+1) )
        {
            ++size;
        }
        return size;
    }

    public void exclude( BitIntSet loadedIds )
    {
        // Every id present in loadedIds is cleared. How many ids go is unknown, so the count is
        // marked for recount.
        _bits.andNot( loadedIds._bits );
        _size = -1;
    }

    public void addAll( int[] ids )
    {
        for (int i=0; i<ids.length; i++)
            this.add( ids[i] );
    }

    public void addAll( BitIntSet intSet )
    {
        _bits.or( intSet._bits );
        _size = -1;
    }

    public BitSet getBitSet()
    {
        // OR-ing into a fresh BitSet returns an independent copy, so changes to it do not reach
        // this set.
        BitSet bits = new BitSet();
        bits.or( _bits );
        return bits;
    }

    public void retainAll( BitIntSet currentIds )
    {
        _bits.and( currentIds._bits );
        _size = -1;
    }

    public void remove( int id )
    {
        if ( _bits.get( id ) )
        {
            _bits.set( id, false );
            if ( _size != -1 ) --_size;
        }
    }

    public void addAllIntegers( Collection ids )
    {
        Iterator it = ids.iterator();
        while( it.hasNext() )
        {
            // A null element fails on unboxing with NullPointerException, and a non-Integer
            // element fails with ClassCastException.
            Integer intObj = (Integer) it.next();
            this.add( intObj );
        }
    }

    public String toIntString( )
    {
        // For {2,5} this gives "[2,5,]", with a comma after each id. An empty set gives "[]".
        StringBuffer sb = new StringBuffer("[");
        for ( int i=_bits.nextSetBit(0); i>=0; i=_bits.nextSetBit(i+1) )
        {
            sb.append( i );
            sb.append( "," );
        }
        sb.append( "]" );
        return sb.toString();
    }

    public void removeAll( BitIntSet allIds )
    {
        this._bits.andNot( allIds._bits );
        _size = -1;
    }




}

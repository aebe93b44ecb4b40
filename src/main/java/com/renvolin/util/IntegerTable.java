/*
 * Hands out a cached Integer per non-negative index, creating each on first request and growing
 * the lookup array in steps of 1024.
 */
package com.renvolin.util;

public class
IntegerTable 
{
    private Integer _repo[];

    public
    IntegerTable()
    {
        _repo = new Integer[1024];
    }

    public Integer
    getInt( int i )
    {
        if ( i >= _repo.length ) {
            grow( i );
        }

        Integer intObj = _repo[i];

        if ( intObj == null ) {
            _repo[i] = intObj = new Integer(i);
        }

        return intObj;
    }

    private synchronized void
    grow( int i )
    {
        if ( i < _repo.length ) {
            return;
        }
        // Rounds up past i to a multiple of 1024, so i = 1500 gives 2048.
        int newSize = (i/1024 + 1) * 1024;
        Integer newRepo[] = new Integer[newSize];

        System.arraycopy( _repo, 0, newRepo, 0, _repo.length );

        _repo = newRepo;
    }
}

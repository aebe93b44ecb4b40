package com.renvolin.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A compound predicate made up of a list of constituent PropertyMapPredicates
 */
public abstract class AbstractCompoundMapPredicate implements CompoundMapPredicate {
    /**
     * Constituent predicates, kept in insertion order. The list starts empty, so the broadcast
     * methods below do nothing until a predicate is added.
     */
    private List _predicates = new ArrayList( );

    public AbstractCompoundMapPredicate( )
    {
    }

    /**
     * Add a predicate map to the list
     * @param pred
     */
    public void addPredicate( PropertyMapPredicate pred )
    {
        _predicates.add( pred );
    }

    public Collection getPredicates()
    {
        // Read-only view of the live list. It reflects later additions, and any attempt to modify
        // it throws UnsupportedOperationException.
        return Collections.unmodifiableCollection( _predicates );
    }

    /**
     * Is there any predicates in the list?
     */
    public boolean isEmpty( )
    {
        return _predicates.size( ) == 0;
    }

    /**
     * Add a predicate only if there is none already defined for the key, for all underlying predicates.
     * @param key
     * @param pred
     */
    public void addIfAbsent( String key, Collection pred )
    {
        Iterator it = _predicates.iterator();
        while ( it.hasNext() )
        {
            PropertyMapPredicate predicate = (PropertyMapPredicate) it.next();
            // Each constituent checks for the key on its own, so some may take the value while
            // others keep their existing one.
            predicate.addIfAbsent( key, pred );
        }
    }

    /**
     * Add a predicate only if there is none already defined for the key,
     * for all underlying predicates.
     * @param key
     * @param value
     */
    public void addIfAbsent( String key, String value )
    {
        // The single value is wrapped as an immutable one-element collection.
        addIfAbsent( key, Collections.singleton( value ) );
    }

    /**
     * Add a predicate for the key to all underlying predicates
     * @param key
     * @param pred
     */
    public void addPredicate( String key, Collection pred )
    {
        Iterator it = _predicates.iterator();
        while ( it.hasNext() )
        {
            PropertyMapPredicate predicate = (PropertyMapPredicate) it.next();
            predicate.addPredicate( key, pred );
        }
    }

    /**
     * Add a predicate for the key to all underlying predicates
     * @param key
     * @param value
     */
    public void addPredicate( String key, String value )
    {
        addPredicate( key, Collections.singleton( value ) );
    }

    public int hashCode()
    {
        // Equal lists give equal hashes, which matches equals comparing the lists element by
        // element in order.
        return _predicates == null ? 0 : _predicates.hashCode();
    }


    public boolean equals( Object obj )
    {
        if ( this == obj )
            return true;
        // The check uses instanceof, so instances of two different subclasses with equal lists
        // compare equal.
        if ( !(obj instanceof AbstractCompoundMapPredicate) )
            return false;
        AbstractCompoundMapPredicate other = (AbstractCompoundMapPredicate) obj;
        if ( _predicates == null ^ other._predicates == null )
            return false;
        if ( _predicates != null && !_predicates.equals( other._predicates ) )
            return false;
        return true;
    }

}

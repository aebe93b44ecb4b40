package com.renvolin.util;

import com.renvolin.model.AC;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Counts saved classes and reports duplicate signatures when
 * PersistModel.ShowSavedClasses.Debug is enabled.
 *
 */
public class ClassRecorder
{
    private static final String LOG_TAG = "ClassRecorder";

    private static ClassRecorder    _instance;

    private   HashMap               _counters   = null;
    private   HashMap               _names      = null;
    private   HashMap               _duplicates = null;

    private ClassRecorder()
    {
        _counters   = new HashMap( );
        _names      = new HashMap( );
        _duplicates = new HashMap( );
    }

    /**
     * Synchronized so that only one instance is created and the flag is read once. The flag is
     * read with the property default false, which turns recording off.
     */
    public synchronized static ClassRecorder
    getInstance()
    {
        if( _instance == null )
        {
            _instance   = new ClassRecorder();

            _showSavedClasses = PropertyFile.getBoolean(
                "PersistModel.ShowSavedClasses.Debug", 
                false);
        }

        return _instance;
    }

    private static boolean _showSavedClasses;
    
    /**
     * Recording uses plain HashMaps with no locking, so concurrent callers must synchronize
     * themselves.
     */
    public  void
    recordClass( ManagedEntity me, MetaClass type )
    {
        if( !_showSavedClasses )
        {
            return;
        }

        String  classname   = type.getName();

        // Counts are stored as decimal strings, so each call parses, adds one and re-stores. For
        // example "2" becomes "3".
        String  old_value   = ( String ) _counters.get( classname );
        int     new_value   = 1;
       
        if( old_value != null )
        {
            new_value += Integer.parseInt( old_value );
        }

        String  str         = String.valueOf( new_value );

        _counters.put( classname, str );

        String  signature   = me.getSignature();
        if( _names.containsKey( signature ) )
        {
            AC.recorder().msg( LOG_TAG, "For class: " + classname + " signature already exists: " + signature );

            // Only the last class seen for a repeated signature is kept, and the first owner stays
            // in _names.
            _duplicates.put(signature, classname);
        }
        else
        {
            _names.put( signature, classname );
        }   
    }

    public void
    recordClass( String classname, String signature )
    {
        if( !_showSavedClasses )
        {
            return;
        }

        String  old_value   = (String) _counters.get( classname );
        int     new_value   = 1;
       
        if( old_value != null )
        {
            new_value += Integer.parseInt( old_value );
        }

        String  str         = String.valueOf( new_value );

        _counters.put( classname, str );

        if( classname.equals( "com.renvolin.j2ee.J2EEApplicationDescription" ) )
        {
            AC.recorder().msg( LOG_TAG, "For class: " + classname + " signature: " + signature );
        }
        if( _names.containsKey( signature  ) )
        {
            AC.recorder().msg( LOG_TAG, "For class: " + classname + " signature already exists: " + signature );
            _duplicates.put( signature, classname );
        }
        else
        {
            _names.put( signature, classname );
        }
    }

    public void
    showStatistics()
    {
        if( !_showSavedClasses )
        {
            return;
        }

        AC.recorder().msg( LOG_TAG, "Following are counts of classes" );    

        // need to sort these
        Set     keyset = _counters.keySet();
        Vector  v   = new Vector( keyset );

        // Sorting assumes that every key is a String class name.
        Collections.sort( v );
        for( Iterator iter = v.iterator(); iter.hasNext(); )
        {
            String  name    = ( String ) iter.next();
        
            AC.recorder().msg( LOG_TAG, name + " :: " + _counters.get( name ));
        }

        // Check if any duplicates
        Iterator    iter    = _duplicates.keySet().iterator();
        if( !iter.hasNext() )
        {
            AC.recorder().msg( LOG_TAG, "There were no duplicate classes" );            
        }
        else
        {
            AC.recorder().msg( LOG_TAG, "Following are duplicate classes of which there were: " + _duplicates.size() );
            while( iter.hasNext() )
            {
                String  signature = ( String ) iter.next();
                AC.recorder().msg( LOG_TAG, _duplicates.get( signature ) + " :: " +  signature );
            }
        }
    }
}

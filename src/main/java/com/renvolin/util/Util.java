package com.renvolin.util;

import com.renvolin.common.Constants;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.codec.binary.Hex;

/**
 * Provides a variety of utility functions.
 */

public class Util
    implements Constants
{
    private static final String LOG_TAG = "Util";
    private Util() { }

    /** String buffer reused to avoid rebuilding, resizing */
    private static final StringBuffer _sb = new StringBuffer();

    /** sorting purposes only - don't modify */
    private static final String[] DUMMY_STRING_ARRAY = new String[ 0 ];

    private static final String IPv6_PATTERN = "([0-9a-f]{1,4}:){7}([0-9a-f]){1,4}";

    /**
     * log the given exception along with a little bit more context info
     * (static method for convenience)
     */
    public static void recordException( Throwable ex, String msg )
    {
        synchronized( _sb )
        {
            _sb.setLength( 0 );
            if ( msg != null )
                _sb.append( msg ).append( ": " );
            _sb.append( ex.getClass().getName() );
            String exMsg = ex.getMessage();
            if ( exMsg != null )
                _sb.append( ": " ).append( exMsg );
            System.err.println( sbToString( _sb ) );
            ex.printStackTrace( System.err );
        }
    }

    /**
     * protected version of the thread sleep method. any exceptions thrown by
     * the underlying implementation are caught, logged, and ignored.
     */
    public static void protectedSleep( long millis )
    {
        try { Thread.sleep( millis ); }
        catch( Throwable ex )
        { recordException( ex, "protectedSleep()" ); }
    }

    /**
     * protected version of the object wait method. locks this for you. any
     * exceptions caught, and ignored after logging
     */
    public static void protectedWait( Object obj )
    {
        synchronized( obj )
        {
            try { obj.wait(); }
            catch( Throwable ex )
            { recordException( ex, "protectedWait()" ); }
        }
    }

    /**
     * protected version of the object wait method. locks this for you. any
     * exceptions caught, and ignored after logging.
     */
    public static void protectedWait( Object obj, long millis )
    {
        synchronized( obj )
        {
            try { obj.wait( millis ); }
            catch( Throwable ex )
            { recordException( ex, "protectedWait( millis )" ); }
        }
    }

    /**
     * protected version of the thread join().
     */
    public static void protectedJoin( Thread t )
    {
        try { t.join(); }
        catch( Throwable ex )
        { recordException( ex, t.getName() ); }
    }

    /**
     * estimate the clock tick of the CPU by incrementing time until the system
     * clock changes.
     */
    public static long estimateClockTickMillis( boolean verbose )
    {
        long minTick = Long.MAX_VALUE;
        for( int k = 0; k < 10; k++ )
        {
            long thisTick = sampleClockTick( verbose );
            if ( thisTick < minTick )
            {
                // will be printed at least once
                if ( verbose )
                    Log.info.msg( LOG_TAG, "estimateClockTick: was ",
                        minTick, " now ", thisTick );
                minTick = thisTick;
            }
        }
        return minTick;
    }

    /**
     * sample the clock tick of the CPU by incrementing time until the system
     * clock changes.
     */
    public static long sampleClockTick( boolean verbose )
    {
        long delta = 0;
        Thread thisThread = Thread.currentThread();
        int oldPriority = thisThread.getPriority();
        try
        {
            thisThread.setPriority( Thread.MAX_PRIORITY );
            long before = System.currentTimeMillis();
            long after = before;
            int loops = 0;
            while( after == before )
            {
                loops++;
                after = System.currentTimeMillis();
            }
            delta = after - before;
            if ( verbose )
                Log.info.msg( LOG_TAG, "sampleClockTick: time was ", before,
                    " now ", after, " delta ", delta, " iters ", loops );
        }
        finally
        {
            thisThread.setPriority( oldPriority );
        }
        return delta;
    }

    /**
     * format the stack trace of the given exception into a list of strings,
     * suitable for printing, etc...
     */
    public static List getStackTrace( Throwable ex )
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter( sw );
        ex.printStackTrace( pw );
        pw.flush();
        StringTokenizer st = new StringTokenizer( sw.getBuffer().toString(),
            LINE_SEPARATOR );
        ArrayList strings = new ArrayList();
        while( st.hasMoreTokens() )
            strings.add( st.nextToken() );
        return strings;
    }

    /**
     * convert the stack trace of the given throwable into a series of
     * newline delimited strings.
     */
    public static StringBuffer getStackTraceDump( Throwable ex )
    {
        StringWriter sw = new StringWriter();
        List stackTraces = Util.getStackTrace( ex );
        for ( int i = 0; i < stackTraces.size( ); i++ )
        {
            sw.write( stackTraces.get( i ) + "\n" );
        }
        return new StringBuffer( sw.toString() );
    }

    /**
     * return a string representing the amount of memory used and allocated
     * by the JVM. Note - until we can figure out how to reliably detect
     * JVM options, the returned string may (will) not indicate the
     * total amount of memory available to the JVM. As is, the string
     * may report significantly less than the total amount of memory available.
     */
    public static String getMemoryStats()
    {
        boolean GC_BEFORE_STATS = PropertyFile.getBoolean(
                "Util.MemoryStatsGC.Trace", false );
        if ( GC_BEFORE_STATS )
        {
            System.gc();
            System.gc();
        }
        synchronized( _sb )
        {
            _sb.setLength( 0 );
            RuntimeHelper rth = RuntimeHelper.getInstance();
            long roundup = 511L;
            long totalMem = rth.totalMemory();
            long freeMem = rth.freeMemory();
            long maxMem = rth.maxMemory();
            long usedMem = totalMem - freeMem;
            _sb.append( "mem used = " );
            bytesToMB( usedMem, 3, _sb );
            _sb.append( " MB" );
            _sb.append( ", free = " );
            bytesToMB( freeMem, 3, _sb );
            _sb.append( " MB" );
            _sb.append( ", total = " );
            bytesToMB( totalMem, 3, _sb );
            if ( maxMem >= 0 )
            {
                _sb.append( " MB" );
                _sb.append( ", max = " );
                bytesToMB( maxMem, 3, _sb );
            }
            _sb.append( " MB" );
            return sbToString( _sb );
        }
    }

    /**
     * magnitude-preserving conversion of a long to a rounded, fixed-point value,
     * expressed as megabytes.
     */
    public static void bytesToMB(
        long bytes,
        int decimalPlaces,
        StringBuffer sb )
    {
        double d = bytes;
        d /= (1 << 20);
        double round = 0.5;
        int multiplier = 1;
        for( int k = 0; k < decimalPlaces; k++ )
        {
            round /= 10.0d;
            multiplier *= 10;
        }
        d += round;
        int i = (int) (d * multiplier);
        sb.append( i / multiplier );
        sb.append( '.' );
        int mark = sb.length();
        sb.append( i % multiplier );
        while ( sb.length() < mark + decimalPlaces )
            sb.insert( mark, '0' );
    }


    /**
     * convert string into integer.  On error, return -1.
     */
    public static int atoi( String s )
    {
        int i = -1;
        try
        {
            i = Integer.parseInt( s );
        }
        catch ( NumberFormatException nfe )
        {
            return -1;
        }
        return i;
    }

    /**
     * convert string into long.  On error, return -1.
     */
    public static long atol( String s )
    {
        long i = -1;
        try
        {
            i = Long.parseLong( s );
        }
        catch ( NumberFormatException nfe )
        {
            return -1;
        }
        return i;
    }


    /**
     * split the string into the fields between delimiters, keeping empty
     * fields, even if the first or last character of the string is a
     * delimiter. a null or empty string yields an empty array.
     */
    public static String[] delimiterSeparatedFields(
        char delim,
        String s )
    {
        if ( s == null || s.length() == 0 )
            return new String[ 0 ];
        int count = 0;
        int mark = -1; // address of first delim
        int last = s.lastIndexOf( delim ); // address of last delim
        while( mark != last )
        {
            mark = s.indexOf( delim, mark + 1 );
            if ( mark >= 0 )
                count++;
        }
        count++;
        String[] fields = new String[ count ];
        count = 0;
        mark = -1;
        while( mark != last )
        {
            int nextMark = s.indexOf( delim, mark + 1 );
            if ( nextMark >= 0 )
                fields[ count++ ] = s.substring( mark + 1, nextMark );
            mark = nextMark;
        }
        fields[ count ] = s.substring( last + 1 );
        return fields;
    }

    /**
     * return the argument StringBuffer as a regular string instance
     */
    public static String sbToString( StringBuffer sb )
    {
        return sb.substring( 0, sb.length() );
    }

    /**
     * return true true if the given string ends with a whitespace character,
     * as defined by Character.isWhitespace()
     */
    public static boolean isTrailingWhitespace( String s )
    {
        return Character.isWhitespace( s.charAt( s.length() - 1 ) );
    }

    /**
     * return the maximimum length of the strings in the given array.
     */
    public static int maxStringLength( String[] strings )
    {
        int max = 0;
        for ( int k = 0; k < strings.length; k++ )
        {
            String s = strings[ k ];
            if ( s.length() > max )
                max = s.length();
        }
        return max;
    }

    /**
     * create a fixed width numeric field, padding with the given character on
     * the left as necessary
     */
    public static String numericField(
        int value,
        int fieldwidth,
        char pad )
    {
        StringBuffer sb = new StringBuffer( fieldwidth );
        sb.append( value );
        while ( sb.length() < fieldwidth )
            sb.insert( 0, pad );
        return sb.toString();
    }

    /**
     * create a fixed width numeric field, padding with the given character on
     * the left as necessary
     */
    public static String numericField(
        long value,
        int fieldwidth,
        char pad )
    {
        StringBuffer sb = new StringBuffer( fieldwidth );
        sb.append( value );
        while ( sb.length() < fieldwidth )
            sb.insert( 0, pad );
        return sb.toString();
    }

    /**
     * how far way from a boundary is the given value, where
     * boundary is a power of two.
     */
    public static int alignOffset( int value, int boundary )
    {
        return value % boundary;
    }

    /**
     * how far way from a boundary is the given value, where
     * boundary is a power of two.
     */
    public static long alignOffset( long value, long boundary )
    {
        return value % boundary;
    }

    /**
     * round the given value down to the nearest integral multiple of
     * the given boundary, where the boundary is an integral power of 2.
     */
    public static int roundDown( int value, int boundary )
    {
        return value - ( value % boundary );
    }

    /**
     * round the given value down to the nearest integral multiple of
     * the given boundary, where the boundary is an integral power of 2.
     */
    public static long roundDown( long value, long boundary )
    {
        return value - ( value % boundary );
    }

    /**
     * round the given value up to the nearest integral multiple of
     * the given boundary, where the boundary is an integral power of 2.
     */
    public static int roundUp( int value, int boundary )
    {
        if ( value % boundary == 0 )
            return value;
        return value + boundary - ( value % boundary );
    }

    /**
     * round the given value up to the nearest integral multiple of
     * the given boundary, where the boundary is an integral power of 2.
     */
    public static long roundUp( long value, long boundary )
    {
        if ( value % boundary == 0 )
            return value;
        return value + boundary - ( value % boundary );
    }

    /**
     * create a string representing percentage of a quantity - rounded to
     * display the given number of decimal places.
     */
    public static String asPercentage( int num, int denom, int decimalPlaces )
    {
        synchronized( _sb )
        {
            _sb.setLength( 0 );
            asPercentage( num, denom, decimalPlaces, _sb );
            return sbToString( _sb );
        }
    }

    /**
     * create a string representing percentage of a quantity - rounded to
     * display the given number of decimal places. sort of sloppy, but it
     * works, quickly, without using floating point instructions.
     */
    public static void asPercentage(
        int num,
        int denom,
        int decimalPlaces,
        StringBuffer sb )
    {
        int scale = 1;
        for( int k = decimalPlaces; k > 0; k-- )
            scale *= 10;
        long scaled = num;
        scaled *= scale;
        scaled *= 100;
        scaled = ( denom == 0 ) ? 0 : scaled / denom;
        int left = (int) ( scaled / scale );
        int right = (int) ( scaled % scale );
        sb.append( left );
        if ( decimalPlaces > 0 )
        {
            sb.append( '.' );
            scale /= 10;
            while( scale > 1 )
            {
                if ( scale > right )
                    sb.append( '0' );
                scale /= 10;
            }
            sb.append( right );
        }
        sb.append( '%' );
    }

    /**
     * convert the given property list map to a string. In the resulting string,
     * values are wrapped in double quotes - making then parsable by the method
     * stringToMap().
     * Note that there is no escaping being performed - e.g. if a
     * particular value contains a comma, then the result of stringToMap()
     * (even if wrapped in {}) will not equal the original map. The caller
     * should only use this method when they are sure about their input values.
     */
    public static String mapToString( Map map )
    {
        if ( map == null )
            return "null map";
        synchronized( _sb )
        {
            _sb.setLength( 0 );
            _sb.append( "{" );
            mapToString( map, _sb );
            _sb.append( "}" );
            return sbToString( _sb );
        }
    }

    /**
     * convert the given map to a string using the provided StringBuffer. the
     * string will not be wrapped in curly braces. 
     */
    public static void mapToString( Map map, StringBuffer sb )
    {
        // keys are all strings - cast to java string array
        String[] keys = (String[]) map.keySet().toArray(
            new String[ map.size() ] );
        Arrays.sort( keys );
        for( int k = 0; k < keys.length; k++ )
        {
            if ( k > 0 )
                sb.append( ',' );
            Object value = map.get( keys[ k ] );
            sb.append( keys[ k ] ).append( '=' );
            if ( value == null )
                sb.append( "null" );
            else
                sb.append( '"' ).append( value ).append( '"' );
        }
    }

    /**
     * convert a string to property map, assumming the string has been previously
     * formed using mapToString(). The string may be prefixed and postfixed with
     * optional curly braces. No escaping is allowed. The result map is a new map.
     * An alternate will allow the caller to specify the map.
     */
    public static Map stringToMap( String s )
    {
        if ( s != null && s.startsWith( "{" ) && s.endsWith( "}" ) )
            s = s.substring( 1, s.length() - 1 );
        return stringToMap( s, new HashMap() );
    }

    /**
     * convert the given string to property map, assumming the string has been previously
     * formed using mapToString(). The string may NOT be wrapped in curly braces. No
     * escaping is allowed.
     */
    public static Map stringToMap( String s, Map map )
    {
        return stringToMap( s, ',', map, false );
    }

    public static Map stringToMap( String s, char delim, Map map, boolean trim )
    {
        String[] props = Util.delimiterSeparatedFields( delim, s );
        for( int k = 0; k < props.length; k++ )
        {
            String prop = props[ k ];
            int mark = prop.indexOf( "=" );
            if ( mark > 0 )
            {
                String key = prop.substring( 0, mark );
                String value = prop.substring( mark + 1 );
                if (trim && value != null){
                	value = value.trim();
                }
                // remove enclosing quotes if necessary
                if ( value != null && value.startsWith( "\"" ) && value.endsWith( "\"" ) )
                {
                    value = value.substring( 1, value.length() - 1 );
                }
                map.put( key, value );
            }
        }
        return map;
    }

    /**
     * convert the given property map to a string. In the resulting string,
     * values are wrapped in double quotes - making then parsable by the method
     * escapedStringToMap(). The string does not have any surrounding curly braces.
     * Escaping takes place - commas (,) and backslashes (\) are prefixed with a
     * backslash to ensure that both input and output strings are parsed correctly.
     */
    public static String mapToEscapedString( Map map )
    {
        // keys are all strings - cast to string array
        String[] keys = (String[]) map.keySet().toArray(
            new String[ map.size() ] );
        Arrays.sort( keys );
        synchronized( _sb )
        {
            _sb.setLength( 0 );
            for( int k = 0; k < keys.length; k++ )
            {
                if ( k > 0 )
                    _sb.append( ',' );
                String value = (String) map.get( keys[ k ] );
                _sb.append( keys[ k ] ).append( '=' );
                _sb.append( '"' );
                for( int j = 0; j < value.length(); j++ )
                {
                    char ch = value.charAt( j );
                    if ( ch == ',' || ch == '\\' )
                        _sb.append( '\\' );
                    _sb.append( ch );
                }
                _sb.append( '"' );
            }
            return sbToString( _sb );
        }
    }

    /**
     * convert a string to property map, assumming the string has been previously
     * formed using mapToEscapedString(). The string may NOT be wrapped in curly
     * braces. Escaping takes place - commas (,) and backslashes (\) are prefixed
     * with a backslash to ensure that both input and output strings are parsed
     * correctly.
     */
    public static void escapedStringToMap( String s, Map map )
    {
        int len = s.length();
        int mark = 0;
        for( int start = 0; start < len; start = mark + 1 )
        {
            mark = getNonEscapedDelimiter( s, start, len );
            if ( mark < 0 )
                mark = len;
            // key=""
            int separator = s.indexOf( '=', start );
            if ( separator >= 0 && separator <= mark )
            {
                String key = s.substring( start, separator );
                String value = null;
                synchronized( _sb )
                {
                    _sb.setLength( 0 );
                    for( int k = separator + 2; k < mark - 1; k++ )
                    {
                        char ch = s.charAt( k );
                        if ( ch == '\\' ) ch = s.charAt( ++k );
                        _sb.append( ch );
                    }
                    value = sbToString( _sb );
                }
                map.put( key, value );
            }
            else
            {
                String ss = s.substring( start, mark );
                Debug.err.msg( LOG_TAG,
                    "escapedStringToMap: illegal property field: \"", ss, "\"" );
            }
        }
    }

    /**
     * look for the next comma following, and prefixing at least one non
     * comma character. illegal properties such as the following : "a=1,,,",
     * and ",,a=1" will return the first instance of a comma.
     */
    private static int getNonEscapedDelimiter( String s, int start, int len )
    {
        while( start < len )
        {
            int mark = s.indexOf( ',', start );
            if ( mark < 0 ) return -1;
            // let caller handle "," and ",,"
            if ( mark == start ) return mark;
            char ch = s.charAt( mark - 1 );
            if ( ch != '\\' )
                return mark;
            start = mark + 1;
        }
        return -1;
    }


    /**
     * convert a map, containing both string keys and values, to a
     * string with the form key1=val1\u0000key2=val2\u0000..., where
     * the \u0000 character is not quoted or escaped in any way.
     */
    public static String mapToEncodedString( Map map )
    {
        if ( map == null )
            return null;
        StringBuffer sb = new StringBuffer();
        // keys are all strings - cast to string array
        String[] keys = (String[]) map.keySet().toArray( DUMMY_STRING_ARRAY );
        Arrays.sort( keys );
        for( int k = 0; k < keys.length; k++ )
        {
            if ( k > 0 )
                sb.append( '\u0000' );
            String key = keys[ k ];
            String value = (String) map.get( key );
            if ( key.indexOf( '\u0000' ) >= 0 )
                throw new IllegalArgumentException( "key contains nulls: " + key );
            if ( value != null && value.indexOf( '\u0000' ) >= 0 )
                throw new IllegalArgumentException( "value contains nulls: " + value );
            sb.append( key ).append( '=' );
            if ( value != null )
                sb.append( value );
            else
            {
                Debug.warn.msg( LOG_TAG,
                    "mapToEncodedString: no value for key: ", key );
                sb.append( "null" );
            }
        }
        return sb.toString();
    }

    /**
     * convert a map, containing both string keys and values, to a
     * string with the form key1=val1;key2=val2;..., where
     * the ; character is not quoted or escaped in any way.
     */
    public static String convertMapToString( Map map )
    {
        if ( map == null )
            return null;
        StringBuffer sb = new StringBuffer();
        // keys are all strings - cast to string array
        String[] keys = (String[]) map.keySet().toArray( DUMMY_STRING_ARRAY );
        Arrays.sort( keys );
        for( int k = 0; k < keys.length; k++ )
        {
            if ( k > 0 )
                sb.append( ';' );
            String key = keys[ k ];
            String value = (String) map.get( key );
            if ( key.indexOf( '\u0000' ) >= 0 )
                throw new IllegalArgumentException(
                    "convertMapToString: key contains nulls: " + key );
            if ( value != null && value.indexOf( '\u0000' ) >= 0 )
                throw new IllegalArgumentException(
                    "convertMapToString: value contains nulls: " + value );
            if ( value != null )
            {
                sb.append( key ).append( '=' );
                sb.append( value );
            }
            else
            {
                Debug.warn.msg( LOG_TAG,
                    "convertMapToString: no value for key, skipping: ", key );
            }
        }
        return sb.toString();
    }

    /**
     * convert a string with the form key1=val1;key2=val2;..., where
     * the ; character is not quoted or escaped in any way, to a map.
     */
    public static Map convertStringToMap( String s )
    {
        return stringToMap( s, ';', new HashMap(), false );
    }


    /**
     * convert a string with the form key1=val1\u0000key2=val2\u0000..., where
     * the \u0000 character is not quoted or escaped in any way, to a new map.
     */
    public static Map encodedStringToMap( String s )
    {
        return encodedStringToMap( s, new HashMap(), false );
    }

    /**
     * convert a string with the form key1=val1\u0000key2=val2\u0000..., where
     * the \u0000 character is not quoted or escaped in any way, into the
     * given map, optionally trimming the values.
     */
    public static Map encodedStringToMap( String s, Map map, boolean trim )
    {
        return stringToMap( s, (char)0, map, trim );
    }


    /**
     * convert the given string, whose path separators are '/',
     * to a string using the platform's file separator.
     */
    public static String fileName( String unixStyleFileName )
    {
        return unixStyleFileName.replace( '/', File.separatorChar );
    }

    /**
     * return true if the given object is null or an empty string instance.
     */
    public static boolean isEmpty( Object value )
    {
        return ( value == null || "".equals( value ) );
    }

    /**
     * remove the entries from the given map, where
     * the set includes the keys to be removed.
     */
    public static void removeEntries( Map map, Set keys )
    {
        Iterator iter = keys.iterator();
        while( iter.hasNext() )
            map.remove( iter.next() );
    }

    /**
     * report differences between the given maps to the given log
     */
    public static void reportMapDelta(
        GenericLog log,
        String logTag1,
        String logTag2,
        String mapTag1,
        Map map1,
        String mapTag2,
        Map map2 )
    {
        log.msg( logTag1, logTag2, mapTag1, " ", mapToString( map1 ) );
        log.msg( logTag1, logTag2, mapTag2, " ", mapToString( map2 ) );
        List keys1 = new ArrayList();
        keys1.addAll( map1.keySet() );
        Collections.sort( keys1 );
        List keys2 = new ArrayList();
        keys2.addAll( map2.keySet() );
        Collections.sort( keys2 );
        // copy keys from map1, as keys from map2 will be removed.
        // if there are keys left in keys1, then they are from map1.
        // if there are keys left in keys2, then they are from map2
        int delta = 0;
        for( Iterator it = keys1.iterator(); it.hasNext(); )
        {
            String key1 = (String) it.next();
            // no match, log and remove
            if ( !map2.containsKey( key1 ) )
            {
                String value1 = (String) map1.get( key1 );
                log.msg( logTag1, logTag2, mapTag1, " ", key1, " = ", value1 );
                delta++;
                it.remove();
            }
        }
        for( Iterator it = keys1.iterator(); it.hasNext(); )
        {
            // match!
            String key1 = (String) it.next();
            String value1 = (String) map1.get( key1 );
            String value2 = (String) map2.get( key1 );
            if ( !value2.equals( value1 ) ) // both values must be non-null here
            {
                log.msg( logTag1, logTag2, key1, " ", mapTag1, " ",
                    value1, " ", mapTag2, " ", value2 );
                delta++;
            }
            keys2.remove( key1 );
        }
        // report remaining map2 keys
        for( Iterator it = keys2.iterator(); it.hasNext(); )
        {
            String key2 = (String) it.next();
            String value2 = (String) map2.get( key2 );
            log.msg( logTag1, logTag2, mapTag2, " ", key2, " = ", value2 );
            delta++;
        }
        if ( delta == 0 )
            log.msg( logTag1, logTag2, "error - no deltas" );
    }


    /******************************************************************************
    * Removes elements of the given list which are in set.
    * @param list   the list
    * @param set    containing elements which need to be removed from the given list
    ******************************************************************************/
    public static void removeEntries( List list, Set set )
    {
        int n = list.size();
        for( int i = n - 1; i >= 0; i-- )
        {
            if ( set.contains( list.get( i ) ) )
                list.remove( i );
        }
    }

    /******************************************************************************
    * Returns the list of elements in the given list which are of cls class
    * @param list   the list
    * @param cls    class
    ******************************************************************************/
    public static List filter( List list, Class cls )
    {
        ArrayList retList = new ArrayList();
        for( Iterator iter = list.iterator(); iter.hasNext(); )
        {
            Object obj = iter.next();
            if ( obj != null && obj.getClass().equals( cls ) )
            {
                retList.add( obj );
            }
        }
        return retList;
    }


    /******************************************************************************
    * Returns the list of words in the given string. The words are tokenized based
    * on the given separator characters and trimmed.
    ******************************************************************************/
    public static List stringToList( String str, String separator )
    {
        return stringToList( str, separator, new ArrayList() );
    }

    /******************************************************************************
    * Adds the words in the given string to the given list and returns it. The
    * words are tokenized based on the given separator characters and trimmed.
    ******************************************************************************/
    public static List stringToList( String str, String separator, List list )
    {
        StringTokenizer st = new StringTokenizer( str, separator );
        while( st.hasMoreTokens() )
        {
            String token = st.nextToken();
            list.add( token.trim() );
        }
        return list;
    }

    /**
     * returns string built by appending elements of given collection with separator
     */
    public static String collectionToString( Collection col, String separator )
    {
        StringBuffer sb = new StringBuffer();
        for( Iterator it = col.iterator(); it.hasNext(); )
        {
            sb.append( it.next() );
            if ( it.hasNext() )
            {
                sb.append( separator );
            }
        }
        return sb.toString();
    }

    /**
     * returns a map of the selected properties (specified in the keys collection) from
     * the m map.  All the values specified in ignoreValues are ignored
     */
    public static Map getSelectedProperties( Map m, Collection keys, Collection ignoreValues )
    {
        Map map = new HashMap();
        for( Iterator keyIt = keys.iterator(); keyIt.hasNext(); )
        {
            String key = (String) keyIt.next();
            Object value = m.get( key );
            if ( value != null && !ignoreValues.contains( value ) )
            {
                map.put( key, m.get( key ) );
            }
        }
        return map;
    }

    /**
     * returns a string uniquely representing the given map.  If two maps
     * return the same checksum, this does not mean their properties are the same.
     */
    public static String getChecksum( Map m )
    {
        String sb = mapToString( m );
        try
        {
            MessageDigest dig = MessageDigest.getInstance( "SHA" );
            dig.update( sb.getBytes() );
            return new String( Hex.encodeHex( dig.digest() ) );
        }
        catch ( NoSuchAlgorithmException e )
        {
            // TODO: log this
            e.printStackTrace();
            return null;
        }
    }

    /**
     * creates a java hash set from an array of strings
     */
    public static Set asSet( String[] strings )
    {
        return new HashSet( Arrays.asList( strings ) );
    }


    /**
     * @return a map of difference of the given two maps m1 and m2.  The map keys are the same as m1
     * and m2.  The map value is an array of String (size 1 or 2).  Single member array indicates
     * the key is only in one of the maps.  Two member array indicates m1 has values[0] for the key
     * and m2 has values[1] for that key.
     */
    public static Map mapDiff( Map m1, Map m2 )
    {
        Map result = new HashMap();

        for( Iterator it = m1.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) it.next();
            String value = (String) m2.get( entry.getKey() );
            if ( value != null )
            {
                if ( !value.equals( entry.getValue() ) )
                {
                    String values[] = new String[] { (String) entry.getValue(), value };
                    result.put( entry.getKey(), values );
                }
            }
            else
            {
                result.put( entry.getKey(), new String[] { (String) entry.getValue() } );
            }
        }

        // now look for the elements in m2 not in m1
        Map m2Copy = new HashMap( m2 );
        removeEntries( m2Copy, m1.keySet() );
        for( Iterator it = m2Copy.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) it.next();
            result.put( entry.getKey(), new String[] { (String) entry.getValue() } );
        }
        return result;
    }

    /**
     * This method will resolve variables in the input string with the values
     * in varMap and varMap2. The variable name has the form ${varName}.
     * If the variable is not found in either varMap or varMap2, this
     * method will replace the variable in the input with an empty string.
     */
    public static String resolveVariables( String input, Map varMap, Map varMap2 )
    {
        if ( input == null )
            return null;

        if ( varMap == null )
        {
            varMap = Collections.EMPTY_MAP;
        }

        StringBuffer buf = new StringBuffer();
        Pattern p = Pattern.compile( "\\$\\{[\\w,]+\\}" );
        Matcher m = p.matcher( input );

        int beginOfGroup = 0;
        int endOfGroup = 0;

        while( m.find() )
        {
            beginOfGroup = m.start();
            buf.append( input.substring( endOfGroup, beginOfGroup ) );
            endOfGroup = m.end();

            String varName = input.substring( beginOfGroup + 2, endOfGroup - 1 );
            if ( varName.indexOf( ',' ) == -1 )
            {
                // if there is not comma in the varName, then treat it as a regular variable
                String value = resolveVariable( varName, varMap, varMap2 );
                if ( value != null )
                {
                    buf.append( value );
                }
            }
            else
            {
                // if the varName contains ',', then it is treated as special case.
                // the non-empty values of the listed variables are joined by the arrow ->
                List varNames = stringToList( varName, "," );
                int n = 0;
                for( Iterator iter = varNames.iterator(); iter.hasNext(); )
                {
                    String name = (String) iter.next();
                    String value = resolveVariable( name, varMap, varMap2 );
                    // the value should not be empty.
                    if ( value != null && value.length() > 0 )
                    {
                        if ( n > 0 ) // if not the first, separate by arrow
                        {
                            buf.append( "->" );
                        }
                        buf.append( value );
                        n++;
                    }
                }
            }

            // we will not handle else, since we want to replace with empty string if not found.
        }

        if ( endOfGroup < input.length() )
        {
            buf.append( input.substring( endOfGroup ) );
        }
        return buf.toString();
    }


    public static String resolveVariable( String varName, Map varMap, Map varMap2 )
    {
        // all values should be in String format. if not we will just use toString
        Object value = varMap.get( varName );
        if ( value != null )
        {
            return value.toString();
        }
        if ( varMap2 != null )
        {
            value = varMap2.get( varName );
            if ( value != null )
            {
                return value.toString();
            }
        }
        return null;
    }

    public static String getMD5Hash( String str )
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance( "MD5" );
            digest.update( str.getBytes() );
            return new String( Hex.encodeHex( digest.digest() ) );
        }
        catch ( NoSuchAlgorithmException e )
        {
            return null;
        }
    }


    /**
     * removes the entries common with the other maps from a copy of the first
     * map and returns the remaining entries as a string.
     * @param entities collection of maps
     */
    public static String diff( Collection entities )
    {
        Iterator it = entities.iterator();
        Map m = new HashMap( (Map) it.next() );
        while( it.hasNext() )
        {
            Map other = (Map) it.next();
            removeSame( m, other );
        }
        return m.toString();
    }

    private static void removeSame( Map m, Map other )
    {
        for( Iterator entryIt = m.entrySet().iterator(); entryIt.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) entryIt.next();
            String value = (String) other.get( entry.getKey() );
            if ( value != null && value.equals( entry.getValue() ) )
            {
                entryIt.remove();
            }
        }
    }

    public static String getDiff( Map context, Map target )
    {
        StringBuffer sb = new StringBuffer();
        List extraKeys = new ArrayList();
        List difference = new ArrayList();
        for( Iterator it = context.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            String otherValue = (String) target.get( key );
            if ( otherValue == null )
            {
                extraKeys.add( key );
            }
            else
            {
                if ( !value.equals( otherValue ) )
                {
                    difference.add( key );
                }
            }
        }
        return "Extra keys: " + extraKeys + " Difference: " + difference;
    }

    private static Pattern VALID_IPV6_PATTERN = null;
    private static boolean isIpV6Address(String ipAddress)
    {      
        try
        {
            VALID_IPV6_PATTERN = Pattern.compile("([0-9a-f]{1,4}:){7}([0-9a-f]){1,4}|(([0-9a-f]{1,4}:){0,6}[0-9a-f]{1,4})?::(([0-9a-f]{1,4}:){0,6}[0-9a-f]{1,4})?", Pattern.CASE_INSENSITIVE);
        }
        catch ( PatternSyntaxException e )
        {
            com.renvolin.util.Log.recordException( e, LOG_TAG );
        }

        String blank = "";
        if ( ipAddress == null || ipAddress.equals( blank ))
        {
            return false;
        }
        if ( VALID_IPV6_PATTERN == null ) 
        {
            return false;
        }

        Matcher m = VALID_IPV6_PATTERN.matcher( ipAddress );
        return m.matches();
    }

    public static String getValidIPv6Address(String host)
    {
        if ( isIpV6Address(host) ) 
        {
            host = "[" + host + "]";
        }
        return host;
    }

}

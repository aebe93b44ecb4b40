/*
 * Keeps properties in a LinkedHashMap, so entries come back in the order they were added, while
 * still offering the java.util.Properties API. The constructors read a file from disk or as a
 * class path resource through the inherited load. store writes back to the same disk path. The
 * Hashtable methods are overridden to read and write _propMap instead of the inherited table, and
 * getProperty trims each value it returns. Prefix helpers filter keys with startsWith, and two log
 * methods print entries either in map order or, for any java.util.Properties, sorted by key.
 */
package com.renvolin.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extension of java.util.Properties which keeps properties in
 * file order (unlike java.util.Properties, which uses a Hashtable and therefore doesn't),
 * and which throws exceptions instead of returning null on
 * file access problems.
 */

public class Properties extends java.util.Properties {

    private static final   String  LOG_TAG = "Properties";

    /**
     * Path given to the public constructor; it is null only for the package-private no-argument
     * constructor, and a null path makes store throw.
     */
    private final String         _filePath;
    private final String         _fileName;
    private final File           _propFile;
    /**
     * True when the file was read as a class path resource; store refuses to write in that case.
     */
    private final boolean        _fromClassPath;

    /**
     * Holds every entry; the overridden map methods below all delegate here, so iteration follows
     * insertion order.
     */
    private final Map            _propMap  = new LinkedHashMap();


    /**
     * Builds an empty set with no backing file, so getFile returns null and store throws.
     */
    Properties() {
        _fileName            =  "no file";
        _filePath            =  null;
        _propFile            =  null;
        _fromClassPath       =  false;
    }

    public Properties(String filePath) throws IOException {

        this(filePath, false);
    }

    public Properties(String filePath, boolean fromClassPath) throws IOException {

        _filePath            =  filePath;
        _propFile            =  new File(filePath);
        _fileName            =  _propFile.getName();
        _fromClassPath       =  fromClassPath;

        InputStream    input  = null;

        if ( !fromClassPath ) {

            //  Called with fromClassPath = false.
            //  Read properties from file
            //  Throw exception if file not found or not readable.
            try {
                // Throws FileNotFoundException when the file is missing or cannot be opened; the
                // catch rethrows it unchanged, so callers such as loadProperties can catch that
                // exact type.
                input     = new FileInputStream(_propFile);
            } catch (FileNotFoundException fnfe) {
                throw fnfe;
            }

        } else {

            //  Called with fromClassPath = true.
            //  Throws exception if file not found on class path.
            input = Properties.class.getResourceAsStream(filePath);
            // Class.getResourceAsStream resolves a name without a leading slash against this
            // class's package, and returns null rather than throwing when nothing is found, hence
            // this check.
            if ( input == null ) {
                throw new RuntimeException("Unable to access resource: " + filePath);
            }
        }
        super.load(input);
        input.close();
    }

    public File getFile() {
        return _propFile;
    }

    /**
     * Overwrites the file at the constructor's path with all current entries, with header as the
     * comment text.
     */
    public void store(String header) throws IOException {

        if ( _filePath == null ) {
            throw new IllegalStateException("No file path for store");
        }

        if ( _fromClassPath ) {
            throw new IllegalStateException("Can't store into class path file");
        }

        File             propFile = new File(_filePath);
        OutputStream   output     = new FileOutputStream( propFile );
        
        super.store(output, header);
        output.close(); 
    }

    /**
     * Keys come from propertyNames; an empty prefix matches every key, and a null prefix throws
     * NullPointerException from startsWith.
     */
    public List getPrefixNames(String prefix) {

        ArrayList         list  = new ArrayList();
        Enumeration    e     = propertyNames();

        while( e.hasMoreElements() ) {

            String    key = (String)e.nextElement();

            if ( key.startsWith(prefix) ) {
                list.add(key);
            }
        }
        return list;
    }

    /**
     * Same keys as getPrefixNames, sorted in natural String order; for example keys b.x and a.y
     * with prefix "" give [a.y, b.x].
     */
    public String[] getPrefixNamesArray(String prefix) {

        Collection   propNameColl  = getPrefixNames(prefix);
        String[]  names          = (String[])propNameColl.toArray( new String[propNameColl.size()] );

        Arrays.sort(names);
        return names;
    }

    /**
     * Values are trimmed, since they pass through getProperty.
     */
    public List getPrefixValues(String prefix) {

        ArrayList         list  = new ArrayList();
        Enumeration    e     = propertyNames();

        while( e.hasMoreElements() ) {

            String    key = (String)e.nextElement();

            if ( key.startsWith(prefix) ) {
                list.add( getProperty(key) );
            }
        }

        return list;
    }

    /**
     * Unlike the names array this result is not sorted, so position i need not pair with position
     * i of getPrefixNamesArray.
     */
    public String[] getPrefixValuesArray(String prefix) {

        Collection   propColl   = getPrefixValues(prefix);
        String[]  values      = (String[])propColl.toArray( new String[propColl.size()] );

        return values;
    }

    /**
     * Returns the map's own entries in insertion order, not copies, so Map.Entry.setValue on an
     * element changes this object.
     */
    public List getPrefixEntries(String prefix) {

        ArrayList     list  = new ArrayList();
        Iterator   it    = entrySet().iterator();

        while ( it.hasNext() ) {

            Map.Entry   entry   = (Map.Entry)it.next();
            String      key     = (String) entry.getKey();

            if ( key.startsWith(prefix) ) {
                list.add(entry);
            }
        }

        return list;
    }

    /**
     * Logs the file name, then one line per entry in insertion order, then the file name again as
     * a footer; values are logged untrimmed.
     */
    public void logProperties(GenericLog log) {

        log.msg(LOG_TAG, _fileName);

        Iterator   it    = entrySet().iterator();

        while ( it.hasNext() ) {

            Map.Entry     entry   = (Map.Entry)it.next();
            String        key     = (String)    entry.getKey();
            String        value   = (String)    entry.getValue();

            log.msg(LOG_TAG,  _fileName, ": ", key, " = ", value);
        }
        log.msg(LOG_TAG,  _fileName);
    }

    /**
     * Keys are sorted before printing; with a null log each entry goes to System.out and the
     * header and footer lines are left out.
     */
    public static void logProperties(String tag, java.util.Properties properties, GenericLog log) {

        Set         keySet   = properties.keySet();
        String[]    keys     = (String[])keySet.toArray(new String[0]);

        Arrays.sort(keys);

        if ( log != null ) {
            log.msg(LOG_TAG, tag);
        }

        for ( int k=0; k < keys.length; k++ ) {

            String key     = keys[k];
            String value   = properties.getProperty(key);

            if ( log != null ) {
                log.msg(LOG_TAG, tag, ": ", key, " = ", value);
            } else {
                System.out.println( tag + ": " + key + " = " + value );
            }
        }

        if ( log != null ) {
            log.msg(LOG_TAG, tag);
        }

    }

    /**
     * Values set through put are kept untrimmed and only this accessor trims them, so get and
     * getProperty can differ for the same key, for example " 5 " versus "5".
     */
    public String getProperty(String key) {

        String s = (String)get(key);
        // Trim white space for sanity's sake
        return s == null? null : s.trim();
    }

    /**
     * Consistent with equals, the hash depends only on the entries.
     */
    public int hashCode() {
        return _propMap.hashCode();
    }

    /**
     * Only the entries are compared, so two instances read from different files with the same
     * entries are equal.
     */
    public boolean equals(Object obj) {
        if ( !(obj instanceof Properties) ) {
            return false;
        }
        Properties    other = (Properties)obj;
        return _propMap.equals(other._propMap);
    }

    /**
     * clone, clear and rehash always throw UnsupportedOperationException.
     */
    public Object clone() {
        throw new UnsupportedOperationException("clone() not supported");
    }

    public void clear() {
        throw new UnsupportedOperationException("clear() not supported");
    }

    public int size() {
        return _propMap.size();
    }

    public boolean isEmpty() {
        return _propMap.isEmpty();
    }

    public Object get(Object key) {
        return _propMap.get(key);
    }

    public Object put(Object key, Object value) {
        return _propMap.put(key, value);
    }

    public void putAll(Map map) {
        _propMap.putAll(map);
    }

    public Object remove(Object key) {
        return _propMap.remove(key);
    }

    public Set entrySet() {
        return _propMap.entrySet();
    }

    public Set keySet() {
        return _propMap.keySet();
    }

    public Collection values() {
        return _propMap.values();
    }

    public boolean containsKey(Object key) {
        return _propMap.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return _propMap.containsValue(value);
    }

    /**
     * Hashtable's contains tests values, so it matches containsValue.
     */
    public boolean contains(Object value) {
        return _propMap.containsValue(value);
    }

    /**
     * Both enumerations wrap live iterators over _propMap, in insertion order.
     */
    public Enumeration keys() {
        return new Enumerator(_propMap.keySet().iterator());
    }

    public Enumeration elements() {
        return new Enumerator(_propMap.values().iterator());
    }

    protected void rehash() {
        throw new UnsupportedOperationException("rehash() not supported");
    }

    public String toString() {
        return _propMap.toString();
    }

    /**
     * Adapts an Iterator to the Enumeration type returned by keys and elements, passing each call
     * straight through.
     */
    private static class Enumerator implements Enumeration {

        private final Iterator   it;

        Enumerator(Iterator it) {
            this.it  = it;
        }

        public boolean hasMoreElements() {
            return it.hasNext();
        }

        public Object nextElement() {
            return it.next();
        }
    }
}

/*
 * Keeps a registry of factories, one per name space, and declares the operations each factory
 * supplies: creating maps, building Entry objects, and holding and copying strings. getInstance
 * returns the factory registered for a name space, or creates and registers one of two kinds
 * chosen by a flag. releaseInstance drops it, so the next getInstance builds a fresh one.
 */
package com.renvolin.util;

import java.util.HashMap;
import java.util.Map;

public abstract class PropertyMapFactory {

    protected static final int MAX_KEY_VALUE = 200;
    protected static final String LOG_TAG = "PropertyMapFactory";
    /**
     * Read once at class load; the one-argument getInstance uses it as the flag.
     */
    private static boolean DEREFERENCE_MAP =
        PropertyFile.getBoolean("PropertyMapFactory.DereferenceMap", false);

    private static final Map factoryMap = new HashMap();

    /**
     * Shared map with capacity zero and no factory.
     */
    public static final PropertyMap EMPTY_MAP =
        new PropertyMap(null, 0);

    public static PropertyMapFactory getInstance(String nameSpace) {
        return getInstance(nameSpace, DEREFERENCE_MAP);
    }

    public static PropertyMapFactory getInstance(String nameSpace,
                                                boolean dereferenceString) {

        PropertyMapFactory factory = (PropertyMapFactory)factoryMap.get(nameSpace);
        if (factory == null) {
            // The flag matters only on creation; an existing factory is returned whatever flag is
            // passed.
            if (dereferenceString) {
                factory = new DerefPropertyMapFactory(nameSpace);
            }
            else {
                factory = new DefaultPropertyMapFactory(nameSpace);
            }
            factoryMap.put(nameSpace, factory);
        }
        return factory;
    }

    public static boolean releaseInstance(String nameSpace) {
        return (factoryMap.remove(nameSpace) != null);
    }

    public abstract String getName();

    public abstract PropertyMap newMap();

    public abstract PropertyMap newMap(Map m);

    public abstract PropertyMap newUnmodifiableMap(Map m);

    public abstract PropertyMap unmodifiableMap(Map m);

    public abstract String getStats();

    public abstract PropertyMap.Entry getEntry(String key, String value);

    public abstract boolean containsString(String s);

    public abstract String getStringCopy(String key);

    public boolean contains(String s) {
        return containsString(s);
    }

}

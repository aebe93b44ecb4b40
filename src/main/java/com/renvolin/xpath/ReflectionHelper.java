/*
 * Static entry points that find or build one cached ObjectDescriptor per runtime class and
 * delegate attribute and field access to it. Every call resolves the descriptor through
 * getObjectDescriptor, which holds the class lock while it looks up and fills the shared
 * WeakHashMap. The fill methods copy attributes or fields into a caller-supplied map, or write map
 * entries back through setters.
 */
package com.renvolin.xpath;

import com.sun.xml.bind.unmarshaller.UnmarshallableObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Provides helper services for java bean replacements.
 */
public class ReflectionHelper
{
    /**
     * Reads and writes take the class lock, because a weak map changes itself on lookup. Weak keys
     * let descriptors go when their class is unloaded.
     */
    private static final Map _objectInfoMap = new WeakHashMap();

    public static List getNames(Object obj)
    {
        // obj must be non-null, since its runtime class selects the descriptor.
        return Arrays.asList(getObjectDescriptor(obj.getClass()).getNames());
    }

    public static Object get(Object obj, String name)
    {
        return getObjectDescriptor(obj.getClass()).get(obj, name);
    }

    public static void set(Object obj, String name, Object value)
    {
        getObjectDescriptor(obj.getClass()).set(obj, name, value);
    }

    /**
     * Puts every readable attribute of src into target, including "class" for plain objects, and
     * returns target. A null src leaves target untouched; the first failing getter stops the copy
     * with a PropertyException.
     */
    public static Map fillMap(Map target, Object src)
    {
        if (src != null)
        {
            ObjectDescriptor desc  = getObjectDescriptor(src.getClass());
            String[]         names = desc.getNames();

            for (int i = 0; i < names.length; i++)
            {
                String name = names[i];

                target.put(name, desc.get(src, name));
            }
        }

        return target;
    }

    /**
     * Writes every writable attribute from src. A name absent from src reads as null and is still
     * passed to set(), overwriting the property or failing for a primitive setter.
     */
    public static Object fillObjectFromMap(Object target, Map src)
    {
        if (target != null)
        {
            ObjectDescriptor desc  = getObjectDescriptor(target.getClass());
            String[]         names = desc.getNames();

            for (int i = 0; i < names.length; i++)
            {
                String name = names[i];
                if (desc.isWritable(name))
                {
                desc.set(target, name, src.get(name));
                }
            }
        }

        return target;
    }

    public static List getFieldNames(Object obj)
    {
        return Arrays.asList(getObjectDescriptor(obj.getClass()).getFieldNames());
    }

    public static Object getField(Object obj, String name)
    {
        return getObjectDescriptor(obj.getClass()).getField(obj, name);
    }

    public static void setField(Object obj, String name, Object value)
    {
        getObjectDescriptor(obj.getClass()).setField(obj, name, value);
    }

    public static Map fillMapFromFields(Map target, Object src)
    {
        if (src != null)
        {
            ObjectDescriptor desc  = getObjectDescriptor(src.getClass());
            String[]         names = desc.getFieldNames();

            for (int i = 0; i < names.length; i++)
            {
                String name = names[i];

                target.put(name, desc.getField(src, name));
            }
        }

        return target;
    }

    /**
     * Creation and insertion happen under the same lock, so two threads cannot build competing
     * descriptors for one class.
     */
    public static synchronized ObjectDescriptor getObjectDescriptor(Class klass)
    {
        ObjectDescriptor desc = (ObjectDescriptor)_objectInfoMap.get(klass);

        if (desc == null)
        {
            desc = createObjectDescriptor(klass);
            _objectInfoMap.put(klass, desc);
        }
        return desc;
    }

    private static ObjectDescriptor createObjectDescriptor(Class klass)
    {
        // Checked before Map, so a class that is both gets the JAXB-specific descriptor.
        if(UnmarshallableObject.class.isAssignableFrom(klass))
        {
            return new JAXBObjectDescriptor(klass);
        }
        else if(Map.class.isAssignableFrom(klass))
        {
            return new MapDescriptor(klass);
        }
        else return new ObjectDescriptor(klass);
    }
}

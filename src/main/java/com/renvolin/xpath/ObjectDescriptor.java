/*
 * Builds, for one class, a reflective table of bean-style attributes and of instance fields, and
 * reads or writes them by name on any instance of that class. The constructor runs two scans.
 * Public no-argument, non-void "is…"/"get…" methods become attributes, and a one-argument void
 * "set…" method is attached to an attribute only if a getter for it exists. Instance fields come
 * from the superclass descriptor plus the class's own declared fields. Afterwards both maps are
 * only read, while set() picks a setter and may convert a String value to the setter's type before
 * invoking it.
 */
package com.renvolin.xpath;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ObjectDescriptor
{
    private static final String IS_PREFIX = "is";
    private static final String GET_PREFIX = "get";
    private static final String SET_PREFIX = "set";

    private static final Class[] EMPTY_CLASS_ARRAY = new Class[0];

    /**
     * Keys are decapitalized attribute names (e.g. "name" for getName()), values are
     * AttributeDescriptor; because Object.getClass() is public and matches the getter shape, a
     * plain class always gains a read-only "class" attribute.
     */
    private Class  _objectClass;
    private Map    _attributes;
    /**
     * Field name to accessible non-static Field, including inherited ones unless a subclass field
     * of the same name replaces them.
     */
    private Map    _fields;

    protected ObjectDescriptor(Class objectClass)
    {
        _objectClass = objectClass;
        // initFields() looks up the superclass descriptor through ReflectionHelper, so building
        // one descriptor may build and cache descriptors for the whole superclass chain.
        initAttributes();
        initFields();
    }

    public Class getObjectClass()
    {
        return _objectClass;
    }

    /**
     * Names come back in the HashMap's iteration order, which has no relation to declaration
     * order.
     */
    public String[] getNames()
    {
        int size = _attributes.size();
        String[] attributeNames = new String[size];

        int i = 0;
        for (Iterator it = _attributes.values().iterator(); it.hasNext(); i++)
        {
            AttributeDescriptor desc = (AttributeDescriptor)it.next();
            attributeNames[i] = desc.getName();
        }

        return attributeNames;
    }

    public boolean isWritable(String attrName)
    {
        AttributeDescriptor desc = getAttributeDescriptor(attrName);
        // A setter whose parameter matches neither String nor the getter's return type is stored
        // in neither slot, so such an attribute reports false here.
        return (desc.getWriteMethod() != null) || (desc.getStringWriteMethod() != null);
    }

    public Class getAttributeType(String attrName)
    {
        AttributeDescriptor desc = getAttributeDescriptor(attrName);
        return desc.getReadMethod().getReturnType();
    }

    public Object get(Object bean, String attrName)
    {
        AttributeDescriptor desc = getAttributeDescriptor(attrName);
        Method           method = desc.getReadMethod();

        if (method == null)
        {
            throw new NoSuchMethodPropertyException(bean, attrName, "No read method");
        }

        try
        {
            // A null argument array means the getter is invoked with no arguments; any failure,
            // including an exception thrown inside the getter, is rethrown as PropertyException.
            return method.invoke(bean, null);
        }
        catch (Throwable t)
        {
            throw new PropertyException(bean, attrName, t);
        }
    }

    /**
     * Chooses a setter by the runtime kind of value. Null tries the typed setter, then the String
     * one. A String prefers the String setter, then the typed setter with conversion. Any other
     * object prefers the typed setter, then the String setter with toString().
     */
    public void set(Object bean, String attrName, Object value)
    {
        AttributeDescriptor desc = getAttributeDescriptor(attrName);
        Method           method;

        if (value == null)
        {
            // try the write method first, if null then use the string write method
            method = desc.getWriteMethod();
            if (method == null)
            {
                method = desc.getStringWriteMethod();
            }
        }
        else if (value instanceof String)
        {
            // try the string write method first
            method = desc.getStringWriteMethod();

            // if that's missing, then try the write method that takes the class type, already have value in String form
            if (method == null)
            {
                Method writeMethod = desc.getWriteMethod();

                // if that's there, then we need to either convert the String to the parameter type
                if (writeMethod != null)
                {
                    // Only a typed setter whose parameter is a supertype of String, such as
                    // Object, takes the text unchanged; String parameters themselves were stored
                    // as the String setter.
                    if (desc.getWriteParameterType().isAssignableFrom(String.class))
                    {
                        method = writeMethod;
                    }
                    else
                    {
                        // For getAge():int with setAge(int), set(bean, "age", "42") converts to
                        // Integer 42 and reflection unboxes it. A malformed number throws
                        // NumberFormatException straight out of set(), since this runs outside the
                        // try block.
                        Object convertedValue = attemptConvertStringToType((String)value, desc.getWriteParameterType());

                        if (convertedValue != null)
                        {
                            value  = convertedValue;
                            method = writeMethod;
                        }
                    }
                }
            }
        }
        else
        {
            // try the write method first, if null then use the string write method and convert the object to string
            method = desc.getWriteMethod();
            if ((method == null) && (desc.getStringWriteMethod() != null))
            {
                method = desc.getStringWriteMethod();
                value  = value == null ? value : value.toString();
            }
        }

        // Reached when no setter fits. With value "x" on a read-only "age", the message reads
        // "setAge(java.lang.String) does not exist in class" plus the class name.
        if (method == null)
        {
            String       setMethodName = SET_PREFIX + Character.toUpperCase(desc.getName().charAt(0)) +
                                         desc.getName().substring(1);
            StringBuffer msg           = new StringBuffer();

            msg.append(setMethodName);
            msg.append("(");

            Class valueType = (value == null) ? Object.class : value.getClass();
            msg.append(valueType.getName());
            msg.append(")");

            // A setter of some other parameter type was seen during the scan, so the message says
            // the assignment is not supported rather than only missing.
            if (desc.isMismatchedWriteMethodFound())
            {
                // mismatch method found therefore assignment is not supported/not allowed
                msg.append(" is not supported or");
            }

            msg.append(" does not exist in class ");
            msg.append(getObjectClass().getName());

            throw new NoSuchMethodPropertyException(bean, attrName, msg.toString());
        }

        try
        {
            // A value of the wrong type, or null for a primitive parameter, fails inside invoke
            // and is wrapped with the value's class name.
            method.invoke(bean, value);
        }
        catch (Throwable t)
        {
            throw new PropertyException(bean, attrName, value, t);
        }
    }

    public String[] getFieldNames()
    {
        int size = _fields.size();
        String[] fieldNames = new String[size];

        int i = 0;
        for (Iterator it = _fields.values().iterator(); it.hasNext(); i++)
        {
            Field field = (Field)it.next();
            fieldNames[i] = field.getName();
        }

        return fieldNames;
    }

    public Object getField(Object bean, String fieldName)
    {
        // Only names collected by initFields() are found, so static fields and fields that could
        // not be made accessible are reported as missing.
        Field field = (Field)_fields.get(fieldName);

        if (field == null)
        {
            throw new NoSuchPropertyException(bean, fieldName, "No such field");
        }

        try
        {
            return field.get(bean);
        }
        catch (Throwable t)
        {
            throw new PropertyException(bean, fieldName, t);
        }
    }

    public void setField(Object bean, String fieldName, Object value)
    {
        Field field = (Field)_fields.get(fieldName);

        if (field == null)
        {
            throw new NoSuchPropertyException(bean, fieldName, "No such field");
        }

        try
        {
            field.set(bean, value);
        }
        catch (Throwable t)
        {
            throw new PropertyException(bean, fieldName, value, t);
        }
    }

    /**
     * Runs two passes over getMethods(). Getters must be registered first, because the setter pass
     * only attaches to attributes already present.
     */
    protected void initAttributes()
    {
        Map      newAttributes = new HashMap();
        Method[] methods         = _objectClass.getMethods();

        for (int i = 0, length = methods.length; i < length; ++i)
        {
            Method currMethod = methods[i];
            String methodName = currMethod.getName();
            String attrName   = null;

            // Only public, no-argument methods with a return value qualify as getters, so
            // overloaded or void "get…" methods are skipped.
            if (void.class.equals(currMethod.getReturnType()) ||
                (currMethod.getParameterTypes().length > 0))
            {
                continue;
            }

            if (methodName.startsWith(IS_PREFIX))
            {
                attrName = methodName.substring(IS_PREFIX.length());
            }
            else if (methodName.startsWith(GET_PREFIX))
            {
                attrName = methodName.substring(GET_PREFIX.length());
            }

            if (attrName != null)
            {
                // Introspector.decapitalize keeps a leading run of capitals, so getURL yields
                // "URL" while getName yields "name".
                attrName = Introspector.decapitalize(attrName);

                AttributeDescriptor newDesc = null;
                AttributeDescriptor oldDesc = (AttributeDescriptor)newAttributes.get(attrName);

                // An "is" getter always replaces an earlier entry of the same name, whatever its
                // return type. A second "get" match never replaces a first, because every stored
                // descriptor has a non-null read method.
                if ((oldDesc == null) || (oldDesc.getReadMethod() == null) || methodName.startsWith(IS_PREFIX))
                {
                    // If there isn't an existing descriptor, or if there is one but it has no read
                    // method then overwrite. The other case should not occur, but if it did any
                    // how it would do no harm, except create a redundant read method
                    // If the method is an "is" method though then we need to overwrite
                    currMethod.trySetAccessible();
                    newDesc = new AttributeDescriptor(attrName, currMethod);
                    newAttributes.put(attrName, newDesc);
                }
            }
        }

        for (int i = 0, length = methods.length; i < length; ++i)
        {
            Method currMethod = methods[i];
            String methodName = currMethod.getName();

            if (void.class.equals(currMethod.getReturnType()) &&
                (currMethod.getParameterTypes().length == 1) && (methodName.startsWith(SET_PREFIX)))
            {
                String attrName  = methodName.substring(SET_PREFIX.length());
                Class  paramType = currMethod.getParameterTypes()[0];

                attrName = Introspector.decapitalize(attrName);

                AttributeDescriptor desc = (AttributeDescriptor)newAttributes.get(attrName);

                // A setter with no matching getter is dropped, so write-only properties are never
                // visible.
                if ((desc != null))
                {
                    desc.setWriteMethod(currMethod);
                }
            }
        }

        _attributes = newAttributes;
    }

    protected void initFields()
    {
        Class superClass = _objectClass.getSuperclass();
        Map newFieldMap;
        if (superClass != null)
        {
            // Called while ReflectionHelper's class lock is held. The monitor is reentrant, so
            // this nested lookup does not block.
            ObjectDescriptor superDescriptor
                    = ReflectionHelper.getObjectDescriptor(_objectClass.getSuperclass());

            // Copied into a new map because getFields() returns an unmodifiable view of the
            // superclass's own map.
            newFieldMap = new HashMap(superDescriptor.getFields());
        }
        else
        {
            newFieldMap = new HashMap();
        }

        Field[] fieldArray = _objectClass.getDeclaredFields();

        for (int i = 0, length = fieldArray.length; i < length; i++)
        {
            Field currField = fieldArray[i];

            // Fields of the JDK's own classes (e.g. a map's internals) stay closed on Java 17 and
            // are left out.
            if (!Modifier.isStatic(currField.getModifiers()) && currField.trySetAccessible())
            {
                // Declared fields are added after the inherited ones, so a field that shadows a
                // superclass field of the same name wins.
                newFieldMap.put(currField.getName(), currField);
            }
        }

        _fields = newFieldMap;
    }

    protected Map getFields()
    {
        return Collections.unmodifiableMap(_fields);
    }

    /**
     * Try to take a String and a class type and convert the string to that object type.
     * If it's not possible, then return null.
     *
     * @param value      string to convert
     * @param targetType type we want to convert to
     * @return converted type or null if not convertable
     */
    private Object attemptConvertStringToType(String value, Class targetType)
    {
        Object convertedValue = null;

        // Checked first, so a parameter typed Number, Object or Serializable receives a Double;
        // e.g. "3" becomes 3.0.
        if (targetType.isAssignableFrom(Number.class))
        {
            return new Double(value);
        }
        if (targetType.isAssignableFrom(Integer.class) || targetType.isAssignableFrom(int.class))
        {
            return new Integer(value);
        }
        if (targetType.isAssignableFrom(Boolean.class) || targetType.isAssignableFrom(boolean.class))
        {
            return new Boolean(value);
        }
        if (targetType.isAssignableFrom(Long.class) || targetType.isAssignableFrom(long.class))
        {
            return new Long(value);
        }
        if (targetType.isAssignableFrom(Short.class) || targetType.isAssignableFrom(short.class))
        {
            return new Short(value);
        }
        if (targetType.isAssignableFrom(Float.class) || targetType.isAssignableFrom(float.class))
        {
            return new Float(value);
        }
        if (targetType.isAssignableFrom(Double.class) || targetType.isAssignableFrom(double.class))
        {
            return new Double(value);
        }
        if (targetType.isAssignableFrom(Character.class) || targetType.isAssignableFrom(char.class))
        {
            // Only single-character text converts; anything else returns null, so set() reports
            // the setter as missing.
            if (value.length() == 1)
            {
                return new Character(value.charAt(0));
            }
            return null;
        }
        if (targetType.isAssignableFrom(Byte.class) || targetType.isAssignableFrom(byte.class))
        {
            return new Byte(value);
        }
        if (targetType.isAssignableFrom(BigDecimal.class))
        {
            return new BigDecimal(value);
        }
        if (targetType.isAssignableFrom(BigInteger.class))
        {
            return new BigInteger(value);
        }

        // Reached for every other target type; null makes set() leave the method unchosen and
        // report it as missing.
        return convertedValue;
    }

    private AttributeDescriptor getAttributeDescriptor(String attrName)
    {
        AttributeDescriptor desc = (AttributeDescriptor)_attributes.get(attrName);

        if (desc == null)
        {
            throw new NoSuchPropertyException(getObjectClass(), attrName, "Property not found");
        }

        return desc;
    }

    /**
     * One attribute's getter plus up to two setters, one taking String and one whose parameter
     * equals the getter's return type.
     */
    protected static class AttributeDescriptor
    {
        private String  _name;
        private Method  _readMethod;
        private Method  _writeMethod;
        private Class   _writeParameterType;
        private Method  _stringWriteMethod;
        /**
         * Set once a setter of any other parameter type has been seen; it only changes the wording
         * of set()'s error.
         */
        private boolean _mismatchedWriteMethodFound = false;

        public AttributeDescriptor(String name, Method readMethod)
        {
            _name       = name;
            _readMethod = readMethod;
        }

        public String getName()
        {
            return _name;
        }

        public Method getReadMethod()
        {
            return _readMethod;
        }

        public void setWriteMethod(Method writeMethod)
        {
            Class paramType = writeMethod.getParameterTypes()[0];

            // A String parameter always goes here, even when the getter returns String, so a
            // String property has no typed write method.
            if (String.class.isAssignableFrom(paramType))
            {
                _stringWriteMethod = writeMethod;
            }
            else if (paramType.equals(getReadMethod().getReturnType()))
            {
                // Matching requires exact equality with the getter's return type; a
                // setAge(Integer) beside getAge():int counts as a mismatch.
                _writeMethod        = writeMethod;
                _writeParameterType = paramType;
            }
            else
            {
                _mismatchedWriteMethodFound = true;
            }
        }

        public Method getWriteMethod()
        {
            return _writeMethod;
        }

        public Class getWriteParameterType()
        {
            return _writeParameterType;
        }

        public boolean isMismatchedWriteMethodFound()
        {
            return _mismatchedWriteMethodFound;
        }

        public Method getStringWriteMethod()
        {
            return _stringWriteMethod;
        }
    }
}

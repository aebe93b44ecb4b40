package com.renvolin.xpath;

/**
 * Signals that a property operation has failed.
 */
public class PropertyException
        extends RuntimeException
{
    private String _objClassName;
    private String _propName;
    private String _valueClassName;

    /**
     * Construct a new exception with the specified object, property name and message
     *
     * @param obj      object or class the property belongs to
     * @param propName property name
     * @param message  the detail message. The detail message is saved for later retrieval
     *                 by the {@link #getMessage()} method
     */
    public PropertyException(Object obj, String propName, String message)
    {
        // The exception keeps only class names, not the object or value, so the object can still
        // be collected after the exception is thrown.
        this(obj, propName, null, message, null);
    }

    /**
     * Construct a new exception with the specified object, property name, property value and message
     *
     * @param obj      object or class the property belongs to
     * @param propName property name
     * @param value    property value, may be null
     * @param message  the detail message. The detail message is saved for later retrieval
     *                 by the {@link #getMessage()} method
     */
    public PropertyException(Object obj, String propName, Object value, String message)
    {
        this(obj, propName, value, message, null);
    }

    /**
     * Construct a new exception for the specified object, property name, and cause.
     * <p/>
     * The message is taken from the cause if the cause is non-null
     *
     * @param obj      object or class the property belongs to
     * @param propName property name
     * @param cause    cause for this exception
     */
    public PropertyException(Object obj, String propName, Throwable cause)
    {
        this(obj, propName, null, cause);
    }

    /**
     * Construct a new exception for the specified object, property name, property value and cause.
     * <p/>
     * The message is taken from the cause if the cause is non-null
     *
     * @param obj      object or class the property belongs to
     * @param propName property name
     * @param value    property value, may be null
     * @param cause    cause for this exception
     */
    public PropertyException(Object obj, String propName, Object value, Throwable cause)
    {
        // The message comes from the cause. An InvocationTargetException from a failed reflective
        // call often has no message of its own, so the text may read "null".
        this(obj, propName, value, (cause == null) ? null : cause.getMessage(), cause);
    }

    /**
     * Construct a new exception with the specified object, property name, property value, message and cause
     *
     * @param obj      object or class the property belongs to
     * @param propName property name
     * @param value    property value, may be null
     * @param message  exception message string, some exceptions may be missing a message
     * @param cause    cause for this exception
     */
    public PropertyException(Object obj, String propName, Object value, String message,
                             Throwable cause)
    {
        super(message, cause);

        // A Class argument names itself, so callers that have no instance, such as a lookup
        // failing on a class, can pass the class.
        if (obj instanceof Class)
        {
            _objClassName = ((Class)obj).getName();
        }
        else
        {
            // A null object is shown as "void" in the message.
            _objClassName = (obj == null) ? void.class.getName() : obj.getClass().getName();
        }

        _propName       = propName;
        _valueClassName = (value == null) ? null : value.getClass().getName();
    }

    /**
     * Example: "com.x.Person.age(java.lang.String): bad value". The value's class is left out when
     * the value is null.
     */
    @Override
    public String getMessage()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(_objClassName);
        sb.append('.');
        sb.append(_propName);

        if (_valueClassName != null)
        {
            sb.append("(");
            sb.append(_valueClassName);
            sb.append(")");
        }
        sb.append(": ");
        sb.append(super.getMessage());

        return sb.toString();
    }
}

/*
 * Checked exception declared by JMXValueObject's attribute and invoke methods, with an optional
 * message.
 */
package com.renvolin.model;

public class JMXValueObjectGoneException extends Exception
{
    public JMXValueObjectGoneException()
    {
        super();
    }

    public JMXValueObjectGoneException( String str)
    {
        super( str);
    }
}

package com.renvolin.xmlbinding.xsd;

/**
 * A named graph operation that pairs an Action with Rules and carries an int precedence.
 */
public interface GraphOperation {

    Action getAction();

    void setAction( Action value );

    int getPrecedence();

    void setPrecedence( int value );

    String getName();

    void setName( String value );

    Rules getRules();

    void setRules( Rules value );
}

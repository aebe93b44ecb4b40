/*
 * Holds one error definition: a type string, a class name and a list of actions. A null action
 * list passed to the constructor or to setActions is replaced with a new empty list, so getActions
 * never returns null.
 */
package com.renvolin.mcc;

import java.util.ArrayList;
import java.util.List;

public class ErrorDef
{
    public static final String EXCEPTION_DERIVED = "derived";
    public static final String EXCEPTION_EXPLICIT = "explicit";
    private String _type;
    private String _className;
    private List   _actions;

    public ErrorDef(String type, String className, List actions)
    {
        _type = type;
        _className = className;
        _actions = ((actions == null) ? (new ArrayList()) : actions);
    }

    public String getType()
    {
        return _type;
    }

    public String getClassName()
    {
        return _className;
    }

    public List getActions()
    {
        return _actions;
    }

    public void setActions(List actions)
    {
        _actions = ((actions == null) ? (new ArrayList()) : actions);
    }
}

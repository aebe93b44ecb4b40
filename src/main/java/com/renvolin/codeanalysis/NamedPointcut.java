/*
 * Pairs a pointcut name with a J2EE name; both are fixed when the object is built.
 */
package com.renvolin.codeanalysis;

public class NamedPointcut
{
    private String _name;
    private String _j2eeName;
    
    public NamedPointcut(String name,String j2eeName)
    {
        _name = name;
        _j2eeName = j2eeName;
    }
    
    public String getName()
    {
        return _name;
    }
    
    public String getJ2EEName()
    {
        return _j2eeName;
    }
}

package com.renvolin.java;

/**
 * Abstract base class for collection of ClassMethods.
 * At the moment the semantic wrapping does not really
 * exist and is just encapsulating.
 * @see com.renvolin.java.ClassMethod
 */
public abstract class ClassSemantic {

    String _className;
    String[] _methods;

    /**
     * Constructor. 
     */
    public ClassSemantic(String className, String[] methods) {
        _className = className;
        // The array is stored as passed, so later changes by the caller show through getMethods.
        _methods = methods;
    }

    public String getClassName() {
        return _className;
    }

    public String[] getMethods() {
        return _methods;
    }
}

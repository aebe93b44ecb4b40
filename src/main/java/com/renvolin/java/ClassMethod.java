package com.renvolin.java;

import com.renvolin.util.Debug;

/**
 * Simple identification of a class
 * method.
 * 
 * <pre>
 * Additional metadata can be associated by
 * referencing the generated id in the relevant collections.
 * The id is a unique string given the class 
 * name and method. It has the form,
 * 
 * className # methodName $ methodDescriptor
 * 
 * </pre>
 */
public class ClassMethod {

    private static final String LOG_TAG = "ClassMethod";

    private String _className;
    private String _methodName;
    private String _methodDescriptor;
    private String _id;

    ClassMethod(String className, String methodName, String methodDescriptor) {
        _className = className;
        _methodName = methodName;
        _methodDescriptor = methodDescriptor;
        // The id joins the three parts with '#' and '$', e.g. class "a.B", method "run",
        // descriptor "()V" give "a.B#run$()V".
        _id = className + "#" + methodName + "$" + methodDescriptor;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without reaching getID.
        if (!(o instanceof ClassMethod))
            return false;
        if (o == this)
            return true;
        ClassMethod classMethod = (ClassMethod) o;
        // Equality rests only on the id, so two instances built from the same three strings are
        // equal.
        if (this.getID().equals(classMethod.getID()))
            return true;

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal instances always share a hash code.
        return this.getID().hashCode();
    }

    /**
     * Does the current method match a particular name
     * 
     * @param String[] methodNames
     */
    public boolean match(String[] methodNames) {

        // Names are tried in order and the first hit wins; an empty array matches nothing, and a
        // null element throws.
        for(int i=0; i< methodNames.length; i++){
            // Any name that starts with '*' matches every method, e.g. "*" or "*foo".
            if(methodNames[i].startsWith("*"))
                return true;
            // A leading '!' negates the rest: the name matches every method but that one, e.g.
            // "!init" matches "run" but not "init".
            if(methodNames[i].startsWith("!")){
                String targetName = methodNames[i].substring(1);
                if(!targetName.equals(_methodName))
                    return true;
            }else{
                if(methodNames[i].equals(_methodName))
                    return true;
            }
        }
        return false;
    }

    public String getClassName() {
        return _className;
    }

    public String getMethodName() {
        return _methodName;
    }

    public String getMethodDescriptor() {
        return _methodDescriptor;
    }

    public String getID() {
        return _id;
    }

    public void dump() {
        Debug.info.msg(LOG_TAG, "ClassMethod begin::");
        Debug.info.msg(LOG_TAG, "Class name: " + _className
                + " Method name: " + _methodName + " Descriptor: "
                + _methodDescriptor);
        Debug.info.msg(LOG_TAG, "ClassMethod end::");
    }
}

/*
 * Describes a class role by a class name, a list of method patterns and one of three modes:
 * compare against the tested class's own name, its direct superclass name, or one of its directly
 * declared interface names. match first applies the mode to the JavaClass and then requires at
 * least one of the supplied ClassMethod objects to accept the pattern list through
 * ClassMethod.match. The constructor rejects any mode other than the three constants with an
 * IllegalArgumentException.
 */
package com.renvolin.java;

import com.renvolin.util.Debug;

import java.util.Iterator;
import java.util.Set;

import org.aspectj.apache.bcel.classfile.JavaClass;

public class ClassISA extends ClassSemantic {
    private static final String LOG_TAG = "ClassISA";
    
    // TODO - Sub-class this thing
    public static final int METHOD_SEMANTIC_LITERAL= 1;
    public static final int METHOD_SEMANTIC_EXTENDS = 2;
    public static final int METHOD_SEMANTIC_IMPLEMENTS = 3;
    
    private ClassUSES[] _uses;
    private int _matchSemantic;
    
    /**
     * Class name and patterns are handed to ClassSemantic, which the mode checks and the method
     * test read as _className and _methods.
     */
    ClassISA(String className, String[] methods, int matchSemantic) {
        super(className, methods);
        if (matchSemantic != METHOD_SEMANTIC_LITERAL && matchSemantic != METHOD_SEMANTIC_EXTENDS && matchSemantic != METHOD_SEMANTIC_IMPLEMENTS) {
            throw new IllegalArgumentException("Incorrect match semantic specified");
        }
        _matchSemantic = matchSemantic;
    }
    
    public int getMatchSemantic() {
        return _matchSemantic;
    }
    
    /**
     * Returns true only when the mode check passes and some method accepts the patterns; otherwise
     * false. Only the direct superclass and declared interfaces are compared, so a class two
     * levels below HttpServlet, or one inheriting Filter from its superclass, fails the mode
     * check. An empty method set always gives false.
     */
    public boolean match(JavaClass javaClass, Set methods) {
        boolean result = false;
        
        boolean finalResult = false;
        
        switch (_matchSemantic) {
            
            case METHOD_SEMANTIC_LITERAL:
                if (javaClass.getClassName().equals(_className)) {
                    result = true;
                }
                break;
            case METHOD_SEMANTIC_EXTENDS:
                if (javaClass.getSuperclassName().equals(_className)) {
                    result = true;
                }
                break;
            case METHOD_SEMANTIC_IMPLEMENTS:
                String [] interfaceNames = javaClass.getInterfaceNames();
                // Guards against a class with no interface array before scanning it.
                if (interfaceNames != null) {
                    for (int i = 0; i < interfaceNames.length; i++) {
                        if (interfaceNames[i].equals(_className)) {
                            result = true;
                            break;
                        }
                    }
                }
                break;
        }
        
        // The class only matches if at least one of its methods matches as well
        if (result) {
            Iterator iter = methods.iterator();
            while (iter.hasNext()) {
                ClassMethod method = (ClassMethod)iter.next();
                if (method.match(_methods)) {
                    return true;
                }
            }
        }
        
        return finalResult;
    }
    
    /**
     * Prints only the class name between begin and end markers.
     */
    public void dump() {
             
        Debug.info.msg(ClassISA.LOG_TAG, "ClassISA begin::");
        Debug.info.msg(ClassISA.LOG_TAG, "ClassName: " + getClassName());
         
        Debug.info.msg(ClassISA.LOG_TAG, "ClassISA end::");
    }
}

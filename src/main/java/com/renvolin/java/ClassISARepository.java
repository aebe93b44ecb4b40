/*
 * Holds a fixed list of servlet and EJB roles, built once when the class is loaded, and match
 * returns the first entry that accepts a class and its methods, or null. Entries are tried in
 * insertion order, so an earlier entry wins when several would match.
 */
package com.renvolin.java;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.aspectj.apache.bcel.classfile.JavaClass;

public class ClassISARepository {
    private static List defaults_;
    
    static {
        defaults_ = new ArrayList();
        
        // The pattern strings are passed to ClassISA unchanged; how a leading "!" or a lone "*" is
        // read is decided by ClassMethod.match.
        defaults_.add(new ClassISA("javax.servlet.http.HttpServlet", new String[]{"!getLastModified"}, ClassISA.METHOD_SEMANTIC_EXTENDS));
        defaults_.add(new ClassISA("javax.servlet.GenericServlet", new String[]{"service","log"}, ClassISA.METHOD_SEMANTIC_EXTENDS));
        defaults_.add(new ClassISA("javax.servlet.Filter", new String[]{"*"}, ClassISA.METHOD_SEMANTIC_IMPLEMENTS));
        defaults_.add(new ClassISA("javax.ejb.SessionBean", new String[]{"*"}, ClassISA.METHOD_SEMANTIC_IMPLEMENTS));
        defaults_.add(new ClassISA("javax.ejb.EntityBean", new String[]{"*"}, ClassISA.METHOD_SEMANTIC_IMPLEMENTS));
        defaults_.add(new ClassISA("javax.ejb.MessageDrivenBean", new String[]{"*"}, ClassISA.METHOD_SEMANTIC_IMPLEMENTS));
    }
    
    private List ISAs_;
    
    /**
     * Private, so other classes cannot create instances and reach the list only through the static
     * match.
     */
    private ClassISARepository() {
        ISAs_ = defaults_;
    }

    /**
     * Null means no role matched; the ClassDependency constructor then skips its ISA message and
     * dump.
     */
    public static ClassISA match(JavaClass javaClass, Set methods) {
        Iterator iter = defaults_.iterator();
        while (iter.hasNext()) {
            ClassISA classISA = (ClassISA)iter.next();
            if (classISA.match(javaClass, methods)) {
                return classISA;
            }
        }
        return null;
    }
}

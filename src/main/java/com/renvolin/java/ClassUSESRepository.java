/*
 * Holds a static table that maps JMS, naming, servlet and EJB interface names to ClassUSES
 * entries, plus a list of package prefixes. Callers ask match whether a ClassMethod's class has an
 * entry and whether its method name is listed. They ask ignoreMethodReference whether the class
 * falls under an ignored prefix. Both tables are built once in the static initializer, which runs
 * before any of the static methods can be called.
 */
package com.renvolin.java;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Knowledge of abstract resource USES semantics.
 * 
 * We want to know what collaborators
 * a class uses that represent connections or sessions
 * to an abstract resource. So connections to jms, naming,
 * servlet dispatching, ejb etc.
 * 
 * Also holds the package prefixes whose method references
 * are ignored.
 */
public class ClassUSESRepository {

    /**
     * Maps each class name to its ClassUSES entry; only the static initializer puts entries, so
     * later lookups just read it.
     */
    private static Map _set;

    /**
     * Package prefixes, each ending in a dot, so "java." matches "java.util.List" but not
     * "javafx.scene.Node".
     */
    private static List _ignore;

    /**
     * The private constructor sets this to the same map object as _set, so both see the same
     * entries.
     */
    private Map _uses;

    // Default entries keyed by class name.
    static {
        _set = new HashMap();

        // One array shared by every default entry; "*" makes ClassMethod.match return true for any
        // method name, and because getMethods hands out this array itself, changing it changes all
        // entries.
        String[] allMethods = {"*"};

        ClassUSES javax_jms_Connection = new ClassUSES("javax.jms.Connection",
                allMethods);
        _set.put(javax_jms_Connection.getClassName(), javax_jms_Connection);

        ClassUSES javax_jms_QueueConnection = new ClassUSES(
                "javax.jms.QueueConnection", allMethods);
        _set.put(javax_jms_QueueConnection.getClassName(),
                javax_jms_QueueConnection);

        ClassUSES javax_jms_QueueConnectionFactory = new ClassUSES(
                "javax.jms.QueueConnectionFactory", allMethods);
        _set.put(javax_jms_QueueConnectionFactory.getClassName(),
                javax_jms_QueueConnectionFactory);

        ClassUSES javax_jms_QueueSender = new ClassUSES(
                "javax.jms.QueueSender", allMethods);
        _set.put(javax_jms_QueueSender.getClassName(), javax_jms_QueueSender);

        ClassUSES javax_jms_QueueSession = new ClassUSES(
                "javax.jms.QueueSession", allMethods);
        _set.put(javax_jms_QueueSession.getClassName(), javax_jms_QueueSession);

        ClassUSES javax_jms_TextMessage = new ClassUSES(
                "javax.jms.TextMessage", allMethods);
        _set.put(javax_jms_TextMessage.getClassName(), javax_jms_TextMessage);

        ClassUSES javax_naming_InitialContext = new ClassUSES(
                "javax.naming.InitialContext", allMethods);
        _set.put(javax_naming_InitialContext.getClassName(),
                javax_naming_InitialContext);

        ClassUSES javax_servlet_RequestDispather = new ClassUSES(
                "javax.servlet.RequestDispatcher", allMethods);
        _set.put(javax_servlet_RequestDispather.getClassName(),
                javax_servlet_RequestDispather);

        ClassUSES javax_servlet_FilterChain = new ClassUSES(
                "javax.servlet.FilterChain", allMethods);
        _set.put(javax_servlet_FilterChain.getClassName(),
                javax_servlet_FilterChain);

        ClassUSES javax_ejb_EJBLocalObject = new ClassUSES(
                "javax.ejb.EJBLocalObject", allMethods);
        _set.put(javax_ejb_EJBLocalObject.getClassName(),
                javax_ejb_EJBLocalObject);

        ClassUSES javax_ejb_EJBObject = new ClassUSES("javax.ejb.EJBObject",
                allMethods);
        _set.put(javax_ejb_EJBObject.getClassName(), javax_ejb_EJBObject);

        // set up list of JDK and spec packages
        _ignore = new ArrayList();
        _ignore.add("java.");
        _ignore.add("javax.");
        _ignore.add("org.w3c.dom.");
        _ignore.add("org.xml.sax.");
    }

    /**
     * Constructor
     */
    private ClassUSESRepository() {

        // get the default repository
        _uses = _set;
    }

    /**
     * Check if class name has an entry
     */
    public static ClassUSES match(String className) {
        // Returns null when the class has no entry; the method name plays no part in this lookup.
        return (ClassUSES) _set.get(className);
    }

    /**
     * Check if Class matches a ClassMethod
     */
    public static ClassUSES match(ClassMethod classMethod) {
        // Example: a ClassMethod for javax.jms.QueueSender with method send finds the entry, whose
        // methods are {"*"}, so the entry is returned; a class with no entry returns null at once.
        ClassUSES classUSES = (ClassUSES) _set.get(classMethod.getClassName());
        if (classUSES == null)
            return null;
        String[] methodNames = classUSES.getMethods();
        if (classMethod.match(methodNames))
            return classUSES;

        return null;
    }

    public static boolean ignoreMethodReference(ClassMethod classMethod) {
        Iterator iter = _ignore.iterator();
        String ignorePrefix;
        String className = classMethod.getClassName();
        while (iter.hasNext()) {
            ignorePrefix = (String) iter.next();
            // A plain prefix test on the class name; since every default entry starts with
            // "javax.", references to those classes also count as ignored.
            if (className.startsWith(ignorePrefix))
                return true;
        }
        return false;
    }
}

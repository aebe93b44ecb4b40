/*
 * Defines a fixed catalogue of named pointcuts for J2EE, Struts, BEA and XML-RPC code, plus groups
 * of them as lists. Each constant pairs a specific string with a broader label shared by related
 * entries, for example "Servlet" for all four servlet constants. The grouped lists are built from
 * constants declared earlier in the class, and J2EE_ALL joins every group into one read-only list.
 * Callers pass these entries as entry or exit points to the matcher, which looks each one up by
 * its prefixed name.
 */
package com.renvolin.codeanalysis;

import com.renvolin.util.PropertyFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A library of J2EE pointcuts.
 */
public class J2EEAspect {
    /**
     * Path of a jar under the "lib" directory of the home returned by PropertyFile.getHome(),
     * built with the platform separator. It is fixed once, when the class is initialised.
     */
    public static final String JAR =
            PropertyFile.getHome() + File.separator + "lib" + File.separator + "j2eeaspect.jar";

    /**
     * All four servlet pointcuts share the second string "Servlet", so a match on any of them
     * records that same label for the class.
     */
    public static final NamedPointcut SERVLET_SERVICE =
            new NamedPointcut("ServletService", "Servlet");

    public static final NamedPointcut SERVLET_EVENT =
            new NamedPointcut("ServletEvent", "Servlet");

    public static final NamedPointcut SERVLET_FILTER =
            new NamedPointcut("ServletFilter", "Servlet");

    public static final NamedPointcut SERVLET_TAGLIB =
            new NamedPointcut("ServletTaglib", "Servlet");

    /**
     * Arrays.asList gives a fixed-size list backed by the array: set works, but add and remove
     * throw UnsupportedOperationException. The same holds for every group list except J2EE_ALL.
     */
    public static final List SERVLET_ALL =
            Arrays.asList(new Object[]{
                SERVLET_SERVICE,
                SERVLET_EVENT,
                SERVLET_FILTER
            });

    public static final NamedPointcut JDBC_CONNECT =
            new NamedPointcut("Connect", "JDBC");

    public static final NamedPointcut JDBC_CREATE_STATEMENT =
            new NamedPointcut("CreateStatement", "JDBC");

    public static final NamedPointcut JDBC_EXECUTE_QUERY =
            new NamedPointcut("ExecuteQuery", "JDBC");

    public static final NamedPointcut JDBC_EXECUTE_UPDATE =
            new NamedPointcut("ExecuteUpdate", "JDBC");

    public static final NamedPointcut JDBC_EXECUTE_BATCH =
            new NamedPointcut("ExecuteBatch", "JDBC");

    /**
     * A subset of JDBC_ALL holding only the three statement-execution entries, without connect or
     * create-statement.
     */
    public static final List JDBC_EXECUTE_SQL =
            Arrays.asList(new Object[] {
                JDBC_EXECUTE_QUERY,
                JDBC_EXECUTE_UPDATE,
                JDBC_EXECUTE_BATCH });

    /**
     * Holds the five JDBC constants once each; J2EE_ALL adds this list and not JDBC_EXECUTE_SQL,
     * so the execute entries are not repeated there.
     */
    public static final List JDBC_ALL =
            Arrays.asList(new Object[] {
                JDBC_CONNECT,
                JDBC_CREATE_STATEMENT,
                JDBC_EXECUTE_QUERY,
                JDBC_EXECUTE_UPDATE,
                JDBC_EXECUTE_BATCH });

    public static final NamedPointcut JSP =
            new NamedPointcut("JSP", "JSP");

    /**
     * For the EJB, Struts and BEA entries both strings are the same, so each one forms its own
     * single-member group.
     */
    public static final NamedPointcut EJB_SESSION_BEAN =
            new NamedPointcut("SessionBean", "SessionBean");

    public static final NamedPointcut EJB_ENTITY_BEAN =
            new NamedPointcut("EntityBean", "EntityBean");

    public static final NamedPointcut EJB_MESSAGE_DRIVEN_BEAN =
            new NamedPointcut("MessageDrivenBean", "MessageDrivenBean");

    public static final NamedPointcut EJB_HOME =
            new NamedPointcut("EJBHome", "EJBHome");

    public static final NamedPointcut EJB_LOCAL_HOME =
            new NamedPointcut("EJBLocalHome", "EJBLocalHome");

    public static final NamedPointcut EJB_OBJECT =
            new NamedPointcut("EJBObject", "EJBObject");

    public static final NamedPointcut EJB_LOCAL_OBJECT =
            new NamedPointcut("EJBLocalObject", "EJBLocalObject");

    public static final List EJB_OBJECT_ALL =
            Arrays.asList(new Object[] {
                EJB_OBJECT,
                EJB_LOCAL_OBJECT
            });

    public static final List EJB_HOME_ALL =
            Arrays.asList(new Object[] { EJB_HOME, EJB_LOCAL_HOME });

    /**
     * Holds the same four members as EJB_HOME_ALL and EJB_OBJECT_ALL together, so J2EE_ALL takes
     * only this list to cover both.
     */
    public static final List EJB_CLIENT_ALL =
            Arrays.asList(new Object[] {
                EJB_HOME,
                EJB_LOCAL_HOME,
                EJB_OBJECT,
                EJB_LOCAL_OBJECT
            });

    public static final List EJB_SERVER_ALL =
        Arrays.asList(new Object[] {
                EJB_SESSION_BEAN,
                EJB_ENTITY_BEAN,
                EJB_MESSAGE_DRIVEN_BEAN
        });

    public static final NamedPointcut JMS =
            new NamedPointcut("JMS", "JMS");

    public static final NamedPointcut JNDI_LOOKUP =
            new NamedPointcut("JNDILookup", "JNDI");

    public static final NamedPointcut JCA =
            new NamedPointcut("JCA", "JCA");

    public static final NamedPointcut STRUTS_ACTION_FORM =
            new NamedPointcut("ActionForm", "ActionForm");

    public static final NamedPointcut STRUTS_ACTION =
            new NamedPointcut("Action", "Action");

    public static final List STRUTS_ALL =
            Arrays.asList(new Object[]{
                STRUTS_ACTION_FORM,
                STRUTS_ACTION
            });

    public static final NamedPointcut BEA_PROCESS_DEFINITION =
            new NamedPointcut("ProcessDefinition", "ProcessDefinition");

    public static final NamedPointcut BEA_PAGEFLOW_CONTROLLER =
            new NamedPointcut("PageFlowController", "PageFlowController");

    public static final NamedPointcut BEA_WEBSERVICE =
            new NamedPointcut("WebService", "WebService");

    public static final NamedPointcut BEA_JCX =
            new NamedPointcut("ControlExtension", "ControlExtension");

    public static final NamedPointcut BEA_JCS =
            new NamedPointcut("ControlSource", "ControlSource");

    public static final NamedPointcut BEA_DTF =
            new NamedPointcut("TransformSource", "TransformSource");

    /**
     * The three XML-RPC entries share the label "XML_RPC" but have distinct first strings, so the
     * matcher can tell them apart by name.
     */
    public static final NamedPointcut XML_RPC_CALL =
            new NamedPointcut("RpcCall", "XML_RPC");

    public static final NamedPointcut XML_RPC_STUB =
            new NamedPointcut("RpcStub", "XML_RPC");

    public static final NamedPointcut XML_RPC_SERVICE =
            new NamedPointcut("RpcService", "XML_RPC");

    public static final List XML_RPC_ALL =
            Arrays.asList(new Object[]{
                XML_RPC_CALL,
                XML_RPC_STUB,
                XML_RPC_SERVICE
            });

    public static final List BEA_ALL =
            Arrays.asList(
                new Object[]{
                    BEA_PROCESS_DEFINITION,
                    BEA_PAGEFLOW_CONTROLLER,
                    BEA_WEBSERVICE,
                    BEA_JCX,
                    BEA_JCS,
                    BEA_DTF
                });

    /**
     * Set in the static block below rather than inline, because it has to be assembled from
     * several groups.
     */
    public static final List J2EE_ALL;

    static {
        // Static initialisers run in textual order, so this block has to stay below every group it
        // reads; moved above them, addAll would get null and throw NullPointerException.
        final List l = new ArrayList();

        // Each pointcut is added once: 3 + 5 + 3 + 4 + 2, plus 4 singles, plus 6 + 3, gives 30
        // entries. Order follows these calls.
        l.addAll(SERVLET_ALL);
        l.addAll(JDBC_ALL);
        l.addAll(EJB_SERVER_ALL);
        l.addAll(EJB_CLIENT_ALL);
        l.addAll(STRUTS_ALL);
        l.add(JMS);
        l.add(JSP);
        l.add(JNDI_LOOKUP);
        l.add(JCA);
        l.addAll(BEA_ALL);
        l.addAll(XML_RPC_ALL);

        // Wraps the copy so callers cannot change it; the ArrayList itself is reachable only here.
        J2EE_ALL = Collections.unmodifiableList(l);
    }
}

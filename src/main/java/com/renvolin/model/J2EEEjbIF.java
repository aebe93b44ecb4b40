/*
 * Contract for an EJB archive entry, extending J2EEJarIF. It names the bean, its class, its home,
 * remote, local and local-home interfaces and stubs, and it returns sets of superclasses and
 * generated classes.
 */
package com.renvolin.model;

import java.util.Set;

public interface J2EEEjbIF extends J2EEJarIF {

    /**
     * Entity type strings for EJB parts: the J2EE.Component.EJB prefix, then the bean kind
     * (Entity, Session or MessageDriven), then a role such as Home or LocalHome where one applies,
     * ending in Instrumentable. Super variants append ".Super". The stub types skip the bean kind.
     */
    public static final String EJB_TYPE_ENTITY = "J2EE.Component.EJB.Entity.Instrumentable";
    public static final String EJB_TYPE_ENTITY_SUPER = "J2EE.Component.EJB.Entity.Instrumentable.Super";
    public static final String EJB_TYPE_ENTITY_HOME = "J2EE.Component.EJB.Entity.Home.Instrumentable";
    public static final String EJB_TYPE_ENTITY_LOCALHOME = "J2EE.Component.EJB.Entity.LocalHome.Instrumentable";
    public static final String EJB_TYPE_SESSION = "J2EE.Component.EJB.Session.Instrumentable";
    public static final String EJB_TYPE_SESSION_SUPER = "J2EE.Component.EJB.Session.Instrumentable.Super";
    public static final String EJB_TYPE_SESSION_HOME = "J2EE.Component.EJB.Session.Home.Instrumentable";
    public static final String EJB_TYPE_SESSION_LOCALHOME = "J2EE.Component.EJB.Session.LocalHome.Instrumentable";
    public static final String EJB_TYPE_HOME_STUB = "J2EE.Component.EJB.Home.Stub.Instrumentable";
    public static final String EJB_TYPE_LOCALHOME_STUB = "J2EE.Component.EJB.LocalHome.Stub.Instrumentable";
    public static final String EJB_TYPE_MESSAGEDRIVEN = "J2EE.Component.EJB.MessageDriven.Instrumentable";
    public static final String EJB_TYPE_MESSAGEDRIVEN_SUPER = "J2EE.Component.EJB.MessageDriven.Instrumentable.Super";
    /**
     * Type for EJB methods; unlike the other constants, it names no bean kind.
     */
    public static final String METHOD_ABSTRACT_TYPE = "J2EE.Component.EJB.Instrumentable.Method";

    public String getEjbName();

    public String getEjbClass();

    public String getHome();

    public String getRemote();

    public String getLocal();

    public String getLocalHome();

    public String getHomeStub();

    public String getLocalHomeStub();

    public Set getEjbSuperclasses();

    public Set getGeneratedClasses();
}

/*
 * Sets and clears JVM-wide system properties that pick the CORBA ORB, ORB singleton, RMI-IIOP
 * stub, PortableRemoteObject and Util delegate classes, and the subcontract and ORB plugin
 * properties. Each vendor setter calls setIBMImplClass, so all of them write the same values.
 * unsetNamingSystemProperties removes every key those setters write. It also removes the standard
 * JNDI context keys and their "jmx."-prefixed copies. The enable flag is read once from the
 * property file when the class initialises, and it can only be switched off from here.
 */
package com.renvolin.mip;

import com.renvolin.util.PropertyFile;

import java.util.Properties;

import javax.naming.Context;

public class LoadCORBAImplClass {
    private static final String LOG_TAG = "LoadCORBAImplClass";

    /**
     * These are the standard property names that ORB.init and the javax.rmi.CORBA factories read
     * to choose an implementation class, so whatever is set here applies to lookups made
     * afterwards anywhere in the JVM.
     */
    private static final String CORBA_ORB_IMPL_CLASS_PROPERTY = "org.omg.CORBA.ORBClass";
    private static final String CORBA_ORB_SINGLETON_IMPL_CLASS_PROPERTY = "org.omg.CORBA.ORBSingletonClass";
    private static final String CORBA_STUB_IMPL_CLASS_PROPERTY = "javax.rmi.CORBA.StubClass";
    private static final String CORBA_PORTABLE_REMOTE_OBJECT_IMPL_CLASS_PROPERTY = "javax.rmi.CORBA.PortableRemoteObjectClass";
    private static final String CORBA_UTIL_IMPL_CLASS_PROPERTY = "javax.rmi.CORBA.UtilClass";

    private static final String CORBA_SUBCONTRACT_INIT_IMPL_CLASS_PROPERTY = "com.ibm.CORBA.iiop.SubcontractInit";

    private static final String IBM_ORB_ENABLE_LOCATE_REQUEST_PROPERTY = "com.ibm.CORBA.enableLocateRequest";
    /**
     * These keys name ORB plugin and initializer classes; setIBMImplClass gives them an empty
     * value rather than leaving them absent.
     */
    private static final String IBM_ORB_TRANSPORT_CLASS_PROPERTY = "com.ibm.CORBA.ORBPluginClass.com.ibm.ws.orbimpl.transport.WSTransport";
    private static final String IBM_ORB_WLMCLIENT_CLASS_PROPERTY = "com.ibm.CORBA.ORBPluginClass.com.ibm.ws.wlm.client.WLMClient";
    private static final String IBM_ORB_WLMCLIENT_INITIALIZER_CLASS_PROPERTY = "org.omg.PortableInterceptor.ORBInitializerClass.com.ibm.ws.wlm.client.WLMClientInitializer";

    private static final String BEA_CORBA_ORB_IMPL_CLASS = "weblogic.corba.orb.ORB";
    private static final String BEA_CORBA_ORB_SINGLETON_IMPL_CLASS = "weblogic.corba.orb.ORB";
    private static final String BEA_CORBA_PORTABLE_REMOTE_OBJECT_IMPL_CLASS = "weblogic.iiop.PortableRemoteObjectDelegateImpl";
    private static final String BEA_CORBA_UTIL_IMPL_CLASS = "weblogic.iiop.UtilDelegateImpl";

    private static final String IBM_CORBA_ORB_IMPL_CLASS = "com.ibm.CORBA.iiop.ORB";
    private static final String IBM_CORBA_ORB_SINGLETON_IMPL_CLASS = "com.ibm.rmi.corba.ORBSingleton";
    private static final String IBM_CORBA_STUB_IMPL_CLASS = "com.ibm.rmi.javax.rmi.CORBA.StubDelegateImpl";
    private static final String IBM_CORBA_PORTABLE_REMOTE_OBJECT_IMPL_CLASS = "com.ibm.rmi.javax.rmi.PortableRemoteObject";
    private static final String IBM_CORBA_UTIL_IMPL_CLASS = "com.ibm.ws.orb.WSUtilDelegateImpl";
    
    private static final String IBM_SUBCONTRACT_INIT_IMPL_CLASS = "com.ibm.ws.orb.WSSubcontractInitImpl";

    /**
     * This is the property-file key whose boolean value sets isEnabled.
     */
    private static final String ENABLE_PROPERTY = "JMXMIP.LoadCORBAImplClass";
	
	public static Object mutex = new Object();

    private static boolean isLoaded = false;
    /**
     * Evaluated once during class initialisation, so later edits to the property file are not
     * seen; disable() is the only code here that writes it.
     */
    private static boolean isEnabled = PropertyFile.getBoolean(ENABLE_PROPERTY);

    public static boolean isEnabled() {
	return isEnabled;
    }
    
    /**
     * One-way switch: no method in this class sets the flag back to true.
     */
    public static void disable() {
    	isEnabled = false;
    }

    public static boolean getIsLoaded() {
	return isLoaded;
    }
    
    // Intentionally does nothing; the loaded flag is never changed.
    public static void setIsLoaded(boolean flag) {
    	return;
    }

    /**
     * Overwrites any earlier values for these keys for the whole process, and
     * unsetNamingSystemProperties removes every key written here.
     */
    public static void setIBMImplClass() {
	System.setProperty(CORBA_ORB_IMPL_CLASS_PROPERTY, IBM_CORBA_ORB_IMPL_CLASS);
	System.setProperty(CORBA_ORB_SINGLETON_IMPL_CLASS_PROPERTY, IBM_CORBA_ORB_SINGLETON_IMPL_CLASS);
	System.setProperty(CORBA_STUB_IMPL_CLASS_PROPERTY, IBM_CORBA_STUB_IMPL_CLASS);
	System.setProperty(CORBA_PORTABLE_REMOTE_OBJECT_IMPL_CLASS_PROPERTY, IBM_CORBA_PORTABLE_REMOTE_OBJECT_IMPL_CLASS);
	System.setProperty(CORBA_UTIL_IMPL_CLASS_PROPERTY, IBM_CORBA_UTIL_IMPL_CLASS);
	
	System.setProperty(CORBA_SUBCONTRACT_INIT_IMPL_CLASS_PROPERTY, IBM_SUBCONTRACT_INIT_IMPL_CLASS);
	
	// Boolean.toString(true) stores the string "true".
	System.setProperty(IBM_ORB_ENABLE_LOCATE_REQUEST_PROPERTY, Boolean.toString(true));
	// The key stays present with an empty value, which differs from removing it.
	System.setProperty(IBM_ORB_TRANSPORT_CLASS_PROPERTY, "");
	System.setProperty(IBM_ORB_WLMCLIENT_CLASS_PROPERTY, "");
	System.setProperty(IBM_ORB_WLMCLIENT_INITIALIZER_CLASS_PROPERTY, "");
    }

    /**
     * Delegates to setIBMImplClass, like the Tomcat, JBoss and Oracle variants, so all four
     * produce identical properties.
     */
    public static void setBEAImplClass() {
	setIBMImplClass();
    }

    public static void setTomcatImplClass() {
	setIBMImplClass();
    }

    public static void setJBossImplClass() {
	setIBMImplClass();
    }

    public static void setOracleImplClass() {
	setIBMImplClass();
    }

    /**
     * Locks on LoadCORBAImplClass.class, so two calls of this method never interleave, but the
     * setters take no lock and can run alongside it.
     */
    public static synchronized void unsetNamingSystemProperties() {
	// System.getProperties returns the live property set, so each remove below takes effect at
	// once; the final setProperties passes the same object back.
	Properties sysProps = System.getProperties();
    sysProps.remove(CORBA_ORB_IMPL_CLASS_PROPERTY);
    sysProps.remove(CORBA_ORB_SINGLETON_IMPL_CLASS_PROPERTY);
    sysProps.remove(CORBA_STUB_IMPL_CLASS_PROPERTY);
    sysProps.remove(CORBA_PORTABLE_REMOTE_OBJECT_IMPL_CLASS_PROPERTY);
    sysProps.remove(CORBA_UTIL_IMPL_CLASS_PROPERTY);
    sysProps.remove(CORBA_SUBCONTRACT_INIT_IMPL_CLASS_PROPERTY);
    sysProps.remove(IBM_ORB_ENABLE_LOCATE_REQUEST_PROPERTY);
    sysProps.remove(IBM_ORB_TRANSPORT_CLASS_PROPERTY);
    sysProps.remove(IBM_ORB_WLMCLIENT_CLASS_PROPERTY);
    sysProps.remove(IBM_ORB_WLMCLIENT_INITIALIZER_CLASS_PROPERTY);
    
    // These are the standard JNDI environment keys, for example "java.naming.provider.url". A new
    // InitialContext falls back to system properties for them, so clearing them stops stale values
    // from being picked up.
    sysProps.remove(Context.PROVIDER_URL);
    sysProps.remove(Context.INITIAL_CONTEXT_FACTORY);
    sysProps.remove(Context.SECURITY_PRINCIPAL);
    sysProps.remove(Context.SECURITY_CREDENTIALS);
    
    // Removes the "jmx."-prefixed copies, for example "jmx.java.naming.provider.url"; there is no
    // prefixed copy of the context factory key.
    sysProps.remove("jmx." + Context.PROVIDER_URL);
    sysProps.remove("jmx." + Context.SECURITY_PRINCIPAL);
    sysProps.remove("jmx." + Context.SECURITY_CREDENTIALS);
    System.setProperties(sysProps);
    }
}

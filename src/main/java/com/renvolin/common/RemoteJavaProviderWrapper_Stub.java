/*
 * Client-side RMI proxy for RemoteJavaProvider. Each method packs its arguments into an Object
 * array, sends them through the RemoteRef given to the constructor, and casts the returned object
 * to the declared type. The reflective Method handles are resolved once in the static initializer,
 * using loadClass and the cached Class fields, so every call reuses them.
 */
package com.renvolin.common;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Map;

/**
 * RMI client stub for RemoteJavaProviderWrapper.
 */

public final class RemoteJavaProviderWrapper_Stub
    extends RemoteStub
    implements RemoteJavaProvider, Remote {

    private static final long serialVersionUID = 2;

    private static Method $method_registerAgent_0;
    private static Method $method_reportShutdown_1;
    private static Method $method_transferAgentData_2;

    /* cached class references, loaded on first use */
    static Class remoteJavaProviderClass;
    static Class mapClass;
    static Class agentIDClass;
    static Class agentDataClass;

    static {
	try {
	    // Each Class field is loaded on first use and reused by the later lookups. A missing
	    // method aborts class initialization with NoSuchMethodError.
	    $method_registerAgent_0 = (remoteJavaProviderClass != null ? remoteJavaProviderClass : (remoteJavaProviderClass = loadClass("com.renvolin.common.RemoteJavaProvider"))).getMethod("registerAgent", new Class[] {mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map"))});

	    $method_reportShutdown_1 = (remoteJavaProviderClass != null ? remoteJavaProviderClass : (remoteJavaProviderClass = loadClass("com.renvolin.common.RemoteJavaProvider"))).getMethod("reportShutdown", new Class[] {agentIDClass != null ? agentIDClass : (agentIDClass = loadClass("com.renvolin.common.AgentID"))});
	    
	    $method_transferAgentData_2 = (remoteJavaProviderClass != null ? remoteJavaProviderClass : (remoteJavaProviderClass = loadClass("com.renvolin.common.RemoteJavaProvider"))).getMethod("transferAgentData", new Class[] {agentIDClass != null ? agentIDClass : (agentIDClass = loadClass("com.renvolin.common.AgentID")), agentDataClass != null ? agentDataClass : (agentDataClass = loadClass("com.renvolin.common.AgentData"))});
	} catch (NoSuchMethodException e) {
	    throw new NoSuchMethodError("stub class initialization failed");
	}
    }


    public RemoteJavaProviderWrapper_Stub(RemoteRef ref) {
	super(ref);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be thrown from
     * the static initializer.
     */
    static Class loadClass(String className){
	    
	try{
	    return(Class.forName(className));
	} catch(ClassNotFoundException e){
	    throw(new NoClassDefFoundError(e.getMessage()));
	}
    }	

    public AgentID registerAgent (Map agentProps) throws RemoteException {
	try {
	    // The long literal is passed as the method-hash argument of RemoteRef.invoke, alongside
	    // the Method handle.
	    Object result = ref.invoke(this,
				       $method_registerAgent_0,
				       new Object[] {agentProps
						   },
				       7059453699405805993L);

	    return((AgentID) result);
	} catch( RuntimeException e) {
	    throw e;
	} catch( RemoteException e) {
	    throw e;
	} catch( Exception e) {
	    throw new UnexpectedException( "undeclared checked exception", e);
	}
    }

    public void reportShutdown (AgentID agentID) throws RemoteException {
	try {
	    ref.invoke(this,
		       $method_reportShutdown_1,
		       new Object[] {agentID},
		       -7831983728695926010L);
	} catch( RuntimeException e) {
	    throw e;
	} catch( RemoteException e) {
	    throw e;
	} catch( Exception e) {
	    throw new UnexpectedException( "undeclared checked exception", e);
	}
    }

    public ProviderData transferAgentData (AgentID agentID, AgentData agentData) throws RemoteException {
	try {
	    Object result = ref.invoke(this,
				       $method_transferAgentData_2,
				       new Object[] {agentID, agentData},
				       7470053562164973501L);

	    // A reply that is not a ProviderData raises ClassCastException inside the try, and the
	    // first catch rethrows it unchanged.
	    return((ProviderData) result);
	} catch( RuntimeException e) {
	    throw e;
	} catch( RemoteException e) {
	    throw e;
	} catch( Exception e) {
	    throw new UnexpectedException( "undeclared checked exception", e);
	}
    }

}

/*
 * Client-side proxy for RemoteServiceCallbackIF. The static initializer resolves the
 * postServiceCallBackEvent Method once by reflection, and each call forwards the event through the
 * RemoteRef given to the constructor. Runtime and remote exceptions pass through unchanged; any
 * other exception is wrapped.
 */
package com.renvolin.service;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class ServiceLocator_Stub extends RemoteStub 
    implements RemoteServiceCallbackIF, Remote 
{
    private static final long serialVersionUID = 2;
    private static Method $method_postServiceCallBackEvent_0;
    static Class remoteServiceCallbackIfClass;
    static Class serviceEventClass;
    
    static {
		try {
			// Each Class field is loaded through loadClass only while still null; if the interface
			// lacks this method signature, class initialization fails with NoSuchMethodError.
			$method_postServiceCallBackEvent_0 =
			    (remoteServiceCallbackIfClass != null ? remoteServiceCallbackIfClass : (remoteServiceCallbackIfClass = loadClass("com.renvolin.service.RemoteServiceCallbackIF"))).getMethod("postServiceCallBackEvent", new Class[] {
			    (serviceEventClass != null ? serviceEventClass : (serviceEventClass = loadClass("com.renvolin.service.ServiceEvent")))
		    });
		} catch (NoSuchMethodException e) {
		    throw new NoSuchMethodError(
			"stub class initialization failed");
		}
	}

    // constructors
    public ServiceLocator_Stub(RemoteRef ref) {
	super(ref);
    }

    static Class loadClass(String s) {
		Class obj;
		try {
		    obj = Class.forName(s);
		    return obj;
		} catch (ClassNotFoundException e) {
		    // Turns the checked ClassNotFoundException into an Error so it can escape the static
		    // initializer.
		    throw new NoClassDefFoundError(e.getMessage());
		}
    }

    // implementation of postServiceCallBackEvent(ServiceEvent)
    public void postServiceCallBackEvent(ServiceEvent event)
	throws RemoteException
    {
		try {
		    // The long argument is the method hash that RemoteRef.invoke takes to identify the
		    // remote method; it must match the server's.
		    ref.invoke(this, $method_postServiceCallBackEvent_0, new Object[] {
			event
		    }, 3484658151242380642L);
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (Exception e) {
		    // Checked exceptions other than RemoteException are not declared here, so they are
		    // wrapped.
		    throw new UnexpectedException("undeclared checked exception", e);
		}
    }
	

}

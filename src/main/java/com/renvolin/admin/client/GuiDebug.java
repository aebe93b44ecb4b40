/*
 * Sends debug messages into Debug.info, optionally echoes them to standard output, and sets up log
 * and debug files under the user's home directory unless running in the manager JVM.
 */
package com.renvolin.admin.client;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

public class GuiDebug {
	private static boolean consoleDebug;
	private static boolean logInited;
	static {
	  // initLogs runs first and sets logInited to true, but the two lines after it reset both
	  // flags, so after class setup logInited is false and a later initLogs call runs setup again.
	  initLogs();
	  consoleDebug = false;
	  logInited = false;
	}
	
	/**
	 * Any Throwable is swallowed, so logging never throws to the caller.
	 */
	public static void debug(String msg) {
	   try {
	        Debug.info.msg("",msg);
	        if(consoleDebug) {
	            System.out.println(msg);
	        }
	   }
	   catch(Throwable t) {}
	}
	public static void debug(Object msg) {
	   try {
	        // A null msg throws inside the try block, which is caught, so nothing is logged.
	        Debug.info.msg("",msg.toString());
	        if(consoleDebug) {
	            System.out.println(msg);
	        }
	   }
	   catch(Throwable t) {}
	}
	
	public static void debug(String prefix, String msg) {
	   try {
	        Debug.info.msg(prefix,msg);
	        if(consoleDebug) {
	            // The console echo prints only msg, without the prefix.
	            System.out.println(msg);
	        }
	   }
	   catch(Throwable t) {}
	}
		   		
	public final static void initLogs() {
		boolean runningFromManagerJVM =  ReferenceHolder.getInstance().isManagerJVM();
		// Each setup step ignores its own failure, and logInited becomes true even if every step
		// failed.
		if(!runningFromManagerJVM && !logInited) {
			String baseDir = System.getProperty("user.home");
			try {
				PropertyFile.init(false);
			}
			catch(Throwable t) {}
			try {
				Log.init(baseDir, "renvolin","gui-log.csv");
			}
			catch(Exception ex) {}
			
			try {
				Debug.init(baseDir, "renvolin","gui-debug.csv");
			}
			catch(Exception ex) {}
			logInited = true;
		}
	}
	
	public final static void sutdownDebug() {
		try {
			Log.deinit();
		}
		catch(Throwable t) {}
		
		try {
			Debug.deinit();
		}
		catch(Throwable t) {}
		// Cleared so that a later initLogs call sets the logs up again.
		logInited = false;
	}
}

/*
 * URL class loader that, for names starting with "javax.management.", reuses an already-loaded
 * class or searches its own URLs before falling back to the parent. Every other name goes through
 * normal parent-first delegation. When enabled, tracing logs each request and its outcome.
 */
package com.renvolin.mip;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.net.URL;
import java.net.URLClassLoader;

public class MIPClassLoader extends URLClassLoader {
	
	private String LOG_TAG = "MIPClassLoader: " + this.toString();
	/**
	 * Read once per loader instance and defaults to false when the property is absent.
	 */
	private boolean _trace = PropertyFile.getBoolean("MIP.ClassLoader.Trace", false);

	public MIPClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}

	public void addURL(URL url) {
		super.addURL(url);
	}

	public synchronized Class loadClass(String name,
            boolean resolve) throws ClassNotFoundException {
	if (_trace) Log.info.msg(LOG_TAG, "Loading Class:" + name);
		
	Class result = null;
	// javax.management classes are looked up in this loader first, then the parent
	if (name.startsWith("javax.management.")) {
		result = findLoadedClass(name);
		if (result == null) {
		    try {
				result = findClass(name);
		    } catch (ClassNotFoundException e) {
				result = super.loadClass(name, resolve);
		    }
		}
	} else
		result = super.loadClass(name, resolve);
	
	if (result != null) {
		if (_trace) Log.info.msg(LOG_TAG, "Loaded class: " + name + " loader: " + result.getClassLoader());
	}
	else
		if (_trace) Log.info.msg(LOG_TAG, "Failed to load class: " + name);
		
	return result;
	}
}

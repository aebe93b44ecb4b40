/*
 * Edits the host and port entries of AD4J.properties in the config folder under PropertyFile's
 * home. The file is read once into a cached Properties object, and both loadFormRoot and
 * storeFormRoot go through that cache. saveAction reloads the fields from the file, runs
 * syncToSource, writes whatever _host and _port then hold back to disk, runs syncFromSource and
 * shows a saved message. cancelAD4JAction only reloads the fields and runs syncFromSource, leaving
 * the file untouched.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AD4JConfigPlugin extends BaseFormPlugin {
	private static String LOG_TAG = "AD4JConfigPlugin";
	private static final String HOST = "host";
	private static final String PORT = "port";
	private String _host = null;
	private String _port = null;
	private Properties _properties;
	
	public AD4JConfigPlugin() {
	}

    public String getHost() {
		return _host;
	}
	public void setHost(String host) {
		_host = host;
	}
	public String getPort() {
		return _port;
	}
	public void setPort(String port) {
		_port = port;
	}
	
	public ContentView saveAction() {
        loadFormRoot();
        syncToSource();
        storeFormRoot();
        syncFromSource();	
        Attribute errorMsgControl = getContentView().getControl("messageLabel");
        // The confirmation text goes into messageLabel through its error-message slot, and only
        // after storeFormRoot returned without throwing.
        errorMsgControl.setErrorMessage(getString("CODE.AD4JPlugin.ConfigSaved"));		
		return getContentView();
	}
	
	public ContentView cancelAD4JAction() {
        loadFormRoot();
        syncFromSource();		
		return getContentView();
	}
	
    /**
     * Loads the file on first use and caches it. If reading fails, the exception is logged and the
     * empty or partly filled Properties is still cached, so later calls never retry the file.
     */
    private Properties getProperties() {
      if (_properties == null) {
        _properties = new Properties();
        try {
          _properties.load(new FileInputStream(PropertyFile.getHome() + "/config/AD4J.properties"));
        } catch (Exception ex) {
          Log.recordException(ex,LOG_TAG);
        }
      }
    
      return _properties;
    }
	protected void loadFormRoot() {
		Properties prop = getProperties();
        // A key missing from the file, or a failed load, leaves the field null.
        _host = prop.getProperty(HOST);		
		_port = prop.getProperty(PORT);
	}
	/**
	 * Writes host and port into the cached Properties and rewrites the whole file, so any other
	 * keys loaded earlier are kept. A failed write throws, so saveAction does not report it saved.
	 */
	protected void storeFormRoot() {
		Properties prop = getProperties();
		// Properties rejects null values, so a null host or port throws NullPointerException here,
		// before the file is opened.
		prop.setProperty(HOST, _host);
		prop.setProperty(PORT, _port);
		try (FileOutputStream out = new FileOutputStream(PropertyFile.getHome() + "/config/AD4J.properties")) {
            prop.store(out, null);	
          } catch (Exception ex) {
            throw new RuntimeException(ex);
          }	
	}
}

/*
 * Runs an embedded Catalina server that is assembled in code rather than from server.xml. The
 * constructors only store settings. startContainer builds a memory realm, an engine, a host rooted
 * at <path>/webapps, a root context and a privileged /manager context, then adds HTTP and HTTPS
 * connectors on two addresses before starting. _embedded, _host and _rootContext stay null until
 * startContainer runs, so the root-context, attribute and web-app methods must be called after it.
 * registerWebApp and unregisterWebApp add and remove contexts while the server runs.
 */
package com.renvolin.tomcat;

import com.renvolin.rmi.server.LocalRegistry;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.io.File;
import java.net.InetAddress;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.Session;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.realm.MemoryRealm;
import org.apache.catalina.startup.Embedded;
import org.apache.tomcat.util.IntrospectionUtils;

public class Tomcat55 implements TomcatContainer
{
	private static final String LOG_TAG = "Tomcat55";

        private static final String DEFAULT_TOMCAT_HOST 				= "localhost";
        private static final int    DEFAULT_TOMCAT_PORT        	= 8080;        /* Tomcat default HTTP port   */
        private static final int    DEFAULT_TOMCAT_SECURED_PORT = 8443;        /* Tomcat default HTTPS port   */

	/**
	 * Catalina home, and the base for the webapps and server/webapps directories; the no-arg
	 * constructor leaves it null until setPath is called.
	 */
	private String _path;
	private Embedded _embedded;
	private Host _host;
	private Context _rootContext;

	private String _hostname;
	private int _port;
	/**
	 * A value of zero or less skips the HTTPS connectors; _port works the same way for HTTP.
	 */
	private int _securedPort;
	/**
	 * A file name resolved under PropertyFile.getHome()/config, not under _path.
	 */
	private String _keyStore;
	private String _keyStorePassword;
	private String _keyAlias;
	private String _algorithm;
	private String _cipherSuites;

        /**
         * Leaves the path and every TLS setting null, so setPath must be called before
         * startContainer.
         */
        public Tomcat55()
        {
		_hostname = DEFAULT_TOMCAT_HOST;
		_port = DEFAULT_TOMCAT_PORT;
		_securedPort = DEFAULT_TOMCAT_SECURED_PORT;
        }

        public Tomcat55(String home, String hostname, int port, int securedPort, String keyStore, String keyStorePassword, String keyAlias, String algorithm, String cipherSuites)
        {
		_path = home;
		_hostname = hostname;
		_port = port;
		_securedPort = securedPort;
		_keyStore = keyStore;
		_keyStorePassword = keyStorePassword;
		_keyAlias = keyAlias;
		_algorithm = algorithm;
		_cipherSuites = cipherSuites;
        }

	public String getPath()
	{
		return _path;
	}

	public void setPath(String path)
	{
		_path = path;
	}

	/**
	 * removeRoot and addRoot detach and reattach the same Context object, as main demonstrates.
	 */
	public void addRoot()
	{
		_host.addChild(_rootContext);
	}

	public void removeRoot()
	{
		_host.removeChild(_rootContext);
	}

	public void reloadRoot()
	{
		_rootContext.reload();
	}

	/**
	 * Sets the attribute on each session currently held by the root context's manager. Any
	 * exception is swallowed, so a failure leaves later sessions unchanged without any report.
	 */
	public void setRootContextSessionAttribute(String name, Object obj)
	{
		try
		{
			Session[] sessions = _rootContext.getManager().findSessions();
			int size = sessions.length;
			for(int i=0;i<size;i++)
			{
				sessions[i].getSession().setAttribute(name, obj);
			}
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * These three methods work on the ServletContext, which is shared by every request of the root
	 * application, not on individual sessions.
	 */
	public Object getRootContextAttribute(String name)
	{
		return _rootContext.getServletContext().getAttribute(name);
	}

	public void setRootContextAttribute(String name, Object obj)
	{
		_rootContext.getServletContext().setAttribute(name,obj);
	}

	public void removeRootContextAttribute(String name)
	{
		_rootContext.getServletContext().removeAttribute(name);
	}

        /**
         * contextPath is the URL prefix, such as "/shop", and absolutePath is the directory or
         * archive served there; reloading is disabled.
         */
        public void registerWebApp(String contextPath, String absolutePath) throws Exception
	{
		Context context = _embedded.createContext(contextPath,absolutePath);
		context.setReloadable(false);
		_host.addChild(context);
	}
        
        /**
         * The context is found through the host's mapping of the path; an unknown path raises an
         * Exception naming it.
         */
        public void unregisterWebApp(String contextPath) throws Exception
	{
		Context context = _host.map(contextPath);
		if (context != null)
		{
			_embedded.removeContext(context);
		}
		else
		{
			throw new Exception("Context does not exist for named path : " + contextPath);
		}
	}
        
	/**
	 * Order matters: the host is attached before its contexts, the engine is added before its
	 * connectors, and start comes last.
	 */
	public void startContainer() throws Exception
	{
		Engine engine = null;

		// Create an embedded server 
		_embedded = new Embedded();
		_embedded.setCatalinaHome(getPath());
		MemoryRealm memRealm = new MemoryRealm();
		_embedded.setRealm(memRealm);

		// Create engine
		engine = _embedded.createEngine();
		// The default host name matches the host created below, so requests whose Host header
		// names no known host are sent to it.
		engine.setDefaultHost(_hostname);

		// Create host
		_host = _embedded.createHost(_hostname, getPath()+"/webapps");
		engine.addChild(_host);

		// Create default context
		_rootContext = _embedded.createContext("", getPath()+"/webapps/ROOT");
		_rootContext.setReloadable(false);
		_rootContext.addWelcomeFile("index.jsp");
		_host.addChild(_rootContext);

	    // Create app context.
		Context appCtx = _embedded.createContext("/manager", getPath()+"/server/webapps/manager");
	    appCtx.setPrivileged(true);
		_host.addChild(appCtx);

		// Add engine
		_embedded.addEngine(engine);

		String addr = null;
                InetAddress address = null;

		// Add http/https connectors
		if(_port > 0)
		{
		    try
			{
			    InetAddress host = LocalRegistry.getNetworkAddress();
			    if(host != null)
			    {
				String hostAddress = host.getHostAddress();
				createConnector(hostAddress,Integer.toString(_port),false);
			    }
			    host = InetAddress.getByName(_hostname);
			    if(host != null)
			    {
				String hostAddress = host.getHostAddress();
				createConnector(hostAddress,Integer.toString(_port),false);
			    }
			}
		    catch(Exception e)
			{
			    Log.err.msg(LOG_TAG, "Failed to create http connector for Tomcat");
			}
		}
		if(_securedPort > 0)
		{
		    try
			{
			    InetAddress host = LocalRegistry.getNetworkAddress();
			    if(host != null)
			    {
				String hostAddress = host.getHostAddress();
				createConnector(hostAddress,Integer.toString(_securedPort),true);
			    }
			    host = InetAddress.getByName(_hostname);
			    if(host != null)
			    {
				String hostAddress = host.getHostAddress();
				createConnector(hostAddress,Integer.toString(_securedPort),true);
			    }
			}
		    catch(Exception e)
			{
			    Log.err.msg(LOG_TAG, "Failed to create https connector for Tomcat");
			}
        }

		// Start server
		_embedded.start();
	}

	public void stopContainer() throws Exception
	{
		_embedded.stop();
	}
  	
	/**
	 * Connector attributes are set by name through IntrospectionUtils. TLS attributes are set only
	 * when their setting is non-empty, so empty values keep Tomcat's defaults.
	 */
	private void createConnector(String host,String port, boolean secured) throws Exception
	{
              Connector connector = new Connector();

		connector.setSecure(secured);
		IntrospectionUtils.setProperty(connector, "address",host);
		IntrospectionUtils.setProperty(connector, "port",port);

		if(secured)
		{
			if(Util.isEmpty(_keyStore) == false)
			{	
				// For example, keystore "server.jks" becomes <home>/config/server.jks.
				String keyStorePath = PropertyFile.getHome()+File.separatorChar+"config"+File.separatorChar+_keyStore;
				IntrospectionUtils.setProperty(connector, "keystore",keyStorePath);
			}
			if(Util.isEmpty(_keyStorePassword) == false)
			{
				IntrospectionUtils.setProperty(connector, "keystorePass",_keyStorePassword);
			}
			if(Util.isEmpty(_keyAlias) == false)
			{
				IntrospectionUtils.setProperty(connector, "keyAlias",_keyAlias);
			}
			if(Util.isEmpty(_algorithm) == false)
			{
				IntrospectionUtils.setProperty(connector, "algorithm",_algorithm);
			}
			else
			{
				String jvmVendor = System.getProperty("java.vm.vendor");
				if((jvmVendor != null) && jvmVendor.startsWith("IBM"))
				{
					// Storing the value in _algorithm means later secured connectors take the
					// non-empty branch above.
					_algorithm = "IbmX509";
					IntrospectionUtils.setProperty(connector, "algorithm",_algorithm);
				}
			}
			if(Util.isEmpty(_cipherSuites) == false)
			{
				IntrospectionUtils.setProperty(connector, "ciphers",_cipherSuites);
			}
		}

		// Disables reverse DNS lookups, so the request's remote host is reported as an IP address.
		connector.setEnableLookups(false);

              _embedded.addConnector(connector);

		Log.info.msg(LOG_TAG,"Created " + ((secured)?"secured ":"") + "http connector on [" + host + ":" + port + "]");
	}

	/**
	 * Demo run: starts the server, removes the root context after five seconds, and restores it
	 * five seconds later.
	 */
	public static void main(String[] args)
	{
		Tomcat55 tomcat = new Tomcat55();
		tomcat.setPath("C:\\software\\apache-tomcat-5.5.20");
		try
		{
			tomcat.startContainer();
			Thread.currentThread().sleep(5000);
			tomcat.removeRoot();
			System.out.println("Root context removed!");
			Thread.currentThread().sleep(5000);
			tomcat.addRoot();
			System.out.println("Root context added!");
		}
		catch(Exception e)
		{
			System.err.println("Failed to start Tomcat");
			e.printStackTrace();
		}
	}
}

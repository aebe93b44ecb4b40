/*
 * Sets up and starts the embedded Tomcat for the application. The settings come either from
 * PropertyFile keys or from explicit arguments, and are passed to a Tomcat55. startContainer
 * routes stdout and stderr into Log.info while the server starts, restores them, then registers
 * each web application named in Tomcat.DeployedWebApps.
 */
package com.renvolin.tomcat;

import com.renvolin.util.Log;
import com.renvolin.util.OutputStreamRedirect;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.PrintStream;
import java.util.StringTokenizer;

public class TomcatControl
{
	private static final String LOG_TAG = "TomcatControl";

	private TomcatContainer _tomcat;

        private String _tomcatHome;
        private String _host;
        private int    _port;
        private int    _securedPort;
        private String _keyStore;
        private String _keyStorePassword;
        private String _keyAlias;
        private String _algorithm;
        private String _cipherSuites;

	/**
	 * Only Tomcat.Home is required. The host defaults to localhost and the ports to 8080 and 8443,
	 * while the TLS keys may stay null, and Tomcat55 then skips those attributes.
	 */
	public TomcatControl() throws Exception
	{
		_tomcatHome = PropertyFile.getString("Tomcat.Home");
		if(_tomcatHome == null)
		{
			throw new Exception("Property [Tomcat.Home] not set");
		}
		// absolute, since Tomcat resolves a relative document base against a context's parent
		_tomcatHome = new File(PropertyFile.getHome(), _tomcatHome).getAbsolutePath();

            _host = PropertyFile.getString("Tomcat.Host", "localhost");
            _port = PropertyFile.getInt("Tomcat.Port", 8080);
            _securedPort = PropertyFile.getInt("Tomcat.SecuredPort", 8443);
            _keyStore = PropertyFile.getString("Tomcat.KeyStore");
            _keyStorePassword = PropertyFile.getString("Tomcat.KeyStorePassword");
            _keyAlias = PropertyFile.getString("Tomcat.KeyAlias");
            _algorithm = PropertyFile.getString("Tomcat.Algorithm");
            _cipherSuites = PropertyFile.getString("Tomcat.CipherSuites");

        _tomcat = new Tomcat55(_tomcatHome,_host,_port, _securedPort, _keyStore, _keyStorePassword, _keyAlias, _algorithm, _cipherSuites);
	}

	/**
	 * The home path is used as given, without being made absolute, and it also becomes the base
	 * for the web-app paths in startContainer.
	 */
	public TomcatControl(String tomcatHome, String hostname, int port, int securedPort, String keyStore, String keyStorePassword, String keyAlias, String algorithm, String cipherSuites) throws Exception
	{
            _tomcatHome = tomcatHome;
            _tomcat = new Tomcat55(tomcatHome, hostname, port, securedPort, keyStore, keyStorePassword, keyAlias, algorithm, cipherSuites);
	}
        
	public void startContainer() throws Exception
	{
		/*****************************************
		 * Pipe Tomcat output to Log
		 *****************************************/
		PrintStream oldOut = System.out;
		// The original streams are kept so they can be restored once startup output has been
		// captured.
		PrintStream oldErr = System.err;
		// Both streams go to Log.info, so startup errors are logged at info level.
		OutputStreamRedirect newOut = new OutputStreamRedirect(null,"System.out",Log.info);
		OutputStreamRedirect newErr = new OutputStreamRedirect(null,"System.err",Log.info);
		PrintStream psOut = new PrintStream(newOut);
		PrintStream psErr = new PrintStream(newErr);
		System.setOut(psOut);
		System.setErr(psErr);

		/*****************************************
		 * Start Tomcat
		 *****************************************/
		_tomcat.startContainer();

		/*****************************************
		 * Restore output
		 *****************************************/
		newOut.close();
		// The redirects are closed before the original streams come back, so console output after
		// this point is not logged.
		newErr.close();
		System.setOut(oldOut);
		System.setErr(oldErr);

		/*****************************************
		 * Register deployed web applications
		 *****************************************/
		String deployedWebApps = PropertyFile.getString("Tomcat.DeployedWebApps");
		// A colon-separated list: "shop:admin" registers /shop and /admin from <home>/webapps/shop
		// and <home>/webapps/admin. StringTokenizer skips empty entries, and the list is read from
		// PropertyFile whichever constructor was used.
		if(deployedWebApps != null)
		{
			StringTokenizer tokens = new StringTokenizer(deployedWebApps,":");
			while(tokens.hasMoreTokens() == true)
			{
				String webApp = tokens.nextToken();
				String contextRoot = "/" + webApp;
				String warPath = _tomcatHome + "/webapps/" + webApp;
				_tomcat.registerWebApp(contextRoot,warPath);
				Log.info.msg(LOG_TAG,"Deployed web application [" + webApp + "] in Tomcat");
			}
		}
	}

	public void stopContainer() throws Exception
	{
		_tomcat.stopContainer();
	}

	public static void main(String[] args)
	{
	}
}

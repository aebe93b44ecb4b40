/*
 * Lifecycle and web-application registration operations that TomcatControl calls; Tomcat55
 * implements them.
 */
package com.renvolin.tomcat;

public interface TomcatContainer
{
	public void startContainer() throws Exception;
	public void stopContainer() throws Exception;
        public void registerWebApp(String contextPath, String absolutePath) throws Exception;
        public void unregisterWebApp(String contextPath) throws Exception;
}

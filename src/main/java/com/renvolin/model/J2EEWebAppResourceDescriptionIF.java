/*
 * Describes one web application resource: its type, name, relative path and name, class name, and
 * a map of its resource dependencies.
 */
package com.renvolin.model;

import java.util.Map;

public interface J2EEWebAppResourceDescriptionIF 
{
	public String                                 getType() ;
	public String                                 getName() ;
	public String                                 getRelativePath() ;
	public String                                 getRelativeName() ;
	public String                                 getClassName() ;
	public Map                                    getResourceDependencies() ;
}

/*
 * Pairs a dependent web application resource description with the one resolving it.
 */
package com.renvolin.model;

public interface J2EEWebAppResourceDependencyIF 
{
	public J2EEWebAppResourceDescriptionIF   getDependentResourceDescription() ;
	public J2EEWebAppResourceDescriptionIF   getResolvingResourceDescription() ;
}

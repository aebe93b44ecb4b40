/*
 * Declares a resource reference in the model, known only by its name.
 */
package com.renvolin.model;

public interface J2EEResourceReferenceIF 
{
	public String      getName() ;
}

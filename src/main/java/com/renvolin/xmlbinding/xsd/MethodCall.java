/*
 * Describes a call from a source Method to a dest Method, with a free-form string type.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface MethodCall{

	public abstract String getType();

	public abstract void setType(String type);

	public abstract Method getDest();

	public abstract void setDest(Method dest);

	public abstract Method getSource();

	public abstract void setSource(Method source);
}

/*
 * Bean contract naming a method by class name and method name, together with a pointcut string;
 * each has a getter and a setter.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface Method{

	public abstract String getMethodName();

	public abstract void setMethodName(String methodName);

	public abstract String getPointcut();

	public abstract void setPointcut(String pointcut);

	public abstract String getClassName();

	public abstract void setClassName(String className);
}

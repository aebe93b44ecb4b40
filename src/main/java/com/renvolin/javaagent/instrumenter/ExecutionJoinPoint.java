/*
 * Declares getters for the context of one method execution: this and target objects, class and
 * method names, signature, arguments, source file, line and classes.
 */
package com.renvolin.javaagent.instrumenter;

public interface ExecutionJoinPoint {

	public String getDescription();

	public Object getThisObject();

	public Object getTargetObject();

	public String getClassName();

	public String getMethodName();

	public String getMethodSignature();

	public Object[] getArguments();

	public String getFileName();

   public int getLineNumber();

   public Class getDeclaredClass();

   public Class getSourceClass();

}

package com.renvolin.util;

/**
 * <p>This class represents a single invocation on the call stack.</P>
 *
 */
public class CallFrame
{

   private static final String LOG_TAG = "CallFrame";
   /**
    *  <p> The fully qualified class name.</P>
    */
   private String _className;

   /**
    *  <p> The method name.</P>
    */
   private String _methodName;

   /**
    *  <p> The method signature.</P>
    */
   private String _methodSignature;

   /**
    *  <p> The line number.</P>
    */
   private int _lineNumber;

   /**
    *  <p> Constructor</P>
    */
   public CallFrame()
   {
   }

   /**
    *  <p> Constructor</P>
    *  @param className The name of the class.
    *  @param methodName The name of the method.
    *  @param methodSignature The method signature.
    *  @param lineNumber The line number.
    */
   public CallFrame( String className, String methodName
      , String methodSignature, int lineNumber )
   {
      // No argument is checked. A null class name only fails later, in toString.
      _className = className;
      _methodName = methodName;
      _methodSignature = methodSignature;
      _lineNumber = lineNumber;
   }

   /**
    *  <p> Accessor</P>
    *  @return The value of the class portion of the call.
    */
   public String getClassName( )
   {
      return _className;
   }

   /**
    *  <p> Mutator</P>
    *  @param className The value of the class portion of the call.
    */
   public void setClassName( String className )
   {
      _className = className;
   }

   /**
    *  <p> Accessor</P>
    *  @return The value of the method portion of the call.
    */
   public String getMethodName( )
   {
      return _methodName;
   }

   /**
    *  <p> Mutator</P>
    *  @param methodName The value of the method portion.
    */
   public void setMethodName( String methodName )
   {
      _methodName = methodName;
   }

   /**
    *  <p> Accessor</P>
    *  @return The method signature
    */
   public String getMethodSignature( )
   {
      return _methodSignature;
   }

   /**
    *  <p> Mutator</P>
    *  @param methodSignature The method signature
    */
   public void setMethodSignature( String methodSignature )
   {
      _methodSignature = methodSignature;
   }

   /**
    *  <p> Accessor</P>
    *  @return The line number.
    */
   public int getLineNumber( )
   {
      return _lineNumber;
   }

   /**
    *  <p> Mutator</P>
    *  @param lineNumber The line number.
    */
   public void setLineNumber( int lineNumber )
   {
      _lineNumber = lineNumber;
   }

   public String toString( )
   {
      // Formats the frame like a stack trace line, for example "at com.a.B.run(B.java:42)". The
      // method signature is not included.
      String baseClassName = null;

      // _className must be set, or this throws NullPointerException. A nested name such as
      // "com.a.B$C" gives "B$C.java".
      int index = _className.lastIndexOf( "." );
      if ( index == -1 )
      {
         baseClassName = _className;
      }
      else
      {
         baseClassName = _className.substring( index+1 );
      }

      String lineDesc = "unknown";

      // Zero or negative line numbers print "unknown". This includes the default 0 left by the
      // no-argument constructor.
      if ( _lineNumber > 0 )
      {
         lineDesc = Integer.toString( _lineNumber );
      }

      return "at " + _className + "." + _methodName + "(" + baseClassName +
         ".java:" + lineDesc + ")";
   }
}

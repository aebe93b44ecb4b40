package com.renvolin.java;

/**
 * Provider agnostic entry points for instrumentation.
 * The methods currently perform no work.
 */
public class InstrumentationHelper {
    
    /**
     * The same "*" wildcard that ClassMethod.match treats as matching any method name.
     */
    private static final String METHOD_WILDCARD = "*";

    
    /**
     * This class should not be instantiated!
     */
    private InstrumentationHelper(){}
    
    /**
     * Instrument entry to and exit from a callee method.
     *
     * @param providerClass - the instrumentable class
     * @param calleeMethod - name of the callee method
     */
    public static void instrumentCallee(Instrumentable providerClass, String calleeMethod, int options){
    }
  
    /**
     * Instrument calls from callerMethod to calleeMethod.
     *
     * @param currentClass - the instrumentable class
     * @param callerMethod - name of the caller method
     * @param calleeMethod - name of the called method
     */
    public static void instrumentCaller(Instrumentable currentClass, String callerMethod, String calleeMethod, String traceId, int options){
    }
   
    /**
     * Instrument calls from a method to a field's object.
     *
     * @param currentClass - the instrumentable class
     */
    public static void instrumentCallsToField(Instrumentable currentClass, String callerMethodSignature ,String calledObjectDesc, String traceId, int options) {
   }

}

/*
 * Abstract contract for a matcher that runs over a path, builds a MethodCallGraph, reports its
 * processing and traversal times and releases resources when dispose is called.
 */
package com.renvolin.codeanalysis;

import java.io.IOException;

public abstract class MatchingAdaptor {

    public abstract MethodCallGraph getCallGraph();

    /**
     * Start doing code matching
     */
    public abstract void doMatchingOnPath(String path) throws IOException;
    
    public abstract void doMatching(String path) throws IOException;
    
    public abstract long getProcessTime();
    
    public abstract long getTraverseTime();
    
    public abstract void dispose();
}

package com.renvolin.model;

/**
 * Marker exception for any exception
 * indicating that the analysis needs to be aborted.
 * 
 * <p>When this is thrown, also set
 * {@link AnalysisContext#setAbort(boolean)} to true.</p>
 *
 */
public class AnalysisAbortException extends RuntimeException {

}

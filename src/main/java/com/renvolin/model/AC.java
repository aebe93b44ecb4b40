/*
 * Keeps each thread's AnalysisContext in a ThreadLocal and gives static shortcuts to it. start
 * swaps the JVM-wide System.out and System.err for ACPrintStream wrappers, and abort or commit
 * puts back the streams captured when the class loaded. setAnalysisContext must run first on a
 * thread, because ac() returns null otherwise and every other shortcut except
 * commit(AnalysisContext, boolean) dereferences it.
 */
package com.renvolin.model;

import com.renvolin.util.Recorder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Static utility methods for accessing
 * the {@link AnalysisContext} current
 * within this thread.
 * Also reroutes incorrect
 * calls to System.out/System.err
 * to the recorder.
 *
 */
public class AC 
{
    private static class ACPrintStream extends PrintStream
    {
        private String _logtag;
        
         public ACPrintStream( String logtag, OutputStream out )
         {
            super( out );
            _logtag = logtag;
         }
         
         /**
          * Sends each line to the recorder of whichever thread is printing, falling back to the
          * wrapped stream when that thread has no context; only println(String) and
          * println(Object) are rerouted, and other print methods write straight through.
          */
         public void println( String x )
         {
            if( AC.ac() != null )
                AC.ac().getRecorder().msg( _logtag, x );
            else
                super.println( x );
         }
         
         public void println( Object x )
         {
            this.println( x+"" );
         }
    }
    
    private static PrintStream _origOut = System.out;
    private static PrintStream _origErr = System.err;
    
    private static PrintStream _out = new ACPrintStream( "System.out", System.out );
    private static PrintStream _err = new ACPrintStream( "System.err", System.err );
    
    private static final ThreadLocal _ac = new ThreadLocal()
    {
    };

    public static void setAnalysisContext( AnalysisContext ac )
    {
        _ac.set( ac );
    }

    public static AnalysisContext ac()
    {
        return (AnalysisContext)_ac.get();
    }

    public static Recorder recorder()
    {
        return ac().getRecorder();
    }

    public static AnalysisEvent event()
    {
        return ac().getAnalysisEvent();
    }

    public static void start() throws IOException
    {
        ac().start();
        System.setOut( _out );
        System.setErr( _err );
    }

    public static void abort()
    {
        ac().abort();
        System.setOut( _origOut );
        System.setErr( _origErr );
    }

    public static void commit( boolean staticBuild )
    {
        ac().commit( staticBuild );
        System.setOut( _origOut );
        System.setErr( _origErr );
    }
    
    /**
     * Commits a context passed in explicitly, so it works on a thread with no current context.
     */
    public static void commit( AnalysisContext ac, boolean staticBuild )
    {
        ac.commit( staticBuild );
        System.setOut( _origOut );
        System.setErr( _origErr );
    }

    public static void setAbort( boolean value )
    {
        ac().setAbort( value );
    }
}

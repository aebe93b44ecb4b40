package com.renvolin.service;

import com.renvolin.common.Constants;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Starts an external executable and proxies error and
 * standard output of this process. 
 */
public class ProcessProxy extends Thread implements Constants {
    
    /**
     * Output is drained every 7 s. A process that writes faster than the pipe buffer holds can
     * block between polls.
     */
    private static final long POLL_WAIT_MILLIS = 7000;
    private static final String COMP_NAME = "ProcessProxy";
    
    private final Process _proc;
    private final BufferedReader _stdout, _stderr;
    private final BufferedWriter _stdin;
    private final String _procName;
    
    /** 
     * Sole constructor. Creates a <CODE>Process</CODE> that is proxied by
     * this <CODE>ProcessProxy</CODE> instance.
     * @param execPath path is absolute path to executable.
     * @throws IOException if the process cannot be started
     */
    public ProcessProxy(String execPath) throws IOException {
        StringBuffer sb = new StringBuffer();
        // Keeps only the file name for log tags; for example, /opt/x/agent gives "agent.Proxy".
        int idx = execPath.lastIndexOf(File.separator);
        if (idx >= 0) {
            sb.append(execPath.substring(idx + File.separator.length()));
        }
        else {
            sb.append(execPath);
        }
        _procName = sb.append(".Proxy").toString();
        // The path is passed as a single command element, so spaces in it are kept.
        _proc = Runtime.getRuntime().exec(new String[] { execPath });
        _stdout = createReader(_proc.getInputStream());
        _stderr = createReader(_proc.getErrorStream());
        _stdin = createWriter(_proc.getOutputStream());
        // Starts the polling thread as soon as the process is launched; _stdin is never written
        // here.
        start();
    }
    
    public void run() {
        // Exits after a final drain once the process has ended.
        for (;;) {
            boolean running = isProcessRunning(_proc);
            try {
                while (_stderr.ready()) {
                    String s = _stderr.readLine();
                    Log.err.msg(COMP_NAME, _procName, s);
                }
                while (_stdout.ready()) {
                    String s = _stdout.readLine();
                    // Standard output is also logged at error level.
                    Log.err.msg(COMP_NAME, _procName, s);
                }
            }
            catch (Exception ex) {
                Log.recordException(ex, _procName);
            }
            if (!running) {
                break;
            }
            Util.protectedSleep(POLL_WAIT_MILLIS);
        }
    }
    
    /** destroys the proxied process if it is still running */
    public void shutdown() {
        if (isProcessRunning(_proc)) {
            try {
                // Waits for termination so that the process is gone before shutdown returns.
                _proc.destroy();
                _proc.waitFor();
            }
            catch (Exception ex) {
                Log.recordException(ex, _procName);
            }
        }
    }
    
    private BufferedReader createReader(InputStream is) {
        return new BufferedReader(new InputStreamReader(is));
    }
    
    private BufferedWriter createWriter(OutputStream os) {
        return new BufferedWriter(new OutputStreamWriter(os));
    }
    
    private boolean isProcessRunning(Process p) {
        try {
            // exitValue throws while the process is still alive, which this method relies on to
            // detect liveness.
            p.exitValue();
            return false;
        }
        catch (IllegalThreadStateException itse) { /* still running */ }
        return true;
    }
    
}

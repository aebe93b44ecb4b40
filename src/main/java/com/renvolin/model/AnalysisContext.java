/*
 * Holds the state of one analysis run: a working directory, an optional file-name prefix, a
 * recorder and an event log. start() calls AC.recorder() and AC.event() to begin a working log and
 * an event log under the "metadata" subdirectory. The run then ends either with abort(), which
 * only stops the recorder, or with commit(), which stops it and saves its log. Once setAbort(true)
 * has been called, every later getRecorder() call throws instead of returning the recorder.
 */
package com.renvolin.model;

import com.renvolin.util.Log;
import com.renvolin.util.Recorder;

import java.io.IOException;

public class AnalysisContext {
    private static final String COMMITTED_NAME = "Analysis.csv";
    private static final String ENTITIES_NAME = "Unmarshal.csv";
    private static final String WORKING_NAME = "Working.csv";
    private static final String EVENT_NAME = "Events.csv";
    private static final String LOG_TAG = "AnalysisContext";
    private String _workingBaseDir;
    /**
     * May be null, in which case createFileName leaves names unprefixed.
     */
    private String _prefix;
    private String _metadataDir;
    private Recorder _recorder;
    private AnalysisEvent _analysisEvent;
    private boolean _wantAbort;

    public AnalysisContext(String workingBaseDir, String prefix) {
        this._prefix = prefix;
        this._workingBaseDir = workingBaseDir;
        // Joined with ArchiveFile.FILE_SEPARATOR, so "/work" becomes "/work" + separator +
        // "metadata".
        this._metadataDir = workingBaseDir + ArchiveFile.FILE_SEPARATOR + "metadata";
        this._recorder = new AnalysisContext.AnalysisRecorder();
        this._analysisEvent = new AnalysisEvent();
    }

    public AnalysisContext(String workingBaseDir) {
        this(workingBaseDir, null);
    }

    /**
     * Callers that fetch the recorder are unwound with AnalysisAbortException once an abort is
     * requested. The flag does not stop the recorder itself; abort() does that.
     */
    public Recorder getRecorder() {
        if(this._wantAbort) {
            Log.info.msg("AnalysisContext", "Recorder aborting.");
            throw new AnalysisAbortException();
        } else {
            return this._recorder;
        }
    }

    public AnalysisEvent getAnalysisEvent() {
        return this._analysisEvent;
    }

    public String getWorkingBaseDir() {
        return this._workingBaseDir;
    }

    public String getMetadataDir() {
        return this._metadataDir;
    }

    void start() throws IOException {
        AC.recorder().start(this._workingBaseDir, "metadata", this.createFileName("Working.csv"), 5, false);
        AC.event().start(this._workingBaseDir, "metadata", this.createFileName("Events.csv"), 5);
    }

    void abort() {
        this._recorder.stop();
    }

    /**
     * The saved name depends on the build kind: "Analysis.csv" for a static build and
     * "Unmarshal.csv" otherwise, each passed through createFileName.
     */
    void commit(boolean staticBuild) {
        try {
            this._recorder.stop();
            String filename = this.createFileName("Analysis.csv");
            if(!staticBuild) {
                filename = this.createFileName("Unmarshal.csv");
            }

            this._recorder.save(this._workingBaseDir, "metadata", filename);
        } catch (IOException ex) {
            // A save failure is logged and not rethrown, so commit never reports it to its caller.
            Log.err.msg("AnalysisContext", "Exception saving recorder log");
            Log.recordException(ex, "AnalysisContext");
        }

    }

    public void setAbort(boolean value) {
        this._wantAbort = value;
    }

    /**
     * For example, prefix "run1" turns "Working.csv" into "run1-Working.csv", while a null prefix
     * returns the name unchanged.
     */
    private String createFileName(String name) {
        return this._prefix == null?name:this._prefix + "-" + name;
    }

    class AnalysisRecorder extends Recorder {
        public static final String FIELD_SEPARATOR = ",";

        /**
         * Clears the buffer before writing, so each line starts with just the tag and a comma,
         * e.g. "Builder,".
         */
        protected void addPrefix(StringBuffer sb, String msgTag) {
            sb.setLength(0);
            sb.append(msgTag).append(",");
        }
    }
}

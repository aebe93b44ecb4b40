/*
 * Collects begin and end event records in a static list when the AnalysisEvent.RecordTimes
 * property is true, and dump() writes them to a text file. Both settings are static and reread by
 * every constructor call, so all instances share one list and the values read most recently.
 * getInstance() lazily creates one shared instance. start() does nothing, and with recording off
 * every method returns without effect.
 */
package com.renvolin.model;

import com.renvolin.util.PropertyFile;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalysisEvent {
    private static final String LOG_TAG = "AnalysisEvent";
    static AnalysisEvent _instance = null;
    /**
     * Holds EventData records in the order they were added, and is shared across all instances.
     */
    static List _data = new ArrayList();
    static int _minimumReportingTime = 0;
    static boolean _recordTimes = false;

    /**
     * Each construction rereads both properties into the static fields, overwriting the values set
     * by earlier instances.
     */
    public AnalysisEvent() {
        _minimumReportingTime = PropertyFile.getInt("AnalysisEvent.MinimumRecordingTime", 0);
        _recordTimes = PropertyFile.getBoolean("AnalysisEvent.RecordTimes", false);
    }

    public void start(String rootDir, String dirName, String fileNamePattern, int maxLogFiles) {
    }

    /**
     * Synchronized, so concurrent first calls create only one shared instance. Direct use of the
     * constructor still makes further instances.
     */
    public static synchronized AnalysisEvent getInstance() {
        if(_instance == null) {
            _instance = new AnalysisEvent();
        }

        return _instance;
    }

    /**
     * The record's message is the tag and message joined by " :: ", e.g. "Loader :: start". The
     * idMap is not kept.
     */
    public void beginEvent(String msgTag, String eventType, Map idMap, String msg) {
        if(_recordTimes) {
            _data.add(new AnalysisEvent.EventData(true, eventType, msgTag + " :: " + msg));
        }
    }

    /**
     * Keeps the idMap and status but no message.
     */
    public void endEvent(String msgTag, String eventType, Map idMap, String status) {
        if(_recordTimes) {
            _data.add(new AnalysisEvent.EventData(false, eventType, idMap, status));
        }
    }

    /**
     * The exception argument is not stored. The record is added before the recorder call, so it is
     * kept even when that call fails.
     */
    public void endEvent(String msgTag, String eventType, Map idMap, String status, Exception exception) {
        if(_recordTimes) {
            AnalysisEvent.EventData data = new AnalysisEvent.EventData(false, eventType, status);
            _data.add(data);

            try {
                AC.recorder().msg("AnalysisEvent", data.getMessage() + " reported status " + status);
            } catch (Exception ex) {
                // failures to record the event are ignored
            }
        }

    }

    /**
     * Recreates the file under PropertyFile.getHome() with backslash separators, writing one line
     * per record in insertion order. An IOException only prints a line to standard output.
     */
    public void dump() {
        if(_recordTimes) {
            String filename = PropertyFile.getHome() + "\\tmp\\AnalysisEvent.txt";

            try {
                FileWriter fw = new FileWriter(filename);
                fw.write("Recorded event data\n");

                for(int i = 0; i < _data.size(); ++i) {
                    AnalysisEvent.EventData data = (AnalysisEvent.EventData)_data.get(i);
                    fw.write(data.toString() + "\n");
                }

                fw.close();
            } catch (IOException e) {
                System.out.println("Cannot write to " + filename);
            }
        }

    }

    /**
     * One begin or end marker, timestamped in milliseconds when it is constructed.
     */
    private static class EventData {
        private boolean _begin;
        private long _eventTime;
        private String _eventType;
        private String _message;
        private String _status;
        private Map _idMap;

        EventData(boolean begin, String eventType, String message) {
            this._begin = begin;
            this._eventType = eventType;
            this._eventTime = System.currentTimeMillis();
            this._message = message;
        }

        EventData(boolean begin, String eventType, Map idMap, String status) {
            this._begin = begin;
            this._eventType = eventType;
            this._eventTime = System.currentTimeMillis();
            this._status = status;
            this._idMap = idMap;
        }

        void setEventtTime(long eventTime) {
            this._eventTime = eventTime;
        }

        long getEventTime() {
            return this._eventTime;
        }

        void setMessage(String message) {
            this._message = message;
        }

        String getMessage() {
            return this._message;
        }

        void setStatus(String status) {
            this._status = status;
        }

        String getStatus() {
            return this._status;
        }

        void setIDMap(Map idMap) {
            this._idMap = idMap;
        }

        Map getIDMap() {
            return this._idMap;
        }

        @Override
        public String toString() {
            // times are reported relative to the first recorded event
            long startTime = ((AnalysisEvent.EventData)AnalysisEvent._data.get(0)).getEventTime();
            // For example, with the first record at 1000 ms and this end record at 1250 ms, the
            // line reads "End event   load occurred at 250 with status ok".
            return this._begin?"Begin event " + this._eventType + " occurred at " + (this._eventTime - startTime) + " with message " + this._message:"End event   " + this._eventType + " occurred at " + (this._eventTime - startTime) + " with status " + this._status;
        }
    }
}

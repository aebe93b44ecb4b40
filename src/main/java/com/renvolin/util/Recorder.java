/*
 * Writes timestamped log lines to rotating files between start() and stop(), and save() afterwards
 * copies the file last written to a chosen place. start() builds a RotatingFileImpl, points the
 * static info, warn and err channels at it and hands it to the base log through init(). stop()
 * remembers that file's current target and shuts it down. Each line is prefixed by addPrefix()
 * with time, sequence number, thread name and tag, separated by commas.
 */
package com.renvolin.util;

import com.renvolin.common.Constants;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log that writes its entries to a set of rotating files between an explicit
 * start() and stop(). After stopping, the last written file can be kept with
 * save().
 * <p>
 * The info, warn and err channels of the most recently started Recorder are
 * available through the class properties.
 */
public class Recorder extends AbstractLog implements Constants {
  private static final String LOG_TAG = "Recorder";

  /**
   * When set, all three channels share the type "L"; otherwise each gets a null type.
   */
  private static final boolean MERGEDLOGS = PropertyFile.getBoolean(
      "Log.MergeLogs", false);

  private static int instanceCount = 0;

  private File _lastFile;

  public static GenericLog info;
  public static GenericLog warn;
  public static GenericLog err;

  private final int instanceNum;

  public static final String FIELD_SEPARATOR = ",";

  private static final FieldPosition DUMMY_FIELD_POSITION = new FieldPosition(
      0);
  private static final DateFormat _dateFormat = new SimpleDateFormat(
      "yyyy/MM/dd HH:mm:ss.SSS");

  private final Date _date = new Date();
  private static GenericLog.LogHelper _helper;

  public Recorder() {
    super();
    // Numbered from 1, so the first Recorder's files get the name prefix "Recorder1_".
    instanceNum = ++instanceCount;
  }

  public void start(String rootDir, String dirName, String fileNamePattern,
      int maxLogFiles, boolean copyOut) throws IOException {
    // Cleared so that a save() after a new start() but before its stop() fails instead of copying
    // an older file.
    _lastFile = null;

    File logDir = new File(rootDir + File.separator + dirName);
    RotatingFile logFile = new RotatingFileImpl(Recorder.class.getSimpleName()
        + instanceNum + "_", logDir, fileNamePattern, maxLogFiles,
        Integer.MAX_VALUE, new AbstractLog.DefaultHeaderGenerator());

    String logType = MERGEDLOGS ? "L" : null;
    _helper = new LogHelper();
    // These static channels are replaced on every start(), so they refer to the most recently
    // started Recorder.
    info = new GenericLog(logFile, logType, "I", _helper);
    warn = new GenericLog(logFile, logType, "W", _helper);
    err = new GenericLog(logFile, logType, "E", _helper);
    if (copyOut) logFile.copyOutputTo(System.out);

    init(logFile, null);
  }

  public void stop() {
    // The file is fetched before deinit() and remembered, so that save() can copy the file that
    // was last written.
    RotatingFile logFile = getLogFile();
    deinit();
    if (logFile != null) {
      _lastFile = logFile.getFile();
      logFile.shutdown();
    }
  }

  public void save(String rootDir, String dirName, String targetFile)
      throws IOException {
    // Only set by a stop() after a start(); the target path is rootDir/dirName/targetFile.
    if (_lastFile == null) {
      throw new IllegalStateException("Last recorded file missing");
    }

    FileUtil.transactedOverwriteFile(_lastFile, new File(rootDir
        + File.separator + dirName + File.separator + targetFile),
        "acs_rollback", false);
  }

  @Override
  void addPrefix(StringBuffer sb, String msgTag) {
    _date.setTime(System.currentTimeMillis());
    sb.setLength(0);
    // SimpleDateFormat keeps internal state, so the static instance shared by all Recorders is
    // used under its own lock.
    synchronized (_dateFormat) {
      _dateFormat.format(_date, sb, DUMMY_FIELD_POSITION).append(FIELD_SEPARATOR);
    }
    // The result has the form time,seq,thread,tag, with a trailing comma so the message follows as
    // the next field; sb was cleared first, so any earlier content is discarded.
    sb.append(getSeqNum()).append(FIELD_SEPARATOR).append(
        Thread.currentThread().getName()).append(FIELD_SEPARATOR).append(msgTag)
        .append(FIELD_SEPARATOR);
  }

  private static class LogHelper implements GenericLog.LogHelper {
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    public String[] preProcess(String msgTag, String msgType) {
      return EMPTY_STRING_ARRAY;
    }
  }
}

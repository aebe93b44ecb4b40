/*
 * Queues log lines and writes them to a ring of numbered files in one directory, moving to the
 * next file once the current one reaches a size limit. put() copies each buffer and enqueues it;
 * dispatch() takes the copies, rotates if needed, and writes each as a line followed by a flush.
 * The constructor picks the starting file from modification times, and every new file begins with
 * a header. Each live instance sits in a static set so shutdownAll() can close any left open.
 */
package com.renvolin.util;

import com.renvolin.common.Constants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class RotatingFileImpl extends DispatchQueue implements Constants,
    RotatingFile {
  private static final String LOG_TAG = "RotatingFileImpl";

  private static final TextGenerator NULL_PREFIX_GENERATOR = new NullTextGenerator();

  /**
   * Holds instances not yet shut down; shutdown() removes them.
   */
  private static Set _synchronizedShutdownSet = Collections.synchronizedSet(new HashSet());

  private static int DISPATCH_QUEUE_MAX = PropertyFile.getInt(RotatingFileImpl.class
      .getSimpleName()
      + ".DispatchQueueMax", -1);

  private final int _maxFiles;
  private final int _suffixLen;
  private final long _maxFileSizeBytes;
  private TextGenerator _headerGen;
  private String _baseFileName;
  private String _ext;
  private int _lastFileIndex;
  private String _dirName;
  private File _file;
  private FileWriter _fileWriter;
  /**
   * Characters of entries and line separators written to the current file; the header is not
   * counted, as nextFile() resets this before emitHeader().
   */
  private long _charCnt;

  public static void shutdownAll() {
    synchronized (_synchronizedShutdownSet) {
      // Iterates a copy because each shutdown() removes its instance from the set being walked;
      // the set's lock is held throughout and remove() reacquires it on the same thread.
      Set setCopy = new HashSet(_synchronizedShutdownSet);
      for (Iterator it = setCopy.iterator(); it.hasNext();) {
        RotatingFileImpl rotatingFile = (RotatingFileImpl) it.next();
        StringBuffer sb = new StringBuffer();
        sb.append("Cleanup warning: Shutting down rotating file: ");
        if (rotatingFile.getFile() != null) {
          sb.append(rotatingFile.getFile().getAbsolutePath());
        } else {
          sb.append("baseFileName=");
          sb.append(rotatingFile._baseFileName);
          sb.append(" ext=");
          sb.append(rotatingFile._ext);
          sb.append(" dirName=");
          sb.append(rotatingFile._dirName);
        }
        System.err.println(sb.toString());
        rotatingFile.shutdown();
      }
    }
  }

  private int _seqNum = 0;
  private boolean _shutdown = false;
  private PrintStream _copyOut = null;

  /**
   * Within the specified directory, rotates log files with the name pattern
   * baseFileName#.ext, where # is in the range of 0 to maxFiles-1, zero padded
   * to the width of maxFiles-1. Writing starts with the file following the most
   * recently modified one.
   */
  public RotatingFileImpl(String name, File directory, String fileNameDesc,
      int maxFiles, long maxFileSizeBytes, TextGenerator headerGen)
      throws IOException {
    super(name, DISPATCH_QUEUE_MAX, DISPATCH_QUEUE_MAX);
    super.useLog(false);
    if (!directory.exists()) directory.mkdirs();
    _dirName = directory.getAbsolutePath();
    if (!directory.isDirectory()) {
      throw new IOException(_dirName + " not a directory");
    }
    setPath(fileNameDesc);
    _maxFiles = maxFiles;
    // Width of the index suffix, e.g. maxFiles 100 gives "99", so 2 digits.
    _suffixLen = String.valueOf(maxFiles - 1).length();
    _maxFileSizeBytes = maxFileSizeBytes;
    if (headerGen != null) {
      _headerGen = headerGen;
    } else {
      _headerGen = NULL_PREFIX_GENERATOR;
    }
    init();
    _synchronizedShutdownSet.add(this);
  }

  public synchronized File getFile() {
    return _file;
  }

  public synchronized int getSeqNum() {
    // Pre-increment, so the first number handed out is 1.
    return ++_seqNum;
  }

  public void copyOutputTo(PrintStream copyOut) {
    _copyOut = copyOut;
  }

  public synchronized void put(StringBuffer sb) {
    // After shutdown, entries are dropped without notice.
    if (!isRunning()) return;
    // Copy the contents, as the caller may reuse the buffer
    int len = sb.length();
    char[] chars = new char[len];
    sb.getChars(0, len, chars, 0);
    super.enqueue(chars);
    // The echo is printed whenever set, even if writing to the file has failed.
    if (_copyOut != null) _copyOut.println(Util.sbToString(sb));
  }

  @Override
  public void shutdown() {
    // Repeated calls return at once, so shutdownAll() and an owner's own shutdown() do not close
    // the writer twice.
    if (_shutdown) return;
    _shutdown = true;
    _synchronizedShutdownSet.remove(this);
    super.shutdown(true);
    if (_fileWriter != null) {
      try {
        _fileWriter.close();
      } catch (Exception ex) {
        recordException(ex, "RotatingFileImpl:shutdown");
      }
    }
  }

  @Override
  protected void dispatch(Object obj) {
    char[] chars = (char[]) obj;
    // Rotation is checked before writing, so a file can pass the limit by one entry; once
    // _fileWriter is null after a failure, later entries are discarded, as nothing here reopens a
    // file.
    if (_fileWriter != null) checkRotateFile();
    try {
      if (_fileWriter != null) {
        _fileWriter.write(chars, 0, chars.length);
        _fileWriter.write(LINE_SEPARATOR);
        _fileWriter.flush();
        // This character count is what checkRotateFile() compares against the size limit.
        _charCnt += chars.length + LINE_SEPARATOR_LEN;
      }
    } catch (Exception ex) {
      recordException(ex, "RotatingFileImpl:dispatch");
      _fileWriter = null;
    }
  }

  @Override
  public boolean isRunning() {
    return !_shutdown;
  }

  private void setPath(String path) {
    if (path.indexOf(File.separator) > 0)
      throw new IllegalArgumentException("base path name required");
    // Everything from the first dot on is the extension, e.g. "app.2.log" gives base "app" and
    // extension ".2.log"; with no dot the extension is null.
    int dotIndex = path.indexOf('.');
    if (dotIndex < 0) {
      _baseFileName = path;
      _ext = null;
    } else {
      _baseFileName = path.substring(0, dotIndex);
      _ext = path.substring(dotIndex);
    }
  }

  private void init() throws IOException {
    _lastFileIndex = -1;
    // lastModified() returns 0 for a file that does not exist, so with no existing files
    // _lastFileIndex stays -1 and nextFile() starts at index 0; otherwise writing resumes at the
    // file after the newest one, wrapping past the last index.
    long maxModTime = 0;
    int fileIndex = 0;
    for (; fileIndex < _maxFiles; fileIndex++) {
      File file = new File(createFileName(fileIndex));
      long modTime = file.lastModified();
      if (modTime > maxModTime) {
        maxModTime = modTime;
        _lastFileIndex = fileIndex;
      }
    }
    nextFile();
  }

  private String createFileName(int fileIndex) {
    StringBuffer sb = new StringBuffer(_dirName).append(File.separator)
        .append(_baseFileName);
    int oldlen = sb.length();
    int newlen = oldlen + _suffixLen;
    sb.append(fileIndex);
    // Zeros go between the base name and the number: base "trace", maxFiles 100, index 7 gives
    // trace07 followed by the extension.
    while (sb.length() < newlen)
      sb.insert(oldlen, '0');
    if (_ext != null) sb.append(_ext);
    return sb.toString();
  }

  private void nextFile() throws IOException {
    _file = new File(createFileName(nextFileIndex()));
    // FileWriter truncates, so a reused file's old contents are replaced.
    _fileWriter = new FileWriter(_file);
    _charCnt = 0L;
    emitHeader(_headerGen);
  }

  private int nextFileIndex() {
    // Wraps to 0 after maxFiles-1, e.g. with 3 files the order is 0, 1, 2, 0.
    if (++_lastFileIndex >= _maxFiles) _lastFileIndex = 0;
    return _lastFileIndex;
  }

  private void checkRotateFile() {
    if (_charCnt >= _maxFileSizeBytes) {
      try {
        _fileWriter.close();
        nextFile();
      } catch (Exception ex) {
        recordException(ex, "RotatingFileImpl:checkRotateFile");
        _fileWriter = null;
      }
    }
  }

  private void emitHeader(TextGenerator headerGen) {
    StringBuffer sb = new StringBuffer();
    headerGen.addText(sb);
    // The header always ends with its own line separator, so with the default empty generator each
    // file starts with a blank line.
    sb.append(LINE_SEPARATOR);
    int length = sb.length();
    char[] chars = new char[length];
    sb.getChars(0, length, chars, 0);
    try {
      _fileWriter.write(chars, 0, length);
      _fileWriter.flush();
    } catch (Exception ex) {
      recordException(ex, "RotatingFileImpl:emitHeader");
      _fileWriter = null;
    }
  }

  /**
   * Delegates to the shared Util reporter, tagging the report with the calling method.
   */
  private void recordException(Throwable t, String header) {
    com.renvolin.util.Util.recordException(t, header);
  }

  private static class NullTextGenerator implements TextGenerator {
    public void addText(StringBuffer sb) {
    }
  }
}

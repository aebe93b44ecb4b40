/*
 * Contract for a log sink that writes buffered lines to a current file, numbers entries, can echo
 * output, and shuts down.
 */
package com.renvolin.util;

import java.io.File;
import java.io.PrintStream;

public interface RotatingFile {
  static final int DEFAULT_STRINGBUF_LEN = 240;

  public static interface TextGenerator {
    void addText(StringBuffer sb);
  }

  File getFile();

  int getSeqNum();

  void copyOutputTo(PrintStream out);

  boolean useStd(boolean std);

  void put(StringBuffer sb);

  void shutdown();

}

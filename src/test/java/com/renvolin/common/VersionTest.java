package com.renvolin.common;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest {
  @Test public void printsBuildInformation() {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Captures main's output. Autoflush makes everything reach the buffer before it is read.
    System.setOut(new PrintStream(buf, true));
    try {
      Version.main(new String[0]);
    } finally {
      // Restored in finally, so a throwing main does not leave System.out redirected.
      System.setOut(out);
    }
    String text = buf.toString();
    Version v = Version.getInstance();
    // The check uses \n, so main must end its lines with \n.
    assertTrue(text, text.contains("Release level:  " + v.getMajorLevel() + "." + v.getMinorLevel() + "\n"));
    assertTrue(text, text.contains("Build ID:  " + v.getBuildID() + "\n"));
  }
}

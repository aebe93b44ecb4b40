/*
 * Exposes the JVM's free, maximum and total memory through one shared instance created when the
 * class loads, each call reading the current Runtime value.
 */
package com.renvolin.util;

/**
 * Singleton access to the memory figures of the Runtime.
 */
public class RuntimeHelper {
  private static final String LOG_TAG = "RuntimeHelper";

  private static final RuntimeHelper rth = new RuntimeHelper();

  public static RuntimeHelper getInstance() {
    return rth;
  }

  Runtime rt;

  private RuntimeHelper() {
    rt = Runtime.getRuntime();
  }

  public long freeMemory() {
    return rt.freeMemory();
  }

  public long maxMemory() {
    return rt.maxMemory();
  }

  public long totalMemory() {
    return rt.totalMemory();
  }
}

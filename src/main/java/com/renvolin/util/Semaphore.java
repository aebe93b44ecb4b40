/*
 * Counting semaphore built on the object monitor: acquire() takes a permit or waits, and release()
 * returns one and wakes a waiter. The count starts at nresources and may go negative, its
 * magnitude then being the number of blocked threads. release() refuses to raise it above
 * nresources and reports the excess release.
 */
package com.renvolin.util;

public class Semaphore {
  private static final String LOG_TAG = "Semaphore";

  public static boolean _trace = PropertyFile.getBoolean("Semaphore.Trace",
      false);

  public static final boolean debug = PropertyFile.getBoolean(
      "Semaphore .debug", false);

  private final String _name;
  private final int _nresources;
  private int _count;
  private Exception _lastRelease;

  public Semaphore() {
    this(0, null);
  }

  public Semaphore(int nresources) {
    this(nresources, null);
  }

  public Semaphore(String name) {
    this(0, name);
  }

  public Semaphore(int nresources, String name) {
    if (nresources < 0)
      throw new IllegalArgumentException(
          "Illegal Semaphore initialization value: " + nresources);
    _nresources = nresources;
    _count = nresources;
    _name = name;
  }

  public synchronized boolean acquire() {
    _lastRelease = null;
    // With 1 permit, a second acquire() drops _count to -1 and waits until a release() raises it
    // back to 0 and notifies.
    if (--_count < 0) { // Blocking case (resource count exhausted)
      String threadName = Thread.currentThread().getName();
      if (debug) Debug.info.msg(Semaphore.class.getSimpleName(), threadName,
          " blocking on ", _name);
      try {
        wait();
      }
      catch (Throwable th) {
        Log.recordException(th, Semaphore.class.getSimpleName() + ":" + _name);
        // On interruption the decrement is undone so the count again matches the remaining
        // waiters, and false tells the caller no permit was taken.
        _count++;
        return false;
      } finally {
        if (debug) Debug.info.msg(Semaphore.class.getSimpleName(), threadName,
            " unblocked ");
      }
    }
    // Non-blocking case (resource count not exhausted)
    return true;
  }

  public synchronized boolean release() {
    if (_trace && _count >= _nresources) {
      throw new IllegalStateException(
          "_count is greater or equal to _nresources: " + _count + " >= "
              + _nresources);
    }
    if (_count >= _nresources) {
      if (_lastRelease != null && debug) {
        Debug.recordException(_lastRelease, _name);
      }
      Debug.err.msg(Semaphore.class.getSimpleName(), _name,
          ": too many releases");
      if (debug) Debug.recordException(new Exception(), _name);
      return false;
    }
    // Kept so that a later excess release can report, when debug is on, where the previous release
    // came from.
    _lastRelease = new Exception("previous Semaphore release");
    if (++_count <= 0) notify();
    return true;
  }
}

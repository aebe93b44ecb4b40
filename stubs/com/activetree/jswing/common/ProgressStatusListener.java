// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.jswing.common;

import java.util.EventListener;

/** Hears progress, cancellation and completion of a progress dialog. */
public interface ProgressStatusListener extends EventListener {
    void progressReported(ProgressStatusEvent evt);
}

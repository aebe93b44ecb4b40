// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.jswing.common;

import java.util.EventListener;

/** Hears edits of an IP address model. */
public interface IPChangeListener extends EventListener {
    void contentChanged(IPChangeEvent evt);
}

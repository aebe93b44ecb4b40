/*
 * A ViewTracker for content views; its constructor only passes the view info along.
 */
package com.renvolin.admin.client;

import java.util.Vector;

public class ContentViewTracker extends ViewTracker {
    public ContentViewTracker(Vector viewInfo) {
        super(viewInfo);
    }
}

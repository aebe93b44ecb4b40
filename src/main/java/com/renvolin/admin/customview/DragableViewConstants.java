package com.renvolin.admin.customview;

import java.io.Serializable;

/**
 * View types used in drag and drop architecture.
 */
public class DragableViewConstants implements Serializable {
    /** Type of the view for a window view */
    public static final String WINDOW_VIEW = "WindowView";

    /** Type of the view for a content tabbed view */
    public static final String CONTENT_TABBED_VIEW = "ContentTabbedView";

    /** Type of the view for a content view */
    public static final String CONTENT_VIEW = "ContentView";

    /** Type of the view for one content cell */
    public static final String CONTENT_CELL = "ContentCell";
}

package com.renvolin.admin.customview;

import java.io.Serializable;

/**
 * This class holds information about dragging operation.
 * This class is singleton and currently shared by all views in
 * application.
 */

public class DragInfoHolder implements Serializable {
    /** Single instance of this class */
    private static DragInfoHolder ourInstance;

    /** This holds the drag data for the object currently being dragged  */
    private DragData dragData;

    /** Is there any dragging in progress */
    private boolean dragging = false;

    /**
     * Synchronized to prevent synchronization problem of multiple threads
     * calling getInstance() at the same time.
     *
     * @return  Single instace of this class
     */
    public static synchronized DragInfoHolder getInstance() {
        // Lazy creation is guarded by the synchronized method, so concurrent callers always share
        // one instance.
        if (ourInstance == null) {
            ourInstance = new DragInfoHolder();
        }

        return ourInstance;
    }

    /** Default constructor. */
    private DragInfoHolder() {
    }

    /**
     * Set the source data for the object being moved.
     *
     * @param sourceInfo  source data to be stored
     */
    public void setSourceInfo(DragData sourceInfo) {
        // Only one drag source is held at a time; a new drag replaces the previous data, and
        // nothing here clears it when dragging ends.
        dragData = sourceInfo;
    }

    /**
     * This flag is set to true while dragging operation is in progress
     * and is set to false when dragging operation ends or is canceled.
     *
     * @param dragging  is true while drag in progress, otherwise it's false
     */
    public void setDragging(boolean dragging) {
        // Independent of the source data, so callers must set both; isDragging can be false while
        // getSourceData still returns old data.
        this.dragging = dragging;
    }


    /**
     * Is a drag operation in progress
     *
     * @return  <code>dragging</code> flag
     */
    public boolean isDragging() {
        return dragging;
    }


    /**
     * Get the source data
     *
     * @return   <code>DragData</code> object
     */
    public DragData getSourceData() {
        return dragData;
    }
}

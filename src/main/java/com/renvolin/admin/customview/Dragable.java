package com.renvolin.admin.customview;

import java.io.Serializable;

/**
 * This interface has to be implemented by all objects that want to use
 * drag and drop capabilities.
 */

public interface Dragable extends Serializable {
    /**
     * Enables or disables dragging for the receiver object.
     *
     * @param enable - set to true install draging capabilities
     */
    public void enableDrag(boolean enable);

    /**
     * Gets data for the value being dragged.
     *
     * @return <code>DragData</code> object that holds info for the
     *   object being dragged.
     */
    public DragData getDragData();
}

package com.renvolin.admin.customview;

import java.io.Serializable;

/**
 * Drop listener of JPulse GUI.
 */
public interface JPulseDropListener extends Serializable {

    /**
     * Processes a drop. The drop information will be passed by parameter.
     * 
     * @param dragData The information about the drop.
     */
    void processDrop(DragData dragData);
}

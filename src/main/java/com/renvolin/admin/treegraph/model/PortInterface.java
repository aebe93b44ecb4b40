/*
 * Contract for objects that own a PortInformation and rebuild its ports from a bounding box.
 */
package com.renvolin.admin.treegraph.model;

import java.awt.Rectangle;
import java.io.Serializable;

public interface PortInterface extends Serializable {
    PortInformation getPortInformation();

    void setPortInformation(PortInformation portInformation);

    void resetPorts(Rectangle objectBoundingBox);
}

/*
 * A serializable callback that opens a popup for a mouse event.
 */
package com.renvolin.admin.client;

import java.awt.event.MouseEvent;
import java.io.Serializable;

public interface JPulsePopup extends Serializable {

	public void doPopup(MouseEvent evt);
}

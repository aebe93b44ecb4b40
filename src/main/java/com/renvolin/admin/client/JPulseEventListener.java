/*
 * A listener that receives JPulseChangeEvent instances through stateChanged.
 */
package com.renvolin.admin.client;

import java.util.EventListener;

public interface JPulseEventListener extends EventListener {

	public void stateChanged(JPulseChangeEvent evt);
}

/*
 * Contract for views that can be marked selected and asked for that state.
 */
package com.renvolin.admin.portal.view;

import java.io.Serializable;

public interface Selectable extends Serializable {
	public void select(boolean flag);

	public boolean isSelected();
}

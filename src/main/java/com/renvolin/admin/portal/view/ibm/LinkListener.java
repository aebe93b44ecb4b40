/*
 * Callback that NavigationPaneElement calls with a LinkEvent on each mouse press.
 */
package com.renvolin.admin.portal.view.ibm;

import java.io.Serializable;

public interface LinkListener extends Serializable {
	void clicked(LinkEvent evt);
}

/*
 * Callback that receives an entry point map whose model changed.
 */
package com.renvolin.model.arch;

import java.util.Map;

public interface EntryPointModelListener {
	public void entryPointModelChanged(Map entryPoint);
}

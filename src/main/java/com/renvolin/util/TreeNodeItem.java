/*
 * Read-only contract for a tree item that refers to its parent by integer id.
 */
package com.renvolin.util;

import java.util.Map;

public interface
TreeNodeItem
{
	public int		getID();

	public int		getParentID();

	public int		getRowIndex();

	public int		getValue();

	public String	getKeyString();

	public Map		getContext();
}

/*
 * Connector that keeps a second Line2D next to the endpoints, arrow shape and first line handed to
 * its parent class; a setter can replace the second line later.
 */
package com.renvolin.admin.callgraph;

import java.awt.Shape;
import java.awt.geom.Line2D;

public class AsyncConnector extends SyncConnector {
     Line2D line2;
	public AsyncConnector(HierarchicalManagedEntity from, HierarchicalManagedEntity to, Shape arrow, Line2D l1, Line2D l2)
	{
		super(from, to, arrow, l1);
		this.line2=l2;
	}
	public Line2D getLine2() {
		return line2;
	}
	public void setLine2(Line2D line2) {
		this.line2 = line2;
	}
}

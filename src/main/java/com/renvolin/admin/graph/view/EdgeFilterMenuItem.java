/*
 * Check-box menu item that starts unchecked and carries the GraphNodeViewObject it acts on; the
 * node can be read back or replaced after construction.
 */
package com.renvolin.admin.graph.view;

import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

public class EdgeFilterMenuItem extends JCheckBoxMenuItem implements Serializable {

	protected GraphNodeViewObject selectedNode;
	
	public EdgeFilterMenuItem(GraphNodeViewObject selectedNode, String name, ImageIcon icon ) {
		super(name, icon, false);
		this.selectedNode = selectedNode;
	}
	
	public GraphNodeViewObject getSelectedObject() {
		return selectedNode;
	}
	
	public void setSelectedObject( GraphNodeViewObject selectedNode ) {
		this.selectedNode = selectedNode;
	}
	
}

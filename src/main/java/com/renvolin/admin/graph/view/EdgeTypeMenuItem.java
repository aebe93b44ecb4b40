/*
 * Check-box menu item that starts checked and carries the GraphEdgeData it stands for, so a
 * listener can read the edge data back from the item.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.graph.data.GraphEdgeData;

import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

public class EdgeTypeMenuItem extends JCheckBoxMenuItem  implements Serializable{

	protected GraphEdgeData edgeData;
	
	public EdgeTypeMenuItem( GraphEdgeData edgeData, String name, ImageIcon icon ) {
		super(name, icon, true);
		this.edgeData = edgeData;
	}
	
	public GraphEdgeData getEdgeData() {
		return edgeData;
	}
	
	public void setEdgeData(GraphEdgeData edgeData) {
		this.edgeData = edgeData;
	}
	
}

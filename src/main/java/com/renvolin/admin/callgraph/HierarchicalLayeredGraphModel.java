/*
 * Layered graph model that also carries the root of a HierarchicalCallPathObject tree through
 * plain accessors.
 */
package com.renvolin.admin.callgraph;

public class HierarchicalLayeredGraphModel extends LayeredGraphModel {

	private HierarchicalCallPathObject pathHierarchy;

	public HierarchicalCallPathObject getPathHierarchy() {
		return pathHierarchy;
	}

	public void setPathHierarchy(HierarchicalCallPathObject pathHierarchy) {
		this.pathHierarchy = pathHierarchy;
	}
	
}

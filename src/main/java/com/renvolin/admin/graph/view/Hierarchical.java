package com.renvolin.admin.graph.view;

import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtLinkObject;

import java.io.Serializable;

import javax.swing.tree.TreePath;

/**
 * Navigation over nested expandable nodes and the links between them.
 */
public interface Hierarchical extends Serializable {

	// return the path to topmost parent node where the path is represented by
	// nodes among which each member is a parent node of the next member, with 
	// the possible exception of the last member which may be the current view 
	// node or a parent node of the current view node
	public TreePath getPathToRoot();

	// get common parent.  this node must be the topmost node between the 
	// from and to nodes that don't have common parents for whom all parents
	// between these and the topmost node are common 
	public AtExpandableNodeObject getCommonParent(AtLinkObject link);

	/**
	 * Path from ancestor down to descendant, as reached through the parent chain.
	 */
	public TreePath getPathToCommonParent(AtExpandableNodeObject ancestor,
			AtExpandableNodeObject descendant);

	// Return list of all parent-child links under this node.
	public AtLinkObject[] getParentChildLinks();
}

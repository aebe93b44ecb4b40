/*
 * Adds no members to HierarchicalLayeredGraphModel; only the type differs.
 */
package com.renvolin.admin.callgraph;

public class RandomLayeredGraphModel extends HierarchicalLayeredGraphModel {

}

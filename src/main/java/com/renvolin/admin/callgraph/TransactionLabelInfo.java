/*
 * A LabelInfo with text and an x,y position that also carries a HierarchicalManagedEntity
 * reference, replaceable through setNode.
 */
package com.renvolin.admin.callgraph;

public class TransactionLabelInfo extends LabelInfo {

    protected HierarchicalManagedEntity node;

    public TransactionLabelInfo(String label, int x, int y, HierarchicalManagedEntity node) {
        super(label, x, y);
        this.node = node;
    }

    public HierarchicalManagedEntity getNode() {
        return node;
    }

    public void setNode(HierarchicalManagedEntity node) {
        this.node = node;
    }
}

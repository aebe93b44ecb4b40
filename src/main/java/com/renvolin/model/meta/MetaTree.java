/*
 * Holds a named tree of MetaTreeNode objects and lazily turns each node name into a MetaClass
 * gathered in one Metadata. setRoot must run before the first getMetadata, which reads the root's
 * name.
 */
package com.renvolin.model.meta;

import java.util.Iterator;

public class MetaTree extends MetaStructure {
  
  MetaTreeNode _root;
  
  public MetaTree(String name) {
    super(name);
  }
  
  public void setRoot(MetaTreeNode root) {
    _root = root;
  }
  
  public MetaTreeNode getRoot() {
    return _root;
  }
  
  /**
   * Depth-first: adds a MetaClass for each child, then recurses into it; the node passed in is not
   * added, so getMetadata adds the root itself.
   */
  private void buildMetadata(MetaTreeNode treeNode) {
    if (treeNode.getChildren() == null)
      return;
    
    Iterator iter = treeNode.getChildren().iterator();
    while (iter.hasNext()) {
      MetaTreeNode tmpNode = (MetaTreeNode) iter.next();
      
      MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(tmpNode.getName(), null);
      _metadata.add(mc);
      
      buildMetadata(tmpNode);
    }
    
  }
  
  /**
   * Build metadata on demand
   */
  public Metadata getMetadata() {
    // Built only once, so nodes added after the first call are not reflected.
    if (_metadata == null) {
      _metadata = new Metadata();

      MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(_root.getName(), null);
      _metadata.add(mc);
      
      buildMetadata(_root);
    }
    
    return _metadata;
  }
  
  
}

/*
 * Named base for metadata structures; the protected Metadata field stays null until a subclass
 * assigns it.
 */
package com.renvolin.model.meta;

public abstract class MetaStructure {
  
  private String _name;
  protected Metadata _metadata;
  
  public MetaStructure(String name) {
    _name = name;
  }
  
  public String getName() {
    return _name;
  }
  
  public Metadata getMetadata() {
    return _metadata;
  }
  
}

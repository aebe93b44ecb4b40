/*
 * Describes a relation property: a meta class carrying relation and direction semantics plus a
 * list of target entity definitions. The constructor passes only the name, the source and a true
 * flag to MetaClass, leaving its other attributes null, and marks the class as a property type.
 * The copy constructor shares the other instance's target definition list rather than duplicating
 * it.
 */
package com.renvolin.model.meta;

import java.util.List;

public class RelationMetaClass extends MetaClass {
   
   private String _relationSemantic;
   private String _directionSemantic;
   private List _targetEntityDefs;
   
   protected RelationMetaClass(String name, String directionSemantic, String
      relationSemantic, List targetEntityDefs, MetaSourceIF source) {
      super(name, null, null, null, null, null, null, true, null, source, null, null);
      _relationSemantic = relationSemantic;
      _directionSemantic = directionSemantic;  
      _targetEntityDefs = targetEntityDefs;  
      // Mark this meta class as a relation property type
      setPropertyType(true);   
   }
   
   public RelationMetaClass(RelationMetaClass other) {
      this(other.getName(), other.getDirectionSemantic(), other.getRelationSemantic(),
         other.getTargetEntityDefs(), other.getSource());
   }
   
   public String getRelationSemantic() {
      return _relationSemantic;
   }
   
   public String getDirectionSemantic() {
      return _directionSemantic;
   }
   
   public List getTargetEntityDefs() {
      return _targetEntityDefs;
   }
   
   public String toString() {
      return "RelationMetaClass::type: " + getName();
   }
}

/*
 * Describes one tree table cell in two groups set together by the constructor: display data,
 * including the abstract type, template, property and the value for an empty result, and
 * evaluation data made of an evaluation object, a table query name and a static string. There are
 * no setters, so every value is fixed once the object is built, and getters return the stored
 * references as given.
 */
package com.renvolin.uiprovider;

import com.renvolin.model.meta.MetaClass;

public class ContentTreeTableCellDef {

   //Table Cell Def
   private String _label;
   private String _type;
   /**
    * The abstract type is stored twice, as a MetaClass and as a string reference; the constructor
    * does not check that the two agree.
    */
   private MetaClass _abstractType;
   private String _abstractTypeRef;
   private String _template;
   private MetaClass _property;
   private String _emptyResultValue;
   
   //Evaluation Metadata
   private CellTableEvalClassIF _evalClass;
   private String _tableQueryName;
   private String _staticString;
   
   public ContentTreeTableCellDef(String label, String type, MetaClass abstractType, String abstractTypeRef, 
         String template, MetaClass property, String emptyResultValue, CellTableEvalClassIF evalClass, String tableQueryName, String staticString) {
      
      //Def
      _label = label;
      _type = type;
      _abstractType = abstractType;
      _abstractTypeRef = abstractTypeRef;
      _template = template;
      _property = property;
      _emptyResultValue = emptyResultValue;
      
      //Eval
      _evalClass = evalClass;
      _tableQueryName = tableQueryName;
      _staticString = staticString;
   }
   
   public String getLabel( ) {
      
      return _label;
   }
   
   public String getType( ) {
      
      return _type;
   }
   
   public MetaClass getAbstractType( ) {
      
      return _abstractType;
   }
   
   public String getAbstractTypeRef( ) {
      
      return _abstractTypeRef;
   }
   
   public String getTemplate( ) {
      
      return _template;
   }
   
   public MetaClass getProperty( ) {
      
      return _property;
   }
   
   public String getEmptyResultValue( ) {
      
      return _emptyResultValue;
   }
   
   public CellTableEvalClassIF getEvalClass( ) {
      
      return _evalClass;
   }
   
   public String getTableQueryName( ) {
      
      return _tableQueryName;
   }
   
   public String getStaticString( ) {
      
      return _staticString;
   }
}

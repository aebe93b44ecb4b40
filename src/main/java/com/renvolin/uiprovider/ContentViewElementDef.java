/*
 * Base for view element definitions that carries an operation list and an id, both null until
 * their setters are called.
 */
package com.renvolin.uiprovider;

import java.util.List;

public class ContentViewElementDef {
   //Operations
   private List _operationList;
   private String _id;

   public List getOperationList( ) {

      return _operationList;
   }

   public void setOperationList(List operationList) {

      _operationList = operationList;
   }

   public void setId(String id){
      this._id = id;
   }

   public String getId(){
      return _id;
   }
}

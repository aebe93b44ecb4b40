/*
 * Holds the settings of a transaction view: title, transaction text, stack tooltip, node display
 * and segment tooltip maps, selection context maps, a hierarchy list and the context pane height.
 * All of these are fixed by the constructor, while the two operation maps are filled in afterwards
 * through setters. Callers read everything back through plain getters, and the maps and list are
 * kept as the references passed in.
 */
package com.renvolin.uiprovider;

import java.util.List;
import java.util.Map;

/**
 * Definition for the transaction view on segment expansion
 */
public class ContentTransactionViewDef extends ContentViewElementDef {

   //Segment Display
   private String _title;
   /**
    * The false initializer is always overwritten, since the only constructor assigns the
    * truncateLeading argument.
    */
   private boolean _truncateLeading = false;
   private String _transactionText;
   private String _stackTooltip;
   private Map _nodeDisplayMap;
   private Map _segmentTooltipMap;
   
   //Context
   private Map _selectionContextMap;
   private Map _nodeSelectionContextMap;
   
   //Context Pane
   private List _hierarchyList;
   private int _contextDisplayHeight;
   
   //Operations
   private Map _operationMap;
   private Map _nodeOperationMap;
   
   /**
    * Parameter order differs from field order: transactionText comes before stackTooltip, and
    * truncateLeading follows the two selection context maps, so callers must match this signature
    * exactly.
    */
   public ContentTransactionViewDef(String title, String transactionText, String stackTooltip, Map nodeDisplayMap, Map segmentTooltipMap, Map selectionContextMap, Map nodeSelectionContextMap, boolean truncateLeading, 
         List hierarchyList, int contextDisplayHeight) {
      
      _title = title;
      _stackTooltip = stackTooltip;
      _transactionText = transactionText;
      _nodeDisplayMap = nodeDisplayMap;
      _segmentTooltipMap = segmentTooltipMap;
      _selectionContextMap = selectionContextMap;
      _nodeSelectionContextMap = nodeSelectionContextMap;
      _truncateLeading = truncateLeading;
      
      _hierarchyList = hierarchyList;
      _contextDisplayHeight = contextDisplayHeight;
   }
   
   public boolean isTruncateLeading() {
      
      return _truncateLeading;
   }
   
   public String getTitle( ) {
      
      return _title;
   }
   
   public String getStackTooltip( ) {
      
      return _stackTooltip;
   }
   
   public String getTransactionText( ) {
      
      return _transactionText;
   }
   
   public Map getNodeDisplayMap( ) {
      
      return _nodeDisplayMap;
   }
   
   public Map getSegmentTooltipMap( ) {
      
      return _segmentTooltipMap;
   }
   
   public Map getSelectionContextMap( ) {
      
      return _selectionContextMap;
   }
   
   public Map getNodeSelectionContextMap( ) {
      
      return _nodeSelectionContextMap;
   }
   
   /**
    * The operation maps are not part of the constructor; each stays null until its setter runs, so
    * getOperationMap and getNodeOperationMap can return null.
    */
   public void setOperationMap(Map operationMap) {
      
      _operationMap = operationMap;
   }
   
   public Map getOperationMap( ) {
      
      return _operationMap;
   }
   
   public void setNodeOperationMap(Map operationMap) {
      
      _nodeOperationMap = operationMap;
   }

   public Map getNodeOperationMap( ) {
      
      return _nodeOperationMap;
   }

   public List getHierarchyList( ) {
      
      return _hierarchyList;
   }
   
   public int getContextDisplayHeight( ) {
      
      return _contextDisplayHeight;
   }
}

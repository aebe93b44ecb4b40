/*
 * Is a ContentTableDef that adds no fields or behavior; its constructor passes every argument, in
 * the same order, straight to the ContentTableDef constructor.
 */
package com.renvolin.uiprovider;

import java.util.List;
import java.util.Map;

public class ContentTransactionTableDef extends ContentTableDef {
   
   public ContentTransactionTableDef(List columns, String queryName, String contextKey, int maxRows, int height, int selectionType, boolean columnAutoResize, String noDataMessage, String unauthorizedNoDataMessage, Map tableContext) {
   
      super(columns, queryName, contextKey, maxRows, height, selectionType, columnAutoResize, noDataMessage, unauthorizedNoDataMessage, tableContext);
   }

}

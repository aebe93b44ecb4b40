/*
 * Holds one node of a tree built from query rows: its own ID, its parent's ID, the source row
 * index and a key string. The ID, parent ID, row index and key string are set once in the
 * constructor. An integer value and a context map are attached later through setters.
 */
package com.renvolin.uiprovider;

import com.renvolin.util.TreeNodeItem;

import java.util.Map;

public class TreeQueryTreeItem
   implements TreeNodeItem
{
   private int _ID;
   private int _parentID;
   private int _rowIndex;
   private int _value;
   private String _keyString;
   private Map _context;
   
   public TreeQueryTreeItem(int ID, int parentID, int rowIndex, String keyString)
   {
      _ID = ID;
      _parentID = parentID;
      _rowIndex = rowIndex;
      _keyString = keyString;
   }
   
   public int getID()
   {
      return _ID;
   }
   
   public int getParentID()
   {
      return _parentID;
   }
   
   public int getRowIndex()
   {
      return _rowIndex;
   }
   
   public void setValue(int value)
   {
      _value = value;
   }
   
   public int getValue()
   {
      return _value;
   }
   
   public void setContext(Map context)
   {
      _context = context;
   }
   
   public Map getContext()
   {
      return _context;
   }
   
   public String getKeyString()
   {
      return _keyString;
   }
   
   /**
    * Equal items always share an ID, so hashing on the ID alone stays consistent with equals.
    */
   public int hashCode()
   {
      return _ID;
   }
   
   /**
    * Equality uses only the ID and parent ID. It can hold against any other TreeNodeItem
    * implementation, whatever its row index, key, value or context.
    */
   public boolean equals(Object obj)
   {
      if (obj instanceof TreeNodeItem) {
         TreeNodeItem item = (TreeNodeItem)obj;
         return ((item.getID() == getID())
                 && (item.getParentID() == getParentID()));
      }
      
      return false;
   }
}
// End of TreeQueryTreeItem.java

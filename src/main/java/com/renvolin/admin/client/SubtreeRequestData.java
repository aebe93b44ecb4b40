package com.renvolin.admin.client;

import java.io.Serializable;

/**
 * This is a data transfer object that is used to fetch additional data for the
 * names in the tree node.
 */

public class SubtreeRequestData implements Serializable {
   public String treeName;
   public Object nodeData;

   /**
    * Both fields are public and may be null; nodeData must be serializable for the object to
    * serialize.
    */
   public SubtreeRequestData(String treeName, Object nodeData) {
       this.treeName = treeName;
       this.nodeData = nodeData;
   }

    public String toString() {
        return "SubtreeRequestData: [treeName: " + treeName + ", nodeData: " + nodeData + "]";
    }
}

/*
 * Data value for one call path entry: a stack id, serial number, display name and group id, plus a
 * type code, an operation list, a view context and selection details. CallPathTimeDataItem wraps
 * an instance as its data and forwards the serial number, stack id, display name and truncate flag
 * to it. A change made through either object is therefore seen by both.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.ViewContext;

import java.io.Serializable;
import java.util.ArrayList;

public class CallPathObject implements Serializable {
	
	public int stackID;

	public int serialNumber;

    public String displayName;

    public String groupID;
    
    /**
     * Values for type; TYPE_OTHER is 10 rather than 5. type starts as TYPE_NORMAL, and setType
     * does not restrict the value.
     */
    public static final int TYPE_NORMAL = 1;
    
    public static final int TYPE_EXCEPTION = 2;
    
    public static final int TYPE_SUBTRANSACTION = 3;
    
    public static final int TYPE_INCOMPLETE = 4;
    
    public static final int TYPE_OTHER = 10;
    
    public int type = TYPE_NORMAL;
    
    /**
     * Read and written through CallPathTimeDataItem.isTruncateFromLeading and
     * setTruncateFromLeading, which delegate here.
     */
    protected boolean truncateFromLeading = false;
    
    protected ArrayList operationList;
    
    protected ViewContext viewContext;
    
    protected String selectionContextDetails;
    
    /**
     * Leaves stackID and serialNumber at 0 and displayName and groupID null.
     */
    public CallPathObject() {
	    super();
    }
    
    public CallPathObject(int stackID, int serialNo, String displayName, String groupID) {
    	super();
		this.stackID = stackID;
		this.serialNumber = serialNo;
		this.displayName = displayName;
		this.groupID = groupID;
    }
    
	public ArrayList getOperationList()
	{
		return operationList;
	}
	public void setOperationList(ArrayList operationList)
	{
		this.operationList = operationList;
	}
	
	public ViewContext getViewContext()
	{
		return viewContext;
	}
	public void setViewContext(ViewContext viewContext)
	{
		this.viewContext = viewContext;
	}
	
    public boolean isTruncateFromLeading()
    {
    	return truncateFromLeading;
    }
    public void setTruncateFromLeading(boolean truncateFromLeading)
    {
    	this.truncateFromLeading = truncateFromLeading;
    }

    public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getSerialNumber() {
        return serialNumber;
    }
    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }
    public int getStackID() {
        return stackID;
    }
    public void setStackID(int stackID) {
        this.stackID = stackID;
    }
    public String getDisplayName() {
        return displayName;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public String getGroupID() {
        return groupID;
    }
    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
    
    public String getSelectionContextDetails()
    {
    	return selectionContextDetails;
    }
    public void setSelectionContextDetails(String selectionContextDetails)
    {
    	this.selectionContextDetails = selectionContextDetails;
    }
    
    /**
     * Only the stack id and display name appear in the result; a null name prints as the text
     * null.
     */
    public String toString() {
        return "Stack ID="+stackID+", displayName="+displayName;
    }
}

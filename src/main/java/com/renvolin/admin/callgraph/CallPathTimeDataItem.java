/*
 * Time-series data item whose data must be a CallPathObject, because setData rejects any other
 * type. Identity values and the truncate flag are read from and written to the wrapped
 * CallPathObject. Tooltips, selection details, the operation list, the view context and the
 * sub-transaction and incomplete flags live on the item itself. Those fields are separate from the
 * same-named fields on CallPathObject.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.ViewContext;

import java.util.ArrayList;
import java.util.Date;

public class CallPathTimeDataItem extends LayeredGraphTimeDataItem {

    protected String stackTooltip;
    protected String pathSegmentTooltip;
    protected String selectionContextDetails;
    protected boolean hasSubTransactions = false;
    protected boolean incompleteTransaction = false;

    protected ArrayList operationList;

    protected ViewContext viewContext;
    
	/**
	 * Hands time and value to the parent constructor; getXValue later returns the parent's time
	 * field.
	 */
	public CallPathTimeDataItem(Date time, CallPathObject value) {
	    super(time, value);
    }
	
	public ViewContext getViewContext()
	{
		return viewContext;
	}
	public void setViewContext(ViewContext viewContext)
	{
		this.viewContext = viewContext;
	}
	public ArrayList getOperationList()
	{
		return operationList;
	}
	public void setOperationList(ArrayList operationList)
	{
		this.operationList = operationList;
	}
	
	public String getStackTooltip() {
		return stackTooltip;
	}

	public void setStackTooltip(String stackTooltip) {
		this.stackTooltip = stackTooltip;
	}

	public String getPathSegmentTooltip() {
		return pathSegmentTooltip;
	}

	public void setPathSegmentTooltip(String pathSegmentTooltip) {
		this.pathSegmentTooltip = pathSegmentTooltip;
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
     * The flag is stored on the wrapped CallPathObject, not on this item.
     */
    public boolean isTruncateFromLeading()
    {
    	return getYValue().isTruncateFromLeading();
    }
    public void setTruncateFromLeading(boolean truncateFromLeading)
    {
    	getYValue().setTruncateFromLeading(truncateFromLeading);
    }

    /**
     * Only CallPathObject instances are stored. Any other object throws a RuntimeException naming
     * its class. For null, instanceof is false and getClass is then called on null, so a
     * NullPointerException is thrown instead.
     */
    public void setData(Object data) {
		if(data instanceof CallPathObject) {
			super.setData(data);
		} else {
		    throw new RuntimeException("Invalid data object: "+data.getClass().getName());
		}
	}

	public Date getXValue() {
		return time;
	}
	
	/**
	 * Returns the wrapped CallPathObject; the identity getters and setters below read or write
	 * through this same cast of getData.
	 */
	public CallPathObject getYValue() {
		return (CallPathObject)getData();
	}

	public int getSerialNumber() {
		CallPathObject value = (CallPathObject)getData();
		return value.getSerialNumber();
	}
	public void setSerialNumber(int slNo) {
		CallPathObject value = (CallPathObject)getData();
		value.setSerialNumber(slNo);
	}
	public int getStackID() {
		CallPathObject value = (CallPathObject)getData();
		return value.getStackID();
	}
	public String getDisplayName() {
		CallPathObject value = (CallPathObject)getData();
		return value.getDisplayName();
	}
	/**
	 * These three flags declare the value to be custom data rather than numeric or text data.
	 */
	public boolean isNumberData() {
		return false;
	}
	public boolean isStringData() {
		return false;
	}
	public boolean isCustomData() {
		return true;
	}
	public boolean isIncompleteTransaction()
	{
		return incompleteTransaction;
	}
  
	public void setIncompleteTransaction(boolean incompleteTransaction)
	{
		this.incompleteTransaction = incompleteTransaction;
	}
	public boolean hasSubTransactions()
	{
		return hasSubTransactions;
	}
	public void setSubTransactions(boolean hasSubTransactions)
	{
		this.hasSubTransactions = hasSubTransactions;
	}
}

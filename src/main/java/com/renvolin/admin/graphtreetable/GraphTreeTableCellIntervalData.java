/*
 * Interval cell value that keeps its own absolute start and end next to the values handed to the
 * parent constructor, plus a flag read by isCiritcal.
 */
package com.renvolin.admin.graphtreetable;

public class GraphTreeTableCellIntervalData extends AbstractTreeTableCellData
{
	protected float startAbsoluteValue;
	protected float endAbsoluteValue;
	protected boolean isCiritcal = false;

	public GraphTreeTableCellIntervalData()
	{
        super();
	}
	
	public GraphTreeTableCellIntervalData(String displayText, String tooltip, float begin, float end)
	{
		super(displayText, tooltip, begin, end);
        // Both absolute fields start equal to begin and end; the setters below change only these
        // copies, not what the parent received.
        startAbsoluteValue = begin;
		endAbsoluteValue = end;
	}

	public float getStartAbsoluteValue()
	{
		return startAbsoluteValue;
	}

	public void setStartAbsoluteValue(float startAbsoluteValue)
	{
		this.startAbsoluteValue = startAbsoluteValue;
	}

	public float getEndAbsoluteValue()
	{
		return endAbsoluteValue;
	}

	public void setEndAbsoluteValue(float endAbsoluteValue)
	{
		this.endAbsoluteValue = endAbsoluteValue;
	}

	public boolean isCiritcal() {
		return isCiritcal;
	}

	public void setCiritcal(boolean ciritcal) {
		isCiritcal = ciritcal;
	}

}

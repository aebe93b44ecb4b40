package com.renvolin.uiprovider;

/**
 * Base for controls that trigger an action; the action is enabled until set otherwise.
 */
public abstract class ActionDef extends ControlDef
{
	protected boolean _actionEnabled = true;
	
	public ActionDef(int row, int col)
	{
		super(row,col);
	}

	/**
	 * @param actionEnabled The actionEnabled to set.
	 */
	public void setActionEnabled(boolean actionEnabled)
	{
		_actionEnabled = actionEnabled;
	}
	
	/**
	 * @return Returns the actionEnabled.
	 */
	public boolean isActionEnabled()
	{
		return _actionEnabled;
	}
	
}

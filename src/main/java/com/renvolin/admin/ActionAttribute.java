package com.renvolin.admin;

import java.io.Serializable;

/**
 *  DataDef class providing detailed information for an ActionAttribute.
 *  This subclass put all common setting in super-class and extra setting in
 *  here.
 *
 *
 */

public class ActionAttribute
    extends Attribute
    implements Serializable
{
    // -----------------------------------------------------------------------
    // Member fields
    // -----------------------------------------------------------------------

    protected String actionCmd;     // id of the action cmd
    /**
     * Defaults to enabled when the row/column constructor is used; the full constructor sets it
     * from its last argument.
     */
    protected boolean actionEnabled = true;

    // -----------------------------------------------------------------------
    // Methods
    // -----------------------------------------------------------------------

    /**
     *  Constructor.
     *
     */
    public ActionAttribute(int rowIndex,
                           int columnIndex)
    {
        // Leaves name, label and the action command null, and the display flags at the base
        // defaults (all true).
        super(rowIndex,columnIndex);
    }
    /**
     *  Constructor.
     *
     */
    public ActionAttribute(String actionCmd,
                           String name,
                           String displayLabel,
                           int width,
                           int height,
                           int row,
                           int col,
                           boolean notEditable,
                           boolean notEnabled,
                           boolean notVisible,
                           String tooltip,
                           boolean enabled)
    {
        // Passes the name as the base defName, which also becomes the mapped name.
        super(name,displayLabel,width,height,row,col,notEditable,notEnabled,
              notVisible,tooltip);
        // The action command is kept apart from the attribute name, so several buttons can share
        // one command.
        this.actionCmd = actionCmd;
        this.actionEnabled = enabled;
    }

    // -----------------------------------------------------------------------
    // Mandatory Methods needs to be overrided
    // -----------------------------------------------------------------------
    /**
     * Put a value into this Attribute's value object. Not supported for ActionAttribute.
     *
     * @param valueObject  The object to set in this Attribute.
     * @throws UnsupportedOperationException always.
     */
    public void setValueObject(Object valueObject)
    {
        // An action carries no value, so callers that treat every Attribute generically must not
        // read or write its value.
        throw new UnsupportedOperationException();
    }

    /**
     * Get this Attribute's value object. Not supported for ActionAttribute.
     *
     * @throws UnsupportedOperationException always.
     */
    public Object getValueObject()
    {
         // Same as setValueObject: any generic value pass must skip ActionAttribute instances.
         throw new UnsupportedOperationException();
    }
    // -----------------------------------------------------------------------
    // Getter / Setter
    // -----------------------------------------------------------------------

    public String getActionCmd()
    {
        return actionCmd;
    }

    public void setActionCmd(String actionCmd)
    {
        this.actionCmd = actionCmd;
    }

    public boolean isActionEnabled()
    {
        return actionEnabled;
    }

    public void setActionEnabled(boolean actionEnabled)
    {
        this.actionEnabled = actionEnabled;
    }
}

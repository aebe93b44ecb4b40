/*
 * An action attribute for a button, adding two flags to the action command and enabled state
 * inherited from ActionAttribute: whether pressing it closes its window, and whether it is the
 * default button. Both flags start false and are set either through the long constructor or
 * through the setters. Reading or setting a value object still throws
 * UnsupportedOperationException, as inherited.
 */
package com.renvolin.admin;

import java.io.Serializable;

/**
 *  DataDef class providing detailed information for an ButtonActionDef.
 *  Button does not display any value but display button text
 *
 *
 */

public class ButtonActionAttribute extends ActionAttribute
    implements Serializable
{
    // -----------------------------------------------------------------------
    // Member fields
    // -----------------------------------------------------------------------

    protected boolean windowClose = false;
    protected boolean defaultButton = false;
    // -----------------------------------------------------------------------
    // Methods
    // -----------------------------------------------------------------------

    /**
     *  Constructor.
     *
     */
    public ButtonActionAttribute(int rowIndex,
                                 int columnIndex)
    {
        // Only the grid position is set here. Name, label and action command stay null, and
        // actionEnabled stays true from ActionAttribute.
        super(rowIndex,columnIndex);
    }
    /**
     *  Constructor.
     *
     */
    public ButtonActionAttribute(String actionCmd,
                                 String name,
                                 String displayLabel,
                                 int width,
                                 int height,
                                 int row,
                                 int col,
                                 boolean notEditable,
                                 boolean notEnabled,
                                 boolean notVisible,
                                 boolean windowClose,
                                 String tooltip,
                                 boolean defaultButton,
                                 boolean enabled)
    {
        // The argument order differs from the superclass: windowClose sits between notVisible and
        // tooltip, and defaultButton comes before enabled, so callers must follow this order. The
        // remaining arguments are passed straight through in the superclass order.
        super(actionCmd,name,displayLabel,width,height,row,col,notEditable,
              notEnabled,notVisible,tooltip,enabled);
        this.windowClose = windowClose;
        this.defaultButton = defaultButton;
    }

    // -----------------------------------------------------------------------
    // Getter / Setter
    // -----------------------------------------------------------------------

    public boolean isDefaultButton()
    {
        return defaultButton;
    }

    public void setDefaultButton(boolean b)
    {
        this.defaultButton = b;
    }
    
    public boolean isWindowClose()
    {
        return windowClose;
    }

    public void setWindowClose(boolean windowClose)
    {
        this.windowClose = windowClose;
    }




}

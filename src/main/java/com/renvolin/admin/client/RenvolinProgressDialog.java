/*
 * Progress dialog that replaces the English labels of three base-dialog buttons with localized
 * text once the dialog is built. Each button is found by searching the component tree for one
 * whose current text equals the English label; the matching button is then relabelled with a
 * UiConstants or resource-bundle string.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ResourceManager;
import com.activetree.jswing.AtProgressDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.AbstractButton;

public class RenvolinProgressDialog
    extends AtProgressDialog
{

    public RenvolinProgressDialog(String title, String message,
                                Dialog owner, boolean modal,
                                boolean canCancel)
    {
        super(title, message, owner, modal, canCancel);
        // Must follow super, since the buttons exist only after the base constructor has run.
        setButtonLabels();
    }

    public RenvolinProgressDialog(String title, String message,
                                Frame owner, boolean modal, boolean canCancel)
    {
        super(title, message, owner, modal, canCancel);
        setButtonLabels();
    }

    private void
    setButtonLabels()
    {
        setCancelButtonLabel(UiConstants.CANCEL);
        setCloseWindowButtonLabel(ResourceManager.MESSAGE_RESOURCE.getText("CODE.RenvolinProgressDialog.CloseThisWindow"));
        setShowDetailsButtonLabel(ResourceManager.MESSAGE_RESOURCE.getText("CODE.RenvolinProgressDialog.ShowDetails"));
    }

    /**
     * Matching is by current text, so this works only while the button still reads "Cancel". After
     * it is relabelled to different text, a later call finds nothing and changes nothing.
     */
    public void
    setCancelButtonLabel(String label)
    {
        AbstractButton button = findButton(this, "Cancel");
        if ( button != null )
        {
            button.setText(label);
        }
    }

    public void
    setCloseWindowButtonLabel(String label)
    {
        // The search text must equal the button text exactly, including the trailing question
        // mark.
        AbstractButton button = findButton(this, "Close this window when task is completed?");
        if ( button != null )
        {
            button.setText(label);
        }
    }

    public void
    setShowDetailsButtonLabel(String label)
    {
        AbstractButton button = findButton(this, "Show details");
        if ( button != null )
        {
            button.setText(label);
        }
    }

    // Depth-first search of the component tree for a button showing the given text.
    private static AbstractButton
    findButton(Container parent, String label)
    {
        if ( parent==null ) { return null; }
        // A button is treated as a leaf. One with other text ends the search in that branch.
        if ( parent instanceof AbstractButton )
        {
            // label must be non-null because equals is called on it; a button whose text is null
            // simply does not match.
            if ( label.equals(((AbstractButton)parent).getText()) )
            {
                return (AbstractButton)parent;
            }
            else
            {
                return null;
            }
        }
        Component[] childs = parent.getComponents();
        AbstractButton foundComp = null;
        Component component = null;
        for ( int i=0; childs!=null && i<childs.length; i++ )
        {
            component = childs[i];
            if ( component instanceof Container )
            {
                foundComp = findButton((Container)component, label);
                // Children are visited in order, so the first matching button reached depth-first
                // is returned.
                if ( foundComp != null ) { return foundComp; }
            }
        }
        return null;
    }

}

/*
 * Calendar widget that shows localized month names and localized OK and Cancel button labels.
 * Month names are installed once, in a static initializer, into the inherited static months array.
 * Button labels are changed after the base constructor has built its components, by searching the
 * component tree for each button's action command.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ResourceManager;
import com.activetree.jswing.AtCalendar;

import java.awt.Component;
import java.awt.Container;
import java.util.Calendar;

import javax.swing.JButton;

public class RenvolinCalendar
    extends AtCalendar
{
    static {
	// Assigned to a static field, so the names apply to every calendar of this class and its base,
	// not only to one instance. The twelve entries run January to December in order.
	months = new String[]
	    {
		ResourceManager.MESSAGE_RESOURCE.getText("JANUARY"),
		ResourceManager.MESSAGE_RESOURCE.getText("FEBRUARY"),
		ResourceManager.MESSAGE_RESOURCE.getText("MARCH"),
		ResourceManager.MESSAGE_RESOURCE.getText("APRIL"),
		ResourceManager.MESSAGE_RESOURCE.getText("MAY"),
		ResourceManager.MESSAGE_RESOURCE.getText("JUNE"),
		ResourceManager.MESSAGE_RESOURCE.getText("JULY"),
		ResourceManager.MESSAGE_RESOURCE.getText("AUGUST"),
		ResourceManager.MESSAGE_RESOURCE.getText("SEPTEMBER"),
		ResourceManager.MESSAGE_RESOURCE.getText("OCTOBER"),
		ResourceManager.MESSAGE_RESOURCE.getText("NOVENMER"),
		ResourceManager.MESSAGE_RESOURCE.getText("DECEMBER")
	    };
    }
    public RenvolinCalendar(Calendar calendar)
    {
        super(calendar);
        // Runs after super so the base calendar's buttons already exist to be found.
        setOKButtonLabel(UiConstants.OK);
        setCancelButtonLabel(UiConstants.CANCEL);
    }

    public void
    setOKButtonLabel(String label)
    {
        // If no button carries the OK action command, the label stays unchanged.
        JButton button = findButton(this, AtCalendar.OK_ACTION_COMMAND);
        if ( button != null )
        {
            button.setText(label);
        }
    }

    public void
    setCancelButtonLabel(String label)
    {
        JButton button = findButton(this, AtCalendar.CANCEL_ACTION_COMMAND);
        if ( button != null )
        {
            button.setText(label);
        }
    }

    // Depth-first search of the component tree for a button with the given action command.
    private static JButton
    findButton(Container parent, String actionCommand)
    {
        if ( parent==null ) { return null; }
        // A button is treated as a leaf. One whose command does not match ends the search in that
        // branch without checking its children.
        if ( parent instanceof JButton )
        {
            // actionCommand must be non-null because equals is called on it; a button with a null
            // command simply does not match.
            if ( actionCommand.equals(((JButton)parent).getActionCommand()) )
            {
                return (JButton)parent;
            }
            else
            {
                return null;
            }
        }
        Component[] childs = parent.getComponents();
        JButton foundComp = null;
        Component component = null;
        for ( int i=0; childs!=null && i<childs.length; i++ )
        {
            component = childs[i];
            if ( component instanceof Container )
            {
                foundComp = findButton((Container)component, actionCommand);
                // Children are visited in order, so when two buttons share a command the first one
                // reached depth-first is returned.
                if ( foundComp != null ) { return foundComp; }
            }
        }
        return null;
    }

}

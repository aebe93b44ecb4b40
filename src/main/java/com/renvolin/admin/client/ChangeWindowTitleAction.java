/*
 * Asks the user for a new title for the frame or dialog that contains the event source, or the
 * stored owner when the source is not a component, and applies it. Busy state is set on the stored
 * owner at the start and cleared on both return paths.
 */
package com.renvolin.admin.client;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JOptionPane;

public class ChangeWindowTitleAction implements ActionListener, MenuItemOwner, Serializable {

	protected Component owner;

	public void setOwner(Component owner) {this.owner = owner;}

	public Component getOwner() {return owner;}
	
    public void actionPerformed(ActionEvent evt) {
    	
    	ReferenceHolder.getInstance().setBusy(owner, true);
	
		SessionTimeoutManager.getInstance().userActionPerformed();

		Component source = getOwner();
		// A component event source takes precedence over the stored owner when finding the window.
		if(evt.getSource() instanceof Component) source = (Component) evt.getSource();
		
		Window owner = GuiUtil.getWindowForComponent(source);
		
    	String currTitle = "";
    	
    	// Windows that are neither a Frame nor a Dialog start with an empty current title and are
    	// never retitled.
    	if((owner != null) && (owner instanceof Frame)) {
    		currTitle = (((Frame) owner).getTitle());
    	} else if((owner != null) && (owner instanceof Dialog)) {
    		currTitle = (((Dialog) owner).getTitle());
    	}
    	
    	// Get input data
    	String title = "Change window title";
    	String message = "Enter a new window title";
    	int msgType = JOptionPane.PLAIN_MESSAGE;

    	Object input = JOptionPane.showInputDialog(owner,
    			message,
    			title,
    			msgType,
    			null, // icon
    			null, 
    			currTitle);

    	// JOptionPane returns null when the user cancels or closes the dialog, which leaves the
    	// title unchanged; an empty entry sets an empty title.
    	if(input == null) {
    		ReferenceHolder.getInstance().setBusy(this.owner, false);
    		return;
    	}
    	
    	String newTitle = currTitle;
    	if(input != null) newTitle = input.toString();
    	
    	if((owner != null) && (owner instanceof Frame)) {
    		((Frame) owner).setTitle(newTitle);
    	} else if((owner != null) && (owner instanceof Dialog)) {
    		((Dialog) owner).setTitle(newTitle);
    	}
    				    	
    	// The busy flag is cleared on the stored component it was set on, not on the found
    	// window.
    	ReferenceHolder.getInstance().setBusy(this.owner, false);

   }
	
}

/*
 * Frames one wizard page: the given content component sits in the center of a white, etched panel
 * with 2-pixel insets, and the page keeps a title and a focus component for whatever presents it.
 * Its action handler only reports user activity to SessionTimeoutManager.
 */
package com.renvolin.admin.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class JPulseWizardPage extends InsetPanel implements ActionListener {

    protected String pageTitle;
    protected Component pageContainer;
    protected Component focusOwner;

    public JPulseWizardPage(String pageTitle, Component focusOwner, Component pageContainer) {
        this.pageTitle = pageTitle;
        this.focusOwner = focusOwner;
        this.pageContainer = pageContainer;
        setLayout(new BorderLayout(0, 0));
		JPanel top = new InsetPanel(new BorderLayout(), new Insets(2, 2, 2, 2));
		top.setBackground(SystemColor.white);
		// pageContainer is added as given, so it must not be null.
		top.add( pageContainer,      BorderLayout.CENTER );
		top.setBorder(BorderFactory.createEtchedBorder());
        add( top, BorderLayout.CENTER);
		setInsets(new Insets(2, 2, 2, 2));
		setBackground(SystemColor.white);
    }
    
    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
    
    public String getPageTitle() {
        return pageTitle;
    }
    
    /**
     * The setter accepts only a JComponent, while the constructor and the getter work with
     * Component.
     */
    public void serFocusOwner(JComponent focusOwner) {
        this.focusOwner = focusOwner;
    }    
        
    public Component getFocusOwner() {
        return focusOwner;
    }

    public void actionPerformed(ActionEvent evt) {
        SessionTimeoutManager.getInstance().userActionPerformed();
    }
}

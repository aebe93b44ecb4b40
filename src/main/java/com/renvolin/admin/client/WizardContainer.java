/*
 * Shows one page at a time from an ordered list of page components, in a centre area above a
 * trailing-aligned row of seven buttons (Previous, Next, Finish, Apply, Ok, Cancel, Help). Every
 * button click first notifies the SessionTimeoutManager, then goes to each registered button
 * listener in turn. All navigation methods end in showComponent. It swaps the visible page and
 * records its index in lastPageIndex, the shared position that showNext and showPrevious step
 * from. Pages may be added as any Component, but every show method casts them to JPulseWizardPage.
 */
package com.renvolin.admin.client;

import com.activetree.common.resource.AtCommonResource;
import com.activetree.common.swing.AtInsetsPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class WizardContainer extends JPanel implements ActionListener {

	/**
	 * Labels are looked up once, when the class loads. A JButton's default action command is its
	 * label, so listeners can compare evt.getActionCommand() with these constants.
	 */
	public static final String PREVIOUS = AtCommonResource.MESSAGE_RESOURCE.getText("Previous");
	public static final String NEXT =     AtCommonResource.MESSAGE_RESOURCE.getText("Next");
	public static final String OK =       AtCommonResource.MESSAGE_RESOURCE.getText("Ok");
	public static final String CANCEL =   AtCommonResource.MESSAGE_RESOURCE.getText("Cancel");
	public static final String HELP =     AtCommonResource.MESSAGE_RESOURCE.getText("Help");
	public static final String APPLY =    AtCommonResource.MESSAGE_RESOURCE.getText("Apply");
	public static final String FINISH =   AtCommonResource.MESSAGE_RESOURCE.getText("Finish");
	
    /**
     * Ordered pages; the position in this Vector is the page index used by every show and get
     * method.
     */
    protected Vector pages = new Vector();

    protected Container pageContainer;
    protected Container actionContainer;

    /**
     * Index of the page last shown; it is 0 before anything is shown, so a first showNext goes to
     * index 1.
     */
    private int lastPageIndex;

    protected JButton B_Previous = new JButton(PREVIOUS);
    protected JButton B_Next =     new JButton(NEXT);
    protected JButton B_Ok =       new JButton(OK);
    protected JButton B_Cancel =   new JButton(CANCEL);
    protected JButton B_Help =     new JButton(HELP);
    protected JButton B_Apply =    new JButton(APPLY);
    protected JButton B_Finish =   new JButton(FINISH);

    /**
     * Button listeners kept in registration order; addButtonActionListener keeps out any listener
     * already equal to one in the list.
     */
    protected Vector buttonActionListeners = new Vector();

    public WizardContainer() {
        setupContentPane();
    }

    private void setupContentPane() {
        AtInsetsPanel top = new AtInsetsPanel(new BorderLayout(5, 5));
        top.setBackground(SystemColor.white);
        top.setInsets(new Insets(1,1,1,1));

        pageContainer = new JPanel(new BorderLayout(5, 5));
        actionContainer = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 5));
        actionContainer.setBackground(SystemColor.white);

        top.add(pageContainer, BorderLayout.CENTER);
        top.add(actionContainer, BorderLayout.SOUTH);

        // The instances created below replace the ones from the field initializers, and these new
        // ones are what the getters return and what gets listeners.
        B_Previous.setActionCommand(PREVIOUS);
        
        B_Previous.setMnemonic(AtCommonResource.MESSAGE_RESOURCE.getMnemonic(PREVIOUS));
        B_Next = new JButton(NEXT);
        B_Next.setMnemonic(AtCommonResource.MESSAGE_RESOURCE.getMnemonic(NEXT));
        B_Finish = new JButton(FINISH);
        B_Finish.setMnemonic(AtCommonResource.MESSAGE_RESOURCE.getMnemonic(FINISH));
        B_Ok = new JButton(OK);
        B_Ok.setMnemonic(AtCommonResource.MESSAGE_RESOURCE.getMnemonic(OK));
        B_Cancel = new JButton(CANCEL);
        B_Cancel.setMnemonic(AtCommonResource.MESSAGE_RESOURCE.getMnemonic(CANCEL));
        B_Apply = new JButton(APPLY);
        B_Apply.setMnemonic(AtCommonResource.MESSAGE_RESOURCE.getMnemonic(APPLY));
        B_Help = new JButton(HELP);
        B_Help.setMnemonic(AtCommonResource.MESSAGE_RESOURCE.getMnemonic(HELP));

        // The order of these adds is the left-to-right order of the buttons in the row.
        actionContainer.add(B_Previous);
        actionContainer.add(B_Next);
        actionContainer.add(B_Finish);
        actionContainer.add(B_Apply);
        actionContainer.add(B_Ok);
        actionContainer.add(B_Cancel);
        actionContainer.add(B_Help);

        B_Previous.addActionListener(this);
        B_Next.addActionListener(this);
        B_Ok.addActionListener(this);
        B_Cancel.addActionListener(this);
        B_Help.addActionListener(this);
        B_Apply.addActionListener(this);
        B_Finish.addActionListener(this);

        // The root layout is set only after the button row is built; the white inset panel fills
        // the whole wizard.
        this.setLayout(new BorderLayout());
        this.setBackground(SystemColor.white);
        this.add(top, BorderLayout.CENTER);
    }

    /**
     * updateUI reapplies the look and feel, so the row's change is picked up at once.
     */
    public void setActionContainerVisible(boolean visible) {
        actionContainer.setVisible(visible);
        this.updateUI();
    }

    /**
     * Checks in the same order as the button row and returns null when none of the seven buttons
     * has focus.
     */
    public JButton getFocusedButton() {
        if(B_Previous.hasFocus()) {
            return B_Previous;
        }
        else if(B_Next.hasFocus()) {
            return B_Next;
        }
        else if(B_Finish.hasFocus()) {
            return B_Finish;
        }
        else if(B_Apply.hasFocus()) {
            return B_Apply;
        }
        else if(B_Ok.hasFocus()) {
            return B_Ok;
        }
        else if(B_Cancel.hasFocus()) {
            return B_Cancel;
        }
        else if(B_Help.hasFocus()) {
            return B_Help;
        }
        return null;
    }

    public JButton getPreviousButton() {
        return B_Previous;
    }

    public JButton getNextButton() {
        return B_Next;
    }

    public JButton getOkButton() {
        return B_Ok;
    }

    public JButton getCancelButton() {
        return B_Cancel;
    }

    public JButton getHelpButton() {
        return B_Help;
    }

    public JButton getApplyButton() {
        return B_Apply;
    }

    public JButton getFinishButton() {
        return B_Finish;
    }

    /**
     * Registered listeners receive the original event, so its source is the clicked button.
     */
    public void actionPerformed(ActionEvent evt) {
    	SessionTimeoutManager.getInstance().userActionPerformed();
        for(int i=0;i < buttonActionListeners.size();i++) {
            ((ActionListener)buttonActionListeners.get(i)).actionPerformed(evt);
        }
    }

    public void addButtonActionListener(ActionListener l) {
    	if(!buttonActionListeners.contains(l))
    		buttonActionListeners.add(l);
    } 

    public void removeButtonActionListener(ActionListener l) {
        buttonActionListeners.remove(l);
    } 

    /**
     * The flag goes straight to setVisible, so true shows the button and false hides it.
     */
    public void hideButton(JButton aButton, boolean visible) {
        aButton.setVisible(visible);
    }

    /**
     * A page equal to one already in the list is ignored, so the page count stays the same.
     */
    public void addPage(Component page) 
    {
    	if(!pages.contains(page))
    		pages.add(page);
    }

    /**
     * The index must lie between 0 and getPageCount(), or Vector throws; a duplicate page is
     * ignored.
     */
    public void addPage(Component page, int index) 
    {
    	if(!pages.contains(page))
    		pages.add(index, page);
    }

    /**
     * Replaces without a duplicate check and does not redraw the page now shown; the index must
     * already exist.
     */
    public void setPageAt(Component page, int index) 
    {
        pages.setElementAt(page, index);
    }

    public Component getPage(int index) 
    {
        return (Component)pages.get(index);
    }

    public int getPageIndex(JPulseWizardPage page) 
    {
        return pages.indexOf(page);
    }
    
    /**
     * Not changed when pages are inserted before or removed from the list, so it can then point at
     * a different page.
     */
    public int getCurrentPageIndex() 
    {
        return lastPageIndex;
    }

    public int getPageCount() 
    {
        return pages.size();
    }

    /**
     * The new page is added and validated before the focus owner is read, so the page is laid out
     * inside this wizard. If that owner is a JButton it becomes the root pane's default button, so
     * Enter triggers it; this needs the wizard to be inside a root pane.
     */
    private void showComponent(JPulseWizardPage page, int currPageNo) 
    {
        pageContainer.removeAll();

        pageContainer.add(page, BorderLayout.CENTER);
        this.validate();

    	int i = 2;
    	if(lastPageIndex > currPageNo)
    		i = 1;

    	Component focusOwner = page.getFocusOwner();
    	if (focusOwner != null) {
    		focusOwner.setFocusable(true);
    		focusOwner.setFocusTraversalKeysEnabled(true);
    	}

    	if (focusOwner instanceof JButton) {
    		this.getRootPane().setDefaultButton((JButton)focusOwner);
    	}

    	// The index is recorded only after the swap, so a failed cast or add leaves the previous
    	// position unchanged.
    	lastPageIndex = currPageNo;
    	((JPanel) pageContainer).updateUI();
    }

    /**
     * An index outside the list makes Vector throw, and a page that is not a JPulseWizardPage
     * throws ClassCastException.
     */
    public void showPage(int index)
    {
    	JPulseWizardPage compToShow = (JPulseWizardPage)pages.get(index);
    	showComponent(compToShow, index);
    }

    /**
     * Only pages already in the list can be shown; any other page gets a RuntimeException.
     */
    public void showPage(JPulseWizardPage page) 
    {
    	if (pages.contains(page)) 
    	{
    		int pageIndex = pages.indexOf(page);
    		if (pageIndex < 0) 
    		{
    			addPage(page);
    		}
    		pageIndex = pages.indexOf(page);
    		showComponent(page, pageIndex);
    	}
    	else
    	{
    		throw new RuntimeException("Component was never added as a page to this wizard.");
    	}
    }

    /**
     * With 3 pages and lastPageIndex 2, the check 3 < 3 fails and a RuntimeException is thrown
     * instead of wrapping to the first page.
     */
    public void showNext() 
    {
    	if (((lastPageIndex + 1) < pages.size()) && (lastPageIndex + 1) >= 0) 
    	{
    		int currIndex = lastPageIndex + 1;
    		JPulseWizardPage nextComp = (JPulseWizardPage)pages.get(currIndex);
    		showComponent(nextComp, currIndex);
    	}
    	else 
    	{
    		throw new RuntimeException("NEXT: There are no more components to show.");
    	}
    }

    /**
     * With lastPageIndex 0 the target is -1, which fails the >= 0 check and throws.
     */
    public void showPrevious() 
    {
    	if (((lastPageIndex - 1) < pages.size()) && (lastPageIndex - 1) >= 0) 
    	{
    		int currIndex = lastPageIndex - 1;
    		JPulseWizardPage nextComp = (JPulseWizardPage)pages.get(currIndex);
    		showComponent(nextComp, currIndex);
    	}
    	else 
    	{
    		throw new RuntimeException("PREVIOUS: There are no more components to show.");
    	}
    }

    /**
     * An empty list does nothing here, while showNext and showPrevious throw.
     */
    public void showLast() 
    {
    	if (pages.size() > 0) 
    	{
    		JPulseWizardPage currComp = (JPulseWizardPage)pages.get(pages.size() -1);
    		showComponent(currComp, pages.size() -1);
    	}
    }

    public void showFirst() 
    {
    	if (pages.size() > 0) 
    	{
    		JPulseWizardPage currComp = (JPulseWizardPage)pages.get(0);
    		showComponent(currComp, 0);
    	}
    }
}

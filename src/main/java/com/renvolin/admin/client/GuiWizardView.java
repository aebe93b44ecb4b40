/*
 * Builds a vertical stack of wizard containers, one per wizard view pane, where each content view
 * named by each wizard page becomes its own scrollable wizard page. The constructor stores the
 * panes, owner and time context, then init walks the panes and createWizard turns each one into a
 * WizardContainer. setupContentPane adds that container's pages, shows the first one and wires the
 * buttons to actionPerformed. showNext and showPrevious move a given container and keep Previous,
 * Next and Finish enabled to match its position. The initDone flag separates builds made during
 * construction from later builds, which read the time context through GuiUtil instead.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WizardPage;
import com.renvolin.admin.WizardViewPane;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GuiWizardView extends JPanel implements ActionListener {

  /**
   * Elements are cast to WizardViewPane in init; a null list yields an empty panel.
   */
  protected ArrayList wizardViews;
  
  protected Component owner;
  /**
   * Reassigned on each createWizard call, so after init it holds the container built for the last
   * pane.
   */
  private WizardContainer wizard;
  private TimeContext timeContext;
  /**
   * Stays false while the constructor runs init, so those builds use the constructor's time
   * context; it is set true only after init returns.
   */
  private boolean initDone = false;
  
  public GuiWizardView(Component owner ,ArrayList wizardViews, TimeContext timeContext ) {
    this.wizardViews = wizardViews;
    this.owner = owner;
    this.timeContext = timeContext;
    
    init();
    initDone = true;
  }

  private void init() {
 
    // Zero rows with one column lets GridLayout add as many rows as needed, so each wizard sits in
    // its own row, stacked top to bottom.
    setLayout(new GridLayout(0,1));
    setBackground(SystemColor.white);
    
    //create wizard panel for each element of view and add them to view
    for(int i=0; wizardViews!=null && i < wizardViews.size(); i++) {
      
      // Any element that is not a WizardViewPane throws ClassCastException here.
      WizardViewPane wizardViewPane = (WizardViewPane)wizardViews.get(i);
      
      JComponent component = createWizard(wizardViewPane);
      component.setBackground(SystemColor.white);
      add(component);
      
    }

  }
  
  /**
   * Produces one wizard page per content view name rather than per WizardPage: two pages listing
   * three and one content views give a container of four pages. Each view gets a fresh ViewContext
   * that copies the pane's query, entity, node and parameters, plus the current time context.
   */
  protected JComponent createWizard(WizardViewPane wizardViewPane) {
    
    wizard = new WizardContainer();
    wizard.setBackground(SystemColor.white);
    //create jpulsewizardpages for every page object and add those to wizardcontainer object
    //get views for each wizardpage and add it to scrollpane
    
    List pageComps = new ArrayList();
    
    //loop through the wizardpageobjectarray
    for(int i=0; wizardViewPane.getWizardPages()!=null &&  i < wizardViewPane.getWizardPages().size(); i++) {
      
        Object aWizardPageObj = wizardViewPane.getWizardPages().get(i);
       
        WizardPage aPage = (WizardPage)aWizardPageObj;
 
        //loop through the list of the coententviewpanes in the page 
        List contentViews = aPage.getContentViews();
   
        // A page with a null content view list adds no wizard pages.
        for(int j= 0 ; contentViews!=null && j < contentViews.size(); j++) {
          
          Object contentViewObj = contentViews.get(j);
          // Content view entries must be String names; the name alone seeds the ContentViewData.
          String contentViewName = (String)contentViewObj;
          
          ContentViewData contentViewData = new ContentViewData();
          contentViewData.setContentViewName(contentViewName);
          
          //copy the wizard view pane's view context into the content view's view context
          ViewContext newViewContext = new ViewContext();
          // The pane's view context is dereferenced for each field, so a pane without one throws
          // NullPointerException.
          newViewContext.setQueryContext(wizardViewPane.getViewContext().getQueryContext());
          newViewContext.setEntityContext( wizardViewPane.getViewContext().getEntityContext() );
          
          //if timecontext is changed in guiwizardview get the timecontext from there
          if(initDone) {
            // After construction, the time context is read through GuiUtil from this view and its
            // owner, so later builds take what GuiUtil reports rather than the value captured in
            // the constructor.
            newViewContext.setTimeContext( GuiUtil.getTimeContext(this, owner) );
          }
          else {
            newViewContext.setTimeContext( timeContext );
          }
          
          newViewContext.setNodeID( wizardViewPane.getViewContext().getNodeID() );
          newViewContext.setParameters(wizardViewPane.getViewContext().getParameters());
        
          contentViewData.setViewContext(newViewContext);
          
          //create contentviewpane for page
          GuiContentView contentViewComp = new GuiContentView(contentViewData, owner);
          // Every content view of one pane carries that pane's name.
          contentViewComp.setName( wizardViewPane.getName() );     
         
          JScrollPane contentViewCompScroller = new JScrollPane(contentViewComp);
          
          GuiUtil.addMouseWheelListener(contentViewCompScroller, 25);
          
          // The content view is handed the scroller that wraps it, so it can reach its enclosing
          // scroll pane.
          contentViewComp.setViewScroller( contentViewCompScroller );
          
          // The viewport's view is contentViewComp itself, so this paints the content view white.
          contentViewCompScroller.getViewport().getView().setBackground( SystemColor.white );
          
          //add content view pane to a page 
          JPulseWizardPage aPageComp = new JPulseWizardPage( "", owner, contentViewCompScroller);
           
          pageComps.add(aPageComp);
          
        }
    }

          // Pages are added in list order: page by page, and within each page in content view
          // order.
          setupContentPane( wizard, (JPulseWizardPage[]) pageComps.toArray(new JPulseWizardPage[pageComps.size()]) );
        
     return wizard;
  
  }
  
  /**
   * Adds pages in array order, then sets the starting button state: Previous and Finish are
   * disabled because the container starts at the first page, and the action container is hidden.
   */
  protected void setupContentPane(WizardContainer wizard, 
          JPulseWizardPage[] pages) {
    
    // Add pages
    for (int i = 0; i < pages.length; i++)
      wizard.addPage(pages[i]);
    
    // Wizard buttons
    wizard.hideButton(wizard.getOkButton(), false);
    wizard.hideButton(wizard.getHelpButton(), false);
    wizard.hideButton(wizard.getApplyButton(), false);
    
    wizard.getPreviousButton().setEnabled(false);
    wizard.getFinishButton().setEnabled(false);
    
    wizard.showFirst();
    
    // Each wizard button action then reaches actionPerformed, which only reports activity to the
    // session timeout manager.
    wizard.addButtonActionListener( this );
    wizard.setActionContainerVisible(false);
    
  }
  
  /**
   * Joins button names with a leading separator: buttons named next and back give ", next, back",
   * and a null or empty vector gives an empty string. Elements must be AbstractButton.
   */
  private String debugActionCollection(Vector actions) {
    String controlNames = "";
    
    for(int i=0;actions!=null && i<actions.size(); i++) {
    
      AbstractButton button = (AbstractButton)actions.get(i);
      controlNames = controlNames + ", " + button.getName();
    }
    return controlNames;
  }
  
  /**
   * Each wizard button press counts as user activity for the shared SessionTimeoutManager
   * instance; page navigation is not handled here.
   */
  public void actionPerformed(ActionEvent evt) {
    SessionTimeoutManager manager = SessionTimeoutManager.getInstance();
    manager.userActionPerformed();
  }
  
  /**
   * Returns the first control whose name equals the given one, or null; a control with no name
   * makes the equals call throw NullPointerException.
   */
  private Component findComponentByName(Vector controls, String name) {
    for(int i=0;i<controls.size(); i++) {
      Component control = (Component)controls.get(i);
      if(control.getName().equals(name))
        return control;
    }
    return null;
  }
  
  /**
   * After stepping back, Next is enabled and Finish disabled, since a later page now exists;
   * Previous stays enabled unless index 0 was reached. Always returns true.
   */
  public boolean showPrevious(WizardContainer wizard) {
    
    wizard.showPrevious();
    
    wizard.getNextButton().setEnabled(true);
    wizard.getFinishButton().setEnabled(false);
    
    if(wizard.getCurrentPageIndex() == 0 ) {
      wizard.getPreviousButton().setEnabled(false);
    }
    else {
      wizard.getPreviousButton().setEnabled(true);
    }
   
    
    return true;
  }
  
  /**
   * After stepping forward, Previous is enabled, and Finish is enabled only on the last page. With
   * three pages, moving from index 1 to 2 matches 3 - 1, so Next is disabled and Finish enabled.
   * Always returns true.
   */
  public boolean showNext(WizardContainer wizard) {
    
    wizard.showNext();
    
    wizard.getPreviousButton().setEnabled(true);
    
    if(wizard.getCurrentPageIndex() == wizard.getPageCount() - 1) {
      
      wizard.getNextButton().setEnabled(false);
      wizard.getFinishButton().setEnabled(true);
    }
    else {
      wizard.getNextButton().setEnabled(true);
      wizard.getFinishButton().setEnabled(false);
    }
    
   
    
    return true;
  }


  
}

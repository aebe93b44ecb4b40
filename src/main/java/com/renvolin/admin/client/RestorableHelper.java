/*
 * Tracks and replays the fit-to-view or default-view action for a view. Menu items from getMenus
 * send clicks to actionPerformed, which records the chosen command in state and passes the work to
 * the GuiContentView with the RestorableView as argument. resetViewState later reapplies whatever
 * command was recorded.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.resource.ResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JMenuItem;

/**
 * This is the helper class for RestorableView.
 */
public class RestorableHelper implements ActionListener, Serializable
{
   /**
    * The labels come from the message resources, so the menu text and the action commands compared
    * in actionPerformed are the same localized strings.
    */
   public static final String RESTORABLE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RestorableHelper.Restorable");
   public static final String FIT_TO_VIEW = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RestorableHelper.FitToView");
   public static final String DEFAULT_VIEW = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RestorableHelper.RestoreView");
   protected GuiContentView cv;
   protected RestorableView viewSource;

   public RestorableHelper(GuiContentView view, RestorableView vsource)
   {
      cv = view;
      viewSource = vsource;
   }

   protected String state = null;
   public String getState()
   {
      return state;
   }

   public void setState(String desc)
   {
      state = desc;
   }

   /**
    * Does nothing until a fit or default command has been handled or setState was called;
    * otherwise it re-runs the recorded command through actionPerformed, with viewSource as the
    * event source.
    */
   public void resetViewState()
   {
      if(state!=null)
      {
         ActionEvent evt = new ActionEvent(viewSource, ActionEvent.ACTION_PERFORMED, state);
         actionPerformed(evt);
      }
   }

   public void actionPerformed(ActionEvent evt)
   {
      // Matching ignores case; a command that matches neither label is ignored and leaves state
      // unchanged.
      if(evt.getActionCommand().equalsIgnoreCase(FIT_TO_VIEW))
      {
         state = FIT_TO_VIEW;
         fitToView();
      }
      else if(evt.getActionCommand().equalsIgnoreCase(DEFAULT_VIEW))
      {
         state = DEFAULT_VIEW;
         defaultView();
      }
   }

   protected void fitToView()
   {
      if(cv!=null)
      {
         cv.fitToView(viewSource);
      }
   }

   protected void defaultView()
   {
      if(cv!=null)
      {
         cv.restoreToDefaultView(viewSource);
      }
   }

   public JMenuItem[] getMenus()
   {
      // Builds fresh items on every call, each with this helper as its listener.
      JMenuItem[] menus = new JMenuItem[2];
      menus[0] = new JMenuItem(FIT_TO_VIEW);
      menus[0].setActionCommand(FIT_TO_VIEW);
      menus[0].addActionListener(this);
      menus[1] = new JMenuItem(DEFAULT_VIEW);
      menus[1].setActionCommand(DEFAULT_VIEW);
      menus[1].addActionListener(this);
      return menus;
   }
}

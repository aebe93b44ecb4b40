/*
 * Picks a selection target inside a container and applies a selection to it. A flow graph view
 * gets its selection through its GraphSelectionHandler; any other DefaultSelectable selects itself
 * with doDefaultSelection. The single instance is created lazily under a class lock.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.graph.view.FlowGraphView;
import com.renvolin.admin.graph.view.GraphSelectionHandler;
import com.activetree.graphic.gui.model.AtChartObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

/**
 * Singleton SelectionManager is a wrapper and policy handler for selection of elements
 */
public class SelectionManager
{
   private static SelectionManager ourInstance;

   public static synchronized SelectionManager getInstance()
   {
      if (ourInstance == null)
      {
         ourInstance = new SelectionManager();
      }
      return ourInstance;
   }

   private SelectionManager()
   {
   }

   public void doSelection(Container target)
   {
      Vector defaultSelectables = new Vector();
      GuiUtil.findAllSelectable(target, defaultSelectables);

      DefaultSelectable selectable = null;
      // The loop ends after its first pass, so only the first selectable found is used; an empty
      // result leaves selectable null and nothing is selected.
      for(int i=0; i<defaultSelectables.size(); i++)
      {
         selectable = (DefaultSelectable)defaultSelectables.get(i);
         break;
      }

      if(selectable!=null)
      {
         doSelection(selectable);
      }
   }

   public void doSelection(DefaultSelectable selectable)
   {
      if(selectable instanceof FlowGraphView)
      {
         FlowGraphView graphView = (FlowGraphView)selectable;
         AtChartObject[] selObjs = graphView.getSelected();
         GraphSelectionHandler selector = graphView.getGraphSelectionHandler();
         if(selector!=null)
         {
            // When objects are already selected, only the first one is passed back to the handler.
            if(selObjs!=null && selObjs.length>0)
            {
               selector.doSelection(selObjs[0]);
            }
            else
            {
               //create a fake mouse event
               MouseEvent evt = new MouseEvent((Component)selectable,
                                               MouseEvent.MOUSE_RELEASED, (new Date()).getTime(),
                                               MouseEvent.BUTTON1_MASK,
                                               -10, -11,
                                               1, false, MouseEvent.BUTTON1);
               // The synthetic event above is a left-button release with click count 1 at a
               // negative position, left of and above the component's origin; cell selection is
               // switched off before it is handed to mouseClicked. The Component cast requires the
               // view to be a Swing component.
               selector.setCellSelection(false);
               selector.mouseClicked(evt);
            }
         }
      }
      else
      {
         selectable.doDefaultSelection();
      }

   }

}

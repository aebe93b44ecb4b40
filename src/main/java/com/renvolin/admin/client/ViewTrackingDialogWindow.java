/*
 * A JDialog that acts as a Trackable window: it holds the current ViewTracker and the back and
 * forward buttons, whose enabled state follows the tracker's previous and next links. It also
 * keeps view-changed and fixed-title flags for callers to read and set. setViewTracker does not
 * refresh the buttons, so enableDisableControls must be called after the tracker changes. The
 * owner component set through setWindowOwner is separate from the Swing dialog owner and is used
 * only as a fallback when looking up the current time range.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.TimeContext;
import com.activetree.common.swing.AtImageCellWidget;
import com.activetree.common.utils.AtComponentUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class ViewTrackingDialogWindow extends JDialog implements Trackable
{

  // The owner window of this dialog window.
  private Component owner;

  // Backward navigation button
  private AtImageCellWidget backButton;

  // Forward navigation button
  private AtImageCellWidget forwardButton;

  // Current tracker
  private ViewTracker viewTracker;

  // indicates a view change
  private boolean viewChanged = false;

  // indicates if the title is fixed
  private boolean fixedTitle = false;

  public ViewTrackingDialogWindow()
  {
    super();
  }

  public ViewTrackingDialogWindow(Frame owner)
  {
    this(owner, false);
  }

  public void setWindowOwner(Component owner)
  {
    this.owner = owner;
  }

  public Component getWindowOwner()
  {
    return owner;
  }

  public ViewTrackingDialogWindow(Frame owner, boolean modal)
  {
    super(owner, modal);
  }

  public ViewTrackingDialogWindow(Frame owner, String title)
  {
    super(owner, title);
  }

  public ViewTrackingDialogWindow(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
  }

  public ViewTrackingDialogWindow(Dialog owner)
  {
    super(owner);
  }

  public ViewTrackingDialogWindow(Dialog owner, boolean modal)
  {
    super(owner, modal);
  }

  public ViewTrackingDialogWindow(Dialog owner, String title)
  {
    super(owner, title);
  }

  public ViewTrackingDialogWindow(Dialog owner, String title, boolean modal)
  {
    super(owner, title, modal);
  }

  /**
   * Finds the originator frame of the given component, null if not found.
   */
  public static final Frame getOriginatorFrame(Component comp)
  {
    Container container = SwingUtilities.getAncestorOfClass(Frame.class, comp);
    return (Frame) container;
  }

  /**
   * Finds if the owener window of the given component is a dialog or just a frame.
   */
  protected boolean isOwenerIsADialog(Component comp)
  {
    // JFrame and JDialog do not derive from each other, so the two checks never overlap; any other
    // top container, such as a plain Window, gives false.
    Component top = AtComponentUtil.getTopContainer(comp);
    if (top instanceof javax.swing.JFrame)
      return false;
    if (top instanceof javax.swing.JDialog)
      return true;
    return false;
  }

  protected boolean isOwenerIsAFrame(Component comp)
  {
    // Gives true only for a JFrame top container; a JDialog or anything else gives false.
    Component top = AtComponentUtil.getTopContainer(comp);
    if (top instanceof javax.swing.JFrame)
      return true;
    if (top instanceof javax.swing.JDialog)
      return false;
    return false;
  }

  public Window getOwnerWindow(Component comp)
  {
    // Only JFrame or JDialog tops are returned; any other top container, including a plain Frame
    // or Window, gives null.
    Component top = AtComponentUtil.getTopContainer(comp);
    if (top instanceof javax.swing.JFrame)
      return (Window) top;
    if (top instanceof javax.swing.JDialog)
      return (Window) top;

    return null;
  }

  /*
   * (non-Javadoc)
   * @see com.renvolin.admin.client.Trackable#setViewTracker(com.renvolin.admin.client.ViewTracker)
   */
  public void setViewTracker(ViewTracker viewTracker)
  {
    // The buttons are not updated here; call enableDisableControls afterwards so their state
    // matches the new tracker.
    this.viewTracker = viewTracker;
  }

  /*
   * (non-Javadoc)
   * @see com.renvolin.admin.client.Trackable#getViewTracker()
   */
  public ViewTracker getViewTracker()
  {
    return viewTracker;
  }

  /*
   * (non-Javadoc)
   * @see com.renvolin.admin.client.Trackable#getWindowView()
   */
  public Container getWindowView()
  {
    return this;
  }

  public void setViewChanged(boolean changed)
  {
    viewChanged = changed;
  }

  public boolean isViewChanged()
  {
    return viewChanged;
  }

  public void setBackButton(AtImageCellWidget backButton)
  {
    this.backButton = backButton;
  }

  public void setForwardButton(AtImageCellWidget forwardButton)
  {
    this.forwardButton = forwardButton;
  }

  public void enableDisableControls()
  {
    // Each button is set on its own and is skipped when it has not been set. For example, a
    // tracker with a previous entry but no next one enables back and disables forward.
    ViewTracker currTracker = getViewTracker();

    // no tracker, all close
    if (currTracker == null)
    {
      if (backButton != null)
      {
        backButton.setEnabled(false);
      }
      if (forwardButton != null)
      {
        forwardButton.setEnabled(false);
      }

      return;
    }

    if (currTracker.getPrevious() == null)
    {
      if (backButton != null)
      {
        backButton.setEnabled(false);
      }
    }
    else
    {
      if (backButton != null)
      {
        backButton.setEnabled(true);
      }
    }

    if (currTracker.getNext() == null)
    {
      if (forwardButton != null)
      {
        forwardButton.setEnabled(false);
      }
    }
    else
    {
      if (forwardButton != null)
      {
        forwardButton.setEnabled(true);
      }
    }
  }

  public TimeContext getCurrentTimeContext()
  {
    // look for the time context control in this window, then in the owner's window
    TimeContextControl timeControl = (TimeContextControl) GuiUtil.findComponent(this,
        TimeContextControl.class);
    // The owner's window is searched only when this dialog holds no TimeContextControl and an
    // owner was given.
    if (timeControl == null && owner != null)
    {
      Window ownerWindow = GuiUtil.getWindowForComponent(owner);
      if (ownerWindow != null)
      {
        timeControl = (TimeContextControl) GuiUtil.findComponent(ownerWindow,
            TimeContextControl.class);
      }
    }

    if (timeControl == null)
    {
      return null;
    }

    // The start and end times are read through two separate getTimeContextData calls.
    long startTime = timeControl.getTimeContextData().getStartTime();
    long endTime = timeControl.getTimeContextData().getEndTime();

    // The method returns null when neither window holds a TimeContextControl, so callers must
    // handle a missing time context.
    return new TimeContext(startTime, endTime);

  }

  public boolean isFixedTitle()
  {
    return fixedTitle;
  }

  public void setFixedTitle(boolean fixedTitle)
  {
    this.fixedTitle = fixedTitle;
  }

}

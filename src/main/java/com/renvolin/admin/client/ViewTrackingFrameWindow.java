/*
 * A JFrame that acts as a Trackable window, working the same way as ViewTrackingDialogWindow
 * without its owner-lookup helpers. It holds the current ViewTracker, back and forward buttons,
 * and view-changed and fixed-title flags. enableDisableControls sets the buttons from the
 * tracker's previous and next links and must be called again after the tracker changes.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.TimeContext;
import com.activetree.common.swing.AtImageCellWidget;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JFrame;

public class ViewTrackingFrameWindow extends JFrame implements Trackable
{
  // The owner window of this frame window.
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

  public ViewTrackingFrameWindow()
  {
    super();
  }

  public ViewTrackingFrameWindow(String title)
  {
    super(title);
  }

  public void setWindowOwner(Component owner)
  {
    this.owner = owner;
  }

  public Component getWindowOwner()
  {
    return owner;
  }

  /*
   * (non-Javadoc)
   * @see com.renvolin.admin.client.Trackable#setViewTracker(com.renvolin.admin.client.ViewTracker)
   */
  public void setViewTracker(ViewTracker viewTracker)
  {
    // Setting the tracker does not refresh the buttons; enableDisableControls does that.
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
    // With no tracker both buttons are disabled; otherwise back follows getPrevious and forward
    // follows getNext. A button that was never set is skipped.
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
    // Falls back to the owner's window only when this frame has no TimeContextControl of its own.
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
      // Without a control in either window there is no time range, and callers get null.
      return null;
    }

    long startTime = timeControl.getTimeContextData().getStartTime();
    long endTime = timeControl.getTimeContextData().getEndTime();

    // The range is copied into a new TimeContext at each call, so it reflects the control's values
    // at that moment.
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

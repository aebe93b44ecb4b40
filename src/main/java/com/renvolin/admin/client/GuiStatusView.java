/*
 * Shows a one-row status strip for the web server and the manager service, and checks both with a
 * "serverStatus" request when the panel is built and whenever refreshStatus is called. A
 * successful reply marks both as available and records the manager's start time. An error reply
 * shows a dialog and, unless the error text mentions a refused connection, logs the user out
 * through the parent provider. The last seen start time is kept in a static field shared by every
 * instance, so a later start time seen by any view counts as a restart and also logs out; stop
 * clears it between sessions.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.commonclient.RequestNames;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.common.ServiceStatus;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class GuiStatusView extends JPanel {
   public static final int WEB_SERVICE_AVAILABLE = 1;
   public static final int WEB_SERVICE_UNAVAILABLE = 2;
   public static final int MANAGER_AVAILABLE = 3;
   public static final int MANAGER_UNAVAILABLE = 4;
   public static final int MANAGER_STATUS_UNKNOWN = 5;
   public static final int WEB_SERVER_STATUS_UNKNOWN = 6;
   
   public static final Color STATUS_AVAILABLE = SystemColor.BLUE;
   public static final Color STATUS_UNAVAILABLE = SystemColor.RED;
   /**
    * STATUS_UNKNOWN is the same red as STATUS_UNAVAILABLE, so an unknown manager is told apart
    * only by its "unknown." text.
    */
   public static final Color STATUS_UNKNOWN = SystemColor.RED;

   private static final String ERROR_MSG1 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiStatusView.ErrorMessage1");

   private static final String ERROR_MSG2 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiStatusView.ErrorMessage2");

   private static final String ERROR_MSG3 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiStatusView.ErrorMessage3");

   private static final String ERROR_MSG4 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiStatusView.ErrorMessage4");

   private static final String ERROR_MSG5 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiStatusView.ErrorMessage5");

   private static final String ERROR_MSG6 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiStatusView.ErrorMessage6");

   private static final String ERROR_MSG7 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiStatusView.ErrorMessage7");

   private static final String ERROR_MSG8 = ResourceManager.MESSAGE_RESOURCE.getText("CODE.GuiStatusView.ErrorMessage8");

   private WindowViewProvider parent;
   private JLabel webServerStatus;
   private JLabel managerStatus;
   private JLabel lastManagerRestart;
   /**
    * Formats with a 12-hour clock and AM/PM marker, followed by month/day and a two-digit year.
    */
   private SimpleDateFormat dateFormater = new SimpleDateFormat("hh:mm a MM/dd/yy");

   /**
    * Static, so it is shared by every view in the JVM; null means no start time has been seen yet,
    * and the first reply is only recorded.
    */
   private static Date lastRestartTime;

   public GuiStatusView(WindowViewProvider parent)
   {
      // The parent must be set before init runs, because init calls refreshStatus, which uses the
      // parent for the owner window, the dialogs and logout.
      this.parent = parent;
      init();
   }

   /**
    *     Method init. Initialize this panel
    */
   private void init()
   {
      // Row 0 holds three label/value pairs. Label columns have weightx 0 and value columns 33, so
      // spare width is split evenly among the three value labels.
      this.setLayout(new GridBagLayout());
      this.setBackground(SystemColor.white);

      webServerStatus = new JLabel();
      managerStatus = new JLabel();
      lastManagerRestart = new JLabel();

      this.add(new JLabel("Web server status:"),new GridBagConstraints(0,0,1,1,0,1,
            GridBagConstraints.EAST,GridBagConstraints.BOTH,new Insets(0,5,5,0),0,0));

      this.add(webServerStatus,new GridBagConstraints(1,0,1,1,33,1,
            GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(0,5,5,0),0,0));

      this.add(new JLabel(UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " status:"),
            new GridBagConstraints(2,0,1,1,0,1,
            GridBagConstraints.EAST,GridBagConstraints.BOTH,new Insets(0,5,5,0),0,0));

      this.add(managerStatus,new GridBagConstraints(3,0,1,1,33,1,
            GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(0,5,5,0),0,0));

      this.add(new JLabel(UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL + " last restarted:"),
            new GridBagConstraints(4,0,1,1,0,1,
            GridBagConstraints.EAST,GridBagConstraints.BOTH,new Insets(0,5,5,0),0,0));

      this.add(lastManagerRestart,new GridBagConstraints(5,0,1,1,33,1,
            GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(0,5,5,0),0,0));

      // Building the panel therefore sends a request at once, and may show a dialog or log out
      // before the constructor returns.
      refreshStatus();
   }

   public void refreshStatus()
   {
      HttpRequest	request = new HttpRequest (ReferenceHolder.getInstance().getUserInfo(), "serverStatus", null);
      // A null reply leaves the labels as they were and shows nothing here.
      HttpReply reply=GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getEventUrl(),parent.getOwner());

      if (reply != null) {
         if (reply.status.equals("SUCCESS")) {
            setWebServerStatus(WEB_SERVICE_AVAILABLE);
            setManagerStatus(MANAGER_AVAILABLE);
            // On success reply.data must be a ServiceStatus; any other type throws
            // ClassCastException.
            ServiceStatus serviceStatus= (ServiceStatus) reply.data;
            setLastManagerRestart(serviceStatus.getStartTime());
            ReferenceHolder.getInstance().setManagerAvailable(true);
         }
         else if (reply.errorInfo != null) {
            String stackTrace = reply.errorInfo.stackTrace;
            String errMsg = reply.errorInfo.errorMessage;
            boolean closeGui = true;
            // Only a message containing "connection refused", in any letter case, keeps the
            // session: the dialog is still shown but logout is skipped. Any other message, or a
            // null one, gets ERROR_MSG1 appended and leads to logout.
            if (errMsg == null || errMsg.toLowerCase().indexOf("connection refused") < 0) {
               errMsg += "\n" + ERROR_MSG1;
            }
            else
               closeGui = false;
            String requestName = request.requestName;
            String requestVisualName = RequestNames.getRequestNameString(requestName);
            String msg = GuiUtil.REQUEST_NAME + ": " + requestVisualName + "\n" +
                         GuiUtil.ERROR_MESSAGE + ": " + errMsg + "\n" +
                         GuiUtil.SUGGESTION + ": " + reply.errorInfo.suggestion;
            JOptionPane.showMessageDialog(parent.getWindowView(), msg, UiConstants.ERROR, JOptionPane.ERROR_MESSAGE);
            if (closeGui)
               parent.logout();
         }
         else
         {
            // A failed reply with no errorInfo always ends in a fixed resource message followed by
            // logout.
            JOptionPane.showMessageDialog(parent.getWindowView(),
                  MessageFormat.format(ERROR_MSG2, UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL) + "\n" +
                  ERROR_MSG3 + "\n" +
                  MessageFormat.format(ERROR_MSG4, UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL),
                  UiConstants.ERROR, JOptionPane.ERROR_MESSAGE);
            parent.logout();
         }
      }
   }

   public void setWebServerStatus(int status)
   {
      // Any value other than WEB_SERVICE_AVAILABLE, including WEB_SERVER_STATUS_UNKNOWN, shows
      // "unavailable".
      if(status == WEB_SERVICE_AVAILABLE)
      {
         webServerStatus.setText("available");
         webServerStatus.setForeground(STATUS_AVAILABLE);
      }
      else
      {
         webServerStatus.setText("unavailable");
         webServerStatus.setForeground(STATUS_UNAVAILABLE);
      }
   }

   public void setManagerStatus(int status)
   {
      // Values outside the three manager constants leave the label's text and colour unchanged.
      if(status == MANAGER_AVAILABLE)
      {
         managerStatus.setText("available");
         managerStatus.setForeground(STATUS_AVAILABLE);
      }
      else if (status == MANAGER_UNAVAILABLE)
      {
         managerStatus.setText("unavailable");
         managerStatus.setForeground(STATUS_UNAVAILABLE);
      }
      else if (status == MANAGER_STATUS_UNKNOWN)
      {
         managerStatus.setText("unknown.");
         managerStatus.setForeground(STATUS_UNKNOWN);
      }
   }

   public void setLastManagerRestart(Date currRestart)
   {
      // A null date is ignored, so neither the label nor the stored time changes.
      if (currRestart != null) {
         // Example: with 10:00 stored and 10:05 in the reply, after is true, so the restart dialog
         // shows and logout runs. A reply of 10:00 again is not after, so only the label is
         // refreshed; an earlier time also skips the dialog.
         if (lastRestartTime != null && currRestart.after(lastRestartTime)) {
            JOptionPane.showMessageDialog(parent.getWindowView(),
                  MessageFormat.format(ERROR_MSG5, UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL) + "\n\n" +
                  ERROR_MSG6 + "\n" +
                  MessageFormat.format(ERROR_MSG7, UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL),
                  MessageFormat.format(ERROR_MSG8, UiConstants.ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL),
                  JOptionPane.ERROR_MESSAGE);
            parent.logout();
         }
         // This runs even after logout, so the label and the stored time still take the new value.
         String dateStr = dateFormater.format(currRestart);
         lastManagerRestart.setText(dateStr);
         lastRestartTime = currRestart;
      }
   }

   public static void stop() {
      // Clearing the shared time makes the next session's first reply a baseline rather than a
      // restart.
      lastRestartTime = null;
   }

}

/*
 * Builds a dialog that shows memory usage as read-only HTML, with an OK button at the bottom
 * right. Both constructors pass the owner, title and modality to JDialog, then run init, which
 * assembles the content. Closing by the OK button or by the window's close control takes the same
 * path: report user activity to the session timeout manager, then hide and dispose the dialog.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog showing the memory information as HTML.
 */

public class MemoryInformationDialog extends JDialog {

   public MemoryInformationDialog(String title, Frame owner, boolean modal) {
      super(owner, title, modal);
      init();
   }

   public MemoryInformationDialog(String title, Dialog owner, boolean modal) {
      super(owner, title, modal);
      init();
   }

   private void init() {
      Container c = new InsetPanel(new Insets(0, 0, 0, 0));
      c.setBackground(SystemColor.white);

      JButton okButton = new JButton(UiConstants.OK);
      okButton.setBackground(SystemColor.white);
      okButton.setMnemonic('O');
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            SessionTimeoutManager.getInstance().userActionPerformed();
            closeWindow();
         }
      });

      JPanel okPane = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 5));
      okPane.setBackground(SystemColor.white);
      okPane.add(okButton);

      JEditorPane htmlPane = new JEditorPane();
      htmlPane.setContentType("text/html");
      htmlPane.setEditable(false);
      JScrollPane htmlScroller = new JScrollPane(htmlPane);

      // Read once while the dialog is built, so an open dialog keeps this snapshot and does not
      // refresh.
      String memoryInfo = GuiGarbageCollector.getMemoryInfoHtml();
      htmlPane.setText(memoryInfo);

      c.setLayout(new BorderLayout(0, 5));
      c.add(htmlScroller, BorderLayout.CENTER);
      c.add(okPane, BorderLayout.SOUTH);
      setContentPane(c);

      // A fixed size rather than pack, so longer HTML is reached by scrolling inside the scroll
      // pane.
      this.setSize(400, 200);

      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) {
            SessionTimeoutManager.getInstance().userActionPerformed();
            closeWindow();
         }
      });

      // Without this, JDialog would hide itself on close. With it, closing relies on the listener
      // above, which also disposes the dialog and records user activity.
      setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
   }

   protected void closeWindow() {
      this.setVisible(false);
      dispose();
   }
}

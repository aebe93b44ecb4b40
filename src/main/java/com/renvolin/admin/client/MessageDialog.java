/*
 * Builds a non-resizable message dialog with three parts: an icon chosen by JOptionPane message
 * type, the message split into one label per line, and a centred OK button. Each constructor lays
 * out and packs the content, then centres the dialog on its owner, so the centring uses the packed
 * size. A static flag shared by all instances records whether a message dialog has been shown and
 * not yet closed through its OK button or close control.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ImageList;
import com.activetree.common.swing.AtInsetsPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Class MessageDialog
 */

public class MessageDialog extends JDialog {

   /**
    * Only showing sets the shared flag. Hiding through this method leaves it set, and only
    * closeDialog clears it.
    */
   public void setVisible(boolean b) {
      if (b)
         isShowingDialog = true;
      super.setVisible(b);
   }

   /**
    * Shared by every MessageDialog, so with two dialogs open, closing either one clears it.
    */
   private static boolean isShowingDialog = false;

   public static boolean isShowingDialog() {
      return isShowingDialog;
   }

   public MessageDialog(Frame owner, String message, String title, int messageType) {
      super(owner);
      setupContentPane(message, title, messageType);
      GuiUtil.centerOnContainer(owner, this);
   }

   public MessageDialog(Dialog owner, String message, String title, int messageType) {
      super(owner);
      setupContentPane(message, title, messageType);
      GuiUtil.centerOnContainer(owner, this);
   }

   protected void setupContentPane(String message, String title, int messageType) {

      // start building the message panel here
      AtInsetsPanel top = new AtInsetsPanel(new BorderLayout(5, 5));
      top.setInsets(new Insets(5, 5, 5, 5));

      ImageIcon icon = getIconForMessageType(messageType);
      Component iconPane = getIconPane(icon);
      Component messagePane = getMessagePane(message);
      Component buttonPane = getButtonPane();

      top.add(iconPane, BorderLayout.WEST);
      top.add(messagePane, BorderLayout.CENTER);
      top.add(buttonPane, BorderLayout.SOUTH);

      Container c = getContentPane();
      c.setLayout(new BorderLayout());
      c.add(top, BorderLayout.CENTER);

      setTitle(title);

      // Same route as the OK button: record user activity, then hide the dialog and clear the
      // shared flag.
      this.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) {
            SessionTimeoutManager.getInstance().userActionPerformed();
            closeDialog();
         }
      });
      // Packs to the components' preferred sizes before setResizable(false) locks that size.
      pack();
      setResizable(false);
   }

   /**
    * Unrecognised types, such as JOptionPane.PLAIN_MESSAGE, keep the information icon set here as
    * the default.
    */
   public final static ImageIcon getIconForMessageType(int mType) {
      ImageIcon retIcon = ImageList.IMAGE_LIST.INFORMATION_ICON;
      if (mType == JOptionPane.ERROR_MESSAGE)
         retIcon = ImageList.IMAGE_LIST.ERROR_ICON;
      else if (mType == JOptionPane.WARNING_MESSAGE)
         retIcon = ImageList.IMAGE_LIST.WARNING_ICON;
      else if (mType == JOptionPane.INFORMATION_MESSAGE)
         retIcon = ImageList.IMAGE_LIST.INFORMATION_ICON;
      else if (mType == JOptionPane.QUESTION_MESSAGE)
         retIcon = ImageList.IMAGE_LIST.QUESION_ICON;
      return retIcon;
   }

   protected Component getButtonPane() {

      JPanel top = new JPanel(new FlowLayout(FlowLayout.CENTER));
      JButton ok = new JButton(UiConstants.OK);
      ok.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            SessionTimeoutManager.getInstance().userActionPerformed();
            closeDialog();
         }
      });
      top.add(ok);
      return top;

   }

   private void closeDialog() {
      // Calls the superclass directly, so the override above is bypassed, then clears the shared
      // flag.
      super.setVisible(false);
      isShowingDialog = false;
   }

   protected Component getIconPane(ImageIcon icon) {

      JPanel top = new JPanel(new GridBagLayout());
      JLabel iconLabel = new JLabel(icon);
      // The icon cell anchors to the top left and takes all vertical space, so with a multi-line
      // message the icon stays at the top.
      top.add(iconLabel, new GridBagConstraints(0, 0, 1, 1,
            0.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

      return top;
   }

   protected Component getMessagePane(String message) {


      Vector stringList = new Vector();

      // StringTokenizer skips empty tokens, so blank lines vanish: "a\n\nb" yields two labels, not
      // three.
      StringTokenizer tk = new StringTokenizer(message, "\n");
      while (tk.hasMoreElements()) {
         String aString = (String) tk.nextElement();
         stringList.add(aString);
      }

      // Zero rows with one column, so the grid gains one row per label.
      JPanel top = new JPanel(new GridLayout(0, 1));
      for (int i = 0; i < stringList.size(); i++) {
         String aString = (String) stringList.get(i);
         JLabel aLabel = new JLabel(aString, SwingConstants.LEADING);
         top.add(aLabel);
      }
      return top;
   }

}

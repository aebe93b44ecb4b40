/*
 * Collects a search string plus case-sensitive and whole-word options, and leaves the search
 * itself to the caller. The caller shows the dialog and, once a modal show returns, reads
 * isFindPressed, getTextToFind, isMatchCase and isWholeWordOnly. The okPressed flag is the shared
 * state: show and setVisible clear it, the find action sets it before hiding, and cancel or a
 * window close clears it. createContentPane also keeps the find button disabled while the entry
 * text is empty.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TextSearchDialog extends JDialog {
   
	private static final String FIND = ResourceManager.MESSAGE_RESOURCE
	.getText("CODE.TextSearchDialog.Find");
    private static final String TEXT_TO_FIND = ResourceManager.MESSAGE_RESOURCE
    .getText("CODE.TextSearchDialog.TextToFind");
    private static final String TEXT_SEARCH = ResourceManager.MESSAGE_RESOURCE
    .getText("CODE.TextSearchDialog.TextSearch");
    private static final String CASE_SENSITIVE = ResourceManager.MESSAGE_RESOURCE
    .getText("CODE.TextSearchDialog.CaseSensitive");
    private static final String WHOLE_WORD_ONLY = ResourceManager.MESSAGE_RESOURCE
    .getText("CODE.TextSearchDialog.WholeWordOnly");
   /**
    * True only when the last close came from the find action; callers read it through
    * isFindPressed.
    */
   protected boolean okPressed = false;
   protected CustomCombo entryField;
   protected JCheckBox caseSensitiveBox;
   protected JCheckBox wholeWordOnlyBox;
   protected JButton findButton;
   protected JButton cancelButton;
   
   public TextSearchDialog(Dialog owner, String title, boolean modal) {
      super(owner, title, modal);
      
      Container c = createContentPane();
      setContentPane(c);
      // Makes the find button the root pane's default, so Enter in the dialog triggers it. This
      // must follow createContentPane, which is where findButton is created.
      getRootPane().setDefaultButton(findButton);
      
      pack();
   }
   
   public TextSearchDialog(Frame owner, String title, boolean modal) {
      super(owner, title, modal);
      
      Container c = createContentPane();
      setContentPane(c);
      pack();
   }
   
   /**
    * Create main content panel and the find and cancel buttons.
    * The find button is enabled only while the text field is not empty.
    */
   protected JComponent createContentPane() {
      // Closing from the title bar counts as a cancel, so the flag is cleared before hiding.
      addWindowListener(new WindowAdapter(){
         public void windowClosing(WindowEvent evt) {
            okPressed = false;
            hide();
         }
      });
      
      JPanel top = new InsetPanel(new GridBagLayout(), new Insets(5, 5, 5, 5));
      
      JLabel textToFind = new JLabel(TEXT_TO_FIND);
      
      // One FindAction instance serves both the combo and the find button, so either route ends in
      // findActionPerformed.
      FindAction findAction = new FindAction();
      DefaultComboBoxModel model = new DefaultComboBoxModel();
      entryField = new CustomCombo(model, findAction,FIND);
      entryField.setEditable(true); 
      caseSensitiveBox = new JCheckBox(CASE_SENSITIVE, false);
      caseSensitiveBox.setMnemonic('s');
     
      wholeWordOnlyBox = new JCheckBox(WHOLE_WORD_ONLY, false);
      wholeWordOnlyBox.setMnemonic('W');
      
      findButton = new JButton(FIND);
      findButton.setActionCommand("Find");
      findButton.setMnemonic('F');
      findButton.addActionListener(findAction);
      
      cancelButton = new JButton(UiConstants.CANCEL);
      cancelButton.setActionCommand("Cancel");
      cancelButton.setMnemonic('C');
      cancelButton.addActionListener(new ActionListener() {
		
		public void actionPerformed(ActionEvent evt) {
			 okPressed = false;
             hide();
			
		}
	});
      
      JPanel entryPane = new JPanel(new GridBagLayout());
      entryPane.add(textToFind, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
              GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
      entryPane.add(entryField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
              GridBagConstraints.HORIZONTAL, new Insets(0,5,0,0), 0,0));
      
      JPanel optionPane = new JPanel(new GridBagLayout());
      optionPane.add(caseSensitiveBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
              GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
      optionPane.add(wholeWordOnlyBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
              GridBagConstraints.HORIZONTAL, new Insets(0,5,0,0), 0,0));
      
      JPanel buttonPane = new JPanel(new GridBagLayout());
      buttonPane.add(findButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
              GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
      buttonPane.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
              GridBagConstraints.HORIZONTAL, new Insets(0,5,0,0), 0,0));
      
      top.add(entryPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
              GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
      top.add(optionPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
              GridBagConstraints.HORIZONTAL, new Insets(5,0,0,0), 0,0));
      top.add(buttonPane, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
              GridBagConstraints.NONE, new Insets(5,0,0,0), 0,0));
      // The cast relies on the editable combo's editor component being a JTextField.
      final JTextField tf = (JTextField) entryField.getEditor().getEditorComponent();
      tf.addKeyListener(new KeyAdapter(){
		// Recomputes the button state after each key is released. Enter is skipped, so the key
		// that submits the search leaves the state alone.
		public void keyReleased(KeyEvent evt) {
			if(evt.getKeyCode()==KeyEvent.VK_ENTER) return;
			String text = tf.getText();
			if(text == null || text.length() == 0) {
				findButton.setEnabled(false);
			} else {
				findButton.setEnabled(true);
			}
		}
	  });
      // Sets the starting state, since no key has been released yet; the combo model starts empty,
      // so the button begins disabled.
      if(tf.getText() == null || tf.getText().length() == 0) {
		  findButton.setEnabled(false);
	  }
      
      return top;
   }
   
   class FindAction implements ActionListener {
      public void actionPerformed(ActionEvent evt) {
         findActionPerformed(evt);
      }
   }
   
   /**
    * The flag is set before hiding, so a caller blocked in a modal show sees true once control
    * returns.
    */
   protected void findActionPerformed(ActionEvent evt) {
      okPressed = true;
      hide();
   }
   
   /**
    * Clearing the flag on every call keeps a previous result from carrying into the next showing.
    * For this reason the close paths use hide() rather than setVisible(false), which would clear
    * the flag they have just set.
    */
   public void setVisible(boolean visible) {
      okPressed = false;
      super.setVisible(visible);
   }
   
   /**
    * The older show() entry point gets the same reset.
    */
   public void show() {
      okPressed = false;
      super.show();
   }
   
   public boolean isFindPressed() {
      return okPressed;
   }
   
   public boolean isMatchCase() {
      return caseSensitiveBox.isSelected();
   }
   
   public void setMatchCase(boolean match) {
      caseSensitiveBox.setSelected(match);
   }
   
   public boolean isWholeWordOnly() {
      return wholeWordOnlyBox.isSelected();
   }

   public void setWholeWordOnly(boolean select) {
       wholeWordOnlyBox.setSelected(select);
    }
   
   /**
    * Reads the combo's selected item as a string; setTextToFind sets that same item.
    */
   public String getTextToFind() {
      return entryField.getSelectedItem().toString();
   }
   
   public void setTextToFind(String textToFind) {
      entryField.setSelectedItem(textToFind);
   }
   
   /**
    * Opens the dialog with no owner; because it is modal, setVisible blocks until the dialog is
    * hidden.
    */
   public static void main(String[] args) {
      TextSearchDialog d = new TextSearchDialog((Frame)null, TEXT_SEARCH, true);
      d.setVisible(true);
   }
}

/*
 * An editable combo box showing at most 10 rows, which adds strings to the front of its model
 * unless the model already holds them. Selecting an item adds it. The editor's default Enter
 * binding is removed, and releasing Enter instead adds the typed text and calls the given listener
 * with an ActionEvent of id 900 carrying cmd.
 */
package com.renvolin.admin.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Keymap;

public class CustomCombo extends JComboBox implements ItemListener {
    public CustomCombo(final DefaultComboBoxModel model, final ActionListener actionListener, final String cmd) {
        super(model);
        super.setMaximumRowCount(10);
        final CustomCombo defaultCombo = this;
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0);
        final JTextField tf = (JTextField)defaultCombo.getEditor().getEditorComponent();
        Keymap map = tf.getKeymap();
        // With the keymap binding removed, Enter no longer triggers the field's own action; the
        // key listener below handles it instead.
        map.removeKeyStrokeBinding(enter);

        tf.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    String item = tf.getText();
                    defaultCombo.insertElement(item,(DefaultComboBoxModel)defaultCombo.getModel());
                    // The event's source is the editor text field, not the combo box.
                    actionListener.actionPerformed(new ActionEvent(tf, 900, cmd));
                }

            }
        });

        super.setEditable(true);
        this.addItemListener(this);
    }

    public void selectedItemChanged() {
       // Only calls the JComboBox method, but widens it from protected to public.
       super.selectedItemChanged();
    }

    public void itemStateChanged(ItemEvent evt) {
        Object item = evt.getItem();
        int state = evt.getStateChange();
        if (state== ItemEvent.SELECTED) {
            DefaultComboBoxModel model = (DefaultComboBoxModel) super.getModel();
            // Items must be Strings, or this cast throws ClassCastException.
            insertElement((String) item, model);
        }
    }

    public void insertElement(String elm, DefaultComboBoxModel model) {
        // getIndexOf matches by equals. An entry already present keeps its position, and a new one
        // goes to index 0.
        int elmIdx = model.getIndexOf(elm);
        if (elmIdx < 0){
            model.insertElementAt(elm,0);
        }
    }
}

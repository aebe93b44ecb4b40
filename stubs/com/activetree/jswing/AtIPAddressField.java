// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.jswing;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Four small fields separated by dots that edit an {@link AtIPAddressModel}. Each field takes up to
 * three digits with a value of at most 255; every accepted edit goes to the model, which tells its
 * listeners.
 */
public class AtIPAddressField extends JPanel {
    protected AtIPAddressModel model;
    protected JTextField[] fields = new JTextField[4];

    public AtIPAddressField(AtIPAddressModel model) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.model = model;
        setBorder(BorderFactory.createEtchedBorder());
        setBackground(Color.white);
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                add(new JLabel("."));
            }
            final int index = i;
            JTextField f = new JTextField(model.getSegment(i) == null ? "" : model.getSegment(i), 3);
            f.setHorizontalAlignment(JTextField.CENTER);
            f.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
            ((AbstractDocument) f.getDocument()).setDocumentFilter(new SegmentFilter());
            f.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) { changed(); }
                public void removeUpdate(DocumentEvent e) { changed(); }
                public void changedUpdate(DocumentEvent e) { changed(); }

                void changed() {
                    AtIPAddressField.this.model.setSegment(index, fields[index].getText());
                    if (fields[index].getText().length() == 3 && index < 3 && fields[index].hasFocus()) {
                        fields[index + 1].requestFocusInWindow();
                    }
                }
            });
            fields[i] = f;
            add(f);
        }
    }

    public AtIPAddressModel getModel() { return model; }

    public void setEditable(boolean editable) {
        for (JTextField f : fields) {
            f.setEditable(editable);
        }
    }

    public void setToolTipText(String text) {
        super.setToolTipText(text);
        for (int i = 0; fields != null && i < fields.length; i++) {
            if (fields[i] != null) {
                fields[i].setToolTipText(text);
            }
        }
    }

    /** Lets through only edits that leave at most three digits worth at most 255. */
    static class SegmentFilter extends DocumentFilter {
        public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
            replace(fb, offset, 0, text, attr);
        }

        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
            String current = fb.getDocument().getText(0, fb.getDocument().getLength());
            String next = current.substring(0, offset) + (text == null ? "" : text) + current.substring(offset + length);
            if (next.length() <= 3 && next.chars().allMatch(Character::isDigit) && (next.isEmpty() || Integer.parseInt(next) <= 255)) {
                super.replace(fb, offset, length, text, attrs);
            }
        }
    }
}

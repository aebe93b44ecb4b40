package com.renvolin.admin.swing;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field document that holds at most a given number of characters; input beyond it is cut
 * off with a beep.
 */
public class TextFieldLengthDocument extends PlainDocument {

	protected int maxLength;

	public TextFieldLengthDocument(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null) {
			return;
		}
		// A full field beeps and takes nothing; a longer insert keeps only what fits, e.g. max 10,
		// length 8, inserting "abcde" keeps "ab".
		int room = maxLength - getLength();
		if (room <= 0) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		if (str.length() > room) {
			Toolkit.getDefaultToolkit().beep();
			str = str.substring(0, room);
		}
		super.insertString(offs, str, a);
	}
}

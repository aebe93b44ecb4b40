package com.renvolin.admin.swing;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.InsetPanel;

import java.awt.BorderLayout;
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
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Dialog that lists the given items for multiple selection, with OK and Cancel. After it closes,
 * isCancelled tells whether the choice was confirmed and getListComponent gives the selection.
 */
public class ListSelectionDialog extends JDialog implements ActionListener {

	protected static final String OK_COMMAND = "ok";
	protected static final String CANCEL_COMMAND = "cancel";

	protected JList list;
	/**
	 * True until OK is pressed, so closing the window counts as cancelling.
	 */
	protected boolean cancelled = true;

	public ListSelectionDialog(Frame owner, String title, boolean modal, Object[] items) {
		super(owner, title, modal);
		initComponent(items);
	}

	public ListSelectionDialog(Dialog owner, String title, boolean modal, Object[] items) {
		super(owner, title, modal);
		initComponent(items);
	}

	protected void initComponent(Object[] items) {
		InsetPanel top = new InsetPanel(new BorderLayout(5, 5), new Insets(5, 5, 5, 5));
		top.setBackground(SystemColor.white);

		// A null item array shows an empty list.
		list = new JList(items != null ? items : new Object[0]);
		list.setVisibleRowCount(8);
		// Several items, also in separate ranges, can be chosen; callers read them from
		// getListComponent.
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		top.add(new JScrollPane(list), BorderLayout.CENTER);

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		buttonPane.setBackground(SystemColor.white);
		JButton ok = new JButton(UiConstants.OK);
		ok.setActionCommand(OK_COMMAND);
		ok.addActionListener(this);
		JButton cancel = new JButton(UiConstants.CANCEL);
		cancel.setActionCommand(CANCEL_COMMAND);
		cancel.addActionListener(this);
		buttonPane.add(ok);
		buttonPane.add(cancel);
		top.add(buttonPane, BorderLayout.SOUTH);

		setContentPane(top);
		// Enter presses OK and so confirms the current selection.
		getRootPane().setDefaultButton(ok);
		pack();

		// Closing by the window frame leaves cancelled true, so callers treat it like Cancel.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				cancelled = true;
				setVisible(false);
				dispose();
			}
		});
	}

	public JList getListComponent() {
		return list;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void actionPerformed(ActionEvent evt) {
		// Any command other than OK, Cancel included, marks the dialog as cancelled; it is closed
		// and disposed either way.
		cancelled = !OK_COMMAND.equals(evt.getActionCommand());
		setVisible(false);
		dispose();
	}
}

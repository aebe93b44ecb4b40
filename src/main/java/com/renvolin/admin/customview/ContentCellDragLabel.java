/*
 * A Swing label that shows a content cell's display text, acts as a drag source carrying the
 * cell's ContentCellInfo, and offers a right-click popup with a Copy item. A right-button release
 * builds a popup from this label's own items plus the menu items of the enclosing content view.
 * Choosing Copy puts the original label, or failing that the tooltip or shown text, on the system
 * clipboard. Every mouse release and every menu action also reports user activity to the session
 * timeout manager.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.Copy;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.SessionTimeoutManager;

import java.awt.Component;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class ContentCellDragLabel extends JLabel implements ActionListener {
	
	protected Component popupSourceComp;
	protected String cellOrgLabel;
	protected ContentCellInfo cellInfo;

	public ContentCellDragLabel(ContentCellInfo cellInfo, String cellDisplayLabel, String cellOrgLabel) {
		super(cellDisplayLabel, SwingConstants.LEADING);
		this.cellOrgLabel = cellOrgLabel;
		this.cellInfo = cellInfo;
		setBackground(SystemColor.white);
		// Works even though this runs in the constructor, because the dragListener field
		// initializer has already run before the constructor body starts.
		enableDrag(true);
		addMouseListener( new MouseAdapter () {
			public void mouseReleased(MouseEvent evt) {
				SessionTimeoutManager.getInstance().userActionPerformed();
				int mouseButton = evt.getButton();
				// Only the right button (BUTTON3) opens the popup; other releases just count as
				// user activity.
				if ( mouseButton == MouseEvent.BUTTON3 ) {
					doPopup(evt);
				}
			}
		} );
	}
	
	public ContentCellInfo getDragSourceData() {
		return cellInfo;
	}
	
	public void setDragSourceData(ContentCellInfo cellInfo) {
	}
	
	protected JPulseDragSourceListener dragListener =
		new JPulseDragSourceListener(this);
		
	public void enableDrag(boolean enable) {
		dragListener.enableDrag(enable);
	}
	
	public void setPopupSource(Component popupSource) {
		this.popupSourceComp = popupSource;
	}
	
	public Component getPopupSource() {
		return this.popupSourceComp;
	}
	
	public void doPopup(MouseEvent evt) {
		JPopupMenu popup = new JPopupMenu();
		JMenuItem[] selfMenus = createSelfMenuItems(evt);
		// The nearest GuiContentView ancestor is preferred; when the label is not inside one, the
		// popup source is used if it is a GuiContentView, otherwise null is passed on.
		GuiContentView cvComp = (GuiContentView) GuiUtil.getParentForComponent(this,
				GuiContentView.class);
		if ( cvComp == null && popupSourceComp instanceof GuiContentView ) {
			cvComp = (GuiContentView) popupSourceComp;
		}
		GuiUtil.populateContentViewMenuPopup(popup, selfMenus, cvComp);
		// A separator is appended only when the popup already has items.
		if ( popup.getSubElements() != null && popup.getSubElements().length > 0 ) {
			popup.addSeparator();
		}
		popup.show(evt.getComponent(), evt.getX(), evt.getY());
	}
	
	public JMenuItem[] createSelfMenuItems(MouseEvent evt) {
		JMenuItem copyMenu = new JMenuItem(UiConstants.COPY);
		copyMenu.addActionListener(this);
		copyMenu.setActionCommand("Copy");
		JMenuItem[] menus = new JMenuItem[1];
		menus[0] = copyMenu;
		return menus;
	}
	
	public void actionPerformed(ActionEvent evt) {
		SessionTimeoutManager.getInstance().userActionPerformed();
		String cmd = evt.getActionCommand();
		// Matches the "Copy" action command set in createSelfMenuItems, ignoring case.
		if ( cmd.equalsIgnoreCase("Copy") ) {
			// Fallback order is the original label, then the tooltip, then the displayed text, so
			// a null original label still copies something visible.
			String label = cellOrgLabel;
			if ( label == null ) {
				label = getToolTipText();
			}
			if ( label == null ) {
				label = getText();
			}
			Copy.getInstance().copyToSystemClipBoard(label);
		
		}
	}

}

/*
 * An icon label that acts as a drag source carrying a whole GuiContentView, with a localized
 * tooltip offering to drag all elements.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.resource.ResourceManager;

import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ContentViewDragIcon extends JLabel {
	
	private static final String DRAG_ELEMENTS = ResourceManager.
		MESSAGE_RESOURCE.getText("CODE.ContentViewDragIcon.DragAllElements");
	
	protected GuiContentView view;

	public ContentViewDragIcon(GuiContentView view, ImageIcon dragIcon) {
		super(dragIcon, SwingConstants.LEADING);
		this.view = view;
		setBackground(SystemColor.white);
		setToolTipText(DRAG_ELEMENTS);
		enableDrag(true);
	}
	
	public GuiContentView getDragSourceData() {
		return view;
	}
	
	public void setDragSourceData(GuiContentView view) {
	}
	
	/**
	 * This field initializer runs before the constructor body, so the enableDrag(true) call there
	 * finds the listener already built.
	 */
	protected JPulseDragSourceListener dragListener = 
		new JPulseDragSourceListener(this);
		
	public void enableDrag(boolean enable) {
		dragListener.enableDrag(enable);
	}

}

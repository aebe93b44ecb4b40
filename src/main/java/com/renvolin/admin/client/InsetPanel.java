/*
 * A JPanel that reports stored insets in place of border-derived ones, so layout managers keep
 * children inside that margin. The default is 5 on each side.
 */
package com.renvolin.admin.client;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class InsetPanel extends JPanel {
	
	protected Insets insets;
	
	public InsetPanel() {
		insets = new Insets(5,5,5,5);
	}
	
	public InsetPanel(Insets insets) {
		this.insets = insets;
	}
	
	public InsetPanel(LayoutManager l, Insets insets) {
		super(l);
		this.insets = insets;
	}
	
	public InsetPanel(LayoutManager l, boolean isDoubleBuffered, Insets insets) {
		super(l, isDoubleBuffered);
		this.insets = insets;
	}
	
	public void setInsets(Insets insets) {
		this.insets = insets;
	}
	
	public Insets getInsets() {
		// A null set through the constructor or setInsets is replaced by the default margin here.
		if(insets == null) {
			insets = new Insets(5,5,5,5);
		}
		return insets;
	}
}

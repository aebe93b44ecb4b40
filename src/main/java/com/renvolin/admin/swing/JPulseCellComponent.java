/*
 * Plain JPanel subclass with the same two constructors and no behaviour of its own.
 */
package com.renvolin.admin.swing;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JPulseCellComponent extends JPanel{

	public JPulseCellComponent(){
		super();
	}

	public JPulseCellComponent(LayoutManager l){
		super(l);
	}

}

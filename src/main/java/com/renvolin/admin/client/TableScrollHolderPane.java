/*
 * A border-layout panel that hosts a table view and exposes it through RestorableView, forwarding
 * restore and fit requests to its ContentTableViewProvider. A RestorableHelper built from the
 * provider's cvComponent and this panel supplies the menus.
 */
package com.renvolin.admin.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JMenuItem;
import javax.swing.JTable;

public class TableScrollHolderPane extends InsetPanel implements RestorableView{
	    protected ContentTableViewProvider tableViewProvider;
	    RestorableHelper defaultRestorable;
	    public TableScrollHolderPane(ContentTableViewProvider tableViewProvider) {
	        super(new BorderLayout(), new Insets(1,1,1,1));
	        this.tableViewProvider = tableViewProvider;
	        defaultRestorable = new RestorableHelper(tableViewProvider.cvComponent, this);
	        this.setName(RestorableHelper.RESTORABLE);
	    }
	    
	    public RestorableHelper getRestorableHelper() {
	        return defaultRestorable;
	    }
	    
	    /**
	     * The answer follows whichever table the provider has selected at call time, checked
	     * against parentComp with GuiUtil.hasComponent.
	     */
	    public boolean isParent(Component parentComp) {
	        JTable selectedTable = tableViewProvider.getSelectedTable();
	        return GuiUtil.hasComponent(parentComp, selectedTable); 
	    }
	    
	    public Component getComponent() {
	       return this;
	    }
	    
	    public JMenuItem[] getMenus() {return defaultRestorable.getMenus();}
	    public void restore() {
	        tableViewProvider.restoreToDefaultView();
	    }
	    
	    /**
	     * Sizing is delegated to the provider; this panel keeps no size state of its own.
	     */
	    public void fit(Dimension viewSize) {
	       tableViewProvider.fitTableToViewSize(viewSize);
	    }
	    
	    public ContentTableViewProvider getTableViewProvider() {
	       return tableViewProvider;
	    }
}

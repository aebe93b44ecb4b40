package com.renvolin.uiprovider;

import java.io.Serializable;
import java.util.Map;

/**
 * Describes one tab: label, whether it is the default tab, its content view, roles and position.
 */
public class TabViewDef implements Serializable {
	private String tabLabel;
	private boolean defaultTab;
	private ContentViewDef contentViewData;
	private Map roles;
	/**
	 * Position of the tab; set at construction or through setIndex.
	 */
	private int index;
	
	public TabViewDef()
	{
		super();
	}
	
	public TabViewDef(String tabLabel, 
					boolean isDefaultTab, 
					ContentViewDef contentViewData,
					int index)
	{
		this.tabLabel = tabLabel;
		this.defaultTab = isDefaultTab;
		this.contentViewData = contentViewData;
		this.index = index;
	}

	/**
	 * @return the tabLabel
	 */
	public String getTabLabel() {
		return tabLabel;
	}

	/**
	 * @param tabLabel the tabLabel to set
	 */
	public void setTabLabel(String tabLabel) {
		this.tabLabel = tabLabel;
	}

	/**
	 * @return the defaultTab
	 */
	public boolean isDefaultTab() {
		return defaultTab;
	}

	/**
	 * @param isDefaultTab the defaultTab to set
	 */
	public void setDefaultTab(boolean isDefaultTab) {
		this.defaultTab = isDefaultTab;
	}

	/**
	 * Returns the content view given at construction or through setContentView.
	 */
	public ContentViewDef getContentView() {
		return contentViewData;
	}

	public void setContentView(ContentViewDef contentView) {
		this.contentViewData = contentView;
	}

	/**
	 * @return the roles
	 */
	public Map getRoles() {
		return roles;
	}

	/**
	 * @param roles the roles to set
	 */
	public void setRoles(Map roles) {
		this.roles = roles;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	
}

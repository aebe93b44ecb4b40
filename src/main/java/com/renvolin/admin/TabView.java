package com.renvolin.admin;

import java.io.Serializable;

/**
 * Instances of this class represent a tab on the GUI. A top level GUI component has an associated set of tab definitions
 * (named tabs).
 */
public class TabView implements Serializable {

    /**
     * The label that represents the tab on the GUI.
     */
    public String tabLabel;

    /**
     * If true then the tab is selected by default (at the startup of the GUI)
     */
    public boolean defaultTab;

    /**
     * This is the model that is to be displayed when the tab is selected.
     */
    public ContentView contentViewData;
    /**
     * Separate from contentViewData; the constructor with parameters never sets it, so it stays
     * null until setContentViewMetadata is called.
     */
    public ContentViewData contentViewMetadata;

    /**
     * Leaves every field at its default: label null, not the default tab, no content view.
     */
    public TabView() {
    }

    /**
     * Constructor to build an instance of this class when all the parameters are known.
     *
     * @param tabLabel the label that represents the tab on the GUI
     * @param defaultTab if true then the tab is selected by default (at the startup of the GUI)
     * @param contentViewData the model that is to be displayed when the tab is selected
     */
    public TabView(String tabLabel, boolean defaultTab, ContentView contentViewData) {
        this.tabLabel = tabLabel;
        this.defaultTab = defaultTab;
        this.contentViewData = contentViewData;
    }

    /**
     * Return an instance of ContentViewData class that represents the structure of the page associated with this tab.
     */
    public ContentViewData getContentViewMetadata() {
        return this.contentViewMetadata;
    }

    /**
     * Set the ContentViewData that represents the metadata of the page associated with this tab.
     */
    public void setContentViewMetadata(ContentViewData contentViewMetadata) {
        this.contentViewMetadata = contentViewMetadata;
    }

    public String getTabLabel() {
        return tabLabel;
    }

    /**
     * Returns the label as is, so this yields null when no label has been set.
     */
    public String toString() {
        return this.getTabLabel();
    }

    public void setTabLabel(String tabLabel) {
        this.tabLabel = tabLabel;
    }

    public boolean isDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(boolean defaultTab) {
        this.defaultTab = defaultTab;
    }

    /**
     * The getter and setter are named after ContentView but read and write the contentViewData
     * field, not contentViewMetadata.
     */
    public ContentView getContentView() {
        return this.contentViewData;
    }

    public void setContentView(ContentView contentViewData) {
        this.contentViewData = contentViewData;
    }
}

package com.renvolin.uiprovider;

import com.renvolin.admin.ViewContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class configures a page created from tab panes.
 */

public class ContentTabbedViewDef implements Serializable {

    /**
     * The constructor taking a list replaces this list with the caller's list, which is not
     * copied; addTab and removeTab then change the caller's list.
     */
    protected List tabs = new ArrayList();
    protected ViewContext viewContext;
    protected String tabbedViewName;
    protected String label;
    protected boolean autoReload = false;
    protected Map roles;
    protected ContextProcessor contextProcessor;
    protected int index;

    public ContentTabbedViewDef() {
    }

    /**
     * tabs must not be null, or addTab and removeTab will throw.
     */
    public ContentTabbedViewDef(String tabbedViewName, List tabs, ViewContext viewContext) {
        this.tabbedViewName = tabbedViewName;
        this.tabs = tabs;
        this.viewContext = viewContext;
    }

    /**
     * Replace this view's ordered list of pages
     *
     * @param tabs List of tab definitions in the order of the pages
     */
    public void setTabs(List tabs) {
        this.tabs = tabs;
    }

    /**
     * Return an ordered list of page specifications
     *
     * @return List of tab definitions.
     */
    public List getTabs() {
        return tabs;
    }

    public String getLabel() {
        return label;
    }

    public boolean isAutoReload() {
        return autoReload;
    }

    public void setAutoReload(boolean autoReload) {
        this.autoReload = autoReload;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return tabbedViewName;
    }

    public void setName(String tabbedViewName) {
        this.tabbedViewName = tabbedViewName;
    }

    /**
     * Adds a new TabViewDef to this view.
     *
     * @param tabData TabViewDef object which points to the new page
     */
    public void addTab(TabViewDef tabData) {
        // TabViewDef and nested ContentTabbedViewDef entries share one list, so users of getTabs
        // must handle both types.
        tabs.add(tabData);
    }

    /**
     * Removes the TabViewDef from this view.
     *
     * @param tabData TabViewDef object which was previously on this view
     */
    public void removeTab(TabViewDef tabData) {
        // List.remove removes only the first entry equal to tabData and does nothing if none
        // matches.
        tabs.remove(tabData);
    }

    /**
     * Adds a nested tabbed view to this view.
     *
     * @param tabData ContentTabbedViewDef object which points to the new page
     */
    public void addTab(ContentTabbedViewDef tabData) {
        tabs.add(tabData);
    }

    /**
     * Removes the ContentTabbedViewDef from this view.
     *
     * @param tabData ContentTabbedViewDef object which was previously on this view
     */
    public void removeTab(ContentTabbedViewDef tabData) {
        tabs.remove(tabData);
    }

    public Map getRoles() {
        return roles;
    }

    public void setRoles(Map roles) {
        this.roles = roles;
    }

    public ContextProcessor getContextProcessor() {
        return contextProcessor;
    }

    public void setContextProcessor(ContextProcessor contextProcessor) {
        this.contextProcessor = contextProcessor;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}

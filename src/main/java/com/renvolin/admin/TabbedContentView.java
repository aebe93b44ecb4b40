/*
 * Describes one named tabbed view: a title, a label, a message, a view context, an auto-reload
 * flag and the name of a target pane, plus an ordered list of tabs. Tabs may be plain TabView
 * entries or other TabbedContentView instances, so views can nest. The tab list is the only
 * collection, and every tab method reads or changes that same list object.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabbedContentView implements Serializable {

    protected String tabbedViewName;
    protected ViewContext viewContext;
    protected String title;
    /**
     * Holds TabView and TabbedContentView elements together, so readers must check each element's
     * type. It starts empty, so addTab works after the no-argument constructor.
     */
    protected List tabs = new ArrayList();
    protected String targetViewPaneName;
    protected String message;
    protected String label;
    protected boolean autoReload = false;

    public TabbedContentView() {
    }

    /**
     * Stores the caller's list itself, not a copy, so changes made through either reference are
     * shared. A null list makes addTab and removeTab throw.
     */
    public TabbedContentView(String pName, List pTabs, ViewContext pViewContext) {
        tabbedViewName = pName;
        tabs = pTabs;
        viewContext = pViewContext;
    }

    /**
     * The text that is to be displayed on the top of this component when it is constructed on the GUI.
     */
    public void setLabel(String labelArg) {
        this.label = labelArg;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isAutoReload() {
        return autoReload;
    }

    public void setAutoReload(boolean autoReload) {
        this.autoReload = autoReload;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTabs(List tabListArg) {
        this.tabs = tabListArg;
    }

    /**
     * Returns the live list, so changes to it alter this view's tabs directly.
     */
    public List getTabs() {
        return this.tabs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTabbedViewName() {
        return tabbedViewName;
    }

    public void setTabbedViewName(String tabbedViewName) {
        this.tabbedViewName = tabbedViewName;
    }

    public void addTab(TabView tab) {
        tabs.add(tab);
    }

    /**
     * List.remove drops only the first matching entry and does nothing if tab is absent. Neither
     * tab class shown overrides equals, so matching is by identity.
     */
    public void removeTab(TabView tab) {
        tabs.remove(tab);
    }

    public void addTab(TabbedContentView tab) {
        tabs.add(tab);
    }

    public void removeTab(TabbedContentView tab) {
        tabs.remove(tab);
    }

    public ViewContext getViewContext() {
        return this.viewContext;
    }

    public void setViewContext(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    public String getTargetViewPaneName() {
        return this.targetViewPaneName;
    }

    public void setTargetViewPaneName(String targetViewPaneName) {
        this.targetViewPaneName = targetViewPaneName;
    }

    /**
     * Returns the title, which is null until setTitle is called or a title is otherwise assigned.
     */
    public String toString() {
        return this.getTitle();
    }
}

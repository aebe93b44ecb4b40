package com.renvolin.admin;

import java.io.Serializable;

/**
 * Names a content view (or tabbed view) to load, with the view and time context to load it in.
 * It is what the console sends to the manager to ask for a view, and what back/forward history and
 * bookmarks keep.
 */
public class ContentViewData implements Serializable {

    /**
     * newInstance copies only the fields declared here and always returns a plain ContentViewData.
     */
    protected String contentViewName;
    protected ViewContext viewContext;
    protected TimeContext timeContext;
    protected String contextDisplayName;
    protected boolean tabbedView;

    /**
     * For a tabbed view, the tab that was selected when this data was recorded.
     */
    public String lastSelectedTabName;

    /**
     * For a tabbed view, the content view shown in the selected tab when this data was recorded.
     */
    public ContentView selectedContentView;

    public ContentViewData() {
    }

    public ContentViewData(String contentViewName, ViewContext viewContext) {
        this.contentViewName = contentViewName;
        this.viewContext = viewContext;
    }

    /**
     * Returns a copy with its own clone of the view context and its own time context, so that
     * changing the copy's contexts leaves this one unchanged.
     */
    public ContentViewData newInstance() {
        // The view context is cloned so that changes to the copy's context leave this instance's
        // context unchanged.
        ViewContext vc = (viewContext != null) ? (ViewContext) viewContext.clone() : null;
        ContentViewData copy = new ContentViewData(contentViewName, vc);
        copy.timeContext = (timeContext != null) ? timeContext.newInstance() : null;
        copy.contextDisplayName = contextDisplayName;
        copy.tabbedView = tabbedView;
        copy.lastSelectedTabName = lastSelectedTabName;
        // The selected content view is shared, not copied: both instances refer to the same
        // ContentView.
        copy.selectedContentView = selectedContentView;
        return copy;
    }

    public String getContentViewName() {
        return contentViewName;
    }

    public void setContentViewName(String contentViewName) {
        this.contentViewName = contentViewName;
    }

    public ViewContext getViewContext() {
        return viewContext;
    }

    public void setViewContext(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    public TimeContext getTimeContext() {
        return timeContext;
    }

    public void setTimeContext(TimeContext timeContext) {
        this.timeContext = timeContext;
    }

    public String getContextDisplayName() {
        return contextDisplayName;
    }

    public void setContextDisplayName(String contextDisplayName) {
        this.contextDisplayName = contextDisplayName;
    }

    public boolean isTabbedView() {
        return tabbedView;
    }

    public void setTabbedView(boolean tabbedView) {
        this.tabbedView = tabbedView;
    }

    /**
     * Returns just the view name, which is null when no name was set.
     */
    public String toString() {
        return contentViewName;
    }
}

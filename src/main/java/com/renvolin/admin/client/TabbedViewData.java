package com.renvolin.admin.client;

import java.io.Serializable;

/**
 * This is a data transfer object that is used to attach the tab information to the
 * current view.
 */

public class TabbedViewData implements Serializable {
    public String tabName;
    public int selectedTab;

    public TabbedViewData(String tabName, int selectedTab) {
        this.tabName = tabName;
        this.selectedTab = selectedTab;
    }
}

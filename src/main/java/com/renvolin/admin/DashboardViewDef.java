package com.renvolin.admin;

import java.io.Serializable;

/**
 * Names a dashboard view of a user: where it comes from ("0" the user's own views, "1" views shared
 * with the user), its type ("0" a plain view, "1" a tabbed view) and its name.
 */
public class DashboardViewDef implements Serializable {

    /**
     * Source and type are the codes "0" or "1" held as strings, so compare them with equals, not
     * as numbers.
     */
    private String source;
    private String type;
    private String viewName;

    public DashboardViewDef(String source, String type, String viewName) {
        this.source = source;
        this.type = type;
        this.viewName = viewName;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getViewName() {
        return viewName;
    }
}

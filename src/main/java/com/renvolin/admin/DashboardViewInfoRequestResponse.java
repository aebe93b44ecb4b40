package com.renvolin.admin;

import com.renvolin.service.BaseValueObject;

import java.io.Serializable;
import java.util.List;

/**
 * A value object that carries the list of dashboard views (DashboardViewDef) a user may open, under
 * the type name "DashboardViewInfo".
 */
public class DashboardViewInfoRequestResponse extends BaseValueObject implements Serializable {

    /**
     * Passed to BaseValueObject as the type name this object is known by.
     */
    private static final String TYPE_NAME = "DashboardViewInfo";
    /**
     * Null until setDashboardViewInfo is called. The getter returns the stored list, so changes by
     * either side are shared.
     */
    private List _dashboardViewInfo;

    public DashboardViewInfoRequestResponse() {
        super(TYPE_NAME);
    }

    /**
     * The list is stored as given, not copied.
     */
    public void setDashboardViewInfo(List dashboardViewInfo) {
        this._dashboardViewInfo = dashboardViewInfo;
    }

    public List getDashboardViewInfo() {
        return this._dashboardViewInfo;
    }
}

/*
 * A serializable value object whose only payload is a map, stored and returned by reference; the
 * constructor passes the fixed type name "ViewLoadingTimeMap" to BaseValueObject.
 */
package com.renvolin.admin;

import com.renvolin.service.BaseValueObject;

import java.io.Serializable;
import java.util.Map;

public class ViewLoadingTimeMapRequestResponse extends BaseValueObject implements Serializable {

    private static final String TYPE_NAME = "ViewLoadingTimeMap";
    private Map _viewLoadingTimeMap;


    public ViewLoadingTimeMapRequestResponse() {
        super(TYPE_NAME);
    }
    
    public void setViewLoadingTimeMap(Map viewLoadingTimeMap) {
        this._viewLoadingTimeMap = viewLoadingTimeMap;
    }

    public Map getViewLoadingTimeMap() {
        return this._viewLoadingTimeMap;
    }
}

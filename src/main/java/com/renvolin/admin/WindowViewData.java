/*
 * A serializable value object that carries one WindowViewPane by reference; the constructor passes
 * the fixed type name "InfrastructureConfig" to BaseValueObject.
 */
package com.renvolin.admin;

import com.renvolin.service.BaseValueObject;

import java.io.Serializable;

public class WindowViewData extends BaseValueObject implements Serializable {

    private static final String TYPE_NAME = "InfrastructureConfig";
    private WindowViewPane _windowViewPane;


    public WindowViewData() {
        super(TYPE_NAME);
    }
    
    public void setWindowViewPane(WindowViewPane windowViewPane) {
        this._windowViewPane = windowViewPane;
    }

    public WindowViewPane getWindowViewPane() {
        return this._windowViewPane;
    }
}

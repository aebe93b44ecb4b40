/*
 * A serializable value object that carries one named payload of any type; the constructor passes
 * the fixed type name "UserData" to BaseValueObject, and the accessors only store and return the
 * two fields.
 */
package com.renvolin.admin;

import com.renvolin.service.BaseValueObject;

import java.io.Serializable;

public class UserDataRequestResponse extends BaseValueObject implements Serializable {

    private static final String TYPE_NAME = "UserData";
    private String _dataName;
    private Object _userData;


    public UserDataRequestResponse() {
        super(TYPE_NAME);
    }
    
    public void setDataName(String dataName) {
        this._dataName = dataName;
    }

    public String getDataName() {
        return this._dataName;
    }

    public void setUserData(Object userData) {
        this._userData = userData;
    }

    public Object getUserData() {
        return this._userData;
    }
}

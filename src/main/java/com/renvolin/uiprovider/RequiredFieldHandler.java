/*
 * Validation handler that gives a control a "value is required" error when its value is null, its
 * string form is empty according to Util.isEmpty, or it is an empty Collection.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.util.Util;

import java.util.Collection;

/**
 * Checks whether a text field is required and has non-empty
 * value.
 */
public class RequiredFieldHandler extends BaseControlHandler {

    @Override
    public void validate() {
        Attribute control = getControl();
        Object object = control.getValueObject();
        // The size check is needed because an empty collection's toString is "[]", which is not an
        // empty string.
        if( object == null)
        	control.setErrorMessage(BaseFormPlugin.getString("CODE.RequiredFieldHandler.ValueIsRequired"));
        else 
        	if ((Util.isEmpty(object.toString())) || 
        		(object instanceof Collection &&
        		 ((Collection)object).size() == 0)
        		)
        		control.setErrorMessage(BaseFormPlugin.getString("CODE.RequiredFieldHandler.ValueIsRequired"));
    }
}

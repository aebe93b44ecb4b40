/*
 * Builds an exception whose error list holds one OBJ_NOT_FOUND error with object name and key
 * text.
 */
package com.renvolin.service;

public class ObjectNotFoundException extends ServiceExecutionException {
    public ObjectNotFoundException(String objectName, Object keyObject) {
        super(objectName + " object not found");
        setErrorList(ErrorList.createSingleErrorList("OBJ_NOT_FOUND", objectName, keyObject.toString()));
    }
}

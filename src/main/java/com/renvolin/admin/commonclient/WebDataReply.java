package com.renvolin.admin.commonclient;

import java.io.Serializable;

/**
 * The reply the web server sends back for a WebDataRequest: the serialised reply service data of
 * the manager, or the serialised error when the manager failed. Serialized whole, so every field
 * must stay serializable.
 */
public class WebDataReply implements Serializable {

    /**
     * The byte arrays are stored and returned as given, so callers share them with this object.
     */
    private byte[] serviceData;
    /**
     * Set only through setError. It stays null for a reply built from service data alone.
     */
    private byte[] error;

    public WebDataReply(byte[] serviceData) {
        this.serviceData = serviceData;
    }

    public byte[] getServiceData() {
        return serviceData;
    }

    /**
     * Null when the manager replied without error.
     */
    public byte[] getError() {
        return error;
    }

    public void setError(byte[] error) {
        this.error = error;
    }
}

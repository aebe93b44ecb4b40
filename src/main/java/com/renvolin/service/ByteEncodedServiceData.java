package com.renvolin.service;

import java.io.Serializable;

/**
 * Payload of ServiceIF.executeBytePayload: a serialised request or reply, and the serialised
 * error (a stack trace) when the call failed.
 */
public class ByteEncodedServiceData implements Serializable {

    /**
     * Either array may be null; a missing payload stays null rather than becoming an empty array.
     */
    private byte[] _data;
    private byte[] _error;

    public ByteEncodedServiceData() {
    }

    public ByteEncodedServiceData(byte[] data) {
        _data = data;
    }

    public byte[] getData() {
        return _data;
    }

    public void setData(byte[] data) {
        _data = data;
    }

    public byte[] getError() {
        return _error;
    }

    public void setError(byte[] error) {
        _error = error;
    }

    public String toString() {
        // Only the sizes are printed, never the contents, e.g. "ByteEncodedServiceData data 12
        // bytes, error 340 bytes".
        return "ByteEncodedServiceData data " + (_data == null ? "null" : _data.length + " bytes")
            + (_error == null ? "" : ", error " + _error.length + " bytes");
    }
}

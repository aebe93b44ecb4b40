package com.renvolin.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialisation of objects to and from byte arrays, for payloads carried as bytes between the
 * console, the web tier and the manager. Failures are unchecked, as callers treat them like any
 * other error of the request.
 */
public class ByteUtil {

    /**
     * The classes these payloads carry, the project's own and the JDK's; a stream naming any other is
     * refused.
     */
    public static final ObjectInputFilter FILTER =
        ObjectInputFilter.Config.createFilter("com.renvolin.**;java.**;javax.**;!*");

    private ByteUtil() {
    }

    /**
     * A null object is serialised too, so the reply still carries a decodable payload.
     */
    public static byte[] getByteFromObject(Object obj) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot serialize " + obj.getClass().getName() + ": " + e, e);
        }
    }

    /**
     * Null bytes (no payload) give null.
     */
    public static Object getObjectFromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            in.setObjectInputFilter(FILTER);
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot deserialize " + bytes.length + " bytes: " + e, e);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Cannot deserialize: " + e, e);
        }
    }
}

/*
 * Holds an object that is serialized into a private byte array whenever the wrapper itself is
 * serialized. The object is rebuilt only on the next call to get, so it is not deserialized until
 * it is needed. This holds even in the sending process, because writing clears the live object.
 */
package com.renvolin.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DelayedDeserializationWrapper implements Serializable {

    /**
     * This field is transient, so only _serializedForm is written. After set, writeObject or get,
     * at most one of the two fields is non-null.
     */
    private transient Object _obj;
    private byte[] _serializedForm;

    public DelayedDeserializationWrapper() {
    }

    public DelayedDeserializationWrapper(Object obj) {
        set(obj);
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {

        // Clears _obj once its bytes are captured, so even this wrapper returns a freshly
        // deserialized copy on its next get.
        if (_obj != null) {
            ByteArrayOutputStream memoryOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream serializer = new ObjectOutputStream(memoryOutputStream);
            serializer.writeObject(_obj);
            serializer.flush();

            _serializedForm = memoryOutputStream.toByteArray();
            _obj = null;
        }
        stream.defaultWriteObject();
    }

    public void set(Object obj) {
        _obj = obj;
        _serializedForm = null;
    }

    public Object get() {
        try {
            if (_serializedForm != null) {
                ByteArrayInputStream memoryInputStream = new ByteArrayInputStream(_serializedForm);
                ObjectInputStream deserializer = new ObjectInputStream(memoryInputStream);
                // Deserialization is restricted by ByteUtil.FILTER before any object is read.
                deserializer.setObjectInputFilter(ByteUtil.FILTER);

                _obj = deserializer.readObject();
                _serializedForm = null;
            }
            return _obj;
        } catch (IOException e) {
            // Both failures are rethrown unchecked with only the message and no cause attached;
            // _serializedForm is still set, because it is cleared only after a successful read.
            throw new RuntimeException(e.getMessage());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}

package com.renvolin.java;

import com.renvolin.util.Debug;

/**
 * Collection of method names having the
 * semantic of being used by a particular instance
 * of an abstract resource. So jms, servlet etc.
 */
public class ClassUSES extends ClassSemantic {

    private static final String LOG_TAG = "ClassUSES";

    /**
     * Constructor
     * 
     * @see com.renvolin.java.ClassSemantic
     */
    ClassUSES(String className, String[] methods) {
        // The constructor is package-private, so entries can only be created within
        // com.renvolin.java.
        super(className, methods);
    }

    public void dump() {
        // methods must be non-null, since its length is read below.
        String[] methodStrings = getMethods();

        Debug.info.msg(LOG_TAG, "ClassUSES begin::");
        Debug.info.msg(LOG_TAG, "Class name: " + getClassName() + " has ",
                methodStrings.length + " methods");
        // Each method is logged with its index, e.g. "0\t*".
        for (int i = 0; i < methodStrings.length; i++)
            Debug.info.msg(LOG_TAG,i + "\t"+ methodStrings[i]);

        Debug.info.msg(LOG_TAG, "ClassUSES end::");
    }
}

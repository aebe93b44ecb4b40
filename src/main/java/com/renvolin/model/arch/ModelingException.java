/*
 * Checked exception whose only data is the message given to its constructor.
 */
package com.renvolin.model.arch;

public class ModelingException extends Exception {
    public ModelingException(String string) {
        super(string);
    }
}

package com.renvolin.admin;

import java.io.Serializable;

/**
 * Returned by a form plugin instead of a view while a long action runs: the console shows a
 * "please wait" animation with this message.
 */
public class ContentAnimationView implements Serializable {

    /**
     * Set only by the constructor, so the message cannot change once this view has been returned.
     */
    private String displayMessage;

    public ContentAnimationView(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    /**
     * The second line of the wait banner; null lets the console show its default text.
     */
    public String getDisplayMessage() {
        return displayMessage;
    }
}

package com.renvolin.uiprovider;

/**
 * Shared definitions for UI form helpers.
 */
public class FormHelper {
    /**
     * Standard log UI plugin tag
     */
    protected static final String LOG_TAG = FormHelper.class.getName();
}

/*
 * Abstract base class that declares only a private log tag constant.
 */
package com.renvolin.model;

public abstract class RenvolinMBean {

    private static final String LOG_TAG = "RenvolinMBean";
}

// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common;

/** Takes the licence key of the report part; the stand-in checks nothing. */
public class SmartJReport {
    public static void setLicenseKey(String key) {
    }
}

// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.common;

/** Takes the licence key of the graph part; the stand-in checks nothing. */
public class SmartJGraph {
    public static void setLicenseKey(String key) {
    }
}

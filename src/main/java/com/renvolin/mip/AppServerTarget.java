/*
 * Holds one application-server deployment target: a name, an integer type code from the constants
 * below, an up flag and an admin-server flag. An instance can be built empty and filled later with
 * setValues, which overwrites all four fields at once. isServer and isCluster only compare the
 * type code, so a load balancer or proxy type answers false to both. Equality looks at names
 * alone. createTargetList joins the names of an array of targets into one comma-separated string.
 */
package com.renvolin.mip;

public class AppServerTarget {
    private static final String LOG_TAG = "AppServerTarget";

    public static final int TARGET_UNKNOWN = 0;
    public static final int TARGET_SERVER = 1;
    public static final int TARGET_CLUSTER = 2;
    public static final int TARGET_HTTP_SERVER = 3;
    public static final int TARGET_LOAD_BALANCER = 4;
    public static final int TARGET_PROXY_SERVER = 5;

    private String _name;
    private int _type;
    private boolean _isUp;
    private boolean _isAdminServer;

    public AppServerTarget() {
    }

    public AppServerTarget(
        String name, int type, boolean isUp, boolean isAdminServer
    ) {
        _name = name;
        _type = type;
        _isUp = isUp;
        _isAdminServer = isAdminServer;
    }

    public void setValues(
        String name, int type, boolean isUp, boolean isAdminServer
    ) {
        _name = name;
        _type = type;
        _isUp = isUp;
        _isAdminServer = isAdminServer;
    }

    public String getName() {
        return _name;
    }

    public int getType() {
        return _type;
    }

    public boolean isServer() {
        return _type == TARGET_SERVER;
    }

    public boolean isCluster() {
        return _type == TARGET_CLUSTER;
    }

    public boolean isUp() {
        return _isUp;
    }

    public boolean isAdminServer() {
        return _isAdminServer;
    }

    /**
     * Two targets are equal when their names match; type, up state and admin flag are ignored.
     */
    public boolean equals(Object obj) {
        AppServerTarget _target
        = (AppServerTarget) obj;
        return getName().equals(_target.getName());
    }

    // Creates a comma-separated list of the target names
    public static String createTargetList(AppServerTarget[] targets) {
        // The comma goes before every name but the first, so names "a" and "b" give "a,b" and an
        // empty array gives "".
        String targetList = "";
        for (int i=0; i<targets.length; i++) {
            if (i > 0) targetList += ",";
            targetList += targets[i].getName();
        }
        return targetList;
    }
}

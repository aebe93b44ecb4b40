/*
 * Serializable holder of three public version strings; DataCom's webVersion reply fills only
 * version from Version.getInstance() and leaves build and builtOn null before encoding it to
 * bytes.
 */
package com.renvolin.admin.commonclient;

import java.io.Serializable;

public class JPulseVersionInfo implements Serializable {
    public String version;
    public String build;
    public String builtOn;
    
    public JPulseVersionInfo(String _myVersionToBeSet, String _myBuildToBeSet, String _myBuiltOnToBeSet) {
        version = _myVersionToBeSet;
        build = _myBuildToBeSet;
        builtOn = _myBuiltOnToBeSet;
    }
    
}

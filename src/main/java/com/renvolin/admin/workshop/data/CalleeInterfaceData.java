/*
 * Its toString falls back to "A Callee"; everything else comes from BaseControlData.
 */
package com.renvolin.admin.workshop.data;

public class CalleeInterfaceData extends BaseControlData {
    public CalleeInterfaceData() {}
    
    public CalleeInterfaceData(MethodData[] controlObjects) {
        super(controlObjects);
    }
}

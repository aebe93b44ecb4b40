/*
 * Adds nothing to its parent; it passes the time and path object straight up.
 */
package com.renvolin.admin.callgraph;

import java.util.Date;

public class StepPathDataItem extends CallPathTimeDataItem {

    public StepPathDataItem(Date time, CallPathObject cpo) {
        super(time, cpo);
    }
}

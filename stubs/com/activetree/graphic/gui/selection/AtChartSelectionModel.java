// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.selection;

import java.io.Serializable;

/** Whether a chart keeps one selected object or many. */
public class AtChartSelectionModel implements Serializable {
    public static final int SINGLE_SELECTION = 1;
    public static final int MULTIPLE_SELECTION = 2;

    protected int selectionMode = SINGLE_SELECTION;

    public int getSelectionMode() { return selectionMode; }
    public void setSelectionMode(int mode) { selectionMode = mode; }
}

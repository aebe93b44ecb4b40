/*
 * Holds the owner window and two pairs of content view data and GUI content view, one pair per
 * column, for a two-column comparison. Index 0 addresses the first pair and index 1 the second.
 * The getters return null for any other index, and the setters ignore it.
 */
package com.renvolin.admin.client;

import java.awt.Window;
import java.io.Serializable;

public class ComparisonViewDataSource implements Serializable {
    /**
     * Fixed at 2 with no setter, which matches the two index slots the accessors below support.
     */
    protected int colSpans = 2;

    protected Window owner;

    protected com.renvolin.admin.ContentViewData cvData1;
    protected com.renvolin.admin.client.GuiContentView cvComp1;

    protected com.renvolin.admin.ContentViewData cvData2;
    protected com.renvolin.admin.client.GuiContentView cvComp2;

    public ComparisonViewDataSource(Window owner,
                                    com.renvolin.admin.ContentViewData cvData1, com.renvolin.admin.client.GuiContentView cvComp1,
                                    com.renvolin.admin.ContentViewData cvData2, com.renvolin.admin.client.GuiContentView cvComp2) {
        this.owner = owner;
        this.cvData1 = cvData1;
        this.cvComp1 = cvComp1;
        this.cvData2 = cvData2;
        this.cvComp2 = cvComp2;
    }

    public int getColumnSpans() {
        return colSpans;
    }

    public Window getOwner() {
        return owner;
    }

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    /**
     * For example, index 1 returns cvData2, while index 2 or -1 returns null.
     */
    public com.renvolin.admin.ContentViewData getContentViewData(int colSpanIndex) {
        if (colSpanIndex == 0) {
            return cvData1;
        } else if (colSpanIndex == 1) {
            return cvData2;
        }
        return null;
    }

    /**
     * An index other than 0 or 1 leaves both slots unchanged without any error.
     */
    public void setContentViewData(com.renvolin.admin.ContentViewData cvData, int colSpanIndex) {
        if (colSpanIndex == 0) {
            cvData1 = cvData;
        } else if (colSpanIndex == 1) {
            cvData2 = cvData;
        }
    }

    public com.renvolin.admin.client.GuiContentView getContentViewComponent(int colSpanIndex) {
        if (colSpanIndex == 0) {
            return cvComp1;
        } else if (colSpanIndex == 1) {
            return cvComp2;
        }
        return null;
    }

    public void setContentViewComponent(com.renvolin.admin.client.GuiContentView cvComp, int colSpanIndex) {
        if (colSpanIndex == 0) {
            cvComp1 = cvComp;
        } else if (colSpanIndex == 1) {
            cvComp2 = cvComp;
        }
    }


}

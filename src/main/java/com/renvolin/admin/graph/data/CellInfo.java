/*
 * Holds one cell's size, its horizontal and vertical gaps (35 each by default) and an arbitrary
 * data object, all as public fields with accessors. The class is Serializable.
 */
package com.renvolin.admin.graph.data;

import java.io.Serializable;

public class CellInfo implements Serializable {
    public DimensionInfo size = new DimensionInfo();
    public int hGap = 35;
    public int vGap = 35;
    public Object data = null;

    /**
     * Copies field by field, so the new instance shares the same DimensionInfo and data objects,
     * and changing one instance's size object changes the other's.
     */
    public CellInfo newInstance(){
        CellInfo newCellInfo = new CellInfo();
        newCellInfo.size = this.size;
        newCellInfo.hGap = this.hGap ;
        newCellInfo.vGap = this.vGap;
        newCellInfo.data = this.data;
        return newCellInfo;
    }
    public int getHorizontalGap() {
        return hGap;
    }

    public void setHorizontalGap(int hGap) {
        this.hGap = hGap;
    }

    public int getVerticalGap() {
        return vGap;
    }

    public void setVerticalGap(int vGap) {
        this.vGap = vGap;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

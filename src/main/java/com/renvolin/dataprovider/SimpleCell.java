/*
 * Wraps AbstractCell in a concrete class. Each typed constructor creates an empty cell and stores
 * one value through the matching inherited setter. The public getters and setString only pass
 * through to inherited underscore-prefixed methods, which makes them callable from outside the
 * class hierarchy.
 */
package com.renvolin.dataprovider;

import com.renvolin.datamanager.AbstractCell;

public class SimpleCell extends AbstractCell {
    public SimpleCell() {
        super();
    }

    public SimpleCell(int intValue) {
        super();
        super.setInt(intValue);
    }

    public SimpleCell(long longValue) {
        super();
        super.setLong(longValue);
    }

    public SimpleCell(double doubleValue) {
        super();
        super.setDouble(doubleValue);
    }

    public SimpleCell(String stringValue) {
        super();
        super.setString(stringValue);
    }

    public SimpleCell(Comparable obj) {
        super();
        super.setObject(obj);
    }

    public void setString(String s) {
        super.setString(s);
    }

    public int intValue() {
        return super._intValue();
    }

    public long longValue() {
        return super._longValue();
    }

    public double doubleValue() {
        return super._doubleValue();
    }

    public String stringValue() {
        return super._toString();
    }
}

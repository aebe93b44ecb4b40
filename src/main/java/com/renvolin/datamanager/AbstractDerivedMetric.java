/*
 * Base for a metric computed from two typed arguments. It holds the derived type name and the two
 * argument type names, all fixed at construction. Numeric IDs for these names are resolved lazily
 * through the shared ID map table, which creates an ID for any name it has not seen. The check
 * methods let subclasses validate their arguments before computing a value. Argument column names
 * are optional and stay null until setArgumentColumns is called.
 */
package com.renvolin.datamanager;

import java.sql.SQLException;

public abstract class AbstractDerivedMetric
        implements DerivedMetric {

    private final String _abstractType;
    private final String[] _argTypes;
    private String[] _argColumns;

    private int _abstractID;
    private int[] _argIDs;

    protected AbstractDerivedMetric(String derivedType, String argType0, String argType1) {

        _argTypes = new String[2];
        _abstractType = derivedType;
        _argTypes[0] = argType0;
        _argTypes[1] = argType1;
    }

    public String getAbstractType() {
        return _abstractType;
    }

    public int getAbstractID() throws SQLException {
        // A non-positive ID counts as unresolved, so the lookup is repeated on each call until the
        // table returns a positive ID; the same lookup also fills _argIDs.
        if (_abstractID <= 0) {
            initIDs();
        }
        return _abstractID;
    }

    public String[] getArgumentTypes() {
        return _argTypes;
    }

    public int[] getArgumentIDs() throws SQLException {
        // Stays null until the first lookup, which also sets _abstractID.
        if (_argIDs == null) {
            initIDs();
        }
        return _argIDs;
    }

    public abstract String getDerivationRule();

    public abstract long getMetricValue(String arg0Type,
                                        long arg0Value,
                                        String arg1Type,
                                        long arg1Value);

    public abstract long getMetricValue(int arg0ID,
                                        long arg0Value,
                                        int arg1ID,
                                        long arg1Value)
            throws SQLException;


    public void setArgumentColumns(String arg0Column, String arg1Column) {
        _argColumns = new String[2];
        _argColumns[0] = arg0Column;
        _argColumns[1] = arg1Column;
    }

    public String[] getArgumentColumns() {
        return _argColumns;
    }

    protected void checkArgTypes(String arg0Type, String arg1Type) {
        // Order matters: argument 0 must match the first constructor type and argument 1 the
        // second.
        if (!_argTypes[0].equals(arg0Type)) {
            throw new IllegalArgumentException("wrong abstract type 0, expected " +
                    _argTypes[0] + " got " +
                    arg0Type);
        }
        if (!_argTypes[1].equals(arg1Type)) {
            throw new IllegalArgumentException("wrong abstract type 1, expected " +
                    _argTypes[1] + " got " +
                    arg1Type);
        }
    }

    private void initIDs() throws SQLException {
        MapTable _idTable = MapTable.getInstance(MapTable.ID_TABLE);
        _abstractID = _idTable.getOrCreateID(_abstractType);
        _argIDs = new int[2];
        _argIDs[0] = _idTable.getOrCreateID(_argTypes[0]);
        _argIDs[1] = _idTable.getOrCreateID(_argTypes[1]);
    }

    protected void checkArgIDs(int arg0ID, int arg1ID) throws SQLException {
        // Looks the IDs up again on every call rather than reusing the cached array, so each check
        // can reach the table.
        initIDs();
        if (arg0ID != _argIDs[0]) {
            throw new IllegalArgumentException("wrong abstract ID 0, expected " +
                    _argIDs[0] + " got " +
                    arg0ID);
        }
        if (arg1ID != _argIDs[1]) {
            throw new IllegalArgumentException("wrong abstract ID 1, expected " +
                    _argIDs[1] + " got " +
                    arg1ID);
        }
    }

}

package com.renvolin.datamanager;

import java.sql.SQLException;

/**
 * A derived metric.
 *
 */
public interface DerivedMetric {
    
    public static final String OP_MEAN = "/";
    public static final String OP_CONCAT = "#";
    public static final String RULE_MEAN = "mean";
    public static final String RULE_CONCAT = "concat";
    /**
     * Holds every operator character, used to check a parsed operator with indexOf.
     */
    public static final String OP_ALL = OP_MEAN + OP_CONCAT;

    String getAbstractType();
    /**
     * May hit the DB, hence the SQLException.
     */
    int getAbstractID() throws SQLException;
   
    /** The type/column names of the arguments to this derived metric.
     *  There are only two types of arguments (for now).
     */
    public String[] getArgumentTypes();

    /** Return the ID/value of the arguments to this derived metric.
     *  There are only two types of arguments (for now).
     */
    public int[] getArgumentIDs() throws SQLException;
    
    /** Set the name of the columns to use to obtain the values of the derived
     * metric's arguments. The default behavior (ie, if this is not used) will be 
     * to use the argument's ID (eg, domain ID).
     * @param arg0value The column to use to retrieve the value of the first argument.
     * @param arg1value The column to use to retrieve the second argument's value
     */
    public void setArgumentColumns(String arg0value, String arg1value);
 
    /** Return the columns used to obtain the values of the arguments to this
     *  derived metric.
     */
   public String[] getArgumentColumns();
    /** The derivation rule, "mean" or "concat". Only two-argument
     * derivation rules are supported.
     */
    public String getDerivationRule();

    /** Return the derived value of the given base values. */
    public long getMetricValue(String arg0Value, long arg0, String arg1Value, long arg1);
    /**
     * The same as above, but the arguments are passed as IDs, which may need a DB lookup.
     */
    public long getMetricValue(int arg0, long arg0Value, int arg1, long arg1Value) throws SQLException;
} // DerivedMetric

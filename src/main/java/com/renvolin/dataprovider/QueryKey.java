package com.renvolin.dataprovider;

/**
 * A virtual column interface supporting the mapping of SQL table columns to generic (non SQL specific) column indices.
 */
public interface QueryKey
{
    /**
     * Maps a raw value of a key to its bucket name; overloads cover each value type that a Cell
     * can hold.
     */
    public String getBucket(int value);

    public String getBucket(long value);

    public String getBucket(String value);

    public String getBucket(Object value);

    public String[] getBucketNames();

    /**
     * Returns the name of the column selected from the inner SQL query.
     */
    public String getKeyName();

    /**
     * Returns the name of this column in the construction of the outer SQL query.
     * Use null when use the SQL column name.
     */
    public String getColumnName();
}

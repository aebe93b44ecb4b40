package com.renvolin.uiprovider;

/**
 * Query interface.
 * This is the entry point to use for accessing results of any
 * kind of queries from the data layer.
 */
public interface Query {
    /**
     * Context key and markers used in id components; the values are matched as literal strings.
     */
    static final String CONTEXT_KEY_TIME = "timeID";
    static final String ID_COMPONENT_WILDCARD = "*";
    static final String ID_COMPONENT_CONTEXT = "?";
    static final String ID_COMPONENT_CONTEXT_DISPLAY = "??";

    /**
     * The name of this query.
     *
     * @return Name of query instance.
     */
    public String getName();

    /**
     * Executes this query.
     *
     * @return Result of query.
     */
    public QueryResult execute();

    /**
     * Returns the query definition.
     *
     * @return Query definition.
     */
    public AbstractQueryDef getQueryDef();

    /**
     * Return true if it the results of the query is cachable
     *
     * @return boolean
     */
    public boolean isCacheable();
}

/*
 * Root content of a database schema: a verbose flag and the DB definitions grouping.
 */
package com.renvolin.xmlbinding.xsd;

public interface DBSchemaType {
    boolean isVerbose();

    void setVerbose(boolean verbose);

    DBDefinitionsType getDbDefinitions();

    void setDbDefinitions(DBDefinitionsType dbDefinitions);
}

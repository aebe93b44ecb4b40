/*
 * Supplies JDBC connections to EMRepo, which asks for one per published event.
 */
package com.renvolin.integration.em;

import java.sql.Connection;
import java.sql.SQLException;

public interface EMRepoConnectionProvider {
  public Connection getConnection()  throws SQLException;
}

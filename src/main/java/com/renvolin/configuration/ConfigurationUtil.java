/*
 * Copies configuration files between disk and a database table keyed by manager id, configuration
 * type and file name. It uses one connection taken from the data manager's pool when the class
 * loads. Writing deletes any row for the same key and then inserts the file's text; reading writes
 * every stored row for a type back to the file name it was saved under. useEmRepo gates callers:
 * it is true only when the property enables the repository and the connection was obtained.
 */
package com.renvolin.configuration;

import com.renvolin.datamanager.DataManager;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ConfigurationUtil {
    private static final String LOG_TAG = ConfigurationUtil.class.getName();
    /**
     * Defaults to true when the property is absent.
     */
    private static final boolean USE_EM_REPO = 
        PropertyFile.getBoolean("ConfigurationManager.UseEmRepo", true);

    private static final String DELETE_SQL = 
        "DELETE FROM adp_config WHERE manager_id = ? and config_type = ? and "
        + "config_filename = ?";
        
    private static final String READ_SQL = 
        "SELECT config_file, config_filename FROM adp_config "
        + "WHERE manager_id = ? and config_type = ?";

    private static final String INSERT_SQL = 
        "INSERT INTO adp_config (manager_id, config_type, config_filename, "
        + "config_file) VALUES (?,?,?,?)";

    /**
     * A single shared connection is taken once when the class loads, only when the repository is
     * enabled; if that fails it stays null and the repository is never used.
     */
    private static Connection conn = USE_EM_REPO ? getConnection() : null;

    public ConfigurationUtil() {
    }

    public static void writeToDB(String configType, String filename) {
        Log.info.msg(LOG_TAG, "Writing config data file " + filename + " to db");

        // Delete then insert keeps at most one row per manager, type and file name instead of
        // adding duplicates.
        deleteFromDB(configType, filename);

        PreparedStatement insst;
        
        try {
            insst = conn.prepareStatement(INSERT_SQL);
            File file = new File(filename);
            Reader reader = new FileReader(file);

            try {
                insst.setString(1, DataManager.MANAGER_ID);
                insst.setString(2, configType);
                insst.setString(3, filename);
                // The whole file is streamed as character data, with the length taken from
                // File.length and cast to int.
                insst.setCharacterStream(4, reader, (int)file.length());
                insst.executeUpdate();
                Log.info.msg(LOG_TAG, "Successfully stored configuration data in db.");
            } finally {
                insst.close();
                reader.close();
            }
        } catch (Exception e) {
            Log.err.msg(LOG_TAG, "Error while saving config data in db.", e);
        } 

    }

    public static boolean readFromDB(String configType) {
        Log.info.msg(LOG_TAG, "Loading config data of type " + configType + 
                     " from db");

        PreparedStatement st;

        // Stays true unless at least one row is read, so it is also true when the query fails
        // before the first row.
        boolean empty = true;

        try {
            st = conn.prepareStatement(READ_SQL);

            try {
                st.setString(1, DataManager.MANAGER_ID);
                st.setString(2, configType);

                ResultSet rs = st.executeQuery();

                try {
                    while(rs.next()) {
                         empty = false;
                        
                         Reader reader = 
                        rs.getCharacterStream("config_file");
                         Writer writer = 
                        new FileWriter(rs.getString("config_filename"));

                         int c;
                         while((c = reader.read()) != -1) {
                             writer.write((char)c);
                         }

                         reader.close();
                         writer.close();
                    }
                } finally {
                    rs.close();
                }
            } finally {
                st.close();
            }
        } catch (Exception e) {
            Log.err.msg(LOG_TAG, "Error while loading config data from db.", e);
        }
        return empty;
    }

    /**
     * Removes the row for this manager, type and file name; SQL errors are logged, not thrown.
     */
    public static void deleteFromDB(String configType, String filename) {
        Log.info.msg(LOG_TAG, "Deleting config data file " + filename + " from db");

        try {
            PreparedStatement st = conn.prepareStatement(DELETE_SQL);

            try {
                st.setString(1, DataManager.MANAGER_ID); 
                st.setString(2, configType);
                st.setString(3, filename);
                st.executeUpdate();
            } finally {
                st.close();
            }
        } catch (SQLException e) {
            Log.err.msg(LOG_TAG, "Error while deleting config data from db.", e);
        }

    }

    /**
     * Returns null when no connection could be allocated, which makes useEmRepo false for the life
     * of the class.
     */
    private static Connection getConnection() {
        Connection conn = null;

        try {
            conn = 
DataManager.getInstance().getConnectionPool().allocate(LOG_TAG);
            Log.info.msg(LOG_TAG, "Successfully obtained db connection.");
        } catch (Exception e) {
            Log.err.msg(LOG_TAG, "Error obtaining db connection.", e); 
        }

        return conn;
    }

    /**
     * Check to see if configuration data should be persisted to the
     * EM repository database.
     *
     * @return true if enabled and a db connection is available
     */
    public static boolean useEmRepo() {
        return USE_EM_REPO && conn != null;
    }

}

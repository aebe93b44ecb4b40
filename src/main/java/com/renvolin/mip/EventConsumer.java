/*
 * Contract for a component that reads events from a database through JDBC. init receives the meta
 * class name, a query string and its parameter, a weight, a scan interval, SLO templates, the
 * collected meta classes, a delayed-insert flag and a backup directory. createStatement,
 * executeQuery and consume read result rows, and updateActivityMetrics turns them into metrics.
 * The collected meta classes and meta objects can change at runtime, and the connection methods
 * allow a pooled connection to be acquired and released.
 */
package com.renvolin.mip;

import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.MetaObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;

public interface EventConsumer {
    public String getID();
    public void init(String metaClassName,
            String qtql,
            Object qParam,
            int weight,
            long scanInterval,
            Map sloTemplateMap,
            Collection collectedMetaClasses,
            boolean delayedInsert,
            String backupDir
		) throws SQLException;

	public void addCollectedMetaClass(MetaClass metaClass);
	public void removeCollectedMetaClass(MetaClass metaClass);

	public void addCollectedMetaObject(MetaObject metaObject) throws SQLException;
	public void removeCollectedMetaObject(MetaObject metaObject) throws SQLException;

	public void createStatement() throws SQLException;
	public void destroyStatement() throws SQLException;
	public ResultSet executeQuery() throws SQLException;
	
	public void consume(ResultSet rs) throws SQLException;

	public void updateActivityMetrics() throws SQLException;
	
	public void shutdown();
	
	// methods related to jdbc connection pooling
	public boolean isConnected();
    public boolean checkStatus();
	public boolean releaseConnection() throws SQLException;
	public boolean acquireConnection() throws SQLException;
	public boolean isPooledConnection();
}

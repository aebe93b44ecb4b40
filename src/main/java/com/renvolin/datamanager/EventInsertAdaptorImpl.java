/*
 * Stores events as rows of an event table, completes earlier zero-duration rows in place, and runs
 * the actions that an event names. Events passed to setEvent(int, RenvolinEvent) are only queued.
 * The Dispatcher later takes each entry, stores its managed entity ID on the base adaptor, and
 * inserts the row through the column-level setEvent. It then invokes each action listed in the
 * event's "action" attribute. The column positions are looked up once in the constructor and
 * reused for every insert, while updateEvent builds and runs its own UPDATE statement.
 */
package com.renvolin.datamanager;

import com.renvolin.action.ActionManager;
import com.renvolin.dataprovider.EventInsertAdaptor;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.util.Debug;
import com.renvolin.util.DispatchQueue;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Insert implementation for managing events.
 */

class EventInsertAdaptorImpl extends InsertAdaptorImpl 
                             implements EventInsertAdaptor
{
    private static final String LOG_TAG = "EventInsertAdaptorImpl";
    private static final boolean _trace = 
        PropertyFile.getBoolean("EventInsertAdaptorImpl.Trace", false);

    private static final String[] DUMMY_STRING_ARRAY = new String[0];

    /**
     * Field initializers run only after super(name, dm, tm) returns, so this lookup already sees
     * the initialized base adaptor; the constructor then asserts that the result is positive.
     */
    private int _idCol = super.getColumnNumber("ev_id");
    private int _typeCol;
    private int _entityInstanceCol;

    private int _rootTransCol;

    private int _parentIdCol;
    private int _parentTypeCol;
    private int _meIdCol;
    private int _tsStartCol;
    private int _tsEndCol;
    private int _durationCol;
    private int _expirationCol;
    private int _attrCol;
    private int _managerCol;
    /**
     * Queue that carries events from setEvent(int, RenvolinEvent) to the insert; it is created in
     * the constructor and shut down in close.
     */
    private Dispatcher _dispatcher;

    EventInsertAdaptorImpl(String name, DataManager dm, TableMeta tm)
      throws SQLException
    {
        super(name, dm, tm);
        assert(_idCol > 0);
        _typeCol = super.getColumnNumber("ev_type");
        assert(_typeCol > 0);
        _entityInstanceCol = super.getColumnNumber("ev_entity_instance_id_type");
        assert(_entityInstanceCol > 0);
        _parentIdCol = super.getColumnNumber("ev_parent_event_id");
        assert(_parentIdCol > 0);
        _parentTypeCol = super.getColumnNumber("ev_parent_event_type");
        assert(_parentTypeCol > 0);
        _meIdCol = super.getColumnNumber("ev_me_id");
        assert(_typeCol > 0);
        _tsStartCol = super.getColumnNumber("ev_start");
        assert(_tsStartCol > 0);
        _tsEndCol = super.getColumnNumber("ev_complete");
        assert(_tsEndCol > 0);
        _durationCol = super.getColumnNumber("ev_duration");
        assert(_durationCol > 0);
        _expirationCol = super.getColumnNumber("ev_expiration");
        assert(_expirationCol > 0);
        _attrCol = super.getColumnNumber("ev_attributes");
        assert(_attrCol > 0);
        _managerCol = super.getColumnNumber("manager_id");
        assert(_managerCol > 0);

        _rootTransCol = super.getColumnNumber("ev_root_trans_id");
        assert(_rootTransCol > 0);

        // The limit comes from the property "<name>.EventInsertQueueLimit" and is -1 when the
        // property is absent; the value is passed unchanged to DispatchQueue.
        String queueName = name + ".EventInsertQueue";
        int queueLimit = PropertyFile.getInt( queueName + "Limit", -1 );
        _dispatcher = new Dispatcher( name, queueLimit );
    }

    /**
     * Handle Renvolin event.
     *
     * @param meID managed entity ID
     * @param event Renvolin event
     */
    public void setEvent(int meID, RenvolinEvent event)
    {
        // No row is written here: the entry keeps the managed entity ID together with the event so
        // that dispatch can apply it before inserting, and this method returns as soon as the
        // entry is queued.
        QueueEntry entry = new QueueEntry(meID, event);
        _dispatcher.enqueue(entry);
    }

    /**
     * Handle Renvolin event.
     */
    public void setEvent(String eventId,
                         String rootTransId,
                         String eventType,
                         String entityInstanceId,
                         String parentEventId,
                         String parentEventTypeId,
                         long sourceStartTimeMillis, 
 		         long sourceEndTimeMillis, 
                         long expiration, 
 		         Map eventAttributes)
        throws SQLException
    {
        // A negative duration is clamped to 0 rather than rejected, e.g. start 1000 and end 900
        // give -100, which is stored as 0, while start 1000 and end 1500 give 500; the value is
        // narrowed to int when it is bound.
        long duration = sourceEndTimeMillis - sourceStartTimeMillis;

        if (duration < 0)
        {
            duration = 0;
        }

        // A non-positive expiration becomes Long.MAX_VALUE - 1, the value that
        // EventPurging.purgeByLifetime matches exactly, so such rows are purged by the age of
        // their start time instead of by ev_expiration.
        if (expiration <= 0)
        {
            expiration = 9223372036854775806L;
        }

        // The serialized attributes are stored as they are, and updateEvent later compares
        // ev_attributes against a string built by the same call, so both paths must serialize with
        // mapToEscapedString for an update to find its row.
        final String attrString = Util.mapToEscapedString(eventAttributes);

        try
        {
            // Each column value is staged on the base adaptor first, and insert() then writes them
            // as one row.
            super.setString(_typeCol, eventType);
            super.setString(_rootTransCol, rootTransId);  // root trans ID
            super.setString(_idCol, eventId);             // new event ID
            super.setString(_entityInstanceCol, entityInstanceId);
            super.setString(_parentIdCol, parentEventId);
            super.setString(_parentTypeCol, parentEventTypeId);

            super.setLong(_tsStartCol, sourceStartTimeMillis);
            super.setLong(_tsEndCol, sourceEndTimeMillis);
            super.setInt(_durationCol, (int)duration);
            super.setLong(_expirationCol, expiration);
            super.setString(_attrCol, attrString);
            super.setString(_managerCol, DataManager.MANAGER_ID);
            super.insert();
        }
        catch (InsertAdaptorImpl.IllegalValueException ive)
        {
            // Emit an error message and then continue.
            Log.err.msg(LOG_TAG, "setEvent: "
                        + eventType
                        + " "
                        + entityInstanceId
                        + " "
                        + sourceStartTimeMillis
                        + " "
                        + sourceEndTimeMillis
                        + " "
                        + duration
                        );

            // Only IllegalValueException is caught, so an illegal value is logged and the caller
            // continues; an SQLException from the setters or insert() still propagates.
            Log.recordException(ive, LOG_TAG + ":setEvent");
        }
    }

    public void updateEvent(String eventId,
                            String rootTransId,
                            String eventType,
                            String entityInstanceId,
                            String parentEventId,
                            String parentEventTypeId,
                            long sourceStartTimeMillis,
                            long sourceEndTimeMillis,
                            long expiration,
                            Map eventAttributes)
        throws SQLException
    {
        // Unlike setEvent, a negative duration is rejected here, e.g. start 2000 and end 1500
        // throw IllegalArgumentException, with both times shown as millis and as dates, before any
        // SQL runs.
        long duration = sourceEndTimeMillis - sourceStartTimeMillis;

        if (duration < 0)
        {
            Date startDate = new Date(sourceStartTimeMillis);
            Date endDate = new Date(sourceEndTimeMillis);

            throw new IllegalArgumentException(
                "endTime " + sourceEndTimeMillis + " " + endDate.toString() 
                + " < startTime " + sourceStartTimeMillis + " "
                + startDate.toString());

        }

        // The same sentinel as in setEvent is used, so the WHERE clause's ev_expiration=? matches
        // rows that were inserted with a non-positive expiration.
        if (expiration <= 0)
        {
            expiration = 9223372036854775806L;
        }

        // We are searching based on the attribute string
        final String attrString = Util.mapToEscapedString(eventAttributes);

        int rowCount = updateEvent(eventId, 
                                   rootTransId, 
                                   eventType, 
                                   sourceStartTimeMillis, 
                                   sourceEndTimeMillis, 
                                   (int)duration, 
                                   expiration, 
                                   attrString);

        // Zero or several updated rows are only logged as a warning; no exception reaches the
        // caller.
        if (rowCount != 1)
        {
            Log.warn.msg( LOG_TAG, "Update found ", rowCount, " rows: type "
                        , eventType, " ", attrString );
        }
    }

    /**
     * Builds and runs an UPDATE that moves a started event to its completed state and returns the
     * JDBC update count.
     */
    private int updateEvent(String eventId,
                            String rootTransId,
                            String type,
                            long sourceStartTimeMillis,
                            long sourceEndTimeMillis,
                            int duration,
                            long expiration,
                            String attrString)
        throws SQLException
    {
        final String tblName = super.getTableName();
        StringBuffer sb = new StringBuffer();

        sb.setLength(0);
        sb.append(" UPDATE ")
          .append(DataManager.enquoteName(tblName))
          .append(" SET ")
          .append("ev_start")
          .append("=?,")
          .append("ev_complete")
          .append("=?,")
          .append("ev_duration")
          .append("=?,")
          .append("ev_attributes")
          .append("=?")
          ;

        // Only rows still marked with ev_duration=0 are candidates, and ev_me_id is matched
        // against the managed entity ID currently stored on the base adaptor, which the dispatcher
        // sets before each insert.
        sb.append(" WHERE ")
          .append("ev_start")
          .append("=?")
          .append(" AND ")
          .append("ev_duration")
          .append("=0")
          .append(" AND ")
          .append("ev_expiration")
          .append("=?")
          .append(" AND ")
          .append("ev_me_id")
          .append("=?")
          .append(" AND ")
          .append("ev_type")
          .append("=?")
          .append(" AND ")
          .append("ev_attributes")
          .append("=?")
          ;

        if (_trace)
             Debug.info.msg(LOG_TAG, sb.toString());
        
        // The statement is prepared on every call and closed in the finally block, even when
        // executeUpdate throws.
        PreparedStatement pstmt = super.prepareStatement(sb.toString());

        try
        {
            // The binding order follows the placeholders: indexes 1 to 4 fill SET and 5 to 9 fill
            // WHERE. The start time is bound twice because the row keeps the start time it is
            // matched on.
            pstmt.setLong(1, sourceStartTimeMillis);          //set ?
            pstmt.setLong(2, sourceEndTimeMillis);            //set ?
            pstmt.setInt(3, duration);                        //set ?
            pstmt.setString(4, attrString);                   //set ?
            pstmt.setLong(5, sourceStartTimeMillis);          //where ?
            pstmt.setLong(6, expiration);                     //where ?
            pstmt.setLong(7, super.getManagedEntityID());     //where ?
            pstmt.setString(8, type);                         //where ?
            pstmt.setString(9, attrString);                   //where ?

            return pstmt.executeUpdate();
        }
        finally
        {
            pstmt.close();
        }
    }

    /**
     * DispatchQueue subclass whose dispatch turns each queued QueueEntry into an inserted row plus
     * the actions it names.
     */
    private class Dispatcher extends DispatchQueue
    {
        Dispatcher(String name, int queueLimit)
        {
            super(name, -1, queueLimit);
        }

        protected void dispatch(Object obj)
        {
            try
            {
                QueueEntry entry = (QueueEntry)obj;
                int meID = entry.meID;
                RenvolinEvent event = entry.event;

                // The entry's managed entity ID is stored on the base adaptor before the insert;
                // it is the same value that updateEvent later reads through getManagedEntityID.
                setManagedEntityID(meID);

                setEvent(event.getEventID(),
                         event.getRootTransId(),
                         event.getEventType(),
                         event.getEntityInstanceId(),
                         event.getParentEventId(),
                         event.getParentEventTypeId(),
                         event.getEventStartTimeMillis(),
                         event.getEventEndTimeMillis(),
                         event.getEventExpirationMillis(),
                         event.getEventAttributes());

                // Actions run only after the insert. A value such as "a,b" is split on commas and
                // executes a and then b, and when the attribute is absent no action runs.
                String actionString = (String)event.getEventAttributes().get("action");

                List actions = 
                    (actionString == null) 
                    ? null 
                    : Util.stringToList(actionString, ",");

                if (null != actions)
                {
                    Iterator iter = actions.iterator();
                    while (iter.hasNext())
                    {
                        String actionID = (String)iter.next();

                        // Each action runs in its own try block, so one failing action is logged
                        // and the remaining ones still run.
                        try
                        {
                            ActionManager.getInstance().executeAction(actionID, event);
                        }
                        catch (Exception ex)
                        {
                            Log.recordException(ex, "action invocation failed: " + event.getEventType());
                        }
                    }
                }
            }
            catch (Throwable th)
            {
                // Any other failure, such as an SQLException from the insert, is logged and
                // swallowed so that dispatch returns normally; any actions not yet run for that
                // entry are skipped.
                Log.recordException(th, LOG_TAG + "$Dispatcher");
            }
        }
    }

    /**
     * Immutable pair of the managed entity ID and the event, queued by setEvent and unpacked by
     * dispatch.
     */
    private static class QueueEntry
    {
        int meID;
        RenvolinEvent event;

        QueueEntry(int meID, RenvolinEvent event)
        {
            this.meID = meID;
            this.event = event;
        }
    }

    public void close()
    {
        // The dispatcher is shut down before the base adaptor is closed.
        _dispatcher.shutdown(true);
        super.close();
    }
}

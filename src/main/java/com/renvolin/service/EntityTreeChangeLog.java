/*
 * Keeps an in-memory list of EntityTreeChangeRecord entries, numbered 0, 1, 2 and on in arrival
 * order, and lets callers fetch every record newer than the last ID they saw. addEvent appends
 * under the object lock and, once the list passes the high-water size, drops records older than
 * the configured lifetime; getLogEntries maps IDs to list indices through _startID. Settings are
 * read from PropertyFile at construction. The thread itself only idles, and init and shutdown
 * start and stop it only when queuing is enabled.
 */
package com.renvolin.service;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityTreeChangeLog extends Thread {

   public static int DEFAULT_CHANGE_RECORD_LIFETIME = 300000;
   public static int DEFAULT_QUEUE_IDlE_TIME = 3; //seconds
	
  public final static String QUEUE_ENTITY_TREE_CHANGE_EVENTS = "UIProvider.QueueEntityTreeChangeEvents";
  public final static String ENTITY_TREE_CHANGE_EVENT_IDLE_SECONDS = "UIProvider.EntityTreeChangeEventIdleSeconds";
  public final static String CHANGE_RECORD_LIFETIME_SECONDS = "UIProvider.ChangeRecordLifeTimeSeconds";

  private static int SIZE_HIGH_WATER = 100;

  private static final String LOG_TAG = "EntityTreeChangeLog";

	private long _recordIDcounter;
	private long _startID;
	private long _endID;
	private boolean _changeLogActive;
	private boolean _queueEntityTreeChangeEvents;
	private long _entityTreeChangeEventIdleMillis;
	private long _changeRecordLifeTimeMillis;
	private long _lastPostTime;
  private ArrayList _log;
  
  public EntityTreeChangeLog( ) {
	  _log = new ArrayList();
	  setName("EntityTreeChangeLog Thread");

//    _startID is the ID of the oldest kept record, _endID the ID the next record gets
		_startID = 0;
		_endID = 0;
	  
	  _queueEntityTreeChangeEvents = PropertyFile.getBoolean(
	    QUEUE_ENTITY_TREE_CHANGE_EVENTS, false);

			int entityTreeChangeEventIdleSeconds =
				 PropertyFile.getInt(ENTITY_TREE_CHANGE_EVENT_IDLE_SECONDS, DEFAULT_QUEUE_IDlE_TIME);
			// Multiplying by 1000L does the arithmetic in long, so a large seconds setting cannot
			// overflow int; the default gives 3 × 1000 = 3000 ms.
			_entityTreeChangeEventIdleMillis = entityTreeChangeEventIdleSeconds * 1000L;

			// The 300000 ms default is passed as 300 seconds and turned back into 300000 ms below.
			int changeRecordLifeTimeSeconds =
				 PropertyFile.getInt(CHANGE_RECORD_LIFETIME_SECONDS, DEFAULT_CHANGE_RECORD_LIFETIME / 1000);
			_changeRecordLifeTimeMillis = changeRecordLifeTimeSeconds * 1000L;

    _changeLogActive = true;
  }

  public long getStartID() {
		return _startID;
	}

  /*
	* Return a list of change log entries
	*/
	public synchronized List getLogEntries(long lastID) {
		// Returns the records with IDs above lastID. With IDs 0 to 2 kept, _startID 0 and _endID
		// 3: lastID 0 gives nextID 1, resultSize 2 and sourceBase 1, so IDs 1 and 2 come back;
		// lastID 2 gives an empty list; lastID 3 gives null.
		long nextID = lastID + 1;

//   Return null if requested ID out of range
		if (nextID < _startID || nextID > _endID) {
			 return null;
		}

//   Position the start of result set by skipping over
		int resultSize = (int) (_endID - nextID);
		ArrayList resultList = new ArrayList(resultSize);
		// A list index is the record ID minus _startID, which holds while purging removes only the
		// oldest records, as it does when creation times rise with IDs.
		int sourceBase = (int) (nextID - _startID ); //could eliminate this extra variable

//   For now just copy the elements to the result set
		for (int i = 0 ; i < resultSize; i++) {
				 resultList.add(_log.get(i+sourceBase));
		}
		return resultList;
	}

  public synchronized void addEvent( String treeNodeID, String treeName, String eventType) {
    _lastPostTime = System.currentTimeMillis();
	  EntityTreeChangeRecord rec = new EntityTreeChangeRecord(
			eventType, treeNodeID, treeName, _endID, _lastPostTime);
		// The record took the old _endID as its ID; the counter and _endID then advance together,
		// keeping _endID one past the newest ID.
		_endID = _recordIDcounter += 1;
		_log.add(rec);

		// Purging first runs at 101 records and then on every add while the list stays above 100,
		// removing only expired records, so a busy log can grow well past 100.
		if (_log.size() > SIZE_HIGH_WATER) {
			 purgeOldEntries();
		}

   }

  private void purgeOldEntries() {
    if (_log.size() == 0) {
		   return;
     }
		long currentTime = System.currentTimeMillis();
		for (Iterator iterI = _log.iterator(); iterI.hasNext();) {
			 EntityTreeChangeRecord rec = (EntityTreeChangeRecord) iterI.next();
               if (currentTime - rec.getCreationTime() > _changeRecordLifeTimeMillis) {
					// Each removal moves _startID to one past that record's ID, leaving it at the
					// first kept ID.
					_startID = (rec.getRecordID() + 1);
                  iterI.remove();
                }
           }
	}

  public void shutdown() {
    // The thread starts only when queuing is on; notify under the lock ends the current wait
    // early, so the loop sees the cleared flag before Util.protectedJoin is called.
    if (_queueEntityTreeChangeEvents) {
			_changeLogActive = false;
        synchronized (this) {
			    notify();
			  }
			Util.protectedJoin(this);
		 }
	}

  public void init() {
    if (_queueEntityTreeChangeEvents) {
       start();
     }
  }

  public void run() {

     while (_changeLogActive) {
        try {
         synchronized (this) {
			   // A timeout, a notify and a spurious wakeup all lead back to the flag check; an
			   // interrupt is logged and the loop goes on.
			   wait(_entityTreeChangeEventIdleMillis);
      	 }
// 	      Idle until shutdown
		    if (_changeLogActive) {
		    	continue;
		    }
		    break;
	 		} catch (InterruptedException e) {
	 			Log.info.msg(LOG_TAG, "EntityTreeChangeLog service thread: Interrupted from notify");
	 		}
    }
	  Log.info.msg(LOG_TAG, "EntityTreeChangeLog service thread stopped");
   }
}

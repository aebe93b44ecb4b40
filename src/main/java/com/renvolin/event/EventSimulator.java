/*
 * Replays events from a text stream on a background thread. Each line not starting with "#" is
 * split on commas into five fields: sleep time, two type names, an attribute map and a
 * managed-entity match map. After sleeping, it publishes one event to the EventManager for every
 * stored managed-entity map that matches. Each event carries the "_simulated_" attribute key that
 * isSimulatedEvent checks.
 */
package com.renvolin.event;

import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.util.Log;
import com.renvolin.util.SimpleMapPredicate;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A helper class to read an input file which contains events to be simulated.
 * It will simulate the event according to the relative timing.  
 */
public class EventSimulator implements Runnable 
{
  private Thread theThread = null;
  private BufferedReader _reader;
  private static String[] DUMMY_ARRAY = new String[0];
  private static final String LOG_TAG ="EventSimulator";
  private ManagedEntityTable _idTable;

  public EventSimulator(String stream) throws Exception
  {
    this(new FileInputStream(stream));
  }	

  public EventSimulator(InputStream inStream)
  {
    _reader = new BufferedReader(new InputStreamReader(inStream));
    _idTable = ManagedEntityTableFactory.getInstance();
  }

  /**
   * Calling start twice starts only one thread, because the handle is set on the first call.
   */
  public void start() 
  {
    if (theThread == null) 
    {
      theThread = new Thread(this, this.getClass().getName());
      theThread.start();
    }
  }

  public void join() throws InterruptedException //Don't call this unless you know whats going on.
  {
    if ( theThread != null ) {
      theThread.join();
    }
  }
	
  private static final String SIMULATED = "_simulated_"; 
  public static boolean isSimulatedEvent(RenvolinEvent evt) 
  {
	  // Only the key's presence counts; its value is never read.
	  return ( evt.getEventAttributes().containsKey(SIMULATED) );
  }

  public void run()
  {
    Thread myThread = Thread.currentThread();

    // run does nothing unless it is running on the thread that start created, so a direct call to
    // run from another thread returns at once.
    if (theThread == myThread) 
    {
      try 
      {
        String line = _reader.readLine();
        while ( line != null ) 
        {
          if ( !line.startsWith("#") ) 
          {
            String[] data = parseData( line );
            // StringTokenizer skips empty fields, so a line such as "100,,B,x=1,y=2" gives four
            // fields and is logged and ignored.
            if ( data.length == 5 ) // default: sleepTime ,ent_type, evt_type,eventMap,entityMap
            {
              long timeToSleep = Long.parseLong(data[0]);
              Thread.sleep(timeToSleep);
              // All events from one line share this time as both start and end.
              long now = System.currentTimeMillis();
              Map eventAttr = toMap(data[3]);
              Map managedEntity = toMap(data[4]);             
              System.out.println("Start = "+System.currentTimeMillis());
              Iterator it = _idTable.getMaps(new SimpleMapPredicate(managedEntity)).iterator();
              System.out.println("End = "+System.currentTimeMillis());
              while (it.hasNext()) 
              {
                // The marker goes into the single eventAttr map, so every event built from this
                // line holds the same map instance.
                eventAttr.put(SIMULATED, "true");
            	  RenvolinEvent event = new RenvolinEvent(data[1], data[2], eventAttr,(Map) it.next(), now, now);
            	  event.setActionMap(Collections.EMPTY_MAP);
                EventManager.getInstance().publishEvent(event);
              }
            } 
            else 
            {
              Log.warn.msg(LOG_TAG, "Ignore incomplete data line "+line);
            }
          }
          line = _reader.readLine();
        }
        _reader.close();
      } catch (Exception e) {
        Log.err.recordException(e,LOG_TAG);
      } finally {
    	  try {
    		_reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
      }
    }
  }

  public String[] parseData( String dataString) 
  {
    StringTokenizer st = new StringTokenizer( dataString, "," );
    ArrayList list = new ArrayList();
    while( st.hasMoreTokens() ) {
      list.add( st.nextToken().trim() );
    }
    return (String[])list.toArray( DUMMY_ARRAY );
  }
  
  public Map toMap(String dataString)
  {
	  // Pairs are separated by "|", and the whole map must contain no comma because parseData has
	  // already split the line on commas.
	  StringTokenizer st = new StringTokenizer( dataString, "|" );
	  Map m = new HashMap();
	  String nameValue, name;
	  StringTokenizer st2;
	  String value;
	  while(st.hasMoreTokens())
	  {
		  nameValue = st.nextToken();
		  // "a=b=c" yields a mapped to b, "a" yields a mapped to null, and "=b" yields b mapped to
		  // null, because delimiters are skipped.
		  st2 = new StringTokenizer(nameValue,"=");
		  if(st2.hasMoreTokens())
		  {
			  name = st2.nextToken();
			  value = null;
			  if(st2.hasMoreTokens())
			  {
				  value = st2.nextToken();
			  }
			  m.put(name,value);
		  }
	  }
	  return m;
  }
  
  public void stop()
  {
    // run checks this handle only on entry, so a loop that is already running keeps reading.
    theThread = null;
  }
}

/*
 * Loads a two-column slo.config file that maps placeholder tokens to event fields, then rewrites
 * message templates by replacing each token with the matching value from a RenvolinEvent. The
 * constructor reads the trace flag, builds the config path under the home directory and fills
 * _sloMap through readFile. Each transformMessage call then walks the whole map against one
 * message. dumpAllValues and print only write an event's contents to the debug log. getSloProperty
 * hands out the same map that transformMessage reads.
 */
package com.renvolin.event.action;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

public class ConfigureActionMessage {
    /**
     * Absolute path of slo.config under the home directory, built once in the constructor.
     */
    private String _sloConfig;
    /**
     * Maps a placeholder token to a field name, e.g. key $ID with value EventID. It is filled by
     * readFile and read by transformMessage, so a later readFile call adds or overwrites entries
     * without clearing the old ones.
     */
    private Map    _sloMap;

    private final String LOG_TAG = "MsgProcess";

    /**
     * Set from Event.Action.trace; when true, transformMessage logs every map entry and the
     * message before and after substitution.
     */
    boolean _trace = false;

    /**
     * readFile runs last because it needs both _sloConfig and _sloMap already set.
     */
    ConfigureActionMessage() {
	_trace = PropertyFile.getBoolean("Event.Action.trace",false);
	String renvolinHome = PropertyFile.getHome();
	_sloConfig = renvolinHome + File.separator + "config" + File.separator + "slo.config";
	_sloMap = new HashMap();
	readFile();
    }

    /**
     * Logs each entry of map as one Key=..., Value=... debug line, in the map's iteration order.
     */
    public void print(String tag,Map map) {
        Collection entries = map.entrySet();
        Iterator it = entries.iterator();
        while(it.hasNext()) {
            Map.Entry e = (Map.Entry)it.next();
            Debug.info.msg(LOG_TAG,"Key=" + e.getKey() + " Value=" + e.getValue());
        }
    }

    /**
     * When the attribute, entity or action map is null, its entries are skipped, but its Begin and
     * End marker lines still print.
     */
    public void dumpAllValues(RenvolinEvent event) {
        // Debugging
        // Print ID, Type, Atributes, ManagedEntity, Actions
        String eventID = event.getEventID();
        Debug.info.msg(LOG_TAG,"eventID=" + eventID);
        String eventType = event.getEventType();
        Debug.info.msg(LOG_TAG,"eventType=" + eventType);
        Map attributes = event.getEventAttributes();
        Debug.info.msg(LOG_TAG,"Event Attributes Begin ...");
        if(attributes != null) {
            print(LOG_TAG,attributes);
        }
        Debug.info.msg(LOG_TAG,"Event Attributes End ...");
        Debug.info.msg(LOG_TAG,"Managed Entities Begin ...");
        Map managedEntityMap = event.getManagedEntityPropertyMap();
        if(managedEntityMap != null) {
            print(LOG_TAG,managedEntityMap);
        }
        Debug.info.msg(LOG_TAG,"Managed Entities End ...");
        long startTime = event.getEventStartTimeMillis();
        long endTime = event.getEventEndTimeMillis();
        long expTime = event.getEventExpirationMillis();
        Debug.info.msg(LOG_TAG,"startTime=" + startTime);
        Debug.info.msg(LOG_TAG,"endTime=" + endTime);
        Debug.info.msg(LOG_TAG,"expirationTime=" + expTime);
        Debug.info.msg(LOG_TAG,"Action Map Begin ...");
        Map actionMap = event.getActionMap();
	if(actionMap != null) {
	    print(LOG_TAG,actionMap);
	}
        Debug.info.msg(LOG_TAG,"Action Map End ...");
    }

    /**
     * Each line must split on tabs or spaces into exactly two tokens, key then value. For example,
     * "$ID EventID" maps $ID to EventID, while "$ID Event ID" gives three tokens and is logged and
     * skipped. A repeated key overwrites the earlier value. An I/O failure is logged and leaves
     * the entries read so far.
     */
    public void readFile() {
	    try {
	      FileInputStream fstream = new FileInputStream(_sloConfig);
	      DataInputStream in = new DataInputStream(fstream);
	      while(in.available() !=0) {
		StringTokenizer st;
		String line = in.readLine();
		Debug.info.msg(LOG_TAG,line);
		st = new StringTokenizer(line,"\t ");
		if(st.countTokens() != 2) {
		    Log.err.msg(LOG_TAG,"Error:" + line);
		    continue;
		}
		_sloMap.put(st.nextToken(),st.nextToken());
	      }
		in.close();
	    } catch (Exception e) {
		Log.err.msg(LOG_TAG,"File input error");
                Log.recordException(e,LOG_TAG);
	    }
    }

    /**
     * Returns msg with each configured token replaced, applying the entries in HashMap order. On
     * any exception the untouched original is returned, so partial substitutions are discarded.
     */
    public String transformMessage(String msg,RenvolinEvent event) {
        String origMsg = msg;
	try{
        Collection entries = _sloMap.entrySet();
        Iterator it = entries.iterator();
        Map evntAttr = event.getEventAttributes();
        Map meProp = event.getManagedEntityPropertyMap();
        if(meProp == null)
            meProp = Collections.EMPTY_MAP;
        while(it.hasNext()) {
            Map.Entry e = (Map.Entry)it.next();
	    if(_trace)
		Debug.info.msg(LOG_TAG,"Key = " + e.getKey() + ", Value = " + e.getValue());
	    String key = (String)e.getKey(); 
	    // The key is used as a regex, and the leading backslash escapes its first character. So
	    // key $ID becomes \$ID and matches the literal text $ID rather than an end-of-input
	    // anchor.
	    key = "\\"+ key;
	    String value = (String)e.getValue();
	     // Matching against a plain word is a whole-string equality test, so a value such as
	     // EventIDx selects none of these branches.
	     if (value.matches("EventID")) { 
		String eventID = event.getEventID();
		msg = msg.replaceAll(key,eventID);
	    }
	    if (value.matches("EventType")) { 
		String eventType = event.getEventType();
		msg = msg.replaceAll(key,eventType);
	    }
	    if (value.matches("TextStartTime")) { 
		long startTime = event.getEventStartTimeMillis();
		// Date.toString gives text in the JVM's default time zone, whereas the StartTime branch
		// below inserts raw epoch milliseconds.
		String startTimeText = new Date(startTime).toString();
		msg = msg.replaceAll(key,startTimeText);
	    }
	    if (value.matches("TextEndTime")) { 
		long endTime = event.getEventEndTimeMillis();
		String endTimeText = new Date(endTime).toString();
		msg = msg.replaceAll(key,endTimeText);
	    }
	    if (value.matches("StartTime")) { 
		long startTime  = event.getEventStartTimeMillis();
		msg = msg.replaceAll(key,String.valueOf(startTime));
	    }
	    if (value.matches("EndTime")) { 
		long endTime = event.getEventEndTimeMillis();
		msg = msg.replaceAll(key,String.valueOf(endTime));
	    }
            // For value EventAttributes.host, the second dot-separated token, host, names the
            // attribute to insert. A value with no dot, or an event with a null attribute map,
            // throws, and the original message is returned.
            if(value.startsWith("EventAttributes")) { 
		StringTokenizer stValue = new StringTokenizer(value,".");
		stValue.nextToken();
		String evntVal = stValue.nextToken();
		// EventAttributes.* expands to every attribute as newline-separated key=value lines, e.g.
		// "\nhost=a\nsev=2\n".
		if(evntVal.matches("\\*")) {
		    Iterator evntIter = evntAttr.entrySet().iterator();
		    String evntAtrrStr = "\n";
		    while(evntIter.hasNext()) {
			Map.Entry entry = (Map.Entry)evntIter.next();
			String ky = (String)entry.getKey();
			String val = (String)entry.getValue();
			evntAtrrStr = evntAtrrStr +ky+"="+val+"\n";
		    }
		    // The key is split on '.', and the parts are rejoined with an escaped dot so the dot
		    // matches literally. For example, key $E.* becomes \$E\.\* after this step. Only the
		    // first two key tokens are kept.
		    StringTokenizer stKey = new StringTokenizer(key,".");
		    String s1 = stKey.nextToken();
		    String s2 = stKey.nextToken();
		    key = s1+"\\.\\"+s2;
		    msg = msg.replaceAll(key,Matcher.quoteReplacement(evntAtrrStr));
		} else {
		    String val = (String)evntAttr.get(evntVal);
		    // An attribute name the event lacks leaves the token in the message unchanged.
		    if(val != null) {
			msg = msg.replaceAll(key,Matcher.quoteReplacement(val));
		    }
		}
	    }
            // Uses the same scheme as the attribute branch but reads the managed-entity properties
            // instead.
            if(value.startsWith("Entity")) {	
		StringTokenizer st = new StringTokenizer(value,".");
		st.nextToken();
		String meVal = st.nextToken();
		if(meVal.matches("\\*")) {
		    Iterator meIter = meProp.entrySet().iterator();
		    String meStr = "\n";
		    while(meIter.hasNext()) {
			Map.Entry entry = (Map.Entry)meIter.next();
			String ky = (String)entry.getKey();
			String val = (String)entry.getValue();
			meStr = meStr +ky+"="+val+"\n";
		    }
		    StringTokenizer stKey = new StringTokenizer(key,".");
		    String s1 = stKey.nextToken();
		    String s2 = stKey.nextToken();
		    key = s1+"\\.\\"+s2;
		    msg = msg.replaceAll(key,Matcher.quoteReplacement(meStr));
		    
		} else {
		    String val = (String)meProp.get(meVal);
		    if(val != null) {
			msg = msg.replaceAll(key,Matcher.quoteReplacement(val));
		    }
		}
	    }
        }
    }
    catch(Exception ex) {
      Log.err.msg(LOG_TAG,"transformMessage caught exception");
      Log.recordException(ex,LOG_TAG);
      return origMsg;
    }
	if(_trace) {
	    Debug.info.msg(LOG_TAG,"Original Message=" + origMsg);
	    Debug.info.msg(LOG_TAG,"Transformed Message=" + msg);
	}
    return msg;
    }

    /**
     * Returns the live map, so a caller's changes affect later transformMessage calls.
     */
    public Map getSloProperty(){
	return _sloMap;
    }
}

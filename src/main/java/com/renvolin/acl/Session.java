package com.renvolin.acl;

import com.renvolin.uiprovider.UIMetadata;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Individual server session structure. Participates in the client to server
 * handshake
 */
public class Session {
    
    /** Sequence counter for generating uniqquie session IDs */
    private static long _seqNo = 0;

    /** Random Number Generator */
    private static Random _random =
                                     new SecureRandom();

    /** Session ID */
    private String _id;

    /** User responsible for this session */
    private User _user;

    /** Time the session was created */
    private long _startTime;

    /** Time of last operation for this session */
    private long _lastAccessTime;

    /** Window view name to use upon user login */
    private String _homeWindowView;

    /** UI metadata */
    private UIMetadata _uiMetadata;
    
    /** Flexible session data storage */
    private Map _sessionDataMap;

    /** Locale for this session */
    private Locale _locale;

    /**
     * Generate a pseudo-random number from a desired range
     */
    public static int rand(int lo, int hi) {
        // n is the number of values in the inclusive range. For '0' to '9' it is 10, so results
        // fall between 48 and 57.
        int n = hi - lo + 1;
        // In Java the remainder of a negative int is negative, which is why the sign is flipped
        // below.
        int i = _random.nextInt() % n;
        if (i < 0) {
           i = -i;
        }
        return lo + i;
    }

    /**
     * Generate a pseudo-random string of a desired size
     */
    public static String randomString(int n) {
        byte b[] = new byte[n];
        for (int i=0; i < n; i++) {
             // Every byte is an ASCII digit, so the result is n decimal digits.
             b[i] = (byte)rand('0','9');
        }
        // With a high byte of 0, this constructor maps each byte directly to the char of the same
        // value.
        return new String(b,0);
    }

    /** 
     * Create a semi-random, almost uniqque session ID 
     */
    private synchronized String generateSessionID() {
        // An ID is 32 random digits, a dash, then the counter; for example, the seventh session
        // ends in "-7".
        StringBuffer buf = new StringBuffer(randomString(32));
        buf.append("-");
        // The counter is pre-incremented, so the first ID ends in "-1".
        buf.append(++_seqNo);
        return buf.toString();
    }
    
    /**
     * Create a a session for this user
     */
    public Session(User user) {
        _id = generateSessionID();
        _user = user;
        _startTime = System.currentTimeMillis();
        // The last access time starts at creation, so a new session counts as freshly active for
        // the idle sweep.
        _lastAccessTime = _startTime;
        _sessionDataMap = new HashMap();
    }
    
    /**
     * Return the Session ID
     */
    public String getID() {
        return _id;
    }
    
    /**
     * Return the logged in user
     */
    public User getUser() {
        return _user;
    }
    
    /**
     * Return the time the session began (w.r.t. currentTimeMillis())
     */
    public long getStartTime() {
        return _startTime;
    }
    
    /**
     * Return the time of last operation for this session
     */
    public long getLastAccessTime() {
        return _lastAccessTime;
    }
    
    /**
     * Set time of last operation for this session
     */
    public void setLastAccessTime(long lastAccessTime) {
        _lastAccessTime = lastAccessTime;
    }

    /**
     * Set the window view name to use upon user login
     */
    public void setHomeWindowView(String homeWindowView)
    {
    	_homeWindowView = homeWindowView;
    }

    /**
     * Get the window view name to use upon user login
     */
    public String getHomeWindowView()
    {
    	return _homeWindowView;
    }

    /**
     * Set the UI metadata collected for this user
     */
    public void setUIMetadata(UIMetadata metaData)
    {
    	_uiMetadata = metaData;
    }

    /**
     * Get the UI metadata collected for this user
     */
    public UIMetadata getUIMetadata()
    {
    	return _uiMetadata;
    }
    
    /**
     * Get a piece of data stored in this session
     */
    public Object getSessionData(String key) {
    	// Returns null for a key that was never stored.
    	return _sessionDataMap.get(key);
    }
    
    /**
     * Store a piece of data in this session
     */
    public void putSessionData(String key, Object value) {
    	_sessionDataMap.put(key, value);
    }

    /**
     * Set the locale for this session
     */
    public void setLocale(Locale locale) {
        _locale = locale;
    }

    /**
     * Return the locale for this session
     */
    public Locale getLocale() {
        return _locale;
    }

		
}

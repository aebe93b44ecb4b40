package com.renvolin.acl;

import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;
import com.renvolin.util.PropertyFile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Session Manager
 */
public class RenvolinSessionManager {

    private static final String LOG_TAG = RenvolinSessionManager.class.getName();

    /** Frequency for expiring idle sessions */
    private static final long DEFAULT_FREQUENCE = 5 * 60 * 1000L;

    /** Session timeou property key */
    private static final String PROPERTY_SESSION_TIMEOUT =
                                "ConfigurationManager.SessionTimeout";

    /** Default session timeou value (in ms) */
    private static final long DEFAULT_SESSION_TIMEOUT = 60 * 60 * 1000L;
    
    /** Current thread session binding */
    private static ThreadLocal _currentSession = new ThreadLocal();

    /** Singleton instance */
    private static RenvolinSessionManager _instance;

    /** Configured session timeout value */
    private long _sessionTimeout = DEFAULT_SESSION_TIMEOUT;

    /** Map of session ID to session */
    private Map _sessions = new HashMap();

    /**
     * Return the singleton instance of the session manager
     */
    public static synchronized RenvolinSessionManager getInstance() {
        // The method is synchronized, so only one thread creates the instance and starts the sweep
        // thread.
        if (_instance == null) {
             _instance = new RenvolinSessionManager();
             _instance.init();
        }
        return _instance;
    }

    /**
     * Return the webclient session associated with the current thread
     */
    public static Session getCurrentSession()
    {
        // Returns null on a thread where setCurrentSession has never been called.
        return (Session)_currentSession.get();
    }
    
    /**
     * Associate the current dispatch thread with a webclient session
     */
    public static void setCurrentSession(Session session)
    {
        _currentSession.set(session);
    }
    
    /**
     * Hidden constructor; access is through getInstance()
     */
    private RenvolinSessionManager() {
    }

    /**
     * First time initialization of the session manager
     */
    private void init() {
        // The timeout property is given in minutes; for example, 30 becomes 1800000 ms. A value
        // that does not parse as a number leaves the 60-minute default in place.
        String s = PropertyFile.getString(PROPERTY_SESSION_TIMEOUT);
        if (s != null) {
            try {
                _sessionTimeout = Long.parseLong(s);
                _sessionTimeout *= (60 * 1000L);
            } catch (NumberFormatException ex) {
                ; // ignore, use default
            }
        }
        
        // The sweep runs every 5 minutes, so an idle session is removed at some point between the
        // timeout and the timeout plus 5 minutes. With the 60-minute default, that is between 60
        // and 65 minutes of idle time.
        Runnable smRunner = new Runnable()
        {
            public void run()
            {
                try {
                    while ( true ) {
                        Thread.sleep(DEFAULT_FREQUENCE);
                        destroyIdleSessions();
                    }
                } catch ( InterruptedException ex ) {
                    // close this thread down on stop interruption
                    return;
                }
            }
        };

        Thread guiThread = new Thread(smRunner);
        guiThread.setName("Session Management Thread");
        // As a daemon, the sweep thread does not keep the JVM alive. It stops only when
        // interrupted.
        guiThread.setDaemon(true);
        guiThread.start();
    }

    /**
     * Return the session associated with the sessionID
     */
    public synchronized Session getSession(String sessionID) {
        // Returns null for an unknown ID or for a session that has already been removed.
        return (Session)_sessions.get(sessionID);
    }

    /**
     * Create a new session associated with user
     */
    public synchronized Session createSession(User user) {
    	Session session = new Session(user);
    	// The UI metadata is attached before the session is put in the map. All of this happens
    	// under the manager lock.
    	UIMetadata uiMetadata =
              UIMetaDataManager.getInstance().getUIMetaData(user.getUserid());
        session.setUIMetadata(uiMetadata);
        _sessions.put(session.getID(),session);
        return session;
    }

    /**
     * Reload the UI metadata of the current thread's session
     */
    public synchronized void updateSessionUI() {
    	// Acts only on the session bound to the calling thread; it does nothing when none is
    	// bound.
    	Session session = RenvolinSessionManager.getCurrentSession();
    	if (session != null) {
    		UIMetadata uiMetadata =
    			UIMetaDataManager.getInstance().reloadUIMetaData(session.getUser().getUserid());
    		session.setUIMetadata(uiMetadata);
    	}
    }
    
    /**
     * Remove a session
     */
    public synchronized void removeSession(String sessionID) {
        _sessions.remove(sessionID);
    }

    /**
     * Destroy all sessions idle for longer than _sessionTimeout
     */
    private synchronized void destroyIdleSessions() {
        // This method holds the manager lock, so no other session change can happen while it
        // iterates. Removal goes through the iterator.
        Iterator iter = _sessions.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            String sessionID = (String)entry.getKey();
            Session session = (Session)entry.getValue();
            long currentTime = System.currentTimeMillis();
            long lastAccessTime = session.getLastAccessTime();
            // A session is removed only when its idle time is strictly greater than the timeout.
            if (currentTime - lastAccessTime > _sessionTimeout) {
                iter.remove();
            }
        }
    }

    /**
     * Return the session timeout value (in milliseconds)
     */
    public long getSessionTimeout() {
        // This is the value sent to clients in every AuthenticationResponse.
        return _sessionTimeout;
    }
}

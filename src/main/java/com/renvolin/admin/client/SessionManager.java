/*
 * Keeps, for each session id, the UserInfo of a registered user and a ClientEventQueue, in two
 * Hashtables keyed by that id. register fills both tables, unregister removes from both, and the
 * lookups read them. The single instance is created lazily under a class lock.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.commonclient.ClientEventQueue;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Used for registering users sessions and their event queues by session id.
 */
public final class SessionManager
{
  private static SessionManager registry = null;
  private Hashtable userHash = null;
  private Hashtable eventQueue = null;

  public static synchronized SessionManager getInstance()
  {
    if(registry == null)
       registry = new SessionManager();
    return registry;
  }

  private SessionManager()
  {
    userHash = new Hashtable();
    eventQueue = new Hashtable();
  }

  //only register start up validated users
  public boolean register(String user, String session, String client, boolean isApplication)
  {
    boolean status = false;
    UserInfo anInfo = (UserInfo)userHash.get(session);
    UserInfo info;
    // A session that is already registered is left as it is and register returns false; an
    // existing queue for the session is kept rather than replaced.
    if(anInfo == null)
    {
      info = new UserInfo(user, session, client, isApplication);
      userHash.put(session,info);
      Object userEventQ = eventQueue.get(session);
      if(userEventQ == null)
         eventQueue.put(session, new ClientEventQueue());
      status = true;
    }
    debug();
    return status;
  }

  //unregister active users
  public boolean unregister(String session)
  {
    // Removing a session that is not present changes nothing, and the result is true in every
    // case.
    userHash.remove(session);
    eventQueue.remove(session);
    debug();
    return true;
  }

  public void debug()
  {
    //log the number of event queues and user sessions
    GuiDebug.debug("Number of event Q: " + eventQueue.size());
    GuiDebug.debug("Number of user sessions: " + userHash.size());
  }

  public boolean isValidUser(String user, String session, String client, boolean isApplication)
  {
     boolean status = false;
     UserInfo info = (UserInfo)userHash.get(session);
     // A session with no stored UserInfo is invalid; otherwise the check of user, client and
     // application flag is delegated to the stored UserInfo.
     if(info != null && info.isValid(user, session, client, isApplication))
         status = true;
     return status;
  }

  public UserInfo[] getUsers()
  {
    // Sized to the current session count and filled in the Hashtable's enumeration order, which
    // has no defined ordering.
    UserInfo[] users = new UserInfo[userHash.size()];

    Enumeration keys = userHash.keys();
    Object key;
    UserInfo user;
    for(int i=0;keys!=null && keys.hasMoreElements();)
    {
      key =  keys.nextElement();
      user = (UserInfo)userHash.get(key);
      users[i++] = user;
    }
    return users;
  }

  public UserInfo getUserInfo(String session)
  {
    return (UserInfo)userHash.get(session);
  }

  public ClientEventQueue getEventQueue(String session)
  {
    debug();
    // Returns null for a session that was never registered or has been unregistered.
    return (ClientEventQueue)eventQueue.get(session);
  }

}

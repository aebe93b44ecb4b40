/*
 * Carries a client's identity: user ID, session ID, client name and an application flag, plus an
 * optional password, locale and jsessionId. Serializable, and passed as the first argument of
 * every HttpRequest built in this package.
 */
package com.renvolin.admin.client;

import java.io.Serializable;
import java.util.Locale;

public class UserInfo implements Serializable
{
  protected String userID;
  protected String password;
  protected String sessionID;
  protected String clientName;
  protected boolean isApplication = false;
  protected Locale locale;
  protected String jsessionId;

  public UserInfo(String user, String session, String client, boolean isApplication) {
    this.userID = user;
    this.sessionID = session;
    this.clientName = client;
    this.isApplication = isApplication;
  }

  /**
   * Only this constructor sets jsessionId. Password and locale are set only through their setters.
   */
  public UserInfo(String user, String session, String client, boolean isApplication,
                  String jsessionId) {
    this.userID = user;
    this.sessionID = session;
    this.clientName = client;
    this.isApplication = isApplication;
    this.jsessionId = jsessionId;
  }

  /**
   * Matches only when all four values equal the stored ones. The stored userID, sessionID and
   * clientName must be non-null, or equals throws NullPointerException; null arguments simply give
   * false.
   */
  boolean isValid(String user, String session, String client, boolean isApplication) {
  	if( userID.equals(user) && sessionID.equals(session) && clientName.equals(client) &&
        this.isApplication == isApplication) {
    	return true;
    }
		return false;
	}

  public String getUserID() { return userID; }
  public void setUserID(String userID) { this.userID = userID; }
  public String getPassword() { return password; }
  public void setPassword(String password) { this.password = password; }
  public String getSessionID() { return sessionID; }
  public void setSessionID(String sessionID) { this.sessionID = sessionID; }
  public String getClientName() { return clientName; }
  public void setClientName(String clientName) { this.clientName = clientName; }
  public boolean isApplication() { return isApplication; }
  public void setLocale(Locale locale) { this.locale = locale; }
  public Locale getLocale() { return locale; }
  public void setJSessionID(String jsessionId) { this.jsessionId = jsessionId; }
  public String getJSessionID() { return jsessionId; }

  public String toString() {
    return debugString();
  }

  /**
   * Leaves out the password, locale and jsessionId, and labels the client name as clientAddress.
   */
  public String debugString() {
    return getClass().getName() + "=[user=" + userID + ", sessionID=" + sessionID +
           ", clientAddress=" +  clientName + ", isApplication=" + isApplication + "]";
  }
} // End of UserInfo

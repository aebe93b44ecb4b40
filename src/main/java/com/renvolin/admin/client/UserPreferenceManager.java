/*
 * A lazily created singleton that keeps user preferences in a Hashtable stored on the server. The
 * constructor first asks the event URL for the server status to build a file name from the service
 * name. It then reads the existing preferences from the data URL. addPreference accepts only the
 * two known keys, save sends the whole table back, and reset drops the instance so the next
 * getInstance rebuilds it and reads the preferences again.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.KeyValue;
import com.renvolin.admin.UserDataRequestResponse;
import com.renvolin.common.ServiceStatus;

import java.awt.Component;
import java.awt.Frame;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

public class UserPreferenceManager
{
  public final static String TREE_VIEW = "JTree";
  public final static String TREE_VIEW_DATA = "TreeView";
  /**
   * Base file name, added after the prefix and an underscore.
   */
  private final static String fileName = "userpref.ser";

  private String outputFileName = null;
  Vector knownViews;
  private static UserPreferenceManager ourInstance;

  private Hashtable userPrefs;

  /**
   * Synchronized, so concurrent first calls build only one instance. The first call blocks on the
   * constructor's two server requests.
   */
  public static synchronized UserPreferenceManager getInstance() {
    if(ourInstance == null) {
      ourInstance = new UserPreferenceManager();
    }

    return ourInstance;
  }

  public static synchronized void reset() {
    ourInstance = null;
  }


  /**
   * If the status reply is null or not SUCCESS, the prefix stays empty and the name becomes
   * "_userpref.ser". For a service named "a/b", each slash becomes an underscore, giving
   * "a_b_userpref.ser".
   */
  private UserPreferenceManager() {
    String prefix = "";
    boolean hasError = false;
    HttpRequest request = new HttpRequest(
        ReferenceHolder.getInstance().getUserInfo(),
        "serverStatus", null);
    Frame frame = JOptionPane.getRootFrame();
    HttpReply status = com.renvolin.admin.client.GuiUtil.getReplyData(request,
                                                                    ReferenceHolder.getInstance().getEventUrl(), frame);
    if(status == null || !status.status.equals("SUCCESS")) {
      hasError = true;
    }
    if(!hasError && status.status.equals("SUCCESS")) {
      ServiceStatus serviceStatus = (ServiceStatus)status.data;
      String name = serviceStatus.getName();
      if(name != null) {
        StringBuffer buf = new StringBuffer(name);
        for(int i=0; i<name.length(); i++) {
          char ch = buf.charAt(i);
          if(ch == '/') {
            buf.setCharAt(i, '_');
          }
        }
        name = buf.toString();
        prefix = name;
      }
    }
    String userPrefFile = prefix + "_" + fileName;
    outputFileName = userPrefFile;
    knownViews = new Vector();
    knownViews.add(TREE_VIEW);
    knownViews.add(TREE_VIEW_DATA);

    // A failed read falls back to an empty table, so getPreference returns null for every key.
    userPrefs = read();
    if(userPrefs == null) {
      userPrefs = new Hashtable();
    }
  }

  /**
   * Unknown names throw a RuntimeException. A null view is ignored, so an existing entry cannot be
   * cleared through this method.
   */
  public void addPreference(String prefName, Object view) {
    boolean known = knownViews.contains(prefName);
    if(!known) {
      throw new RuntimeException("Unknow user preference. Can not save the preference: " + prefName);
    }
    if(view != null) {
      userPrefs.put(prefName, view);
    }
  }

  /**
   * No key check is made here, so an unknown name just returns null.
   */
  public Object getPreference(String prefName) {
    return userPrefs.get(prefName);
  }

  /**
   * Sends the file name and the whole table as a KeyValue in a "saveUserData" request. Failures
   * are only logged and never reach the caller; a null reply also ends up in the catch.
   */
  public void save(Component owner) {
    try {
      KeyValue reqData = new KeyValue(outputFileName, userPrefs);
      HttpRequest request = new HttpRequest(
          ReferenceHolder.getInstance().getUserInfo(),
          "saveUserData", reqData);
      HttpReply reply = GuiUtil.getReplyData(request,
                                             ReferenceHolder.getInstance().getDataUrl(),
                                             owner);
      if(!reply.status.equals("FAILED")) return;

      GuiDebug.debug("[ERROR] Failed to save custom view data.");
      return;
    } catch(Throwable t) {
      GuiDebug.debug("[ERROR] Got exception when trying to save custom view data to the server.");
      GuiDebug.debug(t);
    }
  }

  /**
   * Uses the applet from ReferenceHolder as the owner component. Returns null on a FAILED status
   * or on any exception, including a user-data value that is not a Hashtable.
   */
  private Hashtable read() {
    Hashtable prefs = null;
    try {
      HttpRequest request = new HttpRequest(
          ReferenceHolder.getInstance().getUserInfo(),
          "readUserData", outputFileName);
      HttpReply reply = GuiUtil.getReplyData(request,
                                             ReferenceHolder.getInstance().getDataUrl(),
                                             ReferenceHolder.getInstance().getApplet());
      if(reply.status.equals("FAILED")) return null;

      UserDataRequestResponse r = (UserDataRequestResponse)reply.data;
      prefs = (Hashtable)r.getUserData();
    } catch(Throwable t) {
      GuiDebug.debug("Exception when trying to read the user preferences");
      GuiDebug.debug(t);
    }
    return prefs;
  }

} // End of UserPreferenceManager

/*
 * Defines the request-name strings passed between the web client and the server, and maps each to
 * a display string loaded from the message resources when the class initializes. Callers use the
 * constants as request names, as in DataCom's checks for serverStatus and webVersion, and call
 * getRequestNameString to turn a name into readable text. The table is filled once in the static
 * block and only read afterwards.
 */
package com.renvolin.admin.commonclient;

import com.renvolin.admin.resource.ResourceManager;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Request names and their localized display strings.
 */
public class RequestNames implements Serializable{

  /**
   * The constant's value, not its field name, is what travels as the request name, so changing a
   * value changes the wire string; the map is keyed by this value while the resource key is built
   * from the field name.
   */
  public final static String SUBTREE_REQUEST="subtreeRequest";
  public final static String WINDOW_VIEW="WindowView";
  public final static String CONTENT_VIEW="ContentView";
  public final static String CONTENT_CELL="ContentCell";
  public final static String TABBED_CONTENT_VIEW="TabbedContentView";
  public final static String PLUGIN_VIEW="PluginView";
  public final static String FORM_SUBMIT="form_submit";
  public final static String TREE_EVENT="treeEvent";
  public final static String EVENT_DATA="eventData";
  public final static String SPECIAL_EVENT="specialEvent";
  public final static String LOGOUT="logout";

  public final static String LOGON="logon";

  /**
   * PING gets no entry in the static block, so getRequestNameString(PING) returns null.
   */
  public final static String PING="ping";

  public final static String BOOKMARKED_VIEW_LOGON="BookmarkedViewLogon";
  public final static String LOGON_AS_APPLICATION="LogonAsApplication";
  /**
   * DataCom compares request names against the literals serverStatus and webVersion, which equal
   * SERVER_STATUS and WEB_VERSION; the two must stay in step or those requests fall through and
   * are forwarded to the remote server.
   */
  public final static String SERVER_STATUS="serverStatus";
  public final static String WEB_VERSION="webVersion";
  public final static String TREE_APPLET="treeApplet";
  public final static String TREE_GRAPH_SUBTREE="treeGraphSubtree";
  public final static String EXP_GRAPH_SUBTREE="EXP_GRAPH_SUBTREE";
  
  public final static String SAVE_USER_DATA="saveUserData";
  public final static String READ_USER_DATA="readUserData";
  
  public final static String PORTAL_USER_INFO="Portal User Information";
  public final static String PORTAL_AUTH_INFO="Portal User Authentication Infomation";
  
  public final static String ENCODE_VIEW_CONTEXT = "Encode View Context";
  public final static String DECODE_VIEW_CONTEXT = "Decode View Context";
    
  public final static String ENCODE_CONTENT_VIEW_DATA = "Encode Content View Data";
  public final static String DECODE_CONTENT_VIEW_DATA = "Decode Content View Data";
  
  public final static String GET_DASHBOARD_VIEW_INFO= "Get Dashboard View Information";
  public final static String GET_VIEW_LOADING_TIME_MAP= "Get View Loading Time Map"; 
  
  public final static String GET_AD4J_DATA = "Get AD4J Data";
  
  public final static String GENERIC_DATA_REQUEST = "GENERIC_DATA_REQUEST";
  
  // request name -> localized display string
  private static Hashtable requestNameMap=new Hashtable();
  
  static {
    
    // Resource keys follow the pattern CODE.RequestNames.<field name>. Hashtable rejects null
    // values, so a null result from getText for any key would make put throw and class
    // initialization fail with ExceptionInInitializerError. Reading a constant alone does not run
    // this block, since static final String constants are inlined at compile time.
    requestNameMap.put(SUBTREE_REQUEST,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.SUBTREE_REQUEST"));
    requestNameMap.put(WINDOW_VIEW,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.WINDOW_VIEW"));
    requestNameMap.put(CONTENT_VIEW,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.CONTENT_VIEW"));
    requestNameMap.put(CONTENT_CELL,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.CONTENT_CELL"));
    requestNameMap.put(TABBED_CONTENT_VIEW,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.TABBED_CONTENT_VIEW"));
    requestNameMap.put(PLUGIN_VIEW,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.PLUGIN_VIEW"));
    requestNameMap.put(FORM_SUBMIT,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.FORM_SUBMIT"));
    requestNameMap.put(TREE_EVENT,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.TREE_EVENT"));
    requestNameMap.put(EVENT_DATA,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.EVENT_DATA"));
    requestNameMap.put(SPECIAL_EVENT,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.SPECIAL_EVENT"));
    requestNameMap.put(LOGOUT,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.LOGOUT"));
    requestNameMap.put(LOGON,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.LOGON"));
    requestNameMap.put(BOOKMARKED_VIEW_LOGON,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.BOOKMARKED_VIEW_LOGON"));
    requestNameMap.put(LOGON_AS_APPLICATION,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.LOGON_AS_APPLICATION"));
    requestNameMap.put(SERVER_STATUS,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.SERVER_STATUS"));
    requestNameMap.put(WEB_VERSION,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.WEB_VERSION"));
    requestNameMap.put(TREE_APPLET,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.TREE_APPLET"));
    requestNameMap.put(TREE_GRAPH_SUBTREE,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.TREE_GRAPH_SUBTREE"));
    requestNameMap.put(EXP_GRAPH_SUBTREE,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.EXP_GRAPH_SUBTREE"));
    requestNameMap.put(SAVE_USER_DATA,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.SAVE_USER_DATA"));
    requestNameMap.put(READ_USER_DATA,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.READ_USER_DATA"));
    requestNameMap.put(PORTAL_USER_INFO,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.PORTAL_USER_INFO"));
    requestNameMap.put(PORTAL_AUTH_INFO,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.PORTAL_AUTH_INFO"));
    requestNameMap.put(ENCODE_VIEW_CONTEXT,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.ENCODE_VIEW_CONTEXT"));
    requestNameMap.put(ENCODE_CONTENT_VIEW_DATA,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.ENCODE_CONTENT_VIEW_DATA"));
    requestNameMap.put(DECODE_VIEW_CONTEXT,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.DECODE_VIEW_CONTEXT"));
    requestNameMap.put(DECODE_CONTENT_VIEW_DATA,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.DECODE_CONTENT_VIEW_DATA"));
    requestNameMap.put(GET_DASHBOARD_VIEW_INFO,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.GET_DASHBOARD_VIEW_INFO"));
    requestNameMap.put(GET_VIEW_LOADING_TIME_MAP,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.GET_VIEW_LOADING_TIME_MAP"));
    requestNameMap.put(GET_AD4J_DATA,ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestNames.GET_AD4J_DATA"));
    
    // GENERIC_DATA_REQUEST maps to its own value instead of a resource text, so its display string
    // is the raw request name.
    requestNameMap.put(GENERIC_DATA_REQUEST, GENERIC_DATA_REQUEST);
    }
  
  /**
   * Looks the name up in the table: a known name returns its localized text, PING or any unknown
   * string returns null, and a null argument makes Hashtable throw NullPointerException.
   */
  public static final String getRequestNameString(String requestName) {
    
    return (String)requestNameMap.get(requestName);
    
  }
}

/*
 * Renders a portlet view backed by a manager service. init reads a username and password from the
 * portlet's init parameters, builds a UserInfo with a time-based client session ID, and logs on if
 * the service locator reports the service up. Each render checks availability again and logs on
 * lazily when no authentication response is held. It then writes HTML built from a query file
 * under WEB-INF and includes the /portletUtil resource with request attributes describing the
 * session. The authentication response and both per-user maps are static, so all instances of this
 * class and its subclasses in one class loader share them.
 */
package com.renvolin.portal;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.client.HttpReply;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.UserInfo;
import com.renvolin.service.ServiceLocator;
import com.renvolin.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Principal;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.UnavailableException;

/**
 * <p>Portlet implementation class ContentViewPortlet</p>
 */
public class ContentViewPortlet extends GenericPortlet 
{
  /**
   * Built in init; stays null when init receives a null config.
   */
  private UserInfo userInfo;
  /**
   * Static, so a logon made by any instance is reused by all; doView retries logon on each render
   * while this is null.
   */
  private static AuthenticationResponse authInfo;

  
  /**
   * Maps a portal user name (the request principal's name) to a UserInfo holding that user's
   * portlet session ID; Hashtable methods are synchronized, so concurrent renders can update it.
   */
  private static final Hashtable uniquePortalUserMap = new Hashtable();
  
  /**
   * Users whose console is marked running; entries are copied from uniquePortalUserMap on a
   * logged-on action value and removed on a logged-out value.
   */
  private static final Hashtable uniquePortalUserConsoleMap = new Hashtable();
  
  
  public void init(PortletConfig pc) throws PortletException
  {
    // Stores the config in GenericPortlet so that init parameters and getPortletContext are
    // available to later calls.
    super.init(pc);
    
    PortletInitilizer.initInstance(pc);
    
    if (pc != null)
    {
      String username = pc.getInitParameter("username");
      String password = pc.getInitParameter("password");
      
      Date currTimeMillis = new Date();
      // The client session ID is the current epoch milliseconds as a decimal string, e.g.
      // 1234567890123 becomes "1234567890123".
      String clientSessionID = String.valueOf(currTimeMillis.getTime());
      userInfo = new UserInfo(username, clientSessionID, "jpulsePortlet", false);
      
      // The constructor takes no password, so it is attached here; writeLaunchQuickVisionConsole
      // later reads it back.
      userInfo.setPassword(password);
    }

    // When the service is down, authInfo keeps whatever value it already had, possibly set by
    // another instance, and doView retries later.
    if (isServerUp())
    {
      authInfo = logonToManager();
    }
  }

  public void destroy()
  {
    super.destroy();
  }
  
  /**
   * Logs out the configured user through PortletDataCom when userInfo exists; any Throwable is
   * logged and swallowed, so the caller never sees a failure. The manager session ID is read only
   * for the log line.
   */
  private void logoutFromManager()
  {
    String managerSessionID = ReferenceHolder.getInstance().getSessionID();
    Log.info.msg("logoutFromManager()...userInfo=" + userInfo + ", managerSessionID=" + managerSessionID, "");
    
    try
    {  
      if (userInfo != null)
      {
        PortletDataCom.logout(userInfo);
        Log.info.msg("LOGOUT: Logged out current session of default user.", "");
      }
      else
        Log.info.msg("DID NOT try to logout from manager since userInfo is NULL.", "");
    }
    catch(Throwable t)
    {
      Log.recordException(t, "LOGOUT error");
    }
  }
  
  /**
   * Returns the reply's data as the authentication response when the reply carries no errorInfo,
   * and null otherwise; callers treat null as not logged on.
   */
  private AuthenticationResponse logonToManager()
  {
    AuthenticationResponse retObj = null;
    
    try
    {
      HttpReply logonReply = PortletDataCom.logon(userInfo);
      if (logonReply.errorInfo == null)
      {
        // The cast assumes the data is an AuthenticationResponse; a ClassCastException here is
        // caught below and gives null.
        retObj = (AuthenticationResponse) logonReply.data;
      }
      else
      {
        retObj = null;
        String managerErrMsg = logonReply.errorInfo.stackTrace;
        Log.info.msg("ERROR: " + managerErrMsg, "");
      }
    }
    catch(Throwable t)
    {
      // A null reply, a failed cast or a failed logon call all end here with null and no log
      // entry.
      retObj = null;
    }
    
    return retObj;
  }  
  
  protected void doView(RenderRequest req, RenderResponse res) throws PortletException, IOException 
  {
    // The portlet API requires the content type to be set before getWriter is called.
    res.setContentType( "text/html" );
    
    // Availability is checked on every render, so a service that stops after logon shows the
    // unavailable message even while authInfo is cached.
    boolean managerUp = isServerUp();
    Log.info.msg("managerUp? " + managerUp, "");
    
    // Check to see if manager is running or not...
    if (!managerUp)
    {
      res.getWriter().write(PortletConstants.MANAGER_UNAVAILABLE_MESSAGE);
      Log.info.msg("Location: 1 [" + PortletConstants.MANAGER_UNAVAILABLE_MESSAGE + "]", "");
      return;
    }    
    
    // managerUp is always true at this point, because the false case has already returned.
    if (authInfo == null && managerUp)
      authInfo = logonToManager();
    
    if (authInfo != null)
    {
      // Output order is the data paragraph first, then whatever the /portletUtil include writes.
      String dataHtml = getData(req, res);
      Log.info.msg("HTML Data:\n---------start-----------\n" + dataHtml + "\n----------end---------", "");
      res.getWriter().write("<p>" + dataHtml + "</p>\n");
      
      // Now, display link with real CONSOLE's servlet session ID to log on
      writeLaunchQuickVisionConsole(req, res);
    }
    else
    {
      // Same text as the down case; only the log's Location tag tells a failed logon apart from a
      // stopped service.
      res.getWriter().write(PortletConstants.MANAGER_UNAVAILABLE_MESSAGE);
      Log.info.msg("Location: 2 (authInfo is NULL) [" + PortletConstants.MANAGER_UNAVAILABLE_MESSAGE + "]", "");
      return;
    }
  }
  
  /**
   * Builds an action URL whose action-name parameter is the logged-on value; processAction copies
   * it to render parameters, where isGuiConsoleRunningForThisPortalUser recognizes it.
   */
  void writeLaunchQuickVisionConsole(RenderRequest req, RenderResponse res)
  throws IOException, PortletException
  {
    // Now, display link with real CONSOLE's servlet session ID to log on
    PortletURL actionPortletUrl = res.createActionURL();
    actionPortletUrl.setParameter(PortletConstants.CLEARAPP_PORTAL_ACTION_NAME, PortletConstants.PORTAL_USER_LOGGED_ON_TO_CLEAR_APP);
    String consoleLogonUrlString = actionPortletUrl.toString();
    
    // Hashtable.put throws NullPointerException on a null value, so a missing username or password
    // init parameter makes this render fail.
    Hashtable params = new Hashtable();
    params.put(PortletConstants.REQUEST_NAME, PortletConstants.LAUNCH_CONSOLE);
    params.put("username", userInfo.getUserID());
    params.put("password", userInfo.getPassword());
    params.put("sessionID", userInfo.getSessionID());
    params.put("serverSessionID", authInfo.getSessionID());
    params.put("clientAddress", userInfo.getClientName());
    // The timeout is stored as its decimal string.
    params.put("serverSessionTimeout", String.valueOf(authInfo.getSessionTimeout()));
    params.put(PortletConstants.CLEARAPP_PORTLET_ACTION_URL, consoleLogonUrlString);
    
    forwardRequest(req, res, params);
  }
  

  /**
   * Only passes the action name on to the next render; a null value is logged and no render
   * parameter is set.
   */
  public void processAction(ActionRequest req, ActionResponse res) throws PortletException, IOException, UnavailableException 
  {
    String value = req.getParameter( PortletConstants.CLEARAPP_PORTAL_ACTION_NAME );
    Log.info.msg("portal.processAction() with CLEARAPP_PORTAL_ACTION_NAME=" + value, "");
    
    if (value == null)
    {
      Log.info.msg("ERROR: processAction with \"" + PortletConstants.CLEARAPP_PORTAL_ACTION_NAME + "\"=null. ", "");
    }
    else
    {
      res.setRenderParameter(PortletConstants.CLEARAPP_PORTAL_ACTION_NAME, value);
    }
  }
  
  
  /**
   * True whenever the request has a principal: a known name returns at once, and an unknown one is
   * cached first. An unauthenticated request gives false.
   */
  boolean isUserLoggedOnToPortal(RenderRequest req, RenderResponse res)
  throws IOException
  {
    String portalUserName = getPortalUserName(req, res);

    if (portalUserName != null && uniquePortalUserMap.containsKey(portalUserName))
    {
      return true;
    }
    else if (portalUserName != null)
    {
      // getPortletSession() with no argument creates a session if none exists.
      cachePortalUser(req, res, portalUserName);
      return true;
    }

    return false;
  }  
  
  
  String getPortalUserName(RenderRequest req, RenderResponse res)
  {
    String portalUserName = null;
    Principal p = req.getUserPrincipal();
    
    if (p != null)
    {
      portalUserName = p.getName();
    }
    
    return portalUserName;
  }
  
  
  /**
   * Hashtable.put replaces any earlier entry for the same name, so the latest portlet session ID
   * wins.
   */
  void cachePortalUser(RenderRequest req, RenderResponse res, String portalUserName)
  {
    // This means the portal is calling this, so the Portlet/portal session ID is known:
    String sessionID = req.getPortletSession().getId();
    UserInfo aUser = new UserInfo(portalUserName, sessionID, "portalClient", false);
    uniquePortalUserMap.put(portalUserName, aUser);
    Log.info.msg("Put user to uniquePortalUserMap: " + aUser, "");
  }  
  
  
  /**
   * A cached console entry wins; otherwise the action-name parameter is compared
   * case-insensitively. The logged-on value caches and returns true, the logged-out value removes
   * and returns false, and anything else returns false.
   */
  boolean isGuiConsoleRunningForThisPortalUser(RenderRequest req, RenderResponse res)
  throws IOException
  {
    String portalUser = getPortalUserName(req, res);
    if (portalUser != null && uniquePortalUserConsoleMap.containsKey(portalUser))
      return true;
    else
    {
      String paramValue = req.getParameter( PortletConstants.CLEARAPP_PORTAL_ACTION_NAME );
      if (paramValue != null && paramValue.equalsIgnoreCase(PortletConstants.PORTAL_USER_LOGGED_ON_TO_CLEAR_APP))
      {
        // Returns true whether or not cacheConsoleRunStatus found the user in uniquePortalUserMap.
        cacheConsoleRunStatus(req, res);
        return true;
      }
      else if (paramValue != null && paramValue.equalsIgnoreCase(PortletConstants.PORTAL_USER_LOGGED_OUT_OF_CLEAR_APP))
      {
        removeConsoleRunStatus(req, res);
        return false;
      }
      else
        return false;
    }
  }
  
  
  /**
   * Precondition: a non-null principal name, since Hashtable.get rejects null keys. A user never
   * cached by cachePortalUser is skipped without a log entry.
   */
  void cacheConsoleRunStatus(RenderRequest req, RenderResponse res)
  throws IOException
  {
    String portalUserName = getPortalUserName(req, res);
    
    UserInfo uniquePortalUserInfo = (UserInfo)uniquePortalUserMap.get(portalUserName);
    if (uniquePortalUserInfo != null)
    {
      // Set up the console info
      uniquePortalUserConsoleMap.put(portalUserName, uniquePortalUserInfo);
      Log.info.msg("Put to console cache: " + uniquePortalUserInfo, "");
    }
  }
  
  /**
   * Removes the entry only when one is present; with no principal it logs an error and changes
   * nothing.
   */
  void removeConsoleRunStatus(RenderRequest req, RenderResponse res)
  throws IOException
  {
    String portalUserName = getPortalUserName(req, res);
    if (portalUserName != null)
    {
      UserInfo uniquePortalUserInfo = (UserInfo)uniquePortalUserConsoleMap.get(portalUserName);
      if (uniquePortalUserInfo != null)
      {
        Object removeUSer = uniquePortalUserConsoleMap.remove(portalUserName);
        Log.info.msg("Removed from console cache: " + removeUSer, "");
      }
    }
    else
    {
      Log.info.msg("ERROR: Did not find the portal logged on user for removing from uniquePortalUserMap for portalUserName: " + portalUserName, "");
    }
  }

  /**
   * Copies each parameter into a request attribute, then includes /portletUtil so that resource
   * reads the attributes and its output is appended to this response.
   */
  void forwardRequest(RenderRequest req, RenderResponse res, Hashtable params) throws PortletException, IOException
  {
    if (params != null)
    {
      Iterator keys = params.keySet().iterator();
      while (keys!=null && keys.hasNext())
      {
        String key = (String) keys.next();
        Object value = params.get(key);
        req.setAttribute(key, value);
        // Only the "password" key is masked in the printed line.
        System.out.println(key + "=" + ("password".equals(key) ? "****" : value));
      }
    }
    
    String fwdUrl = "/portletUtil";
    // getRequestDispatcher returns null when no resource is mapped at this path.
    PortletRequestDispatcher prd = getPortletContext().getRequestDispatcher(fwdUrl);
    prd.include(req, res);    
  }
  

  
  /**
   * A missing query file gives a fixed notice. Otherwise the raw query text and userInfo go to
   * PortletDataCom, and any Throwable is logged and replaced by an empty paragraph, so data
   * retrieval never fails the render.
   */
  String getData(RenderRequest req, RenderResponse res) throws IOException, PortletException
  {
    String queryXml = getQuery();
    if (queryXml == null)
      return "<p><b>No query metadata found.</b></p>";
    
    try
    {
      PortletContext pCtx = getPortletContext();
      return PortletDataCom.getHtmlContentViewReply(userInfo, queryXml, req, res, pCtx);
    }
    catch(Throwable t)
    {
      Log.recordException(t, "");
      return "<p></p>";
    }
  }
  

  
  /**
   * Returns the whole query resource as text, or null when it is absent.
   */
  String getQuery() throws IOException
  {
    PortletContext pCtx = getPortletContext();
    InputStream in = pCtx.getResourceAsStream("/WEB-INF/queries/query.xml");
    
    if (in == null)
      return null;

    Log.info.msg("There was a query file to read the query data.", "");
    
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A 12,288-byte file typically arrives as 5,120 + 5,120 + 2,048 bytes, after which read
    // returns -1.
    byte[] buf = new byte[5 * 1024]; // 5K at a time
    int bytesCount = 0;
    while ((bytesCount=in.read(buf)) != -1)
    {
      out.write(buf, 0, bytesCount);
    }
    
    in.close();
    out.close();
    
    byte[] queryBytes = out.toByteArray();
    // Decodes with the platform default charset, so non-ASCII query text depends on the JVM's
    // encoding setting.
    String query = new String(queryBytes);
    
    return query;
  }
  
  
  /**
   * Any Throwable from the service locator is logged and reported as down (false).
   */
  public static final boolean isServerUp()
  {
    boolean isServerUp = false;
    
    try
    {
      Log.info.msg("Just B4 Requesting for the SERVER STATUS to the ServiceLocator", "");
      isServerUp = ServiceLocator.getInstance().isServiceUp();
      Log.info.msg("Just AFTER receiving SERVER STATUS reply from the ServiceLocator...isManagerUp? " + isServerUp, "");
    }
    catch(Throwable ex)
    {
      Log.info.msg("Got exception when trying: isServerUp()", "");
      Log.recordException(ex, "");
    }
    
    return isServerUp;
  }  
}

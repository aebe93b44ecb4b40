/*
 * Keeps one lazily created instance that stores session-wide client state: the applet and code
 * base, the logon, data and event URLs, user info, the session id, open windows, window view
 * providers, a delay map and several flags. Other classes reach it through getInstance and read or
 * set these values; the first registered window serves as the main window. setBusy switches the
 * wait cursor and the status bar animation for the window that holds a component. cleanup shuts
 * down the related singletons, hides and disposes every registered window, and empties this
 * instance so the next getInstance starts over.
 */
package com.renvolin.admin.client;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * A singleton to guarantee only one of these. Holds references to the applet, logon url , data url for talking to server.
 *
 *
 * Holds global user and business information.
 */

public class ReferenceHolder {

    private static ReferenceHolder ourInstance;

    private Applet applet;

    // Hold a cache of all the open windows. Each window is disposed on cleanup.
    private Vector windowHash = new Vector();

    private UserInfo userInfo;
    private String codeBase;
    private URL logonUrl;
    private URL dataUrl;
    private URL eventUrl;

    /**
     * Shared cursor objects that setBusy applies.
     */
    public final static Cursor WAIT_CURSOR = new Cursor(Cursor.WAIT_CURSOR);
    public final static Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

    private boolean isManagerAvailable = true;

    private boolean isManagerJVM = false;

    private MessageManager msgMgr;

    private Vector windowViewProviders = new Vector();

    private boolean isApplet = true;

    private String sessionID = null;
    private String defaultWindowView = null;

    /**
     * A Hashtable, so null keys or values are rejected; setDelayMap can replace it with any Map.
     */
    private Map delayMap = new Hashtable();

    private boolean showProgessDialog = true;

    /**
     * Returns a singleton for this class.
     *
     *
     * @return The instance value
     */
    public static synchronized ReferenceHolder getInstance() {
        if (ourInstance == null) {
            ourInstance = new ReferenceHolder();
        }
        return ourInstance;
    }

    private ReferenceHolder() {
    }

    public void cleanup() {

        // Cleared first so a later getInstance returns a new holder. This instance's collections
        // are null once cleanup ends, and it must not be reused.
        ourInstance = null;

        UserPreferenceManager.reset();

        if (isManagerJVM()) {
        }

        GuiGarbageCollector.getInstance().stopTimer();
        SessionTimeoutManager.getInstance().cleanup();

        GuiStatusView.stop();

        ServerStatusManager.getInstance().cleanup();
        MessageManager.getInstance().cleanup();

        // Read before windowHash is set to null below, since after that getWindows would fail.
        Window[] windows = getWindows();
        for (int i = 0;
             windows != null && i < windows.length;
             i++) {

            // Each window is hidden, then disposed to release its native resources.
            windows[i].setVisible(false);
            windows[i].dispose();
        }

        windowHash.clear();
        windowViewProviders.clear();
        delayMap.clear();

        windowViewProviders = null;
        delayMap = null;
        windowHash = null;
        msgMgr = null;
        userInfo = null;
        codeBase = null;
        logonUrl = null;
        dataUrl = null;
        eventUrl = null;
        applet = null;
        sessionID = null;
        defaultWindowView = null;
    }

    public boolean isProgressDialogEnabled() {
        return showProgessDialog;
    }

    public void setProgressDialogEnabled(boolean enabled) {
        showProgessDialog = enabled;
    }

    public void setDelayMap(Map map) {
        delayMap = map;
    }

    public Map getDelayMap() {
        return delayMap;
    }

    public void setRunningAsApplet(boolean isApplet) {
        this.isApplet = isApplet;
    }

    public boolean isApplet() {
        return isApplet;
    }

    public void setMessageManager(MessageManager msgMgr) {
        this.msgMgr = msgMgr;
    }

    public MessageManager getMessageManager() {
        return msgMgr;
    }

    public void setManagerJVM(boolean isManagerJVM) {
        this.isManagerJVM = isManagerJVM;
        // Marking this JVM as the manager's also marks the client as not running as an applet,
        // whatever flag value is passed.
        isApplet = false;
    }

    public boolean isManagerJVM() {
        return isManagerJVM;
    }


    public void setManagerAvailable(boolean managerAvailable) {
        isManagerAvailable = managerAvailable;
    }

    public boolean isManagerAvailable() {
        return isManagerAvailable;
    }

    private Window lastBusyWindow = null;

    public void setBusy(Component owner, boolean busy) {

        Window window = GuiUtil.getWindowForComponent(owner);

        // Busy sets the wait cursor, starts the status bar animation on the component's window and
        // remembers that window. If no window is found, the remembered window is cleared.
        if (busy) {

            if (window != null) {
                window.setCursor(ReferenceHolder.WAIT_CURSOR);
                StatusReporter.getInstance().reportStatus(StatusBar.ANIMATION_CELL, new Boolean(busy), window);
                // save this window if it is not null. this is during busy transition.
                lastBusyWindow = window;
            }
            else
                // since window is null, reset lastBusyWindow
                lastBusyWindow = null;
        }
        else {
            // Not busy restores both the current window and the one remembered at the last busy
            // call. So work started in window A and ended from a component in window B still
            // resets A. The remembered window is not cleared here.
            if (window != null) {
                window.setCursor(ReferenceHolder.DEFAULT_CURSOR);
                StatusReporter.getInstance().reportStatus(StatusBar.ANIMATION_CELL, new Boolean(busy), window);
            }

            if (lastBusyWindow != null) {
                lastBusyWindow.setCursor(ReferenceHolder.DEFAULT_CURSOR);
                StatusReporter.getInstance().reportStatus(StatusBar.ANIMATION_CELL, new Boolean(busy), lastBusyWindow);
            }
        }
    }

    public void addWindowViewProvider(WindowViewProvider windowViewProvider) {
        if (!windowViewProviders.contains(windowViewProvider))
            windowViewProviders.add(windowViewProvider);
    }

    public void removeWindowViewProvider(WindowViewProvider windowViewProvider) {

        // The provider is cleaned up before removal even if it was never added. A null provider is
        // allowed, and then only the remove runs.
        if (windowViewProvider != null)
            windowViewProvider.cleanup();

        windowViewProviders.remove(windowViewProvider);
    }

    public WindowViewProvider[] getWindowViewProviders() {

        // Callers get a snapshot, and changing the array does not change the registered list.
        WindowViewProvider providers[] = new WindowViewProvider[windowViewProviders.size()];

        for (int i = 0;
             i < windowViewProviders.size();
             i++) {
            WindowViewProvider aWindowViewProvider = (WindowViewProvider) windowViewProviders.get(i);
            providers[i] = aWindowViewProvider;
        }
        return providers;
    }

    // given a window, find the window view provider whose window view is that window.
    public WindowViewProvider getWindowViewProviderForWindow(Window window) {

        for (int i = 0;
             i < windowViewProviders.size();
             i++) {

            WindowViewProvider aWindowViewProvider = (WindowViewProvider) windowViewProviders.get(i);
            // Compares by identity and returns the first match, or null when no provider shows
            // that window.
            if (aWindowViewProvider.getWindowView() == window)
                return aWindowViewProvider;
        }
        return null;
    }


    public void addWindow(Window window) {
        // There is no duplicate check, so a window added twice appears twice in getWindows.
        windowHash.add(window);
    }

    public void removeWindow(Window window) {
        windowHash.remove(window);
    }

    public void removeAllWindows() {
        // Works after cleanup, when the list is null.
        if (windowHash != null)
            windowHash.clear();
    }

    public Window[] getWindows() {
        // Returns an empty array when no window is registered; index 0 is the earliest added
        // window that is still registered.
        Window[] windows = new Window[windowHash.size()];
        for (int i = 0;
             i < windowHash.size();
             i++) {
            windows[i] = (Window) windowHash.get(i);
        }
        return windows;
    }

    public Window getMainWindow() {
        // Also returns null after cleanup, when windowHash has been set to null.
        if (windowHash != null &&
                windowHash.size() > 0) {
            return (Window) windowHash.get(0);
        }
        else
            return null;
    }

    public void setCodeBase(String codeBase) {
        this.codeBase = codeBase;
    }

    public String getCodeBase() {
        return codeBase;
    }

    public void setApplet(Applet applet) {
        this.applet = applet;
    }

    public Applet getApplet() {
        return applet;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setLogonUrl(URL logonUrl) {
        this.logonUrl = logonUrl;
    }

    public URL getLogonUrl() {
        return logonUrl;
    }


    public URL getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(URL url) {
        this.dataUrl = url;
    }


    public void setEventUrl(URL eventUrl) {
        this.eventUrl = eventUrl;
    }

    public URL getEventUrl() {
        return eventUrl;
    }

    public void setSessionID(String sessionID, long sessionTimeoutPeriod,
                             boolean isStandalone // login succeeded through standalone, or over a network
    ) {
        this.sessionID = sessionID;

        // Only network logins pass the timeout period to the session timeout manager. A standalone
        // login stores the session id and leaves the timeout as it was.
        if (!isStandalone) {
            // set the session timeout period for the session timeout manager.
            SessionTimeoutManager sessionTimeoutManager = SessionTimeoutManager.getInstance();
            sessionTimeoutManager.setTimoutMillis(sessionTimeoutPeriod);
        }
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setDefaultWindowView(String defaultWindowView) {
        this.defaultWindowView = defaultWindowView;
    }

    public String getDefaultWindowView() {
        return defaultWindowView;
    }
}

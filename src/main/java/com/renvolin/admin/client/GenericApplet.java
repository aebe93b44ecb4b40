/*
 * Bootstraps an applet-hosted admin console. init reads applet parameters into fields, appends
 * seven of them to the servlet URL as a query string, and registers a UserInfo with the
 * ReferenceHolder singleton. start then calls showConsole, which fills ReferenceHolder with
 * applet, URL and message-manager settings and fetches one reply from the servlet. The type of the
 * reply's key picks the view: a ContentView key is shown as a scrolled content view inside a
 * one-column layout pane, and an OrderedMap key becomes an OperationAction that is fired at once.
 * init must run before start, since showConsole relies on the URL string and UserInfo that init
 * sets.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.Operation;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowLayoutColumn;
import com.renvolin.admin.WindowLayoutRow;
import com.activetree.common.SmartJReport;
import com.activetree.common.SmartJSwing;
import com.activetree.graphic.common.SmartJGraph;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GenericApplet extends JApplet {

    /**
     * Names of the applet parameters. The seven from MANAGER_NAME to SESSION_ID also become
     * query-string keys, while GENERIC_DATA_REQUEST is not read as a parameter but sent as the
     * request type by getAppletData.
     */
    public static final String MANAGER_NAME = "MANAGER_NAME";
    public static final String HOST_NAME = "HOST_NAME";
    public static final String PORT = "PORT";
    public static final String DISABLED = "DISABLED";
    public static final String DATA_ID = "DATA_ID";
    public static final String MANAGER_ID = "MANAGER_ID";
    public static final String SESSION_ID = "SESSION_ID";
    public static final String OCAMM_SERVLET_URL = "OCAMM_SERVLET_URL";
    public static final String LOCALE_LANG = "LOCALE_LANG";
    public static final String LOCALE_COUNTRY = "LOCALE_COUNTRY";
    public static final String GENERIC_DATA_REQUEST = "GENERIC_DATA_REQUEST";
    public static final String DEBUG = "DEBUG";
    
    protected String dataId;
    protected String managerName;
    protected String hostName;
    protected String port;
    protected String disabled;
    /**
     * Holds the bare servlet URL from the parameters until init appends the query string;
     * showConsole then parses the combined text into a URL.
     */
    protected String ocammServletUrlStr;
    protected String lang;
    protected String country;
    protected String managerID;
    protected String sessionID;
    protected String clientAddress;
    protected Locale userLocale;
    protected UserInfo userInfo;
    /**
     * True only when the PROGRESS_DIALOG_ENABLED parameter equals "true", ignoring case; a missing
     * parameter leaves it false.
     */
    protected boolean progressDialogEnabled = false;
    
    /**
     * Starts true, so messages print until the DEBUG parameter is read. Boolean.valueOf gives
     * false for null or any text other than "true" ignoring case, so a missing parameter turns
     * logging off.
     */
    boolean debug = true;

    public void init() {
        
        // Any failure while reading the parameter is swallowed, which leaves debug at its initial
        // value.
        try{
            // Read the debug parameter
            debug = Boolean.valueOf(getParameter(DEBUG)).booleanValue();
        }catch(Throwable ex){}
        
        // License keys are set before showConsole builds any components from these libraries.
        SmartJSwing.setLicenseKey("SMARTJSWING-LICENSE-KEY");
        SmartJReport.setLicenseKey("SMARTJREPORT-LICENSE-KEY");
        SmartJGraph.setLicenseKey("SMARTJGRAPH-LICENSE-KEY");
        debug("License keys set.");
        
        sessionID = getParameter(SESSION_ID);
        debug("sessionID=" + sessionID);
        
        managerID = getParameter(MANAGER_ID);
        debug("managerID=" + managerID);
        
        clientAddress = getParameter("clientAddress");
        debug("clientAddress=" + clientAddress);
        
        lang = getParameter(LOCALE_LANG);
        country = getParameter(LOCALE_COUNTRY);
        // new Locale throws NullPointerException if either locale parameter is missing, which
        // would abort the rest of init.
        this.userLocale = new Locale(lang, country);
        debug("lang=" + lang + ", country=" + country);

        // Passed to UserInfo below; this path always runs inside an applet.
        boolean isApplet = true;
        String progressDialogParam = getParameter("PROGRESS_DIALOG_ENABLED");
        progressDialogEnabled = (progressDialogParam != null && progressDialogParam.equalsIgnoreCase("true"));
        
        ocammServletUrlStr = getParameter(OCAMM_SERVLET_URL);
        
        managerName = getParameter(MANAGER_NAME);
        hostName = getParameter(HOST_NAME);
        port = getParameter(PORT);
        disabled = getParameter(DISABLED);
        debug("Manager name=" + managerName + ", host=" + hostName + ", port=" + port + ", diabled=" + disabled);
        
        dataId = getParameter(DATA_ID);
        debug("data_id=" + dataId);
        
        // Values are appended as they are, so a missing parameter shows up as the text null, e.g.
        // ...&PORT=null&....
        String qString = createServletQueryString();
        ocammServletUrlStr = ocammServletUrlStr + "?" + qString;
        debug("ocammServletUrl=" + ocammServletUrlStr);
        
        // The session ID fills two of the UserInfo arguments. The object is stored in
        // ReferenceHolder so that getAppletData can read it back later.
        userInfo = new UserInfo("dummy", sessionID, clientAddress, isApplet, sessionID);
        userInfo.setLocale(userLocale);
        ReferenceHolder.getInstance().setUserInfo(userInfo);
        
    }
    
    /**
     * Writes to standard output only while debug is true.
     */
    protected void debug(String msg){
        if(debug){
            System.out.println(msg);
        }
    }
    
    /**
     * Joins key=value pairs with & in a fixed order: MANAGER_NAME, HOST_NAME, PORT, DISABLED,
     * DATA_ID, MANAGER_ID, SESSION_ID. For example, managerName "m" and port "80" give
     * MANAGER_NAME=m&HOST_NAME=...&PORT=80&....
     */
    private String createServletQueryString() {
        StringBuffer buf = new StringBuffer();
        buf.append(MANAGER_NAME + "=" + managerName);
        buf.append("&");
        buf.append(HOST_NAME + "=" + hostName);
        buf.append("&");
        buf.append(PORT + "=" + port);
        buf.append("&");
        buf.append(DISABLED + "=" + disabled);
        buf.append("&");
        buf.append(DATA_ID + "=" + dataId);
        buf.append("&");
        buf.append(MANAGER_ID + "=" + managerID);
        buf.append("&");
        buf.append(SESSION_ID + "=" + sessionID);
        
        return buf.toString();
    }

    /**
     * Builds the console each time the applet is started, after JApplet's own start runs.
     */
    public void start() {
        debug("BEGIN - start()");
        super.start();
        debug("B4 showConsole()");
        showConsole();
        debug("AFTER showConsole()");
        debug("END start()");
    }

    public void stop() {
        debug("stop()");
        super.stop();
    }
    

    /**
     * Errors inside the try block are only printed. The data request still runs afterwards and
     * reads whatever data URL ReferenceHolder already holds.
     */
    protected void showConsole() {
        debug("showConsole()");
        
        try {
            ReferenceHolder.getInstance().setProgressDialogEnabled(false);
            ReferenceHolder.getInstance().setApplet(this);
            ReferenceHolder.getInstance().setDefaultWindowView("default");
            ReferenceHolder.getInstance().setDelayMap(new HashMap());
            
            System.out.println("ReferenceHolder inited.");
            // new URL throws MalformedURLException for a missing or bad URL string. That skips the
            // rest of this block, including setting the data and event URLs and registering the
            // message manager.
            URL ocammServletUrl = new URL(ocammServletUrlStr);
            ReferenceHolder.getInstance().setDataUrl(ocammServletUrl);
            // Data requests and events both go to the same servlet URL.
            ReferenceHolder.getInstance().setEventUrl(ocammServletUrl);
            ReferenceHolder.getInstance().setManagerJVM(false);
            ReferenceHolder.getInstance().setRunningAsApplet(true);
            
            System.out.println("Ocamm servlet URL created.");
            
            // Register the message manager
            ReferenceHolder.getInstance().setMessageManager(MessageManager.getInstance());
            
            System.out.println("End ReferenceHolder settings.");
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // A null reply, or a reply with null data, ends here with a warning and leaves the content
        // pane empty.
        HttpReply reply = getAppletData();
        Object data = null;
        if(reply != null){
            data = reply.data;
        }
        
        debug("data=" + data);
        
        if(data == null){
            debug("WARNING: No view data received");
            return;
        }
        
        // The cast throws ClassCastException for data that is not a KeyValue. Only the key's type
        // selects the view; the value is used only by showContentView.
        KeyValue kv = (KeyValue) data;
        Object key = kv.getKey();
        Object value = kv.getValue();
        
        if(key instanceof ContentView){
            showContentView(kv);
        }else if(key instanceof OrderedMap){
            showOperationView(kv);
        }else{
            debug("WARNIG: Unknown view data type (key=" + key + ", value=" + value + ")");
        }
        
    }
    
    /**
     * Installs a fresh layout pane, then reads the operation, managed object, time context and
     * view context from the map by fixed keys. It fires an OperationAction with them; a missing
     * key passes null for that argument.
     */
    protected void showOperationView(KeyValue kv){
        debug("showOperationView()");
        
        JComponent layoutPane = createLayoutPane();
        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        c.add(layoutPane, BorderLayout.CENTER);
        
        OrderedMap map = (OrderedMap) kv.key;
        Operation operation = (Operation) map.getValue("OPERATION");
        debug("operation=" + operation);
        Object managedObject = map.getValue("MANAGED_OBJECT");
        debug("mo=" + managedObject);
        TimeContext timeContext = (TimeContext) map.getValue("TIME_CONTEXT");
        debug("tc=" + timeContext);
        ViewContext viewContext = (ViewContext) map.getValue("VIEW_CONTEXT");
        debug("vc=" + viewContext);
        
        OperationAction opAction = new OperationAction(operation, managedObject, 
            timeContext, viewContext, this);
        
        // This ACTION_PERFORMED event, with the applet as its source, serves both as the action's
        // owner and as the event that triggers it, so the operation runs with no user input.
        ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "operation");
        opAction.setOwner(evt);
        
        debug("B4 opAction.actionPerfomed()");
        
        opAction.actionPerformed(evt);
        
        debug("operation view - done");
    }
    
    /**
     * Wraps the reply's cell in a GuiContentView inside a white scroll pane. It then hands the
     * scroll pane to GuiLayoutPane, which places it by the target view name inside the applet's
     * window.
     */
    protected void showContentView(KeyValue kv){
        debug("showContentView()");
        
        ContentView cvData = (ContentView) kv.key;
        ContentCell cell = (ContentCell) kv.value;
        ContentView cv = cvData;
        // Clearing first means the view shows exactly one cell, the one sent as the reply's value,
        // whatever cells the key already carried.
        cv.getCells().clear();
        cv.addCell(cell);
        
        GuiContentView cvComponent = new GuiContentView(cv, this);
        
        JScrollPane cvScroller = new JScrollPane(cvComponent);
        GuiUtil.addMouseWheelListener(cvScroller, 25);
        cvScroller.setBackground( SystemColor.white );
        cvScroller.getViewport().getView().setBackground( SystemColor.white );
        
        String targetName = GuiUtil.getTargetViewName(cvComponent.getContentView());
        
        // The layout pane is created and added to the content pane before showComponent runs;
        // createLayoutPane also registers it with ReferenceHolder.
        JComponent layoutPane = createLayoutPane();
        Window window = GuiUtil.getWindowForComponent(this);
        
        debug("window=" + window);
        debug("targetName=" + targetName);
        
        boolean trackViewChnages = false;
        
        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        c.add(layoutPane, BorderLayout.CENTER);
        
        boolean addInSourceWindow = true;
        
        GuiLayoutPane.showComponent(cvScroller, targetName, window, addInSourceWindow, trackViewChnages);
        
        // Lays out the content pane again now that components have been added to it.
        c.validate();
        
    }
    
    /**
     * Sends a GENERIC_DATA_REQUEST with the registered UserInfo and no payload to the data URL.
     * Any Throwable is logged and yields a null reply, which showConsole treats as no data.
     */
    HttpReply getAppletData() {
        debug("getReplyData()");
        
        UserInfo userInfo = ReferenceHolder.getInstance().getUserInfo();
        HttpRequest httpReq = new HttpRequest(userInfo, GENERIC_DATA_REQUEST, null);

        debug("httpRequest=" + httpReq);

        URL ocammServletUrl = ReferenceHolder.getInstance().getDataUrl();
        
        HttpReply reply = null;
        try {
            debug("B4 Call for data (DataUrl: " + ocammServletUrl + ")");
            reply = GuiUtil.getReplyData(httpReq, ocammServletUrl, this);
            debug("AFTER Call (data=" + reply + ")");
        } catch (Throwable t) {
            debug("ERROR in Applet Reply (error msg: " + t.getMessage() + ")");
        }
        
        debug("HttpReply reply=" + reply);

        return reply;
    }
    
    /**
     * Builds a one-row, one-column layout whose single column is named Default.ContentViewPane1,
     * with both row and column given 1000, and wraps it in a BorderLayout panel. Each call also
     * adds another WindowViewProvider to ReferenceHolder.
     */
    protected JComponent createLayoutPane(){
        WindowLayoutColumn col = 
            new WindowLayoutColumn("Default.ContentViewPane1", 1000);
        ArrayList colList = new ArrayList();
        colList.add(col);


        ArrayList layoutData = new ArrayList();
        WindowLayoutRow windowLayoutRow = 
            new WindowLayoutRow(1000,  colList);
        layoutData.add(windowLayoutRow);
        
        JPanel layoutParent = new JPanel(new BorderLayout(0,0));
        GuiLayoutPane layoutPane = new GuiLayoutPane(layoutData);
        layoutParent.add(layoutPane, BorderLayout.CENTER);

        // Create e dummy window view provider to track change of views
        WindowViewProvider dummyWvp = new WindowViewProvider();
        dummyWvp.setLayoutPane(layoutPane);
        dummyWvp.setOwner(this);
        ReferenceHolder.getInstance().addWindowViewProvider(dummyWvp);
        
        return layoutParent;
    }
    
}

package com.renvolin.admin.client;

import com.renvolin.admin.AD4JRequestResponse;
import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.ContentCellData;
import com.renvolin.admin.ContentCellRef;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.DashboardViewInfoRequestResponse;
import com.renvolin.admin.ErrorInfo;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.NavTree;
import com.renvolin.admin.NavTreeData;
import com.renvolin.admin.NavTreeNode;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TabbedContentView;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.admin.UserDataRequestResponse;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.ViewLoadingTimeMapRequestResponse;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.commonclient.JPulseVersionInfo;
import com.renvolin.admin.commonclient.WebDataReply;
import com.renvolin.admin.commonclient.WebDataRequest;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.common.ServiceStatus;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.util.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Translates between HttpRequest/HttpReply objects and the byte-serialized
 * WebDataRequest/WebDataReply exchanged with the web server. Every request name handled in
 * createRequestServiceData must have a matching branch in createResponseServiceData, or the reply
 * side throws "Unknow reply for request".
 */
public class RequestDataTranslator implements Serializable {

    public static final String UNKNOWN_USERNAME = ResourceManager.MESSAGE_RESOURCE.getText ("CODE.RequestDataTranslator.UnknownUsername");
    public static final String INVALID_PASSWORD = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestDataTranslator.InvalidPassword");
    public static final String NO_CONNECTION_MSG = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestDataTranslator.NoConnectionMessage");
    public static final String SERVICE_EXEC_ERROR = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestDataTranslator.ServiceExecutionError");
    public static final String ILLEGAL_COMMAND_CODE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestDataTranslator.IllegalCommandCode");
    public static final String UNKNOWN = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestDataTranslator.Unknown");
    public static final String NULL_REPLY = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestDataTranslator.NullReply");
    public static final String TRY_LATER = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestDataTranslator.TryLater");
    public static final String TRY_LOGON_AGAIN = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestDataTranslator.TryLogonAgain");
    public static final String UI_CLOSE_MESSAGE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestDataTranslator.UICloseMessage");
    public static final String MANAGER_NOT_READY = ResourceManager.MESSAGE_RESOURCE.getText("CODE.RequestDataTranslator.ManagerNotReady");

    /**
     * Create Data Object which will be the input of web Server.
     * 
     * @param clientData the HttpRequest data created by the JPulse Server.
     * @return WebDataRequest request data which has web Server.s native propeties.
     * @throws java.lang.Throwable Base class of all exception. If any fault occurs this exception
     * will be thrown.
     */
    public WebDataRequest createRequestServiceData (HttpRequest clientData) throws Throwable {
        // Create Service data according to request.
        //
        if (clientData.requestName.equals("logon")) {
            return createLoginRequest (clientData);
        }
        else if (clientData.requestName.equals("logout")) {
            return createLogoutRequest (clientData);
        }
        else if (clientData.requestName.equals("ping")) {
            return createPingRequest (clientData);
        }	
        else if (clientData.requestName.equals("LogonAsApplication")) {
            return createLogonAsApplicationRequest (clientData);
        }
        else if (clientData.requestName.equals ("ContentCell")) {
            return createContentCellRequest (clientData);
        }
        else if (clientData.requestName.equals("ContentView")) {
            return createContentViewRequest (clientData);
        }
        else if (clientData.requestName.equals("PluginView")) {
            return createPluginViewRequest (clientData);
        }
        else if (clientData.requestName.equals("eventData")) {
            return createEventDataRequest (clientData);
        }
        else if (clientData.requestName.equals("form_submit")) {
            return createFormSubmitRequest (clientData);
        }
        else if (clientData.requestName.equals ("serverStatus")) {
            return createServerStatusRequest (clientData);
        }
        else if (clientData.requestName.equals ("subtreeRequest")) {
            return createSubtreeRequest (clientData);
        }
        else if (clientData.requestName.equals ("treeGraphSubtree")) {
            return createTreeGraphSubtreeRequest (clientData);
        }
        else if (clientData.requestName.equals ("EXP_GRAPH_SUBTREE")) {
            return createExpandableGraphSubtreeRequest (clientData);
        }
        else if (clientData.requestName.equals("TabbedContentView")) {
            return createTabbedContentViewRequest (clientData);
        }
        else if (clientData.requestName.equals("webVersion")) {
            return createWebVersionRequest (clientData);
        }
        else if (clientData.requestName.equals("WindowView")) {
            return createWindowViewRequest (clientData);
        }
        else if (clientData.requestName.equals("saveUserData")) {
            return createSaveUserDataRequest (clientData);
        }
        else if (clientData.requestName.equals("readUserData")) {
            return createReadUserDataRequest (clientData);
        }
        else if (clientData.requestName.equals("Portal User Authentication Infomation")) {
            return createPortalUserAuthenticationRequest (clientData);
        }
        else if (clientData.requestName.equals("Portal User Information")) {
            return createPortalUserInfoRequest (clientData);
        }               
        else if (clientData.requestName.equals("Encode View Context")) {
            return createEncodeViewContextRequest (clientData);
        }
        else if (clientData.requestName.equals("Encode Content View Data")) {
            return createEncodeContentViewDataRequest (clientData);
        }
        else if (clientData.requestName.equals("Decode View Context")) {
            return createDecodeViewContextRequest (clientData);
        }
        else if (clientData.requestName.equals("Decode Content View Data")) {
            return createDecodeContentViewDataRequest (clientData);
        
        } else if (clientData.requestName.equals("Get Dashboard View Information")) {
            return createGetDashboardViewInfoRequest (clientData);
        
        } else if (clientData.requestName.equals("Get View Loading Time Map")) {
            return createGetViewLoadingTimeMapRequest (clientData);
            
         } else if (clientData.requestName.equals("Get AD4J Data")) {
             return createGetAD4JDataRequest (clientData);
 
        }else if (clientData.requestName.equals("GENERIC_DATA_REQUEST")) {
            return getGenericDataRequest (clientData);
        }
         else {
            throw new RuntimeException ("Unknow request: " + clientData.requestName);
        }
    }

    /**
     * Create Response data according to the request.
     * 
     * @param clientData the HttpRequest data created by the JPulse server.
     * @param managerData the HttpReply which takes the response of web Server Manager.
     * @return HttpReply data which has The reply data which will be passed to client.
     * @throws java.lang.Throwable Base class of all exception. If any fault occurs this exception
     * will be thrown.
     */
    public HttpReply createResponseServiceData (HttpRequest clientData, WebDataReply managerData)
                                                throws Throwable {

        // Create Reply according to the request.
        //
        if (clientData.requestName.equals ("logon")) {
            return createLoginReply (clientData, managerData);
        }
        else if (clientData.requestName.equals ("logout")) {
            return createLogoutReply (clientData, managerData);
        }
        else if (clientData.requestName.equals ("ping")) {
            return createPingReply (clientData, managerData);
        }	
        else if (clientData.requestName.equals ("LogonAsApplication")) {
            return createLogonAsApplicationReply(clientData, managerData);
        }
        else if (clientData.requestName.equals ("ContentCell")) {
            return createContentCellReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("ContentView")) {
            return createContentViewReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("PluginView")) {
            return createPluginViewReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("eventData")) {
            return createEventDataReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("form_submit")) {
            return createFormSubmitReply (clientData, managerData);
        }
        else if (clientData.requestName.equals ("serverStatus")) {
            return createServerStatusReply (clientData, managerData);
        }
	    	else if (clientData.requestName.equals("subtreeRequest")) {
            return createSubtreeReply (clientData, managerData);
		}
        else if (clientData.requestName.equals("treeGraphSubtree")) {
		    return createTreeGraphSubtreeReply (clientData, managerData);
        }
        else if (clientData.requestName.equals("EXP_GRAPH_SUBTREE")) {
		    return createExpandableGraphSubtreeReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("TabbedContentView")) {
            return createTabbedContentViewReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("webVersion")) {
		    return createWebVersionReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("WindowView")) {
		    return createWindowViewReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("saveUserData")) {
		    return createUserDataReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("readUserData")) {
		    return createUserDataReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("Portal User Authentication Infomation")) {
		    return createPortalUserAuthenticationReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("Portal User Information")) {
		    return createPortalUserInfoReply (clientData, managerData);
        }
        else if(clientData.requestName.equals("Encode View Context")) {
            return createEncodeXmlContentReply(clientData,managerData);
        }
        else if(clientData.requestName.equals("Get AD4J Data")) {
            return createGetAD4JDataReply(clientData,managerData);
        }
        else if(clientData.requestName.equals("Encode Content View Data")) {
            return createEncodeXmlContentReply(clientData,managerData);
        }
        else if(clientData.requestName.equals("Decode View Context")) {
            return createDecodeViewContextReply(clientData,managerData);
        }
        else if(clientData.requestName.equals("Decode Content View Data")) {
            return createDecodeContentViewDataReply(clientData,managerData);
        }
        else if(clientData.requestName.equals("Get Dashboard View Information")) {
            return createGetDashboardViewInfoDataReply(clientData,managerData);
        
        }else if(clientData.requestName.equals("Get View Loading Time Map")) {
            return createGetViewLoadingTimeMapDataReply(clientData,managerData);
            
        }else if(clientData.requestName.equals("GENERIC_DATA_REQUEST")) {
            return getGenericDataReply(clientData,managerData);
        }

        else {
            throw new RuntimeException ("Unknow reply for request: " + clientData.requestName);
        }
    }
    
    /**
     * Get byte data from object.
     * @param serviceData ServiceData object which will be byte converted.
     * @return WebDataRequest which converted from object to byte.
     * @throws Throwable Base class of all exception.
     */
    public WebDataRequest byteConvertedData(HttpRequest clientData , ServiceData serviceData)throws Throwable{

        // Both the ServiceData and the original HttpRequest are serialized, so both object graphs
        // must be Serializable. A null serviceData is serialized as-is; the portal and generic
        // requests rely on this.
        byte[] serviceDataBytes = ByteUtil.getByteFromObject (serviceData);
        byte[] httpRequest = ByteUtil.getByteFromObject(clientData); 
        return new WebDataRequest(clientData.requestName,clientData.getRequestCount(),serviceDataBytes,httpRequest);
    }

    /**
     * LOGIN process.
     * prepares content for ServiceData which will returned back when new LOGIN operation is
     * performed.
     * @param clientData the HttpRequest data created by the JPulse server.
     * @return WebDataRequest firstly prepraes the ServiceData object which will set to related 
     * properties. Then, converts this properties to byte and store them in WebDataRequest.
     * @throws Throwable Base class of all exception.
     */
    protected WebDataRequest createLoginRequest (HttpRequest clientData) throws Throwable {

        UserInfo userData = clientData.userInfo;
        ServiceData serviceData = new ServiceData ("ACL");
        ArgumentList argList = new ArgumentList();
        argList.setProperty ("Command", "User.Logon");
        argList.setProperty ("userid", userData.userID);
        argList.setProperty ("password", userData.password);
        serviceData.setArgumentList (argList);

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setViewContext (null);
        uiProReqResp.setUserInfo (userData);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData(clientData, serviceData);
    }

    protected WebDataRequest createPortalUserAuthenticationRequest (HttpRequest clientData) throws Throwable {

        // Create the web request data.
        //
        ServiceData serviceData = null;

        return byteConvertedData(clientData, serviceData);
    }

    protected WebDataRequest createPortalUserInfoRequest (HttpRequest clientData) throws Throwable {
        ServiceData serviceData = null;

        return byteConvertedData(clientData, serviceData);
    }

    /**
     * Sets the parameters related to view informations.
     * @param clientData
     * @return WebDataReuqest request data which has web Server.s own formatted properties.
     * @throws java.lang.Throwable All exceptions.
     */
    protected WebDataRequest createEncodeViewContextRequest (HttpRequest clientData) throws Throwable {

        ViewContext viewContext = (ViewContext) clientData.data;
        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "EncodeViewContext");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());        

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setViewContext (viewContext);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //        
        return byteConvertedData (clientData, serviceData);
    }

    /**
     * Creates a generic data request that carries no service data.
     * @param clientData the HttpRequest data created by the JPulse server.
     * @return WebDataRequest return request data which has web Server.s own formatted properties.
     * @throws java.lang.Throwable all exceptions.
     */
    protected WebDataRequest getGenericDataRequest (HttpRequest clientData) throws Throwable {
        return byteConvertedData (clientData, (ServiceData)null);
    }

    /**
     * Gets AD4J data.
     * Query name and ViewContext data will  be converted to byte and assigned to the ServiceInput
     * for a server side operation.
     * @param clientData
     * @return 
     * @throws java.lang.Throwable
     */
    protected WebDataRequest createGetAD4JDataRequest (HttpRequest clientData) throws Throwable {

        Map dataMap = (Map) clientData.data;
        ViewContext viewContext = (ViewContext)dataMap.get("ViewContext");
        String query = (String)dataMap.get("Query");
        ServiceData serviceData = new ServiceData ("UIProvider");
        ArgumentList argList = new ArgumentList ();
        argList.setProperty ("Command","GetAD4JData");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());        
        
        AD4JRequestResponse ad4JRequestResponse  = new AD4JRequestResponse();
        ad4JRequestResponse.setViewContext(viewContext);
        ad4JRequestResponse.setQueryName(query);
        serviceData.addInputData (ad4JRequestResponse);

        // Create the web request data.
        //
        return byteConvertedData (clientData, serviceData);
    }

    /**
     * Sets the parameters related to view informations.
     * @param clientData from the Jpulse server.
     * @return WebDataReuqest request data which has web Server.s own formatted properties.
     * @throws java.lang.Throwable all exceptions.
     */
    protected WebDataRequest createDecodeViewContextRequest (HttpRequest clientData) throws Throwable {

        String xml = (String) clientData.data;
        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "DecodeViewContext");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());        

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setMsg (xml);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData (clientData, serviceData);
    }

    protected WebDataRequest createEncodeContentViewDataRequest (HttpRequest clientData) throws Throwable {

        ContentViewData data = (ContentViewData) clientData.data;
        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "EncodeContentViewData");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());        

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setContentViewData (data);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData (clientData, serviceData);
    }

    protected WebDataRequest createDecodeContentViewDataRequest (HttpRequest clientData) throws Throwable {

        String xml = (String) clientData.data;
        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "DecodeContentViewData");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setMsg (xml);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData (clientData, serviceData);
    }

    protected WebDataRequest createGetDashboardViewInfoRequest (HttpRequest clientData) throws Throwable {
        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "GetDashboardViewInfo");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        DashboardViewInfoRequestResponse uiProReqResp = new DashboardViewInfoRequestResponse ();
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData(clientData,serviceData);
    }

    protected WebDataRequest createGetViewLoadingTimeMapRequest (HttpRequest clientData) throws Throwable {
        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "GetViewLoadingTimeMap");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        ViewLoadingTimeMapRequestResponse uiProReqResp = new ViewLoadingTimeMapRequestResponse ();
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData(clientData,serviceData);
    }

    /**
     * LOGOUT process.
     * @param clientData the HttpRequest data created by the JPulse server.
     * @return WebDataRequest return request data which has web Server.s own formatted properties.
     * @throws Throwable all exceptions.
     */
    protected WebDataRequest createLogoutRequest (HttpRequest clientData) throws Throwable {
        UserInfo userData = clientData.userInfo;
        ServiceData serviceData = new ServiceData ("ACL");
        ArgumentList argList = new ArgumentList ();
        argList.setProperty ("Command", "User.Logout");
        argList.setProperty ("userid", userData.userID);
        argList.setProperty ("password", userData.password);
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setViewContext (null);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData(clientData, serviceData);
    }

    protected WebDataRequest createPingRequest (HttpRequest clientData) throws Throwable {
        ServiceData serviceData = new ServiceData ("ACL");
        ArgumentList argList = new ArgumentList ();
        argList.setProperty ("Command", "User.Ping");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse();
        uiProReqResp.setViewContext (null);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData(clientData, serviceData);
    }

    /**
     * When application does auto log on, a password and user name will be sent.
     * @param clientData from JPulse server.
     * @return WebDataRequest request data which has web Server.s own formatted properties.
     * @throws Thowable all exceptions.
     */
    protected WebDataRequest createLogonAsApplicationRequest (HttpRequest clientData) throws Throwable {

        return createLoginRequest (clientData);
    }

    /**
     * Convert content cell request data which is from JPulse server into the web server's format.
     * Set several properties to the ArgumentList separately for each attribute. Later, these
     * properties  are converted to byte array.
     * 
     * @param clientData from JPulse server.
     * @return WebDataRequest request data which has web Server.s own formatted properties.
     * @throws java.lang.Throwable all exceptions.
     */
    protected WebDataRequest createContentCellRequest (HttpRequest clientData) throws Throwable {

        ContentCellData contentCellData = (ContentCellData) clientData.data;
        ArrayList cellRefs = new ArrayList ();
        ViewContext viewContext = null;
        // Only the view context of the last cell ref that has a non-null one is sent. A null
        // ContentCellData gives an empty ref list and a null context.
        for (int i = 0; (contentCellData != null) && (i < contentCellData.getSize()); ++i) {
            ContentCellRef cellRef = contentCellData.getContentCellRef(i);
            cellRefs.add (cellRef);
            if (cellRef.getViewContext () != null) {
                viewContext = cellRef.getViewContext ();
            }
        }

        UserInfo userInfo = clientData.userInfo;
        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "ContentViewCellQuery");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UIProviderRequestResponse queryReqResp = new UIProviderRequestResponse ();
        queryReqResp.setContentCellRefList (cellRefs);
        queryReqResp.setViewContext (viewContext);
        queryReqResp.setUserInfo (userInfo);
        serviceData.addInputData (queryReqResp);

        // Create the web request data.
        //
        return byteConvertedData(clientData, serviceData);
    }

    /**
     * Creates Content view request which is sent by the server.
     * Sets several properties to the ArgumentList which will convert to a byte array and stored in
     * WebDataRequest.
     * @param clientData
     * @return WebDataRequest request data which has web Server.s own formatted properties.
     * @throws java.lang.Throwable thrown on error.
     */
    protected WebDataRequest createContentViewRequest (HttpRequest clientData) throws Throwable {

        ContentViewData data = (ContentViewData) clientData.data;

        UserInfo userInfo = clientData.userInfo;
        String contentViewName = data.getContentViewName();
        ViewContext viewContext = data.getViewContext ();
        // These calls' results are discarded. Their only effect is to throw NullPointerException
        // early when the view context is missing.
        viewContext.getTimeContext ();
        viewContext.getQueryContext ();

        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList ();
        argList.setProperty(
                            "Command",
                            "ContentViewQuery");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setContentView (contentViewName);
        uiProReqResp.setViewContext (viewContext);
        uiProReqResp.setUserInfo (userInfo);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData (clientData, serviceData);
    }

    /**
     * Creates Plugin view request which is sent by the server.
     * Sets several properties to the ArgumentList which will convert to a byte array and stored in
     * WebDataRequest.
     * @param clientData
     * @return WebDataRequest request data which has web Server.s own formatted properties.
     * @throws java.lang.Throwable thrown on error.
     */
    protected WebDataRequest createPluginViewRequest (HttpRequest clientData) throws Throwable {

        ContentViewData data = (ContentViewData) clientData.data;

        UserInfo userInfo = clientData.userInfo;
        ViewContext viewContext = data.getViewContext ();
        String pluginName = data.getContentViewName();
        viewContext.getTimeContext ();
        viewContext.getQueryContext ();

        ServiceData serviceData = new ServiceData ("UIProvider");
        ArgumentList argList = new ArgumentList ();
        argList.setProperty (
                             "Command",
                             "PluginViewQuery");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setContentView (pluginName);
        uiProReqResp.setViewContext (viewContext);
        uiProReqResp.setUserInfo (userInfo);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData (clientData, serviceData);
    }

    /**
     * Gets entity tree change data from the JPulse server.
     * Changed values from tree will be sent to the web server.
     *
     * @param clientData from the server.
     * @return WebDataRequest  WebDataRequest request data which has web server.s own formatted
     * properties.
     * @throws java.lang.Throwable All exceptions.
     */
    protected WebDataRequest createEventDataRequest (HttpRequest clientData) throws Throwable {

        String eveltLogRecordId = (String) clientData.data;

        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "GetEntityTreeChangeLog");
        argList.setProperty(
                            "EntityTreeChangeLogID",
                            eveltLogRecordId);
        QueryRequestResponse uiProReqResp = new QueryRequestResponse ();
        serviceData.addInputData (uiProReqResp);
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        // Create the web request data.
        //
        return byteConvertedData (clientData, serviceData);
    }

    /**
     * Convert form submit request data which is from JPulse server into the web server's format.
     * Set several properties to the ArgumentList separately for each attribute. Later, these
     * properties  are converted to byte array.
     * 
     * @param clientData the HttpRequest data created by the JPulse server.
     * @return WebDataRequest request data which has web Server.s own formatted properties.
     * @throws java.lang.Throwable thrown on error.
     */
    protected WebDataRequest createFormSubmitRequest (HttpRequest clientData) throws Throwable {

        ContentView contentView = (ContentView) clientData.data;

        ServiceData serviceData = new ServiceData ("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "CommitContentViewData");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setContentView (contentView);
        uiProReqResp.setUserInfo (clientData.userInfo);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData (clientData, serviceData);
    }

    /**
     * Gets server status from Web server manager.
     * The byte formatted httpRequest data wxill be attached to the WebDataRequest.
     * @param clientData
     * @return WebDataRequest request data which has web Server.s own formatted properties.
     */
    protected WebDataRequest createServerStatusRequest (HttpRequest clientData) {
        // Server-status and web-version requests carry no ServiceData, only the serialized
        // HttpRequest, so no session ID is attached.
        byte[] httpRequest = ByteUtil.getByteFromObject (clientData);
        return new WebDataRequest (
                                                     "serverStatus",
                                                     clientData.getRequestCount(),
                                                     null,
                                                     httpRequest);
    }

    /**
     * Always returns null.
     * @param clientData
     * @return null.
     */
    protected WebDataRequest createSpecialEventRequest (HttpRequest clientData) {
        return null;
    }

    /**
     * Gets data for Subtree information and sets ArgumentList properties and then converts them to
     * the byte array. The ServiceData is also set to include properties.
     * Then ServiceData and other data are converted to byte array and encapulated to the
     * WebDataRequest object.
     * @param clientData
     * @return WebDataRequest request data which has web Server.s own formatted properties.
     * @throws java.lang.Throwable all exceptions.
     */
    protected WebDataRequest createSubtreeRequest (HttpRequest clientData) throws Throwable {

        SubtreeRequestData subtreeReqData = (SubtreeRequestData)
            (clientData.data);

        UserInfo userInfo = clientData.userInfo;
        String treeName = subtreeReqData.treeName;
        TreeNodeData nodeData = (TreeNodeData) subtreeReqData.nodeData;
        // Filters registered under the tree name are forwarded only when present. SubLevels "1"
        // asks for a single level below the node.
        Search tf = Search.getInstance(treeName);
        Map filters = tf.getFilters();

        ServiceData serviceData = new ServiceData("UIProvider");
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());        
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "GetNagivationTree");
        argList.setProperty(
                            "TreeName",
                            treeName);
        argList.setProperty(
                            "SubTreeNodeID",
                            nodeData.getUniqueName());
        if (filters != null) {
            argList.setPropertyAsObject("TreeFilters", filters);
        }
        argList.setProperty(
                            "SubLevels",
                            "1");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setViewContext (null);
        uiProReqResp.setUserInfo (userInfo);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData(clientData, serviceData);
    }

    /**
     * Create treeGraphSubtree request.
     * Sets argument list properties of ServiceData object and converts every properties byte array.
     * And sets other data to byte array of clientData.
     * 
     * @param clientData
     * @return WebDataRequest request data which has web Server.s own formatted properties.
     * @throws java.lang.Throwable
     */
    protected WebDataRequest createTreeGraphSubtreeRequest (HttpRequest clientData) throws Throwable {

        SubtreeRequestData subtreeReqData = (SubtreeRequestData)
            (clientData.data);
        // nodeData must be a KeyValue whose key is the graph node and whose value is its
        // ViewContext.
        KeyValue data = (KeyValue) subtreeReqData.nodeData;
        GraphNodeData nodeData = (GraphNodeData) data.key;
        ViewContext viewContext = (ViewContext) data.value;

        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "GetTreeGraphSubtree");
        // The node ID goes as an Integer, unlike the String node ID used by the navigation-tree
        // request.
        argList.setProperty(
                            "SubTreeNodeID",
                            new Integer (nodeData.getID()));
        argList.setProperty(
                            "SubLevels",
                            "1");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setViewContext (viewContext);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData(clientData, serviceData);
    }

    /**
     * Set several properties to the ArgumentList separately for each attribute. Later, these
     * properties  are converted to byte array.
     * 
     * @param clientData
     * @return WebDataRequest request data which has JPulse server.s own formatted properties.
     * @throws java.lang.Throwable
     */
    protected WebDataRequest createExpandableGraphSubtreeRequest (HttpRequest clientData) throws Throwable{

        SubtreeRequestData subtreeReqData = (SubtreeRequestData) clientData.data;
        KeyValue kv = (KeyValue) subtreeReqData.nodeData;
        GridGraphNodeData nodeData = (GridGraphNodeData) kv.key;
        ViewContext viewContext = (ViewContext) kv.value;

        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "GetExpandableGraphSubtree");
        argList.setProperty(
                            "SubTreeNodeID",
                            new Integer (nodeData.getID()));
        argList.setProperty(
                            "SubLevels",
                            "1");
        serviceData.setArgumentList(argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setViewContext (viewContext);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData(clientData, serviceData);
    }

    /**
     * Creates the tabbed content view request.
     * - Casts the request data to ContentViewData.
     * - Sets several properties to the ArgumentList which will then be converted into a byte array.
     * - Finally, the request and ServiceData objects are converted to bytes.
     * @param clientRequest
     * @return WebDataRequest request data which has web Server.s own formatted properties.
     * @throws java.lang.Throwable
     */
    protected WebDataRequest createTabbedContentViewRequest (HttpRequest clientRequest) throws Throwable {

        ContentViewData data = (ContentViewData)(clientRequest.data);

        ViewContext viewContext = data.getViewContext ();
        UserInfo userInfo = clientRequest.userInfo;
        String tabbedContentViewName = data.getContentViewName();
        viewContext.getTimeContext ();
        viewContext.getQueryContext ();

        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "TabbedContentViewQuery");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setTabbedViewName (tabbedContentViewName);
        uiProReqResp.setViewContext (viewContext);
        uiProReqResp.setUserInfo (userInfo);
        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData(clientRequest, serviceData);
    }

    /**
     * Always returns null.
     * @param clientData
     * @return null.
     */
    protected WebDataRequest createTreeEventRequest (HttpRequest clientData) {
        return null;
    }

    /**
     * Gets Web version request.
     * @param clientData
     * @return WebDataRequest request data which has web server.s own formatted properties.
     */
    protected WebDataRequest createWebVersionRequest (HttpRequest clientData) {

        byte[] httpRequest = ByteUtil.getByteFromObject(clientData);

        return new WebDataRequest(clientData.requestName,
                                                        clientData.getRequestCount() ,null, httpRequest);
    }

    /**
     * Sets the window view request settings.
     * Firstly sets the properties, later converts these properties to byte array. Set these settings
     * to the ServiceData as input data. Finally, WebDataRequest sends these settings to the web
     * server as a byte array form.
     * @param clientData HttpRequest data created by the JPulse server.
     * @return WebDataRequest request data which has web Server.s own formatted properties.
     * @throws java.lang.Throwable All exceptions.
     */
    protected WebDataRequest createWindowViewRequest (HttpRequest clientData) throws Throwable {

        KeyValue reqData = (KeyValue) clientData.data;
        String windowViewName = (String) reqData.getKey();
        ViewContext viewContext = (ViewContext) reqData.getValue();
        UserInfo userInfo = clientData.userInfo;
        WindowViewPane windowViewPane = null;

        ServiceData serviceData = new ServiceData("UIProvider");

        // Set arguments list settings.
        //
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "GetWindowView");
        argList.setProperty(
                            "WindowViewName",
                            windowViewName);
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        // Set windowViewSettings as an input data and these settings are sent to the WebDataRequest.
        //
        UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse ();
        uiProReqResp.setViewContext (viewContext);
        uiProReqResp.setUserInfo (userInfo);

        serviceData.addInputData (uiProReqResp);

        // Create the web request data.
        //
        return byteConvertedData (clientData, serviceData);
    }

    /**
     * Saves user data.
     * @param clientData
     * @return WebDataRequest data which has web server.s own formatted properties.
     * @throws java.lang.Throwable
     */
    protected WebDataRequest createSaveUserDataRequest (HttpRequest clientData) throws Throwable {

        KeyValue keyValue = (KeyValue) clientData.data;

        ServiceData serviceData = new ServiceData("UserData");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "UserData.Save");
        serviceData.setArgumentList(argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UserDataRequestResponse userDataReqResp = new UserDataRequestResponse ();
        // The key must be a String data name. The value is stored as the user data itself.
        userDataReqResp.setDataName ((String) keyValue.getKey());
        userDataReqResp.setUserData (keyValue.getValue());
        serviceData.addInputData (userDataReqResp);

        // Create the web request data.
        //
        return byteConvertedData (clientData, serviceData);
    }

    /**
     * Reads user data and sends to the server.
     * @param clientData
     * @return WebDataRequest
     * @throws java.lang.Throwable
     */
    protected WebDataRequest createReadUserDataRequest (HttpRequest clientData) throws Throwable {

        String name = (String) clientData.data;

        ServiceData serviceData = new ServiceData("UserData");
        ArgumentList argList = new ArgumentList();
        argList.setProperty(
                            "Command",
                            "UserData.Read");
        serviceData.setArgumentList (argList);
        serviceData.setSessionID(ReferenceHolder.getInstance().getSessionID());

        UserDataRequestResponse userDataReqResp = new UserDataRequestResponse ();
        userDataReqResp.setDataName (name);
        serviceData.addInputData (userDataReqResp);

        // Create the web request data.
        //
        return byteConvertedData (clientData, serviceData);
    }

    // ---------------------------------------------------------------------------
    // R E P L Y
    // ---------------------------------------------------------------------------
    //
    /**
     * Checks for eny errors that come from server. If any, then Possible error information, sends
     * back to the user.
     * @param clientData
     * @param managerData
     * @return HttpReply. Sends possible errors to client.
     * @throws java.lang.Throwable *
     */
    public HttpReply hasError (HttpRequest clientData,
                               WebDataReply managerData)
                               throws Throwable {
        // Controls the data to see if an error exists.
        //
        if (managerData == null || managerData.getError() != null) {
            GuiDebug.debug ("Bad!...manager reply error...");

            Object data = null;
            if (managerData != null) {
                // Any payload the manager sent is decoded and attached to the FAILED reply, even
                // when an error is present.
                data = ByteUtil.getObjectFromBytes (managerData.getServiceData());
            }

            // If it is different than null
            //
            if (managerData != null) {
                byte[] errBytes = managerData.getError();
                String stack = (String) ByteUtil.getObjectFromBytes(errBytes);
                GuiDebug.debug (stack);
                String errorMessage = "";
                try {
                    if (stack != null) {
                        // Only the first line with a colon is used: the text after the first
                        // colon, trimmed, becomes the message. For "java.rmi.RemoteException: lost
                        // link\n\tat ..." the message is "lost link". With no colon on any line
                        // the message stays "".
                        StringTokenizer tk = new StringTokenizer (stack, "\n");
                        while (tk.hasMoreTokens()) {
                            String token = tk.nextToken();
                            if (token != null) {
                                int colon = token.indexOf (':');
                                if (colon >= 0) {
                                    errorMessage = token.substring (colon + 1);
                                    errorMessage = errorMessage.trim ();
                                    break;
                                }
                            }
                        }
                    }
                }
                catch (Throwable t) { }

                // check for specific Errors
                //
                if (stack != null && stack.indexOf("ServiceAvailabilityException") >= 0) {
                    errorMessage += "\nManager not found. Manager may be unavailable or starting up.";
                }
                else if (stack != null && stack.indexOf("java.rmi.ConnectException") >= 0) {
                    errorMessage += "\n" + NO_CONNECTION_MSG;
                }
                else if (stack != null && stack.indexOf("InvalidPasswordException") >= 0) {
                    errorMessage += "\n" + INVALID_PASSWORD;
                }
                else if (stack != null && stack.indexOf("UnknownUserException") >= 0) {
                    errorMessage += "\n" + UNKNOWN_USERNAME;
                }
                else if (stack != null && stack.indexOf("ServiceExecutionException") >= 0) {
                    errorMessage += "\n" + SERVICE_EXEC_ERROR;
                    if (stack.indexOf ("ILLEGAL_COMMAND_CODE") >= 0) {
                        errorMessage += "\n" + ILLEGAL_COMMAND_CODE;
                    }
                    int idx = stack.indexOf ("ServiceExecutionException");
                    // The substring starts one character past the start of the marker. The text up
                    // to the first comma after that point is appended, so it begins with
                    // "erviceExecutionException". This works only when the stack has a comma after
                    // the marker.
                    String s = stack.substring (idx + 1);
                    int commaIdx = s.indexOf (',');
                    if (commaIdx >= 0) {
                        String msg = s.substring (0, commaIdx);
                        errorMessage += "\n" + msg;
                    }

                    // This search is only done inside the ServiceExecutionException branch. idx +
                    // 1 skips the "s" of "state: ", so for "state: STOPPED x" the space found is
                    // the one right after "state:", and msg becomes "tate:".
                    idx = stack.indexOf ("state: ");
                    if (idx >= 0) {
                        s = stack.substring(idx + 1);
                        int wsIdx = s.indexOf (' ');
                        if (wsIdx >= 0) {
                            String msg = s.substring(0, wsIdx);
                            errorMessage += "\nState: " + msg;
                        }
                    }
                }
                ErrorInfo errInfo = new ErrorInfo (
                                                    "Manager",
                                                    "Remote error",
                                                    errorMessage,
                                                    stack,
                                                    UNKNOWN);
                return new HttpReply("FAILED", clientData.userInfo, data, errInfo);
            }
            else {
                ErrorInfo errInfo = new ErrorInfo (
                                                    "Manager",
                                                    "Remote error",
                                                    NULL_REPLY,
                                                    null,
                                                    UNKNOWN);
                return new HttpReply("FAILED", clientData.userInfo, data, errInfo);
            }
        }
        // On success this always returns null, whatever the payload type. Callers treat null as
        // "no error" and decode the service data again themselves.
        Object obj = ByteUtil.getObjectFromBytes (managerData.getServiceData());
        if (obj instanceof ServiceData) {
            return null;
        }
        return null;
    }

    /**
     * Controls any Server Status errors.
     * @param clientData
     * @param managerData
     * @return HttpReply. Sends errors to client.
     * @throws java.lang.Throwable *
     */
    public HttpReply hasServerStatusError (HttpRequest clientData,
                                           WebDataReply managerData)
                                           throws Throwable {
        // Controls errors.
        //
        Object data;
        // As in hasError, a null managerData is reported as a FAILED reply.
        if (managerData == null || managerData.getError() != null) {
            GuiDebug.debug ("Bad!...manager reply error.");
            byte[] errBytes = managerData == null ? null : managerData.getError();
            String stack = errBytes == null ? null : (String) ByteUtil.getObjectFromBytes(errBytes);
            byte[] serviceData = managerData == null ? null : managerData.getServiceData();
            String errorMessage = UI_CLOSE_MESSAGE;
            String where = "Unknown";
            String errorType = "Remote error";
            data = null;
            // A null service-data payload alongside an error is taken to mean the web server
            // itself is down. A non-null payload means the web server answered but the manager did
            // not.
            if (serviceData == null) 
            {
                GuiDebug.debug("Web server is not available and manager status is unknown.\n" +
                               "The UI is going to be closed. When the web services and manager\n" +
                               "is available you can login to the system again.");
                where = "Web server unavailable";
            }
            else
            {
                GuiDebug.debug("Web server is available but manager is not available.\n\n" +
                               "The UI is going to be closed. When the web services and\n" +
                               "manager both are available you can login to the system again.");
                where = "Manager unavailable";

                // Sets the data value to an object
                //
                data = ByteUtil.getObjectFromBytes(managerData.getServiceData());
            }
            ErrorInfo errInfo = new ErrorInfo(
                                              where,
                                              errorType,
                                              errorMessage,
                                              stack,
                                              UNKNOWN);
            GuiDebug.debug (errInfo);
            return new HttpReply("FAILED", clientData.userInfo, data, errInfo);
        }
        else{
            // Both branches return null, so any non-error reply counts as "no error".
            // createServerStatusReply then casts the payload to ServiceStatus.
            Object obj = ByteUtil.getObjectFromBytes (managerData.getServiceData());
            if (!(obj instanceof ServiceData)) {
                return null;
            }
            return null;
        }
    }

    /** Read portal ticket information.
     * @param clientData
     * @return HttpReply that containe information ticket information.
     * @throws java.lang.Throwable
     */
    protected HttpReply createPortalUserInfoReply (HttpRequest clientData, WebDataReply managerData) throws Throwable {

        HttpReply errorReply = hasError (clientData, managerData);
        if (errorReply != null) {
            return errorReply;
        }
        else if(managerData != null && managerData.getError() == null) {
            Object obj = ByteUtil.getObjectFromBytes (managerData.getServiceData());
            if (obj instanceof UserInfo) {
                UserInfo userData = (UserInfo) obj;
                return new HttpReply ("SUCCESS", clientData.userInfo, userData, null);
            }
            else return null;
        }
        else {
            Throwable error = (Throwable) ByteUtil.getObjectFromBytes (
                                                                       managerData.getError());
            // Create the error message.
            //
            String stack = GuiUtil.getStackTrace(error);

            // Get the error data and message from the reply data.
            //
            ErrorInfo errInfo = new ErrorInfo (
                                               "Manager",
                                               "Portal user have not logged in yet.",
                                               error.getMessage(),
                                               stack,
                                               TRY_LATER);
            return new HttpReply("FAILED", clientData.userInfo, null, errInfo);
        }
    }

    /** Read portal authentication information.
     * @param clientData
     * @return HttpReply that contains portal authentication information.
     * @throws java.lang.Throwable
     */
    protected HttpReply createPortalUserAuthenticationReply (HttpRequest clientData, WebDataReply managerData) throws Throwable {

        HttpReply errorReply = hasError (clientData, managerData);
        if (errorReply != null) {
            return errorReply;
        }
        else if(managerData != null && managerData.getError() == null) {
            Object obj = ByteUtil.getObjectFromBytes (managerData.getServiceData());
            if (obj instanceof AuthenticationResponse) {
                AuthenticationResponse resp = (AuthenticationResponse) obj;
                return new HttpReply("SUCCESS", clientData.userInfo, resp, null);
            }
            else return null;
        }
        else {
            Throwable error = (Throwable) ByteUtil.getObjectFromBytes (
                                                                       managerData.getError());

            // Create the error message.
            //
            String stack = GuiUtil.getStackTrace(error);

            // Get the error data and message from the reply data.
            //
            ErrorInfo errInfo = new ErrorInfo (
                                               "Manager",
                                               "Portal user have not logged in yet.",
                                               error.getMessage(),
                                               stack,
                                               TRY_LATER);
            return new HttpReply("FAILED", clientData.userInfo, null, errInfo);
        }
    }

    /** Notify log on result to the client. 
     * @param clientData
     * @return HttpReply. Returns whenever user logged on successfully, or unsuccessfully.
     * @throws java.lang.Throwable
     */
    protected HttpReply createLoginReply (HttpRequest clientData, WebDataReply managerData) throws Throwable {
        HttpReply errorReply = null;
        Object data = null;

        // Get the possible errors.
        //
        errorReply = hasError (clientData, managerData);

        // If it has error then returns errorReply
        //
        if(errorReply != null) {
            return errorReply;
        }
        // If it has no error
        else if(managerData != null && managerData.getError() == null) {
            Object obj = ByteUtil.getObjectFromBytes(managerData.getServiceData());

            // Output slot 0 of the ServiceData must hold an AuthenticationResponse, or the cast
            // throws ClassCastException. Any payload that is not a ServiceData yields a null
            // reply.
            if(obj instanceof ServiceData) {
                // Cast the object to the instance of ServiceData
                //
                AuthenticationResponse resp = (AuthenticationResponse)
                    ((ServiceData)obj).getOutputData(0);
                // Set the data object to the AuthenticationResponse object.
                //
                data = resp;
                // Creates the new HttpReply
                //
                return new HttpReply("SUCCESS", clientData.userInfo, data, null);
            }else {
                return null;
            }
        }
        else {
            Throwable error = (Throwable) ByteUtil.getObjectFromBytes(
                                                                      managerData.getError());

            // Create the error message.
            //
            String stack = GuiUtil.getStackTrace(error);

            // Get the error data and message from the reply data.
            //
            ErrorInfo errInfo = new ErrorInfo (
                                               "Manager",
                                               "Logon failed.",
                                               error.getMessage(),
                                               stack,
                                               TRY_LOGON_AGAIN);
            return new HttpReply("FAILED", clientData.userInfo, null, errInfo);
        }
    }

    /** Notifies to the client whether logged out operation has successfully completed or not.
     * @param clientData
     * @param managerData
     * @return HttpReply. Whenever operation finished successfully or unsuccesfully send information
     * to the client.
     */
    protected HttpReply createLogoutReply (HttpRequest clientData, WebDataReply managerData) {
        // Logout and ping skip hasError, so a failure comes back as a FAILED reply with no
        // ErrorInfo or message.
        if (managerData == null || managerData.getError() != null) {
            return new HttpReply ("FAILED", clientData.userInfo, null);
        }
        else {
            Object obj = ByteUtil.getObjectFromBytes(managerData.getServiceData());
            if (obj instanceof ServiceData) {
                return new HttpReply ("SUCCESS", clientData.userInfo, null);
            } else {
                return null;
            }
        }
    }

    /**
     * Notifies to the client whether ping submission succeded or not.
     * @param clientData
     * @param managerData
     * @return HttpReply. Whenever operation finished successfully or unsuccesfully send information
     * to the client.
     */
    protected HttpReply createPingReply (HttpRequest clientData, WebDataReply managerData) {
        if (managerData == null || managerData.getError() != null) {
            return new HttpReply ("FAILED", clientData.userInfo, null);
        }
        else {
            Object obj = ByteUtil.getObjectFromBytes(managerData.getServiceData());
            if (obj instanceof ServiceData) {
                return new HttpReply ("SUCCESS", clientData.userInfo, null);
            } else {
                return null;
            }
        }
    }

    /**
     * Notifies to the client that login as application request was success or not.
     * Calls the createLoginReply method for logging as application operation.
     * @param clientData
     * @param managerData
     * @return HttpReply. Whenever operation finished successfully or unsuccesfully send information
     * to the client.
     * @throws java.lang.Throwable
     */
    protected HttpReply createLogonAsApplicationReply (HttpRequest clientData, WebDataReply managerData)
    throws Throwable {

        return createLoginReply(clientData, managerData);
    }

    /**
     * Creates content cell reply and sends to the client.
     * @param clientData HttpRequest.
     * @param managerData WebDataReply that user reads and returns to the client.
     * @return HttpReply.
     * @throws java.lang.Throwable
     */
    protected HttpReply createContentCellReply (HttpRequest clientData,
                                                WebDataReply managerData)
                                                throws Throwable {

        HttpReply errorReply;
        ArrayList replyCells;
        String message;
        HttpReply reply;
        ServiceData serviceData;

        // Controls whether an error exists or not
        //
        errorReply = hasError (clientData, managerData);
        if (errorReply != null) {
            return errorReply;
        }

        // Casts the data object to an instance of ServiceData.
        //
        serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes (managerData.getServiceData());

        if (serviceData != null) {
            // Casts the service data object.
            //
            UIProviderRequestResponse queryReqResp = (UIProviderRequestResponse)
                serviceData.getOutputData (0);

            // Get the ContentCell list information.
            //
            replyCells = (ArrayList) queryReqResp.getCellList();

            // Sets the message
            //
            message = queryReqResp.getMsg();

            // Creates the HttpReply with the cell list.
            //
            reply = new HttpReply("SUCCESS", clientData.userInfo, replyCells);

            // Sets the message and window title
            //        
            reply.setMessage (message);
            reply.windowTitle = queryReqResp.getWindowTitle();

            return reply;
        }else {
            GuiDebug.debug ("ERROR - ServiceData is NULL, returning null content cell");
            return null;
        }
    }

    /**
     * Creates content view reply and sends them to the client.
     * @param clientData HttpRequest.
     * @param managerData WebDataReply that user reads and returns to the client.
     * @return HttpReply.
     * @throws java.lang.Throwable
     */	  
    protected HttpReply createContentViewReply (HttpRequest clientData,
                                                WebDataReply managerData)
                                                throws Throwable {

        HttpReply errorReply;
        ContentView contentView;
        String message;
        HttpReply reply;

        // Controls whether eny error exists.
        //
        errorReply = hasError (clientData, managerData);
        if(errorReply != null) {
            return errorReply;
        }

        // Casts the object to an instance of ServiceData object.
        //
        ServiceData serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes(managerData.getServiceData());

        if (serviceData != null) {
            // Gets the UIProviderRequestResponse object from serviceData.
            //
            UIProviderRequestResponse uiProReqResp = (UIProviderRequestResponse)
                serviceData.getOutputData(0);
            // Sets the ContentView information.
            //
            contentView = uiProReqResp.getContentView();
            // Sets the message.
            //
            message = uiProReqResp.getMsg();
            // Creates HttpReply and sets the contentViews object to the object data.
            //
            reply = new HttpReply("SUCCESS", clientData.userInfo, contentView, null);
            reply.setMessage(message);
            reply.windowTitle = uiProReqResp.getWindowTitle();
            return reply;
        } else {
            GuiDebug.debug ("ServiceData is NULL, returning null content view");
            return null;
        }
    }

    /**
     * Creates the interface for plugin and sends them to the client.
     *
     * @param clientData
     * @param managerData
     * @return HttpReply
     * @throws java.lang.Throwable
     */
    protected HttpReply createPluginViewReply (HttpRequest clientData,
                                               WebDataReply managerData)
                                               throws Throwable {

        HttpReply errorReply;
        String message;
        HttpReply reply;

        // Checks whether an error exists.
        //
        errorReply = hasError (clientData, managerData);
        if (errorReply != null) {
            return errorReply;
        }

        // Casts the object to the instance of ServiceData.
        //

        ServiceData serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes (managerData.getServiceData());

        if (serviceData != null) {
            // Casts the object to UIProviderREquestResponse
            //
            UIProviderRequestResponse uiProReqResp = (UIProviderRequestResponse)
                serviceData.getOutputData(0);
            // Get the content view related settings from uiProReqResp.
            //
            uiProReqResp.getContentView();
            // Gets the message from uiProReqResp
            //
            message = uiProReqResp.getMsg();
            // Holds the view name and whether it is a tabbed view.
            //
            Object[] data = new Object[2];

            // data[0] holds the tabbed view name when one is set, otherwise the content view name.
            // data[1] holds the Boolean tab flag, autoboxed. The receiver must read the array in
            // this order.
            boolean isTabbedView = uiProReqResp.getTabbedViewName () != null;
			data[0] = isTabbedView ? uiProReqResp.getTabbedViewName () : uiProReqResp.getContentViewName();
            data[1] = isTabbedView;

            // Creates http reply and returns to the client side.
            //            
            reply = new HttpReply("SUCCESS", clientData.userInfo, data, null);

            // Return the header message and returns the reply.
            //
            reply.setMessage (message);
            reply.windowTitle = uiProReqResp.getWindowTitle();
            return reply;
        } else {
            GuiDebug.debug ("ServiceData is NULL, returning null content view");
            return null;
        }
    }

    /**
     * Gets the event data from web server and sends them to the Client.
     * Controls the condition and responds according to the information com from the web Server.
     * @param clientData
     * @param managerData
     * @return HttpReply
     * @throws java.lang.Throwable
     */
    protected HttpReply createEventDataReply (HttpRequest clientData, WebDataReply managerData) throws Throwable {

        // Declared but the message is read and never attached to the reply.
        List eventDataList;	// Read List object from the web
        String message;
        HttpReply reply;

        // controls the availability of any error
        //
        HttpReply errorReply = hasError(clientData, managerData);
        if (errorReply != null) return errorReply;

        // If there is no error, then set the properties of object data.
        //
        ServiceData serviceData = (ServiceData) ByteUtil.getObjectFromBytes(managerData.getServiceData());

        // If the data object is not null set properties.
        //
        if (serviceData != null) {
            QueryRequestResponse uiProReqResp = (QueryRequestResponse) serviceData.getOutputData(0);
            eventDataList = uiProReqResp.getResultList();
            message = uiProReqResp.getMsg();

            // Create the reply data and return the reply.
            //
            reply = new HttpReply ("SUCCESS", clientData.userInfo, eventDataList, null);
            return reply;
        }
        else {
            // Create the reply data and return the reply.
            //
            ArrayList emptyList = new ArrayList ();
            return new HttpReply ("SUCCESS", clientData.userInfo, emptyList, null);
        }
    }

    /**
     * Creates the form submit reply and sends them to the client.
     * @param clientData
     * @param managerData
     * @return HttpReply
     * @throws java.lang.Throwable
     */
    protected HttpReply createFormSubmitReply (HttpRequest clientData, WebDataReply managerData) throws Throwable {

        HttpReply errorReply;
        String message;
        HttpReply reply = null;

        // Controls whether an error exists.
        //
        errorReply = hasError (clientData, managerData);
        if (errorReply != null) return errorReply;

        // Get service data
        //
        ServiceData serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes(managerData.getServiceData());

        // Cast
        //
        UIProviderRequestResponse uiProReqResp = (UIProviderRequestResponse)
            serviceData.getOutputData(0);

        // Precedence is window pane first, then tabbed content view, then plain content view. The
        // plain view may be null.
        if (uiProReqResp.getWindowViewPane() != null) {
            reply = new HttpReply(
                                  "SUCCESS",
                                  clientData.userInfo,
                                  uiProReqResp.getWindowViewPane(),
                                  null);
        }
        else if (uiProReqResp.getTabbedContentView() != null) {
            reply = new HttpReply(
                                  "SUCCESS",
                                  clientData.userInfo,
                                  uiProReqResp.getTabbedContentView(),
                                  null);
        }
        else {
            reply = new HttpReply(
                                  "SUCCESS",
                                  clientData.userInfo,
                                  uiProReqResp.getContentView(),
                                  null);
        }

        // Get message
        //
        message =  uiProReqResp.getMsg();

        // Return the reply.
        //
        reply.windowTitle = uiProReqResp.getWindowTitle();
        reply.message = message;
        return reply;
    }

    /**
     * Creates server status reply and sends to the client.
     * @param clientData
     * @param managerData
     * @return HttpReply.
     * @throws java.lang.Throwable
     */
    protected HttpReply createServerStatusReply (HttpRequest clientData, WebDataReply managerData)
    throws Throwable {

        HttpReply errorReply = hasServerStatusError (clientData, managerData);

        if (errorReply != null) {
            return errorReply;
        }

        // Get data
        //
         
        ServiceStatus serviceData = (ServiceStatus) ByteUtil.getObjectFromBytes
            (managerData.getServiceData());

        if (serviceData != null) {
            // See if the state is "RUNNING".
            //
            String state = serviceData.getState ();
            String errMsg = null;
            // Any state other than exactly "RUNNING", including null, is reported as not ready.
            // For example, "STARTING" gives MANAGER_NOT_READY + " (STARTING)".
            if (state == null || (! state.equals ("RUNNING"))) {
                errMsg = MANAGER_NOT_READY + " (" + state + ")";
            }

            if (errMsg != null) {

                ErrorInfo errInfo = new ErrorInfo (
                                                   "Manager",
                                                   "Manager state",
                                                   errMsg,
                                                   null,
                                                   UNKNOWN);
                return new HttpReply ("FAILED", clientData.userInfo, null, errInfo);
            }
            else {
                // Creates the HttpReply object.
                //
                HttpReply reply = new HttpReply (
                                                 "SUCCESS",
                                                 clientData.userInfo,
                                                 serviceData,
                                                 null );

                // Returns the HttpReply object.
                //
                return reply;
            }
        }
        else {
            // A null ServiceStatus yields FAILED with no ErrorInfo.
            return new HttpReply ("FAILED", clientData.userInfo, serviceData, null);
        }
    }

	/**
	 *    Always returns null.
	 *
	 *    @param          clientData raw data from client.
	 *    @param          managerData raw data from manager.
	 *    @return         null.
	 */
	
    protected HttpReply createSpecialEventReply (HttpRequest clientData,
                                                 WebDataReply managerData) {
        return null;
    }

    /**
     * Creates and returns subtree tree reply.
     *
     * @param          clientData raw data from client.
     * @param          managerData raw data from manager.
     * @return         created subtree.
     * @exception      throwable thrown in case of any exceptions.     
     */
    protected HttpReply createSubtreeReply
        (HttpRequest clientData,
         WebDataReply managerData)
        throws Throwable {

        HttpReply errorReply = hasError (clientData, managerData);
        // Check if any errors.
        //
        if (errorReply != null) return errorReply;
        // Cast.
        //
        ServiceData serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes(managerData.getServiceData());
        // Cast response.
        //
        ArrayList node = null;
        if (serviceData != null) {
            // Get the service data.
            //
            NavTreeData navTreeData = (NavTreeData)
                serviceData.getOutputData(0);
            // Get the navigation tree.
            //
            NavTree navTree = navTreeData.getNavTree();
            node = createTreeControlFromNavTree(navTree); 
        }
        else {
            node = new ArrayList ();
        }                                           
        if (node.size() > 0) {
        }
        // Create the reply data and return the reply.
        //
        return new HttpReply ("SUCCESS", clientData.userInfo, node, null);
    }

    /**
     *    Creates and returns tree graph subtree reply.
     *    @param          clientData raw data from client.
     *    @param          managerData raw data from manager.
     *    @return         created subtree.
     *    @exception      throwable thrown in case of any exceptions.     
     */
    protected HttpReply createTreeGraphSubtreeReply
        (HttpRequest clientData,
         WebDataReply managerData)
        throws Throwable {

        HttpReply errorReply = hasError (clientData, managerData);
        // Check if any errors.
        //
        if (errorReply != null) return errorReply;
        // Cast.
        //
        ServiceData serviceData = (ServiceData) ByteUtil.getObjectFromBytes(managerData.getServiceData());
        // Cast response.
        //
        ArrayList data = null;
        // An empty output list gives an empty ArrayList instead of an IndexOutOfBounds error.
        if (serviceData != null && serviceData.getOutputData().size() > 0) {
            data = (ArrayList) serviceData.getOutputData(0);
        }
        else {
            data = new ArrayList ();
        }
        // Create the reply data and return the reply.
        //
        return new HttpReply ("SUCCESS", clientData.userInfo, data, null);
    }

	/**
	 * Creates and returns the expandable graph child node list reply.
	 *
	 * @param      clientData raw data from client.
	 * @param      managerData raw data from manager.
	 * @return     child node list.
	 * @throws     throwable in case of any exceptions
	 *
	 */
	
    protected HttpReply createExpandableGraphSubtreeReply
        (HttpRequest clientData,
         WebDataReply managerData)
        throws Throwable {

        HttpReply errorReply = hasError (clientData, managerData);

        // Check if any errors.
        //
        if (errorReply != null) return errorReply;
        // Cast.
        //
        ServiceData serviceData = (ServiceData) ByteUtil.getObjectFromBytes(managerData.getServiceData()); 
        // Cast response.
        //
        ArrayList childNodes = null;
        if (serviceData != null) {
            // Get the child list.
            //
            childNodes = (ArrayList) serviceData.getOutputData(0);
        }
        else {
            childNodes = new ArrayList ();
        }
        // Create the reply data and return the reply.
        //
        return new HttpReply ("SUCCESS", clientData.userInfo, childNodes, null);
    }

    /**
     * Returns the encoded XML string from the web server reply.
     * @param clientData
     * @param managerData
     * @return HttpReply containing the XML string.
     * @throws java.lang.Throwable
     */
    protected HttpReply createEncodeXmlContentReply (HttpRequest clientData,
                                                     WebDataReply managerData) throws Throwable {
        HttpReply errorReply = hasError (clientData, managerData);
        // Controls whether an error exists.
        if (errorReply != null) return errorReply;
        ServiceData serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes(managerData.getServiceData());
        if (serviceData != null) {
            UIProviderRequestResponse uiProReqResp = (UIProviderRequestResponse)
                serviceData.getOutputData(0);
            String xmlString = uiProReqResp.getMsg();
            return new HttpReply("SUCCESS", clientData.userInfo, xmlString, null);
        }else {
            GuiDebug.debug ("ServiceData is NULL");
            return null;
        }
    }

    /**
     * Gets the data from web server and converts into the HttpReply object.
     * @param clientData
     * @param managerData
     * @return HttpReply containing the AD4J data map.
     * @throws java.lang.Throwable;
     */
    protected HttpReply createGetAD4JDataReply(HttpRequest clientData,WebDataReply managerData)
    throws Throwable{
        HttpReply errorReply = hasError(clientData ,managerData);

        if(errorReply != null){
            return errorReply;
        }

        ServiceData serviceData = (ServiceData) ByteUtil.getObjectFromBytes(managerData.getServiceData());

        if(serviceData != null){
            AD4JRequestResponse ad4JRequestResponse = (AD4JRequestResponse) serviceData.getOutputData(0);
            Map dataMap = ad4JRequestResponse.getDataMap();
            return new HttpReply("SUCCESS", clientData.userInfo, dataMap, null);
        }
        else {
            GuiDebug.debug("ServiceData is NULL");
            return null;
        }
    }

    /**
     * Returns the decoded ViewContext from the web server reply.
     * @param clientData
     * @param managerData
     * @return HttpReply containing the ViewContext.
     * @throws java.lang.Throwable
     */
    protected HttpReply createDecodeViewContextReply (HttpRequest clientData,
                                                      WebDataReply managerData)
    throws Throwable {
        HttpReply errorReply = hasError (clientData, managerData);
        if (errorReply != null) return errorReply;
        ServiceData serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes(managerData.getServiceData());
        if (serviceData != null) {
            UIProviderRequestResponse uiProReqResp = (UIProviderRequestResponse)
                serviceData.getOutputData(0);
            ViewContext viewContext = uiProReqResp.getViewContext ();
            return new HttpReply("SUCCESS", clientData.userInfo, viewContext, null);
        }else {
            GuiDebug.debug ("ServiceData is NULL");
            return null;
        }
    }

    protected HttpReply createDecodeContentViewDataReply (HttpRequest clientData,
                                                          WebDataReply managerData)
    throws Throwable {
        HttpReply errorReply = hasError (clientData, managerData);
        if (errorReply != null) return errorReply;
        ServiceData serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes(managerData.getServiceData());

        if (serviceData != null) {
            UIProviderRequestResponse uiProReqResp = (UIProviderRequestResponse)
                serviceData.getOutputData(0);
            ContentViewData contentViewData = uiProReqResp.getContentViewData();
            return new HttpReply (
                                             "SUCCESS",
                                             clientData.userInfo,
                                             contentViewData,
                                             null);
        }else {
            GuiDebug.debug ("ServiceData is NULL");
            return null;
        }
    }

    protected HttpReply createGetDashboardViewInfoDataReply
        (HttpRequest clientData,
         WebDataReply managerData)
        throws Throwable {

        HttpReply errorReply = hasError (clientData, managerData);
        if (errorReply != null) return errorReply;
        ServiceData serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes(managerData.getServiceData());

        if (serviceData != null) {
            DashboardViewInfoRequestResponse uiProReqResp = (DashboardViewInfoRequestResponse)
                serviceData.getOutputData(0);
            List viewInfoList = uiProReqResp.getDashboardViewInfo();
            return new HttpReply("SUCCESS", clientData.userInfo, viewInfoList, null);
        } else {
            GuiDebug.debug ("ServiceData is NULL");
            return null;
        }
    }

    protected HttpReply getGenericDataReply (HttpRequest clientData,
                                             WebDataReply managerData)
    throws Throwable {
        HttpReply errorReply = hasError (clientData, managerData);

        if (errorReply != null) {
            return errorReply;
        }

        // Whatever the manager returns is passed through untyped, including null.
        Object obj = ByteUtil.getObjectFromBytes(managerData.getServiceData() );

        return new HttpReply("SUCCESS", clientData.userInfo, obj, null);
    }

    protected HttpReply createGetViewLoadingTimeMapDataReply
        (HttpRequest clientData,
         WebDataReply managerData)
        throws Throwable {

        HttpReply errorReply = hasError (clientData, managerData);
        if (errorReply != null) return errorReply;
        ServiceData serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes(managerData.getServiceData());
        if (serviceData != null) {
            ViewLoadingTimeMapRequestResponse uiProReqResp = (ViewLoadingTimeMapRequestResponse)
                serviceData.getOutputData(0);
            Map loadingTimeMap = uiProReqResp.getViewLoadingTimeMap();
            return new HttpReply("SUCCESS", clientData.userInfo, loadingTimeMap, null);
        } else {
            GuiDebug.debug ("ServiceData is NULL");
            return null;
        }
    }

    /**
     * Prints the node and all of its descendants depth-first, in enumeration order.
     */
    private void debugTree (UiTreeNode node) {
        if (node == null) {
            return;
        }

        GuiDebug.debug (node);
        Enumeration childs = node.children();
        while (childs.hasMoreElements()) {
            UiTreeNode child = (UiTreeNode) childs.nextElement();
            debugTree (child);
        }
    }

    /**
     * This method creats NavTree Data and sets the root node of the navigation tree.
     * @param navTree
     * @return
     */
	 
    protected ArrayList createTreeControlFromNavTree (NavTree navTree) {
        ArrayList nodes = new ArrayList ();
        // Get the parent node list
        //
        List parents = navTree.getChildren ();
        // Iterate on the parent node list and assign them to the the navTreeRoot. Then set them to
        // the TreeControl
        //
        for (int i = 0; parents != null && i < parents.size(); ++i) {
            NavTreeNode navTreeRoot = (NavTreeNode) parents.get(i);

            TreeNodeData root = new TreeNodeData (
                                                  navTreeRoot.getNodeID(),
                                                  navTreeRoot.getDisplayName(),
                                                  navTreeRoot.getTooltipText (),
                                                  "",
                                                  navTreeRoot.getContentView(),
                                                  navTreeRoot.getTabbedContentView(),
                                                  navTreeRoot.getPlugin(),
                                                  navTreeRoot.getIcon(),
                                                  navTreeRoot.getNodeKey(),
                                                  navTreeRoot.getQueryContext(),
                                                  navTreeRoot.getEntityContext(),
                                                  navTreeRoot.getUrlExternal(),
                                                  navTreeRoot.getUrlInternal(),
                                                  navTreeRoot.hasChildren(),
                                                  navTreeRoot.isMustHaveChildren(),
                                                  navTreeRoot.isExpanded(),
                                                  navTreeRoot.isSortChildren(),
                                                  navTreeRoot.getOperationList());
            UiTreeNode aRoot = new UiTreeNode (root);
            // Further process the tree by building the child nodes.
            //

            List childs = navTreeRoot.getChildren ();
            boolean hasChildren = navTreeRoot.hasChildren ();
            // Children are marked loaded only when the node both claims children and actually
            // carried a non-empty list. Otherwise the UI may fetch them later through a subtree
            // request.
            if (hasChildren && childs != null && childs.size() > 0) {
                aRoot.setChildrensLoaded (true);
            }
            // The level argument is passed down, but nothing reads it.
            processNavTreeControlNode (childs, aRoot, 1);
            nodes.add (aRoot);
        }
        return nodes;
    }

    /**
     * Builds tree nodes for the children and adds them under the parent node, recursively.
     * @param children
     * @param parentTreeNode
     * @param level
     */
    protected void processNavTreeControlNode (
                                              List children,
                                              UiTreeNode parentTreeNode,
                                              int level)
    {
        // Iterate on the children list and set objects tfrom NavTreeNode to TreeNodeData by
        // changing properties respective values.
        //
        if (children != null) {
            Iterator iter = children.iterator ();

            while (iter.hasNext()) {
                NavTreeNode navTreeNode = (NavTreeNode) iter.next();
                TreeNodeData nodeData = new TreeNodeData (
                                              navTreeNode.getNodeID(),
                                              navTreeNode.getDisplayName(),
                                              navTreeNode.getTooltipText (),
                                              "",
                                              navTreeNode.getContentView(),
                                              navTreeNode.getTabbedContentView(),
                                              navTreeNode.getPlugin(),
                                              navTreeNode.getIcon(),
                                              navTreeNode.getNodeKey(),
                                              navTreeNode.getQueryContext(),
                                              navTreeNode.getEntityContext(),
                                              navTreeNode.getUrlExternal(),
                                              navTreeNode.getUrlInternal(),
                                              navTreeNode.hasChildren(),
                                              navTreeNode.isMustHaveChildren(),
                                              navTreeNode.isExpanded(),
                                              navTreeNode.isSortChildren(),
                                              navTreeNode.getOperationList());
                UiTreeNode childTreeNode = new UiTreeNode (nodeData);
                parentTreeNode.add (childTreeNode);

                List childs = navTreeNode.getChildren ();
                boolean hasChildren = navTreeNode.hasChildren ();
                if (hasChildren && childs != null && childs.size() > 0) {
                    childTreeNode.setChildrensLoaded (true);
                }

                // Recursion depth equals the tree depth, so a very deep tree can exhaust the
                // stack.
                processNavTreeControlNode (
                                           childs,
                                           childTreeNode,
                                           level + 1);
            }

        }
    }

    /**
     * Retrieves the tabbed content view from the web server reply.
     * @param clientData
     * @param managerData
     * @return HttpReply.
     * @throws java.lang.Throwable.
     */
    protected HttpReply createTabbedContentViewReply (HttpRequest clientData,
                                                      WebDataReply managerData)
                                                      throws Throwable {

        HttpReply errorReply;
        TabbedContentView tabbedContentView;
        HttpReply reply;

        errorReply = hasError (clientData, managerData);
        if (errorReply != null) {
            return errorReply;
        }

        ServiceData serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes(managerData.getServiceData());

        if(serviceData != null) {
            UIProviderRequestResponse uiProReqResp = (UIProviderRequestResponse)
                serviceData.getOutputData(0);
            tabbedContentView = uiProReqResp.getTabbedContentView();
            reply = new HttpReply("SUCCESS", clientData.userInfo, tabbedContentView, null);
            reply.windowTitle = uiProReqResp.getWindowTitle();
            return reply;
        }else {
            GuiDebug.debug ("[WARNING] ServiceData is NULL, returning null content view");
            return null;
        }
    }

    /**
     * Always returns null values.
     * @param clientData
     * @param managerData
     * @return HttpReply
     */
    protected HttpReply createTreeEventReply (HttpRequest clientData, WebDataReply managerData) {
        return null;
    }

    /**
     * Gets Web versions as reply.
     * Casts the web server reply data to the JPulseVErsionInfo object.
     * @param clientData
     * @param managerData
     * @return
     */
    protected HttpReply createWebVersionReply (HttpRequest clientData, WebDataReply managerData) {

        // This is the only reply besides logout and ping that does not use hasError. A failure
        // yields FAILED with a null ErrorInfo.
        if(managerData != null && managerData.getError() == null) {
            JPulseVersionInfo versionInfo = (JPulseVersionInfo) ByteUtil.getObjectFromBytes(managerData.getServiceData());
            return new HttpReply("SUCCESS", clientData.userInfo, versionInfo);
        }else {

            return new HttpReply ("FAILED",clientData.userInfo,null,null);
        }
    }

    /**
     * Returns reply status related to <code>WindowViewPane</code> object.
     * @param clientData
     * @param managerData
     * @return Status related to the window view pane.
     */
    protected HttpReply createWindowViewReply (HttpRequest clientData, WebDataReply managerData) throws Throwable {
        HttpReply errorReply = hasError (clientData, managerData);

        if (errorReply != null) return errorReply;

        ServiceData serviceData = (ServiceData) ByteUtil.getObjectFromBytes(managerData.getServiceData());

        if(serviceData != null){
            UIProviderRequestResponse uiProReqResp = (UIProviderRequestResponse) serviceData.getOutputData(0);
            WindowViewPane windowViewPane = uiProReqResp.getWindowViewPane();
            HttpReply reply = new HttpReply ("SUCCESS", clientData.userInfo, windowViewPane, null);
            reply.setMessage (uiProReqResp.getMsg());
            reply.windowTitle = uiProReqResp.getWindowTitle();
            return reply;
        }
        return null;
    }

    protected HttpReply createUserDataReply (HttpRequest clientData,
                                             WebDataReply managerData)
                                             throws Throwable {

        HttpReply errorReply = hasError (clientData, managerData);
        if (errorReply != null) {
            return errorReply;
        }

        ServiceData serviceData = (ServiceData)
            ByteUtil.getObjectFromBytes(managerData.getServiceData());

        if( serviceData != null ) {

            UserDataRequestResponse userDataReqResp = (UserDataRequestResponse)
                serviceData.getOutputData(0);

            return new HttpReply ("SUCCESS", clientData.userInfo, userDataReqResp, null);
        }
        return null;
    }
}

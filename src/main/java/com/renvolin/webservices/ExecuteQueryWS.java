package com.renvolin.webservices;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.ContentViewPane;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.Operation;
import com.renvolin.admin.TabView;
import com.renvolin.admin.TabbedContentView;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.client.HttpReply;
import com.renvolin.admin.client.HttpRequest;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.RequestDataTranslator;
import com.renvolin.admin.client.SubtreeRequestData;
import com.renvolin.admin.client.TreeNodeData;
import com.renvolin.admin.client.UiTreeNode;
import com.renvolin.admin.client.UserInfo;
import com.renvolin.admin.commonclient.DataCom;
import com.renvolin.admin.commonclient.WebDataReply;
import com.renvolin.admin.commonclient.WebDataRequest;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.service.ByteEncodedServiceData;
import com.renvolin.system.SysTime;
import com.renvolin.uiprovider.AbstractQueryDef;
import com.renvolin.uiprovider.ContentViewSummary;
import com.renvolin.uiprovider.ContentViewUtil;
import com.renvolin.uiprovider.CustomQuery;
import com.renvolin.uiprovider.CustomQueryDef;
import com.renvolin.uiprovider.EntityQuery;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.Query;
import com.renvolin.uiprovider.QueryDef;
import com.renvolin.uiprovider.QueryResult;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.uiprovider.UIXmlUtil;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Makes query and view execution available through Web Services.
 * Context information is accepted as Strings (XML) and results are
 * returned as maps of key-values.
 */
public class ExecuteQueryWS {
    private static final String LOG_TAG="ExecuteQueryWS";

    private static int _count= 0;
    private static int _viewCount= 0;

    // Threshold for the first execution of a view; slower views are executed again
    private static final int TIME_THRESHOLD= 250;

    /**
     * Simple echo service to show that Web Services is available.
     *
     * @param in Any string that has to be returned
     *
     * @return The same input string
     */
    public String echo(final String in) {
        return in;
    }

    /**
     * This method traverses the tree and executes all the Content Views
     * and updates the time taken to execute the views.
     *
     * @param userName Name of the logged in user (or admin who executes the test)
     * @param password Password of the login user
     * @param treeName Name of the tree that has to be executed
     * @param startIndex The level from which we have to process the execution
     * @param endIndex The level till which we have to process the view execution
     * @param startTime The start time of the report period
     * @param endTime The end time of the report period
     *
     * @return The map of key-values to hold the tree information
     */
    public Map executeTree(final String userName,
                           final String password,
                           final String treeName,
                           final int startIndex,
                           final int endIndex, 
                           final long startTime,
                           final long endTime) {

        _count= 0;
        _viewCount= 0;

        UserInfo userInfo = new UserInfo(userName, "", "127.0.0.1", false);
        userInfo.setPassword(password);

        Map resultMap= new HashMap();
        List list= new ArrayList();
        resultMap.put("data_list", list);

        TimeContext timeContext= new TimeContext(startTime,endTime);

        try {
            if (!logon(userInfo)) {
                resultMap.put("error_message", "fail");
                return resultMap;
            }
            TreeNodeData rootData= new TreeNodeData("-1", "", null, null, null, null, null, null, null, null, null, null, null, true, true, false, false, null);

            SubtreeRequestData subTreeData= new SubtreeRequestData(treeName, rootData);
            HttpRequest request= new HttpRequest(userInfo, "subtreeRequest", subTreeData);
            HttpReply reply= getReply(request);
            if (reply == null || reply.status.equals("FAILED")) {
                resultMap.put("error_message", "fail");
                return resultMap;
            }

            ArrayList subTree= (ArrayList)reply.data;
            UiTreeNode root= (UiTreeNode)subTree.get(0);
            processTree(userInfo, treeName, root, timeContext, list, startIndex, endIndex, 1);
        }
        catch (Throwable th) {
            Log.recordException(th, LOG_TAG);
            resultMap.put("error_message", th.getMessage());
        }


        return resultMap;


    }

    /**
     * Traverses the UI tree and executes all the content views and updates the time taken for execution.
     *
     * @param userInfo User information - name, password etc
     * @param treeName Name of the tree that has to be executed
     * @param root UI tree node
     * @param timeContext Time context
     * @param list The list of keys and values that holds the execution time of all views
     * @param startIndex The level from which we have to process the execution
     * @param endIndex The level till which we have to process the view execution
     * @param level Current level which is being executed
     */
    private void processTree(final UserInfo userInfo,
                             final String treeName,
                             final UiTreeNode root,
                             final TimeContext timeContext,
                             final List list,
                             final int startIndex,
                             final int endIndex,
                             final int level) {
        if (level > endIndex)
            return;

        _count++;

        TreeNodeData nodeData= (TreeNodeData)root.getUserObject();
        ContentViewData contentViewData = getContentViewData(nodeData,timeContext);
        if(level >= startIndex){
            if (contentViewData != null) {
                if (contentViewData.isTabbedView())
                    executeTabbedView(userInfo, contentViewData, timeContext, list);
                else
                    executeContentView(userInfo, contentViewData, timeContext, list);
            }

            List operationList = nodeData.getOperations();
            if (operationList != null && !operationList.isEmpty()){
                ViewContext viewContext = new ViewContext();
                viewContext.setQueryContext(nodeData.getQueryContext());
                viewContext.setEntityContext(nodeData.getEntityContext());
                viewContext.setTimeContext(timeContext);
                viewContext.setNodeID(nodeData.getUniqueName());

                Iterator iter = operationList.iterator();
                while (iter.hasNext()){
                    Operation operation = (Operation)iter.next();
                    String cvName = operation.getContentViewName();
                    String windowViewName = operation.getWindowViewName();
                    String tabbedViewName = operation.getTabbedViewName();

                    if (cvName != null){
                        ContentViewData cvData = new ContentViewData(cvName, viewContext);
                        cvData.setTabbedView(false);
                        if(nodeData.getDisplayName() != null){
                            cvData.setContextDisplayName(nodeData.getDisplayName());
                        }
                        executeContentView(userInfo,cvData,timeContext,list);
                    }
                    else if(tabbedViewName != null){
                        ContentViewData cvData = new ContentViewData(tabbedViewName, viewContext);
                        cvData.setTabbedView(true);
                        if(nodeData.getDisplayName() != null){
                            cvData.setContextDisplayName(nodeData.getDisplayName());
                        }
                        executeTabbedView(userInfo,cvData,timeContext,list);
                    }
                    else if(windowViewName != null){
                        executeWindowView(userInfo,windowViewName,viewContext,timeContext,list);
                    }

                }
            }
        }


        if (root.isLeaf()) {
            return;
        }

        if (!root.isChildrensLoaded()) {
            SubtreeRequestData subtreeReqData= new SubtreeRequestData(treeName, nodeData);
            HttpRequest request = new HttpRequest(userInfo, "subtreeRequest", subtreeReqData);

            HttpReply reply= null;
            try {
                reply= getReply(request);

                ArrayList subTree= (ArrayList)reply.data;
                int n= subTree.size();
                for (int i= 0; i < n; i++) {
                    UiTreeNode child= (UiTreeNode)subTree.get(i);
                    processTree(userInfo, treeName, child, timeContext, list, startIndex, endIndex, level + 1);
                }
            }
            catch (Throwable th) {
// Ignore for now.
th.printStackTrace();
            }
        }
        else {
            int n= root.getChildCount();
            for (int i= 0; i < n; i++) {
                UiTreeNode child= (UiTreeNode)root.getChildAt(i);
                processTree(userInfo, treeName, child, timeContext, list, startIndex, endIndex, level + 1);
            }
        }

        return;
    }

    /**
     * Executes the tabbed view and which traverses all the content views inside of tabbed view
     */
    private void executeTabbedView(final UserInfo userInfo,
                                   final ContentViewData cvData,
                                   final TimeContext timeContext,
                                   final List list) {
        try {

            String requestName = "TabbedContentView";

            HttpRequest request = new HttpRequest(userInfo, requestName, cvData);
            HttpReply reply = getReply(request);
            
            if (reply == null || reply.status.equals("FAILED")) {

            }
            else {
                TabbedContentView tabbedCv = (TabbedContentView)reply.data;
                if(tabbedCv != null){
                    tabbedCv.setMessage(reply.getMessage());
                    processTabbedView(userInfo,timeContext,tabbedCv, list);
                }
            }
        }
        catch (Throwable th) {
th.printStackTrace();
        }
    }

    /**
     * Executes window view and which traverses all the content views which are present in window view
     */
    private void executeWindowView(final UserInfo userInfo,
                                   final String viewName,
                                   final ViewContext viewContext,
                                   final TimeContext timeContext,
                                   final List list) {

        long time_taken;
        long startTime = SysTime.nanoTime();
        time_taken = 0;
        try {
            _viewCount++;

            String requestName = "WindowView";
            KeyValue reqData = new KeyValue(viewName,viewContext);

            HttpRequest request = new HttpRequest(userInfo, requestName, reqData);
            HttpReply reply= getReply(request);
            long endTime = SysTime.nanoTime();
            time_taken = endTime - startTime;
            if (reply == null || reply.status.equals("FAILED")) {
                list.add(_viewCount + "," + 0 + "," + viewName + "," + time_taken + "," + "F");

            }
            else {
                list.add(_viewCount + "," + 0 + "," + viewName + "," + time_taken + "," + "S");
                WindowViewPane windowView = (WindowViewPane)reply.data;
                if(windowView != null){
                    windowView.setMessage(reply.getMessage());
                    processWindowView(userInfo,timeContext,windowView, list);
                }
            }
        }
        catch (Throwable th) {
            long endTime = SysTime.nanoTime();
            time_taken = endTime - startTime;
            list.add(_viewCount + "," + 0 + "," + viewName + "," + time_taken + "," + "F");
        }
    }

    /**
     * Executes the content view that is passed to this method
     */
    private void executeContentView(final UserInfo userInfo,
                                   final ContentViewData cvData,
                                   final TimeContext timeContext,
                                   final List list) {
        _viewCount++;
        long time_taken;
        long startTime;
        time_taken = 0;
            for(int viewIndex=0; viewIndex < 5; viewIndex++){
                startTime = SysTime.nanoTime();

                try {
                    String requestName = "ContentView";

                    HttpRequest request = new HttpRequest(userInfo, requestName, cvData);
                    HttpReply reply= getReply(request);
                    long endTime = SysTime.nanoTime();
                    time_taken = endTime - startTime;
                    if (reply == null || reply.status.equals("FAILED")) {
                        list.add(_viewCount + "," + viewIndex + "," +  cvData.getContentViewName() + "," + time_taken + "," + "F");
                    }
                    else {
                        list.add(_viewCount + "," + viewIndex + "," + cvData.getContentViewName() + "," + time_taken + "," + "S");
                    }
                }
                catch (Throwable th) {
                    long endTime = SysTime.nanoTime();
                    time_taken = endTime - startTime;
                    list.add(_viewCount + "," + viewIndex + "," + cvData.getContentViewName() + "," + time_taken + "," + "F");
                }
                if(viewIndex == 0 && time_taken / 1000000L < TIME_THRESHOLD){
                    break;
                }
            }
    }

    /**
     * Traverses the window view and check whether any tabbed views present
     */
    private void processWindowView(final UserInfo userInfo,final TimeContext timeContext,
                                   final WindowViewPane windowView,
                                   final List list) {

        List viewPanes = windowView.getViewPanes();
        if (viewPanes == null) {
            return;
        }

        for (int i= 0; i < viewPanes.size(); i++) {
            Object aViewPane = viewPanes.get(i);
            if (aViewPane instanceof ContentViewPane){
                ContentViewData contentViewData = ((ContentViewPane)aViewPane).getContentViewData();
                boolean tabbedView = contentViewData.isTabbedView();
                if(!tabbedView){
                    executeContentView(userInfo,contentViewData,timeContext,list);
                }else{
                    executeTabbedView(userInfo,contentViewData,timeContext,list);
                }
            }

        }
    }

    /**
     * Traversers the tabbed view and check whether content views are present and execute them
     */
    private void processTabbedView(final UserInfo userInfo,
                                   final TimeContext timeContext,
                                   final TabbedContentView tabbedCv,
                                   final List list) {
        List tabs = tabbedCv.getTabs();
        for(int i = 0; tabs != null && i < tabs.size(); i++){
            Object viewElm = tabs.get(i);
            if(viewElm instanceof TabbedContentView){
                TabbedContentView childTabbedContentView = (TabbedContentView)viewElm;
                processTabbedView(userInfo,timeContext,childTabbedContentView, list);
            }else if (viewElm instanceof TabView){
                TabView aTab =  (TabView)tabs.get(i);
                ContentViewData contentViewData =  aTab.getContentViewMetadata();
                executeContentView(userInfo,contentViewData,timeContext,list);
            }
        }
    }

    /**
     * Retrieves the content view information from the UI tree node data
     * @return The content view information
     */
    private ContentViewData getContentViewData(TreeNodeData clientData,final TimeContext timeContext) {
       ViewContext newViewContext = new ViewContext();
       newViewContext.setQueryContext(clientData.getQueryContext());
       newViewContext.setEntityContext(clientData.getEntityContext());
       newViewContext.setTimeContext(timeContext);
       newViewContext.setNodeID(clientData.getUniqueName());

       String viewToLoad = null;
        boolean tabbedView = false;
        if(clientData.getContentViewName() != null){
            viewToLoad = clientData.getContentViewName();
        }else if(clientData.getTabbedContentViewName() != null){
            viewToLoad = clientData.getTabbedContentViewName();
            tabbedView = true;
        }else {
            return null;
        }

        ContentViewData contentViewData = new ContentViewData(viewToLoad,newViewContext);
        contentViewData.setTabbedView(tabbedView);

        if(clientData.getDisplayName() != null){
            contentViewData.setContextDisplayName(clientData.getDisplayName());
        }

        return contentViewData;
    }

    /**
     * Executes the view for the context that is given in the input
     *
     *  @param userName User name that has to run this Web Service
     *  @param password Password of the user
     * @param contextXML Context information needed to execute the view.
     *
     * @return The map of key-values to hold the view execution information.
     */
    public Map executeView(final String userName,
                           final String password,
                           final String contextXML) {

        long startTS= SysTime.nanoTime();
        Map resultMap= new HashMap();

        try {
            ContentViewData contentViewData= UIXmlUtil.xmlToContentViewData(contextXML);
            if (contentViewData == null)
                throw new RuntimeException("Error in parsing xml.");

            UserInfo userInfo = new UserInfo(userName, "", "127.0.0.1", false);
            userInfo.setPassword(password);

            HttpReply reply= null;
            if (logon(userInfo)) {
                HttpRequest request= new HttpRequest(userInfo, "ContentView", contentViewData);
                reply= getReply(request);
            }

            if (reply == null || reply.status.equals("FAILED")) {
                resultMap.put("error_message", "fail");
            }
            else {
                ContentView contentView= (ContentView)reply.data;
                int nCells= contentView.getCells().size();
                resultMap.put("number_of_cells", String.valueOf(nCells));

                ContentViewSummary summary= ContentViewUtil.getContentViewSummary(contentView);
                resultMap.put("view_summary",ContentViewUtil.toXML(summary));

            }

        }
        catch (Throwable th) {
            Log.recordException(th, LOG_TAG);
            resultMap.put("error_message", th.getMessage());
        }

        long endTS= SysTime.nanoTime();
        resultMap.put("start_time", String.valueOf(startTS));
        resultMap.put("end_time", String.valueOf(endTS));

        return resultMap;
    }

    /**
     * Executes the view for the context that is given in the input
     *
     *  @param userName User name that has to run this Web Service
     *  @param password Password of the user
     * @param contextXML Context information needed to execute the view.
     * @param viewRuleXML The test condition that has to be satisfied
     *
     * @return true if the view satisfies the test condition, false otherwise
     */
    public boolean testView(final String userName,
                            final String password,
                            final String contextXML,
                            final String viewRuleXML) {


        try {
            ContentViewData contentViewData= UIXmlUtil.xmlToContentViewData(contextXML);
            if (contentViewData == null)
                throw new RuntimeException("Error in parsing xml.");

            UserInfo userInfo = new UserInfo(userName, "", "127.0.0.1", false);
            userInfo.setPassword(password);
            if (!logon(userInfo)) {
                return false;
            }

            HttpRequest request= new HttpRequest(userInfo, "ContentView", contentViewData);
            HttpReply reply= getReply(request);

            if (reply == null || reply.status.equals("FAILED")) {
                return false;
            }

// Got the reply from the runner.
            ContentView contentView= (ContentView)reply.data;

// Summarize the view and check for rules.
            ContentViewSummary summary= ContentViewUtil.getContentViewSummary(contentView);
            ContentViewSummary ruleSummary= ContentViewUtil.parseContentViewSummary(viewRuleXML);
            return ContentViewUtil.checkViewSummary(ruleSummary, summary);

        }
        catch (Throwable th) {
            Log.recordException(th, LOG_TAG);
            return false;
        }
    }
/**
     * Executes the query for the given context.
     * @param userName User name that has to run this Web Service
     * @param password Password of the user
     * @param queryName Name of the query that has to be executed
     * @param contextXML Context information that is needed to execute the query
     *
     * @return The map of key-values to hold the view execution information.
     */
    public Map executeQuery(final String userName,
                            final String password,
                            final String queryName,
                            final String contextXML) {

        long startTS= SysTime.nanoTime();
        Map resultMap= new HashMap();

        try {
            ContentViewData contentViewData= UIXmlUtil.xmlToContentViewData(contextXML);
            if (contentViewData == null)
                throw new RuntimeException("Error in parsing xml.");

            UserInfo userInfo = new UserInfo(userName, "", "127.0.0.1", false);
            userInfo.setPassword(password);
            if (!logon(userInfo)) {
                resultMap.put("error_message", "fail");
                return resultMap;
            }

            ViewContext viewContext= contentViewData.getViewContext();
            Object result= executeQuery(queryName, viewContext.getTimeContext(), viewContext.getContextMap());

            if (result == null) {
                resultMap.put("result_type", "null");
            }
            else if (result instanceof ResultData) {
                resultMap.put("result_type", "ResultData");
                resultMap.put("result_size", String.valueOf(((ResultData)result).rowCount()));
            }
            else if (result instanceof QueryResult) {
                resultMap.put("result_type", "QueryResult");
                Map valueMap= ((QueryResult)result).getValueMap();
                List valueList= ((QueryResult)result).getValues();
                if (valueMap != null) {
                    resultMap.put("result_size", String.valueOf(valueMap.size()));
                }
                else if (valueList != null) {
                    resultMap.put("result_size", String.valueOf(valueList.size()));
                }
            }
        }
        catch (Throwable th) {
            Log.recordException(th, LOG_TAG);
            resultMap.put("error_message", th.getMessage());
        }

        long endTS= SysTime.nanoTime();
        resultMap.put("start_time", String.valueOf(startTS));
        resultMap.put("end_time", String.valueOf(endTS));

        return resultMap;
    }

    private Object executeQuery(final String queryName,
                                final TimeContext timeContext,
                                final Map contextMap) {

        Query query= UIProviderManager.getInstance().createQueryInstance(queryName, timeContext, contextMap);
        AbstractQueryDef queryDef= query.getQueryDef();

        if (query instanceof EntityQuery) {
            return ((EntityQuery)query).execute();
        }
        else if (queryDef instanceof CustomQueryDef) {
            List keyIDs= new ArrayList();
            return ((CustomQuery)query).executeCustomQuery(keyIDs, null);
        }
        else if (queryDef instanceof QueryDef && ((QueryDef)queryDef).isMetricQuery()) {
            List keyIDs= new ArrayList();
            return ((GenericQuery)query).executeMetricQuery(keyIDs, null);
        }
        else if (queryDef instanceof QueryDef && ((QueryDef)queryDef).isAvailabilityQuery()) {
            return ((GenericQuery)query).executeAvailabilityQuery();
        }
        else if (queryDef instanceof QueryDef && ((QueryDef)queryDef).isEventQuery()) {
            return ((GenericQuery)query).executeEventQuery();
        }

        return null;
    }

    // ----------------------------------------------------------------------
    // Service Access
    // ----------------------------------------------------------------------

    /**
     * Logs the user on with its password; the view requests that follow carry the session in the
     * user's information, which getReply hands to RequestDataTranslator.
     *
     * @return false when the manager refused the logon
     */
    private boolean logon(final UserInfo userInfo) throws Throwable {
        HttpReply reply= getReply(new HttpRequest(userInfo, "logon", null));
        if (reply == null || !(reply.data instanceof AuthenticationResponse))
            return false;
        AuthenticationResponse auth= (AuthenticationResponse)reply.data;
        userInfo.setSessionID(auth.getSessionID());
        return true;
    }

    private HttpReply getReply(final HttpRequest request)
            throws Throwable {

        RequestDataTranslator dataTranslator= new RequestDataTranslator();
        WebDataRequest requestData;
        // RequestDataTranslator takes the session from the shared ReferenceHolder (as after the
        // console's logon): it holds this caller's session only while its request is translated
        ReferenceHolder holder= ReferenceHolder.getInstance();
        synchronized (holder) {
            String heldSessionID= holder.getSessionID();
            holder.setSessionID(request.userInfo.getSessionID(), 0, true);
            try {
                requestData= dataTranslator.createRequestServiceData(request);
            }
            finally {
                holder.setSessionID(heldSessionID, 0, true);
            }
        }

        DataCom dataCom= new DataCom();
        ByteEncodedServiceData replyDataBytes= dataCom.getReplyData(requestData);
        WebDataReply replyData= new WebDataReply(replyDataBytes.getData());
        replyData.setError(replyDataBytes.getError());

        return new RequestDataTranslator().createResponseServiceData(request, replyData);
    }
}

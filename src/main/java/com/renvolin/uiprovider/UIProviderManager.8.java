package com.renvolin.uiprovider;

import com.renvolin.admin.AD4JRequestResponse;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.DashboardViewInfoRequestResponse;
import com.renvolin.admin.NavTree;
import com.renvolin.admin.NavTreeData;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TabView;
import com.renvolin.admin.TabbedContentView;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.ViewLoadingTimeMapRequestResponse;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.cvd.v1.ContentViewDataDocument;
import com.renvolin.cvd.v1.ContentViewDataType;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.PropertyDescriptor;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ClientService;
import com.renvolin.service.ErrorList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.vc.v1.ContextMapEntryType;
import com.renvolin.vc.v1.ContextMapType;
import com.renvolin.vc.v1.MapType;
import com.renvolin.vc.v1.TimeContextType;
import com.renvolin.vc.v1.ViewContextDocument;
import com.renvolin.vc.v1.ViewContextType;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class UIProviderManager {

    private Properties _ad4jProperties;
    private UITreeModel _uiTreeModel;

    public class UIPMClientService extends ClientService {
        UIPMClientService(String serviceName)
        {
            super(serviceName);
        }

        /**
         * Execute the method defined in a derived class. Access to
         * any ValueObject instances to run the service should happen inside
         * this method.
         *
         * @param serviceData
         *            ServiceData of the current service.
         */
        @Override
        public void execute(ServiceData serviceData)
                throws ServiceExecutionException
        {
            try {
                ValueObject argumentList = serviceData.getArgumentList();
                String command = argumentList.getProperty("Command");

                // command code for committing form view data
                if (command.equals("CommitContentViewData")) {
                    // commit data provided by UI to the server side data model
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);

                    String userID = (r.getUserInfo() != null)
                            ? r.getUserInfo().getUserID()
                            : null;
                    ContentView contentView = r.getContentView();

                    String actionCmd = contentView.getActionPerformed();
                    ContentViewDef contentViewDef = (ContentViewDef) getUIMetaData().getContentViewDefByName(contentView.getName());
                    try {
                        contentView.clearErrors();
                        Object viewObject = contentViewDef.executeAction(serviceData.getClientRequestData(), contentView, actionCmd, userID);

                        if (viewObject instanceof ContentView) {
                            ContentView newContentView = (ContentView) viewObject;
                            r.setContentView(newContentView);
                        } else if (viewObject instanceof WindowViewPane) {
                            WindowViewPane windowViewPane = (WindowViewPane) viewObject;
                            r.setWindowViewPane(windowViewPane);
                            // NOTE: must reset view context to null
                            r.setViewContext(null);
                        } else if (viewObject instanceof TabbedContentView) {
                            TabbedContentView newContentView = (TabbedContentView) viewObject;
                            r.setTabbedContentView(newContentView);
                        } else {
                            throw new IllegalStateException("Unexpected object type: " +
                                    ((viewObject != null) ? viewObject.getClass().getName() : "null"));
                        }
                    }
                    catch (FormValidationException e) {
                        // view has errors
                    }

                    serviceData.addOutputData(r);
                } else if (command.equals("CommitTabbedContentViewData")) {
                    // commit data provided by UI to the server side data model
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);

                    String userID = (r.getUserInfo() != null)
                            ? r.getUserInfo().getUserID()
                            : null;

                    TabbedContentView tabbedContentView = r.getTabbedContentView();
                    List tabs = tabbedContentView.getTabs();
                    for (int i = 0; tabs != null && i < tabs.size(); i++) {
                        TabView aTab = (TabView) tabs.get(i);
                        ContentView cv = aTab.getContentView();
                        cv.getControl( cv.getActionControl() );
                        String actionCmd = cv.getActionPerformed();
                        ContentTabbedViewDef tabViewDef = (ContentTabbedViewDef) getUIMetaData().getContentViewDefByName(tabbedContentView.getTabbedViewName());
                        List mgrTabs = tabViewDef.getTabs();
                        ContentViewDef contentViewDef = null;
                        for (int y = 0; mgrTabs != null && y < mgrTabs.size(); y++) {
                            TabViewDef tabDef = (TabViewDef) mgrTabs.get(y);
                            ContentViewDef aCvDef = tabDef.getContentView();
                            if (aCvDef.getName().equals(cv.getName())) {
                                contentViewDef = aCvDef;
                                break;
                            }
                        }
                        try {
                            cv.clearErrors();
                            Object viewObject = contentViewDef.executeAction(serviceData.getClientRequestData(), cv, actionCmd, userID);

                            if (viewObject instanceof ContentView) {
                                ContentView newContentView = (ContentView) viewObject;
                                r.setContentView(newContentView);
                            } else if (viewObject instanceof WindowViewPane) {
                                WindowViewPane windowViewPane = (WindowViewPane) viewObject;
                                r.setWindowViewPane(windowViewPane);
                                // must reset view context to null
                                r.setViewContext(null);
                            } else {
                                throw new IllegalStateException("Unexpected object type: " +
                                        ((viewObject != null) ? viewObject.getClass().getName() : "null"));
                            }
                        }
                        catch (FormValidationException e) {
                            // view has errors
                        }

                        serviceData.addOutputData(r);
                    }
                } else if (command.equals("GetEntityTreeChangeLog")) {
                    String changeLogIDString = argumentList.getProperty("EntityTreeChangeLogID");
                    long lastRecordID = -2;
                    try {
                        lastRecordID = Long.parseLong(changeLogIDString);
                    } catch (NumberFormatException ex) {
                        Log.err.msg("UIProviderManager", "Illegeal tree change log id: NumberFormatException, input string: " + changeLogIDString);
                        ArrayList errorList = ErrorList.
                                createSingleErrorList("ILLEGAL_TREE_CHANGE_LOG_ID", new String[] {changeLogIDString});
                        ServiceExecutionException serviceException = new ServiceExecutionException("ILLEGAL_TREE_CHANGE_LOG_ID", errorList);
                        throw serviceException;
                    }
                    List log = _uiTreeModel.getTreeChangeLog(lastRecordID);
                    QueryRequestResponse queryReqResp = (QueryRequestResponse) serviceData.getInputData(0);
                    queryReqResp.setResultList(log);
                    serviceData.addOutputData(queryReqResp);
                } else if (command.equals("GetWindowView")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    String windowViewName = argumentList.getProperty("WindowViewName");
                    if (windowViewName == null)
                        windowViewName= "default";

                    WindowViewPane windowViewPane =
                        getWindowView(windowViewName, r.getViewContext());
                    r.setWindowViewPane(windowViewPane);
                    // RESET VIEW CONTEXT TO NULL
                    r.setViewContext(null);
                    serviceData.addOutputData(r);
                } else if (command.equals("GetNagivationTree")) {
                    String navTreeName = argumentList.getProperty("TreeName");
                    String subTreeNodeID = argumentList.getProperty("SubTreeNodeID");
                    String subLevels = argumentList.getProperty("SubLevels");
                    NavTree navTree = _uiTreeModel.getNavTree(navTreeName, subTreeNodeID, subLevels);
                    navTree = filterNavTree(navTree);
                    getFilteredSubtree(navTree.getChildren(), argumentList, serviceData);
                    NavTreeData navTreeData = new NavTreeData();
                    navTreeData.setNavTree(navTree);
                    serviceData.addOutputData(navTreeData);
                } else if (command.equals("ContentViewQuery")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);

                    if (r.getViewContext() != null &&  r.getViewContext().getQueryContext() != null) {
                        Log.info.msg("UIProviderManager", "QueryContext for contextView:" + r.getContentViewName());
                        ManagedEntity.dumpIDMap("UIProviderManager", r.getViewContext().getQueryContext());
                    }

                    String userID = (r.getUserInfo() != null)
                            ? r.getUserInfo().getUserID()
                            : null;

                    String contentViewName = r.getContentViewName();
                    ContentView contentView = createContentView(contentViewName, r.getViewContext(), null, userID);

                    if (r.getViewContext().getTargetViewPaneName() == null)
                        contentView.getViewContext().setTargetViewPaneName("Default.ContentViewPane1");
                    if (contentView.getTargetViewPaneName() != null)
                        contentView.getViewContext().setTargetViewPaneName(contentView.getTargetViewPaneName());
                    r.setContentView(contentView);
                    r.setWindowTitle(contentView.getWindowTitle());
                    // reset the view context to null
                    r.setViewContext(null);
                    checkEvalExpiration(r);
                    serviceData.addOutputData(r);
                } else if (command.equals("PluginViewQuery")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    String pluginName = r.getContentViewName();
                    Object obj = getViewFromPlugin(pluginName, r.getViewContext());
                    if (obj instanceof ContentViewDef) {
                        r.setContentView(((ContentViewDef) obj).getName());
                    } else if (obj instanceof ContentTabbedViewDef) {
                        r.setTabbedViewName(((ContentTabbedViewDef) obj).getName());
                    }
                    // reset the view context to null
                    r.setViewContext(null);
                    checkEvalExpiration(r);
                    serviceData.addOutputData(r);
                 } else if (command.equals("ContentViewCellQuery")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);

                    if (r.getViewContext() != null &&  r.getViewContext().getQueryContext() != null) {
                        Log.info.msg("UIProviderManager", "QueryContext for contextView:" + r.getContentViewName());
                        ManagedEntity.dumpIDMap("UIProviderManager", r.getViewContext().getQueryContext());
                    }

                    String userID = (r.getUserInfo() != null)
                            ? r.getUserInfo().getUserID()
                            : null;

                    List cellList = createContentCells(r.getContentCellRefList(), null, userID);
                    r.setCellList(cellList);
                    r.setContentCellRefList(null);
                    r.setContentView(r.getViewContext().getTargetViewPaneName());
                    // reset view context to null
                    r.setViewContext(null);
                    checkEvalExpiration(r);
                    serviceData.addOutputData(r);
                } else if (command.equals("TabbedContentViewQuery")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);

                    if (r.getViewContext() != null &&  r.getViewContext().getQueryContext() != null) {
                        Log.info.msg("UIProviderManager", "QueryContext for contextView:" + r.getTargetViewPaneName());
                        ManagedEntity.dumpIDMap("UIProviderManager", r.getViewContext().getQueryContext());
                    }

                    String userID = (r.getUserInfo() != null)
                            ? r.getUserInfo().getUserID()
                            : null;

                    String tabbedViewName = r.getTabbedViewName();
                    TabbedContentView tabbedView = createTabbedContentView(tabbedViewName, r.getViewContext(), null, userID);
                    if (r.getViewContext().getTargetViewPaneName() == null) {
                        // tabbed view is expected to be in the default content view pane
                        tabbedView.getViewContext().setTargetViewPaneName("Default.ContentViewPane1");
                    }
                    if (tabbedView.getTargetViewPaneName() != null)
                        tabbedView.getViewContext().setTargetViewPaneName(tabbedView.getTargetViewPaneName());
                    r.setTabbedContentView(tabbedView);
                    r.setViewContext(null);
                    checkEvalExpiration(r);
                    serviceData.addOutputData(r);
                } else if (command.equals("GetTreeGraphSubtree")) {
                    String subGraphNodeID = argumentList.getProperty("SubTreeNodeID");
                    String subLevels = argumentList.getProperty("SubLevels");
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    Debug.info.msg("UIProviderManager", "nodeID: " + subGraphNodeID + " subLevels: " + subLevels + r);
                } else if (command.equals("GetAD4JData")) {
                    AD4JRequestResponse r = (AD4JRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    Map context = r.getViewContext().getContextMap();
                    Map data = getAD4JData(context, r.getQueryName());
                    r.setDataMap(data);
                    serviceData.addOutputData(r);
                } else if (command.equals("EncodeViewContext")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    ViewContext viewContext = r.getViewContext();
                    ViewContextDocument document = toViewContextXml(viewContext);
                    String xmlString = document.toString();
                    r.setMsg(xmlString);
                    serviceData.addOutputData(r);
                } else if (command.equals("EncodeContentViewData")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    ContentViewData contentViewData = r.getContentViewData();
                    ContentViewDataDocument document = toContentViewDataXml(contentViewData);
                    String xmlString = document.toString();
                    r.setMsg(xmlString);
                    serviceData.addOutputData(r);
                } else if (command.equals("DecodeViewContext")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    String xml = r.getMsg();
                    ViewContext viewContext = UIXmlUtil.xmlToViewContext(xml);
                    if (viewContext == null) {
                        // FIXME: we should return an error instead of throwing a run time exception
                        throw new RuntimeException("Error in parsing xml.");
                    }
                    r.setViewContext(viewContext);
                    serviceData.addOutputData(r);
                } else if (command.equals("DecodeContentViewData")) {
                    UIProviderRequestResponse r = (UIProviderRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    String xml = r.getMsg();
                    ContentViewData contentViewData = UIXmlUtil.xmlToContentViewData(xml);
                    if (contentViewData == null) {
                        // FIXME: we should return an error instead of throwing a run time exception
                        throw new RuntimeException("Error in parsing xml.");
                    }
                    r.setContentViewData(contentViewData);
                    serviceData.addOutputData(r);
                } else if (command.equals("GetDashboardViewInfo")) {
                    DashboardViewInfoRequestResponse r = (DashboardViewInfoRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    r.setDashboardViewInfo(getDashboardViewList());
                    serviceData.addOutputData(r);
                } else if (command.equals("GetViewLoadingTimeMap")) {
                    ViewLoadingTimeMapRequestResponse r =
                            (ViewLoadingTimeMapRequestResponse) serviceData.getInputData(0);
                    serviceData.getInputData().remove(0);
                    r.setViewLoadingTimeMap( new HashMap(UIProviderManager.getInstance().getUIMetaData().getLoadingTimeMap()) );
                    serviceData.addOutputData(r);
                } else {
                    Log.err.msg("UIProviderManager", "Unkown command code received: " + command);
                    ArrayList errorList =
                        ErrorList.createSingleErrorList("ILLEGAL_COMMAND_CODE",
                                                        new String[] {command});
                    ServiceExecutionException serviceException = new ServiceExecutionException("ILLEGAL_COMMAND_CODE", errorList);
                    throw serviceException;
                }
            } catch (Throwable th) {
                // catch any unexpected exception and report it as an internal error

                if (th instanceof ServiceExecutionException) {
                    throw (ServiceExecutionException)th;
                }
                Log.err.msg("UIProviderManager", "execute internal error");
                Log.recordException(th, "UIProviderManager");

                ArrayList errorList =
                    ErrorList.createSingleErrorList("INTERNAL_ERROR", new String[] {th.toString()});
                ServiceExecutionException serviceException = new ServiceExecutionException("INTERNAL_ERROR", errorList);
                throw serviceException;
            }
        }
    }

    private Map getAD4JData(Map context, String queryName)
    {
        String contextKey = null;
        Map data = new HashMap();
        if(queryName != null) {
            GenericQuery query = (GenericQuery) getUIMetaData().createQueryInstance(queryName, null, context);

            List types = query.getQueryDef().getAbstractTypes();
            List properties = new ArrayList();
            Iterator iterJ = types.iterator();
            while (iterJ.hasNext()) {
                String abstractType = (String) iterJ.next();
                MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(abstractType,null);
                properties.add(mc);
            }
            Map resultMap = query.executePropertyQuery(properties,contextKey);

            PropertyDescriptor propDesc = null;
            if (resultMap != null && ! resultMap.values().isEmpty()) {
                propDesc = (PropertyDescriptor) (resultMap.values().iterator().next());

                Iterator iterator = propDesc.getPropertyMap().keySet().iterator();
                while(iterator.hasNext()) {
                    MetaClass mc = (MetaClass)iterator.next();
                    Object value = propDesc.getPropertyMap().get(mc);
                    String idKey = mc.getName().substring((mc.getName().lastIndexOf(".")+1),mc.getName().length());
                    data.put(idKey, value);
                }
            }
        }
        String host = getAD4JProperty("host");
        String port = getAD4JProperty("port");

        String ad4jUrl = "http://" +  host + ":" + port;
        data.put("ad4jUrlID", ad4jUrl);

        return data;
    }

    private String getAD4JProperty(String prop)
    {
         if(_ad4jProperties == null) {
            _ad4jProperties = new Properties();
             try {
                 _ad4jProperties.load(new FileInputStream(PropertyFile.getHome()+"/config/AD4J.properties"));
            }
            catch(Exception ex) {
                    Log.recordException(ex, "UIProviderManager");
            }
         }
         return _ad4jProperties.getProperty(prop);
    }
    
    private Object getViewFromPlugin(String pluginName, ViewContext viewContext) {
        try {
            // TODO: could make this more efficient by caching the plugin
            Class pluginClass = Class.forName(pluginName, false, UIProviderManager.class.getClassLoader());
            BaseFormPlugin plugin = (BaseFormPlugin) pluginClass.asSubclass(BaseFormPlugin.class).newInstance();
            return plugin.getViewDef(viewContext);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private ViewContextDocument toViewContextXml(ViewContext viewContext) {
        ViewContextDocument doc = ViewContextDocument.Factory.newInstance();
        ViewContextType vcType = doc.addNewViewContext();
        populateViewContext(viewContext, vcType);
        return doc;
    }

    private void populateViewContext(ViewContext viewContext, ViewContextType vcType) {
        if (viewContext.getContentViewMetadataName() != null) {
            vcType.setContentViewMetadataName(viewContext.getContentViewMetadataName());
        }
        if (viewContext.getNodeID() != null) {
            vcType.setNodeID(viewContext.getNodeID());
        }
        if (viewContext.getTargetViewPaneName() != null) {
            vcType.setTargetViewPaneName(viewContext.getTargetViewPaneName());
        }
        vcType.setCellIndex(BigInteger.valueOf(viewContext.getCellIndex()));
        TimeContextType timeContext = vcType.addNewTimeContext();
        timeContext.setStartTime(BigInteger.valueOf(viewContext.getTimeContext().getStartTime()));
        timeContext.setEndTime(BigInteger.valueOf(viewContext.getTimeContext().getEndTime()));
        timeContext.setSlots(BigInteger.valueOf(viewContext.getTimeContext().getSlots()));
        MapType map = vcType.addNewParameters();
        Map parameters = viewContext.getParameters();
        toMapType(parameters, map);
        ContextMapType cmType = vcType.addNewContextMap();
        Map contextMap = viewContext.getContextMap();
        if (contextMap != null) {
            Iterator iter = contextMap.entrySet().iterator();
            while(iter.hasNext()) {
                Map.Entry entry = (Map.Entry)iter.next();
                ContextMapEntryType entryType = cmType.addNewEntry();
                entryType.setKey((String)entry.getKey());
                Map valueMap = (Map)entry.getValue();
                if (valueMap != null) {
                    MapType mapType = entryType.addNewValue();
                    toMapType(valueMap, mapType);
                }
            }
        }
    }

    private ContentViewDataDocument toContentViewDataXml(ContentViewData contentViewData) {
        ContentViewDataDocument doc = ContentViewDataDocument.Factory.newInstance();
        ContentViewDataType cvdType = doc.addNewContentViewData();
        populateContentViewData(contentViewData, cvdType);
        return doc;
    }

    private void populateContentViewData(ContentViewData contentViewData, ContentViewDataType cvdType) {
        ViewContext viewContext = contentViewData.getViewContext();
        if (viewContext != null) {
            ViewContextType vcType = cvdType.addNewViewContext();
            populateViewContext(viewContext, vcType);
        }
        TimeContext timeContext = contentViewData.getTimeContext();
        if (timeContext != null) {
            TimeContextType timeContextType = cvdType.addNewTimeContext();
            timeContextType.setStartTime(BigInteger.valueOf(timeContext.getStartTime()));
            timeContextType.setEndTime(BigInteger.valueOf(timeContext.getEndTime()));
            timeContextType.setSlots(BigInteger.valueOf(timeContext.getSlots()));
        }
        if (contentViewData.getContentViewName() != null) {
            cvdType.setContentViewName(contentViewData.getContentViewName());
        }
        if (contentViewData.getContextDisplayName() != null) {
            cvdType.setContextDisplayName(contentViewData.getContextDisplayName());
        }
        if (contentViewData.lastSelectedTabName != null) {
            cvdType.setLastSelectedTabName(contentViewData.lastSelectedTabName);
        }
        cvdType.setTabbedView(contentViewData.isTabbedView());
    }
}

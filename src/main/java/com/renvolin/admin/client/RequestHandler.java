package com.renvolin.admin.client;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.NavTree;
import com.renvolin.admin.NavTreeData;
import com.renvolin.admin.NavTreeNode;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TabbedContentView;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ServiceIF;
import com.renvolin.service.ServiceLocator;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class will have all the clientside methods.
 * These methods send a ServiceData request to the server
 * and return the server side result.
 */
public class RequestHandler implements Serializable
{

   private String message;
   public String getMessage()
   {
      return message;
   }
   public void setMessage(String message)
   {
      this.message = message;
   }

   /**
    * logs in an user into the server. always returns true.
    */
   public boolean login(String userid, String password) throws RemoteException, ServiceExecutionException, Throwable
   {
      ServiceData serviceData = new ServiceData("ACL");
      ArgumentList argList = new ArgumentList();
      argList.setProperty( "Command", "User.Logon" );
      argList.setProperty( "userid", userid );
      argList.setProperty( "password", password );
      serviceData.setArgumentList( argList );

      // request parameters list (user data, viewcontext etc) as UIProviderRequestResponse.
      UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse();
      uiProReqResp.setViewContext( null );

      // populate the data in service data before sending it to the server
      serviceData.addInputData( uiProReqResp );

      // get handle to a remote object and invoke the execute method on the server side.
      ServiceIF remoteServer = ServiceLocator.getInstance().getRemoteServer();
      // The reply is assigned but never read; a server failure reaches the caller only as a thrown
      // exception.
      serviceData = remoteServer.executeClientService( serviceData );

      // The result is always true, so callers cannot use it to tell whether the logon was
      // accepted.
      return true;
   }

   /**
    * logs off an user from the server. always returns true.
    */
   public boolean logoff(String userid) throws RemoteException, ServiceExecutionException, Throwable
   {
      ServiceData serviceData = new ServiceData("ACL");
      ArgumentList argList = new ArgumentList();
      argList.setProperty( "Command", "User.Logout" );
      argList.setProperty( "userid", userid );
      serviceData.setArgumentList( argList );

      // get handle to a remote object and invoke the execute method on the server side.
      ServiceIF remoteServer = ServiceLocator.getInstance().getRemoteServer();
      // As with login, the reply is not inspected and the method always reports true.
      serviceData = remoteServer.executeClientService( serviceData );

      return true;
   }

   /**
    * subTree - given a subtree id node on the server get the subtree nodes from the server DB */
   public ArrayList getSubTree( final String treeName, TreeNodeData clientData ) throws RemoteException, ServiceExecutionException, Throwable
   {
	  NavTree navTree = null;

      ServiceData serviceData = new ServiceData("UIProvider");
      ArgumentList argList = new ArgumentList();
      // The command string is sent exactly as spelled here; the server matches it by this name.
      argList.setProperty( "Command", "GetNagivationTree" );
      argList.setProperty( "TreeName", treeName );
      // clientData must not be null; its unique name picks the subtree root on the server.
      argList.setProperty( "SubTreeNodeID", clientData.getUniqueName() );
      // Only one level below the requested node is fetched, so deeper levels need further calls.
      argList.setProperty( "SubLevels", "1" );
      serviceData.setArgumentList( argList );

      // request for a navtreedata as UIProviderRequestResponse
      UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse();
      uiProReqResp.setViewContext( null );

      // populate the data in service data before sending it to the server
      serviceData.addInputData( uiProReqResp );

      // get handle to a remote object and invoke the execute method on the server side.
      ServiceIF remoteServer = ServiceLocator.getInstance().getRemoteServer();
      serviceData = remoteServer.executeClientService( serviceData );

      // A null reply yields an empty list rather than null, so callers can iterate without a
      // check.
      if (serviceData != null)
      {
        // Output slot 0 is expected to hold a NavTreeData; any other type raises
        // ClassCastException.
        NavTreeData navTreeData = (NavTreeData)serviceData.getOutputData(0);

        navTree = navTreeData.getNavTree();

        return createTreeControlFromNavTree(navTree);
      }
      else
      {
          GuiDebug.debug( "[WARNING] ServiceData is NULL, returning EMPTY subTree list." );
          return new ArrayList();
      }

   }


   /**
    * Builds one UiTreeNode per top-level child of navTree, each with its whole subtree attached.
    * An empty or null child list gives an empty list.
    */
   protected ArrayList createTreeControlFromNavTree( NavTree navTree )
   {
	   final ArrayList nodes = new ArrayList();
	   NavTreeNode navTreeRoot = null;
	   List parents =  navTree.getChildren();

	   UiTreeNode aRoot = null;
	   TreeNodeData root = null;
	   int i;

	   for (i=0; parents != null && i < parents.size(); i++)
	   {
		   // Reads the children list again instead of using parents; both must refer to the same
		   // list for the index to stay in range.
		   navTreeRoot = (NavTreeNode)navTree.getChildren().get( i );

		   //root gets added all the time.
		   root = new TreeNodeData( navTreeRoot.getNodeID(),
								 navTreeRoot.getDisplayName(),
								 navTreeRoot.getTooltipText(),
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
		   aRoot = new UiTreeNode( root );

		   //for each root node go recursively down in a depth-first manner.
		   processNavTreeControlNode(navTreeRoot.getChildren(), aRoot, 1);
		   nodes.add( aRoot );
	   }

	   return nodes;
   }


   /**
    * Depth-first copy of NavTreeNode children under parentTreeNode. A null list ends that branch.
    * level grows by one per depth but is not otherwise used.
    */
   protected void processNavTreeControlNode  (List children, UiTreeNode parentTreeNode, int level)
   {
      if ( children != null )
      {
         final Iterator iter = children.iterator();
         NavTreeNode navTreeNode = null;
         UiTreeNode childTreeNode = null;

         TreeNodeData nodeData = null;
         while ( iter.hasNext() )
         {
             navTreeNode = (NavTreeNode) iter.next(); //one child each at a time

             nodeData = new TreeNodeData( navTreeNode.getNodeID(),
                                          navTreeNode.getDisplayName(),
                                          navTreeNode.getTooltipText(),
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
             childTreeNode = new UiTreeNode( nodeData );

             // The child is attached before its own children are processed, so siblings keep the
             // server order.
             parentTreeNode.add( childTreeNode );
             processNavTreeControlNode( navTreeNode.getChildren(), childTreeNode, level+1 ); //recursively keep on calling the method on children nodes down the tree
         }
      }
   }


   public HttpReply getWindowView( HttpRequest clientData ) throws RemoteException, ServiceExecutionException, Throwable
   {
      // clientData.data must be a KeyValue whose key is the window view name and whose value is
      // the ViewContext.
      final KeyValue reqData = (KeyValue)clientData.data;
      final String windowViewName = (String)reqData.getKey();
      final ViewContext viewContext = (ViewContext)reqData.getValue();
	   WindowViewPane windowViewPane = null;

      ServiceData serviceData = new ServiceData("UIProvider");
      ArgumentList argList = new ArgumentList();
      argList.setProperty( "Command", "GetWindowView" );
      argList.setProperty( "WindowViewName", windowViewName );
      serviceData.setArgumentList( argList );

      // request for a WindowViewPane as UIProviderRequestResponse
      UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse();
      uiProReqResp.setViewContext( viewContext );

      // populate the data in service data before sending it to the server
      serviceData.addInputData( uiProReqResp );

      // get handle to a remote object and invoke the execute method on the server side.
      ServiceIF remoteServer = ServiceLocator.getInstance().getRemoteServer();
      serviceData = remoteServer.executeClientService( serviceData );

      if (serviceData != null)
      {
		   uiProReqResp = (UIProviderRequestResponse)serviceData.getOutputData(0);
		   windowViewPane = uiProReqResp.getWindowViewPane();
         // The server message is kept in this handler and overwritten by each later successful
         // request.
         message = uiProReqResp.getMsg();
         HttpReply reply = new HttpReply("SUCCESS", null, windowViewPane, null);
         reply.windowTitle = uiProReqResp.getWindowTitle();
		   return reply;
      }
      else
      {
          GuiDebug.debug( "[WARNING] ServiceData is NULL, returning null windowViewPane." );
		    // Unlike getSubTree, a null reply here gives null, so callers must check for it.
		    return null;
      }

   }


   public HttpReply requestContentCells( ArrayList cellRefs, ViewContext viewContext, UserInfo userInfo ) throws RemoteException, ServiceExecutionException, Throwable
   {
	   ArrayList replyCells = null;

      ServiceData serviceData = new ServiceData("UIProvider");
      ArgumentList argList = new ArgumentList();
      argList.setProperty( "Command", "ContentViewCellQuery" );
      serviceData.setArgumentList( argList );

      // request for Content Cells
      UIProviderRequestResponse queryReqResp = new UIProviderRequestResponse();
      queryReqResp.setContentCellRefList( cellRefs );
      queryReqResp.setViewContext( viewContext );
      queryReqResp.setUserInfo( userInfo );

      // populate the data in service data before sending it to the server
      serviceData.addInputData( queryReqResp );

      // get handle to a remote object and invoke the execute method on the server side.
      ServiceIF remoteServer = ServiceLocator.getInstance().getRemoteServer();
      serviceData = remoteServer.executeClientService( serviceData );

      if (serviceData != null)
      {
		   queryReqResp = (UIProviderRequestResponse)serviceData.getOutputData(0);
         // The cell list is cast to ArrayList; another List type from the server fails here.
         replyCells = (ArrayList)queryReqResp.getCellList();
         message = queryReqResp.getMsg();
         HttpReply reply = new HttpReply("SUCCESS", userInfo, replyCells);
         reply.windowTitle = queryReqResp.getWindowTitle();
		   return reply;
      }
      else
      {
          GuiDebug.debug( "[WARNING] ServiceData is NULL, returning null content cell" );
          return null;
      }

   }


   public HttpReply requestContentView( String contentViewName, ViewContext viewContext, UserInfo userInfo) throws RemoteException, ServiceExecutionException, Throwable
   {
      // These two calls discard their results; a null viewContext throws here before any request
      // is sent.
      viewContext.getTimeContext();
      viewContext.getQueryContext();
      ContentView contentView = null;

      ServiceData serviceData = new ServiceData("UIProvider");
      ArgumentList argList = new ArgumentList();
      argList.setProperty( "Command", "ContentViewQuery" );
      serviceData.setArgumentList( argList );

      // request for a Content View
      UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse();
      uiProReqResp.setContentView( contentViewName );
      uiProReqResp.setViewContext( viewContext );
      uiProReqResp.setUserInfo( userInfo );

      // populate the data in service data before sending it to the server
      serviceData.addInputData( uiProReqResp );

      // get handle to a remote object and invoke the execute method on the server side.
      ServiceIF remoteServer = ServiceLocator.getInstance().getRemoteServer();
      serviceData = remoteServer.executeClientService( serviceData );

      if (serviceData != null)
      {
		   uiProReqResp = (UIProviderRequestResponse)serviceData.getOutputData(0);
         contentView = uiProReqResp.getContentView();
         message = uiProReqResp.getMsg();
         HttpReply reply = new HttpReply("SUCCESS", userInfo, contentView, null);
         reply.windowTitle = uiProReqResp.getWindowTitle();
         return reply;
      }
      else
      {
         GuiDebug.debug( "[WARNING] ServiceData is NULL, returning null content view" );
         return null;
      }

   }

   public HttpReply requestTabbedContentView( String tabbedContentViewName, ViewContext viewContext, UserInfo userInfo) throws RemoteException, ServiceExecutionException, Throwable
   {
      // As in requestContentView, a null viewContext throws before the request is built.
      viewContext.getTimeContext();
      viewContext.getQueryContext();
      TabbedContentView tabbedContentView = null;

      ServiceData serviceData = new ServiceData("UIProvider");
      ArgumentList argList = new ArgumentList();
      argList.setProperty( "Command", "TabbedContentViewQuery" );
      serviceData.setArgumentList( argList );

      // request for a Tabbed Content View
      UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse();
      uiProReqResp.setTabbedViewName( tabbedContentViewName );
      uiProReqResp.setViewContext( viewContext );
      uiProReqResp.setUserInfo( userInfo );

      // populate the data in service data before sending it to the server
      serviceData.addInputData( uiProReqResp );

      // get handle to a remote object and invoke the execute method on the server side.
      ServiceIF remoteServer = ServiceLocator.getInstance().getRemoteServer();
      serviceData = remoteServer.executeClientService( serviceData );

      if (serviceData != null)
      {
		  uiProReqResp = (UIProviderRequestResponse)serviceData.getOutputData(0);
        tabbedContentView = uiProReqResp.getTabbedContentView();
        message = uiProReqResp.getMsg();
        HttpReply reply = new HttpReply("SUCCESS", userInfo, tabbedContentView, null);
        reply.windowTitle = uiProReqResp.getWindowTitle();
        return reply;
      }
      else
      {
        GuiDebug.debug( "[WARNING] ServiceData is NULL, returning null content view" );
		  return null;
      }

   }



	/**
    * actionRequest - presumes that a single action is in the context param
    * REQUIREMENT: The return from the server must be the same as what we got so
    * that tooltip status can be retained at the client side. */

	public HttpReply actionRequest( ContentView contentView, UserInfo userInfo ) throws RemoteException, ServiceExecutionException, Throwable
	{
        // The content view must carry its action command, because the server acts on the view it
        // receives.
        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty( "Command", "CommitContentViewData" );
        serviceData.setArgumentList( argList );

		   // Pass the ContentView with ActionCommand as part of the ContentView
		   UIProviderRequestResponse uiProReqResp = new UIProviderRequestResponse();
		   uiProReqResp.setContentView( contentView );
                   uiProReqResp.setUserInfo( userInfo );

        // populate the data in service data before sending it to the server
		   serviceData.addInputData( uiProReqResp );

        // get handle to a remote object and invoke the execute method on the server side.
        ServiceIF remoteServer = ServiceLocator.getInstance().getRemoteServer();
        serviceData = remoteServer.executeClientService( serviceData );
	   // This reply has no null check, unlike the query methods; a null reply throws
	   // NullPointerException.
	   uiProReqResp = (UIProviderRequestResponse)serviceData.getOutputData(0);
        HttpReply reply = new HttpReply("SUCCESS", userInfo, uiProReqResp.getContentView(), null);
        reply.windowTitle = uiProReqResp.getWindowTitle();
        message = uiProReqResp.getMsg();
        return reply;
    }


   public List requestEventData( String evtLogId ) throws RemoteException, ServiceExecutionException, Throwable
   {
      List eventDataList = null;

      ServiceData serviceData = new ServiceData("UIProvider");
      ArgumentList argList = new ArgumentList();
      argList.setProperty( "Command", "GetEntityTreeChangeLog" );
      argList.setProperty( "EntityTreeChangeLogID", evtLogId );

      // This request uses a QueryRequestResponse, and the reply in slot 0 must be of the same
      // type.
      QueryRequestResponse uiProReqResp = new QueryRequestResponse();

      serviceData.addInputData( uiProReqResp );
      // The argument list is set after the input data; the two are independent, so the order does
      // not matter.
      serviceData.setArgumentList( argList );

      // get handle to a remote object and invoke the execute method on the server side.
      ServiceIF remoteServer = ServiceLocator.getInstance().getRemoteServer();
      serviceData = remoteServer.executeClientService( serviceData );

      if (serviceData != null)
      {
         //for getEntityTreeChangeLog - the control returns a Query/ResponseRequest object
         uiProReqResp = (QueryRequestResponse)serviceData.getOutputData(0);

         eventDataList = uiProReqResp.getResultList();
         message = uiProReqResp.getMsg();
      }
      else
      {
         // A null reply gives an empty list, and message keeps its earlier value.
         return new ArrayList();
      }

      return eventDataList;
   }

}

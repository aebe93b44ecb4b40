/*
 * Serves Java-serialized data requests: one WebDataRequest is read from the request body, a
 * DataCom gives the reply data, and a serialized WebDataReply is written back. When reading the
 * request fails, the reply carries no data and holds the Throwable, serialized into bytes, as its
 * error. Each request's request number, name and processing time are logged.
 */
package com.renvolin.admin.servlets;

import com.renvolin.admin.commonclient.DataCom;
import com.renvolin.admin.commonclient.WebDataReply;
import com.renvolin.admin.commonclient.WebDataRequest;
import com.renvolin.service.ByteEncodedServiceData;
import com.renvolin.util.ByteUtil;
import com.renvolin.util.Log;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
* A Servlet for data communication.
* It reads a serialized request from the client, obtains the reply
* through DataCom and sends the reply back serialized.
*
*/

public class RenvolinDataServlet extends GenericServlet {


  /**
   * Created once in the constructor and used by every request this servlet instance serves.
   */
  private DataCom dataCom;
  ///////////////////////////////////////////////////////////////////

  public RenvolinDataServlet()
  {
    super();
    dataCom = new DataCom();
  }
  ///////////////////////////////////////////////////////////////////


  //
  //Initialize the web environment
  //
  public void init(ServletConfig config) throws ServletException{
    super.init(config);
    // GenericServlet's init(config) stores the config first, so WebInitializer gets a servlet
    // whose config is already set.
    WebInitializer.initInstance(config);
  }

  //
  //Process the request
  //

  public void service(ServletRequest req, ServletResponse res)
  throws ServletException, IOException{


    Log.info.msg("##########  START RenvolinDataServlet.service() ##########", "");
    WebDataRequest clientRequest = null;
    byte error[]=null;
    try{
      clientRequest = readClientRequest(req);
    }catch (Throwable t){
      Log.info.recordException(t, " (ERROR) ");
      // The Throwable is turned into bytes so the client can receive it in the reply's error
      // field.
      error = ByteUtil.getByteFromObject(t);
      try{
        WebDataReply reply = new WebDataReply(null);
        reply.setError(error);
        sendReplyToClient(res, reply);
      }catch (Throwable t2){
        Log.info.recordException(t2, " (ERROR) ");
      }
      // Returning here means the code below runs only for a request that was read successfully.
      return;
    }

    int clientReqNumber = clientRequest.getClientRequestNumber();
    // The start time is taken after the request is read, so processing time leaves out reading the
    // request.
    long timeRequestCameIn = System.currentTimeMillis();
    Log.info.msg("##########  START RenvolinDataServlet.service() ########## ...requestNumber=" + clientReqNumber, "");
    Log.info.msg("Request name: " + clientRequest.getRequestName()+ ", Request Number: " + clientRequest.getClientRequestNumber(), "");

    ByteEncodedServiceData replyData  = null;
    //
    // Only fetch reply data when the request was read successfully.
    //
    if (error == null) {
       replyData = dataCom.getReplyData(clientRequest);
    }

    //
    // Now we've got replydata for our client, send to client
    //

    try{
      // Both the data and the error from the DataCom result are copied into the reply.
      WebDataReply reply = new WebDataReply(replyData.getData());
      reply.setError(replyData.getError());
      sendReplyToClient(res, reply);
    }catch (Throwable t){
      Log.info.recordException(t, " (ERROR) ");
      // When sending fails, the closing log line is skipped.
      return;
    }

    long timeRequestProcessed = System.currentTimeMillis();
    // For example, a request that came in at 1000 ms and finished at 1042 ms logs a processing
    // time of 42.
    long processingTime = (timeRequestProcessed - timeRequestCameIn);
    Log.info.msg("------  END RenvolinDataServlet.service() ------- " + "Request Number: " + clientRequest.getClientRequestNumber() +  " (processing time=" + processingTime + ")", "");
  }

  protected WebDataRequest readClientRequest(ServletRequest req)  throws Throwable{
    WebDataRequest clientRequest = null;
    ObjectInputStream in=null;
    // Open a stream to receive the object
    // The top-level object must be a WebDataRequest
    in = new ObjectInputStream(req.getInputStream()) {
      // Stays true only until the first class is resolved, which is the class of the outermost
      // object.
      private boolean topLevel = true;

      protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        Class<?> cls = super.resolveClass(desc);
        if (topLevel) {
          topLevel = false;
          // isAssignableFrom also accepts subclasses of WebDataRequest. An array at the top level
          // fails this check.
          if (!WebDataRequest.class.isAssignableFrom(cls)) {
            throw new InvalidClassException(desc.getName(), "Unexpected request type");
          }
        }
        return cls;
      }

      protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
        if (topLevel) {
          // A dynamic proxy as the outermost object is refused before any proxy class is made.
          throw new InvalidClassException("Unexpected request type");
        }
        return super.resolveProxyClass(interfaces);
      }
    };
    // Nested objects must be of the classes the messages carry
    in.setObjectInputFilter(ByteUtil.FILTER);
    // Read the object
    Object clientReqObject = in.readObject();
    // A top-level value read without resolveClass, such as a String, fails here with a
    // ClassCastException, which service catches.
    clientRequest = (WebDataRequest)clientReqObject;
    in.close();
    return clientRequest;
  }

  protected void sendReplyToClient(ServletResponse res, Object replyData)  throws Throwable{
    ObjectOutputStream out = new ObjectOutputStream(res.getOutputStream());
    out.writeObject(replyData);
    out.flush();
    // Closing the stream also closes the response's output stream.
    out.close();
  }

}

package com.renvolin.admin.commonclient;

import com.renvolin.common.ServiceStatus;
import com.renvolin.common.Version;
import com.renvolin.service.ByteEncodedServiceData;
import com.renvolin.service.ServiceIF;
import com.renvolin.service.ServiceLocator;
import com.renvolin.util.ByteUtil;
import com.renvolin.util.Log;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/*

This class receives a web data request and replies with the result in the encoded bytes format.

*/

public class DataCom implements Serializable {

  //Client receives a call with this request

  public ByteEncodedServiceData getReplyData(WebDataRequest clientData) {

    ByteEncodedServiceData replyData = null;

    String clientRequestName = clientData.getRequestName();

    try {

      // Compared against the literal strings that RequestNames.SERVER_STATUS and WEB_VERSION hold;
      // a null request name throws here and comes back as an error reply.
      if (clientRequestName.equals("serverStatus")) {

        replyData = getServerStatus();

      } else if (clientRequestName.equals("webVersion")) {

        replyData = getWebVersion();

      } else { // all other requests are forwarded to the remote server

        replyData = getDataFromManager(clientData);

      }

    } catch (Throwable t) {

      Log.info.recordException(t, " (ERROR) ");
      // Create a reply carrying the error stack trace
      replyData = new ByteEncodedServiceData();
      replyData.setData(null);
      String stack = getStackTrace(t);
      byte[] stackBytes = ByteUtil.getByteFromObject(stack);
      replyData.setError(stackBytes);

    }


    return replyData;
  }



  /**
   * Failures here are caught locally, so this never throws to getReplyData; the reply carries
   * either status bytes or error bytes.
   */
  private ByteEncodedServiceData getServerStatus() {

      ByteEncodedServiceData reply = new ByteEncodedServiceData(null);

      boolean isServerUp = false;
      ServiceStatus serviceStatus = null;

      try {

          isServerUp = ServiceLocator.getInstance().isServiceUp();
          // Status is fetched only when the service reports up; otherwise the serialized status is
          // that of a null object.
          if (isServerUp)
              serviceStatus = ServiceLocator.getInstance().getStatus();

          byte[]serviceStatusObjectInBytes = ByteUtil.getByteFromObject(serviceStatus);
          reply.setData(serviceStatusObjectInBytes);

      } catch (Throwable ex) {

          Log.info.msg("Got exception when trying to getRemoteServer() status.","");
          Log.recordException(ex,"");
          String stack = getStackTrace(ex);
          byte[]errorBytes = ByteUtil.getByteFromObject(stack);

          reply.setError(errorBytes);
      }

      Log.info.msg("Server status is replied. Is server alive? "+isServerUp,"");

      return reply;
  }

  private ByteEncodedServiceData getWebVersion() {

    // Only the version is filled; build and builtOn stay null.
    JPulseVersionInfo versionInfo = new JPulseVersionInfo(Version.getInstance().toString(), null, null);

    byte[]versionInfoInBytes = ByteUtil.getByteFromObject(versionInfo);

    return new ByteEncodedServiceData(versionInfoInBytes);
  }


  /**
   * This method is used to send the request to the remote server to be executed and returns its reply.
   */
  private ByteEncodedServiceData getDataFromManager(WebDataRequest requestData) throws Throwable {

    /*
     * 1. encode the request to bytes
     * 2. send to server
     * 3. return the reply
     */

    ByteEncodedServiceData byteRequestData = null;
    ByteEncodedServiceData returnData = null;



    ServiceIF remoteServer =null;

    // The whole request, name and payload bytes included, is serialized into one byte array for
    // the remote call.
    byte[]webDataReq = ByteUtil.getByteFromObject(requestData);

    byteRequestData = new ByteEncodedServiceData(webDataReq);

    Log.info.msg("Just B4 calling executeBytePayload()","");
    remoteServer = ServiceLocator.getInstance().getRemoteServer();
    returnData = remoteServer.executeBytePayload(byteRequestData);

    Log.info.msg("Received returnData: "+returnData,"");

    return returnData;
  }

 
  /**
   * Renders the full printed stack trace of the throwable, causes included, as one string.
   */
  public static String getStackTrace(Throwable aThrowable) {
    final StringWriter result = new StringWriter();
    final PrintWriter printWriter = new PrintWriter(result);
    aThrowable.printStackTrace(printWriter);
    printWriter.flush();
    return result.getBuffer().toString();
  }
}

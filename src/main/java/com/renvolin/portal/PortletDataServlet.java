/*
 * Receives one serialized WebDataRequest per servlet call and answers with one serialized
 * WebDataReply. service reads the request through readClientRequest, picks the reply data by
 * request name, and writes it through sendReplyToClient. Two names are answered from this
 * servlet's own userInfo and authInfo fields, and every other name goes to a shared DataCom. When
 * the request cannot be read, the reply carries only an error and no data.
 */
package com.renvolin.portal;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.client.UserInfo;
import com.renvolin.admin.commonclient.DataCom;
import com.renvolin.admin.commonclient.WebDataReply;
import com.renvolin.admin.commonclient.WebDataRequest;
import com.renvolin.service.ByteEncodedServiceData;
import com.renvolin.util.ByteUtil;
import com.renvolin.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Communication Servlet for the portal: reads serialized client requests and
 * writes back serialized replies.
 */
public class PortletDataServlet extends GenericServlet
{
/**
 * One DataCom instance is shared by every request this servlet serves, and it answers all request
 * names except the two portal user lookups.
 */
private DataCom dataCom = new DataCom();
    UserInfo userInfo;
    AuthenticationResponse authInfo;

    /**
     * Calling super.init keeps the ServletConfig available to GenericServlet methods such as
     * getServletConfig.
     */
    @Override
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
    }

    public void service(ServletRequest req, ServletResponse res) throws ServletException, IOException
    {
        Log.info.msg("##########  START RenvolinDataServlet.service() ##########", "");
        WebDataRequest clientRequest = null;
        byte[] error = null;
        try
        {
            clientRequest = readClientRequest(req);
        }
        catch (Throwable t)
        {
            Log.info.recordException(t, " (ERROR) ");
                // The caught Throwable itself is serialized, so the client receives the actual
                // exception as the reply's error bytes.
                error = ByteUtil.getByteFromObject(t);
        }
        if (clientRequest == null)
        {
            // readClientRequest catches its own exceptions and returns null, so error is normally
            // still null here and a generic IOException is serialized in its place.
            if (error == null)
            {
                error = ByteUtil.getByteFromObject(new IOException("Could not read the client request."));
            }
            try
            {
                // The reply has null data and only an error, and the return below means no request
                // name is ever dispatched.
                WebDataReply reply = new WebDataReply(null);
                reply.setError(error);
                sendReplyToClient(res, reply);
            }
            catch (Throwable t)
            {
                Log.info.recordException(t, " (ERROR) ");
            }
            return;
        }

        int clientReqNumber = clientRequest.getClientRequestNumber();
        // The start time is taken after deserialization, so the logged processing time covers
        // dispatch and sending only; for example, 1000 ms and 1250 ms give 250.
        long timeRequestCameIn = System.currentTimeMillis();
        Log.info.msg("##########  START RenvolinDataServlet.service() ########## ...requestNumber="
                     + clientReqNumber,
                     "");
        Log.info.msg("Request name: " + clientRequest.getRequestName() + ", Request Number: "
                     + clientRequest.getClientRequestNumber(),
                     "");

        ByteEncodedServiceData replyData = null;
        String clientReqName = clientRequest.getRequestName();
        // Names are compared ignoring case, but the spelling must otherwise match exactly what
        // clients send, including "Infomation".
        if (clientReqName.equalsIgnoreCase("Portal User Authentication Infomation"))
        {
            byte[] authData = ByteUtil.getByteFromObject(authInfo);
            replyData = new ByteEncodedServiceData(authData);
        }
        else if (clientReqName.equalsIgnoreCase("Portal User Information"))
        {
            byte[] userData = ByteUtil.getByteFromObject(userInfo);
            replyData = new ByteEncodedServiceData(userData);
        }
        else
        {
            // Any error DataCom reports travels in replyData and is copied into the reply below.
            replyData = dataCom.getReplyData(clientRequest);
        }
        try
        {
            WebDataReply reply = new WebDataReply(replyData.getData());
            reply.setError(replyData.getError());
            sendReplyToClient(res, reply);

        }
        catch (Throwable t)
        {
            Log.info.recordException(t," (ERROR) ");
            // Returning here skips the END log line, so a failed send leaves no processing time in
            // the log.
            return;
        }
        long timeRequestProcessed = System.currentTimeMillis();

        long processingTime = timeRequestProcessed - timeRequestCameIn;

        Log.info.msg("------  END RenvolinDataServlet.service() ------- Request Number: "
                     + clientRequest.getClientRequestNumber() + " (processing time="
                     + processingTime + ")",
                     "");
    }

    protected WebDataRequest readClientRequest(ServletRequest req)
    {
        //read the client request data
        WebDataRequest clientRequest = null;
        ObjectInputStream in = null;
        try
        {
            in = new ObjectInputStream(req.getInputStream());
            // The filter is set before readObject, so it applies to the whole object graph read
            // for the request.
            in.setObjectInputFilter(ByteUtil.FILTER);
            Object clientReqObject = in.readObject();
            // A stream holding another type throws ClassCastException, which the catch below turns
            // into a null return.
            clientRequest = (WebDataRequest) clientReqObject;
            in.close();
        }
        catch (Exception ex)
        {
            Log.info.recordException(ex, " (ERROR) ");
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception ex1)
                {
                }
            }
        }
        return clientRequest;
    }

    protected void sendReplyToClient(ServletResponse res, Object replyData) throws Throwable
    {
        try
        {
            // Closing the ObjectOutputStream also closes the response output stream, so each
            // response carries exactly one reply object.
            ObjectOutputStream out = new ObjectOutputStream(res.getOutputStream());
            out.writeObject(replyData);
            out.flush();
            out.close();
        }
        catch (Throwable ex)
        {
            Log.info.msg("WARNING! Could not send the reply to the client.","");
            // The exception is rethrown after the warning, so callers decide whether to log it or
            // send anything else.
            throw ex;
        }
    }

}

/*
 * Serializable request handed to DataCom, which reads requestName to pick a local reply or
 * serializes the whole object to bytes for the remote server. Byte arrays are stored and returned
 * as given, without copying, so a caller that changes an array after passing it changes the
 * request too.
 */
package com.renvolin.admin.commonclient;

import java.io.Serializable;

public class WebDataRequest implements Serializable {
   
    private String requestName;
    private int clientRequestNumber;
    private byte[] serviceData;
   private byte[] httpRequest;

    public WebDataRequest(String requestName,int clientRequestNumber,byte[]serviceData,byte[]httpReq) {
        this.requestName = requestName;
        this.clientRequestNumber=clientRequestNumber;
        this.serviceData = serviceData;
        httpRequest = httpReq;
    }
    
   public byte[] getHttpRequest() {
        return httpRequest;
    }

    public void setHttpRequest(byte[] httpRequest) {
        this.httpRequest = httpRequest;
    }
    
    public void setServiceData(byte[] sd) {
        serviceData = sd;
    }
    
    public byte[] getServiceData() {
        return serviceData;
    }
    
    /**
     * DataCom calls equals on this value, so a null name raises NullPointerException inside its
     * try block and comes back as an error reply carrying the stack trace.
     */
    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String name) {
        requestName = name;
    }
    
    public int getClientRequestNumber() {
        return clientRequestNumber;
        
    }

    public void setClientRequestNumber(int clientRequestNumber) {
        this.clientRequestNumber=clientRequestNumber;
        
    }


}

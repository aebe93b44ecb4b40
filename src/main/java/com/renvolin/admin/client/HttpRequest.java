package com.renvolin.admin.client;

import java.io.Serializable;

/**
 * Request sent to the servlet; each instance takes the next number from a static counter.
 */
public class HttpRequest implements Serializable
{

	/**
	 * Shared, unsynchronized counter; instances built on several threads at once can get the same
	 * number.
	 */
	public static int GLOBAL_REQUEST_COUNT = 1;
	private int requestCount=-1;
	
	public UserInfo userInfo;
	public String requestName;
	public Object data;
	
	/*
	 * -- Number of times the client has repeated this request
	 */
	private int clientRequestRepeatCount = 0;
	
	public HttpRequest(UserInfo userInfo, String reqName, Object data)
	{	
		// Post-increment: the first request gets 1, the next 2.
		requestCount = GLOBAL_REQUEST_COUNT++;
		this.userInfo = userInfo;  		
		requestName = reqName;
		this.data = data;

	}

	public int getClientRequestRepeatCount() {
		return clientRequestRepeatCount;
	}

	/**
	 * Not copied by newInstance; a new instance always starts at 0.
	 */
	public void setClientRequestRepeatCount(int clientRequestRepeatCount) {
		this.clientRequestRepeatCount = clientRequestRepeatCount;
	}

	/**
	 * Creates a new request with the same user info, name and data,
	 * which receives a new request number
	 */
	public HttpRequest newInstance() 
	{
		return new HttpRequest(userInfo, requestName, 
        	                                        data);
	}


	public int getRequestCount() {
		
	return requestCount;
	}
	public String toString() {
		
		return debugString();
	}
	public String debugString() {
		
		return ("HttpRequest: {Req No: "+requestCount+", request name: " + requestName + "; request data: [" + data + "]}");
	}
	

}

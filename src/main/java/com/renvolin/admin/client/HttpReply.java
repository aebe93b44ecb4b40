/*
 * Carries a servlet reply: a status, the user info, a payload, an optional error and a few display
 * fields that callers set directly. The first constructor leaves errorInfo null.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ErrorInfo;

import java.io.Serializable;

public class HttpReply implements Serializable
{
	public String status;
	public UserInfo userInfo;
	public Object data;
	public ErrorInfo errorInfo;
	public ContentCell defaultSelection;
	public String windowTitle;
	
	//This message will be used to display information message on servlet reply
	public String message;

	public HttpReply(String status, UserInfo userInfo, Object data)
	{
		this.status = status;
		this.userInfo = userInfo;
		this.data = data;
	}
	
	public HttpReply(String status, UserInfo userInfo, Object data, ErrorInfo error)
	{
		this.status = status;
		this.userInfo = userInfo;
		this.data = data;
		this.errorInfo = error;
	}
	/**
	 * Leaves out errorInfo, defaultSelection, windowTitle and message.
	 */
	public String toString()
	 {
	return getClass().getName() + " [" + "status: " + status +  ", userInfo: " + userInfo + ", data: " + data + "]";
	}
	//getter and setter for message
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}

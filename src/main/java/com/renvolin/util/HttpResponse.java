/*
 * Holds the outcome of one HTTP request: the URL, status code and message, body, content type and
 * encoding, and an error message. Apart from the URL, which the constructor takes, every field
 * starts at null or zero until a setter fills it.
 */
package com.renvolin.util;

import java.io.Serializable;

public class HttpResponse implements Serializable
{

   private int _responseCode;

   private String _responseMsg;

   private String _body;

   private String _errorMsg;

   private String _contentType;

   private String _contentEncoding;

   private String _url;

   public HttpResponse(String url)
   {
      _url = url;
   }

   public int getResponseCode()
   {
      return _responseCode;
   }

   public void setResponseCode(int responseCode)
   {
      _responseCode = responseCode;
   }

   public String getResponseMessage()
   {
      return _responseMsg;
   }

   public void setResponseMessage(String responseMsg)
   {
      _responseMsg = responseMsg;
   }

   public String getBody()
   {
      return _body;
   }

   public void setBody(String body)
   {
      _body = body;
   }

   public String getContentType()
   {
      return _contentType;
   }

   public void setContentType(String contentType)
   {
      _contentType = contentType;
   }

   public String getContentEncoding()
   {
      return _contentEncoding;
   }

   public void setContentEncoding(String contentEncoding)
   {
      _contentEncoding = contentEncoding;
   }

   public String getURL()
   {
      return _url;
   }

   public void setURL(String url)
   {
      _url = url;
   }

   public String getErrorMessage()
   {
      return _errorMsg;
   }

   public void setErrorMessage(String errorMsg)
   {
      _errorMsg = errorMsg;
   }

   /**
    * An error is reported only when an error message has been set; the response code is not
    * consulted, so a 404 with no message gives false.
    */
   public boolean hasError()
   {
      return _errorMsg != null;
   }
}

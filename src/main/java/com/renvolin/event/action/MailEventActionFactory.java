/*
 * Sends an e-mail for an event through one shared MailEventAction. Its invoke reads the SMTP
 * server, addresses, subject, message and optional credentials from the action map, and expands
 * placeholders in subject and body through ConfigureActionMessage. It then passes the results to
 * sendMail. invoke stores the credentials in fields before sendMail reads them, so a direct
 * sendMail call uses whatever the last invoke left. Delivery errors are logged, not thrown.
 */
package com.renvolin.event.action;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventAction;
import com.renvolin.event.EventActionFactory;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailEventActionFactory implements EventActionFactory
{
  /**
   * Shared by all factory instances; created on the first getInstance call and reused after that.
   */
  private static EventAction _mailEventAction;

  public MailEventActionFactory()
  {
  }

  public EventAction getInstance() {
    if (_mailEventAction == null)
    {
      _mailEventAction = new MailEventAction();
    }

    return _mailEventAction;
  }

  /**
   * One instance serves every caller; invoke is synchronized as it sets the credential fields.
   */
  static class MailEventAction implements EventAction
  {
    private static final String LOG_TAG = "MailEventAction";
    private static boolean debugFlag = PropertyFile.getBoolean("MailEventAction.debug",false);
    private boolean authentication = true;
    private String userName;
    private String password;
    ConfigureActionMessage cfg = new ConfigureActionMessage();

    public MailEventAction()
    {
    }

    public synchronized void invoke(RenvolinEvent event,Map actionMap)
    {
      Debug.info.msg(LOG_TAG,"MailEventAction: ",event.getEventID());
      if(actionMap != null)
      {
    	// A masked copy keeps the password out of the debug log while the caller's map stays
    	// unchanged.
    	Map actionMapClone = new HashMap();
	  actionMapClone.putAll(actionMap);
	actionMapClone.put("Password","XXXXXXXXXXXX");
        Debug.info.msg(LOG_TAG,"MailEventAction: ",Util.mapToString(actionMapClone));

	userName = (String)actionMap.get("UserName");
	password = (String)actionMap.get("Password");
	// Login is used only when UserName and Password are both non-empty; for example, a user name
	// with a blank password sends without login.
	authentication = !( userName == null || userName.equals("") || password == null || password.equals(""));
        String smtpServer = (String)actionMap.get("SMTPServer");
	String from = (String)actionMap.get("From");
	String to = (String)actionMap.get("To");
	String subject = (String)actionMap.get("Subject");
	String message = (String)actionMap.get("Message");
	// Subject and body both go through the same token substitution.
	String tranformSub = cfg.transformMessage(subject,event);
	String tranformMsg= cfg.transformMessage(message,event);
        sendMail(smtpServer,tranformSub,tranformMsg,from,to);
      } else {
        Debug.err.msg(LOG_TAG,"MailEventAction: actionMap is Empty");
      }
    }

    public void shutdown()
    {
    }

    public void sendMail(String smtpServer,String subject,String msg,String fromAddress,String toAddress)
    {
	// The JVM-wide system properties (e.g. mail.smtp.port) serve as defaults only.
	Properties props = new Properties(System.getProperties());
        props.put("mail.smtp.host",smtpServer);
	Session session = null;
	// With authentication on, mail.smtp.auth is set and the session gets an authenticator built
	// from the fields invoke stored.
	if(authentication) {
	    Authenticator auth = new MailAuthenticator(userName,password);
	    props.put("mail.smtp.auth", "true");
	    session = Session.getInstance(props,auth);
	}
	else {
	  session = Session.getInstance(props,null); 
	}
	if(debugFlag)
	    session.setDebug(true);
	 
	MimeMessage message = new MimeMessage(session);
	try{
	    message.setFrom(new InternetAddress(fromAddress));
	    message.addRecipient(Message.RecipientType.TO,new InternetAddress(toAddress));
	    message.setSubject(subject);
	    message.setText(msg);
	    Debug.info.msg(LOG_TAG,"sendMail:Sending message to:"+toAddress+" from:"+fromAddress);
	    Debug.info.msg(LOG_TAG,"sendMail:Subject:"+subject);
	    Debug.info.msg(LOG_TAG,"sendMail:Message:"+msg);
	    // A MessagingException from address parsing or sending is logged and swallowed, so invoke
	    // returns normally even when no mail goes out.
	    Transport.send(message);
	}catch(MessagingException ex) {
	    Log.recordException(ex,LOG_TAG);
	}
    }

    /**
     * Supplies the stored user name and password when JavaMail asks for them during the SMTP
     * login.
     */
    private class MailAuthenticator extends Authenticator {
	private String _id;
	private String _pw;
	public MailAuthenticator(String userName,String password) {
	    super();
	    _id = userName;
	    _pw = password;
      Debug.info.msg(LOG_TAG,"MailEventAction:Authentication user="+userName+" with passwd=XXXXXX");
	}
	protected PasswordAuthentication getPasswordAuthentication() {
        Debug.info.msg(LOG_TAG,"MailEventAction:Getting Authentication ................. ");
	    return new PasswordAuthentication(_id,_pw);
	}
    }

    /**
     * Every MailEventAction compares equal and has the same hash code, so collections treat them
     * all as one action.
     */
    public int hashCode() {
      return getClass().hashCode();
    }

    public boolean equals(Object obj) {
      return (obj instanceof MailEventAction);
    }

    public String toString() {
      return "MailEventAction";
    }

  }

}

package com.renvolin.soaphttp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Matcher;

import weblogic.xml.stream.CharacterData;
import weblogic.xml.stream.ElementFactory;
import weblogic.xml.stream.StartElement;
import weblogic.xml.stream.XMLEvent;
import weblogic.xml.stream.XMLInputStream;
import weblogic.xml.stream.XMLInputStreamFactory;
import weblogic.xml.stream.XMLName;
import weblogic.xml.stream.XMLStreamException;

/**
 * Class that can deal with SOAP envelopes that look very much like:
 * <p>
 * <blockquote>
 * 
 * <pre>
 * 	  &lt;SOAP-ENV:Envelope xmlns:SOAP-ENV=&quot;http://schemas.xmlsoap.org/soap/envelope/&quot;
 * 							xmlns:SOAP-ENC=&quot;http://schemas.xmlsoap.org/soap/encoding/&quot;
 * 							xmlns:xsd=&quot;http://www.w3.org/2001/XMLSchema&quot;
 *                          xmlns:xsi=&quot;http://www.w3.org/2001/XMLSchema-instance&quot;&gt;
 *                          <b>as many info hdrs as you want</b>
 * 		  &lt;SOAP-ENV:Header&gt; and
 * 		  &lt;CallbackHeader&gt; and
 *        &lt;conversationID&gt;49.id_:I/XUy0rMPhAZif&lt;/conversationID&gt;
 *        ...
 *        &lt;/CallbackHeader&gt; and
 * 		  &lt;/SOAP-ENV:Header&gt; and
  *       &lt;SOAP-ENV:Body&gt;
 * 		  &lt;<b>methodcall</b>&gt;
 * 		  &lt;foo&gt; ...&;foo&gt;
 *        &lt;/<b>methodcall</b>&gt;
 * 		  &lt;/SOAP-ENV:Body&gt;
 * 		  &lt;/SOAP-ENV:Envelope&gt;
 * </pre>
 * 
 * </blockquote>
 * <p>
 * the parsing may be kinda shallow and dumb.
 */
public class SOAPMessage {

	/**
	 * The raw envelope text; never changed after construction.
	 */
	String _env;

	String _methodName;

	String _convId;

	/* set once the envelope has been parsed */
	boolean _beenParsed = false;

	/**
	 * convid and methodName go into the XML unescaped, so methodName must be a valid element name.
	 * Parsing the result gives back convid and methodName.
	 */
	public static SOAPMessage createReplyMessage(String convid,
			String methodName) {
		return new SOAPMessage("<SOAP-ENV:Envelope "
				+ "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" "
				+ "xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" "
				+ "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
				+ "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				+ "<SOAP-ENV:Header>" + "<CallbackHeader "
				+ "xmlns=\"http://www.openuri.org/2002/04/soap/conversation/\">"
				+ "<conversationID>" + convid + "</conversationID>"
				+ "</CallbackHeader>" + "</SOAP-ENV:Header>"
				+ "<SOAP-ENV:Body>" + "<" + methodName
				+ " xmlns=\"http://www.openuri.org/\"/>" + "</SOAP-ENV:Body>"
				+ "</SOAP-ENV:Envelope>");
	}

	
	/**
	 * This method is for the case where we already have a SOAP message to send,
	 * with the placeholders CONVERSATION_ID and CALLBACK_LOCATION in place of
	 * the conversationID and callback location. The placeholders are replaced
	 * with the supplied values.
	 *
     * Note: no SOAPMessage instance is created
	 *
	 * @param msgfile The full path to the file containing the SOAP message
	 * @param convid The conversationID to store
	 * @param callbackloc The callback location to store
	 * @return String message the full SOAP message with body, or a string
	 *         starting with "Exception:" if the file can't be used
	 */
	public static String useSuppliedStartMessage( String msgfile, String convid, String callbackloc)
	{
	     // Failures are returned as strings starting "Exception:" rather than thrown; callers must
	     // check that prefix.
	     String str="";
		  try (FileInputStream datafile = new FileInputStream(msgfile))
		  {
		    StringBuffer sbuf = new StringBuffer();
		    int achar;
		    while ( (achar=datafile.read()) != -1)
		    {
		       // Each byte becomes one char (0 to 255), so a multi-byte character turns into
		       // several chars.
		       sbuf.append((char)achar);
		    }
			str = sbuf.toString();
		  }
		 catch ( java.io.IOException ioe)
		 {
		    return "Exception: could not open message file: "+msgfile;
		 }	
			// Check the file
			if ( str.indexOf("CONVERSATION_ID")==-1)
		       return "Exception: Message must contain the string: CONVERSATION_ID";

			if ( str.indexOf("CALLBACK_LOCATION")==-1)
			return "Exception: Message must contain the string: CALLBACK_LOCATION";

			
			// Make the changes, and return to the caller
			str = str.replaceFirst("CONVERSATION_ID",Matcher.quoteReplacement(convid));
			// Only the first occurrence of each placeholder is replaced. quoteReplacement keeps
			// '$' and '\' in the values literal. If convid itself contains CALLBACK_LOCATION, this
			// replaces that text instead.
			str = str.replaceFirst("CALLBACK_LOCATION",Matcher.quoteReplacement(callbackloc));
						
		    return str;		
	}

	/**
	 * Accept a SOAPMessage as a string, and convert it to a SOAPMessage.
     * SOAP messages can be as simple as just a header, or as complex as
     * headers,bodies,etc. etc. You must know the structure of the message if
     * you want to pull apart pieces.
	 *
	 * It has to do nothing more at this time, except convert a string to a
     * SOAPMessage instance.
 	 *
	 * @param str A SOAPMessage instance, as a String
	 */
	public static SOAPMessage stringToSoapMessage( String str)
	{

		    // No parsing happens here; it is deferred until a getter needs it.
		    return new SOAPMessage(str);		
	}
	
	
	/**
	 * Create a quoteRequest start message. Use the supplied conversation ID and
	 * callback location; the body is a fixed sample quote request.
	 * 
	 * @param methodName not used
	 */
	
	public static SOAPMessage createQRStartMessage(String convid,
			String callbackloc, String methodName)
	{
		// callbackloc sits in CDATA, so '<' and '&' need no escaping, but "]]>" would end the
		// section. convid is inserted unescaped.
		return new SOAPMessage("<SOAP-ENV:Envelope "
				+ "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" "
				+ "xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" "
				+ "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
				+ "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				+ "<SOAP-ENV:Header>" + "<StartHeader "
				+ "xmlns=\"http://www.openuri.org/2002/04/soap/conversation/\">"
				+ "<conversationID>" +  convid + "</conversationID>"
				+ "<callbackLocation><![CDATA[" + callbackloc +"]]></callbackLocation>" 
				+ "</StartHeader>" + "</SOAP-ENV:Header>"
				+ "<SOAP-ENV:Body>"
				+ "<quoteRequest xmlns=\"http://www.openuri.org/\" "
				+ "xmlns:req=\"http://www.example.org/request\">"
				+ "<req:quoteRequest>"
				+ "<req:customerName>Acme Inc</req:customerName>"
				+ "<req:shipAddress street=\"1 Sample Way\" city=\"Exampleville\" state=\"ZZ\" zip=\"00000\"/>"
				+ "<req:widgetRequest>" 
				+ "<req:widgetId>12</req:widgetId>" 
				+ "<req:quantity>10</req:quantity>"
				+ "</req:widgetRequest>"
				+ "<req:widgetRequest>" 
				+ "<req:widgetId>134</req:widgetId>" 
				+ "<req:quantity>345</req:quantity>"
				+ "</req:widgetRequest>"
				+ "<req:widgetRequest>" 
				+ "<req:widgetId>211</req:widgetId>" 
				+ "<req:quantity>100</req:quantity>"
				+ "</req:widgetRequest>"
				+ "</req:quoteRequest>"
				+ "</quoteRequest>"
				+ "</SOAP-ENV:Body>" + "</SOAP-ENV:Envelope>");
	}

	/**
	 * Builds the same envelope as createReplyMessage.
	 */
	public static SOAPMessage createQRReplyMessage(String convid,
			String methodName) {
		return new SOAPMessage("<SOAP-ENV:Envelope "
				+ "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" "
				+ "xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" "
				+ "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
				+ "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				+ "<SOAP-ENV:Header>" + "<CallbackHeader "
				+ "xmlns=\"http://www.openuri.org/2002/04/soap/conversation/\">"
				+ "<conversationID>" + convid + "</conversationID>"
				+ "</CallbackHeader>" + "</SOAP-ENV:Header>"
				+ "<SOAP-ENV:Body>" + "<" + methodName
				+ " xmlns=\"http://www.openuri.org/\"/>" + "</SOAP-ENV:Body>"
				+ "</SOAP-ENV:Envelope>");

	}

	/**
	 * No parsing or validation here; errors in env show up only when a getter triggers parseBuf.
	 */
	public SOAPMessage(String env) {
		_env = env;
	}

	/**
	 * @return the convId
	 */
	public String getConvId() {
		// The first getter call parses; later calls return the cached result.
		parseBuf();
		return _convId;
	}

	/**
	 * @return the methodName
	 */
	public String getMethodName() {
		parseBuf();
		return _methodName;
	}

	/**
	 * @return the env
	 */
	public String getSOAPMessageString() {
		return _env;
	}


	/* element names looked for while parsing, compared case-insensitively */
	XMLName xConvId = ElementFactory.createXMLName("conversationID");
	/**
	 * Matched by local name ignoring case and prefix, so any element named body in any namespace
	 * counts.
	 */
	XMLName xBody   = ElementFactory.createXMLName("BODY");

	static final int STATE_IDLE = 0;
	static final int STATE_FOUNDCONVID = 1;
	static final int STATE_FOUNDBODY = 2;
	
	/*
	 * Parses the envelope once, picking up the conversationID text and the
	 * name of the first element inside the Body.
	 */
	private void parseBuf() {
		// Runs once even if parsing failed; fields then stay null or partly set.
		if (_beenParsed) {
			return;
		}

		XMLInputStream instream = null;
		StartElement startElement = null;
		String tagName = null;

		int curState = STATE_IDLE;

		try {
			instream = XMLInputStreamFactory.newInstance().newInputStream(
					new StringReader(_env));

			XMLEvent event;

			int i = 0;
			while (instream.hasNext()) {
				event = instream.next();

				// IDLE looks for conversationID or Body. FOUNDCONVID takes the next event's text.
				// FOUNDBODY takes the next element's name. Each returns to IDLE after one step.
				switch (curState) {
				case STATE_IDLE:
                   switch (event.getType()) {
                     case XMLEvent.START_ELEMENT:
         	            // weblogic.xml.stream.StartElement
        	            startElement = (StartElement) event;
        	            // Prefix dropped: "SOAP-ENV:Body" gives "Body".
        	            tagName = startElement.getName().getLocalName();
        	            if
        	            (tagName.equalsIgnoreCase(xConvId.getLocalName())) {
        	            	// The very next event must be text. Anything else, such as a comment
        	            	// or nested element, leaves _convId unset.
        	            	curState = STATE_FOUNDCONVID;
        	            } else if
        	            (tagName.equalsIgnoreCase(xBody.getLocalName()))
        	            {
        	            	// The first element started after Body gives the method name.
        	            	curState = STATE_FOUNDBODY;
        	            }

        	          break;
                     default:
                      // don't care. waiting for xConvId
                     }
				break;
				case STATE_FOUNDCONVID:
					switch (event.getType()) {
					case XMLEvent.CHARACTER_DATA:
						// weblogic.xml.stream.CharacterData
						_convId = ((CharacterData) event).getContent();

						/*
						 * pick up on the start element and state promotion
						 * without having to do additional events; can't have 
                         * Character Data + Start Tag in a single event, since
						 * they are different classes of event.
						 * 
						 * necessary since we may get multiple nested entites 
                         * down the tree. must make minimal assumptions about 
                         * grammar. 
						 * 
						 * lazy way around not having innerData as state.
						 */
						curState = STATE_IDLE;
						break;
					default:
						/*
						 * xml grammar says / demands that conv ID is element and
						 * not attribute, then required nexts must be 
                         * character_data and end_tag, but this is real 
                         * terminal, and doesn't have to make any assumption 
                         * abt grammar
						 */
						System.err.println("No character data after <convid>, bailing");
						curState = STATE_IDLE;
					}
					break;

				case STATE_FOUNDBODY:
					switch (event.getType()) {
					case XMLEvent.START_ELEMENT:
						// weblogic.xml.stream.StartElement
						startElement = (StartElement) event;
						// A later element named body would set this again, so the last match wins.
						_methodName = startElement.getName().getLocalName();

						curState = STATE_IDLE;
						break;
					default:
						// don't care
					}
					break;
				default:
					System.err.println( "Confused: invalid state, bailing");
					// do nothing for now
				}
			}
		} catch (XMLStreamException e) {
			System.err.println("XMLStreamException " + e.toString());
		} catch (IOException e) {
			System.err.println("IOException " + e.toString());
		}

		try {
			if (instream != null) {
				instream.close();
			}
		} catch (Exception e) {
			System.err.println("Exception closing streams: " + e);
		}

		// Set even after an error so a failed parse is never repeated.
		_beenParsed = true;
	}
}

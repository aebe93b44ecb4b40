package com.renvolin.soaphttp;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * usage:
 * 1. create an instance of this class
 * 2. call getListeningPort() on it
 * 3. take the port # you got back and set the callbackPort to it
 *    (for generic SOAP clients, be sure to set CallbackHeader in the message 
 *    to same port)
 * 4. when you're ready to close the connection, call close()
 *
 * hardwireListeningPortHack() listens on a given port instead of a free one.
 */
public class HTTPHelper {

	/**
	 * Holds received SOAPMessage objects and listener exceptions in arrival order; guarded by its
	 * own monitor, which getMessage waits on.
	 */
	LinkedList _list = new LinkedList();
	ServerSocket _ss;
	Thread _t;
	String _hostName;
	int _port;
	
	/**
	 * Five attempts 1000 ms apart, so binding gives up after roughly 5 seconds.
	 */
	public static final int _listenRetries = 5;
	public static final int _listenRetryInterval = 1000;
	
	/**
	 * @return the port
	 */
	public int getListeningPort()
	{
		return startListening(0);
	}
	
	/*
	 * start listening on a given port.
	 */
	public int hardwireListeningPortHack(int port)
	{
		return startListening(port);
	}
	
	/**
	 * Binds the server socket on the first call, retrying a few times, and
	 * starts the thread that accepts callback messages. Later calls just
	 * return the port already bound.
	 * 
	 * @param port the port to bind, 0 for any free port
	 * @return the port
	 */
	private synchronized int startListening(int port)
	{
		// Only the first call binds; later calls ignore the port argument and return the port
		// already bound.
		if (_ss == null) {
			int listenAttempts = 0;
			while (_ss == null && listenAttempts < _listenRetries) {
				try {
					_ss = new ServerSocket(port);
				} catch (IOException e) {
					System.err.println("Exception while getting server socket: "
							+ e.getMessage());
					try {
						Thread.sleep(_listenRetryInterval);
					} catch (Exception ignoredE) {
					}
				}
				listenAttempts++;
			}

			if (_ss == null) {
				System.out.println("Can't get a server socket");
				// Unchecked, so callers of getListeningPort are not forced to handle it.
				throw new RuntimeException("Can't get a server socket");
			}
			_t = new Thread(new Runnable() {
				public void run() {
					// Runs until close(); each loop handles one connection, one message and one
					// reply.
					while (_ss != null) {
						try {
							Socket s = _ss.accept();
							InputStream is = s.getInputStream();

							// request line, skipped
							String inputLine = readHeaderLine(is);

							HashMap props = new HashMap();
							// Headers end at the first empty line; keys are stored exactly as
							// sent, so the lookup below is case-sensitive.
							while ((inputLine = readHeaderLine(is)).length() != 0) {
								// A header line without ": " makes substring throw, and that
								// exception is queued for getMessage.
								int colon = inputLine.indexOf(": ");
								String key = inputLine.substring(0, colon);
								String value = inputLine.substring(colon + 2);
								props.put(key, value);
							}

							// read length bytes
							StringBuffer body = new StringBuffer();
							// A missing Content-Length header gives parseInt(null), which throws
							// and is queued like any other failure.
							int bytesLeft = Integer
									.parseInt((String) props
											.get("Content-Length"));

							int ch = 0;

							ByteArrayOutputStream baos = new ByteArrayOutputStream();

							// Stops early if the stream ends before Content-Length bytes arrive;
							// the shorter body is still parsed.
							while (bytesLeft > 0 && (ch = is.read()) != -1) {
								// ASSUMPTION HERE THAT ONE CHAR = ONE BYTE
								bytesLeft--;
								baos.write((byte) ch);
							}

							// Decoded with the platform default charset.
							String soapPayload = baos.toString();

							System.out.println("*** Got a reply");
							SOAPMessage sm = new SOAPMessage(soapPayload);
							String convId = sm.getConvId();
							String mName = sm.getMethodName();

							System.out.println("*** Convid=" + convId);
							System.out.println("*** mName=" + mName);

							// The reply echoes the conversation ID and appends "Response", e.g.
							// method "onQuote" is answered with "onQuoteResponse".
							SOAPMessage reply = SOAPMessage
									.createReplyMessage(convId, mName
											+ "Response");

							PrintWriter out = new PrintWriter(s
									.getOutputStream());
							out.println("HTTP/1.0 200 OK");
							out.println("Content-Type: text/xml");
							// Counts chars of the string, which equals the bytes sent only when
							// each char encodes to one byte.
							out.println("Content-Length: "
									+ reply.getSOAPMessageString().length());
							out.println();
							out.println(reply.getSOAPMessageString());

							out.close();

							is.close();

							// Queued only after the reply is written; notify wakes one thread
							// blocked in getMessage.
							synchronized (_list) {
								_list.add(sm);
								_list.notify();
							}
						} catch (Exception e) {
							// close() interrupts before closing the socket, so the resulting
							// accept failure ends the thread instead of being queued.
							if (Thread.currentThread().isInterrupted())
								return;
							synchronized (_list) {
								_list.add(e); // minor HACK
								_list.notify();
							}
						}
					}
				}
			});

			_t.start();
		}
		return _ss.getLocalPort();
	}

	// basic reply object: contains code, message and body
	public static class HttpResponse {
		public String body;

		public String responseMsg;

		public int responseCode;
	};

	// properties
	public static interface Properties {
		public static final String URI = "URI";

		public static final String CREDENTIALS = "CREDENTIALS";

		public static final String THROW_ON_BAD_RESPONSE = "THROW_ON_BAD_RESPONSE";

		public static final String VERBOSE = "VERBOSE";
	}

	/**
	 * 300 seconds, i.e. five minutes.
	 */
	private static final int DEFAULT_GETPOST_TIMEOUT_SECS = 300;

	public HttpResponse doGET(String uri) throws Exception {
		return doGET(uri, null);
	}

	public HttpResponse doGET(String uri, Map props) throws Exception {
		return doGET(uri, props, DEFAULT_GETPOST_TIMEOUT_SECS);
	}

	public HttpResponse doGET(String uri, Map props, int timeoutSecs)
			throws Exception {
		// A caller-supplied map is changed in place: URI is stored into it.
		if (props == null)
			props = new HashMap();
		props.put(Properties.URI, uri);
		return doRequest("GET", null, props, timeoutSecs);
	}

	/**
	 * props must not be null and must hold URI; doRequest reads both.
	 */
	public HttpResponse doPOST(String msg, Map props) throws Exception {
		return doPOST(msg, props, DEFAULT_GETPOST_TIMEOUT_SECS);
	}

	public HttpResponse doPOST(String msg, Map props, int timeoutSecs)
			throws Exception {
		return doRequest("POST", msg, props, timeoutSecs);
	}

	/**
	 * Sends to the host and port given to the constructor, using props URI as the path.
	 * CONTENT_TYPE overrides text/xml. The response is read on a separate thread so the wait can
	 * be bounded.
	 */
	public HttpResponse doRequest(final String method, final String msg,
			final Map props, final int timeoutSecs) throws Exception {
		// FOR EXTERNAL VERBOSE CONTROL: PUT THE STRING "true"
		// UNDER HTTPHelper.Properties.VERBOSE IN THE PROPERTIES
		boolean verbose = false;
		String s = (String)props.get(Properties.VERBOSE);
		if ( "true".equals(s) ) { verbose = true; }
		
		System.err.println("+doRequest");

		URL url = new URL("http", _hostName, _port, (String) props
				.get(Properties.URI));
		
		System.err.println("url=" + url);
		
		final HttpURLConnection c = (HttpURLConnection) url.openConnection();

		c.setRequestMethod(method);
		c.setDoOutput(true);
		c.setDoInput(true);
		String contentType = (String) props
				.get("CONTENT_TYPE");
		if (contentType == null) {
			contentType = "text/xml";
		}

		c.setRequestProperty("Content-Type", contentType);

		// GET passes a null msg, so no body is written.
		if (msg != null) {
			PrintWriter out = new PrintWriter(c.getOutputStream());
			out.print(msg);
			out.close();
		}

		// One-element array lets the worker thread hand its exception back to this thread.
		final Exception[] e = new Exception[1];

		final HttpResponse httpResponse = new HttpResponse();

		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					Boolean b = (Boolean) props
							.get(Properties.THROW_ON_BAD_RESPONSE);
					// The value must be a Boolean; a String here throws ClassCastException, which
					// is rethrown below. Absent means true.
					boolean throwOnBadResponse = b != null ? b.booleanValue()
							: true;

					int code = c.getResponseCode();

					httpResponse.responseCode = code;
					httpResponse.responseMsg = c.getResponseMessage();

					if (code != HttpURLConnection.HTTP_OK) {
						if (throwOnBadResponse) {
							System.err.println("(out)error=" + code + ": "
									+ httpResponse.responseMsg);
							throw new Exception("bad response: " + code + ": "
									+ httpResponse.responseMsg);
						}
						System.err.println("got bad response: " + code + ": "
								+ httpResponse.responseMsg);
					}
					// Reached only when throwing is off; a 500 then returns with body left null.
					if (code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
						return;
					}

					// Codes 400 and up are read from the error stream, which may be null, leaving
					// body null.
					InputStream responseStream = code >= 400 ? c.getErrorStream()
							: c.getInputStream();
					if (responseStream == null) {
						return;
					}
					BufferedReader in = new BufferedReader(new InputStreamReader(
							responseStream));
					String inputLine;

					StringBuffer sb = new StringBuffer();

					// Every line, including the last, ends in "\n" whatever the server sent.
					while ((inputLine = in.readLine()) != null) {
						sb.append(inputLine);
						sb.append("\n");
					}
					in.close();
					httpResponse.body = sb.toString();
				} catch (Exception ex) {
					e[0] = ex;
				}
			}
		});
		t.start();
		// Seconds to milliseconds: 300 gives 300000. A timeout of 0 means join waits without
		// limit.
		t
				.join(timeoutSecs * 1000);
		
		// The worker thread is left running; its result is discarded.
		if (t.isAlive()) {
			throw new Exception("Timeout waiting for " + method
					+ " response; waited "
					+ timeoutSecs 
					+ " secs.");
		}
		if (e[0] != null)
			throw e[0];
		
		if (verbose) {
			System.err.println("(out)msg=\n\n" + httpResponse.body + "\n\n");
		}
		
		System.err.println("-doRequest");
		
		return httpResponse;
	}

	/**
	 * Returns the oldest queued message, waiting up to timeout milliseconds; props must not be
	 * null.
	 */
	public SOAPMessage getMessage(long timeout, Map props)
			throws TimeoutException, InterruptedException, BadSoapException {

		// FOR EXTERNAL VERBOSE CONTROL: PUT THE STRING "true"
		// UNDER HTTPHelper.Properties.VERBOSE IN THE PROPERTIES
		boolean verbose = false;
		String s = (String)props.get(Properties.VERBOSE);
		if ( "true".equals(s) ) { verbose = true; }
		
		System.err.println("+getMessage");
		
		System.err.println("timeout=" + timeout);
		
		SOAPMessage msg;
		long startTime = System.currentTimeMillis();
		synchronized (_list) {
			while (_list.size() == 0) {
				// Checked before each wait, so a wait can run to about twice timeout. A timeout of
				// 0 blocks until something is queued.
				if (System.currentTimeMillis() - startTime > timeout) {
					System.err.println("Timeout");
					System.err.println("-getMessage");
					throw new TimeoutException("no message received after "
							+ timeout + " milliseconds" + " from port "
							+ this.getListeningPort());
				}
				_list.wait(timeout);

			} // END while (_list.size()==0)

			Object objMsg = _list.removeFirst();
			// A queued listener exception comes back unchecked, not as BadSoapException.
			if (objMsg instanceof Exception) {
				// minor hack
				// the listener stored an exception: rethrow it wrapped
				throw new RuntimeException("rec'd malformed reply:" + objMsg,
						(Exception) objMsg);
			}
			msg = (SOAPMessage) objMsg;
			
			if (verbose) {
				System.err.println("got msg=\n\n" + msg.getSOAPMessageString()
						+ "\n\n");
			}
			
			System.err.println("-getMessage");
			
		}
		return msg;
	}

	/**
	 * 
	 * @param hostName the host requests are sent to
	 * @param port the port requests are sent to
	 */
	public HTTPHelper(String hostName, int port) {
		// The destination for doRequest, unrelated to the local listening port.
		_hostName = hostName;
		_port = port;
	}

	// stops the listener thread and closes the server socket
	public void close() throws Exception {
		// After close, a later getListeningPort binds a fresh socket and thread because both
		// fields are null.
		if (_t != null) {
			_t.interrupt();
			_t = null;
		}
		if (_ss != null) {
			_ss.close();
			_ss = null;
		}
	}

	/**
	 * Reads one CRLF-terminated line without its terminator. A lone CR or LF stays in the line.
	 * End of stream returns what was read, so an empty stream yields "" and ends the header loop.
	 */
	public String readHeaderLine(InputStream is) throws IOException {
		boolean foundcr = false;
		int b = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while (true) {
			b = is.read();

			if (b == -1)
				break;

			if (b == '\r') {
				foundcr = true;
				continue;
			}

			if (b == '\n' && foundcr) {
				foundcr = false;
				break;
			}

			if (foundcr) {
				baos.write('\r');
				foundcr = false;
			}
			baos.write((byte) b);
		}

		return baos.toString();

	}

	@Override
	protected void finalize() throws Throwable {
		// Releases the socket and thread if close() was never called.
		close();
	}
}

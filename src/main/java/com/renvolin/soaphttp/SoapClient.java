/*
 * Times repeated SOAP request and response round trips over HTTP, driven from the command line.
 * main runs parseArgs to fill the static settings, then for each pass calls init to build a fresh
 * HTTPHelper, start to send one start message and wait for the reply carrying the same
 * conversation id, addTime to record the elapsed milliseconds, and close. Between passes it sleeps
 * for a fixed or random interval. The static fields hold the configuration read by main, parseArgs
 * and start, while the instance fields hold the current helper, the id sequence and a rolling
 * window of timings that showTimes and showResults print.
 */
package com.renvolin.soaphttp;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Random;

public class SoapClient
{
	public static void main( String[] argv )
	{
		SoapClient sc;
        int success = 0;
		int sleeptime,i;
		Random rand;
		int min=0,max=0;
		
		try
		{
			sc = new SoapClient();
			rand = new Random();
			
			// Must run before min and max are computed, because it sets _interval and _random; on
			// bad input it exits the JVM through usage.
			parseArgs( argv );
			
            if ( _random == true )
            {
                // min and max span 1000 and the interval in either order: -interval 5000 gives
                // 1000..5000, while -interval 300 gives 300..1000.
                min = _interval < 1000 ? _interval : 1000;
                max = _interval > 1000 ? _interval : 1000;
            }
            
			// A count of 0 was turned into Integer.MAX_VALUE by parseArgs, so this loop
			// effectively runs until the process is killed.
			for ( i=0; i < _count; i++ )
			{
				try
				{
					// init always returns 0, so every pass opens a fresh helper
					// and closes it after the timed call.
					if ( sc.init() == 0 )
					{
						// start's elapsed time feeds the sample window before the helper is
						// closed, so every completed pass opens and closes its own helper.
						sc.addTime( sc.start() );
						sc.close();
					}
					
					// check for the last time through the loop
					if ( i < _count-1 )
					{
						// The sleep is skipped after the final pass so the program ends right
						// after the last call.
						sleeptime = _interval;
						if ( _random == true )
						{
							// nextInt needs a positive bound. max - min is zero only when the
							// interval is exactly 1000, and parseArgs clears _random in that case.
							// With interval 5000, nextInt(4000) + 1000 yields 1000..4999 ms.
							sleeptime = rand.nextInt( max - min ) + min;
						}
						Thread.sleep( sleeptime );
					}
					// Only passes that finish without an exception are counted; a TimeoutException
					// jumps past this line.
					success++;
				}
				catch( TimeoutException e )
				{
					// A TimeoutException is counted and the loop carries on with the next pass.
					// Any other exception escapes to the outer catch and ends the whole run.
					sc.incrementCnt();
					System.out.println("*** Timeout Exception: " + e );
					e.printStackTrace();
				}
			}
			
			sc.showResults();
		}
		catch( Exception e )
		{
			System.out.println("*** Exception: " + e );
			e.printStackTrace();
			// After a fatal error the partial tally is still printed, then the process exits with
			// status 0.
			System.out.println(success+" successful invocations out of "+_count );
			System.exit( 0 );
		}
		
		System.out.println(success+" successful invocations out of "+_count );
		
	}
	
	/**
	 * Replaced by a new helper on every init call.
	 */
	HTTPHelper _httpHelper = null;
	/**
	 * Built once per client run and reused as the prefix of every conversation id.
	 */
	String _convidBase;
	/**
	 * Incremented by each getConvId call, so showResults reports it as the number of attempted
	 * invocations, including failed ones.
	 */
	int seqnum;
	/**
	 * Holds Long durations in milliseconds, capped at 100 by addTime.
	 */
	List _times = new ArrayList( 100 );
	/**
	 * Counts every recorded sample, unlike _times, whose size stops at 100.
	 */
	int _invocations = 0;
	int _timeoutCnt;
	
	
    // default values for command line parsing
    static int _count = 1;                  // number of times to execute
	static int _interval = 1000;            // interval in ms to sleep between invocations
	static int _timeout = 60;               // timeout in seconds to wait for response
	static String _client = "localhost";    // machine this client is running on (client)
	static String _server = "localhost";    // machine the server is running on (server)
	static String _uri = "/WLISP2Web/requestquote/RequestQuote.jpd";
	static String _msgfile = "";            // file with message to use
	static int _port = 7001;                // server port
	static boolean _random = false;         // calculate random interval between 1000 and <interval> ms
	static boolean _debug = false;          // show debugging info
	static String _verbose = "false";       // show all messages
	static String _methodName = "quoteRequest";
	static String _endpoint = "/quoteResponse.jpd";
	
	/**
	 * Ids are the base followed by the sequence number. With a base of "1123", the ids run
	 * "11230", "11231" and so on, so each pass gets a distinct id that start matches replies
	 * against.
	 */
	private String getConvId()
	{
		if ( _convidBase == null )
			_convidBase = "1"+System.currentTimeMillis();
		return( _convidBase + seqnum++ );
	}
	
	private void incrementCnt()
	{
		_timeoutCnt++;
	}
	
	/**
	 * Printed once after the loop; the invocation count comes from seqnum rather than from
	 * _invocations.
	 */
	private void showResults()
	{
		System.out.println("\n"+seqnum+" invocations occured." );
		System.out.println(_timeoutCnt+" timeouts occured." );
		
		showTimes();
	}
	
	/**
	 * Keeps at most 100 samples by dropping the oldest element before appending, and prints a
	 * summary every tenth invocation.
	 */
	private void addTime( long time )
	{
		if ( _times.size() == 100 )
			_times.remove( 0 );
		_times.add( new Long(time) );
		_invocations++;
		
		if ( _invocations % 10 == 0 )
			showTimes();
	}
	
	/**
	 * lastten sums the newest cnt samples by starting at size - cnt. With 12 samples, that covers
	 * indices 2..11. Both averages use integer division, so they are truncated to whole
	 * milliseconds, and the full-window average appears only once there are more than ten samples.
	 */
	private void showTimes()
	{
		int lastten=0, total=0, cnt;
		
		cnt = _times.size() > 10 ? 10 : _times.size();
		for ( int i=0; i < cnt; i++ )
			lastten += ((Long)_times.get( _times.size()-cnt+i )).intValue();
		
		for ( int i=0; i < _times.size(); i++ )
			total += ((Long)_times.get(i)).intValue();
		
		System.out.print("\n"+_invocations + " invocations have occurred. "+
						 " Latest: "+((Long)_times.get( 0 )).intValue() +
						 "  Average last "+cnt+": "+(lastten / cnt) );
		if ( _times.size() > 10 )
			System.out.print( "  Average last "+_times.size()+": "+ (total / _times.size()) );
		System.out.println();
	}
	
	/**
	 * Binds the helper to the -server host and -port value; the result is always 0.
	 */
	private int init()
	{
		_httpHelper = new HTTPHelper( _server, _port );
			
		return( 0 );
	}
	
	/**
	 * The clock starts before the message is built, so the measured time includes building it, the
	 * POST and the wait for the matching reply.
	 */
	private long start() throws Exception
	{
		long starttime, stoptime;
        boolean done;
		String str;
		SOAPMessage inSoapMsg;
		String convId = getConvId();
		Date date = new Date();
		
		System.out.print("\nSoap invocation at "+date+" \n" );
			
		starttime = System.currentTimeMillis();
			
		// send the message
		if ( ! _msgfile.equals( "" ) )
		{
			// The reply address is built from _client, the helper's listening port and _endpoint.
			// A returned string beginning with "Exception" reports an error in band, and it is
			// turned into a thrown Exception.
			str = SOAPMessage.useSuppliedStartMessage( _msgfile, convId, "http://"+_client+":"+_httpHelper.getListeningPort()+_endpoint );
			if ( str.startsWith("Exception") )
				throw( new Exception( str ) );
			
			if ( _verbose.equals("true") )
				System.out.println( "Supplied message: "+str );
			inSoapMsg = SOAPMessage.stringToSoapMessage( str );
		}
		else
		{
			// Without -message, a start message is generated for _methodName using the same
			// conversation id and reply address.
			inSoapMsg = SOAPMessage.createQRStartMessage( convId, "http://"+_client+":"+_httpHelper.getListeningPort()+_endpoint, 
														 _methodName );
		}
		
		// The same properties go to the POST and to every getMessage wait, carrying the target URI
		// and the verbose flag.
		Properties props = new Properties();
		props.setProperty( "URI", _uri );
		props.setProperty( "VERBOSE", _verbose );
			
		// _timeout is passed here in seconds, while the wait loop below converts it to
		// milliseconds.
		HTTPHelper.HttpResponse httpResponse = _httpHelper.doPOST( inSoapMsg.getSOAPMessageString(), props, _timeout );
		// A non-200 status is raised as a plain Exception, not a TimeoutException, so main's outer
		// catch ends the run.
		if ( httpResponse.responseCode != HttpURLConnection.HTTP_OK )
			throw( new Exception( "http response="+httpResponse.responseCode ) );
			
		done = false;
		SOAPMessage outSoapMsg;
		// Messages whose conversation id differs are printed and dropped. Each getMessage call
		// gets the full _timeout * 1000 ms, so several mismatches can stretch the total wait
		// beyond one timeout.
		while ( ! done )
		{
				// wait for the response
			outSoapMsg = _httpHelper.getMessage( _timeout*1000, props );
			if ( outSoapMsg.getConvId().equals( convId ) )
				done = true;
			else
				System.out.println( "Received mismatched message" );
		}
			
		stoptime = System.currentTimeMillis();
		
		return( stoptime - starttime );
	}
	
	private void close() throws Exception
	{
		_httpHelper.close();
	}
	
    /**
     * Option names are matched case-insensitively. Options that take a value consume the next
     * argument through ++i, so a trailing option with no value raises
     * ArrayIndexOutOfBoundsException, which is reported as a missing argument. Range checks run
     * after the loop, so the order of the options does not matter.
     */
    protected static void parseArgs( String[] args )
    {
        try
        {
            for ( int i=0; i < args.length; i++ )
            {
                String arg = args[i];
                
                if ( arg.toLowerCase().equals( "-help" ) )
                    usage( 0 );
                
                else if ( arg.toLowerCase().equals( "-client" ) )
                    _client = args[++i];
                
                else if ( arg.toLowerCase().equals( "-server" ) )
                    _server = args[++i];
                
                else if ( arg.toLowerCase().equals( "-uri" ) )
                    _uri = args[++i];
                
                else if ( arg.toLowerCase().equals( "-message" ) )
                    _msgfile = args[++i];
                
                else if ( arg.toLowerCase().equals( "-verbose" ) )
                    _verbose = "true";
                
                else if ( arg.toLowerCase().equals( "-port" ) )
                {
                    String port = args[++i];
                    try
                    {
                        // Unlike the other numeric options, a bad port does not exit; it falls
                        // back to 7001.
                        _port = Integer.parseInt( port );
                    }
                    catch ( NumberFormatException e1 )
                    {
                        System.err.println( "Bad value for port, using 7001" );
                        _port = 7001;
                    }
                }
                else if ( arg.toLowerCase().equals( "-count" ) )
                {
                    String count = args[++i];
                    try
                    {
                        _count = Integer.parseInt( count );
                        // 0 means run until killed. Negative values pass through here and are
                        // rejected by the check below.
                        if ( _count == 0 )
                            _count = Integer.MAX_VALUE;
                    }
                    catch ( NumberFormatException e1 )
                    {
                        System.err.println( "Bad value for count." );
                        usage( 0 );
                    }
                }
                else if ( arg.toLowerCase().equals( "-interval" ) )
                {
                    String interval = args[++i];
                    try
                    {
                        _interval = Integer.parseInt( interval );
                    }
                    catch ( NumberFormatException e1 )
                    {
                        System.err.println( "Bad value for interval." );
                        usage( 0 );
                    }
                }
                else if ( arg.toLowerCase().equals( "-timeout" ) )
                {
                    String timeout = args[++i];
                    try
                    {
                        _timeout = Integer.parseInt( timeout );
                    }
                    catch ( NumberFormatException e1 )
                    {
                        System.err.println( "Bad value for timeout." );
                        usage( 0 );
                    }
                }
                else if ( arg.toLowerCase().equals( "-debug" ) )
                    _debug = true;
                
                else if ( arg.toLowerCase().equals( "-random" ) )
                    _random = true;
                
                else
                {
                    // Any unrecognised token, including a stray value, prints usage and exits.
                    System.out.println( "\nUnknown argument: "+arg );
                    usage( 0 );
                }
            }
        }
        catch ( ArrayIndexOutOfBoundsException oob )
        {
            System.out.println( "\nMissing argument" );
            usage( 0 );
        }
        if ( _count < 0 )
        {
            System.err.println( "\nCount must be greater than or equal to 0\n" );
            usage( 0 );
        }
        if ( _interval <= 0 )
        {
            System.err.println( "\nInterval must be greater than 0\n" );
            usage( 0 );
        }
        if ( _timeout <= 0 )
        {
            System.err.println( "\nTimeout must be greater than 0\n" );
            usage( 0 );
        }
        // With an interval of 1000, the random range would be empty, and nextInt(0) throws
        // IllegalArgumentException, so random mode is turned off.
        if ( _interval ==  1000 )
            _random = false;
    }
    
    /**
     * Prints help to stderr and exits with the given code. Every caller passes 0, so even argument
     * errors end with status 0.
     */
    private static void usage( int exit_code )
    {
        System.err.println( "\nUsage:  bin\\run com.renvolin.soaphttp.SOAPClient  [-help] [-client server] [-server server] "+
                            "[-uri uri] [-message <filename>] [-count n] [-interval i] [-timeout t] [-random] " +
                            "[-debug] [-verbose]" );
        System.err.println( "\nExample usage: " );
        System.err.println( " bin\\run com.renvolin.soaphttp.java SoapClient -client localhost  -server server1.example  "+
                            "-port 7001 -uri /WLISP2Web/requestquote/RequestQuote.jpd/quoteRequest -xmlfile "+
                            "quoteRequest.xml -count 10 -interval 5000 -timeout 30" );
        System.err.println( "\nclient defaults to localhost." );
        System.err.println( "-server defaults to localhost." );
        System.err.println( "-port defaults to 7001." );
        System.err.println( "-uri defaults to /WLISP2Web/requestquote/RequestQuote.jpd");
        System.err.println( "-count defaults to 1." );
        System.err.println( "-count 0 runs until killed." );
        System.err.println( "-interval is in milliseconds." );
        System.err.println( "-interval must be positive. Default is 1000 milliseconds." );
        System.err.println( "-timeout is in seconds." );
        System.err.println( "-timeout must be positive. Default is 60 seconds." );
        System.err.println( "-random generates random intervals between 1000 and <interval> milliseconds." );
        System.err.println( "-verbose displays SOAP messages and other information" );
        System.exit( exit_code );
    }
}

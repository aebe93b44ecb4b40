package com.renvolin.util;

import java.net.MalformedURLException;

/**
 * Class is used to parse url of the form:
 * "&lt;protocol&gt;://&lt;host&gt;:&lt;port&gt;&lt;path&gt;".
 */
public class GenericURL  {

	
	////////////////////////////////////
	//FIELDS
	/////////////////////////////////////
	private String _protocol;
	private String _host;
	private String _port;
	private String _path;


	/////////////////////////////////////////////////
  //CONSTANTS
  ///////////////////////////////////////////////////
  private static final String SCHEME_SEPARATOR = "://";



  ////////////////////////////////////////////////
  //CONSTRUCTORS
  ///////////////////////////////////////////////
	public GenericURL(  String url  )  throws MalformedURLException {
      //-- start parsing process
      //- strip URLToUse of white space on both sides
      //- find SchemeId (ie 'http', 'ftp')
      //- leftover of string after find schemeId
      //- find host
      //- find port
      //- find file path
      int    index;
      String hostAndPort  = null;
      String remainder    = null;

      url         = url.trim( );
      index       = url.indexOf( SCHEME_SEPARATOR );
      if( index == -1 )
      {
          // A missing "://" is rejected. A null url throws NullPointerException from trim.
          throw new MalformedURLException( "Must have protocol, host, and port url: " + url );  // Not a LEGAL URLToUse
      }

      _protocol       = url.substring( 0, index );
      remainder   = url.substring( index + SCHEME_SEPARATOR.length( ), url.length( ) );
      //- remainder is empty -> NULL LINK
      if( remainder.length( ) > 0 )
      {
          int    pathIndex;

          //- form of 'host[:port]/filepath'
          //- store the location of the file path
          pathIndex    = remainder.indexOf( "/" );
          // With no '/', everything after "://" counts as host and port, including any query.
          if( pathIndex == -1 )        // whole field "host[:port]"
          {
            hostAndPort = remainder;
          }
          else                        // host and port stop at pathIndex
          {
                 hostAndPort = remainder.substring( 0, pathIndex );
          }

          //- check for port inclusion
          index       = hostAndPort.indexOf( ":" );
          if( index == -1 )
          {
              //- no PORT specified, default to port 80
              _host   = hostAndPort;
              // Port stays a String and is not checked for being numeric. The default is "80"
              // whatever the protocol.
              _port   = "80";
          }
          else
          {
              _host = hostAndPort.substring( 0, index );
              // Example: "h:" gives an empty port, not the default.
              _port = hostAndPort.substring( index + 1, hostAndPort.length( ) );
          }
          //- Determine the filepath
          index   = remainder.indexOf( '?' );
          if( index != -1 )
          {
              //- strip the query string, e.g. 'host.example?foo=bar&foo=bar'
              remainder  = remainder.substring( 0, index );
          }
          //- Covers case when there is '/' before '?'
          // host.example/file.ext?foo=bar&foo=bar'
          if( pathIndex != -1 && pathIndex < remainder.length( ) )
          {
              //- still have a path to return
              _path      = remainder.substring( pathIndex, remainder.length( ) );
          }
          else
          {
              // An empty path, never null, when there is no '/'.
              _path      = "";
          }
      }
      else
      {
          throw new MalformedURLException( "Must have protocol, host, and port url: " + url );
      }
  }



	////////////////////////////////////////////
	//METHODS
	///////////////////////////////////////////
	public String getProtocol( ){

		return _protocol;
	}

	public String getHost( ){

		return _host;

	}
	public String getPort(  ){

		return _port;
	}
	public String getPath ( ){

		return _path;
	}










}

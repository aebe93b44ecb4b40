package com.renvolin.model;

/** A communications protocol scheme, for instance a URL and a scheme description.
 */
public class J2EEProtocol 
{
  //
  // internal constants
  // 
  public static final String  LOCALHOST           = "localhost";
  public static final String  LOOPBACK            = "127.0.0.1";
  //
  // known URL schemes
  //
  public static final String  URL_SCHEME_HTTP     = "http" ;
  public static final String  URL_SCHEME_HTTPS    = "https" ;
  public static final String  URL_SCHEME_IIOP     = "iiop" ;
  public static final String  URL_SCHEME_IIOPS    = "iiops" ;
  public static final String  URL_SCHEME_T3       = "t3" ;
  public static final String  URL_SCHEME_T3S      = "t3s" ;
  public static final String  URL_SCHEME_COM      = "com" ; //TODO: is this a real URL scheme ?
  public static final String  URL_SCHEME_ADMIN    = "admin" ; //TODO: is this a real URL scheme ?
  public static final String  URL_SCHEME_SOAP     = "soap" ;
  public static final String  URL_SCHEME_RMI      = "rmi" ;
  public static final String  URL_SCHEME_ORMI     = "ormi" ;   //Orion RMI
  public static final String  URL_SCHEME_ORMIS    = "ormis" ;  //Orion RMI over SSL
  public static final String  URL_SCHEME_HTTP_ORMI= "http:ormi" ;  //Orion RMI over HTTP
  public static final String  URL_SCHEME_HTTPS_ORMI= "https:ormi" ;  //Orion RMI  over HTTPs
  public static final String  URL_SCHEME_OPMN_ORMI= "opmn:ormi" ; // Oracle App Server over OPMN in a number of protocol variants
  public static final String  URL_SCHEME_AJP      = "apj" ;   //Apache JServ Protocol
  public static final String  URL_SCHEME_AJPS     = "apjs" ;  //Apache JServ Protocol over SSL
  public static final String  URL_SCHEME_JMS      = "jms" ;
  public static final String  URL_SCHEME_JNP      = "jnp" ;
  public static final String  URL_SCHEME_JNPS     = "jnps" ;
  public static final String  URL_SCHEME_JNP_HTTP = "jnp-http" ;
  public static final String  URL_SCHEME_JNP_HTTPS= "jnp-https" ;

  private String _host = null ;
  private String _scheme = null ;
  private String _port = null ;
  
  /**
   * The numeric port is stored as its decimal string, so new J2EEProtocol(h, 80, s) equals new
   * J2EEProtocol(h, "80", s).
   */
  public J2EEProtocol( String host, int port, String scheme)
  {
    _host = host ;
    _port = Integer.toString( port) ;
    _scheme = scheme ;
  }

  public J2EEProtocol( String host, String port, String scheme)
  {
    _host = host ;
    _port = port ;
    _scheme = scheme ;
  }

  public String getHost() {
      return _host;
  }

  public String getScheme() {
      return _scheme;
  }

  public String getPort() {
      return _port;
  }

  /**
   * Compares host, port and scheme by string value; a null field in this object throws
   * NullPointerException, and hashCode is computed from the same fields.
   */
  public boolean equals( Object protocol) {
      if (!(protocol instanceof J2EEProtocol)) {
          return false;
      }
      J2EEProtocol j2eeProtocol = (J2EEProtocol)protocol;

      if (!_host.equals(j2eeProtocol.getHost())) return false;
      if (!_port.equals(j2eeProtocol.getPort())) return false;
      if (!_scheme.equals(j2eeProtocol.getScheme())) return false;

      return true;

  }

  public int hashCode() {
      int h = (_host == null) ? 0 : _host.hashCode();
      h = 31 * h + ((_port == null) ? 0 : _port.hashCode());
      h = 31 * h + ((_scheme == null) ? 0 : _scheme.hashCode());
      return h;
  }
}

/*
 * Sends one SNMP trap per event to a manager whose settings come from the event's action map.
 * invoke logs a copy of the map with the two password keys masked, then writes port, protocol,
 * manager address and version (and, for version 3, user and security settings) into fields of the
 * shared action before calling sendTRAP. sendTRAP reads those fields to build the address,
 * transport and target, picks the PDU shape by version, appends event details as string bindings,
 * sends, and closes the session. The factory hands out a single instance whose fields persist
 * between calls, and invoke is synchronized so the settings one call applies stay in place through
 * its send.
 */
package com.renvolin.event.action;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventAction;
import com.renvolin.event.EventActionFactory;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.BasicConfigurator;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.UserTarget;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES192;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TcpAddress;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultTcpTransportMapping;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SNMPEventActionFactory implements EventActionFactory {
    /**
     * The one shared action, created on the first getInstance call and returned to every later
     * caller.
     */
    private static EventAction _SNMPEventAction = null;

    public EventAction getInstance() {
        if(_SNMPEventAction == null) {
           _SNMPEventAction = new SNMPEventAction();
        }
        return _SNMPEventAction;
    }

    /**
     * Keeps trap settings in mutable fields that each invoke overwrites, so values from the
     * previous event remain in any field the current call does not set.
     */
    static class SNMPEventAction implements EventAction {
          private static final String LOG_TAG = "SNMPEventAction";
          private int version = SnmpConstants.version1;
          private String protocol = "udp";
          private String managerIPAddress = "127.0.0.1";
          private int port = 162;
          /**
           * Starts empty; a version 3 invoke replaces it, with null when the map has no UserName.
           */
          private OctetString securityName = new OctetString();
          private OID authProtocol;
          private OID privProtocol;
          private OctetString privPassphrase;
          private OctetString authPassphrase;
          private Target target;
          private Address address;
          /**
           * No setter exists, so every version 1 and 2c trap uses this community.
           */
          private OctetString community = new OctetString("public");
          private OctetString authoritativeEngineID;
          private OctetString contextEngineID;
          private OctetString contextName = new OctetString();
          /**
           * Retries and timeout are assigned only here and are copied onto the target on each
           * send.
           */
          private int retries = 1;
          private int timeout = 1000;

          /* Time Vars */
          TimeTicks sysUpTime = new TimeTicks(0);

          /**
           * Configures log4j's root logger with a console appender; the factory creates only one
           * instance, so this runs once.
           */
          SNMPEventAction() {
                 BasicConfigurator.configure();
          }

          /**
           * A missing or non-numeric Port, or an unsupported Version, throws out of this method,
           * while failures inside sendTRAP are only logged.
           */
          public synchronized void invoke(RenvolinEvent event, Map actionMap) {
              String oid;

              Debug.info.msg("SNMPEventAction", "SNMPEventAction: ", event.getEventID());

              if (actionMap != null) {
                  // Mask the SNMPv3 passwords before logging
                  Map loggedActionMap = new HashMap(actionMap);
                  // Only keys already present are masked, so the logged copy never gains password
                  // entries it did not have.
                  if (loggedActionMap.containsKey("AuthPassword")) {
                      loggedActionMap.put("AuthPassword", "XXXXXXXXXXXX");
                  }
                  if (loggedActionMap.containsKey("PrivacyPassword")) {
                      loggedActionMap.put("PrivacyPassword", "XXXXXXXXXXXX");
                  }
                  Debug.info.msg("SNMPEventAction", "SNMPEventAction: ", Util.mapToString(loggedActionMap));
                  // Port may be stored as a string or a number, since toString is used first;
                  // "162" and 162 both give 162, and an absent Port throws NullPointerException.
                  String portnum = actionMap.get("Port").toString();
                  Integer portNumber = Integer.valueOf(portnum);
                  setPortNumber(portNumber);
                  // Protocol is stored unchecked; getAddress rejects anything but udp or tcp
                  // later, inside sendTRAP's try.
                  setProtocol((String)actionMap.get("Protocol"));
                  setManagerIPAddress((String)actionMap.get("ManagerIPAddress"));
                  // Called after port, protocol and address are already overwritten, so a bad
                  // Version leaves those new values in place.
                  setVersion((String)actionMap.get("Version"));

                  // Send SNMP Trap
                  oid = (String)actionMap.get("OID");

                  Log.info.msg("SNMPEventAction", "Invoking SNMP Action Version="+version+" Port="+port+" Protocol="+protocol+" Mgr IP Address="+managerIPAddress);
                  // Security settings are read only for version 3; for 1 and 2c the earlier
                  // version 3 values stay in the fields but are not used.
                  if(version == SnmpConstants.version3) {
                      setSecurityName((String)actionMap.get("UserName"));
                      setAuthenticationProtocol((String)actionMap.get("AuthProtocol"));
                      setAuthenticationPassPhrase((String)actionMap.get("AuthPassword"));
                      setPrivacyProtocol((String)actionMap.get("PrivacyProtocol"));
                      setPrivacyPassPhrase((String)actionMap.get("PrivacyPassword"));
                      Debug.info.msg("SNMPEventAction", " UserName="+securityName+" AuthProtocol="+authProtocol+" AuthPassword=XXXXXXXXXXXX PrivProtocol="+privProtocol+" PrivPassword=XXXXXXXXXXXX");
                  }

                  // oid may be null or empty; sendTRAP then falls back to its default trap OID.
                  sendTRAP(oid, event);
              } else {
                  Debug.err.msg("SNMPEventAction", "SNMPEventAction: actionMap is Empty");
              }
          }

          public void shutdown() {
          }

          /**
           * Exact, case-sensitive match; a null version string throws NullPointerException.
           */
          public void setVersion(String verStr) {
              if(verStr.equals("1")) {
                  version = SnmpConstants.version1;
              } else if(verStr.equals("2c")) {
                  version = SnmpConstants.version2c;
              } else if(verStr.equals("3")) {
                  version = SnmpConstants.version3;
              } else {
                  throw new IllegalArgumentException("Version " + verStr +
                          " not supported");
              }
          }

          public void setProtocol(String protocol) {
              this.protocol = protocol;
          }

          public void setManagerIPAddress(String ipAddr) {
              this.managerIPAddress = ipAddr;
          }

          public void setPortNumber(int port) {
              this.port = port;
          }

          public void setSecurityName(String userName) {
            this.securityName = createOctetString(userName);
          }

          /**
           * Null clears the protocol; the match is case-sensitive, so "md5" throws.
           */
          public void setAuthenticationProtocol(String authenticationProtocol) {
            if(authenticationProtocol == null) {
              authProtocol = null;
            }
            else if(authenticationProtocol.equals("MD5")) {
              authProtocol = AuthMD5.ID;
            }
            else if(authenticationProtocol.equals("SHA")) {
              authProtocol = AuthSHA.ID;
            }
            else {
              throw new IllegalArgumentException("Authentication protocol unsupported: "
                                                 +authenticationProtocol);
            }
          }

          public void setAuthenticationPassPhrase(String passPhrase) {
            this.authPassphrase = createOctetString(passPhrase);
          }

          /**
           * Null clears the protocol, and "AES" is accepted as another name for AES128.
           */
          public void setPrivacyProtocol(String privacyProtocol) {
            if(privacyProtocol == null) {
              privProtocol = null;
            }
            else if(privacyProtocol.equals("DES")) {
              privProtocol = PrivDES.ID;
            }
            else if(privacyProtocol.equals("AES128")||privacyProtocol.equals("AES")) {
              privProtocol = PrivAES128.ID;
            }
            else if(privacyProtocol.equals("AES192")) {
              privProtocol = PrivAES192.ID;
            }
            else if(privacyProtocol.equals("AES256")) {
              privProtocol = PrivAES256.ID;
            }
            else {
              throw new IllegalArgumentException("Privacy protocol "+privacyProtocol+" not supported");
            }
          }

          public void setPrivacyPassPhrase(String privacyPassPhrase) {
            this.privPassphrase = createOctetString(privacyPassPhrase);
          }

          /**
           * Builds a fresh Snmp session for every trap; any exception in the try is logged rather
           * than thrown, and the finally block always closes the session.
           */
          public void sendTRAP(String oid, RenvolinEvent event) {
              PDU pdu;
              Snmp snmp = null;

              try {
                  // the configured trap OID, else the enterprise OID
                  OID trapOID = new OID((oid == null || oid.length() == 0) ? "1.3.6.1.4.1.20059" : oid);
                  String strAddrPort = managerIPAddress + "/" + port;
                  address = getAddress(strAddrPort);
                  TransportMapping transport;
                  // The transport type follows the address type, which getAddress chose from the
                  // protocol field.
                  if (address instanceof TcpAddress) {
                      transport = new DefaultTcpTransportMapping();
                  } else {
                      transport = new DefaultUdpTransportMapping();
                  }
                  snmp = new Snmp(transport);
                  if(version == SnmpConstants.version3) {
                      // A new USM with a freshly created local engine ID is built and registered
                      // in the process-wide SecurityModels on every version 3 send.
                      USM usm = new USM(SecurityProtocols.getInstance(), new OctetString(((MPv3) snmp.
                                getMessageProcessingModel(MessageProcessingModel.MPv3)).
                                createLocalEngineID()), 0);
                      SecurityModels.getInstance().addSecurityModel(usm);

                      UserTarget target = new UserTarget();
                      // Level follows which passphrases are set: both gives AUTH_PRIV, auth only
                      // gives AUTH_NOPRIV, and no auth passphrase gives NOAUTH_NOPRIV even when a
                      // privacy passphrase exists.
                      if (authPassphrase != null) {
                          if (privPassphrase != null) {
                              target.setSecurityLevel(SecurityLevel.AUTH_PRIV);
                          } else {
                              target.setSecurityLevel(SecurityLevel.AUTH_NOPRIV);
                          }
                      } else {
                          target.setSecurityLevel(SecurityLevel.NOAUTH_NOPRIV);
                      }
                      target.setSecurityName(securityName);
                      // The user is registered under its own security name so the target's
                      // security name resolves to these keys.
                      snmp.getUSM().addUser(
                            securityName,
                            new UsmUser(securityName,
                                        authProtocol,
                                        authPassphrase,
                                        privProtocol,
                                        privPassphrase));

                      this.target = target;
                      // Version 3 and 2c traps carry sysUpTime and then snmpTrapOID as their first
                      // two bindings, the order the SNMPv2 trap format requires; the uptime sent
                      // is zero.
                      pdu = new ScopedPDU();
                      pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks()));
                      pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, trapOID));
                      pdu.setType(PDU.TRAP);
                  } else {
                      CommunityTarget target = new CommunityTarget();
                      target.setCommunity(community);
                      this.target = target;
                      // A version 1 trap carries the trap OID as its enterprise field with an
                      // enterprise-specific generic type and specific code 50, instead of the two
                      // leading bindings.
                      if(version == SnmpConstants.version1) {
                        // Send SNMPV1 Trap
                        pdu = new PDUv1();
                        ((PDUv1)pdu).setSpecificTrap(50);
                        ((PDUv1)pdu).setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
                        ((PDUv1)pdu).setEnterprise(trapOID);
                        pdu.setType(PDU.V1TRAP);
                      } else { // version2c
                        // Send SNMPV2C Trap
                        pdu = new PDU();
                        pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks()));
                        pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, trapOID));
                        pdu.setType(PDU.TRAP);
                      }
                  }
                  // These settings apply to whichever target the version branch stored in the
                  // field.
                  this.target.setVersion(version);
                  this.target.setAddress(address);
                  this.target.setRetries(retries);
                  this.target.setTimeout(timeout);
                  // Open the Transport port
                  transport.listen();

                  Map evntAttr = event.getEventAttributes();
                  Map meProp = event.getManagedEntityPropertyMap();
                  // A null property map is replaced by an empty one, so the binding holds "{}".
                  if (meProp == null) {
                      meProp = Collections.EMPTY_MAP;
                  }

                  // add the trap details
                  Variable variable = new OctetString(meProp.toString());
                  // The whole property map is sent as its toString text in one binding.
                  pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.20059.100"), variable)); // ME Properties Map
                  // Timestamp text has the form yyyy-mm-dd hh:mm:ss.fffffffff.
                  Timestamp trapTime = new Timestamp(System.currentTimeMillis());
                  variable = new OctetString(trapTime.toString());
                  pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.20059.50"), variable)); // Trap Generation Time

                  // Add Event Attributes
                  // SLO Name
                  String sloName = (String)evntAttr.get("SLOName");
                  // A null attribute map makes the get above throw NullPointerException, which is
                  // caught and logged, so no trap is sent.
                  variable = new OctetString(sloName);
                  pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.20059.200.1"), variable));
                  // Event Type
                  variable = new OctetString(event.getEventType());
                  pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.20059.200.2"), variable));
                  // Event Threshold value
                  String evntThres = (String)evntAttr.get("SLOThreshold");
                  variable = new OctetString(evntThres);
                  pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.20059.200.3"), variable));
                  // Event Trigger Value
                  String evntVal = (String)evntAttr.get("SLOTriggerValue");
                  variable = new OctetString(evntVal);
                  pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.20059.200.4"), variable));
                  // Abstract Type
                  String AbsType = (String)evntAttr.get("AbstractType");
                  variable = new OctetString(AbsType);
                  pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.20059.200.5"), variable));

                  // Sent without a response listener, since a trap expects no reply.
                  snmp.sendPDU(pdu, this.target);
                  Log.info.msg(LOG_TAG, "SNMPEventAction: SNMP TRAP sent successfully.");

            } catch (Exception ex) {
                  Log.err.msg(LOG_TAG, "Exception in SendTRAP: "+ex.getMessage());
                  Log.recordException(ex, LOG_TAG);
            } finally {
                  // snmp is null if setup failed before the session was created; otherwise closing
                  // it also releases the transport.
                  if (snmp != null) {
                      try {
                          snmp.close();
                      } catch (Exception ex) {
                          Log.err.msg(LOG_TAG, "Exception closing SNMP session: "+ex.getMessage());
                      }
                  }
            }
          }

          /**
           * Returns null for null, which the version 3 code treats as "not set" when choosing the
           * security level.
           */
          private OctetString createOctetString(String value) {
            OctetString octetString;
            if (value == null) {
              return null;
            }
            // A "0x" prefix means colon-separated hex bytes; "0x01:ab" becomes the two bytes 0x01
            // and 0xab.
            if (value.startsWith("0x")) {
              octetString = OctetString.fromHexString(value.substring(2),':');
            }
            else {
              octetString = new OctetString(value);
            }
            return octetString;
          }

          private static void printVariableBindings(PDU response) {
            for (int i=0; i<response.size(); i++) {
                  VariableBinding vb = response.get(i);
                  Debug.info.msg("SNMPEventAction", vb.toString());
            }
          }

          /**
           * Case-insensitive, so "UDP" and "Tcp" are accepted.
           */
          private Address getAddress(String transportAddress) {
            if (this.protocol.equalsIgnoreCase("udp")) {
                return new UdpAddress(transportAddress);
            } else if (this.protocol.equalsIgnoreCase("tcp")) {
                return new TcpAddress(transportAddress);
            }
            throw new IllegalArgumentException("Unknown transport " +
                                               this.protocol);
          }

          /**
           * Every instance hashes alike, matching equals below.
           */
          public int hashCode() {
              return getClass().hashCode();
          }

          /**
           * Any two instances are equal whatever their settings.
           */
          public boolean equals(Object obj) {
              return obj instanceof SNMPEventAction;
          }

          /**
           * Leaves out the security settings, so it is safe to log.
           */
          public String toString() {
              return "Ver="+version+" Proto="+protocol+" MgrIPAddr="+managerIPAddress+" Port="+port;
          }
    }
}

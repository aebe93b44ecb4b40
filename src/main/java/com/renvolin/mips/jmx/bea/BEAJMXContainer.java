package com.renvolin.mips.jmx.bea;

import com.renvolin.model.J2EEContainer;

/**
 * A J2EE container of a BEA WebLogic server, reached through the server's JMX (MBean) interface
 * and its admin server, whose admin URL, user and password are those of J2EEContainer.
 */
public interface BEAJMXContainer extends J2EEContainer
{
}

/*
 * Returns one shared IBMTaddmMIP, built from the arguments of the first call; later calls ignore
 * their arguments and get that same instance.
 */
package com.renvolin.mips.ibm.taddm;

import com.renvolin.configuration.MIPConfig;
import com.renvolin.configuration.Resource;
import com.renvolin.mip.MIP;
import com.renvolin.mip.MIPManagerMIPIF;
import com.renvolin.mip.ProviderFactory;

import java.sql.SQLException;

public class IBMTaddmMIPFactory implements ProviderFactory {

	private static IBMTaddmMIP _provider;

	public MIP getProvider(String instanceName, String instanceID,
			MIPConfig mipConfig, MIPManagerMIPIF mipManagerMIPIF,
			Resource resource) throws SQLException {
		// The resource argument is never passed on to the provider.
		if (_provider == null) {
			_provider = new IBMTaddmMIP(instanceName, instanceID, mipConfig,
					mipManagerMIPIF);
		}
		return _provider;
	}
}

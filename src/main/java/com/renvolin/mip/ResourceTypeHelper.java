/*
 * Reads values from a ResourceType's MIP profiles, looking only at profiles whose name contains
 * "JMXMIP"; both lookups return null when nothing matches.
 */
package com.renvolin.mip;

import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.KeyValueType;
import com.renvolin.xmlbinding.xsd.MIPProfileType;
import com.renvolin.xmlbinding.xsd.ResourceType;

import java.util.List;

public class ResourceTypeHelper {
	
	private static final String LOG_TAG = "ResourceTypeHelper";
	private ResourceType _resourceType;
	
	public ResourceTypeHelper(ResourceType resourceType) {
		_resourceType = resourceType;
	}
	
	public String getResourceDefinition() {
		return _resourceType.getResourceDefinition();
	}
	
	public String getMipName() {
		List mipProfileList = _resourceType.getMipProfiles().getMipProfile();
		MIPProfileType mipProfile;
		String mip;
		// The first profile whose name contains "JMXMIP" wins; any later JMX profiles are ignored,
		// and null is returned when none match.
		for (int i=0;i<mipProfileList.size();i++) {
			mipProfile = (MIPProfileType)mipProfileList.get(i);
			mip = mipProfile.getMip();
			if (mip.indexOf("JMXMIP") != -1) {
				return mipProfile.getMip();
			}
		}
		return null;
	}
	
	public String getConfigParameter(String name) {
		List mipProfileList = _resourceType.getMipProfiles().getMipProfile();
		
		MIPProfileType mipProfile;
		String mip;
		List cpList;
		
		List parameter;
		KeyValueType ktv;
		for (int i=0;i<mipProfileList.size();i++) {
			mipProfile = (MIPProfileType)mipProfileList.get(i);
			mip = mipProfile.getMip();
			// Unlike getMipName, every JMX profile is searched in order, so a key found only in a
			// second JMX profile is still returned.
			if (mip.indexOf("JMXMIP") != -1) {
				cpList = mipProfile.getConfigParameters();
				for (int j=0;j<cpList.size();j++) {
					ConfigParametersType cpt = (ConfigParametersType)cpList.get(j);
					parameter = cpt.getConfigParameter();
					for (int k=0;k<parameter.size();k++) {
						ktv = (KeyValueType)parameter.get(k);
						// Keys are compared exactly and case-sensitively, and the first matching
						// key across all parameter groups decides the value.
						if (ktv.getKey().equals(name)) {
							return ktv.getValue();
						}
					}
				}
			}
		}
		return null;
	}
}

/*
 * Matches an SLO by source file name and by display name; an empty or "*" value in either field
 * accepts anything, and both checks must pass.
 */
package com.renvolin.slo.blackout;

import com.renvolin.slo.SLOMetaData;
import com.renvolin.util.Util;

public class SLOSelection {
	
	private String _fileName;
	private String _sloName;
	
	public SLOSelection(String fileName, String sloName) {
		_fileName = fileName;
		_sloName = sloName;
	}
	
	public String getFileName() {
		return _fileName;
	}
	
	public String getSLOName() {
		return _sloName;
	}
	
	/**
	 * Only the last path segment of the SLO's source ID is compared, after backslashes become
	 * slashes: "C:\slo\a.xml" gives "a.xml".
	 */
	public boolean match(SLOMetaData slo) {
		
		if(!Util.isEmpty(_fileName) && !_fileName.equals("*")) {
			//get file name from source id

			String sourceID = slo.getSourceID().replace('\\', '/');
			int idx = sourceID.lastIndexOf('/');
			String fileName =
				(idx != -1) ? sourceID.substring(idx + 1) :
							  sourceID;

			if(!_fileName.equals(fileName)) {
				return false;
			}
		}

		if(!Util.isEmpty(_sloName) && !_sloName.equals("*")) {
			if(!_sloName.equals(slo.getDisplayName())) {
				return false;
			}
		}
		
		return true;
	}
}

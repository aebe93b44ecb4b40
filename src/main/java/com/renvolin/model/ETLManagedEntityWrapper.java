/*
 * Wraps a ManagedEntity and answers property lookups through a MIP that the model manager finds by
 * name once, in the constructor. When no MIP has that name, both getProperty forms return null
 * instead of failing.
 */
package com.renvolin.model;

import com.renvolin.mip.MIP;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Log;

import java.util.ArrayList;

/**
 * Managed entity wrapper that resolves properties through a named source MIP.
 */
public class ETLManagedEntityWrapper extends ManagedEntityWrapper {
	private static final String LOG_TAG = "ETLManagedEntityWrapper";

	// MIP names already reported as missing, so each is warned about once.
	private static final ArrayList _reportedMIPs = new ArrayList();

	private MMModelIF _modelManager;

	private MIP _sourceMIP;

	public ETLManagedEntityWrapper(ManagedEntity managedEntity,
			MMModelIF modelManager, String mipName) {
		super(managedEntity);
		this._modelManager = modelManager;
		// The MIP is resolved only here, so a MIP registered after construction is never picked up
		// by this wrapper.
		_sourceMIP = _modelManager.getMIP(mipName);
		// The list is static, so each missing name is warned about once across all wrappers, not
		// once per instance.
		if (_sourceMIP == null && !_reportedMIPs.contains(mipName)) {
			Log.warn.msg(LOG_TAG, "no such MIP: ", mipName);
			_reportedMIPs.add(mipName);
		}

	}

	@Override
	public Object getProperty(ManagedEntity managedEntity, String propertyName) {
		if (_sourceMIP == null) {
			return null;
		}
		return _sourceMIP.getProperty(managedEntity, propertyName);
	}

	public Object getProperty(String propertyName) {
		if (_sourceMIP == null) {
			return null;
		}
		return _sourceMIP.getProperty(propertyName);
	}
}

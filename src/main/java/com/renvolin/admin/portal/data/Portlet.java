/*
 * Content item pointing at a content URI; its signature is title, slash and URI plus the id the
 * base setter appends, rebuilt on each URI change.
 */
package com.renvolin.admin.portal.data;

import java.io.Serializable;

/**
 * Represents Portlet in the portal structure.
 */
public class
	Portlet
extends PortalBase
implements Content, Serializable
{
	public String _contentUri;

	public Portlet() {
	}

	public Portlet(String title, String contentUri, String toolTip, int uniqueID) {
		super(title, toolTip, uniqueID);

    _contentUri = contentUri;

		super.setSignature(title + "/" + contentUri);
	}

	public String getContentUri() {
		return _contentUri;
	}

	public void setContentUri(String contentUri) {
		_contentUri = contentUri;

		// Reads the current title; setTitle alone does not refresh the signature.
		super.setSignature(super.getTitle() + "/" + contentUri);
	}
}

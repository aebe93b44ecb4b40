/*
 * Fixed-title header part whose signature follows its content URI: the constructor and
 * setContentUri both rebuild it through the base setter, which appends the id, so URI "top.jsp"
 * with id 7 gives "Header/top.jsp7".
 */
package com.renvolin.admin.portal.data;

import java.io.Serializable;

/**
 * Represents Header in the portal structure.
 */
public class
	Header
extends PortalLayoutBase
implements Serializable
{
	private static final String HEADER_TITLE = "Header";

  private String	_contentUri;

  public Header()	{
  }

  public Header(String contentUri, String toolTip, int uniqueID) {
		super(HEADER_TITLE, toolTip, uniqueID);

    _contentUri = contentUri;

		super.setSignature(HEADER_TITLE + "/" + contentUri);
  }

  public String getContentUri() {
    return _contentUri;
  }

  public void setContentUri(String contentUri) {
    _contentUri = contentUri;

		super.setSignature(HEADER_TITLE + "/" + contentUri);
  }
}

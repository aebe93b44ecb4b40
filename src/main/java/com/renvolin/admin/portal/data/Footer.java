package com.renvolin.admin.portal.data;

import java.io.Serializable;

/**
 * Represents Footer in the portal structure.
 */
public class
	Footer
extends PortalLayoutBase
implements Serializable
{
	/**
	 * Used both as the layout title and as the signature prefix, so changing it changes both.
	 */
	private static final String FOOTER_TITLE = "Footer";

  private String	_contentUri;

  /**
   * The no-argument form leaves the uri and the signature unset.
   */
  public Footer()	{
  }

  public Footer(String contentUri, String toolTip, int uniqueID) {
		super(FOOTER_TITLE, toolTip, uniqueID);

    _contentUri = contentUri;

		// Signature becomes "Footer/" + uri followed by the id, e.g. "Footer/bottom.jsp7" for id 7.
		super.setSignature(FOOTER_TITLE + "/" + contentUri);
  }

  public String getContentUri() {
    return _contentUri;
  }

  public void setContentUri(String contentUri) {
    _contentUri = contentUri;

		// Keeps the signature in step with the new uri; the id is appended again by setSignature.
		super.setSignature(FOOTER_TITLE + "/" + contentUri);
  }
}

/*
 * Holds the state shared by the portal model objects: title, prefixed title, tool tip, icon, id,
 * view context, operation list and a signature string. Only the signature is derived, from title
 * plus id in the full constructor and later through setSignature, which appends the current id.
 */
package com.renvolin.admin.portal.data;

import com.renvolin.admin.ViewContext;

import java.io.Serializable;
import java.util.List;

/**
 * Base class of the portal model objects.
 */
public class PortalBase implements Serializable {
	private String _title;
	private String _prefixedTitle;

	private ViewContext	_viewContext;
  private List	_operationList;
  private String	_icon;
  private String	_toolTip;
	private int	_id;
	private String	_signature;

  /**
   * Left for subclass no-argument constructors; every field, the signature included, stays null or
   * zero until set.
   */
  protected PortalBase() {
  }

  public PortalBase(String title, String toolTip, int id) {
    _title = title;
    _toolTip = toolTip;
		_id = id;

		// String concatenation, so title "Home" and id 3 give "Home3".
		_signature = title	+ id;
  }

  public ViewContext getViewContext() {
    return _viewContext;
  }

  public void setViewContext(ViewContext viewContext) {
    _viewContext = viewContext;
  }

  public int getId() {
    return _id;
  }

  public void setId(int id) {
    _id = id;
  }

  public String getTitle() {
    return _title;
  }

  public void setTitle(String title) {
    _title = title;
  }

  public List getOperationList() {
    return _operationList;
  }

  public void setOperationList(List operationList) {
    _operationList = operationList;
  }

  public String getIcon() {
    return _icon;
  }

  public void setIcon(String icon) {
    _icon = icon;
  }

  public String getToolTip() {
    return _toolTip;
  }

  public void setToolTip(String toolTip) {
    _toolTip = toolTip;
  }

  public String getPrefixedTitle() {
    return _prefixedTitle;
  }

  public void setPrefixedTitle(String prefixedTitle) {
    _prefixedTitle = prefixedTitle;
  }

	/**
	 * Returns a signature as a concatenation of title and id.
	 */
  public String getSignature() {
		return _signature;
	}

  /**
   * Sets the signature.
   */
  public void setSignature(String signature) {
		_signature = signature;

		// The id is read at call time, so setId must run first for a new id to appear; a later
		// setId leaves the stored signature unchanged.
		_signature	+= _id;
  }
}

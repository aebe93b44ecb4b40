package com.renvolin.admin.portal.data;

/**
 * Base class of the portal model objects.
 */
public abstract class
	PortalLayoutBase
extends PortalBase
{
	/**
	 * Null means no layout; views then draw only the label.
	 */
	private Layout layout;

  protected PortalLayoutBase() {
  }

  /**
   * Protected so only subclasses build a layout-bearing node.
   */
  protected PortalLayoutBase(String title, String toolTip, int id) {
		super(title, toolTip, id);
  }

  /**
   * Returns the layout of the portlet.
   */
  public Layout getLayout() {
    return layout;
  }

  /**
	 * Sets the layout of the portlet.
   */
  public void setLayout(Layout layout) {
    this.layout = layout;
  }
}

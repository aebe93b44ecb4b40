/*
 * Holds image file names for connector glyphs, one for each combination of directions a link
 * junction joins, such as top-bottom or left-right-top. The class declares no methods and no
 * instance state, only these string constants.
 */
package com.renvolin.admin.graph.view;

import java.io.Serializable;

public class LinkConnectorFactory implements Serializable {

	public static final String CONNECTOR_PLUS = "connection_plus.gif";
	public static final String CONNECTOR_LEFT_RIGHT_BOTTOM = "connection_left_right_down.gif";
	public static final String CONNECTOR_LEFT_BOTTOM = "connection_left_down.gif";
	public static final String CONNECTOR_RIGHT_BOTTOM = "connection_right_down.gif";
	public static final String CONNECTOR_LEFT_RIGHT = "connection_left_right.gif";
	
	public static final String CONNECTOR_TOP_BOTTOM = "connection_up_down.gif";
	public static final String CONNECTOR_LEFT_RIGHT_TOP = "connection_left_right_up.gif";
	public static final String CONNECTOR_LEFT_TOP = "connection_left_up.gif";
	public static final String CONNECTOR_RIGHT_TOP = "connection_right_up.gif";
	
	public static final String CONNECTOR_TOP_BOTTOM_RIGHT = "connection_up_down_right.gif";
	/**
	 * CONNECTOR_BOTTOM_LEFT names a different file from CONNECTOR_LEFT_BOTTOM, and
	 * CONNECTOR_TOP_LEFT a different one from CONNECTOR_LEFT_TOP, so constants with the same
	 * directions are not interchangeable.
	 */
	public static final String CONNECTOR_BOTTOM_LEFT = "connection_down_left.gif";
	public static final String CONNECTOR_TOP_LEFT = "connection_up_left.gif";
	
	public static final String CONNECTOR_BOTTOM_RIGHT = "connection_down_right.gif";
	public static final String CONNECTOR_TOP_RIGHT = "connection_up_right.gif";
}

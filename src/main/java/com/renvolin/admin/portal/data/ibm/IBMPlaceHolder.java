/*
 * Adds nothing to PlaceHolder; same state and behaviour, distinct subtype.
 */
package com.renvolin.admin.portal.data.ibm;

import com.renvolin.admin.portal.data.PlaceHolder;

public class
	IBMPlaceHolder
extends PlaceHolder
{
}

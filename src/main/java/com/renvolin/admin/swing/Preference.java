package com.renvolin.admin.swing;

import java.util.Map;

/**
 * A view that can hand over its user settings (selection, zoom ...) to the view that replaces it.
 */
public interface Preference {

	/**
	 * The current settings, or null when there are none.
	 */
	Map getPreference();

	/**
	 * Applies settings taken from an earlier view of the same kind.
	 */
	void regainPreferences(Map oldPref);
}

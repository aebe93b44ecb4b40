/*
 * Builds a list of map predicates from a text file and tests entity maps against them. Each line
 * that is not blank and does not start with '#' is turned into a map by Util.stringToMap and
 * wrapped in a SimpleMapPredicate. filter returns true as soon as any predicate matches. A missing
 * or empty file therefore yields a filter that matches nothing.
 */
package com.renvolin.model;

import com.renvolin.util.Log;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EntityFilter {

	private static final String LOG_TAG = "EntityFilter";

	List preds = new ArrayList();

	public EntityFilter(String file) {
		try {

			// A missing file is not an error: no predicates are loaded.
			if (new File(file).exists()) {
				try (BufferedReader reader = new BufferedReader(
						new InputStreamReader(new FileInputStream(file)))) {
					for (String str = reader.readLine(); str != null; str = reader.readLine()) {

						// Skip comment and blank lines.
						if (!str.startsWith("#") && str.trim().length() > 0) {
							Map m = Util.stringToMap(str);
							preds.add(new SimpleMapPredicate(m));
						}
					}
				}
			}
		}
		catch (IOException e) {
			// A read failure is only logged, and the predicates read before it are kept.
			Log.err.recordException(e, LOG_TAG);
		}
		Log.info.msg(LOG_TAG, "Init filters: " + preds);
	}

	public boolean filter(Map entityMap) {
		for (int i = 0; i < preds.size(); i++) {
			SimpleMapPredicate pred = (SimpleMapPredicate) preds.get(i);
			if (pred.matches(entityMap)) {
				return true;
			}
		}
		return false;
	}
}

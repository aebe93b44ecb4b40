/*
 * Renders a context key map as an HTML table of names and values, after ordering it with
 * ContextKeySorter.
 */
package com.renvolin.uiprovider;

import com.renvolin.model.meta.Repository;
import com.renvolin.util.PropertyFile;

import java.util.Iterator;
import java.util.Map;

public class ContextKeysHTMLFormat {
	/**
	 * Created on the first getInstance call; the method is synchronized so two threads cannot each
	 * create one.
	 */
	private static ContextKeysHTMLFormat _instance;
	private ContextKeySorter _sorter;
	private Repository _repository;
	
	private boolean _showRawContextKeys;
	
	private ContextKeysHTMLFormat () {
		_sorter = new ContextKeySorter();
		_repository = Repository.getInstance();
		
		_showRawContextKeys = PropertyFile.getBoolean("UIProvider.ShowRawContextKeys", false);
	}
	
	public synchronized static ContextKeysHTMLFormat getInstance () {
		if (_instance == null) {
			_instance = new ContextKeysHTMLFormat();
		}
		return _instance;
	}
	
	/**
	 * Returns null when no row is written, and values that are not strings show only their class
	 * name. With raw keys off, the repository display name replaces the key and keys without one
	 * are left out. Raw keys are escaped, while display names are inserted as returned.
	 */
	public String format (Map contextKeyMap) {
		contextKeyMap = _sorter.sort(contextKeyMap);
		
		StringBuffer buf = new StringBuffer("<html><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
		int n = 0;
		
		Iterator iter = contextKeyMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry)iter.next();

			String key = (String)entry.getKey();
			Object obj = entry.getValue();
			
			String value = (obj instanceof String || obj == null) ? (String)obj : obj.getClass().getName();
			value = escapeHtml(value);
			String displayName = escapeHtml(key);
			if (!_showRawContextKeys) {
				displayName = _repository.getContextKeyDisplayName(key);
			}
			
			if (displayName != null) {
				buf.append("<tr><td><b>");
				buf.append(displayName);
				buf.append(": </b></td><td>");
				buf.append(value);					
				buf.append("</td></tr>");
				
				n++;
			}
		}
		
		if (n == 0) {
			return null;
		}
		
		buf.append("</table></html>");
		
		return buf.toString();
	}
	
	/**
	 * Replaces the five HTML-special characters with entities, so a<b becomes a&lt;b; null stays
	 * null.
	 */
	private static String escapeHtml (String s) {
		if (s == null) {
			return null;
		}
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

}
